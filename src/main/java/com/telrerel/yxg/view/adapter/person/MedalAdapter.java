/*
 * Shows a user's medals in a RecyclerView, capped at six until expanded. setMedals replaces the
 * list and refreshes everything. setExpanded flips the flag that getItemCount reads and notifies
 * RecyclerView only about the items past the sixth, so the first six rows stay bound while the
 * rest are inserted or removed. Each row sizes itself from the screen width, loads the medal image
 * and shows one of two status badges. Taps on the image go to the registered listener and to the
 * analytics helper.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.Tool;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 勋章  适配器
 */

public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.MedalViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<MedalListRespBean> medals;
    /**
     * Read by getItemCount; change it through setExpanded so RecyclerView is notified.
     */
    public boolean expanded = false;

    private OnMedalClickListener listener;

    public MedalAdapter(Activity activity) {
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setMedals(List<MedalListRespBean> medals) {
        this.medals = medals;
        notifyDataSetChanged();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Expects the list to be set already: the notified range starts at index 6 and covers size
        // minus six items, e.g. 10 medals gives positions 6 to 9.
        if (expanded) {
            notifyItemRangeInserted(6, medals.size() - 6);
        } else {
            notifyItemRangeRemoved(6, medals.size() - 6);
        }
    }

    @Override
    public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MedalViewHolder baseViewHolder, int position) {
        MedalViewHolder holder = baseViewHolder;
        bindItem(holder, position);
    }

    public MedalViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_medals, parent, false);
        MedalViewHolder holder = new MedalViewHolder(view);
        return holder;
    }

    public void bindItem(MedalViewHolder holder, int position) {
        final MedalListRespBean item = medals.get(position);
        // Items the CollectionUtils helper treats as empty keep whatever the recycled holder last
        // showed.
        if (CollectionUtils.isEmpty(item)) return;
        int screenWidth = Tool.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = holder.mainLayout.getLayoutParams();
        // Width splits the screen among at most three columns: on a 1080px screen, 5 medals give
        // 360px each, 2 medals give 540px, and 1 medal takes the full 1080px.
        if (medals.size() >= 3) {
            layoutParams.width = screenWidth / 3;
        } else {
            layoutParams.width = screenWidth / medals.size();
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.mainLayout.setLayoutParams(layoutParams);
        GlideUtils.loadImageView(context, item.getAchieveImg(), holder.mainImage, R.mipmap.img_medal_load_error);
        if (!CollectionUtils.isEmpty(item.getMedalName())) {
            holder.titleText.setText(item.getMedalName());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous medal's name.
            holder.titleText.setText("");
        }
        // Wearing takes precedence: a medal that is both worn and effective shows only the wearing
        // badge, and one that is neither hides the icon.
        if (item.getIfWearing() == 1) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.label_wear));
        } else if (item.getIfEffective() == 1) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.label_medal_remove));
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
        // The listener field is read at tap time, so a listener registered after binding still
        // receives taps; position is the value captured at bind time.
        holder.mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMedalClick(item, position);
                }
                //漏斗手动埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (medals == null) return 0;
        // Collapsed with more than six medals, only the first six show: 10 medals give 6, or 10
        // once expanded; 4 medals give 4 either way.
        if (expanded || medals.size() <= 6) {
            return medals.size();
        } else {
            return 6;
        }
    }

    public void setOnMedalClickListener(OnMedalClickListener listener) {
        this.listener = listener;
    }

    public interface OnMedalClickListener {
        void onMedalClick(MedalListRespBean item, int position);
    }

    public class MedalViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView statusIcon;
        ImageView mainImage;
        LinearLayout mainLayout;

        public MedalViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_medal_title);
            statusIcon = itemView.findViewById(R.id.iv_status);
            mainImage = itemView.findViewById(R.id.iv_main);
            mainLayout = itemView.findViewById(R.id.main_layout);
        }
    }

}
