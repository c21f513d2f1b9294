/*
 * Callback interface that passes a fragment class when it changes and a fragment instance once it
 * is initialised.
 */
package com.telrerel.yxg.view.trade.activity;

import androidx.fragment.app.Fragment;

public interface OnFragmentCallback {

    public void onFragmentChanged(Class mFragmentClass);

    public void onFragmentInitDone(Fragment mFragment);
}
