/*
 * Records a payment made to a payee account against an order, either as a new entry or as an edit
 * of an existing transaction, with the data passed in the launching Intent under "serializable".
 * initView reads the extras, fills the form and the payee box, builds the bottom date-time picker
 * and observes two view-model results. The save button stays disabled until the text-change helper
 * reports the four input fields filled. Saving builds a CreateTransBean and calls
 * createTransChecked when editing or createTrans otherwise. A non-null result from either observed
 * LiveData opens CheckAccountRecordActivity with that result, then finishes this screen and asks
 * ActivityStack to finish several payment screens by class.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.ToggleCallback;
import com.telrerel.yxg.callback.TripleStateCallback;
import com.telrerel.yxg.databinding.CheckBankAccountBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.viewmodel.OrderViewModel2;
import com.telrerel.yxg.module.bean.BankInfoBean;
import com.telrerel.yxg.module.bean.CreateTransBean;
import com.telrerel.yxg.module.bean.OrderNewInfoBean;
import com.telrerel.yxg.module.bean.TransactionBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.TextViewCheckUtil;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CheckBankAccountActivity extends BaseActivity<CheckBankAccountBinding> {
    /**
     * Built once in initTimePicker and reused; dataTv checks it for null before showing it.
     */
    private TimePickerView pvTime;
    /**
     * orderNo comes from the Intent and is copied into every CreateTransBean; title_tv is the
     * formatted text for the title bar.
     */
    private String orderNo,title_tv;
    /**
     * Decides which bean type the "serializable" extra is cast to and which view-model call saving
     * makes.
     */
    private boolean isEdit;
    /**
     * initView sets only one of these two, chosen by isEdit, so the other stays null for the life
     * of the screen.
     */
    private TransactionBean transactionBean;
    private BankInfoBean.TransAccountsBean accountsBean;
    private OrderViewModel2 transModel;

    @Override
    protected void initView(CheckBankAccountBinding binding) {
        transModel = new ViewModelProvider(this).get(OrderViewModel2.class);
        // A missing "isEdit" extra means new-entry mode, so the caller must then pass a
        // BankInfoBean.TransAccountsBean.
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        orderNo = getIntent().getStringExtra("orderNo");
        if (isEdit){
            transactionBean = (TransactionBean) getIntent().getSerializableExtra("serializable");
        }else {
            accountsBean = (BankInfoBean.TransAccountsBean) getIntent().getSerializableExtra("serializable");
        }
        String title =getIntent().getStringExtra("title");
        title_tv = String.format(getApplicationContext().getString(R.string.str_payee_acc),title);
        // setBankInfo runs before setChangeInfo; in edit mode accountsBean is null, so the payee
        // box is hidden and only the form fields are prefilled.
        initTitleBar();
        initTimePicker();
        setBankInfo();
        setChangeInfo();
        // Raw Observer, so the value is cast to OrderNewInfoBean; a null value does nothing and
        // the screen stays open.
        transModel.getOrderResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResult((OrderNewInfoBean) o);
            }

            public void handleResult(OrderNewInfoBean orderNewInfoBean) {
                if (orderNewInfoBean!=null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serializable",orderNewInfoBean);
                    startActivity(new Intent(CheckBankAccountActivity.this , CheckAccountRecordActivity.class).putExtras(bundle));
                    // This screen finishes first, then each listed payment screen is finished by
                    // class through ActivityStack.
                    CheckBankAccountActivity.this.finish();
                    ActivityStack.finishActivity(OrderPayActivity.class);
                    ActivityStack.finishActivity(AllPayActivity.class);
                    ActivityStack.finishActivity(SplitPayActivity.class);
                    ActivityStack.finishActivity(CompanyAccountActivity.class);
                    ActivityStack.finishActivity(CheckAccountRecordActivity.class);

                }
            }
        });
        // Same handling as the order result, applied to the pay-order result, so either LiveData
        // can end the flow.
        transModel.getPayOrderResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResult((OrderNewInfoBean) o);
            }

            public void handleResult(OrderNewInfoBean orderNewInfoBean) {
                if (orderNewInfoBean!=null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serializable",orderNewInfoBean);
                    startActivity(new Intent(CheckBankAccountActivity.this , CheckAccountRecordActivity.class).putExtras(bundle));
                    CheckBankAccountActivity.this.finish();
                    ActivityStack.finishActivity(OrderPayActivity.class);
                    ActivityStack.finishActivity(AllPayActivity.class);
                    ActivityStack.finishActivity(SplitPayActivity.class);
                    ActivityStack.finishActivity(CompanyAccountActivity.class);
                    ActivityStack.finishActivity(CheckAccountRecordActivity.class);

                }
            }
        });
        // Starts disabled; only the toggle callback below can enable it.
        mbind.tvSave.setEnabled(false);
        // Watches the bank name, account name, amount and paid-time fields for changes on behalf
        // of the save button.
        new TextViewCheckUtil.textChangeListener(mbind.tvSave).addAllEditText(mbind.etBankName,mbind.etAccountName,mbind.etAmount,mbind.tvPaidTime);
        // true enables the button with the theme colour; false greys it out and disables it, so
        // the colour and enabled state change together.
        TextViewCheckUtil.setChangeListener(new ToggleCallback() {
            @Override
            public void onToggle(boolean isShow) {
                if (isShow){
                    mbind.tvSave.setEnabled(true);
                    mbind.tvSave.setBackgroundResource(R.color.color_main_theme);
                }else {
                    mbind.tvSave.setBackgroundResource(R.color.color_unable_bg);
                    mbind.tvSave.setEnabled(false);
                }
            }
        });
        // dataTv hides the cursors while the picker is open; touching a field shows its cursor
        // again. Returning false leaves the touch unconsumed, so the field still takes focus and
        // opens the keyboard.
        mbind.etAccountName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    mbind.etAccountName.setCursorVisible(true);
                }
                return false;
            }
        });
        mbind.etBankName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    mbind.etBankName.setCursorVisible(true);
                }
                return false;
            }
        });
        mbind.etAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    mbind.etAmount.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    /**
     * Only in edit mode. The paid time goes through toYMDHM, the same formatter the picker uses,
     * so an unchanged value is saved in the same text form it was shown in.
     */
    private void setChangeInfo() {
        if (transactionBean!=null){
            mbind.etBankName.setText(transactionBean.getBank_name());
            mbind.etAccountName.setText(transactionBean.getBank_account_name());
            mbind.etAmount.setText(DataHandleUtils.formatTwo(transactionBean.getAmount()));
            mbind.tvPaidTime.setText(TimeHandleUtils.toYMDHM(transactionBean.getPaid_time()));
        }
    }

    /**
     * With no payee account the whole bank info layout is hidden rather than showing empty text.
     */
    private void setBankInfo() {
        if (accountsBean!=null){
            mbind.tvCompanyName.setText(accountsBean.getCompany_name());
            mbind.tvBankAddress.setText(accountsBean.getBank_address());
            mbind.tvBankAccount.setText(accountsBean.getBank_account());
        }else{
            mbind.bankInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The range runs from ten years ago up to the current moment and the initial selection is now,
     * so a future time cannot be picked.
     */
    private void initTimePicker() {
        //选择器初始时间，也是时间范围的结束时间
        Calendar selectedDate = Calendar.getInstance();
        //选择器时间范围的开始时间
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -10);// 往前10年
        //控制时间范围
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mbind.tvPaidTime.setText(TimeHandleUtils.toYMDHM(date));
            }
        })
                .setDate(selectedDate)
                .setRangeDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        //确认
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the wheels' current value to the
                                // OnTimeSelectListener above, which writes it into tvPaidTime;
                                // Cancel only dismisses, so the field keeps its previous text.
                                pvTime.returnData();
                                pvTime.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                        //取消
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒
                .build();
        // The layout tweaks apply only when the picker has a dialog: the container is stretched to
        // full width at the bottom, with a slide animation and a light 0.1 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null){
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTime.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);
                }
            }
    }

    /**
     * Requires accountsBean and its short code to be non-null. The flag is false only for the
     * "ali_pay" and "weixin_pay" codes. The three callbacks copy company name, bank account and
     * bank address to the clipboard, each skipped when its value is empty.
     */
    private void showCopyDialog() {
        DialogUtils.showCopyDialog(this,
                !(accountsBean.getShort_code().equals("ali_pay") || accountsBean.getShort_code().equals("weixin_pay")),
                new TripleStateCallback() {
                    @Override
                    public void onStart() {
                        if (!CollectionUtils.isEmpty(accountsBean.getCompany_name())){
                            Tool.copyToClipboard(getApplicationContext(), accountsBean.getCompany_name());
                        }
                    }

                    @Override
                    public void onPause() {
                        if (!CollectionUtils.isEmpty(accountsBean.getBank_account())){
                            Tool.copyToClipboard(getApplicationContext(), accountsBean.getBank_account());
                        }
                    }

                    @Override
                    public void onStop() {
                        if (!CollectionUtils.isEmpty(accountsBean.getBank_address())){
                            Tool.copyToClipboard(getApplicationContext(), accountsBean.getBank_address());
                        }
                    }
                });
    }

    /**
     * 更多关联订单按钮
     */
    public void moreRelative(View view) {
        // Toggles the related-orders section; the icon shows fold_icon while it is open and
        // unfold_icon while it is closed.
        if (mbind.moreRelativeLayout.getVisibility()==View.GONE){
            mbind.moreRelativeLayout.setVisibility(View.VISIBLE);
            mbind.ivFold.setImageResource(R.mipmap.fold_icon);
        }else {
            mbind.moreRelativeLayout.setVisibility(View.GONE);
            mbind.ivFold.setImageResource(R.mipmap.unfold_icon);
        }
    }

    /**
     * 日期选择点击回调
     */
    public void dataTv(View view) {
        // The keyboard is hidden first so it does not cover the bottom-anchored picker.
        KeyboardUtils.hideSoftInput5(this);
        if (pvTime!=null){
            pvTime.show();
            mbind.etBankName.setCursorVisible(false);
            mbind.etAccountName.setCursorVisible(false);
            mbind.etAmount.setCursorVisible(false);
        }
    }

    /**
     * 账号信息框点击回调
     */
    public void bankInfoLinear(View view) {
        showCopyDialog();
    }

    /**
     * 保存按钮
     */
    public void saveTv(View view) {
        // The empty branch drops a click that TwoClickUtil reports as a repeat, so a double tap
        // sends only one request.
        if (TwoClickUtil.isContinueClick()){
        }else {
            createTrans();
        }
    }

    /**
     * 创建交易记录
     */
    private void createTrans() {
        // All four trimmed fields must be non-empty, otherwise a toast is shown and nothing is
        // sent.
        if (!CollectionUtils.isEmpty(mbind.etBankName.getText().toString().trim())&&
                !CollectionUtils.isEmpty(mbind.etAccountName.getText().toString().trim())&&
                !CollectionUtils.isEmpty(mbind.etAmount.getText().toString().trim())&&
                !CollectionUtils.isEmpty(mbind.tvPaidTime.getText().toString().trim())){
            CreateTransBean createTransBean = new CreateTransBean();
            createTransBean.setOrder_no(orderNo);
            double v;
            try {
                // Text that is not a number, for example "abc", throws here; the same toast is
                // shown and the method returns before any request.
                v = Double.parseDouble(mbind.etAmount.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.showToast("请将信息填写完整");
                return;
            }
            // The amount is always sent with two decimals, for example "100" becomes "100.00" and
            // "3.5" becomes "3.50". The separator is always a dot.
            String format= String.format(Locale.US, "%.2f",v);
            createTransBean.setAmount(String.valueOf(format));
            // Paid time is sent as the displayed text, in the form produced by toYMDHM.
            createTransBean.setPaid_time(mbind.tvPaidTime.getText().toString().trim());
            createTransBean.setBank_name(mbind.etBankName.getText().toString().trim());
            createTransBean.setBank_account_name(mbind.etAccountName.getText().toString().trim());
            // Edit mode copies the payment identifiers, including payment_id, from the existing
            // transaction; new mode takes them from the payee account and sets no payment_id. If
            // the matching bean is null these fields stay unset.
            if (isEdit){
                if (transactionBean!=null){
                    createTransBean.setCrm_pay_code(transactionBean.getCrm_pay_code());
                    createTransBean.setPayment_way(transactionBean.getPayment_way());
                    createTransBean.setHz_bank_account(transactionBean.getHz_bank_account());
                    createTransBean.setHz_bank_address(transactionBean.getHz_bank_address());
                    createTransBean.setPayment_id(transactionBean.getPayment_id());
                }
            }else {
                if (accountsBean!=null){
                    createTransBean.setCrm_pay_code(accountsBean.getShort_code());
                    createTransBean.setPayment_way(accountsBean.getShort_name());
                    createTransBean.setHz_bank_account(accountsBean.getBank_account());
                    createTransBean.setHz_bank_address(accountsBean.getBank_address());
                }
            }
            // Same bean in both cases; only the view-model call differs between editing and
            // creating.
            if (isEdit){
                transModel.createTransChecked(createTransBean);
            }else {
                transModel.createTrans(createTransBean);
            }
        }else {
            ToastUtils.showToast("请将信息填写完整");
        }
    }

    /*
初始化头布局
 */
    private void initTitleBar() {
        // The back icon only finishes this screen and records the click for tracking.
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(title_tv)
                .setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Dark status-bar and navigation icons, with topView pushed below the status bar by
        // ImmersionBar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.topView)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_bank_account;
    }
}
