/*
 * Uses SimpleSymbolRightAdapter unchanged for ranking lists and only passes the context and
 * converter to it.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;

import com.telrerel.yxg.listener.IConvert;
import com.telrerel.yxg.module.bean.Symbol;

public class MoreRankingRightAdapter extends SimpleSymbolRightAdapter {

    public MoreRankingRightAdapter(Context context, IConvert<Symbol> convert) {
        super(context, convert);
    }
}
