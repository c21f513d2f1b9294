/*
 * Generic RecyclerView adapter: inflates one layout per row, lets init fill each row from its
 * item, and reports row taps through the listener kept in RecyclerBaseAdapter. setData swaps the
 * whole list and redraws every row.
 */
package com.cyvivio.app.main.trade.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表适配器：每行使用 layoutId，由 init 填充；点击条目回调 itemClickListener
 */
class ItemListAdapter<T>(
    context: Context,
    private val layoutId: Int,
    private var items: List<T>,
    private val init: (View, T) -> Unit
) : RecyclerBaseAdapter<RecyclerView.ViewHolder>(context) {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(inflater.inflate(layoutId, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        init(holder.itemView, items[position])
        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time, not at bind time, so the reported index follows
            // later moves; the AdapterView argument is null.
            itemClickListener?.onItemClick(null, it, holder.adapterPosition, getItemId(holder.adapterPosition))
        }
    }

    fun setData(dataList: List<T>) {
        items = dataList
        notifyDataSetChanged()
    }
}
