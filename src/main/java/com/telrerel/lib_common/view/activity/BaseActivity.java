package com.telrerel.lib_common.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.telrerel.lib_common.util.android.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity that sets a data-binding layout as its content, then sets up the status bar and
 * hands the binding to initView. Every instance is kept in ActivityStack while it lives, so it can
 * be found and finished by class.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements ScreenAutoTracker {

    /**
     * Shared time mark (ms) that screens read and update to space out repeated work, e.g. the
     * offline H5 download check.
     */
    public static long currentTimeMillis;

    protected T mbind;

    protected abstract int getLayoutId();

    protected abstract void initView(T binding);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        mbind = DataBindingUtil.setContentView(this, getLayoutId());
        // The binding is set before initStatusBar, so overrides can pass its title bar to
        // ImmersionBar.
        initStatusBar();
        initView(mbind);
    }

    /**
     * 状态栏：默认深色文字和导航栏图标；子类可覆盖（通常再指定标题栏）
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * 让标题栏避开状态栏（顶部加上状态栏高度）
     */
    protected void setTitleBar(View titleBar) {
        ImmersionBar.setTitleBar(this, titleBar);
    }

    /**
     * 神策页面浏览事件（trackViewScreen）的属性；页面覆盖 getPropertiesJsonObject 提供
     */
    protected JSONObject getPropertiesJsonObject() throws JSONException {
        return new JSONObject();
    }

    /**
     * 颜色资源 id -> 颜色值
     */
    protected int getColorRes(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    @Override
    public String getScreenUrl() {
        return getClass().getCanonicalName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return getPropertiesJsonObject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }
}
