/*
 * Shows a horizontal strip of course cards, each with a cover image and a title. For locked
 * courses (access_deny 1), the row shows a lock or try icon and shortens the title by hand to fit
 * half the overlay's measured width, adding "...". For other courses, the full title is set with
 * end ellipsizing. titleWidth is measured on the first locked bind and reused for every later row.
 * A tap passes the item to the listener.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.image.RadiuImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 课程课程列表Item adapter
 */
public class HorizontalRecommendAdapter extends RecyclerView.Adapter<HorizontalRecommendAdapter.RecommendViewHolder> {
    private List<CourseListBean.ListBean> items;
    private OnRecommendClickListener listener;
    private Context context;
    /**
     * 0 means not yet measured. After the first locked bind, it holds the overlay's measured width
     * in pixels, shared by all rows.
     */
    private int titleWidth = 0;

    public HorizontalRecommendAdapter(List<CourseListBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_horizontal_itme_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        final CourseListBean.ListBean item = items.get(position);

        if (!StringUtils2.isEmpty(item.getThumb_cdn_url())) {
            GlideUtils.loadImageView(context, item.getThumb_cdn_url(), holder.image, R.mipmap.ic_error_img);
        }else {
            // Sets a placeholder when there is no URL, so a reused card does not keep an old
            // cover.
            holder.image.setImageResource(R.mipmap.ic_image_placeholder);
        }
        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecommendClick(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Denied with a demo shows the try icon, denied without one shows the lock.
        if (item.getAccess_deny() == 1) {
            if (item.getExist_demo_url() == 1) {
                holder.lockIcon.setVisibility(View.GONE);
                holder.existIcon.setVisibility(View.VISIBLE);
            }else {
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.existIcon.setVisibility(View.GONE);
            }
            // The full title is set first, so an empty or short title still shows what it has
            // before the early return or the loop.
            holder.title.setText(item.getTitle());
            if (StringUtils2.isEmpty(item.getTitle())){
                return;
            }
            // UNSPECIFIED with size 0 lets the overlay report the width it wants, regardless of
            // any parent limit.
            int parentWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int parentHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.overlay.measure(parentWidth, parentHeight);
            // Only the first measurement is kept, so every later row is cut against the same
            // width.
            if (titleWidth == 0) {
                titleWidth = holder.overlay.getMeasuredWidth();
            }else {
                titleWidth = titleWidth;
            }

            // The Paint copies the TextView's text settings, so the widths below match the
            // TextView.
            Paint paint = new Paint(holder.title.getPaint());
            paint.measureText(item.getTitle());
            // 标题超过可用宽度的一半时截断并加省略号
            for (int i = 1; i < item.getTitle().length(); i++) {
                // Measures the prefix of length i, growing it by one character per pass, using the
                // Paint copied above.
                int width = (int) paint.measureText(item.getTitle().substring(0, i));
                // While the prefix is narrower than half the width, the full title stays. With
                // titleWidth 400 the limit is 200: if 7 characters measure 195 and 8 measure 205,
                // the cut happens at i = 8.
                if (titleWidth / 2 > width) {
                    holder.title.setText(item.getTitle());
                }else {
                    // This is the last character of the current prefix, at index i - 1.
                    String sunStr = item.getTitle().substring(i - 1, i);
                    if (item.getTitle().length() - 2 >= 0){
                        if (sunStr.equals("】")){
                            // A prefix ending in "】" keeps that bracket, so "【AB】C" cut at i = 4
                            // shows "【AB】...".
                            holder.title.setText(item.getTitle().substring(0, i) + "...");
                        }else {
                            // Otherwise the last character is dropped: a prefix "ABCDEFGH" becomes
                            // "ABCDEFG...".
                            holder.title.setText(item.getTitle().substring(0, i - 1) + "...");
                        }
                    }else {
                        if (sunStr.equals("】")){
                            holder.title.setText(item.getTitle().substring(0, i) + "...");
                        }else {
                            holder.title.setText(item.getTitle().substring(0, i - 1) + "...");
                        }
                    }
                    // Stops at the first prefix that reaches the limit. If none does, the full
                    // title set above remains.
                    break;
                }
            }

        }else {
            holder.existIcon.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(item.getTitle())) {
                holder.title.setText(item.getTitle());
                // Unlocked titles rely on the TextView's own end ellipsizing instead of the manual
                // cut.
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
            }else {
                holder.title.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // items comes from the constructor and must not be null.
        return items.size();
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        RadiuImageView image;
        TextView title;
        RelativeLayout container;
        ImageView lockIcon;
        RelativeLayout overlay;
        ImageView existIcon;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itme_image);
            title = itemView.findViewById(R.id.itme_title);
            container = itemView.findViewById(R.id.linear_itme);
            lockIcon = itemView.findViewById(R.id.no_permission_lock);
            overlay = itemView.findViewById(R.id.ll_ll);
            existIcon = itemView.findViewById(R.id.img_exist);
        }
    }

    public void setOnItemClickListener(OnRecommendClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecommendClickListener {
        void onRecommendClick(CourseListBean.ListBean item);
    }
}
