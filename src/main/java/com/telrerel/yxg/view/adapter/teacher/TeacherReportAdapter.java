/*
 * Shows the reports of one kit as rows with a title, summary, start time and cover.
 * TeacherKitsAdapter2 builds a fresh instance whenever it binds an expanded kit. The list passed
 * to the constructor is used directly and there is no setter, so showing different reports takes a
 * new adapter. Each row binds its fields from the report at its position and sends taps to an
 * optional OnReportItemClickListener before the SensorsData click tracker.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.TeacherKitsListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 老师锦囊下的报告列表适配器
 */
public class TeacherReportAdapter extends RecyclerView.Adapter {

    /**
     * The empty list is replaced in the constructor; a null list yields zero rows.
     */
    private List<TeacherKitsListBean.ReportsBean> reports = new ArrayList<>();

    private Context context;

    public TeacherReportAdapter(Context context, List<TeacherKitsListBean.ReportsBean> reports) {
        this.context = context;
        this.reports = reports;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createReportViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createReportViewHolder, so the cast always matches.
        bindReportViewHolder((ReportViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }

    // 创建视图holder
    public ReportViewHolder createReportViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tips_child_layout, parent, false);
        return new ReportViewHolder(view);
    }

    // 绑定视图holder
    public void bindReportViewHolder(@NonNull ReportViewHolder holder, int position) {
        TeacherKitsListBean.ReportsBean report = reports.get(position);
        // Title, summary and start time are written when the check finds a value, and cleared otherwise.
        if (!com.telrerel.lib_common.util.strings.CollectionUtils.isEmpty(report.getTitle())) {
            holder.titleView.setText(report.getTitle());
        } else {
            holder.titleView.setText("");
        }
        if (!com.telrerel.lib_common.util.strings.CollectionUtils.isEmpty(report.getSummary())) {
            holder.summaryView.setText(report.getSummary());
        } else {
            holder.summaryView.setText("");
        }
        if (!com.telrerel.lib_common.util.strings.CollectionUtils.isEmpty(report.getStart_at())) {
            // The start time goes through TimeHandleUtils before display instead of being shown
            // raw.
            holder.timeView.setText(TimeHandleUtils.getProcessedWithoutSecondTime(report.getStart_at()));
        } else {
            holder.timeView.setText("");
        }
        // The cover is tested with StringUtils2 rather than CollectionUtils; an empty URL shows
        // the placeholder image instead of starting a load.
        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(report.getCover_url())) {
            GlideUtils.loadImageView(context, report.getCover_url(), holder.coverView, R.mipmap.ic_error_img);
        } else {
            holder.coverView.setImageResource(R.mipmap.ic_image_placeholder);
        }
       
        // A new listener on each bind captures this row's report, so recycled rows report the item
        // they now show.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onReportClick(report);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView summaryView;
        TextView timeView;
        ImageView coverView;
        LinearLayout itemLayout;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title_child);
            summaryView = itemView.findViewById(R.id.tv_summary_child);
            timeView = itemView.findViewById(R.id.tv_time);
            coverView = itemView.findViewById(R.id.iv_video);
            itemLayout = itemView.findViewById(R.id.parent_linear);
        }
    }


    public interface OnReportItemClickListener {
        void onReportClick(TeacherKitsListBean.ReportsBean report);
    }

    /**
     * Read when a row is tapped, so setting it after binding still takes effect.
     */
    private OnReportItemClickListener clickListener;

    public void setOnReportClickListener(OnReportItemClickListener listener) {
        this.clickListener = listener;
    }
}
