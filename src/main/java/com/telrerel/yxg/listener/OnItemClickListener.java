/*
 * Generic click callback carrying the RecyclerView holder, its item of type G, and its position.
 */
package com.telrerel.yxg.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener<G> {
    void onItemClick(RecyclerView.ViewHolder holder, G g, int position);
}
