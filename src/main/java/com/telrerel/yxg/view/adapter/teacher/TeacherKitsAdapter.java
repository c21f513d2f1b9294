/*
 * Binds a two-level RecyclerView list of learning kits and their reports. Type 0 rows show a kit's
 * name, cover and a not-bought marker; type 1 rows show a report's title, summary, start time and
 * cover. Tapping a bought kit expands or collapses its reports. Tapping an unbought kit goes to
 * NotBoughtClickListener instead, and report taps go to ReportClickListener. The constructor
 * passes null data and maps no layouts, so types 0 and 1 must be registered elsewhere before rows
 * can be created.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.TeacherKitsListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 学习工具(多级分组)
 */
public class TeacherKitsAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Reassigned from each bound row's view, so image loads use the context of the view being
     * filled.
     */
    private Context context;
    private ReportClickListener reportClickListener;
    /**
     * While null, taps on unbought kits do nothing beyond click tracking.
     */
    private NotBoughtClickListener notBoughtClickListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }

    @Override
    public List<MultiItemEntity> getData() {
        return super.getData();
    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        // Taking the context from the view means none has to be supplied at construction.
        context = helper.itemView.getContext();
        switch (helper.getItemViewType()) {
            case 0:
                // Type 0 items must be TeacherKitsListBean, otherwise the cast throws.
                TeacherKitsListBean teacherKitsListBean = (TeacherKitsListBean) item;
                if (!StringUtils.isEmpty(teacherKitsListBean.getName())) {
                    helper.setText(R.id.tv_title_parent, teacherKitsListBean.getName());
                }
                // Only an is_bought of 1 hides the marker; any other value, such as 0 or 2, shows
                // it and also blocks expansion in the tap handler below.
                if (teacherKitsListBean.getIs_bought() == 1) {
                    helper.getView(R.id.iv_isBuy).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv_isBuy).setVisibility(View.VISIBLE);
                }
                ImageView imageView = helper.getView(R.id.iv_bg_parent);
                if (!StringUtils.isEmpty(teacherKitsListBean.getCover_url())) {
                    // Shows the placeholder while loading and the error image if the load fails.
                    GlideUtils.loadImageView(context, teacherKitsListBean.getCover_url(), imageView, R.mipmap.ic_image_placeholder, R.mipmap.ic_error_img);
                } else {
                    imageView.setImageResource(R.mipmap.ic_image_placeholder);
                }
                helper.addOnClickListener(R.id.parent_rl);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Purchase state is read from the bean at tap time, so changing is_bought
                        // changes what the next tap does even without rebinding.
                        if (teacherKitsListBean.getIs_bought() == 1) {
                            if (teacherKitsListBean.isExpanded()) {
                                // The position is taken when tapped because expanding a kit above
                                // this one shifts its row index.
                                collapse(helper.getAdapterPosition());
                            } else {
                                expand(helper.getAdapterPosition());
                            }
                        } else {
                            if (notBoughtClickListener != null) {
                                notBoughtClickListener.onNotBoughtClick(teacherKitsListBean);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 1:
                TeacherKitsListBean.ReportsBean reportsBean = (TeacherKitsListBean.ReportsBean) item;
                // Missing values are replaced with empty text so a recycled holder does not keep
                // the previous report's title, summary or time.
                if (!CollectionUtils.isEmpty(reportsBean.getTitle())) {
                    helper.setText(R.id.tv_title_child, reportsBean.getTitle());
                } else {
                    helper.setText(R.id.tv_title_child, "");
                }
                if (!CollectionUtils.isEmpty(reportsBean.getSummary())) {
                    helper.setText(R.id.tv_summary_child, reportsBean.getSummary());
                } else {
                    helper.setText(R.id.tv_summary_child, "");
                }
                if (!CollectionUtils.isEmpty(reportsBean.getStart_at())) {
                    // The raw start_at string is converted by TimeHandleUtils before display.
                    helper.setText(R.id.tv_time, TimeHandleUtils.getProcessedWithoutSecondTime(reportsBean.getStart_at()));
                } else {
                    helper.setText(R.id.tv_time, "");
                }
                ImageView videoImageView = helper.getView(R.id.iv_video);
                // A cover URL is loaded with an error fallback; an empty one shows the placeholder
                // without a request.
                if (!StringUtils.isEmpty(reportsBean.getCover_url())) {
                    GlideUtils.loadImageView(context, reportsBean.getCover_url(), videoImageView, R.mipmap.ic_error_img);
                } else {
                    videoImageView.setImageResource(R.mipmap.ic_image_placeholder);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reportClickListener != null) {
                            reportClickListener.onReportClick(reportsBean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Registers parent_linear for the adapter's item-child click callback.
                helper.addOnClickListener(R.id.parent_linear);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reportClickListener != null) {
                            reportClickListener.onReportClick(reportsBean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                break;
        }
    }

    protected TeacherKitsAdapter() {
        // Passing null data leaves the list empty until data is supplied later.
        super(null);
    }

    public interface ReportClickListener {
        void onReportClick(TeacherKitsListBean.ReportsBean reportsBean);
    }

    /**
     * The listener can be set at any time, because report taps read this field only when a click
     * happens.
     */
    public void setReportClickListener(ReportClickListener reportClickListener) {
        this.reportClickListener = reportClickListener;
    }

    public interface NotBoughtClickListener {
        void onNotBoughtClick(TeacherKitsListBean teacherKitsListBean);
    }

    /**
     * Only unbought kits reach this listener; bought kits toggle expansion instead.
     */
    public void setNotBoughtClickListener(NotBoughtClickListener notBoughtClickListener) {
        this.notBoughtClickListener = notBoughtClickListener;
    }

}
