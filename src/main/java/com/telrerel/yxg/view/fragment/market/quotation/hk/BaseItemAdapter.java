/*
 * Base for small adapters that each own one inflated view. The constructor inflates the layout
 * named by getLayoutResource, hands the root to bindViews, and tags the root with the adapter so a
 * parent can get the adapter back from its view. The list-load callbacks do nothing by default.
 * setCount shows or hides the no-data view and sends its clicks to the step listener.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StepResultCallback;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;

import java.util.List;

abstract public class BaseItemAdapter<T> implements ListLoadCallback<T> {
    protected Fragment fragment;
    protected TextView noDataView;

    private View rootView;
    private StepResultCallback stepListener;

    /**
     * Calls the subclass hooks before subclass field initializers and constructor bodies run, so
     * any field assigned in getLayoutResource or bindViews must not have an initializer, or that
     * initializer would overwrite the value afterwards.
     */
    BaseItemAdapter(Fragment fragment) {
        this.fragment = fragment;
        inflateItem(fragment.getContext());
    }

    private void inflateItem(Context context) {
        // Inflated without a parent, so the layout's root layout params are not applied and
        // whoever adds the view supplies its own.
        View rootView = LayoutInflater.from(context).inflate(getLayoutResource(), null);
        if (rootView != null) {
            bindViews(rootView);
            rootView.setTag(this);
            this.rootView = rootView;
        }
    }

    public final View getRootView() {
        return rootView;
    }

    abstract int getLayoutResource();

    abstract void bindViews(View rootView);

    @Override
    public void onUpdateDataList(List<T> list, int count, String source) {
        // Nop.
    }

    @Override
    public void onUpdateEmptyList(String source) {
        // Nop.
    }

    @Override
    public void onUpdateError(int code, String message) {
        // Nop.
    }

    public abstract void updateQuote(Symbol symbol);

    public void setStepListener(StepResultCallback listener) {
        this.stepListener = listener;
    }

    /**
     * A count of zero or less hides the view and drops its listener. A positive count shows it,
     * and a click passes step 0 with the view's current text to whichever step listener is set at
     * click time.
     */
    public void setCount(int count) {
        if (noDataView != null) {
            if (count <= 0) {
                noDataView.setVisibility(View.GONE);
                noDataView.setOnClickListener(null);
            } else {
                noDataView.setText(count);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setOnClickListener(new AvoidDoubleClickListener() {
                    @Override
                    public void onAvoidDoubleClick(View view) {
                        if (stepListener != null) {
                            stepListener.nextStep(0, noDataView.getText().toString());
                        }
                    }
                });
            }
        }
    }
}
