package com.telrerel.yxg.view.trade.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.trade.adapter.DepositAmountAdapter;
import com.telrerel.yxg.view.trade.api.bean.EntrustBean;

import java.util.List;

/**
 * 底部弹出的认购数量列表；显示时背景变暗
 */
public class PurchaseNumDialog extends PopupWindow {

    public final DepositAmountAdapter adapter;

    public PurchaseNumDialog(Activity activity, List<EntrustBean> data, int selectedPosition) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView list = new RecyclerView(activity);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DepositAmountAdapter(activity, data, selectedPosition);
        list.setAdapter(adapter);
        setContentView(list);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundAlpha(activity, 0.5f);
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
