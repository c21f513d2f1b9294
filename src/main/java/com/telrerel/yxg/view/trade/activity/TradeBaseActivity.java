/*
 * Base for the trade screens. Its static start overloads build an Intent for the given class, put
 * the arguments into the extras and launch it from any Context. Instances hide the window title,
 * show centered toasts and manage a loading dialog that subclasses supply through
 * createLoadingDialog.
 */
package com.telrerel.yxg.view.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;
import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IPOSharesInfo;

import java.io.Serializable;

/**
 * 交易相关页面的基类
 *
 */
public abstract class TradeBaseActivity extends BaseActivity<ViewDataBinding> {
    protected AlertDialog mLoadingDialog;

    /**
     * When the context is not an Activity there is no current task to join, so
     * FLAG_ACTIVITY_NEW_TASK is added; Android requires this flag to call startActivity from such
     * a context.
     */
    public static void start(Context context, Class clz) {
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }



    /**
     * The target screen reads this value as an int under the key "type".
     */
    public static void start(Context context, int type, Class clz) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The title goes under "title" here, while the stock overloads put theirs under "arg".
     */
    public static void start(Context context, String title, Class clz) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, BaseStock baseStock, String title, Class clz) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", baseStock);
        bundle.putString("arg", title);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * stockObject goes under "object" and the IPOSharesInfo parameter under "object2", so the
     * target finds the stock under the same key as in the other overloads.
     */
    public static void start(Context context, IPOSharesInfo baseStock, BaseStock stockObject, String title, Class clz) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", stockObject);
        bundle.putSerializable("object2", baseStock);
        bundle.putString("arg", title);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Accepts any Serializable under "object", together with "arg" and "type", using the same keys
     * as the narrower overloads.
     */
    public static void start(Context context, Serializable baseStock, String title, int type, Class clz) {
        Intent intent = new Intent(context, clz);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", baseStock);
        bundle.putString("arg", title);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    public final void toast(String msg) {
        ToastUtils.showCenterToast(msg);
    }

    /**
     * Resolves the string resource first, then shows it as a centered toast like the String
     * overload.
     */
    public final void toast(int msg) {
        ToastUtils.showCenterToast(getString(msg));
    }

    /**
     * The dialog is created on first use. createLoadingDialog returns null here, so nothing
     * appears unless a subclass overrides it. A dialog already showing is not shown again, and any
     * exception is logged at debug level and not rethrown.
     */
    public final void showLoadingDialog() {
        try {
            if (null == mLoadingDialog) {
                mLoadingDialog = createLoadingDialog();
            }
            if (null != mLoadingDialog && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            LogUtils.debugWithTag("TradeBaseActivity", (Object) ("显示进度条失败：" + e.getMessage()));
        }
    }

    public final void dismissLoadingDialog() {
        try {
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.debugWithTag("TradeBaseActivity", (Object) ("关闭进度条失败：" + e.getMessage()));
        } finally {
            // Reset in finally even if dismiss throws, so the next showLoadingDialog builds a new
            // dialog instead of reusing this one.
            mLoadingDialog = null;
        }
    }

    /**
     * Subclasses override this hook to supply the dialog; returning null makes the show and
     * dismiss calls do nothing visible.
     */
    protected AlertDialog createLoadingDialog() {
        return null;
    }

    /**
     * Resolves a colour resource against this activity through ContextCompat.
     */
    public int getColorRes(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }
}
