/*
 * Displays a Symbol's name and code in the left column through the inherited helper, with a 10 dp
 * left padding on the name/code area.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;

import com.telrerel.yxg.listener.IConvert;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.TransferUtils;

public class SimpleSymbolLeftAdapter extends AbsSimpleLeftAdapter<Symbol> {

    public SimpleSymbolLeftAdapter(Context context, IConvert<Symbol> convert) {
        super(context, convert);
    }
    @Override
    protected boolean handleConvertItemView(LeftViewHold hold, Symbol bean) {
        String name = TransferUtils.transferName(mContext, bean);
        getHelper().setNameCodePadding(hold.itemView, BUtils.dp2px(10), 0, 0, 0);
        return getHelper().handleItemView(hold.itemView, name, bean.code, null);
    }

    /**
     * Fills the row from a name and code given directly instead of from a Symbol. It reports the
     * item as handled whatever the helper returns.
     */
    public boolean handleConvertItemView(LeftViewHold hold, String name, String code) {
        getHelper().setNameCodePadding(hold.itemView, BUtils.dp2px(10), 0, 0, 0);
        getHelper().handleItemView(hold.itemView, name, code, null);
        return true;
    }
}
