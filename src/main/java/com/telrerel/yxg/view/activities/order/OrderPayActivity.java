/*
 * Shows an order's payment summary and lets the user pay it in full or in split payments. The
 * order comes either from the "serializable" extra or, when that is absent, from
 * CreateOrderViewModel.pollOrderStatus using the "orderNo" extra. That poll answers asynchronously
 * through onSuccessInfo, which stores the order and fills the views. Both pay handlers pass the
 * stored order to AllPayActivity or SplitPayActivity with request code 0, and any return refetches
 * the order so the displayed amounts are refreshed. Until an order is held, both pay handlers and
 * the result handler do nothing.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.databinding.ActivityOrderPayBinding;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.viewmodel.CreateOrderViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class OrderPayActivity extends BaseActivity<ActivityOrderPayBinding> implements OrderInfoCallback {
    private String orderNo;
    private CreateOrderViewModel orderModel;
    private OrderInfoBean orderInfo;

    @Override
    protected void initView(ActivityOrderPayBinding viewDataBinding) {
        // The view model and its callback must exist before the order is requested below, since
        // getOrder uses orderModel and results arrive through onSuccessInfo.
        orderModel = new ViewModelProvider(this).get(CreateOrderViewModel.class);
        orderModel.setOrderInfoCallback(this);

        orderNo = getIntent().getStringExtra("orderNo");
        orderInfo = (OrderInfoBean) getIntent().getSerializableExtra("serializable");

        initTitleBar();

        // A passed order is shown at once; otherwise the order is fetched by number, and if
        // neither extra was supplied orderNo is null.
        if (orderInfo == null) {
            getOrder(orderNo);
        } else {
            setOrderData(orderInfo);
        }
    }

    /**
     * Each field is written only when non-empty, so a blank value leaves the layout's existing
     * text; the amount is passed through DataHandleUtils.formatTwo and prefixed with a yuan sign.
     */
    private void setOrderData(OrderInfoBean orderBean) {
        if (!CollectionUtils.isEmpty(orderBean.getOrder_no())) {
            mbind.orderInfoLayout.tvOrderNo.setText(orderBean.getOrder_no());
        }
        if (!CollectionUtils.isEmpty(orderBean.getPackage_name())) {
            mbind.orderInfoLayout.tvPackageName.setText(orderBean.getPackage_name());
        }
        if (!CollectionUtils.isEmpty(orderBean.getService_time())) {
            mbind.orderInfoLayout.tvServiceTime.setText(orderBean.getService_time());
        }
        if (!CollectionUtils.isEmpty(orderBean.getTo_pay_amount())) {
            mbind.orderInfoLayout.tvPayAmount.setText("¥" + DataHandleUtils.formatTwo(orderBean.getTo_pay_amount()));
        }
    }

    private void getOrder(String orderNo) {
        // The result is not returned here; it arrives later in onSuccessInfo, which stores it and
        // redraws.
        orderModel.pollOrderStatus(orderNo, 1);
    }

    public void allPay(View view) {
        if (orderInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable", orderInfo);
        startActivityForResult(AllPayActivity.class, bundle, 0);
    }

    /**
     * Wraps the extras in an explicit Intent and delegates to the framework overload that takes an
     * Intent, so the child's result comes back to onActivityResult.
     */
    private void startActivityForResult(Class c, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, c);
        startActivityForResult(intent.putExtras(extras), requestCode);
    }

    public void SplitPay(View view) {
        if (orderInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable", orderInfo);
        startActivityForResult(SplitPayActivity.class, bundle, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored: any return from a pay screen refreshes the held
        // order by its number.
        if (orderInfo == null) {
            return;
        }
        getOrder(orderInfo.getOrder_no());
    }

    private void initTitleBar() {
        // The back icon closes the page; the tracking call records the click for analytics.
        this.mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle("订单支付").setLeftClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .titleBarMarginTop(mbind.statusBarView)
            .init();
    }

    @Override
    public void onSuccessInfo(OrderInfoBean orderBean) {
        // Empty results are ignored, so the previously shown order and fields stay in place.
        if (!CollectionUtils.isEmpty(orderBean)) {
            orderInfo = orderBean;
            setOrderData(orderBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

}
