// Stand-in for ConvenientBanner's Holder (com.bigkoo.convenientbanner.holder): one page's view holder;
// initView finds the page's views once, updateUI binds a data item.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
