/*
 * Lets a user pay part of an order's outstanding balance through WeChat, Alipay or company
 * transfer, then checks the order's status again. The order arrives as an Intent extra.
 * setOrderData fills the screen, works out the outstanding amount and loads the payment routes.
 * The amount field, the step buttons and the text watcher all go through setPayPrice, which keeps
 * willPayAmount between zero and toPayAmount. Payment parameters come back through
 * getPayParameter. After payment, delayed status polls feed onSuccessInfo, which either moves on
 * to the next screen or refreshes this one for another partial payment.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;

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
import com.telrerel.yxg.databinding.ActivitySplitPayBinding;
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
import com.telrerel.yxg.utils.NumberUtil;
import com.telrerel.yxg.utils.PayResult;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.detail.OrderNavigator;
import com.telrerel.yxg.web.WebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SplitPayActivity extends BaseActivity<ActivitySplitPayBinding> implements ViewTreeObserver.OnGlobalLayoutListener, PayParameterCallback, DoneUrlCallback, OpenServiceCallback, OrderInfoCallback {

    /**
     * Order being paid, first read from the Intent extra "serializable"; onSuccessInfo replaces it
     * while the order is still unpaid.
     */
    private OrderInfoBean orderInfoBean;
    /**
     * Order saved by openService so that OnOpenService can navigate with it once the service is
     * confirmed open.
     */
    private OrderInfoBean orderInfoBeanNew;
    //拆分金额
    private double willPayAmount = 0;
    //拆分金额步进
    private double step_size = 0;
    //当前支付金额
    private double currentToPayAmount;
    //实际支付金额
    private double toPayAmount;
    //支付宝结果的Handler
    private PayResultHandler mAliPayHandler;
    //支付方式ModelView
    private PaymentRoutesViewModel payWayModel;
    //生成订单ModelView
    private CreateOrderViewModel orderModel;
    //老师关联ModelView
    private PackageDetailViewModel teacherChooseModel;
    /**
     * Created directly rather than through ViewModelProvider; its payOnline call starts the online
     * payment.
     */
    private PayViewModel payModel;
    /**
     * 支付方式
     */
    private String payWay;
    /**
     * Routes returned by the server; isPay looks them up by name, and the first entry is the
     * fallback payment method.
     */
    private List<PaymentRoutesBean> pays = new ArrayList<>();
    /**
     * Kept in a field so the same watcher instance stays attached to the amount field.
     */
    private TextWatcher textWatcher;
    /**
     * Staff attached to the order; it decides the transfer dialog flag and whether the salesman
     * dialog can be shown.
     */
    private StaffBean staffInfo;
    /**
     * Sends the request that hands the transfer over to a staff assistant; used only from
     * DelegateCheck.
     */
    private DelegateTransViewModel delegateModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_split_pay;
    }

    @Override
    protected void initView(ActivitySplitPayBinding binding) {

        initTitleBar();
        // Created on the main thread, so messages sent from the Alipay worker thread are handled
        // back on the main thread.
        mAliPayHandler = new PayResultHandler();
        payWayModel = new ViewModelProvider(this).get(PaymentRoutesViewModel.class);
        delegateModel = new ViewModelProvider(this).get(DelegateTransViewModel.class);
        orderModel = new ViewModelProvider(this).get(CreateOrderViewModel.class);
        // This activity receives both the order-status results (onSuccessInfo) and the
        // open-service results (OnOpenService).
        orderModel.setOrderInfoCallback(this);
        orderModel.setOpenServiceCallback(this);
        teacherChooseModel = new ViewModelProvider(this).get(PackageDetailViewModel.class);
        teacherChooseModel.setCallback(this);
        // Only created when still null, so a second initView call keeps the existing instance.
        if (payModel == null) {
            payModel = new PayViewModel(this);
        }
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("serializable");
        textWatcher = new SplitPayTextWatcher();
        //监听输入
        mbind.splitAmountLayout.payAmountEdit.addTextChangedListener(textWatcher);
        // Registers onGlobalLayout, which does nothing.
        mbind.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Must run after the models are created, because setOrderData ends by calling getPayWay,
        // which uses payWayModel.
        setOrderData(orderInfoBean);

        LiveBus.getInstance().getChannel("").observe(this, o -> checkOrder());
        LiveBus.getInstance().getChannel("").observe(this, o -> LoadingDialog.dismiss());
        // Each event on "order_service" that carries a non-empty order starts the product-detail
        // load that leads to doneUrl.
        LiveBus.getInstance().getChannel("order_service").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onOrderServiceReceived(((OrderInfoBean) o));
            }

            public void onOrderServiceReceived(OrderInfoBean orderInfoBean) {
                if (!CollectionUtils.isEmpty(orderInfoBean)) {
                    getDoneUrl(orderInfoBean);
                }
            }
        });

        // Each event on "order_purchas_service" that carries a non-empty order asks the server
        // whether the service is open.
        LiveBus.getInstance().getChannel("order_purchas_service").observe(this, o -> onPurchaseServiceReceived((OrderInfoBean) o));
    }

    private void onPurchaseServiceReceived(OrderInfoBean orderInfoBean) {
        if (!CollectionUtils.isEmpty(orderInfoBean)) {
            openService(orderInfoBean);
        }
    }


    private void getDoneUrl(OrderInfoBean orderInfoBean) {

        // teacherChooseModel was given this activity as its callback in initView. The product id
        // string must parse as an int, or parseInt throws.
        teacherChooseModel.loadProductDetail(orderInfoBean.getPackage_code(), Integer.parseInt(orderInfoBean.getProduct_id()), orderInfoBean.getCustomer_phone());
    }

    private void openService(OrderInfoBean orderInfoBean) {

        // Saved before the request so that OnOpenService can use it when the result comes back.
        this.orderInfoBeanNew = orderInfoBean;

        orderModel.loadOpenService(orderInfoBean.getOrder_no());
    }

    @Override
    public void doneUrl(String url, String jmurl) {

        // Closes earlier screens of the buy and order flow before opening the web page, then
        // finish removes this screen too.
        ActivityStack.finishActivity(NoPermissionActivity.class);
        ActivityStack.finishActivity(BuyKitWebViewActivity.class);
        ActivityStack.finishActivity(OrderStepActivity.class);
        ActivityStack.finishActivity(OrderPayActivity.class);
        //  启动WebView并传递 url 参数和其他参数
        WebActivity.start(this, url, "", null, true, false);
        finish();


    }

    @Override
    public void OnOpenService(OpenServiceBean openServiceBean) {
        // Navigates only when the service reports it is open; otherwise nothing happens.
        if (openServiceBean.isOpened()) {
            OrderNavigator.navigate(this, openServiceBean.getNavi_code(), orderInfoBeanNew);
        }
    }

    /**
     * Also runs again from onSuccessInfo while the order is still unpaid, so every field is reset
     * from the new order.
     */
    private void setOrderData(OrderInfoBean orderInfoBean) {
        if (orderInfoBean == null) {
            return;
        }
        // Reads staff from the field and not from the parameter; on the refresh path both are the
        // same object.
        staffInfo = this.orderInfoBean.getStaff();
        this.willPayAmount = 0;
        // Runs before toPayAmount is recalculated, so on the first call it compares 0 against 0
        // and writes 0.
        setPayNumText(0);

        if (!CollectionUtils.isEmpty(orderInfoBean.getOrder_no())) {
            mbind.orderInfoLayout.orderNoText.setText(orderInfoBean.getOrder_no());
        }
        if (!CollectionUtils.isEmpty(orderInfoBean.getPackage_name())) {
            mbind.orderInfoLayout.packageNameText.setText(orderInfoBean.getPackage_name());
        }
        if (!CollectionUtils.isEmpty(orderInfoBean.getService_time())) {
            mbind.orderInfoLayout.serviceTimeText.setText(orderInfoBean.getService_time());
        }

        if (!CollectionUtils.isEmpty(orderInfoBean.getTo_pay_amount())) {
            mbind.orderInfoLayout.totalPriceText.setText(DataHandleUtils.formatMoneyTwo(orderInfoBean.getTo_pay_amount()));
        }
        if (!CollectionUtils.isEmpty(orderInfoBean.getTo_pay_amount())) {
            // Outstanding amount is the total minus what is already paid: a total of 500 with 200
            // paid leaves 300.
            currentToPayAmount = orderInfoBean.getTo_pay_amount() - orderInfoBean.getPaid_price();
            toPayAmount = currentToPayAmount;
            mbind.splitAmountLayout.remainingAmountText.setText(DataHandleUtils.formatMoneyTwo(toPayAmount));
        }
        if (!CollectionUtils.isEmpty(orderInfoBean.getPaid_price())) {
            mbind.splitAmountLayout.paidAmountText.setText(DataHandleUtils.formatMoneyTwo(orderInfoBean.getPaid_price()));
        }
        // Step used by the plus and minus buttons; it stays 0 if the order gives none, so the
        // buttons then change nothing.
        if (!CollectionUtils.isEmpty(orderInfoBean.getPay_price_step_size())) {
            step_size = orderInfoBean.getPay_price_step_size();
        }

        getPayWay();

    }

    private void getPayWay() {
        if (orderInfoBean == null) {
            return;
        }
        payWayModel.loadPaymentRoutes(orderInfoBean.getOrder_no());
        // Adds an observer each time getPayWay runs, tied to this activity's lifecycle.
        payWayModel.getPaymentRoutes().observe(this, new Observer<List<PaymentRoutesBean>>() {
            @Override
            public void onChanged(List<PaymentRoutesBean> paymentRoutesBeans) {
                onPaymentRoutes(paymentRoutesBeans);
            }

            public void onPaymentRoutes(List<PaymentRoutesBean> s) {
                if (CollectionUtils.isEmpty(s)) {
                    return;
                }
                // Only a non-empty list replaces pays, so an empty reply keeps the routes already
                // shown.
                pays = s;
                //微信
                PaymentRoutesBean weixin = isPay(pays, "weixin-app");
                //支付宝
                PaymentRoutesBean ali = isPay(pays, "alipay-app");
                //转账
                PaymentRoutesBean trans = isPay(pays, "trans");

                // Each route's layout is shown only if the server returns it. A route marked
                // selected sets payWay, and because they are checked in this order, a selected
                // transfer route wins over Alipay, and Alipay over WeChat.
                if (weixin != null) {
                    mbind.payWayLayout.weChatPayLayout.setVisibility(View.VISIBLE);
                    mbind.payWayLayout.weChatPayTitle.setText(weixin.getTitle());
                    if (weixin.isSelected()) {
                        payWay = weixin.getName();
                    }
                }

                if (ali != null) {
                    mbind.payWayLayout.aliPayLayout.setVisibility(View.VISIBLE);
                    mbind.payWayLayout.aliPayTitle.setText(ali.getTitle());
                    if (ali.isSelected()) {
                        payWay = ali.getName();
                    }
                }

                if (trans != null) {
                    mbind.payWayLayout.transferLayout.setVisibility(View.VISIBLE);
                    mbind.payWayLayout.transferTitle.setText(trans.getTitle());
                    mbind.payWayLayout.transferRemark.setText(trans.getRemark());
                    if (trans.isSelected()) {
                        payWay = trans.getName();
                    }
                }
                // If no route is marked selected and none was chosen before, the first route's
                // name is used.
                if (TextUtils.isEmpty(payWay)) {
                    payWay = pays.get(0).getName();
                }
                setPayWay(payWay);
            }
        });

    }

    /**
     * Clamps the value into the range 0 to toPayAmount before writing it. With 300 outstanding,
     * 250 plus a step of 100 writes "300", and 50 minus 100 writes "0".
     */
    private void setPayNumText(double value) {
        if (value >= toPayAmount) {
            mbind.splitAmountLayout.payAmountEdit.setText(NumberUtil.double2String(toPayAmount));
        } else if (value <= 0) {
            mbind.splitAmountLayout.payAmountEdit.setText("0");
        } else {
            mbind.splitAmountLayout.payAmountEdit.setText(NumberUtil.double2String(value));
        }
        // The setText above already re-enters the text watcher; calling setPayPrice here makes
        // sure the amounts are refreshed anyway.
        setPayPrice();
    }

    public void Addpayframe(View view) {
        // Steps from willPayAmount, the last accepted amount, not from the raw text in the field.
        setPayNumText(willPayAmount + step_size);
    }

    public void MinusPayFrame(View view) {
        setPayNumText(willPayAmount - step_size);
    }

    /**
     * Transfer is not kept in payWay; tapping it opens the transfer dialog instead.
     */
    public void TransferAccountRelative(View view) {
        showTransferDialog();
    }

    public void WeChatPayRelative(View view) {
        setPayWay("weixin-app");
    }

    public void AliPayRelative(View view) {
        setPayWay("alipay-app");
    }

    public void GoPayTv(View view) {
        // Zero or negative amounts are refused before the double-click guard is checked.
        if (willPayAmount <= 0) {
            ToastUtils.showToast("支付金额需大于0");
            return;
        }
        // A second tap within TwoClickUtil's window is ignored, so the same payment is not
        // requested twice.
        if (TwoClickUtil.isContinueClick()) {
            return;
        }

        //开始支付
        startPay();
    }

    private void startPay() {

        // Nothing happens if payWay does not match a loaded route.
        PaymentRoutesBean pay = isPay(pays, payWay);

        if (pay != null) {
            if (orderInfoBean != null) {
                // Formats with Locale.US so the amount always uses a dot and two decimals, for
                // example 120.5 becomes "120.50".
                payModel.payOnline(orderInfoBean.getOrder_no(), pay.getRouteCode(), pay.getName(), String.valueOf(String.format(Locale.US, "%.2f", willPayAmount)), pay.getTitle(), 1);
            }
        }
    }

    private void setPayWay(String payWay) {
        if (TextUtils.isEmpty(payWay)) {
            return;
        }

        this.payWay = payWay;

        // Only the WeChat and Alipay checkmarks exist; any other name, such as the transfer route,
        // leaves both unchecked.
        if (payWay.equals("weixin-app")) {
            mbind.payWayLayout.weChatPayCheck.setImageResource(R.mipmap.choose_icon_choose_selected);
            mbind.payWayLayout.aliPayCheck.setImageResource(R.mipmap.choose_icon_choose_default);
        } else {
            mbind.payWayLayout.weChatPayCheck.setImageResource(R.mipmap.choose_icon_choose_default);
            mbind.payWayLayout.aliPayCheck.setImageResource(payWay.equals("alipay-app") ? R.mipmap.choose_icon_choose_selected : R.mipmap.choose_icon_choose_default);
        }

    }

    private void showTransferDialog() {

        // The boolean is true only when staff is present and getStaff_is_fake() returns 0.
        DialogUtils.showTransferAccountDialog(this, staffInfo != null && staffInfo.getStaff_is_fake() == 0, new LifecycleCallback() {
            @Override
            public void onShow() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("showMore", false);
                if (orderInfoBean != null) {
                    bundle.putString("orderNo", orderInfoBean.getOrder_no());
                }
                startActivity(new Intent(SplitPayActivity.this, CompanyAccountActivity.class).putExtras(bundle));
            }

            @Override
            public void onHide() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("showMore", true);
                if (orderInfoBean != null) {
                    bundle.putString("orderNo", orderInfoBean.getOrder_no());
                }
                startActivity(new Intent(SplitPayActivity.this, CompanyAccountActivity.class).putExtras(bundle));
            }

            @Override
            public void onReset() {
                showSalesmanDialog();
            }
        });

    }

    private void showSalesmanDialog() {

        // Shows the dialog only when staff with both a name and a phone is known; otherwise the
        // reset does nothing.
        if (staffInfo != null && !CollectionUtils.isEmpty(staffInfo.getStaff_name()) && !CollectionUtils.isEmpty(staffInfo.getStaff_phone())) {
            DialogUtils.showSalesmanPhoneDialog(this, String.format(getApplicationContext().getResources().getString(R.string.str_salesman_phone3),
                    staffInfo.getStaff_name(), staffInfo.getStaff_phone()), staffInfo.getStaff_phone(),
                    staffInfo.getStaff_name().length() + 17, true, new TwoStateCallback() {
                        @Override
                        public void onOpen() {
                            // Confirming the dialog asks the server to hand the transfer over to
                            // the assistant.
                            DelegateCheck();
                        }

                        @Override
                        public void onClose() {

                        }
                    }
            );
        }
    }

    private void DelegateCheck() {
        delegateModel.delegateTrans(orderInfoBean.getOrder_no());

        // Removes earlier observers first, so confirming several times leaves only one result
        // observer.
        delegateModel.getResult().removeObservers(this);
        delegateModel.getResult().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result o) {
                onDelegateResult(o);
            }

            // Any result, whatever its content, shows the confirmation and polls the order status
            // once.
            public void onDelegateResult(Result o) {
                ToastUtils.showToast("已经委托专属服务助理");
                if (orderInfoBean != null) {
                    getOrder(orderInfoBean.getOrder_no());
                }

            }
        });
    }

    private void getOrder(String orderNo) {

        // The result comes back to onSuccessInfo, the order callback registered on orderModel.
        orderModel.pollOrderStatus(orderNo, 1);
    }


    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle("")
                .setLeftClickListener(v -> finish());
    }


    @Override
    public void onGlobalLayout() {

    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.rootLayout)
                .init();
    }

    @Override
    public void getPayParameter(PayParameterBean payParameterBean, String payWay) {
        if (payParameterBean == null) {
            return;
        }
        LoadingDialog.show(this);
        if (payWay.equals("weixin-app")) {
            WXService.getInstance().startWxPay(payParameterBean);
        } else {
            startAliPay(payParameterBean);
        }
    }

    private void startAliPay(PayParameterBean bean) {
        // An empty pay body ends the attempt and dismisses the loader without calling the SDK.
        if (CollectionUtils.isEmpty(bean.getPayBody())) {
            LoadingDialog.dismiss();
            return;
        }
        if (mAliPayHandler != null) {
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread and
            // hands its result map to the handler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask payTask = new PayTask(SplitPayActivity.this);
                    Map<String, String> result = payTask.payV2(bean.getPayBody(), true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * 订单支付信息回调
     */
    @Override
    public void onSuccessInfo(OrderInfoBean orderInfoBean) {
        // The loader is dismissed whatever the status, because this result ends every payment
        // attempt and every poll.
        LoadingDialog.dismiss();
        if (orderInfoBean != null) {
            LogUtils.info("" + orderInfoBean.getNavi_code());

            // A paid order moves on through OrderNavigator. An unpaid one, for example after a
            // partial payment, is reloaded here so the user can pay the rest.
            if (orderInfoBean.isHas_paid()) {
                if (!CollectionUtils.isEmpty(orderInfoBean)) {
                    OrderNavigator.navigate(this, orderInfoBean.getNavi_code(), orderInfoBean);
                }
            } else {
                this.orderInfoBean = orderInfoBean;
                setOrderData(orderInfoBean);
            }
        }
    }



    /**
     * Receives the Alipay result map in a message with what equal to 1; other message codes are
     * ignored.
     */
    public class PayResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // A status of "9000" leads to checkOrder, which asks the server for the order
                    // state; any other status dismisses the loader and logs the result.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        checkOrder();
                    } else {
                        LoadingDialog.dismiss();
                        ToastUtils.showToast("");
                        LogUtils.errorWithTag("SDK_PAY_FLAG", "" + payResult);
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                    }
                    break;
            }
        }
    }

    private void checkOrder() {

        // Waits 2000 ms before polling, giving the server time to record the payment first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                orderModel.pollOrderStatus(orderInfoBean.getOrder_no(), 1);
            }
        }, 2000);
    }

    /**
     * Requires the field to hold a number, because parseDouble throws on empty or non-numeric
     * text. With 300 outstanding, an input of 120 leaves 180 remaining, and 400 is cut down to 300
     * with 0 remaining.
     */
    public void setPayPrice() {
        double tmpInput = Double.parseDouble(mbind.splitAmountLayout.payAmountEdit.getText().toString());
        if (tmpInput > toPayAmount) {
            willPayAmount = toPayAmount;
            currentToPayAmount = 0;
        }else {
            willPayAmount = tmpInput;
            currentToPayAmount = toPayAmount - willPayAmount;
        }

        mbind.splitAmountLayout.remainingAmountText.setText(DataHandleUtils.formatMoneyTwo((currentToPayAmount)));
        mbind.payAmountText.setText(DataHandleUtils.formatMoneyTwo((willPayAmount)));
        // Puts the cursor at the end, because setText calls elsewhere would otherwise leave it at
        // the start.
        mbind.splitAmountLayout.payAmountEdit.setSelection(mbind.splitAmountLayout.payAmountEdit.getText().length());
    }

    public void submitTeacherSuccess() {
    }


    public class SplitPayTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Each setText below fires this method again with the corrected text, so the last pass is
         * the one that calls setPayPrice.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            String temp = charSequence.toString().trim();
            //小数点后最多保留两位
            if (temp.contains(".")) {
                // Counts the digits after the dot: "12.345" gives 6 - 1 - 2 = 3, so the text is
                // cut to "12.34".
                int index = charSequence.length() - 1 - temp.indexOf(".");
                if (index > 2) {
                    charSequence = temp.subSequence(0, temp.indexOf(".") + 3);
                    mbind.splitAmountLayout.payAmountEdit.setText(charSequence);
                    ToastUtils.showToast("小数点后最多两位");
                }
            }
            //处理“.”开头
            if (temp.startsWith(".")) {
                // Turns a leading dot into a number parseDouble accepts, so ".5" becomes "0.5".
                mbind.splitAmountLayout.payAmountEdit.setText("0" + charSequence);
            }
            //处理‘00'开头，只取第一个
            if (temp.startsWith("0") && temp.length() > 1) {
                // A leading zero followed by anything other than a dot is cut back to "0": "05"
                // becomes "0", while "0.5" is kept.
                if (!temp.substring(1, 2).equals(".")) {
                    mbind.splitAmountLayout.payAmountEdit.setText(charSequence.subSequence(0, 1));
                    mbind.splitAmountLayout.payAmountEdit.setSelection(1);
                    return;
                }
            }
            // An empty field does not update the amounts, so willPayAmount keeps its last value.
            if (charSequence.length() > 0) {
                setPayPrice();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Linear scan that returns the first route whose name equals payType, or null when no route
     * matches.
     */
    private PaymentRoutesBean isPay(List<PaymentRoutesBean> pays, String payType) {
        for (PaymentRoutesBean pay : pays) {
            if (pay.getName().equals(payType)) {
                return pay;
            }
        }
        return null;
    }
}
