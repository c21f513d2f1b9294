/*
 * Shows an expandable list in which type 0 rows are video groups (CourseVideoListBean) and type 1
 * rows are their articles (GroupArticlesBean). Tapping a group row calls the base adapter's expand
 * or collapse at the row's current position, depending on isExpanded. Tapping an article passes it
 * to the CourseVideoFoldListener. The protected constructor starts with null data, so instances
 * are made by subclasses or by code in this package.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 课程视频分组+文章可折叠布局 适配器
 */

public class CourseVideoFoldAdapter extends BaseMultiItemQuickAdapter {
    private  Context context;
    private CourseVideoFoldListener listener;

    public interface CourseVideoFoldListener{
        void onArticleClick(GroupArticlesBean item);
    }

    public void setListener(CourseVideoFoldListener listener) {
        this.listener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (MultiItemEntity) item);
    }

    @Override
    public List<MultiItemEntity> getData() {
        // Returns the base adapter's list typed as MultiItemEntity, so callers can use it without
        // casting.
        return super.getData();
    }

    protected void convertItem(BaseViewHolder holder, MultiItemEntity item){
        switch (holder.getItemViewType()){
            case 0:
                CourseVideoListBean videoListBean = (CourseVideoListBean) item;
                if(!StringUtils2.isEmpty(videoListBean.getGroup_name())){
                    holder.setText(R.id.classes_title_tv,videoListBean.getGroup_name());
                }
                if(!StringUtils2.isEmpty(videoListBean.getSummary())){
                    holder.setText(R.id.classes_explain_tv,videoListBean.getSummary());
                }
                  // Registers parent_rl with the base adapter's child-click mechanism, while the
                  // itemView listener below handles folding.
                  holder.addOnClickListener(R.id.parent_rl);
                  holder.itemView.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          // The position is read at click time, so it stays correct after rows
                          // above have been expanded or collapsed. The RecyclerView can return
                          // NO_POSITION (-1) while the holder is not bound.
                          int position = holder.getAdapterPosition();
                          // The bean's own expanded state chooses the action, so each click
                          // toggles the group: a collapsed group expands and an expanded group
                          // collapses.
                          if (videoListBean.isExpanded()) {
                              collapse(position);
                          } else {
                              expand(position);
                          }
                          SensorsDataAutoTrackHelper.trackViewOnClick(v);
                      }
                  });
                break;
            case 1:
                GroupArticlesBean articlesBean = (GroupArticlesBean) item;
                if(!StringUtils2.isEmpty(articlesBean.getTitle())) {
                    holder.setText(R.id.classes_title_tv, articlesBean.getTitle());
                }
                ImageView videoIv = (ImageView) holder.getView(R.id.classes_video_iv);
                // A thumbnail URL makes the image visible and loads it, with ic_error_img shown on
                // failure. An empty URL only sets the placeholder and does not change visibility.
                if (!StringUtils2.isEmpty(articlesBean.getThumb_cdn_url())) {
                    videoIv.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(holder.itemView.getContext(),articlesBean.getThumb_cdn_url(), videoIv,R.mipmap.ic_error_img);
                } else {
                    videoIv.setImageResource(R.mipmap.ic_image_placeholder);
                }
                if (!StringUtils2.isEmpty(articlesBean.getAdd_time())){
                    // Time is shown only when add_time is non-empty. Otherwise the view is cleared.
                    holder.setText(R.id.time_tv,DateFormatter.format(articlesBean.getAdd_time()));
                } else {
                    holder.setText(R.id.time_tv, "");
                }
                holder.addOnClickListener(R.id.parent_linear);
                // The listener is read at click time, and a null listener skips the callback but
                // still records the click.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onArticleClick(articlesBean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
    }
    /**
     * Passes null data to the base adapter.
     */
    protected CourseVideoFoldAdapter() {
        super(null);
    }
}
