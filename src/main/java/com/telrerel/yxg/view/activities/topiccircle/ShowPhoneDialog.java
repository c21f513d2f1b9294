/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists customer phone numbers
 * and reports which one the user taps. setData stores the list and shows the dialog. On first use,
 * showing it runs onCreate, which inflates the layout, sizes the window and builds the
 * RecyclerView and its adapter; the list is then pushed into that adapter. Tapping a row dismisses
 * the dialog and passes the chosen bean to the listener set with setOnItemClickListener, while the
 * cancel text only dismisses.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.CustomerNumberBean;
import com.telrerel.yxg.view.adapter.topiccircle.ShowPhoneDialogAdapter;

import java.util.List;

public class ShowPhoneDialog extends Dialog implements View.OnClickListener {
    private Context context;
    TextView tv_cancel;
    RecyclerView recyclerView_phone;
    ShowPhoneDialogAdapter adapter;

    public ShowPhoneDialog(Context context) {
        super(context);
        this.context = context;
    }

    List<CustomerNumberBean> dataList;
    /**
     * show() must come before the adapter check: on the first call the adapter is still null until
     * show() runs onCreate, so reversing the order would leave the first list undisplayed.
     */
    public void setData(List<CustomerNumberBean> dataList){
        this.dataList = dataList;
        show();
        if (adapter!=null){
            adapter.setData(this.dataList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dail_phone);
        Window window = getWindow();
        // A transparent window background removes the default dialog frame so only the layout's
        // own drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is set to the full display width so the sheet spans the screen edge to edge.
        attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();
        attributes.gravity = Gravity.BOTTOM;
        if (attributes.gravity == Gravity.BOTTOM) {
            attributes.y = 0;
        }
        window.setAttributes(attributes);
        initView();
    }

    private void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        recyclerView_phone = (RecyclerView) findViewById(R.id.recyclerView_phone);
        tv_cancel.setOnClickListener(this);
        initRecycler();
    }

    void initRecycler(){
        recyclerView_phone.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
        adapter = new ShowPhoneDialogAdapter(context);
        recyclerView_phone.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShowPhoneDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CustomerNumberBean customerNumberBean) {
                // With no listener set, a tap is ignored and the dialog stays open; with one, the
                // dialog closes before the listener runs.
                if (listener!=null){
                    dismiss();
                    listener.onItemClick(customerNumberBean);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_cancel){
            dismiss();
        }
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CustomerNumberBean customerNumberBean);
    }

}
