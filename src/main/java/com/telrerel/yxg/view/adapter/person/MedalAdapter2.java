/*
 * Shows medals as a grid of fixed-width cells, each with an image, a name and a condition text,
 * and passes taps on the image to an optional listener. setMedals swaps in the list and redraws
 * all rows, and getItemCount, bindMedal and the click handler all read that same list. Each cell's
 * width is worked out again from the screen width on every bind. The image is chosen by comparing
 * the medal's progress with its threshold.
 */
package com.telrerel.yxg.view.adapter.person;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.Tool;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MedalAdapter2 extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; it stays null until setMedals is called, and getItemCount
     * treats that as zero rows.
     */
    private List<MedalListRespBean> medals;
    private Context context;
    /**
     * May stay null; the click handler checks for that before calling it.
     */
    private MedalAdapter2.OnMedalClickListener listener;

    public MedalAdapter2(Activity context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the grid.
     */
    public void setMedals(List<MedalListRespBean> medals) {
        this.medals = medals;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMedalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createMedalViewHolder builds the only holder type this adapter
        // returns.
        bindMedal((MedalViewHolder) holder, position);
    }

    public class MedalViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView medalImage;
        LinearLayout mainLayout;
        TextView status;

        public MedalViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_medal_title);
            medalImage = itemView.findViewById(R.id.iv_main);
            mainLayout = itemView.findViewById(R.id.main_layout);
            status = itemView.findViewById(R.id.tv_status);
        }
    }

    public MedalAdapter2.MedalViewHolder createMedalViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_system_medals, parent, false);
        return new MedalViewHolder(itemView);
    }

    public void bindMedal(@NonNull MedalAdapter2.MedalViewHolder holder, int position) {
        // Copied into a final local so the click handler reports the position this row had when it
        // was bound.
        final int itemPosition = position;
        final MedalListRespBean item = medals.get(position);
        if (CollectionUtils.isEmpty(item)) {
            return;
        }

        // 列宽 = (屏幕宽度 - 32dp) / 3
        int availableWidth = Tool.getScreenWidth(context) - UIUtil.dip2px(context, 32.0);

        // 应用固定列宽
        ViewGroup.LayoutParams containerParams = holder.mainLayout.getLayoutParams();
        // Three equal columns: with a 1080 px screen and a density of 3, 32 dp is 96 px, so each
        // cell is (1080 - 96) / 3 = 328 px wide, and integer division drops any remainder.
        containerParams.width = availableWidth / 3;
        containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.mainLayout.setLayoutParams(containerParams);

        if (!CollectionUtils.isEmpty(item.getAchieveImg())) {
            // This value is compared with getThreshold() below to pick one of three ways of
            // loading the image.
            int progress = item.getProgress();
            //连续天数
            if (item.getIfContinue() == 0) {
                // When getIfContinue() is 0, the continue progress replaces the plain progress.
                progress = item.getContinueProgress();
            }
            //无进度
            if (progress == 0) {
                // With no progress, the unachieved image is shown as it is if one exists;
                // otherwise the achieved image goes through loadScheduleImg with progress 0 and an
                // empty second URL.
                if (CollectionUtils.isEmpty(item.getUnAchieveImg())) {
                    GlideUtils.loadScheduleImg(context, item.getAchieveImg(), "", holder.medalImage, progress, item.getThreshold(), R.mipmap.img_medal_load_error, true, 4);
                } else {
                    GlideUtils.loadImageView(context, item.getUnAchieveImg(), holder.medalImage, R.mipmap.img_medal_load_error);
                }
            }
            //有进度
            else {
                //进度达到阈值
                if (progress >= item.getThreshold()) {
                    // Progress at or past the threshold, e.g. 7 against a threshold of 7, shows
                    // the plain achieved image.
                    GlideUtils.loadImageView(context, item.getAchieveImg(), holder.medalImage, R.mipmap.img_medal_load_error);
                }
                //进度没达到阈值
                else {
                    // Partial progress, e.g. 3 of 7, hands both image URLs, the progress and the
                    // threshold to loadScheduleImg.
                    GlideUtils.loadScheduleImg(context, item.getAchieveImg(), item.getUnAchieveImg(),
                            holder.medalImage, progress, item.getThreshold(), R.mipmap.img_medal_load_error, true, 4);
                }
            }
        }
        // Empty values set an empty string so a reused row never keeps the previous medal's text.
        if (!CollectionUtils.isEmpty(item.getMedalName())) {
            holder.title.setText(item.getMedalName());
        } else {
            holder.title.setText("");
        }
        if (!CollectionUtils.isEmpty(item.getMedalCondition())) {
            holder.status.setText(item.getMedalCondition());
        } else {
            holder.status.setText("");
        }
        holder.medalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) {
                    listener.onMedalClick(item, itemPosition);
                }
                // The click is tracked whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return medals == null ? 0 : medals.size();
    }

    /**
     * Receives the tapped medal and the position it had when its row was bound.
     */
    public interface OnMedalClickListener {
        void onMedalClick(MedalListRespBean item, int position);
    }

    public void setListener(MedalAdapter2.OnMedalClickListener listener) {
        this.listener = listener;
    }

}
