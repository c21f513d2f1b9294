/*
 * A detail screen variant that hides the more menu, keeps the add-to-watchlist button visible for
 * Hong Kong stocks, opens search in its teletext mode, and fills every menu page with a
 * TeletextPagerFragment. Warrant data from the base class is broadcast locally and folded into a
 * flag.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.RelativeWarrantOption;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.view.fragment.market.quotation.hk.TeletextPagerFragment;

public abstract class TeletextActivity extends AbsCommonDetailActivity {
    private boolean hasWarrantFlag = false;

    @Override
    public void onSearchClicked(View v) {
        NewSearchActivity.startFromTeletext(this);
    }

    @Override
    protected void initChildView() {
        ll_more.setVisibility(View.GONE);
    }

    @Override
    protected void updateHKStockBottomMenuState(BaseStock stock) {
        super.updateHKStockBottomMenuState(stock);
        ll_add_optional.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleRelativeWarrantOption(final RelativeWarrantOption warrantOption) {
        if (warrantOption != null) {
            // The local broadcast carries whether the stock is an option and whether it has a
            // related symbol; it is sent on the calling thread, before the UI-thread update.
            Intent intent = new Intent("action.CHECK_WARRANT_OPTION_STATE");
            intent.putExtra("arg", warrantOption.isOption());
            intent.putExtra("arg1", warrantOption.hasRelativeSymbol());
            AppUtil.sendLocalBroadcast(this, intent);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (warrantOption != null && !warrantOption.isOption() && (warrantOption.isTurbine() || warrantOption.isUshikuma())) {
                    // Once set to true, the flag stays true; only non-option entries of the two
                    // warrant kinds checked here can set it.
                    hasWarrantFlag = hasWarrantFlag || warrantOption.hasRelativeSymbol();
                }
            }
        });
    }

    @Override
    protected void initChildData() {
    }

    @Override
    protected void onBottomMenuClicked(View v, int flag) {
    }

    @Override
    protected Fragment createFragment(int flag) {
        // Every menu flag gets the same pager fragment type; the page shown first asks for its data at once.
        Bundle bundle = new Bundle();
        bundle.putBoolean("what", flag == mPosition);
        Fragment fragment = new TeletextPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onDelayQuoteClicked(View v) {
        AppUtil.showSubscribeDialog(this, v);
    }
}
