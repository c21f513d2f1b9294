/*
 * Lists securities vendors and opens the one the user taps. initView binds the views and builds a
 * vertical RecyclerView with a VendorAdapter. initData then creates a TradeVendorApi with this
 * activity as its TradeCallback and asks for securities of the fixed markets "CA,HK", using a
 * StatusViewManager over the list. A non-empty result reaches the adapter through getTradeAddress,
 * and the other callback methods do nothing. The status view's refresh listener repeats the same
 * request, and onDestroy releases the StatusViewManager.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.RefreshCallback2;
import com.telrerel.yxg.callback.TradeCallback;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.trade.vendor.TradeVendorApi;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.adapter.market.quotation.VendorAdapter;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class MoreVendorsActivity extends BaseActivity implements TradeCallback {

    FrameLayout back_iv;
    TextView title_tv;
    RecyclerView more_vendors_recycler;
    /**
     * Created in initData; while it is null, getVendorsOnline sends no request.
     */
    private TradeVendorApi traderAddressPresenter;
    private VendorAdapter moreVendorsAdapter;
    private StatusViewManager statusViewManager;
    @Override
    public int getLayoutId() {

        return R.layout.activity_more_vendors;
    }

    @Override
    protected void initView(ViewDataBinding mBinding) {
        back_iv = (FrameLayout) findViewById(R.id.back_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        more_vendors_recycler = (RecyclerView) findViewById(R.id.more_vendors_recycler);
        // Must exist before initData runs, because the load request and its refresh listener both
        // use it.
        statusViewManager = new StatusViewManager(this, more_vendors_recycler);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Sends the click to the Sensors Data analytics SDK after the screen has been
                // asked to finish.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The adapter is created before the load starts, so a result that arrives in
        // getTradeAddress can be shown and is not dropped by its null check.
        initRecyclerView();

        initData();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        more_vendors_recycler.setLayoutManager(linearLayoutManager);
        moreVendorsAdapter = new VendorAdapter(this);
        more_vendors_recycler.setAdapter(moreVendorsAdapter);
        moreVendorsAdapter.setOnVendorClickListener(new VendorAdapter.VendorClickListener() {
            @Override
            public void onVendorClick(TradeAddressbBean data) {
                // Entries without a URL or a mode are ignored, so tapping them does nothing.
                if (data == null ||
                        CollectionUtils.isEmpty(data.getOpen_url()) ||
                        CollectionUtils.isEmpty(data.getMode())
                ) return;

                // Mode "browser" hands the URL to Tool.openWeb. Any other mode opens it in
                // WebActivity with the vendor's name, and the boolean passed there is true only
                // for "h5" and "h5-sdk". For example, mode "app" gives false.
                if (data.getMode().equals("browser")) {
                    Tool.openWeb(MoreVendorsActivity.this,data.getOpen_url());
                } else {
                    WebActivity.start(MoreVendorsActivity.this, data.getOpen_url(),
                            data.getName(), "",
                            data.getMode().equals("h5") || data.getMode().equals("h5-sdk"),
                            true, null);
                }
            }
        });
    }


    public void initData() {
        traderAddressPresenter = new TradeVendorApi(this, this);
        getVendorsOnline();
        title_tv.setText(R.string.quick_open_account);
    }

    private void getVendorsOnline() {
        if (traderAddressPresenter != null) {
            // The listener is set again on every call, so a retry from the status view runs this
            // method once more with the same market string.
            statusViewManager.setRefreshListener(new RefreshCallback2() {
                @Override
                public void refresh() {
                    getVendorsOnline();
                }
            });
            traderAddressPresenter.loadSecurities(getSelectedMarket(), statusViewManager, this);
        }
    }

    private String getSelectedMarket() {
        // Fixed filter: every request asks for the same two markets, whatever the user has
        // selected elsewhere.
        return "CA,HK";

    }

    @Override
    public void getTradeAddress(List<TradeAddressbBean> securityLists) {
        // A null or empty reply returns early and leaves the list the adapter already shows
        // unchanged.
        if (CollectionUtils.isEmpty(securityLists)) {
            return;
        }
        if (moreVendorsAdapter != null) {
            moreVendorsAdapter.setVendors(securityLists);
        }

    }

    public void getOnlineVendorsInfo(List<VendorBean> securityLists) {

    }

    @Override
    public void getTradeUrl(List<VendorBean> securityLists, int status) {

    }

    @Override
    public void getRFLoginUrl(String loginUrl) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status view manager, which initView created, after the base class has
        // finished its own teardown.
        statusViewManager.onDestroy();
    }
}
