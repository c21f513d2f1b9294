/*
 * Base for the trade adapters: builds one LayoutInflater from the given context and stores a
 * single AdapterView-style item click listener for subclasses to call; setting a new listener, or
 * null, replaces the old one.
 */
package com.cyvivio.app.main.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 适配器基类：提供 inflater 与 AdapterView 风格的条目点击监听
 */
abstract class RecyclerBaseAdapter<VH : RecyclerView.ViewHolder>(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    protected var itemClickListener: AdapterView.OnItemClickListener? = null

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        itemClickListener = listener
    }
}
