/*
 * Adds nothing to SymbolBaseAdapter: it passes the context and the table callback straight to that
 * constructor.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;

import com.telrerel.yxg.callback.TableAdapterCallback;
import com.telrerel.yxg.module.bean.Symbol;

public class SymbolColumnAdapter extends SymbolBaseAdapter {
    public SymbolColumnAdapter(Context context, TableAdapterCallback<Symbol> callback) {
        super(context, callback);
    }

}
