/*
 * Binds a two-level RecyclerView list of course groups and their articles. View type 0 rows show a
 * group's name and summary, and a tap expands or collapses that group's children. View type 1 rows
 * show an article's title, thumbnail and formatted add time, and a tap goes to the listener set
 * through setGroupArticleClickListener. The constructor maps only types 0 and 1 to layouts, so
 * every data item must report one of those and be of the matching bean class.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.TeacherCourseListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 课程分组，子分组多布局适配器
 */
public class TeacherCourseVideAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Comes from the constructor and is used as the Glide context for article thumbnails.
     */
    private Context context;
    private String keyword;
    /**
     * Stays null until setGroupArticleClickListener is called; until then, article taps are only
     * tracked.
     */
    private GroupArticleClickListener groupArticleClickListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base class hands items over untyped; the cast holds because the constructor only
        // accepts a list of MultiItemEntity.
        bindItem(helper, (MultiItemEntity) item);
    }

    public TeacherCourseVideAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        // Type 0 is the group header and type 1 the article row; each item's getItemType must
        // return one of these, because bindItem casts on it.
        addItemType(0, R.layout.item_coursevideofold_list_title);
        addItemType(1, R.layout.item_coursevideofold_list_message);
    }

    @Override
    public List<MultiItemEntity> getData() {
        return super.getData();
    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        // The view type alone decides the cast, so an item reporting 0 must be a
        // TeacherCourseListBean and one reporting 1 a GroupArticlesBean, or a ClassCastException
        // follows.
        switch (helper.getItemViewType()) {
            case 0:
                TeacherCourseListBean teacherCourseListBean = (TeacherCourseListBean) item;
                if (!StringUtils.isEmpty(teacherCourseListBean.getGroup_name())) {
                    helper.setText(R.id.classes_title_tv, teacherCourseListBean.getGroup_name());
                } else {
                    // Blank text is set explicitly because a recycled holder would otherwise keep
                    // the previous row's text.
                    helper.setText(R.id.classes_title_tv, "");
                }
                if (!StringUtils.isEmpty(teacherCourseListBean.getSummary())) {
                    helper.setText(R.id.classes_explain_tv, teacherCourseListBean.getSummary());
                } else {
                    helper.setText(R.id.classes_explain_tv, "");
                }
                // Registers the child view for the adapter's item-child click callback, separately
                // from the itemView listener set next.
                helper.addOnClickListener(R.id.parent_rl);

                // A new listener replaces the one from this holder's earlier item on every bind,
                // so a tap acts on the bean bound last.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than bind time because expanding
                        // another group shifts rows. For example, a group bound at 3 moves to 7
                        // once a group above it inserts 4 children.
                        int pos = helper.getAdapterPosition();
                        // The bean's own expanded flag picks the action, so a first tap expands
                        // the group and the next tap collapses it.
                        if (teacherCourseListBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 1:
                TeacherCourseListBean.GroupArticlesBean groupArticlesBean = (TeacherCourseListBean.GroupArticlesBean) item;
                if (!StringUtils.isEmpty(groupArticlesBean.getTitle())) {
                    helper.setText(R.id.classes_title_tv, groupArticlesBean.getTitle());
                } else {
                    helper.setText(R.id.classes_title_tv, "");
                }
                ImageView imageView = helper.getView(R.id.classes_video_iv);
                if (!StringUtils.isEmpty(groupArticlesBean.getThumb_cdn_url())) {
                    // A failed load shows the error image; an empty URL skips loading and shows
                    // the placeholder directly.
                    GlideUtils.loadImageView(context, groupArticlesBean.getThumb_cdn_url(), imageView, R.mipmap.ic_error_img);
                } else {
                    imageView.setImageResource(R.mipmap.ic_image_placeholder);
                }
                if (!StringUtils.isEmpty(groupArticlesBean.getAdd_time())) {
                    helper.setText(R.id.time_tv, DateFormatter.format(groupArticlesBean.getAdd_time()));
                } else {
                    helper.setText(R.id.time_tv, "");
                }
                helper.addOnClickListener(R.id.parent_linear);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check lets rows bind and be tapped before any listener is
                        // registered.
                        if (groupArticleClickListener != null) {
                            groupArticleClickListener.onGroupArticleClick(groupArticlesBean, v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
    }

    /**
     * Can be set after the data, since the tap handlers read this field only when a click happens.
     */
    public void setGroupArticleClickListener(GroupArticleClickListener groupArticleClickListener) {
        this.groupArticleClickListener = groupArticleClickListener;
    }

    public void setKeyword(String word) {
        keyword = word;
    }

    public interface GroupArticleClickListener {
        void onGroupArticleClick(TeacherCourseListBean.GroupArticlesBean groupArticlesBean, View view);
    }

}
