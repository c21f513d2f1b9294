/*
 * Base for trade fragments. The view is inflated from getLayoutResource, then initLayoutView and
 * initViewData run in that order, so subclasses can use their views when loading data.
 * onHiddenChanged turns hide and show into hooks that carry a first-time flag. post moves work to
 * the main thread and drops it when the fragment is detached or has no view. The loading dialog is
 * built lazily by createLoadingDialog, which returns null here, so it does nothing unless a
 * subclass overrides that hook.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;

/**
 * 交易页面Fragment基类
 * 视图创建后依次调用 initLayoutView、initViewData；显示/隐藏时回调 onFragmentShown/onFragmentHidden
 */
public abstract class TradeBaseFragment extends Fragment {

    protected AlertDialog mLoadingDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each flag is true only for the first dispatch of its hook. The hooks fire only through
     * onHiddenChanged or direct calls, so a first display with no hide toggle does not count.
     */
    private boolean isFirstShown = true;
    private boolean isFirstHidden = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayoutView(view);
        initViewData(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHidden();
        } else {
            onFragmentShown();
        }
    }

    public void onFragmentShown() {
        // The flag is passed before it is cleared, so the first call gets true and every later
        // call gets false.
        onFragmentShown(isFirstShown);
        isFirstShown = false;
    }

    public void onFragmentHidden() {
        onFragmentHidden(isFirstHidden);
        isFirstHidden = false;
    }

    /**
     * 重新加载页面数据，子类按需覆盖
     */
    public void refresh() {
    }

    /**
     * 在主线程执行；页面已销毁时不再执行
     */
    public void post(final Runnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable executes, not when it is posted, so callbacks that
                // arrive after the view is destroyed are dropped.
                if (isAdded() && getView() != null) {
                    runnable.run();
                }
            }
        });
    }

    public void toast(String msg) {
        ToastUtils.showCenterToast(msg);
    }

    public void toast(int msg) {
        // A detached fragment has no context to resolve the resource, so the toast is skipped.
        if (getContext() != null) {
            ToastUtils.showCenterToast(getContext().getString(msg));
        }
    }

    public final void showLoadingDialog() {
        try {
            // With the default createLoadingDialog this stays null and nothing is shown.
            if (mLoadingDialog == null) {
                mLoadingDialog = createLoadingDialog();
            }
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            // Failures when showing the dialog, for example a window that is gone, are logged
            // rather than thrown.
            LogUtils.debugWithTag("TradeBaseFragment", (Object) ("显示进度条失败：" + e.getMessage()));
        }
    }

    public final void dismissLoadingDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.debugWithTag("TradeBaseFragment", (Object) ("关闭进度条失败：" + e.getMessage()));
        } finally {
            // Cleared even when dismiss fails, so the next showLoadingDialog builds a new dialog.
            mLoadingDialog = null;
        }
    }

    protected AlertDialog createLoadingDialog() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops posts that are still queued. Posts that run earlier but after the view is
        // destroyed are already filtered in post.
        mHandler.removeCallbacksAndMessages(null);
    }

    protected abstract int getLayoutResource();

    protected abstract void initLayoutView(View view);

    protected abstract void initViewData(Bundle savedInstanceState);

    protected abstract void onFragmentShown(boolean isFirstShown);

    protected abstract void onFragmentHidden(boolean isFirstHidden);
}
