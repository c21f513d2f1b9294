/*
 * Shows an order's registered transfer records and payment totals, letting the user edit or delete
 * each record, add another transfer, or submit the records. Order info arrives as a serializable
 * extra; refreshPage stores it, fills the amount labels and loads the transaction list into
 * CheckAccountAdapter through OrderViewModel2. A deletion is sent through OrderViewModel2 and
 * comes back through deleteTran, which adjusts the local paid total. Submitting fetches a second
 * order number and asks CreateOrderViewModel to poll status, and onSuccessInfo then refreshes in
 * place or navigates onward through OrderNavigator.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.DeleteTranCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.callback.TwoStateCallbackAlt;
import com.telrerel.yxg.databinding.CheckAccountRecordBinding;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.TransactionBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.view.adapter.area.CheckAccountAdapter;
import com.telrerel.yxg.view.detail.OrderNavigator;
import com.telrerel.yxg.viewmodel.CreateOrderViewModel;
import com.telrerel.yxg.viewmodel.OrderViewModel2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/*
 * 查账记录
 */
public class CheckAccountRecordActivity extends BaseActivity<CheckAccountRecordBinding> implements DeleteTranCallback, OrderInfoCallback {

    /**
     * Header amount labels, looked up in initHead; setPriceData and deleteTran write to them.
     */
    private TextView unpaid_amount_tv;
    private TextView have_transfer_tv;

    private OrderViewModel2 transModel;
    private CreateOrderViewModel orderModel;        //生成订单model
    private OrderInfoBean orderInfoBean;
    /**
     * Running paid total: set from getPaid_price in setPriceData and reduced in deleteTran; it
     * drives the continue button and the back action.
     */
    private double trasPrice;
    private CheckAccountAdapter checkAccountListAdapter;

    @Override
    protected void initView(CheckAccountRecordBinding bind) {
        transModel = new ViewModelProvider(this).get(OrderViewModel2.class);
        // Registers this activity so deletions are reported to deleteTran.
        transModel.setTranListener(this);
        orderModel = new ViewModelProvider(this).get(CreateOrderViewModel.class);
        // Registers this activity so polled order info arrives in onSuccessInfo.
        orderModel.setOrderInfoCallback(this);
        orderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("serializable");

        initTitleBar();
        initRecycler();
        // initHead must run before refreshPage, since setPriceData writes to the header views it
        // finds.
        initHead();

        refreshPage(orderInfoBean);
    }

    private void initHead() {
        //金额
        unpaid_amount_tv = findViewById(com.telrerel.yxg.prod.R.id.unpaid_amount_tv);
        have_transfer_tv = findViewById(com.telrerel.yxg.prod.R.id.have_transfer_tv);
    }

    private void initRecycler() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        checkAccountListAdapter = new CheckAccountAdapter(this);
        mbind.recyclerView.setAdapter(checkAccountListAdapter);

