/*
 * Binds a list of course entries to a RecyclerView, each row showing a thumbnail, a title and an
 * optional lock or demo icon, and forwards row taps to one listener with the tapped entry. For
 * entries whose access_deny is 1 it shortens the title by hand: it measures the row container
 * once, caches that width in an adapter field shared by all later binds, and cuts the title where
 * the drawn width of its leading characters reaches half of that cached width. Other entries show
 * the full title and rely on the TextView's end ellipsis.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.module.bean.CourseListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.image.RadiuImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class WordMouthAdapter extends RecyclerView.Adapter<WordMouthAdapter.WordMouthViewHolder> {
    /**
     * Natural width of the first row measured with a non-empty restricted title; zero means not
     * yet measured, and nothing resets it when the items change.
     */
    private int textWidth = 0; // 文本宽度

    private List<CourseListBean.ListBean> items;
    private Context context;
    private WordMouthClickListener itemClickListener;

    /**
     * The list is kept by reference, and getItemCount and binding read it live.
     */
    public WordMouthAdapter(List<CourseListBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public WordMouthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_tow_vertical_item_word_mouth, parent, false);
        return new WordMouthViewHolder(view);
    }


    @Override
    public void onBindViewHolder(WordMouthViewHolder holder, int position) {
        CourseListBean.ListBean item = items.get(position);
        // An empty thumbnail URL gets the placeholder directly; otherwise the URL goes to the
        // loader along with the error image.
        if (!StringUtils2.isEmpty(item.getThumb_cdn_url())) {
            GlideUtils.loadImageView(context, item.getThumb_cdn_url(), holder.image, R.mipmap.ic_error_img);
        } else {
            holder.image.setImageResource(R.mipmap.ic_image_placeholder);
        }

        // The anonymous listener captures this bind's item, so a recycled row reports the entry it
        // was last bound to.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onWordMouthClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Restricted entries show the demo icon when exist_demo_url is 1 and the lock icon
        // otherwise; both icons are set each time because rows are recycled.
        if (item.getAccess_deny() == 1) {
            if(item.getExist_demo_url()==1){
                holder.lockIcon.setVisibility(View.GONE);
                holder.existIcon.setVisibility(View.VISIBLE);
            }else {
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.existIcon.setVisibility(View.GONE);
            }
            // The full title is set before measuring so the container's measured width includes
            // it.
            holder.title.setText(item.getTitle());
            if (!StringUtils2.isEmpty(item.getTitle())) {
                // UNSPECIFIED specs let the container report the width it wants with no limit from
                // its parent.
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                //测量view的宽高
                holder.container.measure(width, height);
                //获取已测量的布局宽
                if (textWidth == 0) {
                    textWidth = holder.container.getMeasuredWidth();
                } else {
                    textWidth = textWidth;
                }
                // Widths come from a Paint that copies the title TextView's own text settings.
                Paint paint = new Paint(holder.title.getPaint());
                paint.measureText(item.getTitle());
                // Measures prefixes from one character up to all but the last, stopping at the
                // first one that is not narrower than half the cached width; if none reaches it,
                // the full title stays.
                for (int i = 1; i < item.getTitle().length(); i++) {
                    int titleWidth = (int) paint.measureText(item.getTitle().substring(0, i));
                    if (textWidth/2 > titleWidth) {
                        holder.title.setText(item.getTitle());
                    } else {
                        // For example, with textWidth 400 and the first 8-character prefix
                        // reaching 200 pixels, str is the character at index 7: if it is "】" the
                        // title becomes the first 7 characters plus "...", otherwise the first 3
                        // characters plus "...".
                        String str = item.getTitle().substring(i - 1, i);
                        if(item.getTitle().length()-2>=0){

                            if (str.equals("】")) {
                                holder.title.setText(item.getTitle().substring(0, i - 1)+"...");
                            } else {
                                // Math.max keeps the cut from going below zero when the limit is
                                // reached within the first five characters, leaving just "...".
                                holder.title.setText(item.getTitle().substring(0, Math.max(0, i - 5))+"...");
                            }
                        }else {
                            if (str.equals("】")) {
                                holder.title.setText(item.getTitle().substring(0, i - 1)+"...");
                            } else {
                                holder.title.setText(item.getTitle().substring(0, Math.max(0, i - 5))+"...");
                            }

                        }



                        // Stopping here keeps later prefixes from overwriting the shortened text.
                        break;
                    }
                }
            }
        } else {
                // Both icons are hidden because a recycled row may still show one from a
                // restricted entry.
                holder.existIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);
                holder.title.setText(item.getTitle());
                holder.title.setEllipsize(TextUtils.TruncateAt.END);
            }
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(WordMouthClickListener listener) {
        this.itemClickListener = listener;
    }

    static class WordMouthViewHolder extends RecyclerView.ViewHolder {
        RadiuImageView image;
        TextView title;
        RelativeLayout container;
        ImageView lockIcon,existIcon;

        public WordMouthViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.word_mouth_image);
            title = itemView.findViewById(R.id.word_mouth_title);
            container = itemView.findViewById(R.id.linear_word_itme);
            lockIcon = itemView.findViewById(R.id.no_permission_lock);
            existIcon = itemView.findViewById(R.id.img_exist);
        }
    }

    public interface WordMouthClickListener {
        void onWordMouthClick(CourseListBean.ListBean item);
    }
}
