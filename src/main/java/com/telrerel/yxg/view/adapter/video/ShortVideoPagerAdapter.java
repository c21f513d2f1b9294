/*
 * Feeds ViewPager2 with one ShortVideoListFragment per short video. It keeps the built fragments
 * and a parallel itemIds list holding each fragment's hash code as its stable id. setVideos
 * rebuilds both from scratch, and appendVideos adds after them. In the host ShortVideoActivity's
 * collections state, the page whose content id matches content_Id reuses a single fragment
 * instance and writes its index into the activity's current state.
 */
package com.telrerel.yxg.view.adapter.video;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoListFragment;

import java.util.ArrayList;

/**
 * 短视频PagerAdapter
 */
public class ShortVideoPagerAdapter extends FragmentStateAdapter {
    /**
     * Index i here matches index i of itemIds.
     */
    private ArrayList<ShortVideoListFragment> fragments = new ArrayList<>();
    private ArrayList<Long> itemIds = new ArrayList<>();

    //收藏状态下与content_Id对应的Fragment，重复构建时复用同一实例
    private ShortVideoListFragment currentFragment;

    private ShortVideoActivity activity;

    /**
     * The host must be a ShortVideoActivity, since buildFragments reads its state.
     */
    public ShortVideoPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        activity = (ShortVideoActivity) fragmentActivity;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt fragment rather than creating one, so the pager shows exactly the
        // instances held in fragments.
        return fragments.get(position);
    }

    public void setVideos(ArrayList<ShortVideoBean> videos) {
        // Cleared first so the ids and the rebuilt fragments start from index zero together.
        itemIds.clear();
        fragments = buildFragments(videos);
        notifyDataSetChanged();
    }

    public void appendVideos(ArrayList<ShortVideoBean> videos) {
        ArrayList<ShortVideoListFragment> appened = buildFragments(videos);
        fragments.addAll(appened);
        notifyDataSetChanged();
    }

    /**
     * 构建Fragment对象
     *
     * @param beans 列表数据
     * @return 构建列表项
     */
    private ArrayList<ShortVideoListFragment> buildFragments(ArrayList<ShortVideoBean> beans) {
        ArrayList<ShortVideoListFragment> result = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            ShortVideoBean data = beans.get(i);
            ShortVideoListFragment f;
            if (activity.currentState.status == ShortVideoActivity.ListType.collections
                    && ShortVideoActivity.content_Id != null
                    && ShortVideoActivity.content_Id.equals(data.getContent_id())) {

                // itemIds holds one id per page built so far, so its size is this page's index in
                // the pager, including pages already present before an appended batch.
                activity.currentState.position = itemIds.size();

                if (currentFragment == null) {
                    currentFragment = ShortVideoListFragment.create(data);
                }
                f = currentFragment;
            } else {
                f = ShortVideoListFragment.create(data);
            }
            result.add(f);
            // The fragment's hash code serves as its id, so the reused collection fragment keeps
            // the same id across rebuilds.
            itemIds.add((long) f.hashCode());
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public ShortVideoListFragment getFragmentAt(int position) {
        if (position < 0 || fragments == null || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // ViewPager2 calls containsItem and getItemId to decide which existing fragments still
        // belong to the data set.
        return itemIds.contains(itemId);
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }
}
