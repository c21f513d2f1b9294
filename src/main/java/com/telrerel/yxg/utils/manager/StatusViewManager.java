/*
 * Swaps status placeholders for loading, empty, error, timeout and no network into the slot an
 * original view holds in its parent, and switches back to it. The constructor records the original
 * view's parent, layout params and child index. Each show method inflates its layout once, gives
 * it those params, inserts it at that index, stops the loading animation and hands it to showView.
 * showView posts to the main handler, hides the view currently shown and makes the new one
 * visible. recoverView brings the original view back the same way.
 */
package com.telrerel.yxg.utils.manager;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.api.ViewStateCallback;
import com.telrerel.yxg.callback.RefreshCallback2;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 各种状态切换管理器
 * 加载-成功-网络异常-数据异常-超时-无网络
 */
public class StatusViewManager implements ViewStateCallback {
    /**
     * Parent of the original view; every status view is added to it.
     */
    ViewGroup parent;
    private Context context;
    private LayoutInflater layoutInflater;
    private View oldView;//原始需要切换的View
    private View currentView;//当前显示的View
    private AnimationDrawable animationDrawable;//动画
    private ViewGroup.LayoutParams layoutParams;//View的layoutParams
    /**
     * Position where each status view is inserted; each insert at this same index pushes the
     * original view and earlier inserted views one place later.
     */
    private int index;//当前View在parent里的位置

    private View loadingView;

    private View requestFailureView;
    /**
     * Starts at 0 and carries over between runs of the padding runnable in showView.
     */
    private int height;//计算顶部留白用的高度
    private RefreshCallback2 refreshListener;//刷新的回调
    /**
     * Inner layout of the status view inflated most recently, set by setInVisibleView; showView
     * pads and reveals this one, whichever status view it is showing.
     */
    private LinearLayout noPermissionLinearLayout;
    private View noNetView;
    private View noDataView;
    private View dataErrorView;

    //视频页面暂无相关内容的占位图
    private View mNoRelatedContentView;

    private View customExceptionView;//自定义的异常View
    private View overTimeView;

