package com.telrerel.yxg.view.adapter.recommend

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.yxg.databinding.HomeReadingBinding
import com.telrerel.yxg.module.bean.RecommendReadBean.GroupArticle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Keeps the article list and an optional click listener, and binds each article's title into a
 * row.
 */
class RecommendReadAdapter : RecyclerView.Adapter<RecommendReadAdapter.RecommendViewHolder> {
    private val context: Context
    private var selectedPosition = -1
    private var articles : MutableList<GroupArticle> = ArrayList()
    private var listener : OnArticleClickListener? = null


    inner class RecommendViewHolder constructor(val binding: HomeReadingBinding) : RecyclerView.ViewHolder(binding.root)

    constructor(context: Context) : super() {
        this.context = context
    }

    // * 设置文章列表
    fun setArticles(dataList: MutableList<GroupArticle>) {
        val kept = ArrayList(dataList)
        articles.clear()
        // Keeps a copy of the caller's list, taken before clear(), so clear() and appendArticles
        // run on the adapter's own list, never on the caller's, even one from getArticles().
        articles = kept
        notifyDataSetChanged()
    }
    
    // * 追加文章列表
    fun appendArticles(dataList: MutableList<GroupArticle>) {
        articles.addAll(dataList)
        // Announces the appended rows: with 10 articles and 5 appended, size is 15 and positions
        // 10 to 14 are inserted.
        notifyItemRangeInserted(articles.size - dataList.size, dataList.size)
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getArticles() : MutableList<GroupArticle> {
        return articles
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val itemView = HomeReadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val bean = articles[position]
        // Rows whose bean is empty get no title or click handler bound here. Rows whose title is
        // empty show no title and no click handler, not those of the article bound before.
        if(!CollectionUtils.isEmpty(bean)) {
            if(!bean.title.isNullOrEmpty()) {
                holder.binding.titleView.text = bean.title
                holder.binding.root.setOnClickListener {
                    if(listener != null) {
                        // The position is the one captured at bind time.
                        listener?.onArticleClick(position,bean)
                    }
                    // Click tracking runs whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            } else {
                holder.binding.titleView.text = ""
                holder.binding.root.setOnClickListener(null)
            }
        }
    }

    fun setOnArticleClickListener(listener : OnArticleClickListener) {
        this.listener = listener
    }

    interface OnArticleClickListener{
        fun onArticleClick(position:Int,item:GroupArticle?)
    }
}
