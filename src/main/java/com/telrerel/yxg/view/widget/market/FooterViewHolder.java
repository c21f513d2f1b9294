/*
 * Footer row for a RecyclerView that shows a loading-status message, with setLoadState choosing
 * the string resource to display.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * footer视图的ViewHolder
 */
public class FooterViewHolder extends RecyclerView.ViewHolder{

    private TextView footerView;

    /**
     * Load states accepted by setLoadState; any other value shows the "continue loading" message.
     */
    public final static int LOADING = 1;
    public final static int COMPLETE = 2;

    public FooterViewHolder(Context context) {
        // Inflated with a null parent, so the row's layout params come from the RecyclerView
        // rather than the layout file's root.
        super(LayoutInflater.from(context).inflate(R.layout.item_foot_list_no_more, null));
        footerView = itemView.findViewById(R.id.footer_id);
    }

    public void setLoadState(int loadState) {
        if (LOADING == loadState) {
            footerView.setText(R.string.loading_more);
        } else if (COMPLETE == loadState) {
            footerView.setText(R.string.loading_no_more);
        } else {
            footerView.setText(R.string.loading_more_continue);
        }
    }
}
