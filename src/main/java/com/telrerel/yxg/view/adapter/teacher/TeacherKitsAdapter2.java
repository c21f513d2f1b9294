/*
 * Lists teacher kits, each row showing a title, a cover and a buy marker, with a nested vertical
 * list of reports that only bought kits can expand. The expanded state lives on each
 * TeacherKitsListBean, so it outlasts holder recycling and is read back on every bind. Each bind
 * of an expanded row builds a fresh TeacherReportAdapter. Taps on a bought kit toggle that state,
 * while taps on any other kit and taps on a report go to the two optional listeners registered
 * through the setters at the end.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.module.bean.TeacherKitsListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 老师锦囊列表适配器
 */
public class TeacherKitsAdapter2 extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount works before setKits; setKits may replace it with null, which
     * also counts as zero rows.
     */
    private List<TeacherKitsListBean> kits = new ArrayList<>();

    /**
     * Used for inflation, Glide loads, the nested layout manager and the report adapter.
     */
    private Context context;

    public TeacherKitsAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Holds the caller's list itself and redraws every row.
     */
    public void setKits(List<TeacherKitsListBean> kits) {
        this.kits = kits;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createKitsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createKitsViewHolder is the only factory and it ignores viewType.
        bindKitsViewHolder((KitsViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return kits == null ? 0 : kits.size();
    }

    public KitsViewHolder createKitsViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tips_parent_layout, parent, false);
        return new KitsViewHolder(view);
    }

    public void bindKitsViewHolder(@NonNull KitsViewHolder holder, int position) {
        TeacherKitsListBean kit = kits.get(position);
        // An empty name leaves the title view untouched, so it keeps the text the layout or an
        // earlier bind put there.
        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(kit.getName()))
            holder.titleView.setText(kit.getName());
        // The buy icon shows for any is_bought value other than 1.
        if (kit.getIs_bought() == 1) {
            holder.buyIcon.setVisibility(View.GONE);
        } else {
            holder.buyIcon.setVisibility(View.VISIBLE);
        }
        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(kit.getCover_url())) {
            GlideUtils.loadImageView(context, kit.getCover_url(), holder.coverView, R.mipmap.ic_image_placeholder, R.mipmap.ic_error_img);
        } else {
            holder.coverView.setImageResource(R.mipmap.ic_image_placeholder);
        }

        // A kit expands only when it is both bought and flagged; a flagged kit that is not bought
        // has its flag reset to false in the else branch, so it is never stored as expanded.
        if (kit.getIs_bought() == 1 && kit.isExpanded()){
            kit.setExpanded(true);
            holder.reportList.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.reportList.setLayoutManager(layoutManager);
            List<TeacherKitsListBean.ReportsBean> reports = kit.getReports();
            // The old adapter is cleared before rebuilding, so a recycled holder does not show the
            // previous kit's reports when this kit has none.
            holder.reportList.setAdapter(null);
            if (reports.size() > 0) {
                TeacherReportAdapter reportAdapter = new TeacherReportAdapter(context, reports);
                holder.reportList.setAdapter(reportAdapter);
                // Report taps are passed up to this adapter's reportClickListener, which is read
                // at tap time.
                reportAdapter.setOnReportClickListener(new TeacherReportAdapter.OnReportItemClickListener() {
                    @Override
                    public void onReportClick(TeacherKitsListBean.ReportsBean report) {
                        if (reportClickListener != null) {
                            reportClickListener.onReportClick(report);
                        }
                    }
                });
            }
        }else {
            kit.setExpanded(false);
            holder.reportList.setVisibility(View.GONE);
        }
        
        // For a bought kit, a tap flips the flag and the list visibility directly. The report
        // adapter is attached only during binding, so an expand also rebinds the row. Taps on kits
        // not bought go to the kits listener instead.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (kit.getIs_bought() == 1) {
                    boolean expanded = kit.isExpanded();
                    if (expanded) {
                        kit.setExpanded(false);
                        holder.reportList.setVisibility(View.GONE);
                    } else {
                        kit.setExpanded(true);
                        holder.reportList.setVisibility(View.VISIBLE);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                    // The toast appears on every tap of a bought kit with no reports, whether the
                    // tap opened the list or closed it.
                    if (kit.getReports().size() <= 0) {
                        ToastUtils.showToast("暂时没有可查看的锦囊报告，请您耐心等待");
                    }
                } else {
                    if (kitsClickListener != null){
                        kitsClickListener.onKitsClick(kit);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Looks up its views once, when the row is inflated.
     */
    static class KitsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView buyIcon;
        ImageView coverView;
        RelativeLayout parentLayout;
        RecyclerView reportList;

        public KitsViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title_parent);
            buyIcon = itemView.findViewById(R.id.iv_isBuy);
            coverView = itemView.findViewById(R.id.iv_bg_parent);
            parentLayout = itemView.findViewById(R.id.parent_rl);
            reportList = itemView.findViewById(R.id.receive_ll);
        }
    }


    public interface OnKitsClickListener {
        void onKitsClick(TeacherKitsListBean kit);
    }
    /**
     * Optional; when null, taps on kits that are not bought are only tracked.
     */
    private OnKitsClickListener kitsClickListener;
    public void setOnKitsClickListener(OnKitsClickListener listener) {
        this.kitsClickListener = listener;
    }

    public interface OnKitsReportClickListener{
        void onReportClick(TeacherKitsListBean.ReportsBean report);
    }
    /**
     * Optional; when null, report taps go no further than the tracking inside
     * TeacherReportAdapter.
     */
    private OnKitsReportClickListener reportClickListener;
    public void setOnReportClickListener(OnKitsReportClickListener listener) {
        this.reportClickListener = listener;
    }

}
