/*
 * Lets the user choose one or more watchlist groups for a Symbol in a dialog with a scrolling
 * group list. updateGroups stores the symbol, sizes the list to the group count up to a cap, and
 * gives the groups to GroupSelectAdapter. A choice reaches OnGroupsChosenListener in one of two
 * ways: a group click when the adapter reports selected ids, or the confirm button, which sends a
 * copy of the selected ids. Each dismiss clears the adapter's selection afterwards.
 * hideChooseViews hides the choose header and buttons and allows a taller list.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.market.select.GroupSelectAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选分组选择弹框
 */
public class OptionalGroupDialog extends Dialog implements View.OnClickListener {

    /**
     * 分组取消
     * 分组确定
     */
    private TextView cancelText,confirmText;

    private RecyclerView groupRecyclerView;

    private GroupSelectAdapter groupAdapter;

    private Context context;

    /**
     * List height in dp before conversion; it stays 0 until updateGroups runs.
     */
    private int itemsHeight;
    private boolean hideChooseViews;

    private RelativeLayout closeLayout;

    private Symbol symbol;

    public OptionalGroupDialog(Context context,boolean hideChooseViews) {
        super(context ,R.style.theme_bg_dialog);
        this.context = context;
        this.hideChooseViews = hideChooseViews;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_optional_group);
        initView();
        initData();
    }

    /**
     * Uses groupRecyclerView, so it must be called after onCreate, which runs on the first show().
     * Each row is counted as 45 dp. With a cap of 8 (10 when hideChooseViews), 3 groups give 135
     * dp and 12 groups give 360 dp.
     */
    public void updateGroups(List<MyGroupsBean> groups ,Symbol symbol) {
        this.symbol = symbol;
        int maxCount = 8;
        if(hideChooseViews) {
            maxCount = 10;
        }
        int size = groups == null ? 0 :groups.size();
        if(size < maxCount) {
            itemsHeight = (groups == null ? 0 :groups.size())*45;
        }else {
            itemsHeight = 45 *maxCount;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) groupRecyclerView.getLayoutParams();
        params.height = DensityUtils.dp2px(itemsHeight);
        groupRecyclerView.setLayoutParams(params);
        if(groupAdapter != null) {
            groupAdapter.setGroups(groups);
        }
    }

    private void initView() {
        groupRecyclerView = findViewById(R.id.recycler_view);
        closeLayout = findViewById(R.id.close_relative);
        LinearLayout chooseLinear = findViewById(R.id.choose_linear);
        View chooseTopView = findViewById(R.id.choose_top_view);
        cancelText = findViewById(R.id.cancel_tv);
        confirmText = findViewById(R.id.confirm_tv);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        if(hideChooseViews) {
            chooseTopView.setVisibility(View.GONE);
            chooseLinear.setVisibility(View.GONE);
        }

        // Applies whatever itemsHeight holds at creation, which is 0 unless it was set before.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) groupRecyclerView.getLayoutParams();
        params.height = DensityUtils.dp2px(itemsHeight);
        groupRecyclerView.setLayoutParams(params);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        groupRecyclerView.setLayoutManager(manager);
        groupAdapter = new GroupSelectAdapter(context,hideChooseViews);
        groupRecyclerView.setAdapter(groupAdapter);
        if(groupAdapter != null) {
            // A group click reports at once and closes the dialog, but only when a listener is set
            // and the adapter has selected ids. It passes the adapter's own id list, not a copy.
            groupAdapter.setOnGroupClickListener(new GroupSelectAdapter.OnGroupClickListener() {
                @Override
                public void onGroupClick(MyGroupsBean group) {
                    if(group != null) {
                        if(listener != null) {
                            if(groupAdapter != null) {
                                if(!StringUtils.isEmpty(groupAdapter.getSelectedIds())){
                                    listener.onChosen(groupAdapter.getSelectedIds(), symbol);
                                    dismiss();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close area and cancel both dismiss without telling the listener.
        if (id == R.id.close_relative || id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.confirm_tv) {
            if(listener != null && groupAdapter != null && symbol != null) {
                // The cast expects getSelectedIds() to return an ArrayList. The clone gives the
                // listener its own list, separate from the adapter list that clearSelection acts
                // on during the dismiss below.
                ArrayList<Integer> selectedIds = (ArrayList<Integer>) ((ArrayList<Integer>) groupAdapter.getSelectedIds()).clone();
                listener.onChosen(selectedIds, symbol);
            }
            // Confirm always closes the dialog, even when there is no listener or symbol and
            // nothing was reported.
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(groupAdapter != null) {
            // Runs after every dismiss, including those right after a listener callback, so the
            // next show starts with no selection.
            groupAdapter.clearSelection();
        }
    }

    private void initData() {
    }

    public interface OnGroupsChosenListener {
        void onChosen(List<Integer> selectedIds, Symbol symbol);
    }

    private OnGroupsChosenListener listener;

    public void setOnGroupsChosenListener(OnGroupsChosenListener listener) {
        this.listener = listener;
    }
}
