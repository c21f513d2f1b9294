/*
 * Landscape day-K chart page that adds a floating report-title popup over the chart. initView runs
 * the base setup, looks up the popup's views in the root layout, hands the popup container to
 * kline_view and registers a callback for flag taps. When a flag is tapped, showGZBGTitle picks a
 * background from the flag's two title booleans, fills in the title and date, wires the more
 * button to open the report URL in WebActivity, and places the popup at the flag's coordinates
 * through its margins.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.telrerel.yxg.databinding.KChartBindingBase;
import com.telrerel.yxg.module.bean.stock.VirtualFlagBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class DayKLandscapeFragment extends KLineHorizontalBaseFragment {
    RelativeLayout dialog_gzbg_title;
    ImageView iv_bg;
    TextView tv_title;
    TextView tv_reportDate;
    View view_more;

    @Override
    void initPeriodPage() {
        // Sets the inherited page index to 2 and the period key to "Day1" for this landscape page.
        this.page = 2;
        this.pagePeriod = "Day1";
    }

    @Override
    protected void initView(KChartBindingBase bind) {
        super.initView(bind);
        // The popup views have to be found before the next line passes dialog_gzbg_title to
        // kline_view; if the order were swapped, kline_view would receive null.
        findView();
        kline_view.setDialog_gzbg_title(dialog_gzbg_title);
        kline_view.setGzbgClickListener(new Consumer<VirtualFlagBean>() {
            @Override
            public void accept(VirtualFlagBean virtualFlagBean) {
                // mbind.rootLayout is passed as rootView; showGZBGTitle returns at once if it or
                // the activity is null.
                showGZBGTitle(getActivity(), mbind.rootLayout, virtualFlagBean);
            }
        });

    }


    private void findView(){
        dialog_gzbg_title = mbind.getRoot().findViewById(R.id.dialog_gzbg_title);
        iv_bg = mbind.getRoot().findViewById(R.id.iv_bg);
        tv_title = mbind.getRoot().findViewById(R.id.tv_title);
        tv_reportDate = mbind.getRoot().findViewById(R.id.tv_reportDate);
        view_more = mbind.getRoot().findViewById(R.id.view_more);
    }


    /**
     * 在标记位置显示报告标题浮层
     */
    public void showGZBGTitle(Activity activity, RelativeLayout rootView, VirtualFlagBean virtualFlag) {
        if (activity == null || rootView == null) {
            return;
        }
        VirtualFlagBean.TitleBean titleBean = virtualFlag.getTitleBean();

        //判断头部与坐标轴位置
        if (titleBean.isTitleOrientation() == false && titleBean.isTitleDirection() == false) {
            iv_bg.setImageResource(R.mipmap.bg_gzbg_right_top);
        } else if (titleBean.isTitleOrientation() == false && titleBean.isTitleDirection()) {
            iv_bg.setImageResource(R.mipmap.bg_gzbg_right_bottom);
        } else if (titleBean.isTitleOrientation() && titleBean.isTitleDirection() == false) {
            iv_bg.setImageResource(R.mipmap.bg_gzbg_left_top);
        } else if (titleBean.isTitleOrientation() && titleBean.isTitleDirection()) {
            iv_bg.setImageResource(R.mipmap.bg_gzbg_left_bottom);

        }
        tv_title.setText(virtualFlag.getTitleBean().getReportTitle());
        tv_reportDate.setText(virtualFlag.getTitleBean().getDate());
        // The listener is replaced on each call and captures the current flag. Tapping more opens
        // that flag's URL, clears its showing state and hides the popup.
        view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(activity, virtualFlag.getTitleBean().getUrl(), virtualFlag.getTitleBean().getReportTitle(), "");
                virtualFlag.setShowingTitle(false);
                dialog_gzbg_title.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The cast requires the popup's parent to be a RelativeLayout. The float coordinates are
        // truncated to whole pixels, so a titleX of 120.7 gives a left margin of 120.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) dialog_gzbg_title.getLayoutParams();
        layout.leftMargin = (int) virtualFlag.getTitleBean().getTitleX();
        layout.topMargin = (int) virtualFlag.getTitleBean().getTitleY();
        dialog_gzbg_title.setLayoutParams(layout);
        dialog_gzbg_title.setVisibility(View.VISIBLE);

    }

    /**
     * Left empty, so a lazy-load call on this page starts no loading of its own.
     */
    @Override
    public void lazyload() {
    }


}
