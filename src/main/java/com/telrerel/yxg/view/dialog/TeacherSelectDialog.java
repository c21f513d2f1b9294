/*
 * Shows a bottom sheet that lists string options through SpeedOptionAdapter in a height-capped
 * MaxRecyclerView. Picking an option reports it to the listener and closes the sheet. show and
 * dismiss are overridden to notify the same listener. The adapter is built in onCreate from
 * speedList, so setSpeedList must come before the first show. setSelectedSpeed works before or
 * after creation, but setTitleText only works once the views exist.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.message.SpeedOptionAdapter;
import com.telrerel.yxg.view.widget.recyclerview.MaxRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TeacherSelectDialog extends Dialog implements View.OnClickListener {
    private MaxRecyclerView recyclerView;
    private SpeedOptionAdapter adapter;
    private List<String> speedList;
    private String selectedSpeed;
    private int maxHeight;
    private Context context;
    private int screenHeight;
    private ImageView closeButton;
    /**
     * Notified on show, on item selection and on every dismiss call.
     */
    TeacherSelectListener listener;
    private TextView titleView;

    public TeacherSelectDialog(Context context) {
        super(context, R.style.BottomSheetStyle);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    public void setSpeedList(List<String> list) {
        speedList = list;
    }

    /**
     * The value is stored for the adapter built in onCreate. If the adapter already exists, it is
     * also updated right away.
     */
    public void setSelectedSpeed(String selected) {
        selectedSpeed = selected;
        if (adapter != null) {
            adapter.setSelected(selectedSpeed);
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teacher_select);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        // Full display width with bottom gravity and no vertical offset makes the window sit flush
        // at the bottom like a sheet.
        lp.width = display.getWidth(); //设置宽度
        lp.gravity = Gravity.BOTTOM;
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;
        }
        screenHeight = display.getHeight();
        window.setAttributes(lp);
        // Short screens get a fixed 800 px cap; taller ones get two thirds of the height with
        // integer division, e.g. 2400 gives 2400 - 800 = 1600 and 2000 gives 2000 - 666 = 1334.
        if (screenHeight <= 1000) {
            maxHeight = 800;
        }else {
            maxHeight = screenHeight-(screenHeight/3);
        }
        initViews();
        initRecyclerView();
    }

    private void initViews() {
        closeButton=findViewById(R.id.img_close);
        titleView=findViewById(R.id.title_tv);
        closeButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.speed_recycleview);
    }

    private void initRecyclerView() {
        recyclerView.setMaxHeight(maxHeight);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SpeedOptionAdapter(context, speedList, selectedSpeed);
        recyclerView.setAdapter(adapter);
        adapter.setOnSpeedSelectListener(new SpeedOptionAdapter.OnSpeedSelectListener() {
            @Override
            public void onSpeedSelected(View view, String speed) {
                if (listener != null) {
                    listener.onItemClick(view, speed);
                }
                // The listener sees the selection before dismiss, and dismiss then fires
                // onDismiss.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The listener is told after the window is dismissed. This applies to the close button, to
        // item selection and to direct calls.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setListener(TeacherSelectListener listener) {
        this.listener = listener;
    }

    public interface TeacherSelectListener {
        void onShow();

        void onItemClick(View view, String speed);

        void onDismiss();
    }
}
