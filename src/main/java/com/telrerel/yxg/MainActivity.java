/*
 * Hosts the main tab pages in nav_host_fragment. Each page is created by reflection the first time
 * its tab is selected, and later selections hide and show pages in one synchronous transaction.
 * initView wires the nav view and observes the login observable, which toggles the market tab,
 * refreshes badges and forwards the user on biometric_event. It also sends push arrival and click
 * ids through the InboxViewModel to onPushMessage. When logged out it opens login only; otherwise
 * it may open a teacher's home page and then starts SelectXueGuanActivity. The fragments map and
 * currentFragment carry state between showTab calls.
 */
package com.telrerel.yxg;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.ui.navigator.Destination;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.MainActivityBinding;
import com.telrerel.yxg.inbox.viewmodel.InboxViewModel;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.MessageDialogManager;
import com.telrerel.yxg.view.activities.message.MessageCenterActivity;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.web.WebActivity;

import java.util.HashMap;

/**
 * 主页：各 tab 页面（NavigatorConfig 的 main_tabs_config.json / destination.json）放在 nav_host_fragment 里，
 * 切换 tab 时显示选中的页面、隐藏其他页面。应用的栈底页面：未登录时打开登录页，已登录时先进入闪屏/学馆选择页
 * （加载学馆和功能开关），结束后回到主页。各 tab 页面在学馆保存后收到登录通知并加载数据。
 */
public class MainActivity extends PermissionCheckerActivity<MainActivityBinding> {

    /**
     * This is the key passed to setTabVisible to show or hide the market tab according to
     * FeaturePermissions.
     */
    private static final String MARKET_PAGE = "main/tabs/market";

    private InboxViewModel pushModel;
    /**
     * Tab pages keyed by destination id. An entry is added on first selection and never removed,
     * so each page is created at most once per activity instance.
     */
    private final HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * The page on screen now; it is null until the first showTab call, which initTabs makes during
     * initView.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(MainActivityBinding binding) {
        // pushModel is created before the observers below, because the login observer and both
        // push observers call into it.
        pushModel = new ViewModelProvider(this).get(InboxViewModel.class);
        // Tabs are set up before the login check, so the selected page exists even when the
        // activity only opens the login page.
        initTabs();
        // 学馆和功能开关加载完成（学馆保存时发出登录通知）：按功能开关显示市场，刷新消息数
        UserConfig.getInstance().getLoginObservable().observe(this, user -> {
            mbind.navView.setTabVisible(MARKET_PAGE, FeaturePermissions.hasEnabledMarketFeatures());
            pushModel.refreshBadges();
            // 首页据此检查指纹/人脸支持（生物识别引导、退出登录后进入生物识别登录页）
            LiveBus.getInstance().getChannel("biometric_event").setValue(user);
        });
        // 推送到达 / 点击（推送接收器发出消息 id）
        LiveBus.getInstance().getChannel("push_message_show").observe(this,
                msgId -> pushModel.handlePushMessage((Long) msgId, false, this::onPushMessage));
        // Arrival and click share handlePushMessage; the boolean picks the branch in
        // onPushMessage. The cast assumes the channel carries a Long message id.
        LiveBus.getInstance().getChannel("push_message_click").observe(this,
                msgId -> pushModel.handlePushMessage((Long) msgId, true, this::onPushMessage));
        // The badge starts hidden: 0 takes the GONE branch of changeMessageCount.
        changeMessageCount(0);
        // Logged out: open login and return before the teacher and SelectXueGuanActivity steps.
        // The login observer registered above still fires when a login is posted later.
        if (!UserConfig.getInstance().isLoggedIn()) {
            UserConfig.getInstance().navigateToLogin(this);
            return;
        }
        // 切换学馆时从老师主页带来的老师 id：回到该老师主页
        String teacherId = getIntent().getStringExtra(TeacherHomeActivity.TEACHER_USERID);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so only a real
        // teacher id opens TeacherHomeActivity.
        if (!TextUtils.isEmpty(teacherId)) {
            TeacherHomeActivity.startActivitys(this, teacherId);
        }
        // SelectXueGuanActivity is started last, so when a teacher id was passed it is launched
        // after, and above, the teacher page.
        SelectXueGuanActivity.start(this);
    }

    private void initTabs() {
        // Initial visibility uses the switches as they are now; the login observer sets it again
        // after they have loaded.
        mbind.navView.setTabVisible(MARKET_PAGE, FeaturePermissions.hasEnabledMarketFeatures());
        mbind.navView.setOnTabSelectedListener(this::showTab);
        // Shows the nav view's current selection right away. Later selections arrive through the
        // listener set on the line above.
        showTab(mbind.navView.getSelectedDestination());
    }

    /**
     * 各 tab 页面在第一次选中时才创建（同 Navigation 的页面导航），之后切换时显示/隐藏：
     * 未同意隐私政策、网络未初始化时只有首页存在。
     */
    private void showTab(Destination destination) {
        Fragment fragment = fragments.get(destination.getId());
        // Reselecting the tab already on screen does nothing and opens no transaction. A page that
        // is cached but hidden falls through and is shown.
        if (fragment != null && fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call currentFragment is null, so nothing is hidden.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment == null) {
            try {
                // The class name comes from the destination config, and the class needs an
                // accessible no-argument constructor. Any reflection failure, including an unknown
                // class, is rethrown below as IllegalStateException naming the class.
                fragment = (Fragment) Class.forName(destination.getClassName()).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("tab page " + destination.getClassName(), e);
            }
            fragments.put(destination.getId(), fragment);
            // The page url is used as the fragment tag, so the page can be found with
            // findFragmentByTag(destination.getPageUrl()).
            transaction.add(R.id.nav_host_fragment, fragment, destination.getPageUrl());
        } else {
            transaction.show(fragment);
        }
        // commitNow applies hide, add and show synchronously, so currentFragment, set next,
        // matches what is on screen when showTab returns.
        transaction.commitNow();
        currentFragment = fragment;
    }

    /**
     * 推送消息：到达时通知各页面有新消息、弹出站内提示并刷新消息数，点击时打开消息的链接或消息中心。
     */
    private void onPushMessage(InboxMessageBean bean, boolean isClick) {
        if (!isClick) {
            LiveBus.getInstance().getChannel("new_message_event").setValue(bean);
            MessageDialogManager.getInstance().handleMessage(bean);
            pushModel.refreshBadges();
        } else if (!TextUtils.isEmpty(bean.getLinkUrl())) {
            WebActivity.start(this, bean.getLinkUrl(), bean.getTitle(), "", true, false);
        } else {
            startActivity(new android.content.Intent(this, MessageCenterActivity.class));
        }
    }

    /**
     * Gives other code the InboxViewModel this activity uses for push messages. It is null before
     * initView has run.
     */
    public InboxViewModel getPushModel() {
        return pushModel;
    }

    /**
     * 话题圈 tab 上的未读消息数，0 或空时隐藏。
     */
    public void changeMessageCount(Integer count) {
        // count is a boxed Integer, so null is checked first to avoid unboxing it in the
        // comparison. For example, 3 shows "3", while 0 or -2 hides the badge.
        if (count == null || count <= 0) {
            mbind.tvMessageCount.setVisibility(View.GONE);
        } else {
            mbind.tvMessageCount.setText(String.valueOf(count));
            mbind.tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
