/*
 * Copies the shared page arguments from the Bundle into protected fields that subclasses read.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.Bundle;

import com.telrerel.yxg.module.bean.BaseStock;

/**
 * 单个证券页面的基类：从参数读出证券（object）、页面位置（arg）、来源（from），
 * 以及是否在创建时就取数据（what，当前页为 true，其余页等显示时再取）。
 */
public abstract class AbsCommonStockFragment extends DzBaseFragment {

    protected BaseStock mStock = new BaseStock();
    protected int mPosition;
    protected String mPageFrom;
    protected boolean needGetDataCreating;

    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);
        // A null Bundle keeps the defaults: an empty stock, position 0, a null source and no fetch
        // at creation.
        if (bundle == null) return;
        Object stock = bundle.getSerializable("object");
        // A missing or non-BaseStock value leaves the default in place, so this method never
        // leaves mStock null.
        if (stock instanceof BaseStock) {
            mStock = (BaseStock) stock;
        }
        mPosition = bundle.getInt("arg", 0);
        mPageFrom = bundle.getString("from");
        needGetDataCreating = bundle.getBoolean("what", false);
    }
}
