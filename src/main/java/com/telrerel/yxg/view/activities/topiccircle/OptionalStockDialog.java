/*
 * Shows a list of stock summaries in a dialog whose list height grows with the number of rows up
 * to a cap. The height is computed in the constructor and again in setData, then applied to the
 * RecyclerView's layout params. OptionalStockDialogAdapter renders the rows and is handed this
 * dialog so that a tapped row can close it.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.StockSummaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子自选股弹窗
 *
 */
public class OptionalStockDialog extends Dialog implements View.OnClickListener {


    private RecyclerView recycler_view;
    private FrameLayout close_frame;
    private OptionalStockDialogAdapter optionalStockDialogAdapter;
    private List<StockSummaryBean> summaryBeanList=new ArrayList<>();
    private Context  context;
    /**
     * Row count times 45, capped at 360 from eight rows on, and passed through SizeUtils.dp2px
     * when applied; for example 3 rows give 135, 12 rows give 360 and an empty list gives 0.
     */
    private int recyclerHeight;
    /**
     * dataList must be non-null, since its size is read here.
     */
    public OptionalStockDialog(Context context,List<StockSummaryBean> dataList) {
        super(context, R.style.theme_bg_dialog);
        this.context=context;
        this.summaryBeanList=dataList;
       if (dataList.size()<8){
           recyclerHeight= 45*dataList.size();
       }else {
           recyclerHeight=360;
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_optional_stock);
        initView();
        initData();

    }

    /**
     * Touches recycler_view, which is set only in initView during onCreate, so the dialog must
     * have been created before this is called; the adapter is updated only if it already exists.
     */
    public void setData(List<StockSummaryBean> dataList){
        this.summaryBeanList=dataList;
        if (dataList.size()<8){
            recyclerHeight=45*dataList.size();
        }else {
            recyclerHeight=360;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycler_view.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(recyclerHeight);
        recycler_view.setLayoutParams(layoutParams);
        if (optionalStockDialogAdapter!=null){
            optionalStockDialogAdapter.setData(dataList);
        }


    }

    private void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        close_frame=findViewById(R.id.close_frame);
        close_frame.setOnClickListener(this);
        // The cast requires the RecyclerView's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycler_view.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(recyclerHeight);
        recycler_view.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter is given this dialog so that a tapped row can dismiss it.
        optionalStockDialogAdapter=new OptionalStockDialogAdapter(context,this);
        recycler_view.setAdapter(optionalStockDialogAdapter);
        optionalStockDialogAdapter.setData(summaryBeanList);

    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_frame:
                dismiss();
                break;
        }
    }
}
