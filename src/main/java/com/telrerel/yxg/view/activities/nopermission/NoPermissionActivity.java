/*
 * Shows a screen telling the user a service is not open to them, with a back button and an entry
 * to a customer chat. The static start method packs a title and a jump bean into the intent.
 * initView reads both back before initTitleBar runs, because the title shown depends on them.
 */
package com.telrerel.yxg.view.activities.nopermission;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.TitleBarBaseBinding;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 无权限服务页面
 *
 */
public class NoPermissionActivity extends BaseActivity<TitleBarBaseBinding> {

    /**
     * Replaced in initView by the intent extra, which is null when the caller supplied none.
     */
    private String title = "无权限";
    private int height;
    public static final String NO_TITLE = "no_title";
    public static final String NO_TITLE_BEAN = "no_title_bean";

    /**
     * The bean is read back with getSerializableExtra in initView, so it travels as a Serializable
     * extra.
     */
    public static void start(Context context, String title, CommonJumpBean bean) {
        Intent starter = new Intent(context, NoPermissionActivity.class);
        starter.putExtra(NO_TITLE, title);
        starter.putExtra(NO_TITLE_BEAN, bean);
        context.startActivity(starter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_permission;
    }

    private CommonJumpBean dataBean;

    @Override
    protected void initView(TitleBarBaseBinding bind) {
        this.title = getIntent().getStringExtra(NO_TITLE);
        this.dataBean = (CommonJumpBean) getIntent().getSerializableExtra(NO_TITLE_BEAN);
        initTitleBar();
    }

    private void initTitleBar() {
        // The fallback applies only to an empty title, not a null one. For example, a title of ""
        // with categoryName "基金" shows "基金", while a null title stays null.
        if (title != null && title.equals("")) {
            //如果没有传入标题的话从跳转参数里面去找是否有categoryName
            if (dataBean != null && dataBean.getCategoryName() != null) {
                title = dataBean.getCategoryName();
            }
        }
        mbind.titleBar
                .setLeftImage(R.mipmap.ic_back)
                .setTitle(title)
                .setLeftClickListener(view -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
    }

    @Override
    protected void initStatusBar() {
        // titleBar(...) makes ImmersionBar offset the title bar by the status bar height so it is
        // not drawn under it.
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Takes a View so it can act as a click handler, and opens the private work chat with the
     * fixed arguments -1, null and 10.
     */
    public void onClickCustomer(View view) {

        PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null, 10);
    }
}
