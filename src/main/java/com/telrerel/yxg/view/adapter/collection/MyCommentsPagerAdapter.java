/*
 * Supplies the two comment tabs of a ViewPager: position 0 holds received comments and position 1
 * holds sent comments. Both fragments are created once in the constructor and returned by getItem,
 * while the page count comes from the list of tab titles.
 */
package com.telrerel.yxg.view.adapter.collection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.comment.MyReceiveCommentsFragment;
import com.telrerel.yxg.view.fragment.comment.MySendCommentsFragment;

import java.util.HashMap;
import java.util.List;

public class MyCommentsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Per instance, so each adapter holds its own fragments. The constructor fills entries 0 and
     * 1 with new fragments.
     */
    private HashMap<Integer, Fragment> mSavedFragment = new HashMap<>();

    private List<String> tabLsit = null;

    public MyCommentsPagerAdapter(FragmentManager fm, List<String> tabLsit) {
        super(fm);
        this.tabLsit = tabLsit;
        mSavedFragment.put(0, new MyReceiveCommentsFragment());
        mSavedFragment.put(1, new MySendCommentsFragment());
    }

    @Override
    public Fragment getItem(int position) {
        // Only keys 0 and 1 exist, so tabLsit must hold no more than two titles for every counted
        // position to find a fragment.
        return mSavedFragment.get(position);
    }

    @Override
    public int getCount() {
        // The number of pages equals the number of tab titles, not the number of stored fragments.
        return tabLsit.size();
    }
}
