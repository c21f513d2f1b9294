/*
 * Shows a confirm-order screen for an OrderInfoBean that arrives as the "serializable" intent
 * extra. initView creates two view models and registers this activity as their callback before
 * setOrderData fills the screen from the bean. Tapping the package row asks PackageDetailViewModel
 * for product detail, and the answer comes back through doneUrl, which shows the returned URL in a
 * PackageDetailDialog. Tapping buy sends the order number to CreateOrderViewModel.confirmOrder;
 * CreateOrderSuccess then opens OrderPayActivity with that number and closes this screen.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.databinding.ActivityConfirmOrderBinding;
import com.telrerel.yxg.callback.DoneUrlCallback;
import com.telrerel.yxg.callback.CreateOrderCallback;
import com.telrerel.yxg.viewmodel.CreateOrderViewModel;
import com.telrerel.yxg.viewmodel.PackageDetailViewModel;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.dialog.PackageDetailDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ConfirmOrderActivity extends BaseActivity<ActivityConfirmOrderBinding> implements
        DoneUrlCallback,
        CreateOrderCallback{

    /**
     * Read once in initView and may be null when the extra is missing; every display and action
     * method below then does nothing.
     */
    private OrderInfoBean orderInfoBean;
    private PackageDetailViewModel teacherChooseModel;
    private CreateOrderViewModel orderModel;
    /**
     * Order price as a double; stays 0.00 when the bean has no price, and finalAmount is derived
     * from it in setAmountPaid.
     */
    private double price = 0.00;
    private double finalAmount = 0.00;
    private String productId;
    private String packageCode;
    private PackageDetailDialog mPackageDetailDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(ActivityConfirmOrderBinding binding) {
        // Title bar is wired first so back and customer-service clicks work even if the order
        // extra is absent.
        initKfyy();
        teacherChooseModel = new ViewModelProvider(this).get(PackageDetailViewModel.class);
        // The callback must be registered before any load, otherwise doneUrl would never be
        // reached from getPackageInfo.
        teacherChooseModel.setCallback(this);
        orderModel = new ViewModelProvider(this).get(CreateOrderViewModel.class);
        orderModel.setConfirmOrderCallback(this);
        // The cast requires that the caller put an OrderInfoBean under this key; a different
        // Serializable would throw ClassCastException.
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("serializable");
        setOrderData();
    }

    private void initKfyy() {
        // Forces the right title icon to a 26dp square before swapping its image to the
        // customer-service icon.
        RelativeLayout.LayoutParams kfImageParams = (RelativeLayout.LayoutParams) mbind.titleLayout.rightIv.getLayoutParams();
        kfImageParams.width = DensityUtils.dp2px(26.0F);
        kfImageParams.height = DensityUtils.dp2px(26.0F);
        mbind.titleLayout.rightIv.setLayoutParams(kfImageParams);
        mbind.titleLayout.rightIv.setImageResource(R.mipmap.customer_service_black);
        mbind.titleLayout.backView.setOnClickListener(v -> {
            finish();
            // Tracking runs after finish(); finish only schedules the close, so the rest of the
            // listener still executes.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mbind.titleLayout.rightIv.setOnClickListener(v -> {
            // Opens the private chat screen from the customer-service icon, passing the fixed
            // arguments -1, null and 10 unchanged.
            PrivateWorkChatActivity.startPrivateWorkChat(ConfirmOrderActivity.this, -1, null, 10);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void submitTeacherSuccess() {
    }

    private void setOrderData() {
        if (orderInfoBean != null) {
            mbind.packageNameTv.setText(orderInfoBean.getPackage_name()); //套餐名称
            mbind.packagePriceTv.setText("¥" + DataHandleUtils.formatTwo(orderInfoBean.getOrder_price())); //价格
            mbind.serviceTimeTv.setText("服务周期：" + orderInfoBean.getService_time());
            mbind.phoneTv.setText(orderInfoBean.getCustomer_phone());
            // The name is only written when non-empty, so the layout's default text remains
            // otherwise.
            if (!CollectionUtils.isEmpty(orderInfoBean.getCustomer_name())) {
                mbind.nameTv.setText(orderInfoBean.getCustomer_name());//用户名
            }
            // A null price leaves price unchanged at 0.00, so the amount shown becomes ¥ plus the
            // formatted zero.
            if (orderInfoBean.getOrder_price() != null) {
                price = orderInfoBean.getOrder_price().doubleValue();
            }
            productId = orderInfoBean.getProduct_id();
            packageCode = orderInfoBean.getPackage_code();
            setAmountPaid();
        }
    }

    private void setAmountPaid() {
        // Clamps negative prices to zero, e.g. a price of -5.0 displays the formatted 0.00
        // instead.
        finalAmount = price;
        if (finalAmount < 0.00) {
            finalAmount = 0.00;
        }
        mbind.amountPaidTv.setText("¥" + DataHandleUtils.formatTwo(finalAmount));
    }

    public void packageLinear(View v) {
        getPackageInfo();
    }

    public void buyNowTv(View v) {
        createOrder();
    }

    /**
     * 查询套餐详情
     */
    private void getPackageInfo() {
        if (orderInfoBean != null && UserConfig.getInstance().getUser() != null) {
            // Requires a logged-in user; the product id must be a decimal integer string or
            // Integer.parseInt throws NumberFormatException.
            teacherChooseModel.loadProductDetail(orderInfoBean.getPackage_code(), Integer.parseInt(orderInfoBean.getProduct_id()), UserConfig.getInstance().getUser().getMobile());
        }
    }

    @Override
    public void doneUrl(String serviceUrl, String openUrl) {
        // Only openUrl is used; serviceUrl is ignored and an empty openUrl shows nothing.
        if (!CollectionUtils.isEmpty(openUrl)) {
            openPackageDetail(openUrl);
        }
    }

    /**
     * 产品介绍
     */
    private void openPackageDetail(String openUrl) {
        // The dialog is created lazily on first use and reused for later URLs.
        if (mPackageDetailDialog == null) {
            mPackageDetailDialog = new PackageDetailDialog(this);
        }
        if (mPackageDetailDialog != null) {
            mPackageDetailDialog.showUrl(openUrl);
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        if (orderInfoBean != null) {
            // Confirms the existing order number with an empty string as the second argument; the
            // result arrives in CreateOrderSuccess.
            orderModel.confirmOrder(orderInfoBean.getOrder_no(), "");
        }
    }

    @Override
    public void CreateOrderSuccess(OrderInfoBean orderInfoBean) {
        // The parameter shadows the field, so the order number forwarded comes from the server
        // response, not from the intent extra.
        if (!CollectionUtils.isEmpty(orderInfoBean.getOrder_no())) {
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderInfoBean.getOrder_no());
            startActivity(new Intent(ConfirmOrderActivity.this, OrderPayActivity.class).putExtras(bundle));
            // Finishing here means back from the payment screen does not return to this
            // confirmation page.
            finish();
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Dark status and navigation icons, with top margin added to topLayout so it sits below
        // the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.topLayout)
                .init();
    }
}
