/*
 * Shows a full-width, bottom-anchored list of teachers in a MaxRecyclerView and reports show,
 * dismiss and selection to an OnTeacherActionListener. Callers set the teachers, selectedIndex and
 * listener before the first show, because onCreate builds the TeacherAdapter from these fields a
 * single time. Tapping a teacher forwards the view and bean to the listener and then dismisses.
 * Every dismiss call, whether from a selection or the close icon, then reports
 * onTeacherInfoDismissed.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.topiccircle.TeacherAdapter;
import com.telrerel.yxg.view.widget.recyclerview.MaxRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TeacherSelectDialog extends Dialog implements View.OnClickListener {

    private ImageView closeView;
    private MaxRecyclerView recyclerView;
    private int selectedIndex;
    private Context context;
    private List<ChatRoomUserResponse.TeacherBean> teachers;
    private TeacherAdapter adapter;

    /**
     * Only the list reference is stored. It reaches the adapter when onCreate builds it, so a list
     * set after creation is not shown.
     */
    public void setTeachers(List<ChatRoomUserResponse.TeacherBean> teachers) {
        this.teachers = teachers;
    }

    /**
     * Before onCreate the adapter is null, so the value is only kept for the adapter constructor.
     * After that it is also pushed to the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (adapter != null) {
            adapter.setSelectedId(selectedIndex);
        }
    }

    @Override
    public void show() {
        // The listener is called after super.show, so on the first show onCreate has already run
        // before onTeacherInfoShown.
        super.show();
        if (teacherInfoDialog != null) {
            teacherInfoDialog.onTeacherInfoShown();
        }
    }

    public TeacherSelectDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetStyle);
        this.context = context;
    }

    private int screenHeight = 0;
    private int maxHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teacher_select);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();

        attributes.width = display.getWidth();
        attributes.gravity = Gravity.BOTTOM;
        if (attributes.gravity == Gravity.BOTTOM) {
            // An offset of zero keeps the sheet flush with the bottom edge.
            attributes.y = 0;
        }
        screenHeight = display.getHeight();

        window.setAttributes(attributes);

        // Caps the list height. For example, a screen height of 1920 gives 1920 - 640 = 1280, a
        // height of 2000 gives 2000 - 666 = 1334 through integer division, and any height of 1000
        // or less gives a fixed 800.
        if(screenHeight <= 1000){
            maxHeight = 800;
        }else{
            maxHeight = (screenHeight - screenHeight / 3);
        }
        // maxHeight is computed before this call, and setupViews must run before
        // setupRecyclerView, which uses the recyclerView it looks up.
        setupViews();
        setupRecyclerView();

    }


    private void setupViews() {
        closeView = findViewById(R.id.img_close);
        closeView.setOnClickListener(this);
        recyclerView = findViewById(R.id.speed_recycleview);
    }

    private void setupRecyclerView() {
        recyclerView.setMaxHeight(maxHeight);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TeacherAdapter(context, teachers, selectedIndex);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new TeacherAdapter.OnTeacherSelectListener() {
            @Override
            public void onTeacherClick(View view, ChatRoomUserResponse.TeacherBean teacherBean) {
                if (teacherInfoDialog != null) {
                    teacherInfoDialog.onTeacherSelected(view, teacherBean);
                }

                // The listener receives the selection before this dismiss triggers
                // onTeacherInfoDismissed.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (teacherInfoDialog != null) {
            teacherInfoDialog.onTeacherInfoDismissed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnTeacherActionListener {
        void onTeacherInfoShown();
        void onTeacherInfoDismissed();
        void onTeacherSelected(View view, ChatRoomUserResponse.TeacherBean teacherBean);
    }

    /**
     * May be null. Every call site checks it first, so the dialog works without a listener.
     */
    OnTeacherActionListener teacherInfoDialog;
    public void setTeacherInfoDialog(OnTeacherActionListener listener) {
        this.teacherInfoDialog = listener;
    }
}
