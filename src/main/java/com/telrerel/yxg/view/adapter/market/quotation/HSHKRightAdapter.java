/*
 * Extends SimpleSymbolRightAdapter without changes, forwarding the context and converter to its
 * constructor.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;

import com.telrerel.yxg.listener.IConvert;
import com.telrerel.yxg.module.bean.Symbol;

public class HSHKRightAdapter extends SimpleSymbolRightAdapter {

    public HSHKRightAdapter(Context mContext, IConvert<Symbol> convert) {
        super(mContext, convert);
    }
}
