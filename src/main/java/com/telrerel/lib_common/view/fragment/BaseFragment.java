/*
 * Base for data-bound fragments: it inflates the subclass's layout, hands the binding to initView
 * and runs lazyload at most once per instance, once the view exists and setUserVisibleHint has
 * marked the fragment visible. Both onCreateView and setUserVisibleHint call prepareFetchData, so
 * whichever of the two comes last starts the load. While its view exists, the fragment is
 * registered as a network state listener. Visibility, hidden, pause, resume and view-created
 * events are passed on to FragmentTrackHelper.
 */
package com.telrerel.lib_common.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.util.net.NetStateChangeReceiver;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements NetStateChangeReceiver.NetStateListener {

    /**
     * Binding created in onCreateView; it is null before that.
     */
    protected T mbind;
    private boolean isViewInitiated;
    /**
     * Set once lazyload has run and never cleared, so a recreated view does not load again.
     */
    private boolean isDataInitiated;
    public boolean isVisibleToUser;

    protected abstract int getLayoutId();


    protected abstract void initView(T binding);


    public abstract void lazyload();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 视图已经创建
        isViewInitiated = true;
        // attachToRoot is false because the container adds the returned root itself.
        mbind = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Paired with removeListener in onDestroyView, so the registration lasts as long as the
        // view.
        NetStateChangeReceiver.getInstance().addListener(this);
        initView(mbind);
        // Covers a visible hint that arrived before the view was created.
        prepareFetchData();
        return mbind.getRoot();

    }

    private void prepareFetchData() {
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            lazyload();
            isDataInitiated = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            prepareFetchData();
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetStateChangeReceiver.getInstance().removeListener(this);

    }

    @Override
    public void onNetConnected() {

    }

    @Override
    public void onNetDisconnected() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected boolean isNeedSensorTrackScreen() {
        return true;
    }
}
