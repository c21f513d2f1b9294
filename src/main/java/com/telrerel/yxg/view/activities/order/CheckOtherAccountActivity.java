/*
 * Records a transfer into one of the company's Alipay or WeChat accounts as a transaction on an
 * order, either as a new entry (isEdit false, with the chosen account passed as a
 * BankInfoBean.TransAccountsBean) or as an edit of an existing TransactionBean. initView reads the
 * Intent extras, builds the date-time picker, prefills the fields and hints, and subscribes to
 * both result LiveData of OrderViewModel2. The save button stays disabled until TextViewCheckUtil
 * reports the four inputs filled. saveEt then builds a CreateTransBean and calls
 * createTransChecked or createTrans depending on isEdit. When either observed LiveData emits a
 * non-null OrderNewInfoBean, the record screen opens with it and this screen and the earlier
 * payment screens are finished.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.telrerel.yxg.callback.DeleteTranCallback;
import com.telrerel.yxg.callback.ToggleCallback;
import com.telrerel.yxg.databinding.ActivityCheckOtherAccountBinding;
import com.telrerel.yxg.module.bean.BankInfoBean;
import com.telrerel.yxg.module.bean.CreateTransBean;
import com.telrerel.yxg.module.bean.OrderNewInfoBean;
import com.telrerel.yxg.module.bean.TransactionBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.TextViewCheckUtil;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.viewmodel.OrderViewModel2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 复核 支付宝、微信账户
 */
