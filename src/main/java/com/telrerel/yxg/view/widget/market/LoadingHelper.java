/*
 * Switches a content view and its loading, empty and error text views so that the one for the
 * current state is visible. The four public setters all go through setState, which also sets that
 * state's text and attaches a retry click handler to the error view only in the error state. The
 * two-argument constructor uses one TextView for all three non-content states.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.widget.TextView;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;

/**
 * @Description: 数据loading辅助类
 */

public class LoadingHelper {

    private View mSuccessView;
    private TextView mLoadingView;
    private TextView mEmptyView;
    private TextView mErrorView;
    private OnRetryListener mListener;

    public LoadingHelper(View success, TextView state) {
        // Passing the same TextView three times makes it the loading, empty and error view at
        // once; setState's call order keeps this working.
        this(success, state, state, state);
    }

    public LoadingHelper(View success, TextView loading, TextView empty, TextView error) {
        mSuccessView = success;
        mLoadingView = loading;
        mEmptyView = empty;
        mErrorView = error;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mListener = listener;
    }

    public void setLoadingState() {
        setState(State.LOADING);
    }

    public void setEmptyState() {
        setState(State.EMPTY);
    }

    public void setErrorState() {
        setState(State.ERROR);
    }

    public void setSuccessState() {
        setState(State.SUCCESS);
    }

    private void setState(State state) {
        try {
            // Each branch hides the other views before making its own VISIBLE, so with one shared
            // TextView the last call wins and the view ends up shown.
            if (state == State.LOADING) {
                mSuccessView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setText(R.string.loading_data_in_child);
                // Clearing the listener stops a tap on a shared view from retrying while loading;
                // the empty and success branches clear it as well.
                mErrorView.setOnClickListener(null);
            } else if (state == State.EMPTY) {
                mSuccessView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setText(R.string.no_data_in_today);
                mErrorView.setOnClickListener(null);
            } else if (state == State.ERROR) {
                mSuccessView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.setText(R.string.loading_fail_in_child);
                // mListener is read at click time, so a listener set after the error state is
                // shown still receives the retry.
                mErrorView.setOnClickListener(new AvoidDoubleClickListener() {
                    @Override
                    public void onAvoidDoubleClick(View view) {
                        if (mListener != null) {
                            mListener.onRetry();
                        }
                    }
                });
            } else {
                mSuccessView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setText(R.string.loading_data_in_child);
                mErrorView.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZyLogger.e(getClass().getSimpleName(), "ui状态设置异常，因为：" + e.getMessage());
        }
    }

    public enum State {LOADING, EMPTY, ERROR, SUCCESS}

    public interface OnRetryListener {
        void onRetry();
    }
}
