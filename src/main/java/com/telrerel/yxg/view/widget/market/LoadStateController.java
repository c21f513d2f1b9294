/*
 * A TextView passed as more than one of the state views ends up visible in the state it stands
 * for, because in every branch the view being shown is set VISIBLE last.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.widget.TextView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;

/**
 * 对界面中内容区域UI状态进行控制
 *  1.加载中的状态
 *  2.数据为空的状态
 *  3.加载异常的状态
 */
public class LoadStateController {
    // 要处理的状态(LOADING，EMPTY，ERROR，SUCCESS)
    public enum State {
        /** 要显示加载UI */
        LOADING,
        /** 要显示为空的UI */
        EMPTY,
        /** Error 要显示为异常UI */
        ERROR,
        /** 要显示Success正常UI */
        SUCCESS
    }
    // 内容区域的View
    private View contentView;
    // 加载中的View
    private TextView loadingView;
    // 空数据的View
    private TextView emptyView;
    // 错误时的View
    private TextView errorView;
    // 内容区域重试回调
    private RetryListener retryListener;

    public LoadStateController(View contentView, TextView loadingView) {
        // One TextView stands for loading, empty and error, so only its text and click behaviour
        // change from state to state.
        this(contentView, loadingView, loadingView, loadingView);
    }
    public LoadStateController(View contentView, TextView loadingView, TextView emptyView, TextView errorView) {
        this.contentView = contentView;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.errorView = errorView;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }
    // 显示加载中的状态
    public void showLoading() {
        showState(State.LOADING);
    }
    // 显示空结果的状态
    public void showEmpty() {
        showState(State.EMPTY);
    }
    // 显示出错时的状态
    public void showError() {
        showState(State.ERROR);
    }
    // 显示成功时的状态
    public void showSuccess() {
        showState(State.SUCCESS);
    }
    // 根据状态切换UI
    private void showState(State state) {
        // Any exception, such as a null view, is logged and not rethrown, so the UI may be left
        // partly switched.
        try {
            if (state == State.LOADING) {
                // 加载中的UI
                this.contentView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.VISIBLE);
                this.loadingView.setText(R.string.loading_data_in_child);
                // Removing the click listener keeps a retry from firing outside the error state,
                // which matters most when the views are shared.
                this.errorView.setOnClickListener(null);
            } else if (state == State.EMPTY) {
                // 空数据的UI
                this.contentView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.emptyView.setText(R.string.no_data_in_today);
                this.errorView.setOnClickListener(null);
            } else if (state == State.ERROR) {
                // 出错时的UI
                this.contentView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.VISIBLE);
                this.errorView.setText(R.string.loading_fail_in_child);
                // The retry listener is read on each click, so setRetryListener can be called
                // before or after showError.
                this.errorView.setOnClickListener(new AvoidDoubleClickListener() {
                    @Override
                    public void onAvoidDoubleClick(View v) {
                        if (retryListener != null) {
                            retryListener.onRetry();
                        }
                    }
                });
            } else {
                // 其余叫正常的UI
                this.contentView.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.GONE);
                // The loading text is restored here so a shared view reads correctly the next time
                // it is shown for loading.
                this.loadingView.setText(R.string.loading_data_in_child);
                this.errorView.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.errorWithTag(getClass().getSimpleName(), "ui状态设置异常，因为：" + e.getMessage());
        }
    }

    public interface RetryListener {
        void onRetry();
    }
}