public class CheckOtherAccountActivity extends BaseActivity<ActivityCheckOtherAccountBinding> implements DeleteTranCallback
{
    /**
     * Serves both submit paths and both result LiveData; this activity registers itself on it as
     * the DeleteTranCallback listener.
     */
    private OrderViewModel2 transModel;
    /**
     * Account picked on the account list; only read from the Intent when isEdit is false, so it
     * stays null in edit mode.
     */
    private BankInfoBean.TransAccountsBean accountsBean;
    /**
     * Decides which type the "serializable" extra holds, which values fill the request and which
     * view model call submits it.
     */
    private boolean isEdit;
    private String orderNo;
    /**
     * Built once in initTimePicker; dataTv shows it and the Finish button writes its selection
     * into etPayTime.
     */
    private TimePickerView pvTime;
    /**
     * Account short name from the launching screen, substituted into the title bar text.
     */
    private String title;
    /**
     * Transaction being edited; only set when isEdit is true, and its crm_pay_code chooses the
     * hint wording.
     */
    private TransactionBean transactionBean;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_check_other_account;
    }

    @Override
    protected void initView(ActivityCheckOtherAccountBinding binding)
    {
        transModel = new ViewModelProvider(this).get(OrderViewModel2.class);
        transModel.setTranListener(this);
        initTimePicker();
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        orderNo = getIntent().getStringExtra("orderNo");
        // The same extra key carries a different class in each mode, so the cast must match the
        // isEdit flag or it throws ClassCastException.
        if (isEdit)
        {
            transactionBean = (TransactionBean) getIntent().getSerializableExtra("serializable");
        } else
        {
            accountsBean = (BankInfoBean.TransAccountsBean) getIntent().getSerializableExtra("serializable");
        }
        title = getIntent().getStringExtra("title");
        initTitleBar();
        // Must run after both beans are read: it prefills from transactionBean when present,
        // otherwise only sets hints from accountsBean.
        setChangeInfo();
        // Both submit paths report through LiveData; this observer and the next one handle a
        // success the same way.
        transModel.getOrderResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o)
            {
                openRecord((OrderNewInfoBean) o);
            }

            public void openRecord(OrderNewInfoBean orderBean)
            {
                // A null value leaves this screen open with the form unchanged.
                if (orderBean != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serializable", orderBean);
                    startActivity(new Intent(CheckOtherAccountActivity.this, CheckAccountRecordActivity.class).putExtras(bundle));
                    // After starting the record screen, this screen and the earlier payment-flow
                    // screens tracked by ActivityStack are finished so they are no longer on the
                    // back stack.
                    finish();
                    ActivityStack.finishActivity(OrderPayActivity.class);
                    ActivityStack.finishActivity(AllPayActivity.class);
                    ActivityStack.finishActivity(SplitPayActivity.class);
                    ActivityStack.finishActivity(CompanyAccountActivity.class);
                    ActivityStack.finishActivity(CheckAccountRecordActivity.class);
                }
            }
        });

        // Second result stream, handled identically, so whichever call reports success lands on
        // the same record screen.
        transModel.getPayOrderResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o)
            {
                openRecord((OrderNewInfoBean) o);
            }

            public void openRecord(OrderNewInfoBean orderBean)
            {
                if (orderBean != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serializable", orderBean);
                    startActivity(new Intent(CheckOtherAccountActivity.this, CheckAccountRecordActivity.class).putExtras(bundle));
                    finish();
                    ActivityStack.finishActivity(OrderPayActivity.class);
                    ActivityStack.finishActivity(AllPayActivity.class);
                    ActivityStack.finishActivity(SplitPayActivity.class);
                    ActivityStack.finishActivity(CompanyAccountActivity.class);
                    ActivityStack.finishActivity(CheckAccountRecordActivity.class);
                }
            }
        });


        // Starts disabled; the callback below flips it as the pay time, trade number, account and
        // amount fields change.
        mbind.tvSave.setEnabled(false);
        TextViewCheckUtil.textChangeListener textChangeListener = new TextViewCheckUtil.textChangeListener(mbind.tvSave);
        textChangeListener.addAllEditText(mbind.etPayTime, mbind.etTradeNo, mbind.etPayAccount, mbind.etAmount);
        // The callback is registered through a static method of TextViewCheckUtil rather than on
        // the listener instance; a true flag enables save with the theme colour, false greys it
        // out and disables it.
        TextViewCheckUtil.setChangeListener(new ToggleCallback() {
            @Override
            public void onToggle(boolean isClose)
            {
                if (isClose)
                {
                    mbind.tvSave.setEnabled(true);
                    mbind.tvSave.setBackgroundResource(R.color.color_main_theme);
                } else
                {
                    mbind.tvSave.setBackgroundResource(R.color.color_unable_bg);
                    mbind.tvSave.setEnabled(false);
                }
            }
        });
        // Cursors are turned back on when touched because dataTv hides all three while the picker
        // is open; returning false lets the EditText still take focus and handle the touch.
        mbind.etTradeNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    mbind.etTradeNo.setCursorVisible(true);
                }
                return false;
            }
        });
        mbind.etPayAccount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    mbind.etPayAccount.setCursorVisible(true);
                }
                return false;
            }
        });
        mbind.etAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    mbind.etAmount.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    /**
     * Configures a bottom-sheet style picker limited to the last ten years up to the moment it is
     * built; a confirmed selection is written to etPayTime through TimeHandleUtils.toYMDHM.
     */
    private void initTimePicker()
    {
        /* 设置时间范围 */
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Lower bound is the current moment minus ten years; the upper bound is the moment of
        // creation, so later times cannot be picked while this screen stays open.
        startDate.add(Calendar.YEAR, -10);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                mbind.etPayTime.setText(TimeHandleUtils.toYMDHM(date));
            }
        }).setDate(selectedDate).setRangeDate(startDate, selectedDate).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v)
            {

                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // returnData delivers the wheel values to onTimeSelect before the dialog
                        // closes; Cancel only dismisses, leaving etPayTime as it was.
                        pvTime.returnData();
                        pvTime.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        pvTime.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }).setContentTextSize(18).setType(new boolean[]{true, true, true, true, true, false}).build();
        Dialog mTimePickerDialog = pvTime.getDialog();
        // Only when the picker has a dialog: its container is stretched full width and anchored to
        // the bottom, with a slide animation.
        if (mTimePickerDialog != null)
        {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mTimePickerDialog.getWindow();
            if (dialogWindow != null)
            {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);//底部显示
                // A light dim keeps the form behind the picker readable.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }


    /**
     * In edit mode each stored value is copied only when non-empty, so blank fields keep their
     * hints; the amount goes through DataHandleUtils.formatTwo and the paid time through toYMDHM.
     */
    private void setChangeInfo()
    {
        if (transactionBean != null)
        {
            if (!CollectionUtils.isEmpty(transactionBean.getTrade_no()))
            {
                mbind.etTradeNo.setText(transactionBean.getTrade_no());
            }
            if (!CollectionUtils.isEmpty(transactionBean.getAlipay_id()))
            {
                mbind.etPayAccount.setText(transactionBean.getAlipay_id());
            }
            if (!CollectionUtils.isEmpty(transactionBean.getAmount()))
            {
                mbind.etAmount.setText(DataHandleUtils.formatTwo(transactionBean.getAmount()));
            }
            if (!CollectionUtils.isEmpty(transactionBean.getPaid_time()))
            {
                mbind.etPayTime.setText(TimeHandleUtils.toYMDHM(transactionBean.getPaid_time()));
            }
            setHintText(transactionBean.getCrm_pay_code());
        } else if (accountsBean != null)
        {
            setHintText(accountsBean.getShort_code());
        }
    }

    /**
     * Only the exact code "ali_pay" gets Alipay wording; every other code, including "weixin_pay",
     * gets WeChat wording.
     */
    private void setHintText(String type)
    {
        if (type.equals("ali_pay"))
        {
            mbind.etTradeNo.setHint("请粘贴/输入支付宝订单号");
            mbind.etPayAccount.setHint("请输入转账的支付宝账户");
        } else
        {
            mbind.etTradeNo.setHint("请粘贴/输入微信订单号");
            mbind.etPayAccount.setHint("请输入转账的微信账户");
        }
    }

    @Override
    public void deleteTran(int position, double amount)
    {

    }

    /**
     * Hides the soft keyboard first so it does not cover the bottom picker, then hides the three
     * text cursors while the picker is shown.
     */
    public void dataTv(View view)
    {
        KeyboardUtils.hideSoftInput5(this);
        if (pvTime != null)
        {
            pvTime.show();
            mbind.etTradeNo.setCursorVisible(false);
            mbind.etPayAccount.setCursorVisible(false);
            mbind.etAmount.setCursorVisible(false);
        }
    }

    /**
     * A repeated click reported by TwoClickUtil is dropped, so a fast double tap does not send the
     * request twice.
     */
    public void saveEt(View view)
    {
        if (TwoClickUtil.isContinueClick())
        {
            return;
        }
        createTrans();
    }

    /**
     * Re-checks the four trimmed fields before building the request; an empty field shows the
     * incomplete-information toast and nothing is sent.
     */
    private void createTrans()
    {
        if (CollectionUtils.isEmpty(mbind.etTradeNo.getText().toString().trim())
        || CollectionUtils.isEmpty(mbind.etPayAccount.getText().toString().trim())
        || CollectionUtils.isEmpty(mbind.etAmount.getText().toString().trim())
        || CollectionUtils.isEmpty(mbind.etPayTime.getText().toString().trim()))
        {
            ToastUtils.showToast("请将信息填写完整");
            return;
        }
        CreateTransBean transBean = new CreateTransBean();
        transBean.setOrder_no(orderNo);
        double amount;
        try
        {
            // An amount that does not parse as a double, such as "1.2.3", gets the same toast and
            // stops here.
            amount = Double.parseDouble(mbind.etAmount.getText().toString().trim());
        } catch (NumberFormatException e)
        {
            ToastUtils.showToast("请将信息填写完整");
            return;
        }
        // Locale.US keeps a dot as the decimal separator on any device; for example 12.5 is sent
        // as "12.50" and 7 as "7.00".
        transBean.setAmount(String.valueOf(String.format(Locale.US, "%.2f", amount)));
        // Sent exactly as the picker wrote it with toYMDHM.
        transBean.setPaid_time(mbind.etPayTime.getText().toString().trim());
        transBean.setAlipay_id(mbind.etPayAccount.getText().toString().trim());
        transBean.setTrade_no(mbind.etTradeNo.getText().toString().trim());
        // Edit mode copies the payment identity, including payment_id, from the existing
        // transaction; new mode takes code, name, account and address from the chosen account and
        // sets no payment_id.
        if (isEdit)
        {
            if (transactionBean != null)
            {
                transBean.setCrm_pay_code(transactionBean.getCrm_pay_code());
                transBean.setPayment_way(transactionBean.getPayment_way());
                transBean.setHz_bank_account(transactionBean.getHz_bank_account());
                transBean.setHz_bank_address(transactionBean.getHz_bank_address());
                transBean.setPayment_id(transactionBean.getPayment_id());
            }
        } else
        {
            if (accountsBean != null)
            {
                transBean.setCrm_pay_code(accountsBean.getShort_code());
                transBean.setPayment_way(accountsBean.getShort_name());
                transBean.setHz_bank_account(accountsBean.getBank_account());
                transBean.setHz_bank_address(accountsBean.getBank_address());
            }
        }
        // The result comes back asynchronously through the LiveData observed in initView, not from
        // these calls.
        if (isEdit)
        {
            transModel.createTransChecked(transBean);
        } else
        {
            transModel.createTrans(transBean);
        }
    }

    private void initTitleBar()
    {
        // The str_payee_acc resource is used as a format string with the account title substituted
        // into it.
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle(String.format(getApplicationContext().getString(R.string.str_payee_acc), title)).setLeftClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initStatusBar()
    {
        super.initStatusBar();
        // Dark status bar text and navigation icons; the top layout is offset below the status
        // bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBarMarginTop(mbind.topLayout).init();
    }
}
