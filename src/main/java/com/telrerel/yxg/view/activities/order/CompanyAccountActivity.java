/*
 * Lists the company's receiving accounts for an order, loaded through PaymentAccountViewModel and
 * shown in a RecyclerView by CompanyAccountAdapter. The showMore extra picks the title and list
 * caption and is handed to the adapter. Tapping an account opens CheckOtherAccountActivity for the
 * ali_pay and weixin_pay codes and CheckBankAccountActivity for any other code, passing orderNo,
 * the account and isEdit false. The copy action opens a dialog whose three actions copy the
 * company name, account number or bank address to the clipboard.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.TripleStateCallback;
import com.telrerel.yxg.databinding.ActivityCompanyAccountBinding;
import com.telrerel.yxg.module.bean.BankInfoBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.adapter.area.CompanyAccountAdapter;
import com.telrerel.yxg.viewmodel.PaymentAccountViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * @Description: 我司所有的收款账户列表
 */
public class CompanyAccountActivity extends BaseActivity<ActivityCompanyAccountBinding>
{
    /**
     * Loads the account list for orderNo and exposes it as LiveData observed in getBankList.
     */
    private PaymentAccountViewModel bankInfoModel;
    private CompanyAccountAdapter companyAccountAdapter;
    /**
     * From the Intent; switches title and caption text and is passed to the adapter.
     */
    private boolean showMore;
    private String orderNo;
    private String title;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_company_account;
    }

    @Override
    protected void initView(ActivityCompanyAccountBinding binding)
    {
        bankInfoModel = new ViewModelProvider(this).get(PaymentAccountViewModel.class);
        showMore = getIntent().getBooleanExtra("showMore", false);
        // The title must be chosen before initTitleBar, which reads the field.
        if (showMore)
        {
            title = getResources().getString(R.string.str_record_check_account_info);
            mbind.tvListTag.setText(R.string.str_company_account_list_tag2);
        } else
        {
            title = getResources().getString(R.string.str_company_account);
            mbind.tvListTag.setText(R.string.str_company_account_list_tag1);
        }
        initTitleBar();
        // Read before getBankList, which loads with it; the click handler reads it again when
        // forwarding it.
        orderNo = getIntent().getStringExtra("orderNo");
        initRecycler();
        getBankList();
    }

    private void initRecycler()
    {
        mbind.rvAccounts.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        companyAccountAdapter = new CompanyAccountAdapter(this, showMore);
        mbind.rvAccounts.setAdapter(companyAccountAdapter);

        companyAccountAdapter.setOnCopyListener(new CompanyAccountAdapter.OnCopyListener() {
            @Override
            public void onCopy(BankInfoBean.TransAccountsBean bean)
            {
                showCopyDialog(bean);
            }
        });

        companyAccountAdapter.setOnItemClickListener(new CompanyAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BankInfoBean.TransAccountsBean accountsBean)
            {
                if (accountsBean == null)
                {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", false);
                bundle.putString("orderNo", orderNo);
                bundle.putString("title", accountsBean.getShort_name());
                bundle.putSerializable("serializable", accountsBean);
                // Only these two exact codes open the Alipay/WeChat form; every other code,
                // including unknown ones, opens the bank form.
                if (accountsBean.getShort_code().equals("ali_pay") || accountsBean.getShort_code().equals("weixin_pay"))
                {
                    startActivity(new Intent(CompanyAccountActivity.this, CheckOtherAccountActivity.class).putExtras(bundle));

                } else
                {
                    startActivity(new Intent(CompanyAccountActivity.this, CheckBankAccountActivity.class).putExtras(bundle));
                }
            }
        });
    }

    private void showCopyDialog(BankInfoBean.TransAccountsBean accountsBean)
    {
        // The flag is true for every code other than ali_pay and weixin_pay; the three callback
        // methods serve as the dialog's three copy actions, and an empty value copies nothing.
        DialogUtils.showCopyDialog(this, !(accountsBean.getShort_code().equals("ali_pay") || accountsBean.getShort_code().equals("weixin_pay")), new TripleStateCallback() {
            @Override
            public void onStart()
            {
                if (!CollectionUtils.isEmpty(accountsBean.getCompany_name()))
                {
                    Tool.copyToClipboard(getApplicationContext(), accountsBean.getCompany_name());
                }
            }

            @Override
            public void onPause()
            {
                if (!CollectionUtils.isEmpty(accountsBean.getBank_account()))
                {
                    Tool.copyToClipboard(getApplicationContext(), accountsBean.getBank_account());
                }
            }

            @Override
            public void onStop()
            {
                if (!CollectionUtils.isEmpty(accountsBean.getBank_address()))
                {
                    Tool.copyToClipboard(getApplicationContext(), accountsBean.getBank_address());
                }
            }
        });
    }

    private void getBankList()
    {
        // The load is requested before observing; LiveData hands the latest value to an observer
        // once it becomes active, so a result posted earlier still reaches the adapter.
        bankInfoModel.loadTransAccounts(orderNo);
        bankInfoModel.getTransAccounts().observe(this, new Observer() {
            @Override
            public void onChanged(Object o)
            {
                updateBankList((List<BankInfoBean.TransAccountsBean>) o);
            }

            public void updateBankList(List<BankInfoBean.TransAccountsBean> data)
            {
                // Data is passed on as received, including a null or empty list.
                if (companyAccountAdapter != null)
                {
                    companyAccountAdapter.setData(data);
                }
            }
        });

    }

    private void initTitleBar()
    {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle(title).setLeftClickListener(v -> {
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