    /**
     * @param context 上下文
     * @param oldView 原始需要切换的的View
     */
    public StatusViewManager(Context context, View oldView) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // oldView must already be attached to a ViewGroup; with no parent, getParent returns null
        // and the child loop below throws.
        parent = (ViewGroup) oldView.getParent();
        layoutParams = oldView.getLayoutParams();
        this.currentView = oldView;
        //确定此View的位置
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            // The loop breaks on the child that is oldView, so index is its position, e.g. 2 for
            // the third child.
            index = i;
            if (oldView == parent.getChildAt(index)) break;
        }
        this.oldView = oldView;
    }


    /**
     * 显示新的View
     *
     * @param newView 要显示的View
     */
    private void showView(final View newView) {
        // Posting makes the switch run on the main thread even when a show method is called from a
        // network callback, and the equality check inside sees the currentView left by switches
        // posted earlier.
        AppContextHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (currentView == newView) {
                    return;
                }
                if (currentView != null)
                    currentView.setVisibility(View.GONE);
                // Loading and original views get no padding; only the status views with a
                // no_permission_linearLayout are padded and revealed.
                if (loadingView != newView && oldView != newView) {

                    if (null != noPermissionLinearLayout)
                        noPermissionLinearLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                // The inner post runs after layout, so getHeight returns the
                                // measured height; with height 0 and a measured height of 800,
                                // height becomes 800 and the top padding 400.
                                height = noPermissionLinearLayout.getHeight() - height / 2;
                                noPermissionLinearLayout.setPadding(0, height / 2, 0, 0);
                                noPermissionLinearLayout.setVisibility(View.VISIBLE);
                            }
                        });
                }
                newView.setVisibility(View.VISIBLE);
                // Remembered so the next switch knows what to hide and can skip a repeat of the
                // same view.
                currentView = newView;
            }
        });

    }


    @Override
    public void showLoading() {
        if (loadingView == null) {
            // Inflated and inserted only once; later calls reuse it and just restart the
            // animation.
            loadingView = layoutInflater.inflate(R.layout.widge_status_loading, null);
            loadingView.setLayoutParams(layoutParams);
            final View load_iv = loadingView.findViewById(R.id.load_iv);

            load_iv.setBackgroundResource(R.drawable.animation_load);
            // The cast needs animation_load to be an animation-list drawable.
            animationDrawable = (AnimationDrawable) load_iv.getBackground();
            parent.addView(loadingView, index);
        }
        // Restarted on every call; stopLoading stops it whenever another state is shown.
        animationDrawable.start();
        showView(loadingView);
        LogUtils.infoWithTag("statusview", "showLoading");
    }

    /**
     * 空数据处理
     */
    public void showDataEmpty() {
        if (noDataView == null) {
            noDataView = layoutInflater.inflate(R.layout.no_data_column, null);
            noDataView.setLayoutParams(layoutParams);
            // Keeps the inner layout hidden until showView has measured and padded it.
            setInVisibleView(noDataView);
            parent.addView(noDataView, index);
        }

        LogUtils.infoWithTag("statusview", "showNetError");

        stopLoading();
        showView(noDataView);
    }

    @Override
    public void showNetError() {
        if (requestFailureView == null) {
            requestFailureView = layoutInflater.inflate(R.layout.net_error, null);
            requestFailureView.setLayoutParams(layoutParams);
            setInVisibleView(requestFailureView);
            parent.addView(requestFailureView, index);
            // Refresh hands the retry to the listener; without one it shows a toast and falls back
            // to the original view, and the click is also reported to the Sensors analytics
            // helper.
            requestFailureView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null){
                        refreshListener.refresh();
                    }else{
                        ToastUtils.showToast("刷新失败");
                        recoverView();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        LogUtils.infoWithTag("statusview", "showNetError");

        stopLoading();
        showView(requestFailureView);
    }

    @Override
    public void showRequestOverTime() {
        if (overTimeView == null) {
            // Same net_error layout as showNetError, but a separate instance with its own refresh
            // handler.
            overTimeView = layoutInflater.inflate(R.layout.net_error, null);
            overTimeView.setLayoutParams(layoutParams);
            setInVisibleView(overTimeView);
            parent.addView(overTimeView, index);
            overTimeView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null){
                        refreshListener.refresh();
                    }else{
                        ToastUtils.showToast("刷新失败");
                        recoverView();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        stopLoading();
        showView(overTimeView);
    }

    //无网络处理
    @Override
    public void showNoNet() {
        if (noNetView == null) {
            noNetView = layoutInflater.inflate(R.layout.net_error, null);
            noNetView.setLayoutParams(layoutParams);
            setInVisibleView(noNetView);
            parent.addView(noNetView, index);
            noNetView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null){
                        refreshListener.refresh();
                    }else{
                        ToastUtils.showToast("刷新失败");
                        recoverView();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        LogUtils.infoWithTag("statusview", "noNetError");

        stopLoading();
        showView(noNetView);
    }

    @Override
    public void showSuccess() {
        // Success restores the original view; the status views stay in the parent, hidden.
        recoverView();
        LogUtils.infoWithTag("statusview", "showSuccess");
    }


    public void showNoAuthority() {
        // No separate permission view exists; this reuses the network-error view.
        showNetError();
    }

    /**
     * 数据异常
     */

    @Override
    public void showNetDataError() {
        if (dataErrorView == null) {
            dataErrorView = layoutInflater.inflate(R.layout.data_error, null);
            dataErrorView.setLayoutParams(layoutParams);
            setInVisibleView(dataErrorView);
            parent.addView(dataErrorView, index);
            dataErrorView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null){
                        refreshListener.refresh();
                    }else{
                        ToastUtils.showToast("刷新失败");
                        recoverView();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        LogUtils.infoWithTag("statusview", "showNetError");

        stopLoading();
        showView(dataErrorView);
    }

    @Override
    public void showApiExceptionView() {
        // API exceptions show the original content rather than a status view.
        recoverView();
        LogUtils.infoWithTag("statusview", "apiexception");
        return;
    }

    /**
     * 显示暂无相关内容的占位视图
     */
    public void showNoRelatedContentView() {
        if (mNoRelatedContentView == null) {
            // Placeholder used on video pages when there is no related content.
            mNoRelatedContentView = layoutInflater.inflate(R.layout.no_data_column_video, null);
            mNoRelatedContentView.setLayoutParams(layoutParams);
            setInVisibleView(mNoRelatedContentView);
            parent.addView(mNoRelatedContentView, index);
        }
        LogUtils.infoWithTag("statusview", "showNetError");

        stopLoading();
        showView(mNoRelatedContentView);
    }

    public void showDataEmpty(String content) {
        if (noDataView == null) {
            noDataView = layoutInflater.inflate(R.layout.no_data_column, null);
            noDataView.setLayoutParams(layoutParams);
            // The text is set only when this call inflates noDataView; if either overload created
            // it earlier, the earlier text stays.
            TextView textView = noDataView.findViewById(R.id.text_no);
            textView.setText(content);

            setInVisibleView(noDataView);
            parent.addView(noDataView, index);
        }
        LogUtils.infoWithTag("statusview", "showNetError");

        stopLoading();
        showView(noDataView);
    }


    public void setRefreshListener(RefreshCallback2 refreshListener) {
        // Read by the refresh buttons of the error views; when null they recover the original view
        // instead.
        this.refreshListener = refreshListener;
    }

    public void setCustomExceptionView(View customExceptionView) {
        this.customExceptionView = customExceptionView;
    }

    /**
     * 停止加载动画
     */
    public void onDestroy() {
        // Only stops the animation; the inserted views remain in the parent.
        stopLoading();
    }

    /**
     * 恢复View
     */
    public void recoverView() {
        stopLoading();
        showView(oldView);
    }

    private void stopLoading() {
        // animationDrawable stays null until showLoading has run once.
        if (animationDrawable != null && animationDrawable.isRunning())
            animationDrawable.stop();

    }

    private void setInVisibleView(View noPermissionView) {
        // Each status layout passed here needs a view with id no_permission_linearLayout,
        // otherwise setVisibility throws; INVISIBLE rather than GONE keeps it laid out so its
        // height can be measured before it is revealed.
        noPermissionLinearLayout = noPermissionView.findViewById(R.id.no_permission_linearLayout);
        noPermissionLinearLayout.setVisibility(View.INVISIBLE);
    }


}
