/*
 * Binds the user to a xueguan through an invitation code. The confirm button sends the trimmed
 * code to UserCenterViewModel, and the observed getBindXueGuan result decides the outcome. A
 * non-null result is copied into an XueguanListBean and passed to UserConfig.enterMain. A null one
 * shows the bind error toast.
 */
package com.telrerel.yxg.view.activities.person;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.databinding.BindXueguanBinding;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.module.bean.BindXueGuanBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 绑定学馆
 */
public class BindXueGuanActivity extends BaseActivity<BindXueguanBinding> {

    /**
     * Activity-scoped view model, created in initData before the confirm listener that uses it is
     * set.
     */
    private UserCenterViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_xueguan;
    }

    @Override
    protected void initView(BindXueguanBinding viewBinding) {
        // setTitle sets the activity title, which is separate from the text shown in titleBar.
        setTitle("绑定学馆");

        // 标题栏
        initTitleBar();

        // 初始化数据
        initData();
    }

    private void initData() {

        viewModel = new ViewModelProvider(this).get(UserCenterViewModel.class);
        // The observer is attached before any request can be sent, so the first bind result is
        // caught; it is tied to this activity's lifecycle.
        viewModel.getBindXueGuan().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleBindResult((BindXueGuanBean)obj);
            }

            public void handleBindResult(BindXueGuanBean bean) {
                // A null result is treated as a failed bind.
                if (bean != null) {
                    // Copies the name, code and both tab lists into the list-entry type that
                    // enterMain takes.
                    XueGuanBean.XueguanListBean xueguanBean = new XueGuanBean.XueguanListBean();
                    xueguanBean.setName(bean.getXueguanName());
                    xueguanBean.setXueguan_code(bean.getXueguanCode());
                    xueguanBean.setCollection_tab_list(bean.getCollection_tab_list());
                    xueguanBean.setIndex_tab_list(bean.getIndex_tab_list());
                    UserConfig.getInstance().enterMain(BindXueGuanActivity.this,xueguanBean);
                    // The success toast is shown after enterMain has been called.
                    ToastUtils.showCenterToast(getString(R.string.str_bind_xueguan_success));
                }else {
                    ToastUtils.showCenterToast(getString(R.string.str_bind_xueguan_error));
                }
            }
        });
        mbind.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check and the request both use the trimmed code.
                if (StringUtils.isEmpty(mbind.etInviteCode.getText().toString().trim())) {
                    ToastUtils.showCenterToast(getString(R.string.str_invite_code_tips));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Only a non-empty code reaches the click tracker and the bind request; an empty
                // one shows str_invite_code_tips instead.
                ViewClickTracker.getInstance().trackViewClick(view, "绑定学馆", "确定绑定");
                viewModel.bindXueGuanByRegCode(mbind.etInviteCode.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initTitleBar() {
        // The title bar is handed to the base class through setTitleBar before its image, text and
        // back action are set.
        setTitleBar(mbind.titleBar);
        mbind.titleBar.setLeftImage(R.mipmap.ic_back)
                .setTitleText(getString(R.string.str_person_center_bind_xueguan))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

    }
}
