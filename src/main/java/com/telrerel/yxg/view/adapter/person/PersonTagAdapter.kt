/*
 * Shows an array of strings as tappable tags with one selection at a time. onBindViewHolder draws
 * the row at selectedIndex with a highlight background, theme text color and bold type, and every
 * other row plainly. A tap stores its position as selectedIndex, passes that position and the
 * whole array to the listener if one is set, then rebinds all rows.
 */
package com.telrerel.yxg.view.adapter.person

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.yxg.databinding.PersonTagItemBinding
import com.telrerel.yxg.prod.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PersonTagAdapter : RecyclerView.Adapter<PersonTagAdapter.PersonTagViewHolder> {
    private val context: Context
    /**
     * -1 matches no position, so no tag is highlighted until the first tap.
     */
    private var selectedIndex = -1
    private var tags: Array<String>?
    private val emptyTags: Array<String> = arrayOf()
    /**
     * Stays null until setOnTagSelectedListener is called; taps still change the selection without
     * it.
     */
    private var listener : OnTagSelectedListener? = null

    inner class PersonTagViewHolder constructor(val binding: PersonTagItemBinding) : RecyclerView.ViewHolder(binding.root)

    constructor(context: Context, tags: Array<String>?) : super() {
        this.tags = tags
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonTagViewHolder {
        val itemView = PersonTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PersonTagViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return tags?.size!!
    }

    override fun onBindViewHolder(holder: PersonTagViewHolder, position: Int) {
        val item = tags?.get(position)
        // Both branches set background, color and typeface, because a recycled holder keeps the
        // styling of the row it showed before.
        if(selectedIndex == position) {
            holder.binding.tagView.background = context.getDrawable(R.drawable.bg_maincolor_radius_4dp)
            holder.binding.tagView.setTextColor(context.resources.getColor(R.color.color_main_theme))
            holder.binding.tagView.setTypeface(null, Typeface.BOLD)
        }else{
            holder.binding.tagView.background = context.getDrawable(R.drawable.bg_f6f7fa_radius_4dp)
            holder.binding.tagView.setTextColor(context.resources.getColor(R.color.color_title_text))
            holder.binding.tagView.setTypeface(null, Typeface.NORMAL)
        }
        holder.binding.tagView.text = item
        holder.binding.root.setOnClickListener {
            selectedIndex = position
            if(listener != null) {
                listener!!.onTagSelected(position, tags)
            }
            // Rebinds every row, not just the tapped one, so the row selected before loses its
            // highlight.
            notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setOnTagSelectedListener(listener: OnTagSelectedListener) {
        this.listener = listener
    }

    interface OnTagSelectedListener {
        fun onTagSelected(position: Int, tags: Array<String>?)
    }
}
