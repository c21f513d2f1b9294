/*
 * Shows text emoji from a list of escaped strings, decoding each one for display in its TextView.
 * Taps report the position, the raw string and the view to an optional listener. setEmojis
 * replaces the whole list and redraws every row. The listener is read at click time, so it can be
 * set before or after the data.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setEmojis runs. setEmojis keeps the caller's list
     * object itself and does not copy it.
     */
    private List<String> emojis = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private EmojiAdapter.OnEmojiClickListener listener;

    public EmojiAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setEmojis(List<String> emojis) {
        this.emojis = emojis;
        notifyDataSetChanged();
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_default_emoji_layout, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        // The listener later receives this stored, still-escaped string; only the text on screen
        // is decoded.
        String e = emojis.get(position);
        // Decoding and setText run only for non-empty strings.
        if (!CollectionUtils.isEmpty(e)) {
            holder.textView.setText(EmojiHelper.decodeUnicodeEscape(e));
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter work with no listener set; the tap is still
                // tracked for analytics either way.
                if (listener != null){
                    listener.onItemClick(position, e, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    public void setListener(EmojiAdapter.OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiClickListener {
        void onItemClick(int position, String e, View view);
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_emoji);
        }
    }
}
