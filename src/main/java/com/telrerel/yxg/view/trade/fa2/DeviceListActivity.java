/*
 * Lists the user's bound two-factor devices and lets them open or unbind one. initView wires the
 * title bar and a vertical RecyclerView with a DeviceAdapter, then initData creates the
 * UnbindPresenter and asks it to load devices. The presenter reports back through updateDeviceList
 * and onUnbindResult, which both move onto the UI thread before touching the adapter. Row taps
 * open DeviceDetailActivity, and delete taps hand the device to the presenter's confirmUnbind.
 */
package com.telrerel.yxg.view.trade.fa2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.fa2.bean.BoundDevice;
import com.telrerel.yxg.view.trade.fa2.presenter.BindContracts;
import com.telrerel.yxg.view.trade.fa2.presenter.UnbindPresenter;
import com.telrerel.yxg.view.trade.fa2.widget.DeviceAdapter;
import com.telrerel.yxg.view.widget.market.GridSpacingDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 设备列表页面
 */
public class DeviceListActivity extends TradeBaseActivity implements BindContracts.DeviceListView, DeviceAdapter.OnDeviceItemListener {
    
    /**
     * Created in initData, which initView calls, so it exists before any list callback can fire.
     */
    private UnbindPresenter mPresenter;
    private DeviceAdapter mAdapter;
    
    public static void start(Context context) {
        start(context, DeviceListActivity.class);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.trade_activity_2fa_device_list;
    }
    
    @Override
    protected void initView(ViewDataBinding binding) {
        findViewById(R.id.back_icon_layout_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceListActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView title = findViewById(R.id.title_id);
        title.setText(R.string.trade_2fa_device_title);
        setTitleBar(findViewById(R.id.title_layout_id));
        
        RecyclerView recyclerView = findViewById(R.id.recycle_view_id);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // One dp converted to pixels, used as the spacing on all four sides of each item.
        int space = Tools.get().dp2px(this, 1);
        recyclerView.addItemDecoration(new GridSpacingDecoration(space, space, space, space));
        mAdapter = new DeviceAdapter(this);
        recyclerView.setAdapter(mAdapter);
        
        // Runs last so the adapter is attached before the presenter can deliver data.
        initData();
    }
    
    protected void initData() {
        mPresenter = new UnbindPresenter(this, this);
        mPresenter.loadDevices();
        
    }
    
    @Override
    public void onItemClick(View view, int position) {
        // A null item is ignored, so the tap does nothing.
        BoundDevice item = mAdapter.getItem(position);
        if (item != null) {
            DeviceDetailActivity.start(this, item);
        }
    }
    
    @Override
    public void onDeleteBtnClick(View view, int position) {
        BoundDevice item = mAdapter.getItem(position);
        if (item != null) {
            mPresenter.confirmUnbind(item);
        }
    }
    
    @Override
    public void updateDeviceList(List<BoundDevice> devices) {
        // Posted to the UI thread so the presenter may call this from any thread; the list is
        // cleared before the new data is set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.clear();
                mAdapter.setData(devices);
            }
        });
    }
    
    @Override
    public void onUnbindResult(int code, String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Code 0 means success: the list is emptied and reloaded through the presenter
                // before the success toast. Any other code shows the returned message, or a
                // generic failure text when that message is empty.
                if (code == 0) {
                    mAdapter.clear();
                    mPresenter.loadDevices();
                    toast(getString(R.string.trade_2fa_unbind_success));
                } else {
                    String message = TextUtils.isEmpty(msg) ? getString(R.string.trade_2fa_unbind_failed) : msg;
                    toast(message);
                }
            }
        });
    }
    
    @Override
    public Context getContext() {
        return this;
    }
}
