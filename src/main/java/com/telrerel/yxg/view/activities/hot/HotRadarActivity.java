/*
 * Shows the radar list for the latest trading day and opens a radar's detail on tap. initView
 * builds the title bar and RecyclerView, then loading runs as a chain: the trade calendar arrives
 * in getTradeDate, which picks a date and requests the radar home data. getHotRadarHome flattens
 * the radars into MultipleItem rows for the inner adapter. StatusViewManager switches between
 * loading, empty, error and content views, and its refresh action restarts the whole chain.
 */
package com.telrerel.yxg.view.activities.hot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.HotRadarCallback;
import com.telrerel.yxg.callback.TradeDateCallback;
import com.telrerel.yxg.databinding.RadarHotspotBinding;
import com.telrerel.yxg.f.stock.StockAssessApi;
import com.telrerel.yxg.module.bean.HotSelectStockEntity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.adapter.hot.RadarItemsProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 热点雷达首页：最近一个交易日的各个雷达，点击进入雷达详情
 */
public class HotRadarActivity extends PermissionCheckerActivity<RadarHotspotBinding>
        implements HotRadarCallback, TradeDateCallback {

    /**
     * Intent extra key for the title; a missing or empty value falls back to the default radar
     * title string.
     */
    private static final String KEY_TITLE = "title";
    /** 日 K 线周期 */
    private static final String PERIOD = "Day1";

    private final StockAssessApi mApi = new StockAssessApi();
    /**
     * Backing list shared with RadarAdapter; each home result clears and refills it in place.
     */
    private final List<MultipleItem> mItems = new ArrayList<>();
    private RadarAdapter mAdapter;
    private StatusViewManager mStatusViewManager;
    /**
     * Kept so a tapped radar's position and the resolved date can be passed to the detail page.
     */
    private HotSelectStockEntity mEntity;
    private String mDate;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, HotRadarActivity.class);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_radar;
    }

    @Override
    protected void initView(RadarHotspotBinding binding) {
        LinearLayout root = (LinearLayout) binding.getRoot();
        String title = getIntent().getStringExtra(KEY_TITLE);
        ZyTitleBar titleBar = new ZyTitleBar(this);
        titleBar.setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(v -> finish())
                .setTitleText(TextUtils.isEmpty(title) ? getString(R.string.hot_radar_title) : title);
        // The title bar gets a fixed 48dp, and the list gets height 0 with weight 1 so it fills
        // the rest of the vertical root.
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(48)));

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RadarAdapter();
        recyclerView.setAdapter(mAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Must be created before loadData, which calls showLoading on it.
        mStatusViewManager = new StatusViewManager(this, recyclerView);
        mStatusViewManager.setRefreshListener(this::loadData);
        loadData();
    }

    private void loadData() {
        mStatusViewManager.showLoading();
        // Only starts the chain; the calendar comes back in getTradeDate, which issues the home
        // request.
        mApi.loadTradeDates(this, this, 10);
    }

    /**
     * 交易日历里不晚于今天的最后一天
     */
    @Override
    public void getTradeDate(List<String> dateList) {
        // Dates are compared as strings, which works because zero-padded yyyy-MM-dd text sorts in
        // the same order as the calendar.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String date = null;
        if (dateList != null) {
            for (String day : dateList) {
                // Keeps the greatest day that is not after today; null entries and future days are
                // skipped.
                if (day != null && day.compareTo(today) <= 0 && (date == null || day.compareTo(date) > 0)) {
                    date = day;
                }
            }
        }
        // A null list, an empty list or a list of only future days falls back to today.
        mDate = date == null ? today : date;
        mApi.loadHotRadarHome(this, mDate, PERIOD, "", mStatusViewManager, this);
    }

    @Override
    public void getHotRadarHome(HotSelectStockEntity bean) {
        mEntity = bean;
        // Cleared before the empty check so rows from a previous load never survive a refresh that
        // returns nothing.
        mItems.clear();
        if (bean == null || bean.getRadars() == null || bean.getRadars().isEmpty()) {
            mAdapter.notifyDataSetChanged();
            mStatusViewManager.showDataEmpty();
            return;
        }
        // The provider's rows include separators as well as radar rows; the adapter expects type 1
        // rows to carry a RadarsBean under OBJECT_DATA.
        mItems.addAll(new RadarItemsProvider().convert(bean).toList());
        mAdapter.notifyDataSetChanged();
        mStatusViewManager.showSuccess();
    }

    @Override
    public void getHotRadarHomeError(int type, String msg) {
        // The error type and message are ignored; the net-error view offers the refresh that
        // reruns loadData.
        mStatusViewManager.showNetError();
    }

    private void openDetail(HotSelectStockEntity.RadarsBean radar) {
        // Position is found in the entity's radar list rather than from the adapter, because
        // adapter positions also count separator rows.
        int position = mEntity.getRadars().indexOf(radar);
        HotRadarDetailActivity.start(this, mEntity, position, PERIOD, mDate, "");
    }

    /** 4097 为分隔，1 为一个雷达 */
    private class RadarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mItems.get(position).getItemType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Type 1 builds a white 56dp title row; every other type builds a 10dp grey spacer.
            if (viewType == 1) {
                TextView text = new TextView(parent.getContext());
                text.setTextSize(16);
                text.setTextColor(Color.parseColor("#222222"));
                text.setGravity(Gravity.CENTER_VERTICAL);
                text.setPadding(BUtils.dp2px(15), 0, BUtils.dp2px(15), 0);
                text.setBackgroundColor(Color.WHITE);
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(56)));
                view = text;
            } else {
                view = new View(parent.getContext());
                view.setBackgroundColor(Color.parseColor("#F5F5F5"));
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(10)));
            }
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MultipleItem item = mItems.get(position);
            // Only radar rows need binding; spacers have no content. The listener is reset on each
            // bind so a recycled row opens its current radar.
            if (item.getItemType() == 1) {
                final HotSelectStockEntity.RadarsBean radar = item.getField(MultipleFields.OBJECT_DATA);
                ((TextView) holder.itemView).setText(radar.getTitle());
                holder.itemView.setOnClickListener(v -> openDetail(radar));
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
