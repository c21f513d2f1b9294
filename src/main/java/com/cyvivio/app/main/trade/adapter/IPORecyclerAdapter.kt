/*
 * Shows a list of nullable items in rows inflated from one layout, and leaves all view filling to
 * the init callback that each ItemHolder calls on bind. setList swaps the whole list and redraws
 * every row. A tap on a row is passed to the itemClickListener inherited from the base class.
 */
package com.cyvivio.app.main.trade.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.recyclerview.widget.RecyclerView

class IPORecyclerAdapter<T>(
        context: Context,
        private val layoutId: Int,
        private var items: List<T?>,
        val init: (View, T?) -> Unit
) : RecyclerBaseAdapter<IPORecyclerAdapter.ItemHolder<T>>(context) {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(inflater.inflate(layoutId, parent, false), init)
    }

    /**
     * Replaces the list reference without diffing, so every visible row is rebound.
     */
    fun setList(dataList: List<T?>) {
        items = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds because onCreateViewHolder only ever creates ItemHolder.
        val itemHolder = holder as ItemHolder<T>
        itemHolder.bind(items[position])
        itemHolder.itemView.setOnClickListener {
            itemClickListener?.run {
                // No AdapterView exists here, so the parent argument is null; the position
                // captured at bind time is reported.
                this.onItemClick(null, it, position, getItemId(position))
            }
        }
    }

    class ItemHolder<T>(val view: View, val init: (View, T?) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(item: T?) {
            init(view, item)
        }
    }
}
