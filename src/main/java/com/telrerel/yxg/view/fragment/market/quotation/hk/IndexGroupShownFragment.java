/*
 * Lists one index group inside a RecyclerView built in code, filling its parent. The group comes
 * from the "type" argument and the page mode from "arg". The host activity is adapted to
 * IIndexProvider and to a selection listener only when it implements the matching callback
 * interface; otherwise null goes to IndexShownAdapter in its place.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.IndexSelectionCallback;
import com.telrerel.yxg.callback.ItemSelectCallback;
import com.telrerel.yxg.listener.IIndexProvider;
import com.telrerel.yxg.listener.OnItemSelectedListener;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.view.adapter.market.quotation.IndexShownAdapter;

import java.util.List;

/**
 * 指标添加/修改页右侧：一个指标分组（参数 type）下的指标列表。指标与选中状态由所在页面（IIndexProvider）
 * （IndexSelectionCallback）提供，点选交给所在页面（ItemSelectCallback）；arg 为页面的模式（添加或修改参数）。
 */
public class IndexGroupShownFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        Bundle args = getArguments();
        // A missing bundle gives a null type and mode 0.
        String type = args == null ? null : args.getString("type");
        int mode = args == null ? 0 : args.getInt("arg");
        IIndexProvider provider = null;
        if (getActivity() instanceof IndexSelectionCallback) {
            final IndexSelectionCallback selection = (IndexSelectionCallback) getActivity();
            // Both calls are forwarded to the activity each time the adapter makes them, so the
            // host's current list and checked state are used.
            provider = new IIndexProvider() {
                @Override
                public List<Index> getIndexList(String calculationArea) {
                    return selection.getIndexList(calculationArea);
                }

                @Override
                public boolean isChecked(Index index) {
                    return selection.isChecked(index);
                }
            };
        }
        OnItemSelectedListener<Index> callback = null;
        if (getActivity() instanceof ItemSelectCallback) {
            // The cast is unchecked: the activity is assumed to select Index items.
            @SuppressWarnings("unchecked")
            final ItemSelectCallback<Index> select = (ItemSelectCallback<Index>) getActivity();
            // Selections go straight to the activity's onItemSelected.
            callback = select::onItemSelected;
        }
        recyclerView.setAdapter(new IndexShownAdapter(inflater.getContext(), type, mode, provider, callback));
        return recyclerView;
    }
}
