/*
 * Binds the name column of a symbol table. It applies a 10dp left padding, then sets the display
 * name from TransferUtils.transferName and the symbol's code through getDataSource().bindCellText,
 * whose result tells whether the cell was handled.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;

import com.telrerel.yxg.callback.TableAdapterCallback;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.TransferUtils;

public class SymbolNameColumnAdapter extends ChatRoomSession<Symbol> {
    public SymbolNameColumnAdapter(Context context, TableAdapterCallback<Symbol> callback) {
        super(context, callback);
    }

    @Override
    protected boolean bindItemView(ContentViewHolder contentView, Symbol value) {
        String name = TransferUtils.transferName(mContext, value);
        getDataSource().applyPadding(contentView.contentView, BUtils.dp2px(10), 0, 0, 0);
        return getDataSource().bindCellText(contentView.contentView, name, value.code, null);
    }
}
