/*
 * Lists the trading vendors offered for one stock and routes a chosen vendor to either the in-app
 * order screen or a web trading page. The caller packs the buy/sell flag, the stock and its symbol
 * into the intent. initView wires the views, the vendor list and the data load in that order.
 * TradeVendorApi fetches vendors and reports them back through the TradeCallback methods, which
 * fill the adapter. The vendor with code "rfzq" uses native trading, which needs a trade login
 * first; a local "trade_login.success" broadcast then opens the order screen and closes this one.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.RefreshCallback2;
import com.telrerel.yxg.callback.TradeCallback;
import com.telrerel.yxg.databinding.BaseVendorBinding;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.trade.vendor.TradeVendorApi;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.view.adapter.market.quotation.VendorsChooseAdapter;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Receives vendor lists from TradeVendorApi through TradeCallback; only getTradeAddress renders
 * anything.
 */
public class VendorChooseActivity extends BaseActivity<BaseVendorBinding> implements TradeCallback {

    ////<editor-fold desc="数据字段">

    private final static String BUNDLE_OBJ_KEY = "BUNDLE_OBJ_KEY";
    private final static String BUNDLE_SYMBOL_KEY ="BUNDLE_SYMBOL_KEY";
    private final static String BUNDLE_BUY_OR_SELL ="BUNDLE_BUY_OR_SELL";
    private BaseStock bean;
    private TradeVendorApi traderAddressPresenter;
    private int buyOrSell;
    private String symbol;
    private StatusViewManager statusViewManager;
    private VendorsChooseAdapter vendorsChooseAdapter;
    private BroadcastRegister mLoginRegister;
    ////</editor-fold>

    ////<editor-fold desc="初始化">
    public static void start(Activity activity, int buyOrSell, BaseStock bean,String symbol) {
        // Returns without launching when there is no host activity or when CollectionUtils reports
        // the buy/sell value as empty.
        if (activity == null || CollectionUtils.isEmpty(buyOrSell)) {
            return;
        }
        // The stock is only put into the bundle when present, so initData may read back null for
        // it.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, VendorChooseActivity.class);
        bundle.putInt(BUNDLE_BUY_OR_SELL, buyOrSell);
        bundle.putString(BUNDLE_SYMBOL_KEY, symbol);
        if (bean != null){
            bundle.putSerializable(BUNDLE_OBJ_KEY, bean);
        }
        activity.startActivity(intent.putExtras(bundle));
    }

    /**
     * Names the layout resource whose views findView looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_vendor_choose;
    }

    /**
     * The order matters: findView creates the recycler and the status manager, initRecyclerView
     * needs the recycler, and initData starts the load that uses the status manager and the
     * adapter.
     */
    @Override
    protected void initView(BaseVendorBinding view) {
        findView();
        initRecyclerView();
        initData();
        registerLocalBroadcast();
    }
    
    ////</editor-fold>

    ////<editor-fold desc="findView">
    FrameLayout back_iv;
    TextView no_account_tv;
    TextView title_tv;
    RecyclerView vendor_choose_recycler;

