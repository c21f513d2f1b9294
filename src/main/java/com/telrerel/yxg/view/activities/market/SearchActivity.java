/*
 * A search screen that queries stocks as the user types and lets subclasses decide what history to
 * show and where a chosen stock leads. Each text change restarts a 500 ms SearchHandler message,
 * so a search runs only after typing pauses. search() then either reloads history, when the field
 * is empty, or asks the presenter to search the markets picked from mFrom. The presenter's
 * callbacks switch the result list and the no-result view on the UI thread. A tap on a result
 * saves it to history and then either posts it to the "back_h5" channel, returns it as a result,
 * or calls jump2Detail.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.SearchContract;
import com.telrerel.yxg.callback.ViewHolderBinder;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.databinding.ActivitySearchBinding;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.manage.SearchHistory;
import com.telrerel.yxg.stock.manage.SearchPresenter;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.view.dialog.CommonAlertDialog;
import com.telrerel.yxg.view.adapter.market.select.SearchAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.List;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public abstract class SearchActivity extends BaseActivity<ActivitySearchBinding> implements SearchContract.SearchView {
    /**
     * The FROM_ values are compared with mFrom, which comes from the "type" extra. They choose the
     * market ids to search and the history bucket to use.
     */
    protected static final String FROM_ALL = "from all";
    protected static final String FROM_TELETEXT = "from teletext";
    protected static final String FROM_WARRANT = "from warrant";
    protected static final String MARKET_LIST = "market_list";
    protected static final String FROM_OPTION = "from option";
    protected static final String NEED_BACK_H5 = "need_back_h5";
    protected static final String FROM_ADD_WARN = "from_add_warn";
    protected static final int REQCODE_OPTION = 1000;
    /**
     * The Message.what of the delayed search message, used both to cancel a pending search and to
     * recognise it in SearchHandler.
     */
    protected static final int RC_SEARCH = 1;

    protected String searchContent;
    protected SearchContract.SearchPresenter presenter;
    protected EditText et;
    protected RecyclerView rv;
    protected SearchAdapter adapter;
    protected Handler handler;
    protected View btnCancel;
    /**
     * Debounce delay in milliseconds between the last text change and the search.
     */
    protected static final int INTERVAL = 500;
    /**
     * The list the adapter shows. It is replaced by each non-null result list, and
     * addOptionalSuccess and deleteOptionalSuccess index into it by position.
     */
    protected List<SearchBean> dataList;
    protected boolean isNeedH5;
    protected String mFrom;
    /**
     * Read from the "arg" extra. Bundle.getInt returns 0 when the key is missing, and only a value
     * above 0 makes a tapped result return to the caller instead of opening details.
     */
    protected int requestCode;
    protected View llSearchLayout;
    protected TextView tvHistoryClear;
    protected View tvNoResult;
    protected View historyLayout;
    private ImageView btnSearchDel;
    private List<Integer> list;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dz;
    }

    @Override
    protected void initView(ActivitySearchBinding binding) {
        // The handler is created on the main thread before the text watcher is attached, because
        // the watcher uses it on every change, including the setText at the end of initView.
        handler = new SearchHandler(this);
        et = findViewById(R.id.et_search);
        btnCancel = findViewById(R.id.btn_cancel);
        rv = findViewById(R.id.rv);
        tvHistoryClear = findViewById(R.id.tv_history_clear);
        tvNoResult = findViewById(R.id.tv_no_result);
        llSearchLayout = findViewById(R.id.layout_history);
        historyLayout = findViewById(R.id.history_title_layout_id);
        btnSearchDel = findViewById(R.id.btn_search_del);
        // getSerializableExtra returns null when the extra is absent, so list may be null.
        list = (ArrayList<Integer>) getIntent().getSerializableExtra(MARKET_LIST);
        isNeedH5 = getIntent().getBooleanExtra(NEED_BACK_H5, false);
        setClickListener();
        // readBundle must run before the prefill below, since it sets searchContent. The watcher
        // is attached just before, so a prefilled query starts a search 500 ms later.
        readBundle();
        setPresenter(new SearchPresenter(this, this));
        if (!TextUtils.isEmpty(searchContent)) {
            et.setText(searchContent);
        }
        // Any scroll state change hides the soft keyboard, so it gets out of the way once the user
        // starts browsing results.
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardUtils.hideSoftInput5(SearchActivity.this);
            }
        });
    }

    protected void readBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Keys "type", "arg" and "action" carry the source, the request code and an initial
            // query. With no extras, all three stay at their defaults.
            mFrom = extras.getString("type");
            requestCode = extras.getInt("arg");
            searchContent = extras.getString("action");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus goes back to the search field every time the screen resumes.
        et.requestFocus();
    }

    protected void setClickListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnSearchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the watcher, so after 500 ms the empty field
                // reloads history.
                et.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    btnSearchDel.setVisibility(View.GONE);
                } else {
                    btnSearchDel.setVisibility(View.VISIBLE);
                }
                // Debounce: typing "0", "07" and "070" 100 ms apart cancels each pending message,
                // so one search for "070" runs 500 ms after the last key.
                if (handler.hasMessages(RC_SEARCH)) {
                    handler.removeMessages(RC_SEARCH);
                }
                handler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
            }
        });
        tvHistoryClear.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onAvoidDoubleClick(View v) {
                showClearSearchHistoryDialog();
            }
        });

    }

    protected void showClearSearchHistoryDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setTitleRes(R.string.str_tips)
                .setCancelable(true)
                .setContentRes(R.string.str_search_clear_history_msg)
                .setCancelTextRes(R.string.str_cancel)
                .setConfirmTextRes(R.string.str_ok)
                .setClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button clears the history for the current mFrom and
                        // redraws it. Any button dismisses the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            SearchHistory.clearSearchHistory(SearchActivity.this, mFrom);
                            initSearchHistory();
                        }
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    /**
     * A static handler that holds the activity in a field. It runs on the looper of the thread
     * that created it, the main thread here, so search() reads the EditText on the UI thread.
     */
    protected static class SearchHandler extends Handler {
        protected SearchActivity activity;

        SearchHandler(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH && activity != null) {
                activity.search();
            }
        }
    }

    /**
     * Reads the current text at the moment the debounced message fires, not the text at the time
     * of the change.
     */
    protected void search() {
        String keyword = et.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            initSearchHistory();
        } else {
            presenter.searchByIds(getMarkets(), keyword);
        }
    }

    /**
     * Subclasses fill the history views for the current mFrom. It is called for an empty query and
     * after the history is cleared.
     */
    protected abstract void initSearchHistory();

    /**
     * Warrant and option searches use two market ids each, teletext uses one, and any other or
     * missing mFrom uses the full IndexStockConstants.MARKET_TYPES set.
     */
    protected int[] getMarkets() {
        if (FROM_WARRANT.equals(mFrom)) {
            return new int[]{2002, 2003};
        } else if (FROM_OPTION.equals(mFrom)) {
            return new int[]{2002, 2006};
        } else if (FROM_TELETEXT.equals(mFrom)) {
            return new int[]{2002};
        } else {
            return IndexStockConstants.MARKET_TYPES;
        }
    }

    @Override
    public void setPresenter(SearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * View changes go through runOnUiThread, so they reach the views on the UI thread whichever
     * thread the presenter calls from. Results hide the history header and clear button and show
     * the list area.
     */
    @Override
    public void searchSuccess(final List<SearchBean> results) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llSearchLayout.setVisibility(View.VISIBLE);
                tvNoResult.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                tvHistoryClear.setVisibility(View.GONE);
                setRecyclerView(results);
            }
        });

    }

    /**
     * A null list keeps the previous dataList. The first call creates the adapter, its listeners
     * and the layout manager. Later calls only swap in the list and redraw every row.
     */
    protected void setRecyclerView(List<SearchBean> beans) {
        if (beans != null) dataList = beans;
        if (adapter == null) {
            adapter = new SearchAdapter(this, dataList);
            adapter.setAddClickListener(new ViewHolderBinder<SearchBean>() {
                @Override
                public void bindViewHolder(RecyclerView.ViewHolder holder, SearchBean data, int position) {
                    // The add button acts only on items not yet marked optional. addOptional does
                    // nothing here unless a subclass overrides it.
                    if (!data.isAddOptional) {
                        addOptional(data, position);
                    }
                }
            });
            adapter.setItemClickListener(new ViewHolderBinder<SearchBean>() {
                @Override
                public void bindViewHolder(RecyclerView.ViewHolder holder, SearchBean data, int position) {
                    // The result is copied into a BaseStock, which is both saved to history under
                    // mFrom and passed on.
                    BaseStock baseStock = new BaseStock();
                    baseStock.copyOnly(data);
                    SearchHistory.saveSearchHistory(SearchActivity.this, baseStock, mFrom);
                    // There are three outcomes. The H5 path posts a Symbol on the "back_h5"
                    // channel and closes. A positive requestCode returns the stock under "object"
                    // with RESULT_OK. Otherwise the subclass handles navigation.
                    if (isNeedH5) {
                        Symbol mSymbol = new Symbol();
                        mSymbol.market = data.market;
                        mSymbol.code = data.code;
                        LiveBus.getInstance().getChannel("back_h5").postValue(mSymbol);
                        finish();
                    } else {
                        if (requestCode > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("object", baseStock);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            jump2Detail(baseStock);
                        }
                    }

                }
            });
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(adapter);
        } else {
            adapter.setResults(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    protected void addOptional(SearchBean data, int position) {
    }

    /**
     * The warrant path opens only the first stock and needs a non-empty list. The add-warn path
     * stays on this screen. Every other source opens the detail screen with the whole list.
     */
    protected void startActivity(List<BaseStock> stocks) {
        if (FROM_WARRANT.equals(mFrom)) {
            WarrantActivity.start(this, stocks.get(0));
        } else if (FROM_ADD_WARN.equals(mFrom)) {
            // 添加预警时不跳转
        } else {
            HkStockDetailActivity.start(this, stocks);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Marks the item as optional and redraws only that row. An exception, such as a position no
     * longer present in dataList, is caught and printed after the toast has already been shown.
     */
    public void addOptionalSuccess(int position) {
        try {
            ToastUtils.showToast(getString(R.string.str_optional_add_success));
            dataList.get(position).isAddOptional = true;
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addOptionalFailed(int position) {
        ToastUtils.showToast(getString(R.string.str_optional_add_failed));
    }

    public void deleteOptionalFailed(int position) {
        ToastUtils.showToast(getString(R.string.str_optional_delete_failed));
    }

    /**
     * Mirrors addOptionalSuccess. It clears the flag on the item at position and redraws that row.
     */
    public void deleteOptionalSuccess(int position) {
        try {
            ToastUtils.showToast(getString(R.string.str_optional_delete_success));
            dataList.get(position).isAddOptional = false;
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the result list area and shows the no-result view. The history header and clear button
     * are left as they are.
     */
    @Override
    public void setEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llSearchLayout.setVisibility(View.GONE);
                tvNoResult.setVisibility(View.VISIBLE);
            }
        });
    }

    protected abstract void jump2Detail(BaseStock baseStock);

    @Override
    protected void initStatusBar() {
        // Uses the data-binding title bar as the ImmersionBar title bar so that it sits below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(mbind.titleBarLayout)
                .init();
    }
}
