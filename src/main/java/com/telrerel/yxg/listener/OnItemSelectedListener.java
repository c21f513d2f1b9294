package com.telrerel.yxg.listener;

import android.view.View;

public interface OnItemSelectedListener<T> {
    void onItemSelected(View view, T t, int position);
}
