/*
 * Runs the payment screen for one order: it takes an OrderInfoBean from the intent extra
 * "serializable", fills in the order summary, loads the order's payment routes and lets the user
 * choose WeChat, Alipay or a bank transfer. The buy action hands the chosen route to
 * PayViewModel.payOnline, and getPayParameter receives the payment parameters and starts either
 * the WeChat service or an Alipay PayTask on a worker thread that reports back through PayHandler.
 * Either success signal (Alipay status "9000" or the "wei_xin" bus event) leads to a delayed
 * order-status poll, and onSuccessInfo then navigates onward. LiveBus channels also drive a
 * service-opening flow through PackageDetailViewModel and CreateOrderViewModel, ending in doneUrl
 * or OnOpenService. The fields payWay, pays and orderInfoBean are shared by all these paths.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.DoneUrlCallback;
import com.telrerel.yxg.callback.LifecycleCallback;
import com.telrerel.yxg.callback.OpenServiceCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.callback.PayParameterCallback;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.databinding.MainContentBaseBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.viewmodel.CreateOrderViewModel;
import com.telrerel.yxg.viewmodel.DelegateTransViewModel;
import com.telrerel.yxg.viewmodel.PackageDetailViewModel;
import com.telrerel.yxg.viewmodel.PayViewModel;
import com.telrerel.yxg.viewmodel.PaymentRoutesViewModel;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.OpenServiceBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.PayParameterBean;
import com.telrerel.yxg.module.bean.PaymentRoutesBean;
import com.telrerel.yxg.module.bean.StaffBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.PayResult;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.detail.OrderNavigator;
import com.telrerel.yxg.web.WebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllPayActivity extends BaseActivity<MainContentBaseBinding> implements PayParameterCallback, DoneUrlCallback, OpenServiceCallback, OrderInfoCallback {

    /**
     * Set in initView and cleared in onDestroy; the Alipay worker thread reads it only when the
     * payment call returns, so a result that arrives after destruction is dropped.
     */
    private PayHandler mAliPayHandler;

    /**
     * Order from the launching intent; its order number is used for route loading, payment,
     * delegation and polling.
     */
    private OrderInfoBean orderInfoBean;

    private PaymentRoutesViewModel payWayModel;
    private DelegateTransViewModel delegateModel;
    private CreateOrderViewModel orderModel;
    private PayViewModel payModel;
    /**
     * Route name currently chosen, such as "weixin-app", "alipay-app", "trans", or the name of the
     * first route when the server marks none as selected; startPay looks it up in pays.
     */
    private String payWay;

    /**
     * Empty until the routes arrive, so a buy tap made before then finds no route and does
     * nothing.
     */
    private List<PaymentRoutesBean> pays = new ArrayList<>();

    private PackageDetailViewModel teacherChooseModel;

    /**
     * Order from the "order_purchas_service" channel, kept so OnOpenService can still pass it on
     * when the open-service answer arrives later.
     */
    private OrderInfoBean orderInfoBeanNew;

    /**
     * Staff of the order; it sets the transfer dialog flag and decides whether the salesman dialog
     * can appear.
     */
    private StaffBean staffInfo;

    @Override
    protected void initView(MainContentBaseBinding mbind) {
        initTitleBar();

        // The handler is created here on the main thread, so Alipay results are handled on the
        // main looper.
        mAliPayHandler = new PayHandler();

        payWayModel = new ViewModelProvider(this).get(PaymentRoutesViewModel.class);
        delegateModel = new ViewModelProvider(this).get(DelegateTransViewModel.class);

        orderModel = new ViewModelProvider(this).get(CreateOrderViewModel.class);
        orderModel.setOrderInfoCallback(this);
        orderModel.setOpenServiceCallback(this);

        teacherChooseModel = new ViewModelProvider(this).get(PackageDetailViewModel.class);
        teacherChooseModel.setCallback(this);

        // Built directly with this activity as its argument rather than through ViewModelProvider.
        if (payModel == null) {
            payModel = new PayViewModel(this);
        }

        // The field must be assigned before setOrderData, because setOrderData reads the staff
        // from the field rather than from its parameter.
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("serializable");
        setOrderData(orderInfoBean);
        getPayWay();

        // A finished WeChat payment triggers the same delayed status poll that an Alipay "9000"
        // result does.
        LiveBus.getInstance().getChannel("wei_xin").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                checkOrder();
            }
        });

        // Only closes the loading dialog that getPayParameter opened; no message is shown to the
        // user.
        LiveBus.getInstance().getChannel("wei_xin_fail").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                LoadingDialog.dismiss();
            }
        });

        LiveBus.getInstance().getChannel("order_service").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                // Events with empty order data are ignored.
                OrderInfoBean orderInfoBean = (OrderInfoBean) object;
                if (!CollectionUtils.isEmpty(orderInfoBean)) {
                    getDoneUrl(orderInfoBean);
                }
            }
        });
        LiveBus.getInstance().getChannel("order_purchas_service").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                OrderInfoBean orderInfoBean = (OrderInfoBean) object;
                if (!CollectionUtils.isEmpty(orderInfoBean)) {
                    openService(orderInfoBean);
                }
            }
        });
    }

    private void getDoneUrl(OrderInfoBean orderInfoBean) {
        // The product id is parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException.
        teacherChooseModel.loadProductDetail(orderInfoBean.getPackage_code(), Integer.parseInt(orderInfoBean.getProduct_id()), orderInfoBean.getCustomer_phone());
    }

    private void openService(OrderInfoBean orderInfoBean) {
        orderInfoBeanNew = orderInfoBean;
        // The order is saved first so that OnOpenService can read it when the asynchronous result
        // comes back.
        orderModel.loadOpenService(orderInfoBean.getOrder_no());
    }

    @Override
    public void doneUrl(String url, String product) {
        // Closes the earlier purchase-flow screens and then this one, so leaving the service web
        // page does not lead back into the payment steps.
        ActivityStack.finishActivity(NoPermissionActivity.class);
        ActivityStack.finishActivity(BuyKitWebViewActivity.class);
        ActivityStack.finishActivity(OrderStepActivity.class);
        ActivityStack.finishActivity(OrderPayActivity.class);
        WebActivity.start(this, url, "服务开通", null, true, false);
        finish();
    }

    @Override
    public void OnOpenService(OpenServiceBean openServiceBean) {
        // When the service is not opened, nothing happens and the user stays on this screen.
        if (openServiceBean.isOpened()) {
            OrderNavigator.navigate(this, openServiceBean.getNavi_code(), orderInfoBeanNew);
        }
    }

    private void setOrderData(OrderInfoBean orderInfoBean) {

        // A null order leaves the whole summary at its layout defaults.
        if (orderInfoBean == null) {
            return;
        }

        // In initView the parameter and the field are the same object, so reading the field gives
        // the same staff.
        staffInfo = this.orderInfoBean.getStaff();

        // Each text is set only when its value is non-empty, so missing values keep whatever the
        // layout shows.
        if (!CollectionUtils.isEmpty(orderInfoBean.getOrder_no())) {
            mbind.toolbar.orderNo.setText(orderInfoBean.getOrder_no());
        }
        if (!CollectionUtils.isEmpty(orderInfoBean.getPackage_name())) {
            mbind.toolbar.packageName.setText(orderInfoBean.getPackage_name());
        }
        if (!CollectionUtils.isEmpty(orderInfoBean.getService_time())) {
            mbind.toolbar.serviceTime.setText(orderInfoBean.getService_time());
        }
        if (!CollectionUtils.isEmpty(orderInfoBean.getTo_pay_amount())) {
            // The amount still to pay is formatted to two decimals and shown in two places, in the
            // header and in the bottom bar.
            mbind.toolbar.payPrice.setText("¥" + DataHandleUtils.formatTwo(orderInfoBean.getTo_pay_amount()));
            mbind.leftText.setText("¥" + DataHandleUtils.formatTwo(orderInfoBean.getTo_pay_amount()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_pay;
    }

    /**
     * 获取支付方式
     */
    public void getPayWay() {
        if (orderInfoBean == null) {
            return;
        }
        // The request is started before the observer is attached; the routes are delivered through
        // the LiveData observed below.
        payWayModel.loadPaymentRoutes(orderInfoBean.getOrder_no());

        payWayModel.getPaymentRoutes().observe(this, new Observer<List<PaymentRoutesBean>>() {
            @Override
            public void onChanged(List<PaymentRoutesBean> list) {
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }

                // Only a non-empty list replaces pays, so an empty delivery keeps the previous
                // routes.
                pays = list;

                // Only these three names get a visible row; other routes can still become payWay
                // through the fallback below.
                PaymentRoutesBean paymentRoutesBean1 = isPay(list, "weixin-app");
                PaymentRoutesBean paymentRoutesBean2 = isPay(list, "alipay-app");
                PaymentRoutesBean paymentRoutesBean3 = isPay(list, "trans");

                // Later checks overwrite earlier ones, so if several routes are marked selected,
                // "trans" wins over "alipay-app", which wins over "weixin-app". For example,
                // WeChat and Alipay both selected gives "alipay-app".
                if (paymentRoutesBean1 != null) {
                    mbind.footer.weChatLayout.setVisibility(View.VISIBLE);
                    mbind.footer.weChatTitle.setText(paymentRoutesBean1.getTitle());
                    if (paymentRoutesBean1.isSelected()) {
                        payWay = "weixin-app";
                    }
                }

                if (paymentRoutesBean2 != null) {
                    mbind.footer.aliPayLayout.setVisibility(View.VISIBLE);
                    mbind.footer.aliPayTitle.setText(paymentRoutesBean2.getTitle());
                    if (paymentRoutesBean2.isSelected()) {
                        payWay = "alipay-app";
                    }
                }

                if (paymentRoutesBean3 != null) {
                    mbind.footer.transferLayout.setVisibility(View.VISIBLE);
                    mbind.footer.transferTitle.setText(paymentRoutesBean3.getTitle());
                    mbind.footer.transferRemark.setText(paymentRoutesBean3.getRemark());
                    if (paymentRoutesBean3.isSelected()) {
                        payWay = "trans";
                    }
                }

                // The first route's name is used only when nothing is chosen yet, for example when
                // no route is marked selected and no earlier value is held.
                if (TextUtils.isEmpty(payWay)) {
                    payWay = list.get(0).getName();
                }
                setPayWay(payWay);
            }
        });
    }

    public void BuyNowTv(View view) {
        // Rapid repeated taps are ignored, so payOnline is not sent twice.
        if (TwoClickUtil.isContinueClick()) return;
        startPay();
    }

    public void TransferAccountRelative(View view) {
        // Tapping the transfer row does not change payWay; it opens the transfer dialog instead.
        showTransferDialog();
    }

    public void WeChatPayRelative(View view) {
        setPayWay("weixin-app");
    }

    public void AliPayRelative(View view) {
        setPayWay("alipay-app");
    }

    private void startPay() {
        // If payWay has no matching entry in pays, for example before the routes load, the tap
        // does nothing.
        PaymentRoutesBean paymentRoutesBean = isPay(pays, payWay);
        if (paymentRoutesBean != null) {
            if (orderInfoBean != null) {
                // The pay price is sent as a string together with the route's code, name and
                // title; the last argument is fixed at 0.
                payModel.payOnline(orderInfoBean.getOrder_no(), paymentRoutesBean.getRouteCode(), paymentRoutesBean.getName(), orderInfoBean.getPay_price()
                        .toString(), paymentRoutesBean.getTitle(), 0);
            }
        }
    }

    private void setPayWay(String payWay) {

        // An empty value is ignored and the current choice and icons stay unchanged.
        if (TextUtils.isEmpty(payWay)) {
            return;
        }
        this.payWay = payWay;
        // Only "weixin-app" highlights the WeChat icon and only "alipay-app" the Alipay icon; any
        // other value, such as "trans", highlights neither.
        if (payWay.equals("weixin-app")) {
            mbind.footer.weChatIcon.setImageResource(R.mipmap.choose_icon_choose_selected);
            mbind.footer.aliPayIcon.setImageResource(R.mipmap.choose_icon_choose_default);
        } else {
            mbind.footer.weChatIcon.setImageResource(R.mipmap.choose_icon_choose_default);
            mbind.footer.aliPayIcon.setImageResource(payWay.equals("alipay-app") ? R.mipmap.choose_icon_choose_selected : R.mipmap.choose_icon_choose_default);
        }
    }

    private void showTransferDialog() {
        // The flag passed to the dialog is true only when staff is known and its staff_is_fake
        // value is 0. Both onShow and onHide open CompanyAccountActivity, and they differ only in
        // showMore (false for onShow, true for onHide).
        DialogUtils.showTransferAccountDialog(this, staffInfo != null && staffInfo.getStaff_is_fake() == 0, new LifecycleCallback() {

            @Override
            public void onShow() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("showMore", false);
                if (orderInfoBean != null) {
                    bundle.putString("orderNo", orderInfoBean.getOrder_no());
                }
                startActivity(new Intent(AllPayActivity.this, CompanyAccountActivity.class).putExtras(bundle));
            }

            @Override
            public void onHide() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("showMore", true);
                if (orderInfoBean != null) {
                    bundle.putString("orderNo", orderInfoBean.getOrder_no());
                }
                startActivity(new Intent(AllPayActivity.this, CompanyAccountActivity.class).putExtras(bundle));
            }

            @Override
            public void onReset() {
                // A reset moves on to the salesman dialog, which itself shows only when the staff
                // name and phone are known.
                showSalesmanDialog();
            }

        });

    }

    private void showSalesmanDialog() {
        // Without a staff member or without both a name and a phone, no dialog appears.
        if (staffInfo == null || CollectionUtils.isEmpty(staffInfo.getStaff_name()) || CollectionUtils.isEmpty(staffInfo.getStaff_phone())) {
            return;
        }

        // The name and phone are formatted into the message string resource str_salesman_phone3.
        String saleMsg = String.format(getApplicationContext().getResources().getString(R.string.str_salesman_phone3), staffInfo.getStaff_name(), staffInfo
                .getStaff_phone());
        DialogUtils.showSalesmanPhoneDialog(this, saleMsg, staffInfo.getStaff_phone(), staffInfo.getStaff_name().length() + 17, true, new TwoStateCallback() {
            @Override
            public void onOpen() {
                // Confirming the dialog delegates the order; closing it does nothing.
                DelegateCheck();
            }

            @Override
            public void onClose() {

            }
        });
    }

    private void DelegateCheck() {
        // The delegation request goes out before the observer is attached, and the result arrives
        // through the LiveData.
        delegateModel.delegateTrans(orderInfoBean.getOrder_no());
        // Each call replaces this activity's observer on the same result LiveData.
        delegateModel.getResult().removeObservers(this);
        delegateModel.getResult().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                // Any delivered Result, whatever its content, shows the confirmation toast and
                // then polls the order status.
                ToastUtils.showToast("已经委托专属服务助理");
                if (orderInfoBean != null) {
                    getOrder(orderInfoBean.getOrder_no());
                }
            }
        });
    }

    private void getOrder(String orderCode) {
        // The second argument is passed to pollOrderStatus unchanged; this path uses 1, while
        // checkOrder uses 2.
        orderModel.pollOrderStatus(orderCode, 1);
    }

    /**
     * @param paymentRoutesBeanList 支付信息列表
     * @param payWay                支付的方式
     * @return 对应此支付方式的支付信息，没有时为 null
     */
    private PaymentRoutesBean isPay(List<PaymentRoutesBean> paymentRoutesBeanList, String payWay) {
        // Linear, exact and case-sensitive match on the route name; the first match wins, and null
        // means the name is not in the list.
        for (PaymentRoutesBean bean : paymentRoutesBeanList) {
            if (bean.getName().equals(payWay)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Only messages with what equal to 1, which are posted by startAliPay's thread, are handled;
     * all other messages are ignored.
     */
    public class PayHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult(
                            (Map<String, String>) message.obj);
                    // The return value is not used; only the result status read next decides the
                    // outcome.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success and starts the delayed poll; any other
                    // status closes the loading dialog, shows a toast and logs the result.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkOrder();
                    } else {
                        LoadingDialog.dismiss();
                        ToastUtils.showToast("支付失败");
                        LogUtils.errorWithTag("SDK_PAY_FLAG", payResult + "");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initTitleBar() {
        mbind.titleBar
                .setLeftIcon(R.mipmap.ic_back)
                .setTitle("订单支付")
                .setLeftClickListener(view -> finish());
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.bottomBar)
                .init();
    }

    @Override
    public void getPayParameter(PayParameterBean payParameterBean, String payWay) {
        // A null parameter bean returns before the loading dialog is shown.
        if (payParameterBean == null) {
            return;
        }

        LoadingDialog.show(AllPayActivity.this);
        // Any route name other than "weixin-app" goes to Alipay.
        if (payWay.equals("weixin-app")) {
            WXService.getInstance().startWxPay(payParameterBean);
        } else {
            startAliPay(payParameterBean);
        }
    }

    private void startAliPay(final PayParameterBean payParameterBean) {
        // Without a pay body nothing can be sent, so the loading dialog is closed and the method
        // returns.
        if (CollectionUtils.isEmpty(payParameterBean.getPayBody())) {
            LoadingDialog.dismiss();
            return;
        }

        // The app id is registered only when the server supplies one.
        if (!CollectionUtils.isEmpty(payParameterBean.getAppId())) {
            com.alipay.sdk.app.AlipayApi.registerApp(this, payParameterBean.getAppId());
        }

        if (mAliPayHandler == null) {
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AllPayActivity.this);
                // payV2 blocks until the user finishes, which is why it runs on a separate thread.
                Map<String, String> result = alipay.payV2(payParameterBean.getPayBody(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The field is read once into a local variable, so a null set by onDestroy between
                // the check and the send cannot reach sendMessage.
                PayHandler handler = mAliPayHandler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onSuccessInfo(OrderInfoBean orderInfoBean) {
        // The loading dialog opened before payment is closed here whatever the order data is;
        // navigation happens only for a non-empty order.
        LoadingDialog.dismiss();
        if (!CollectionUtils.isEmpty(orderInfoBean)) {
            OrderNavigator.navigate(AllPayActivity.this, orderInfoBean.getNavi_code(), orderInfoBean);
        }
    }

    public void submitTeacherSuccess() {
    }

    private void checkOrder() {
        // The handler is bound to the calling thread's looper (the main thread on both success
        // paths), and it polls status 2 seconds after the payment reports success.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                orderModel.pollOrderStatus(orderInfoBean.getOrder_no(), 2);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler makes a late Alipay result skip delivery instead of updating a
        // destroyed activity.
        mAliPayHandler = null;
    }
}
