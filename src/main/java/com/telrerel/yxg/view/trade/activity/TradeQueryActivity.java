/*
 * Hosts one trade query screen, chosen by an integer flag carried in the launch extras. The static
 * start helpers put the flag into a bundle and launch the activity. initView reads the flag, and
 * getFragment builds the matching TradeScrollFragment subclass with its arguments and sets the
 * centre title. The fragment is then added to the container, unless the fragment manager already
 * holds one restored from saved state. After a pause, onResume asks the current fragment to
 * refresh, but only while AccountCache reports the trade flag as set.
 */
package com.telrerel.yxg.view.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.cyvivio.app.main.trade.activity.TradeSubBaseActivity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.fragment.TStkTransferHistoryFragment;
import com.telrerel.yxg.view.trade.fragment.TradStockTransferFragment;
import com.telrerel.yxg.view.trade.fragment.TradeDealFragment;
import com.telrerel.yxg.view.trade.fragment.TradeDealHistoryFragment;
import com.telrerel.yxg.view.trade.fragment.TradeEntrustFragment;
import com.telrerel.yxg.view.trade.fragment.TradeEntrustHistoryFragment;
import com.telrerel.yxg.view.trade.fragment.TradeHoldFragment;
import com.telrerel.yxg.view.trade.fragment.TradeMoneyFragment;
import com.telrerel.yxg.view.trade.fragment.TradeMoneyHistoryFragment;
import com.telrerel.yxg.view.trade.fragment.TradeScrollFragment;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TradeQueryActivity extends TradeSubBaseActivity implements OnFragmentCallback {

    /**
     * Stays -1 until readBundle runs, then holds one of the constants below. MONEY (2) has no case
     * of its own in getFragment, so it goes to the default branch like any unlisted value.
     */
    public int fragmentFlag = -1;
    public static final int DEAL = 0;
    public static final int DEAL_HISTORY = 1;
    public static final int MONEY = 2;
    public static final int MONEY_HISTORY_TRANSFER = 3;
    public static final int MONEY_TRANSFER = 4;
    public static final int STOCK_TRANSFER = 5;
    public static final int STOCK_HISTORY_TRANSFER = 6;
    public static final int HOLD = 7;
    public static final int ENTRUST_HISTORY = 8;
    public static final int ENTRUST_TODAY = 9;
    public static final int WITHDRAWABLE = 10;
    /**
     * The fragment in the container: either the one built by getFragment or the one the fragment
     * manager restored. onResume uses it for refresh.
     */
    private TradeScrollFragment queryFragment;

    /**
     * Set by onPause, so the first onResume after creation does not refresh and later resumes do.
     */
    private boolean isNeedRefresh = false;


    /**
     * Example: start(ctx, HOLD) stores 7 under "fragmentFlag", and getFragment later maps 7 to
     * TradeHoldFragment with the hold-detail title.
     */
    public static void start(Context context, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentFlag",flag);
        start(context, false, bundle, TradeQueryActivity.class);
    }

    /**
     * The target class lets other activities reuse this launcher; the isFinishFromMain argument is
     * not read here.
     */
    public static void start(Context context, boolean isFinishFromMain, Bundle bundle, Class target) {
        Intent intent = new Intent(context, target);
        intent.putExtras(bundle);
        // Starting an activity from a context that is not an Activity, such as a service or
        // application context, needs FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, because getExtras returns null without them and
        // readBundle would then throw.
        Bundle bundle = getIntent().getExtras();
        readBundle(bundle);
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        setTitleBar(findViewById(R.id.title_layout_id));
        Bundle bundle = getIntent().getExtras();
        readBundle(bundle);
        getFragment(fragmentFlag);
        setBtnBack();
        // After a configuration change or process restore, the fragment manager re-creates the
        // previously added fragment. Reusing it avoids stacking a second fragment in the
        // container. The fresh instance from getFragment is then dropped, although its title has
        // already been set.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_layout_id);
        if (restored instanceof TradeScrollFragment) {
            queryFragment = (TradeScrollFragment) restored;
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout_id,queryFragment).commit();
        }
    }

    public void readBundle(Bundle bundle) {
        // getInt yields 0 when the key is absent, and 0 selects DEAL.
        fragmentFlag = bundle.getInt("fragmentFlag");
    }

    @Override
    public void onFragmentInitDone(final Fragment fragment) {

    }

    @Override
    public void onFragmentChanged(final Class fragment) {

    }

    protected void setBtnBack() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }



    /**
     * Every call builds a new fragment and sets the title. The local bundle becomes the fragment's
     * arguments and always receives fragmentType 1.
     */
    public void getFragment(int fragmentFlag) {
        Bundle bundle = new Bundle();
        switch (fragmentFlag) {
            case DEAL:
                queryFragment = new TradeDealFragment();
                setCenterTitle(getResources().getString(R.string.trade_deal));
                break;
            case DEAL_HISTORY:
                queryFragment = new TradeDealHistoryFragment();
                setCenterTitle(getResources().getString(R.string.trade_title_history_deal));
                break;
            case MONEY_HISTORY_TRANSFER:
                queryFragment = new TradeMoneyHistoryFragment();
                setCenterTitle(getResources().getString(R.string.trade_funds_history));
                break;
            case MONEY_TRANSFER:
                queryFragment = new TradeMoneyFragment();
                setCenterTitle(getResources().getString(R.string.trade_money_save));
                break;
            case STOCK_HISTORY_TRANSFER:
                queryFragment = new TStkTransferHistoryFragment();
                setCenterTitle(getResources().getString(R.string.trade_stock_history_transfer));
                break;
            case STOCK_TRANSFER:
                queryFragment = new TradStockTransferFragment();
                setCenterTitle(getResources().getString(R.string.trade_stock_transfer));
                break;
            case HOLD:
                queryFragment = new TradeHoldFragment();
                setCenterTitle(getResources().getString(R.string.trade_hold_detail));
                break;
            case ENTRUST_HISTORY:
                queryFragment = new TradeEntrustHistoryFragment();
                setCenterTitle(getResources().getString(R.string.trade_entrust_history));
                break;
            case ENTRUST_TODAY:
                queryFragment = new TradeEntrustFragment();
                // The same fragment class serves two screens, told apart by entrustType: 2 for
                // today's entrusts here, 1 for withdrawable orders below.
                bundle.putInt("entrustType",2);
                setCenterTitle(getResources().getString(R.string.trade_entrust_today));
                break;
            case WITHDRAWABLE:
                queryFragment = new TradeEntrustFragment();
                bundle.putInt("entrustType",1);
                setCenterTitle(getResources().getString(R.string.trade_modify_cancel_order));
                break;
                default:
                    queryFragment = new TradeScrollFragment();
                    setCenterTitle("");
                    break;

        }
        // Every branch assigns queryFragment, so this check passes on each path.
        if (queryFragment != null) {
            bundle.putInt("fragmentType",1);
            queryFragment.setArguments(bundle);
        }
    }

    protected void setCenterTitle(String title) {
        TextView mCenterTitle = (TextView) findViewById(R.id.tv_center_title);
        mCenterTitle.setText(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including one caused by a dialog-style activity on top, so the
        // return from any such pause refreshes.
        isNeedRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the trade check, so a resume while not logged in consumes the
        // refresh without running it.
        if(isNeedRefresh && queryFragment != null){
            isNeedRefresh = false;
            if(AccountCache.isTradeFlag()){
                queryFragment.refresh();
            }
        }
    }


}
