/*
 * Lists talk shows in a RecyclerView, one row per TalkshowListBean. bindItem first fills a row
 * through bindContent, which sets the texts, the cover and the divider and then calls bindStatus
 * for the status block. It then sets the row's click handler through bindClick. The row whose id
 * equals selectedId gets a highlight background, and a click hands the row's bean to the
 * registered listener and reports the click to the Sensors analytics tracker. The adapter keeps
 * the list reference it is given.
 */
package com.telrerel.yxg.view.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.FeatureFlags;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.textview.TextAnimotaionView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.LiveItemViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Id of the highlighted show. The default -1 matches no row unless an item's id is -1.
     */
    private int selectedId = -1;

    private List<LiveListEntity.DataBean.TalkshowListBean> items = new ArrayList<>();


    public LiveListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // 数据操作
    public void setItems(List<LiveListEntity.DataBean.TalkshowListBean> items) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<LiveListEntity.DataBean.TalkshowListBean> items) {
        // Appends into the current list, which may be the caller's list from setItems, and then
        // redraws every row rather than only the new ones.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelectedId(int selectedId) {
        // No notify happens here, so the new highlight appears only on rows bound after this call.
        this.selectedId = selectedId;
    }

    public List<LiveListEntity.DataBean.TalkshowListBean> getItems() {
        return items;
    }

    // 绑定数据
    @Override
    public LiveItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same row layout.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public LiveItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_live_list_zs_layout, parent, false);
        return new LiveItemViewHolder(view);
    }

    public void bindItem(LiveItemViewHolder holder, int position) {
        // Content is bound before the click handler, and both read the same item at this position.
        bindContent(holder, position);
        bindClick(holder, position);
    }

    void bindContent(final LiveItemViewHolder holder, final int position) {
        final LiveListEntity.DataBean.TalkshowListBean data = items.get(position);
        // For a null entry, the early return leaves this reused row showing whatever its last bind
        // set, including its click handler.
        if (data == null) return;

        // The highlight is compared by show id, so it follows the show and not its row position.
        if (data.getId() == selectedId) {
            holder.rootLayout.setBackgroundResource(R.color.color_assist_bg);
        } else {
            holder.rootLayout.setBackgroundResource(R.color.white);
        }

        // Concatenating with an empty string turns each field into text; a null field shows as the
        // word null.
        holder.startTimeView.setText(data.getStart_time() + "");
        holder.titleView.setText(data.getTitle() + "");
        holder.nameView.setText(data.getTeacher_name() + "");
        // Fixed grays are written first, so status codes outside 10 to 60 keep them. Each of those
        // five codes sets its own title and name colors.
        holder.titleView.setTextColor(Color.parseColor("#333333"));
        holder.nameView.setTextColor(Color.parseColor("#999999"));
        if (!CollectionUtils.isEmpty(data.getIcon_url())){
            GlideUtils.loadImageView(context, data.getIcon_url(), holder.headImage, R.mipmap.ic_error_img);
        }else {
            // A missing icon URL loads the bundled placeholder with 4dp rounded corners. A present
            // URL goes through GlideUtils with an error image instead.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(dpToPx(context, 4)));
            GlideImageLoader.with(context)
                    .load(R.mipmap.ic_image_placeholder)
                    .apply(options)
                    .into(holder.headImage);
        }

        holder.iconTime.setImageResource(R.mipmap.icon_time_playback);

        // On the last row the divider takes the row's own background color, highlighted or white,
        // so no line shows below the list. Other rows use the divider color resource.
        if (position == items.size()-1){
            if (data.getId() == selectedId){
                holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.color_assist_bg));
            }else {
                holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }else {
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.alp_100_007AFD));
        }

        bindStatus(holder, data, position);
    }

    void bindClick(final LiveItemViewHolder holder, final int position) {
        final LiveListEntity.DataBean.TalkshowListBean talkshow = items.get(position);
        if (talkshow == null) return;

        // The talkshow is captured at bind time, while the listener field is read at click time,
        // so a listener set later still receives clicks.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onTalkshowClick(talkshow);
                // The click is reported to the analytics tracker even when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    void bindStatus(LiveItemViewHolder holder, LiveListEntity.DataBean.TalkshowListBean data, int position) {
        // Each known code sets the visibility of the status image, the status icon, the live
        // animation and the live text, so a reused row does not keep a previous show's status. An
        // unknown code changes none of them.
        switch (data.getPlay_status()) {
            case 10:
            // Codes 10 and 20 share one look: the status icon and a text label, all in the assist
            // color.
            case 20:
                holder.statusImage.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.icon_list_live);
                holder.liveAnim.setVisibility(View.GONE);
                holder.liveText.setVisibility(View.VISIBLE);
                holder.liveText.setText("准备中");
                holder.liveText.setTextColor(context.getResources().getColor(R.color.color_assist));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_assist));
                holder.tempView.setTextColor(context.getResources().getColor(R.color.color_assist));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_assist));
                break;
            case 30:
                holder.statusImage.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.icon_list_live_blue);
                holder.liveAnim.setVisibility(View.GONE);
                holder.liveText.setVisibility(View.VISIBLE);
                holder.liveText.setText("即将开始");
                holder.liveText.setTextColor(context.getResources().getColor(R.color.alp_100_007AFD));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_title_text));
                holder.tempView.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                break;
            case 40:
                holder.statusImage.setVisibility(View.GONE);
                holder.liveAnim.setVisibility(View.VISIBLE);
                // Code 40 swaps the static icon and label for the animated view and configures its
                // size, radius and margin on every bind.
                holder.liveAnim.setStatus(false);
                holder.liveAnim.setDefaultRadius(3);
                holder.liveAnim.setTextSize(13);
                holder.liveAnim.setCircleRightMargin(5);
                // The animation color depends on FeatureFlags.debugEnabled, with one color set for
                // debug builds and another otherwise.
                if (FeatureFlags.debugEnabled) {
                    holder.liveAnim.setAnimColor(255, 250, 105, 0);
                }else {
                    holder.liveAnim.setAnimColor(255, 11, 157, 255);
                }

                holder.statusIcon.setVisibility(View.GONE);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_title_text));
                holder.tempView.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                holder.liveText.setVisibility(View.GONE);
                break;
            case 50:
                // Codes 50 and 60 both show a playback image. 50 uses the gray image and
                // assist-colored texts, while 60 uses the normal image and the title colors.
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.statusImage.setImageResource(R.mipmap.icon_playback_gray);
                holder.liveAnim.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.liveText.setVisibility(View.GONE);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_assist));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_assist));
                holder.tempView.setTextColor(context.getResources().getColor(R.color.color_assist));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_assist));
                break;
            case 60:
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.statusImage.setImageResource(R.mipmap.icon_playback);
                holder.liveAnim.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.liveText.setVisibility(View.GONE);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_title_text));
                holder.tempView.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }


    /**
     * Receives the bean of a clicked row; it may be left null, and clicks are then only tracked.
     */
    private OnTalkshowClickListener listener;

    public void setListener(OnTalkshowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 4dp at density 3.0 is 12.0,
     * plus 0.5 gives 12.5, so the result is 12.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Looks up every child view once per inflated row, so binds only reassign content.
     */
    static class LiveItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout, itemLayout;
        ImageView iconTime;
        TextAnimotaionView liveAnim;
        ImageView statusIcon, headImage, statusImage;
        TextView tempView, nameView, titleView, liveText, startTimeView;
        View lineView;

        public LiveItemViewHolder(View view) {
            super(view);
            iconTime = view.findViewById(R.id.icon_time);
            rootLayout = view.findViewById(R.id.ll_item_live_list_zs);
            itemLayout = view.findViewById(R.id.itme_linear);
            liveAnim = view.findViewById(R.id.anim_live);
            statusIcon = view.findViewById(R.id.icon_status_status);//即将开始,准备中
            liveText = view.findViewById(R.id.text_live);
            headImage = view.findViewById(R.id.head_imageview);
            statusImage = view.findViewById(R.id.icon_status);
            tempView = view.findViewById(R.id.tv_temp);
            nameView = view.findViewById(R.id.tv_name);
            titleView = view.findViewById(R.id.tv_title);
            lineView = view.findViewById(R.id.view_line);
            startTimeView = view.findViewById(R.id.tv_startTime);
        }
    }

    /**
     * Callback for a row click; it receives the show bound to that row at its last bind.
     */
    public interface OnTalkshowClickListener {
        void onTalkshowClick(LiveListEntity.DataBean.TalkshowListBean bean);
    }
}
