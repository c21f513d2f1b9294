/*
 * Shows the playback speeds as a full-width list anchored to the bottom of the screen, with the
 * current speed marked. Picking an entry notifies the optional listener and then closes the
 * dialog. setSpeed may be called before or after the dialog is shown: before, the value is handed
 * to the adapter in onCreate; after, the existing adapter is updated.
 */
package com.telrerel.yxg.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.collection.SpeedDialogAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 短视频倍速选择（底部弹窗），选中项为当前倍速，点选后回调并关闭
 */
public class ShortVideoSpeedDialog extends Dialog {

    /**
     * Fastest speed first; these exact strings are both shown to the user and passed back to the
     * listener.
     */
    private static final List<String> SPEEDS = Arrays.asList("2.0x", "1.5x", "1.25x", "1.0x");
    private SpeedDialogAdapter adapter;
    /**
     * Defaults to "1.0x" when setSpeed is never called.
     */
    private String speed = "1.0x";
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onSpeedClick(View view, String speedStr);
    }

    public ShortVideoSpeedDialog(Context context) {
        super(context);
    }

    public void setSpeed(String speed) {
        this.speed = speed;
        if (adapter != null) {
            adapter.setSelected(speed);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_short_video_speed);
        Window window = getWindow();
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        RecyclerView recyclerView = findViewById(R.id.speed_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SpeedDialogAdapter(getContext(), SPEEDS, speed);
        adapter.setOnSpeedClickListener((view, text) -> {
            if (listener != null) {
                listener.onSpeedClick(view, text);
            }
            // The dialog closes on every pick, with or without a listener.
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }
}
