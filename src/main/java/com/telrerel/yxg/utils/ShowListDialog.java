/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists phone numbers in a
 * RecyclerView and passes the tapped number to a listener the caller supplies. Callers register
 * the listener and then call setData, which shows the dialog. The first show runs onCreate, which
 * inflates the layout, sizes the window and builds the adapter through initView and initRecycler.
 * A tap on an item or on the cancel text dismisses the dialog, and so does a finger lift that
 * reaches the window's decor view.
 */
package com.telrerel.yxg.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.collection.PhoneListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ShowListDialog extends Dialog implements View.OnClickListener {
    TextView tv_cancel;

    RecyclerView recyclerView_phone;
    private Context context;
    String[] dataList;
    PhoneListAdapter adapter;
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String phone, int position, View view);
    }

    public ShowListDialog(Context context) {
        super(context);
        this.context = context;
    }


    public void setData(String[] dataList) {
        this.dataList = dataList;
        // Dialog.show() runs onCreate on the first call, and onCreate creates the adapter, so the
        // null check below passes afterwards and the numbers reach the list; later calls reuse the
        // same adapter.
        show();
        if (adapter != null) {
            adapter.setPhoneNumbers(this.dataList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dail_phone);
        Window window = getWindow();
        //去掉dialog默认的padding
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽度
        WindowManager wm = window.getWindowManager();
        // The dialog takes the full display width, so it spans the screen from edge to edge.
        int width = wm.getDefaultDisplay().getWidth();

        lp.width = width;
        //设置位置
        lp.gravity = Gravity.BOTTOM;

        //设置dialog 在 底部时 不留边距
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;
        }
        window.setAttributes(lp);
        initView();
        /**
         * 触摸窗口时关闭dialog
         */
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //在用户手指离开屏幕的时候监听
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                // Returning false leaves the event unconsumed, so the decor view's normal touch
                // handling still runs after the dismiss.
                return false;
            }
        });
    }

    private void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        recyclerView_phone = (RecyclerView) findViewById(R.id.recyclerView_phone);
        tv_cancel.setOnClickListener(this);
        initRecycler();
    }

    void initRecycler() {
        recyclerView_phone.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
        adapter = new PhoneListAdapter(context);
        recyclerView_phone.setAdapter(adapter);
        adapter.setOnItemClickListener(new PhoneListAdapter.PhoneItemClickListener() {
            @Override
            public void onItemClick(String phone, int position, View view) {
                // With no listener registered, a tap is ignored and the dialog stays open; with
                // one, the dialog is dismissed before the callback runs.
                if (listener != null) {
                    dismiss();
                    listener.onItemClick(phone, position, view);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
        // Every click routed through this listener is reported to the analytics auto-track helper,
        // after any dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
