/*
 * One page of stocks picked by the saved monitoring range. onViewCreated asks for trade dates;
 * getTradeDate picks the latest one not after today and calls requestStocks, which sends the
 * selection request with the saved zone codes. getStockSelectionRecord then replaces the list with
 * the returned stock names. The range link opens MonitorRangeActivity, and the static
 * isPlateComplete flag makes onResume request again once a date is known. The view tree is built
 * in code as a link row, an empty-state text and a weighted ListView.
 */
package com.telrerel.yxg.view.fragment.hot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.yxg.callback.StockNoticeCallback;
import com.telrerel.yxg.callback.TradeDateCallback;
import com.telrerel.yxg.f.stock.StockAssessApi;
import com.telrerel.yxg.module.bean.HostposStockNotice;
import com.telrerel.yxg.module.bean.StockSelectionRecord;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.activities.hot.MonitorRangeActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 热点狙击的一页：按监控范围（战区、板块）选出的股票，可进入监控范围设置
 */
public class MonitorRangeBaseFragment extends Fragment implements StockNoticeCallback, TradeDateCallback {

    /** 选股所在的板块 id */
    public static int blockid = 24;
    /** 监控范围设置完成后置为 true，返回本页时重新选股 */
    public static boolean isPlateComplete = false;

    private static final String KEY_MODE = "mode";
    private static final String PERIOD = "Day1";

    /**
     * One API object per fragment, used for both the trade-date request and the stock request.
     */
    private final StockAssessApi mApi = new StockAssessApi();
    /**
     * Matches the adapter's rows index for index, so a list tap at position p opens the symbol of
     * entry p.
     */
    private final List<StockSelectionRecord.DataBean> mRecords = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mEmptyView;
    private String mMode;
    /**
     * Null until getTradeDate runs; onResume waits for it before requesting stocks.
     */
    private String mDate;

    public static MonitorRangeBaseFragment create(String mode) {
        MonitorRangeBaseFragment fragment = new MonitorRangeBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MODE, mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments or a missing key give an empty mode string, which is still sent in the
        // request.
        mMode = getArguments() == null ? "" : getArguments().getString(KEY_MODE, "");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView rangeView = new TextView(inflater.getContext());
        rangeView.setText(R.string.monitor_range_title);
        rangeView.setTextSize(14);
        rangeView.setTextColor(Color.parseColor("#3264FF"));
        rangeView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // dp2px converts dp to pixels, giving 15dp side padding here and a 40dp row height below.
        rangeView.setPadding(BUtils.dp2px(15), 0, BUtils.dp2px(15), 0);
        rangeView.setOnClickListener(v -> startActivity(new Intent(getActivity(), MonitorRangeActivity.class)));
        root.addView(rangeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(40)));

        mEmptyView = new TextView(inflater.getContext());
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setText(R.string.monitor_range_no_stock);
        mEmptyView.setVisibility(View.GONE);
        root.addView(mEmptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(120)));

        ListView listView = new ListView(inflater.getContext());
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                StockIndexActivity.startStockDetail(getActivity(), mRecords.get(position).getdZsymbol()));
        // A height of 0 with weight 1 gives the list all the space left under the link row and the
        // empty text.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading stocks waits for the trade-date reply in getTradeDate.
        mApi.loadTradeDates((AppCompatActivity) requireActivity(), this, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one completed setting triggers one reload. If
        // no date is known yet, the flag stays set, and the request from getTradeDate reads the
        // saved zones anyway.
        if (isPlateComplete && mDate != null) {
            isPlateComplete = false;
            requestStocks();
        }
    }

    @Override
    public void getTradeDate(List<String> dateList) {
        // Equal-length yyyy-MM-dd strings compare in date order, so plain compareTo is used on
        // dates below; the trade dates must use the same format.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String date = null;
        if (dateList != null) {
            for (String day : dateList) {
                // Keeps the greatest date that is not after today, skipping null entries.
                if (day != null && day.compareTo(today) <= 0 && (date == null || day.compareTo(date) > 0)) {
                    date = day;
                }
            }
        }
        // With no usable date, today is used.
        mDate = date == null ? today : date;
        requestStocks();
    }

    /** 按保存的战区选择选股，没有选择时不限战区 */
    private void requestStocks() {
        // Skipped while detached, because the request needs an activity.
        if (getActivity() == null) {
            return;
        }
        List<String> sectorCodes = getSelectedZones();
        // An empty list is replaced by a single empty-string code rather than being sent empty.
        if (sectorCodes.isEmpty()) {
            sectorCodes.add("");
        }
        // blockid is a static shared by every page, the mode comes from the arguments and the
        // period is fixed to Day1.
        mApi.loadStockSelectionRecords(getActivity(), blockid, mDate, "rq", mMode, 1, PERIOD, "",
                "", new ArrayList<>(), sectorCodes, this);
    }

    @SuppressWarnings("unchecked")
    static List<String> getSelectedZones() {
        // Reads the saved zone list as a raw ArrayList under list_zhanqu_local, and its elements
        // are taken to be strings. A new list is returned so requestStocks can add to it without
        // changing the stored one.
        List<String> codes = MmkvStore.getInstance().decodeObject("list_zhanqu_local", ArrayList.class);
        return codes == null ? new ArrayList<>() : new ArrayList<>(codes);
    }

    @Override
    public void getStockSelectionRecord(StockSelectionRecord record) {
        // Cleared first, so a null record or null data empties the list and shows the empty text.
        mRecords.clear();
        if (record != null && record.getData() != null) {
            mRecords.addAll(record.getData());
        }
        List<String> names = new ArrayList<>(mRecords.size());
        for (StockSelectionRecord.DataBean bean : mRecords) {
            names.add(bean.getSmybolName());
        }
        // Adapter rows are rebuilt from mRecords in the same order, which keeps positions aligned
        // for taps.
        mAdapter.clear();
        mAdapter.addAll(names);
        mEmptyView.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getStockNotice(HostposStockNotice notice) {
    }
}
