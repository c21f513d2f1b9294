/*
 * ViewHolder subclass whose only addition is a public static factory, create(view), which does the
 * same as the protected constructor.
 */
package com.telrerel.lib_common.ui.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 多条目列表的 ViewHolder
 */
public class MultipleViewHolder extends BaseViewHolder {

    protected MultipleViewHolder(View view) {
        super(view);
    }

    public static MultipleViewHolder create(View view) {
        return new MultipleViewHolder(view);
    }
}
