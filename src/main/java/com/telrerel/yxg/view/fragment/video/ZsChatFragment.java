/*
 * Shows the live discussion list in a RecyclerView and lets the host push a whole list or single
 * new entries at any time. Entries that arrive before initView has built the adapter are kept in
 * pending and handed to the adapter once it exists; after that, every call goes straight to the
 * adapter.
 */
package com.telrerel.yxg.view.fragment.video;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.LiveChatBinding;
import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.live.LiveQaAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 直播互动：讨论列表（发表由直播页的输入框完成）
 */
public class ZsChatFragment extends BaseFragment<LiveChatBinding> {

    private LiveQaAdapter adapter;
    /**
     * Buffer for entries set or added while adapter is still null; setDiscussList always replaces
     * it with a fresh copy, so later edits to the caller's list do not reach it.
     */
    private CopyOnWriteArrayList<LiveDiscussBean> pending;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liveqa;
    }

    @Override
    protected void initView(LiveChatBinding binding) {
        adapter = new LiveQaAdapter(getContext());
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mbind.recyclerView.setAdapter(adapter);
        // Replays whatever was buffered before the view existed.
        if (pending != null) {
            adapter.setDiscussList(pending);
        }
    }

    @Override
    public void lazyload() {
    }

    public void setDiscussList(List<LiveDiscussBean> list) {
        pending = list == null ? new CopyOnWriteArrayList<>() : new CopyOnWriteArrayList<>(list);
        if (adapter != null) {
            adapter.setDiscussList(pending);
        }
    }

    public void addDiscuss(LiveDiscussBean bean) {
        if (adapter != null) {
            adapter.addDiscuss(bean);
            // Scrolls to index itemCount - 1; with ten entries that is row 9.
            mbind.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            if (pending == null) {
                pending = new CopyOnWriteArrayList<>();
            }
            pending.add(bean);
        }
    }

    public List<LiveDiscussBean> getDiscussList() {
        // Before initView this returns the buffer, which is null if nothing has been set or added
        // yet.
        return adapter != null ? adapter.getDiscussList() : pending;
    }
}
