/*
 * Shows the to-be-listed IPO list page by page, 20 items to a full page. initData loads page 1,
 * the scroll listener asks for the next page when scrolling stops on the last item, and onRefresh
 * clears noMoreData and reloads page 1. The loading, pageNum, noMoreData and count fields are
 * shared by these paths. The presenter callback parses result.list into IpoStock beans and applies
 * all state changes inside post. initLayout must run before any request because it creates the
 * presenter.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.data.bean.IpoStock;
import com.cyvivio.app.main.trade.presenter.NewSharesPresenter;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.network.net.request.JsonCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.trade.adapter.IpoAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 新股中心-待上市：按页请求待上市新股（每页20条），滑到底部加载下一页
 */
public class IOPTobelistedFragment extends DzBaseFragment {

    private NewSharesPresenter presenter;
    private IpoAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Last page that loaded successfully; a failed load leaves it unchanged, so the next load-more
     * asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Set when the last response held fewer than 20 items; it blocks further load-more requests
     * until a refresh.
     */
    private boolean noMoreData = false;
    /**
     * Lets only one request run at a time; a refresh started during a load-more is dropped, not
     * queued.
     */
    private boolean loading = false;
    /**
     * Running total of items shown, used to switch between the list and the empty view.
     */
    private int count = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ipo_tobe_listed;
    }

    @Override
    protected void initLayout(View view) {
        recyclerView = view.findViewById(R.id.rv_ipo_tobe_listed);
        emptyView = view.findViewById(R.id.tv_empty);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IpoAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Example: 20 items loaded, last visible position 19 and scroll idle gives
                // request(2).
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !noMoreData
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    request(pageNum + 1);
                }
            }
        });
        presenter = new NewSharesPresenter(this);
    }

    @Override
    protected void initData() {
        request(1);
    }

    @Override
    public void onRefresh() {
        noMoreData = false;
        request(1);
    }

    private void request(final int page) {
        if (loading) {
            return;
        }
        // Cleared only inside the posted callbacks, so the flag holds through both parsing and the
        // UI update.
        loading = true;
        presenter.requestToBeListed(page, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // A missing result object or list is treated as an empty page.
                JSONObject data = result.optJSONObject("result");
                JSONArray array = data != null ? data.optJSONArray("list") : null;
                List<IpoStock> list = array == null ? new ArrayList<>()
                        : JsonUtil.jsonToBeanList(array.toString(), new TypeToken<List<IpoStock>>() {
                }.getType());
                post(() -> {
                    loading = false;
                    pageNum = page;
                    // Example: 20 items keeps paging on and 13 stops it. A total that is an exact
                    // multiple of 20 costs one more request that returns 0 items.
                    noMoreData = list.size() < 20;
                    // Page 1 replaces the adapter contents and resets count; later pages append to
                    // both.
                    if (page == 1) {
                        count = list.size();
                        adapter.setItems(list);
                    } else {
                        count += list.size();
                        adapter.addItems(list);
                    }
                    emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                });
            }

            @Override
            public void onError(Exception e) {
                // On failure the items and page number stay as they were; only the empty view is
                // updated, and the list's visibility is left alone.
                post(() -> {
                    loading = false;
                    emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
                });
            }
        });
    }
}
