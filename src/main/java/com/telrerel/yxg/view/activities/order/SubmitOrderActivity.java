/*
 * Lets a signed-in user pick a product package and submit an order for it, then leaves once the
 * order's info comes back. initData asks ProductViewModel for packages only when the stored user
 * has a mobile number. The observed list fills the adapter and preselects the first package, and
 * each tap in the list replaces productId, packageCode and price. The submit button sends the
 * current selection to CreateOrderViewModel, and its OnSuccess result starts polling by order
 * number. onSuccessInfo then navigates by the returned navi code and closes this screen along with
 * any BuyKitWebViewActivity. initView registers both view-model callbacks before initData makes
 * any request.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.PackageBaseBinding;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.callback.CreateOrderResultCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.viewmodel.ProductViewModel;
import com.telrerel.yxg.viewmodel.CreateOrderViewModel;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.module.bean.CreateOrderBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.PackagesBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.area.PackageListAdapter;
import com.telrerel.yxg.view.detail.OrderNavigator;
import com.telrerel.yxg.view.dialog.PackageDetailDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderActivity extends BaseActivity<PackageBaseBinding> implements OrderInfoCallback , CreateOrderResultCallback {
    public static final String access_level_key = "title";
    public static final String product_line_key = "guide_url";
    public static final String categoryKey_key = "categoryKey";
    /**
     * Holds the last loaded package list, replaced whole by each non-empty emission; an empty or
     * null emission leaves it as it was.
     */
    private List<PackagesBean> packageList = new ArrayList<>();
    private ProductViewModel packageListModel;
    private CreateOrderViewModel orderModel;
    private PackageListAdapter mPackageListAdapter;
    private PackageDetailDialog mPackageDetailDialog;
    private String access_level;
    private String categoryName;
    private String product_line;
    private String productId;
    private String packageCode;
    /**
     * Sell price of the current selection, taken from the first entry of its sell_price list; it
     * keeps its earlier value when that list is empty.
     */
    private double price = 0;
    /**
     * Amount shown to the user, derived from price by setAmountPaid.
     */
    private double finalAmount= 0;

    /**
     * Puts the three strings into one Bundle under the key constants; initData reads back
     * access_level and categoryName, but sets product_line itself.
     */
    public static void start(Context context, String access_level, String product_line,String categoryName) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(access_level_key, access_level);
        bundle.putString(product_line_key, product_line);
        bundle.putString(categoryKey_key, categoryName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }


    @Override
    protected void initView(PackageBaseBinding viewBinding) {
        // Both view models are scoped to this activity through ViewModelProvider, so they outlive
        // configuration changes.
        packageListModel = new ViewModelProvider(this).get(ProductViewModel.class);
        orderModel = new ViewModelProvider(this).get(CreateOrderViewModel.class);
        orderModel.setOrderInfoCallback(this);
        orderModel.setCreateOrderCallback(this);
        // initData runs before initRecycler, so the package observer is attached while
        // mPackageListAdapter is still null; handlePackages checks for that.
        initData();
        initKfyy();
        initRecycler();
    }

    /**
     * Opens the same private chat as the title-bar icon set up in initKfyy, with identical
     * arguments.
     */
    public void btnHelp(View view) {
        PrivateWorkChatActivity.startPrivateWorkChat(SubmitOrderActivity.this,
                -1, null, 10);
    }

    private void initRecycler() {
        mbind.rvPackages.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mPackageListAdapter = new PackageListAdapter(this);
        mbind.rvPackages.setAdapter(mPackageListAdapter);
        mPackageListAdapter.setOnItemClickListener(new PackageListAdapter.OnItemClickListener() {
            @Override
            public void onPackageSelected(PackagesBean selectedPackage) {
                // A package becomes the selection only if it is non-empty and has a package code;
                // otherwise productId, packageCode and price stay as they were.
                if (!CollectionUtils.isEmpty(selectedPackage) && !CollectionUtils.isEmpty(selectedPackage.getPackage_code())) {
                    productId = String.valueOf(selectedPackage.getProduct_id());
                    packageCode = selectedPackage.getPackage_code();
                    if (!CollectionUtils.isEmpty(selectedPackage.getSell_price())){
                        price = selectedPackage.getSell_price().get(0).doubleValue();
                    }
                    setAmountPaid();
                }
            }

            @Override
            public void onDetailClick(String pageUrl) {
                openPackageDetail(pageUrl);
            }
        });
    }

    private void initData() {
        mbind.titleLayout.tvTitle.setText("订单提交");
        // Products are always requested for the line "yxg"; the product_line extra is not read.
        product_line = "yxg";
        access_level = getIntent().getStringExtra(access_level_key);
        categoryName = getIntent().getStringExtra(categoryKey_key);
        // Without a user or a mobile number nothing is loaded and no observer is attached, so the
        // list stays empty and price stays 0.
        if (UserConfig.getInstance().getUser()!=null&&!CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getMobile())){
            packageListModel.loadProducts(product_line, UserConfig.getInstance().getUser().getMobile(), access_level);
            packageListModel.getPackages().observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    handlePackages((List<PackagesBean>) o);
                }

                public void handlePackages(List<PackagesBean> packagesList) {
                    // An empty or null list shows the empty view and leaves the current selection
                    // untouched.
                    mbind.emptyView.setVisibility(CollectionUtils.isEmpty(packagesList)?View.VISIBLE:View.GONE);
                    if (!CollectionUtils.isEmpty(packagesList)) {
                        packageList = packagesList;
                        if (mPackageListAdapter != null) {
                            mPackageListAdapter.updateData(packageList);
                        }

                        // Preselects the first package: a first item with sell_price [99.0] sets
                        // price to 99.0, and setAmountPaid then shows that amount.
                        if (!CollectionUtils.isEmpty(packageList)) {
                            if (!CollectionUtils.isEmpty(packageList.get(0).getSell_price())){
                                price = packageList.get(0).getSell_price().get(0).doubleValue();
                            }
                            productId = String.valueOf(packageList.get(0).getProduct_id());
                            packageCode = packageList.get(0).getPackage_code();
                        }
                        setAmountPaid();
                    }
                }
            });
        }
        // With a category name it is formatted into str_package_tag; without one,
        // str_package_tag_add is used.
        if (!CollectionUtils.isEmpty(categoryName)){
            mbind.tvPackageTag.setText(String.format(getApplicationContext().getString(R.string.str_package_tag), categoryName));
        }else {
            mbind.tvPackageTag.setText(getApplicationContext().getString(R.string.str_package_tag_add));
        }
        mbind.titleLayout.ivBack.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mbind.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that TwoClickUtil judges a repeat is still reported to analytics but
                // creates no second order.
                if (TwoClickUtil.isContinueClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                createOrder();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void createOrder() {
        // Sends whatever productId and packageCode hold now; before any package is loaded or
        // tapped, both are null.
        orderModel.createOrder(productId, packageCode, "0.0", "");

    }

    private void getOrder(String orderNo) {
        // Hands polling to orderModel, which holds this activity as its OrderInfoCallback, whose
        // handler is onSuccessInfo.
        orderModel.pollOrderStatus(orderNo,1);
    }

    @Override
    public void OnSuccess(CreateOrderBean createOrderBean) {
        // Without an order number no polling starts and the screen stays open.
        if (!CollectionUtils.isEmpty(createOrderBean.getOrder().getOrder_no())){
            getOrder(createOrderBean.getOrder().getOrder_no());
        }
    }

    private void initKfyy() {
        // Turns the title bar's right image into a 26 dp square customer-service button; the cast
        // needs the icon's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mbind.titleLayout.ivRight.getLayoutParams();
        params.width = DensityUtils.dp2px(26.0F);
        params.height = DensityUtils.dp2px(26.0F);
        mbind.titleLayout.ivRight.setLayoutParams(params);
        mbind.titleLayout.ivRight.setImageResource(R.mipmap.customer_service_black);
        mbind.titleLayout.ivRight.setOnClickListener(view -> {
            PrivateWorkChatActivity.startPrivateWorkChat(SubmitOrderActivity.this,
                    -1, null, 10);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void setAmountPaid() {
        // The amount is price clamped at zero: -5.0 becomes 0, while 128.0 passes unchanged to
        // formatTwo after the "¥" sign.
        finalAmount = price ;
        if (finalAmount < 0){
            finalAmount = 0;
        }
        mbind.tvAmount.setText("¥" + DataHandleUtils.formatTwo(finalAmount));
    }

    private void openPackageDetail(String pageUrl) {
        // The dialog is built on first use and reused for later detail taps, each showing the new
        // URL.
        if (mPackageDetailDialog == null) {
            mPackageDetailDialog = new PackageDetailDialog(this);
        }
        if (mPackageDetailDialog != null) {
            mPackageDetailDialog.showUrl(pageUrl);
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // titleBarMarginTop gives topLayout a top margin so it starts below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.topLayout)
                .init();
    }

    @Override
    public void onSuccessInfo(OrderInfoBean orderInfoBean) {
        // After navigating to the screen chosen by the navi code, any BuyKitWebViewActivity on the
        // stack and this activity are closed, so Back does not return to them.
        if (!CollectionUtils.isEmpty(orderInfoBean)){
            OrderNavigator.navigate(this,orderInfoBean.getNavi_code(), orderInfoBean);
            ActivityStack.finishActivity(BuyKitWebViewActivity.class);
            finish();
        }
    }
}