    /**
     * Looks up the views by id and sets up their click handlers; it must run before any other
     * setup step.
     */
    private void findView() {

        back_iv = findViewById(R.id.back_iv);
        // The back button only closes this screen and records the click for analytics.
        back_iv.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        title_tv = findViewById(R.id.title_tv);

        vendor_choose_recycler = findViewById(R.id.vendor_choose_recycler);
        no_account_tv = findViewById(R.id.no_account_tv);
        // Opens MoreVendorsActivity so the user can see further vendors.
        no_account_tv.setOnClickListener(v -> {
            startActivity(new Intent(this, MoreVendorsActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The status manager wraps the recycler so it can show empty and retry states in place of
        // the list.
        statusViewManager = new StatusViewManager(this, vendor_choose_recycler);
    }


    ////</editor-fold>

    ////<editor-fold desc="初始化初始数据">
    private void initRecyclerView() {
        // A vertical linear layout gives one vendor per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vendor_choose_recycler.setLayoutManager(layoutManager);
        vendorsChooseAdapter = new VendorsChooseAdapter(this);
        vendor_choose_recycler.setAdapter(vendorsChooseAdapter);
        // On a vendor tap the flow branches: the "rfzq" code goes to native trading, and any other
        // code goes to a web trade page.
        vendorsChooseAdapter.setOnVendorClickListener(new VendorsChooseAdapter.OnVendorClickListener() {
            @Override
            public void onVendorClick(TradeAddressbBean bean) {
                // A null vendor is ignored and nothing opens.
                if (bean == null) {
                    return;
                }
                // This vendor never reaches the web page branch, because the branch ends with a
                // return.
                if("rfzq".equals(bean.getCode())){
                    // Without a trade login, the login screen opens first. The broadcast receiver
                    // from registerLocalBroadcast then continues to the order screen after the
                    // login succeeds.
                    if(!AccountCache.isTradeFlag()){
                        TradeLoginActivity.start(VendorChooseActivity.this);
                    }else {
                        // A buyOrSell of 1 sends "B" and any other value sends "S". So the default
                        // 0 from initData, for example, opens the order screen as a sell.
                        TradeBaseActivity.start(VendorChooseActivity.this,VendorChooseActivity.this.bean,buyOrSell == 1?
                                "B":"S",0, TradeOrderActivity.class);
                    }
                    return;
                }
                // The URL depends on the vendor and on the buy flag; when it comes back empty, the
                // tap does nothing.
                String url = DataHandleUtils.getTradeUrl(bean,buyOrSell == 1,VendorChooseActivity.this);
                // The web page also gets the vendor's own buy or sell URL, chosen by the same
                // buyOrSell == 1 test.
                if (!CollectionUtils.isEmpty(url)) {
                    WebActivity.startTraderWeb(VendorChooseActivity.this,bean.getCode(),buyOrSell,url,bean.getName(),symbol,buyOrSell == 1?bean.getBuy_url():bean.getSell_url());
                }
            }
        });
    }

    /**
     * Reads the launch extras into fields before the vendor click handler and the broadcast
     * receiver can use them, then starts the first load.
     */
    public void initData() {
        // Falls back to 0 when the extra is missing, and 0 counts as sell everywhere this field is
        // tested.
        buyOrSell = getIntent().getIntExtra(BUNDLE_BUY_OR_SELL, 0);
        bean = (BaseStock) getIntent().getSerializableExtra(BUNDLE_OBJ_KEY);
        symbol = getIntent().getStringExtra(BUNDLE_SYMBOL_KEY);
        // The activity is passed both as the context and as the TradeCallback that receives the
        // results.
        traderAddressPresenter = new TradeVendorApi(this, this);

        getVendorsTrade();
        title_tv.setText(R.string.str_account_choose);
    }

    /**
     * Loads the vendor list; the refresh listener calls this method again, so a retry from the
     * status view repeats the same request.
     */
    private void getVendorsTrade() {
        if (traderAddressPresenter != null) {
            // The listener is set again on each call, which replaces the one set before.
            statusViewManager.setRefreshListener(new RefreshCallback2() {
                @Override
                public void refresh() {
                    getVendorsTrade();
                }
            });
            // Requests vendors for the fixed market code "CA" and the launch symbol; the status
            // manager shows loading and error states while the request runs.
            traderAddressPresenter.loadTrade("CA",symbol, statusViewManager, this);
        }
    }
    ////</editor-fold>

    ////<editor-fold desc="渲染数据">
    @Override
    public void getTradeUrl(List<VendorBean> vendorBeans, int markType) {

    }

    /**
     * A null or empty list shows the empty state in place of the list. Otherwise the adapter gets
     * the full list.
     */
    @Override
    public void getTradeAddress(List<TradeAddressbBean> addressbBeans) {
        if (CollectionUtils.isEmpty(addressbBeans)) {
            statusViewManager.showDataEmpty();
            return;
        }
        if(vendorsChooseAdapter != null){
            vendorsChooseAdapter.setData(addressbBeans);
        }
    }

    public void getOnlineVendorsInfo(List<VendorBean> vendorBeans) {

    }

    @Override
    public void getRFLoginUrl(String url) {

    }

    /**
     * Releases the broadcast registration and the status manager after the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops a later login broadcast from starting the order screen from this
        // destroyed activity.
        mLoginRegister.unregisterLocal();
        statusViewManager.onDestroy();
    }

    /**
     * Listens only for the "trade_login.success" local action. When it arrives, the order screen
     * opens with the stored stock and side, and this chooser finishes, so going back skips it.
     */
    private void registerLocalBroadcast() {
        mLoginRegister = BroadcastRegister.registerLocal(this, new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is checked again inside the receiver, even though the registration
                // already filters on it.
                if ("trade_login.success".equals(intent.getAction())) {
                    TradeBaseActivity.start(VendorChooseActivity.this, bean,
                            buyOrSell == 1 ? "B" : "S", 0, TradeOrderActivity.class);
                    VendorChooseActivity.this.finish();
                }
            }
        }, "trade_login.success");
    }
    ////</editor-fold>
}
