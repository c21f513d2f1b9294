/*
 * Lets the user check up to nine circles, drawing each row's icon from the row's own isCheck flag.
 * A tap flips that flag and rebuilds checkList from all flagged rows. The listener receives
 * checkList whenever a row binds, so a tap reaches it through the rebind that notifyItemChanged
 * causes. The flags live on the data objects themselves, so a check stays set as long as the
 * caller keeps those objects.
 */
package com.telrerel.yxg.utils.share

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.yxg.databinding.ShareTopicCircleItemBinding
import com.telrerel.yxg.module.bean.TopicCircleShareListBean
import com.telrerel.yxg.prod.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 一键分享到思想圈
 */
class ShareTopicCircleAdapter(
    private val context: Context,
    private var dataLists: List<TopicCircleShareListBean.Data>,
) :
    RecyclerView.Adapter<ShareTopicCircleAdapter.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * The same instance is handed to the listener on every bind, so whoever holds it sees each
     * later rebuild.
     */
    private var checkList = ArrayList<TopicCircleShareListBean.Data>()


    fun setList(dataList: List<TopicCircleShareListBean.Data>) {
        dataLists = dataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ShareTopicCircleItemBinding =
            ShareTopicCircleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataLists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataLists[position]
        if (data.isCheck) {
            holder.binding.ivCheck.setImageResource(R.mipmap.icon_check)
        } else {
            holder.binding.ivCheck.setImageResource(R.mipmap.icon_check_grey)
        }
        holder.binding.tvName.text = data.name
        holder.binding.root.setOnClickListener {
            if (dataLists[position].isCheck) {
                data.isCheck = false
                notifyItemChanged(position)
            } else {
                // The rows checked before this tap are counted from the isCheck flags, including
                // flags carried over from an earlier session.
                if (dataLists.count { it.isCheck } >= 9) {
                    ToastUtils.showToast(context.getString(R.string.str_title_share_mxt_tip))
                } else {
                    data.isCheck = true
                    notifyItemChanged(position)
                }
            }

            // Recomputed after every tap, including one refused by the nine-circle limit, so the
            // list matches the flags in row order.
            checkList.clear()
            for (mData in dataLists) {
                if (mData.isCheck) {
                    checkList.add(mData)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Runs on every bind, not on the tap: after a tap, notifyItemChanged rebinds the row and
        // this call delivers the rebuilt list, while before any tap it delivers an empty list.
        mOnItemClickListener?.onItemClick(position, checkList)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, list: ArrayList<TopicCircleShareListBean.Data>)
    }


    fun setOnChoiceClickListener(on: OnItemClickListener?) {
        mOnItemClickListener = on
    }

    inner class ViewHolder(val binding: ShareTopicCircleItemBinding) : RecyclerView.ViewHolder(binding.root)


}
