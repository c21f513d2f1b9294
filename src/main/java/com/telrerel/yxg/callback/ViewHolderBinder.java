/*
 * Binds one data item of type G to a RecyclerView holder at a position.
 */
package com.telrerel.yxg.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder<G> {
    void bindViewHolder(RecyclerView.ViewHolder holder, G data, int position);
}
