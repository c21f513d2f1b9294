/*
 * Runs after login to settle which xueguan record the user works under, then loads feature
 * permissions and closes itself. initView picks a source: in debug it fetches the record for a
 * fixed code; otherwise it shows a stored start-page logo as a splash and either refetches the
 * stored record or loads the whole list. Every chosen record goes through saveXueGuanInfo, which
 * loads categories; their observer resets FeaturePermissions, may open the password update screen,
 * and stores the record. The isFinish flag, shared by the splash timer and that observer, lets
 * whichever runs second close the activity.
 */
package com.telrerel.yxg.view.activities.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.fly.verify.FlyVerify;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.FeatureFlags;
import com.telrerel.yxg.databinding.ActivitySelectXueguanBinding;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.adapter.person.SelectXueGuanAdapter;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.viewmodel.permission.PermissionViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;

/**
 * @功能 选择学管师信息
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class SelectXueGuanActivity extends BaseActivity<ActivitySelectXueguanBinding> {

    /**
     * Extra key for the client token; the phone number and where values use the literal keys
     * "phoneNumber" and "where", which initView reads back.
     */
    public static final String BUNDLE_CLIENT_TOKEN = "BUNDLE_CLIENT_TOKEN";

    private LoginViewModel viewModel;
    private PermissionViewModel examineConfigViewModel;
    private XueGuanBean.XueguanListBean item;
    private SelectXueGuanAdapter adapter;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;
    /**
     * Set by whichever of the splash timer and the categories observer runs first; the one that
     * then finds it true calls finish().
     */
    private volatile boolean isFinish;

    private String opCode;
    private String opToken;
    private String operator;
    private String clientToken;
    private String phoneNumber;
    private int where;

    public static final String BUNDLE_OPCODE = "BUNDLE_OPCODE";
    public static final String BUNDLE_OPTOKEN = "BUNDLE_OPTOKEN";
    public static final String BUNDLE_OPERATOR = "BUNDLE_OPERATOR";

    /**
     * Opens the screen without login extras, so opCode, opToken, operator, clientToken and
     * phoneNumber read back as null and where as 0; FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context start it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectXueGuanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Carries the login values into initView; they are only passed on again when the session asks
     * for a password change and where equals 5.
     */
    public static void start(Context context, String opCode, String opToken, String operator, String clientToken, String phoneNumber, int where) {
        Intent intent = new Intent(context, SelectXueGuanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_OPCODE, opCode);
        bundle.putString(BUNDLE_OPTOKEN, opToken);
        bundle.putString(BUNDLE_OPERATOR, operator);
        bundle.putString(BUNDLE_CLIENT_TOKEN, clientToken);
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putInt("where", where);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the screen opens with no entry animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_xueguan;
    }

    @Override
    protected void initView(ActivitySelectXueguanBinding mDataBind) {
        //关闭加载框和授权页
        LoadingDialog.dismiss();
        FlyVerify.finishOAuthPage();

        // The same LoginViewModel serves the fetches below and the session refresh in the
        // categories observer.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        opCode = getIntent().getStringExtra(BUNDLE_OPCODE);
        operator = getIntent().getStringExtra(BUNDLE_OPERATOR);
        opToken = getIntent().getStringExtra(BUNDLE_OPTOKEN);
        clientToken = getIntent().getStringExtra(BUNDLE_CLIENT_TOKEN);
        where = getIntent().getIntExtra("where", 0);
        phoneNumber = getIntent().getStringExtra("phoneNumber");

        // Both branches fill the same teacher list.
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectXueGuanAdapter();

        mbind.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped record from the adapter field rather than the callback
                // parameter, marks it selected, then starts the permission load for it.
                XueGuanBean.XueguanListBean item = (XueGuanBean.XueguanListBean) SelectXueGuanActivity.this.adapter.getItem(position);
                SelectXueGuanActivity.this.adapter.selectPosition(position);
                SelectXueGuanActivity.this.saveXueGuanInfo(item);
            }
        });

        //去除闪屏直接进主页
        if (FeatureFlags.debugEnabled) {
            // In debug the splash is skipped and the record for the fixed code "yxg_basic" is
            // fetched; an empty returned code is filled with that same value before saving.
            mbind.splashView.setVisibility(View.GONE);
            mbind.statusView.showLoading();
            viewModel.getXueGuanInfo("yxg_basic", mbind.statusView).observe(this, new Observer<XueGuanBean.XueguanListBean>() {

                @Override
                public void onChanged(XueGuanBean.XueguanListBean bean) {
                    handleSelectedXueGuan(bean);
                }

                public void handleSelectedXueGuan(XueGuanBean.XueguanListBean bean) {
                    if (TextUtils.isEmpty(bean.getXueguan_code())) {
                        bean.setXueguan_code("yxg_basic");
                    }
                    saveXueGuanInfo(bean);
                }
            });
        } else {
            // A stored record with a start-page logo keeps the logo up for 1500 ms. Example: if
            // categories arrive at 800 ms the observer only sets isFinish, and the timer at 1500
            // ms hides the splash and finishes; if they arrive at 2000 ms the timer sets the flag
            // and the observer finishes.
            if (UserConfig.getInstance().getXueGuanInfo() != null && !TextUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo().getStart_page_logo())) {
                GlideUtils.loadImageView(this, UserConfig.getInstance().getXueGuanInfo().getStart_page_logo(), mbind.logoImage, 0);
                AppContextHolder.getMainHandler().postDelayed(() -> {
                    mbind.splashView.setVisibility(View.GONE);
                    if (isFinish) {
                        finish();
                    } else {
                        isFinish = true;
                    }
                }, 1500);
            } else {
                // No logo, so the flag is set at once and the categories observer finishes as soon
                // as it runs.
                mbind.splashView.setVisibility(View.GONE);
                isFinish = true;
            }

            // A stored record is fetched again by its code; otherwise the full list is loaded and
            // handled by setXueGuanListData.
            if (UserConfig.getInstance().getXueGuanInfo() != null) {
                viewModel.getXueGuanInfo(UserConfig.getInstance().getXueGuanCode(), mbind.statusView)
                        .observe(this, new Observer<XueGuanBean.XueguanListBean>() {
                            @Override
                            public void onChanged(XueGuanBean.XueguanListBean bean) {
                                handleSelectedXueGuan(bean);
                            }

                            public void handleSelectedXueGuan(XueGuanBean.XueguanListBean bean) {
                                if (TextUtils.isEmpty(bean.getXueguan_code())) {
                                    bean.setXueguan_code("yxg_basic");
                                }
                                saveXueGuanInfo(bean);
                            }
                        });
            } else {
                viewModel.getXueGuanList(mbind.statusView).observe(this, xueguanObserver);
            }
        }
        // Retry reloads the list; saveXueGuanInfo later swaps this listener so a retry reloads
        // categories instead.
        mbind.statusView.setOnRetryGetDataListener(() -> viewModel.getXueGuanList(mbind.statusView).observe(SelectXueGuanActivity.this, xueguanObserver));

    }

    /**
     * 保存学管信息
     */
    private void saveXueGuanInfo(XueGuanBean.XueguanListBean item) {
        // Kept so the categories observer can store this record once permissions arrive.
        this.item = item;
        // ViewModelProvider returns the same PermissionViewModel for this activity on each call,
        // and the observer is attached before loadCategories so it receives the result.
        examineConfigViewModel = new ViewModelProvider(this).get(PermissionViewModel.class);
        examineConfigViewModel.getCategories().observe(this, examineConfigBeanObserver);
        mbind.statusView.setOnRetryGetDataListener(() ->
                examineConfigViewModel.loadCategories(mbind.statusView));
        examineConfigViewModel.loadCategories(mbind.statusView);
    }

    Observer<List<XueGuanBean.XueguanListBean>> xueguanObserver = new Observer<List<XueGuanBean.XueguanListBean>>() {
        @Override
        public void onChanged(List<XueGuanBean.XueguanListBean> xueGuanBeans) {
            handleXueGuanList(xueGuanBeans);
        }

        public void handleXueGuanList(List<XueGuanBean.XueguanListBean> xueGuanBeans) {
            setXueGuanListData(xueGuanBeans);
        }
    };


    Observer<List<String>> examineConfigBeanObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> configs) {
            handleExamineConfig(configs);
        }

        public void handleExamineConfig(List<String> configs) {
            // Clears the old features before setting the new list so none from an earlier record
            // stay enabled.
            FeaturePermissions.clearFeatures();
            FeaturePermissions.setEnabledFeatures(configs);
            //刷新用户信息
            viewModel.getLoginSession().setValue(UserConfig.getInstance().getLoginSession());

            //需要修改登录密码
            if (UserConfig.getInstance().getLoginSession().getAction() == 2) {
                // Action 2 opens the password update screen: when where is 5 the original login
                // extras are passed on, otherwise the stored session token, device code and user
                // code with 3.
                if (where == 5) {
                    UpdataLoginPwdActivity.start(SelectXueGuanActivity.this, opCode, opToken, operator,
                            clientToken, phoneNumber, where);
                } else {
                    UpdataLoginPwdActivity.start(SelectXueGuanActivity.this, UserConfig.getInstance().sessionToken,
                            UserConfig.getInstance().deviceCode, UserConfig.getInstance().userCode, 3);
                }
            }
            // finish() only schedules the close, so the record is still saved by the line after
            // this block.
            if (FeatureFlags.debugEnabled) {
                finish();
            } else {
                //判断闪屏是否已经结束
                if (isFinish) {
                    finish();
                } else {
                    isFinish = true;
                }
            }
            UserConfig.getInstance().saveXueGuanInfo(item);
        }
    };


    private void setXueGuanListData(List<XueGuanBean.XueguanListBean> xueGuanBeans) {

        // Without a login session the user is logged out and sent to the login screen before the
        // list is used.
        if (StringUtils.isEmpty(UserConfig.getInstance().getLoginSession())) {
            UserConfig.getInstance().logout();
            UserConfig.getInstance().navigateToLogin(this);
            finish();
            return;
        }
        //1个老师的情况 直接进入
        if (xueGuanBeans.size() == 1
                || (UserConfig.getInstance().getLoginSession().getAction() == 2 && !xueGuanBeans.isEmpty())) {
            // A single record, or any non-empty list when the session action is 2, takes the first
            // record directly; an empty list falls through to the picker.
            saveXueGuanInfo(xueGuanBeans.get(0));
        } else {
            //引流登录上次记录的老师 如果没有记录那就去请选择
            if (!(UserConfig.getInstance().getXueGuanInfo() == null)) {
                // Example: with three records and a stored code matching the second, the second is
                // saved and the picker never shows; with no match the loop ends and the list is
                // shown.
                for (XueGuanBean.XueguanListBean bean : xueGuanBeans) {
                    if (bean.getXueguan_code().equals(UserConfig.getInstance().getXueGuanInfo().getXueguan_code())) {
                        saveXueGuanInfo(bean);
                        return;
                    }
                }
            }

            // Shows the guide and empty text and fills the list; the choice then arrives through
            // the item click listener.
            mbind.guideLayout.setVisibility(View.VISIBLE);
            mbind.emptyText.setVisibility(View.VISIBLE);
            adapter.setNewData(xueGuanBeans);
        }

    }


    @Override
    public void onBackPressed() {
        exitApp();
    }

    private void exitApp() {
        // Example: a press at time t shows the toast and records t; another press at t+1500 ms is
        // within 2000 ms and exits the app, while one at t+2500 ms shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(getString(R.string.str_exit_tips));
            exitTime = System.currentTimeMillis();
        } else {
            ActivityStack.exitApp();
        }
    }
}
