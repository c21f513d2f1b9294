/*
 * Re-declares the inherited index-container builder as abstract, so every concrete subclass must
 * supply it.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.widget.LinearLayout;

/**
 * 新版市场首页基类：指数区下方另有菜单区
 */
public abstract class NewAbsChildMarketFragment extends AbsChildMarketFragment {

    @Override
    protected abstract void initIndexContainerNew(LinearLayout container);
}
