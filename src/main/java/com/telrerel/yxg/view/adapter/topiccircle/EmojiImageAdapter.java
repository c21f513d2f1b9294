/*
 * Shows emoji images loaded by URL through the Glide helper. Taps report the position, the URL and
 * the view to an optional listener. setUrls replaces the whole list and redraws every row. The
 * listener is read at click time, so it may be set before or after the data.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class EmojiImageAdapter extends RecyclerView.Adapter<EmojiImageAdapter.ImageViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setUrls runs. setUrls stores the caller's list
     * object as given.
     */
    private List<String> urls = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private EmojiImageAdapter.OnImageClickListener listener;

    public EmojiImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_emoji_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The listener later receives this same URL string.
        String u = urls.get(position);
        // Image loading only runs for non-empty URLs.
        if (!CollectionUtils.isEmpty(u)) {
            GlideUtils.loadImageView(context, u, holder.imageView);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works with no listener set; the click is still tracked for analytics.
                if (listener != null){
                    listener.onItemClick(position, u, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public void setListener(EmojiImageAdapter.OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onItemClick(int position, String u, View view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
