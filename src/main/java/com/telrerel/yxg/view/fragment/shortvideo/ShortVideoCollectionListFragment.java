/*
 * Lists the videos of a short-video collection inside the collection dialog and lets the user jump
 * to one. It relies on its host being a ShortVideoActivity, whose current item, cached collection
 * list, state and refresh flag it reads and writes. initView builds the RecyclerView and adapter,
 * then initCourse either reuses the activity's cached list or asks ShortVideoViewModel to load the
 * first page. When data arrives it is pushed to the adapter and the activity, and the list scrolls
 * to the currently playing item.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.chat.message.ShortVideoViewModel;
import com.telrerel.yxg.databinding.FragmentShortVideoCollectionListBinding;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;

import java.util.ArrayList;

public class ShortVideoCollectionListFragment extends BaseFragment<FragmentShortVideoCollectionListBinding> {
    private ShortVideoViewModel shortVideoModel;
    private ShortVideoAdapter videoCollectionAdapter;
    private LinearLayoutManager layoutManager;
    private ShortVideoActivity shortVideoActivity;

    @Override
    protected void initView(FragmentShortVideoCollectionListBinding binding) {
        // The cast requires this fragment to live inside ShortVideoActivity.
        shortVideoActivity = (ShortVideoActivity) getContext();
        shortVideoModel = new ViewModelProvider(this).get(ShortVideoViewModel.class);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the current video's source id when it is built.
        videoCollectionAdapter = new ShortVideoAdapter(getContext(), shortVideoActivity.getCurrentData().getSource_id());
        mbind.recyclerView.setAdapter(videoCollectionAdapter);
        videoCollectionAdapter.setOnItemClickListener(new ShortVideoAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(ShortVideoBean data, int adapterPosition) {
                ((DialogFragment) getParentFragment()).dismiss();
                shortVideoActivity.showFragmentByPosition(adapterPosition);
            }
        });
        initCourse();
    }

    private void initCourse() {
        // The observer is registered before any load so the first result is not missed.
        shortVideoModel.getArticleList().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object data) {
                updateBeans((ArrayList<ShortVideoBean>) data);
            }

            private void updateBeans(ArrayList<ShortVideoBean> data) {
                if (StringUtils.isEmpty(data)) {
                    mbind.emptyView.setVisibility(View.VISIBLE);
                } else {
                    mbind.emptyView.setVisibility(View.GONE);
                    // A non-empty result is shared with the activity as both its current beans and
                    // its cached collections, so reopening the dialog can skip the network load.
                    shortVideoActivity.currentState.beans = data;
                    videoCollectionAdapter.setItems(data);
                    scrollToPosition(data);

                    shortVideoActivity.collections = data;
                    // The activity's video list is refreshed once per set flag; clearing it
                    // afterwards stops later updates from refreshing again.
                    if (shortVideoActivity.refreshVideoList) {
                        shortVideoActivity.refreshList();
                        shortVideoActivity.refreshVideoList = false;
                    }
                }
            }
        });

        if (shortVideoActivity.collections == null) {
            // Loads the first page of up to 20 items (offset 0) for the current category, tagged
            // as a short-video collection request.
            shortVideoModel.loadArticles(shortVideoActivity.getCurrentData().getCategory_key(), 0, 20, "shortvideocollection");
        } else {
            videoCollectionAdapter.setItems(shortVideoActivity.collections);
            scrollToPosition(shortVideoActivity.collections);
        }
    }

    private void scrollToPosition(ArrayList<ShortVideoBean> data) {
        if (!CollectionUtils.isEmpty(shortVideoActivity) && !CollectionUtils.isEmpty(data) && !CollectionUtils.isEmpty(layoutManager)) {
            // Stays -1 when no item matches, which never passes the scroll check below.
            int position = -1;
            String sourceId = shortVideoActivity.getCurrentData().getSource_id();
            for (ShortVideoBean bean : data) {
                if (bean.getSource_id().equals(sourceId)) {
                    // Later matches overwrite earlier ones, so the last matching entry decides the
                    // index.
                    position = data.indexOf(bean);
                }
            }

            // Only items past index 3 trigger a scroll: a match at 5 scrolls to 5, a match at 2 is
            // already on screen and the list stays at the top.
            if (position > 3)
                layoutManager.scrollToPosition(position);
        }
    }

    /**
     * Loading is started from initView, so nothing is deferred here.
     */
    @Override
    public void lazyload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_collection_list;
    }
}