        checkAccountListAdapter.setOnItemEditListener(new CheckAccountAdapter.OnItemEditListener() {
            @Override
            public void onItemEdit(TransactionBean transaction) {
                if(transaction != null) {
                    // Only non-null items reach the edit dialog.
                    showEditDialog(transaction);
                }
            }
        });
    }

    private void showEditDialog(TransactionBean transaction) {
        // Two-choice dialog: onOpen opens the record for editing, onClose deletes it.
        DialogUtils.showEditDialog(CheckAccountRecordActivity.this, new TwoStateCallbackAlt() {
            @Override
            public void onOpen() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", true);
                bundle.putString("orderNo", orderInfoBean.getOrder_no());
                bundle.putString("title", transaction.getPayment_way());
                bundle.putSerializable("serializable", transaction);
                //如果是线上的，跳转至其他账户
                if(transaction.getCrm_pay_code().equals("ali_pay") || transaction.getCrm_pay_code().equals("weixin_pay")){
                    startActivity(new Intent(CheckAccountRecordActivity.this, CheckOtherAccountActivity.class).putExtras(bundle));
                }else {
                    startActivity(new Intent(CheckAccountRecordActivity.this, CheckBankAccountActivity.class).putExtras(bundle));
                }
            }

            @Override
            public void onClose() {
                deleteTrans(transaction);
            }
        });
    }

    //删除账户card
    private void deleteTrans(TransactionBean transaction) {
        if (transaction == null) {
            return;
        }
        if (orderInfoBean != null){
            // Sends order number, paid amount as text and payment id; the list and totals change
            // only when deleteTran is called back.
            transModel.deleteTrans(orderInfoBean.getOrder_no(), transaction.getPaid_amount().toString(),transaction.getPayment_id());
        }
    }

    /**
     * 刷新页面
     */
    void refreshPage(OrderInfoBean orderInfo){
        // Replaces the stored order so later handlers use the latest info.
        orderInfoBean = orderInfo;
        //设置金额数据
        setPriceData();
        //获取交易流水
        getTrans();
    }

    //获取交易流水
    private void getTrans() {
        transModel.loadTransactions(orderInfoBean.getOrder_no());
        transModel.getTransactions().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleTransactions((List<TransactionBean>) o);
            }

            private void handleTransactions(List<TransactionBean> transactionBeans) {
                // A null list is ignored; otherwise the adapter's list is replaced by
                // setTransactions.
                if (transactionBeans == null) {
                    return;
                }
                if (checkAccountListAdapter != null) {
                    checkAccountListAdapter.setTransactions(transactionBeans);
                }
            }
        });
    }

    //设置金额数据
    private void setPriceData() {
        if(orderInfoBean != null) {
            //已经转账的总金额
            trasPrice = orderInfoBean.getPaid_price().doubleValue();
            // Example: to pay 1000 and paid 1200 gives -200, shown as ¥0 by the clamp below; paid
            // 300 shows ¥700.
            double unpaidPrice = orderInfoBean.getTo_pay_amount().doubleValue() - trasPrice;
            unpaid_amount_tv.setText("¥" + DataHandleUtils.formatTwo(unpaidPrice>0?unpaidPrice:0));
            have_transfer_tv.setText("¥" + DataHandleUtils.formatTwo(trasPrice));

            // The button reads continue transfer until the order reports isHas_paid, then submit.
            if(!orderInfoBean.isHas_paid()) {
                mbind.continueTransferTv.setText(com.telrerel.yxg.prod.R.string.str_continue_transfer);
            }else {
                mbind.continueTransferTv.setText(com.telrerel.yxg.prod.R.string.str_submit);
            }
            // Pay status 60 hides the button; any other status shows it.
            if(orderInfoBean.getPay_status()==60){
                mbind.continueTransferTv.setVisibility(View.GONE);
            }else {
                mbind.continueTransferTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 继续转账
     */
    public void continueTransfer(View view) {
        //继续转账判断如果转账金额大于等于总金额，提示
        if(orderInfoBean != null) {
            // Example: paid 500 of 1000 closes the account screens through ActivityStack and opens
            // CompanyAccountActivity with showMore; paid 1000 or more shows the reminder, whose
            // confirmation calls submitTrans.
            if(trasPrice < orderInfoBean.getTo_pay_amount().doubleValue()){
                ActivityStack.finishActivity(CompanyAccountActivity.class);
                ActivityStack.finishActivity(CheckBankAccountActivity.class);
                ActivityStack.finishActivity(CheckOtherAccountActivity.class);

                Bundle bundle = new Bundle();
                bundle.putBoolean("showMore",true);
                bundle.putString("orderNo",orderInfoBean.getOrder_no());
                startActivity(new Intent(this, CompanyAccountActivity.class).putExtras(bundle));
            }else {
                showInfoReminderDialog();
            }
        }
    }

    //提醒弹窗
    private void showInfoReminderDialog() {
        DialogUtils.showReminderDialog(this, "提示", this.getApplicationContext().getResources().getString(com.telrerel.yxg.prod.R.string.str_transfer_info_tip), new TwoStateCallback() {
            @Override
            public void onOpen() {
                // Confirming submits; dismissing does nothing.
                submitTrans();
            }

            @Override
            public void onClose() {

            }
        });
    }

    //提交转账记录信息
    private void submitTrans(){
        // The request is sent first; removing old observers before observing keeps a single
        // handler across repeated submits.
        transModel.loadBossOrderNo(orderInfoBean.getOrder_no());
        //避免重复提交时重复注册观察者
        transModel.getBossOrderNo().removeObservers(this);
        transModel.getBossOrderNo().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleBossOrderNo((String) o);
            }

            private void handleBossOrderNo(String no) {
                // An empty number is ignored, so no status polling starts.
                if(CollectionUtils.isEmpty(no)){
                    return;
                }
                getOrder(no);
            }
        });
    }

    private void getOrder(String no) {
        // The polled result is delivered to onSuccessInfo through the callback set in initView.
        orderModel.pollOrderStatus(no, 1);
    }

    private void initTitleBar(){
        mbind.titleBar.setLeftIcon(com.telrerel.yxg.prod.R.mipmap.ic_back)
                .setTitle("登记查账信息")
                .setLeftClickListener(v -> {
                    // With nothing paid (trasPrice 0 or less) back opens OrderPayActivity with the
                    // order number before finishing; otherwise it only finishes.
                    if(trasPrice <=0 ){

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderNo", orderInfoBean.getOrder_no());
                        intent.setClass(CheckAccountRecordActivity.this,OrderPayActivity.class);
                        startActivity(intent.putExtras(bundle));

                    }
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    @Override
    protected int getLayoutId() {
        return com.telrerel.yxg.prod.R.layout.activity_check_account_record;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.topLayout)//解决状态栏和布局重叠问题
                .init();
    }

    @Override
    public void deleteTran(int paymentId, double amount) {

        if (checkAccountListAdapter != null) {
            checkAccountListAdapter.removeByPaymentId(paymentId);
        }
        // Adjusted locally without reloading the order. Example: paid 800, delete 300 gives 500;
        // with 1000 to pay, unpaid shows ¥500.
        trasPrice -= amount;
        double unpaidPrice = orderInfoBean.getTo_pay_amount().doubleValue() - trasPrice;
        unpaid_amount_tv.setText("¥" + DataHandleUtils.formatTwo(unpaidPrice>0?unpaidPrice:0));
        have_transfer_tv.setText("¥" + DataHandleUtils.formatTwo(trasPrice));
        // The label only switches back to continue transfer here; it is never set to submit in
        // this method.
        if (trasPrice < orderInfoBean.getTo_pay_amount().doubleValue()) {
            mbind.continueTransferTv.setText(com.telrerel.yxg.prod.R.string.str_continue_transfer);
        }

    }

    @Override
    public void onSuccessInfo(OrderInfoBean infoBean) {

        // Code "TransList" keeps this screen and refreshes it with the new info; any other code
        // hands off to OrderNavigator and finishes.
        if(infoBean.getNavi_code().equals("TransList")){
            refreshPage(infoBean);
        }else{
            OrderNavigator.navigate(this,infoBean.getNavi_code(),infoBean);
            finish();
        }
    }
}
