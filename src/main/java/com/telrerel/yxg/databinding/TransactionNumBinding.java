/*
 * Exposes the trade count text and the list beneath it; a subclass passes in both views from the
 * inflated layout.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TransactionNumBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final TextView transactionNumText;

    /**
     * Keeps both views as passed and gives the other arguments to the data binding base.
     */
    protected TransactionNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView recycler, TextView transactionNumText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.transactionNumText = transactionNumText;
    }
}
