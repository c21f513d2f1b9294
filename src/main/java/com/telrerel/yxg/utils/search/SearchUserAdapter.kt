/*
 * Shows a list of users, each row with a rounded avatar and a name, and reports a tapped row to
 * one optional listener. The owner supplies rows through setList and the listener through
 * setOnItemClickListener, in either order, since the listener is read only when a row is tapped.
 */
package com.telrerel.yxg.utils.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.yxg.databinding.SearchUserItemBinding
import com.telrerel.yxg.module.bean.AtUserBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.utils.GlideUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchUserAdapter(private val context: Context) :
    RecyclerView.Adapter<SearchUserAdapter.ViewHolder>() {

    private var dataLists = ArrayList<AtUserBean>()

    private var mOnItemClickListener: OnItemClickListener? = null



    /**
     * Keeps the caller's list itself rather than a copy and redraws every row, so later changes to
     * that list show only after another notify call.
     */
    fun setList(dataList: ArrayList<AtUserBean>) {
        dataLists = dataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: SearchUserItemBinding =
            SearchUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataLists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataLists[position]

        GlideUtils.loadRoundedImage(context,bean.iconUrl,holder.binding.ivAvatar,4,R.mipmap.img_user_default)
        holder.binding.tvName.text = bean.name
        // The handler is replaced on each bind so it reports this row's position and bean; with no
        // listener set, the tap is only tracked.
        holder.binding.root.setOnClickListener {
            mOnItemClickListener?.onItemClick(position, bean)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, bean: AtUserBean)
    }

    inner class ViewHolder(val binding: SearchUserItemBinding) : RecyclerView.ViewHolder(binding.root)

    //======== click ========
    /**
     * 回调
     */
    fun setOnItemClickListener(on: OnItemClickListener?) {
        mOnItemClickListener = on
    }
}
