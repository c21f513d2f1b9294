/*
 * Subclasses SymbolBaseAdapter without adding anything, only passing the context and the
 * TableAdapterCallback listener to the base constructor.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;

import com.telrerel.yxg.callback.TableAdapterCallback;
import com.telrerel.yxg.module.bean.Symbol;

public class SymbolListAdapter extends SymbolBaseAdapter {
    public SymbolListAdapter(Context context, TableAdapterCallback<Symbol> listener) {
        super(context, listener);
    }
}
