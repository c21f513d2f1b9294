/*
 * Exposes the trade list's recycler, its surrounding container and the trade count text, so screen
 * code can use them directly. A concrete subclass supplies the three views from the inflated
 * layout.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.view.widget.market.AppBarBanRecyclerView;

public abstract class TransactionListBinding extends ViewDataBinding {
    public final AppBarBanRecyclerView recycler;
    public final RelativeLayout container;
    public final TextView transactionNumText;

    /**
     * Stores the three views as passed; the first three arguments go to the data binding base.
     */
    protected TransactionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppBarBanRecyclerView recycler, RelativeLayout container, TextView transactionNumText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.container = container;
        this.transactionNumText = transactionNumText;
    }
}
