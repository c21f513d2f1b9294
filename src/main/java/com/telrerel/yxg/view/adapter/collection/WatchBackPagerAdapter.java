/*
 * Supplies the three pages of the watch-back screen: programme introduction, video collection and
 * comments. Each fragment is created once in the constructor and returned by position, and the
 * page count follows the list of tab titles.
 */
package com.telrerel.yxg.view.adapter.collection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.view.fragment.video.ProgramIntroductionFragment;
import com.telrerel.yxg.view.fragment.video.VideoCollectionFragment;
import com.telrerel.yxg.view.fragment.video.WonderfulCommentFragment;

import java.util.HashMap;
import java.util.List;

/**
 * 回看页面viewpage 适配器
 */
public class WatchBackPagerAdapter extends FragmentPagerAdapter {

    /**
     * The map belongs to this instance. The constructor fills entries 0 to 2 with
     * new fragments.
     */
    private HashMap<Integer, Fragment> mSavedFragment = new HashMap<>();

    private List<String> tabLsit=null;
    public WatchBackPagerAdapter(FragmentManager fm, List<String> tabLsit) {
        super(fm);
        this.tabLsit = tabLsit;
        mSavedFragment.put(0, new ProgramIntroductionFragment()); //节目介绍
        mSavedFragment.put(1, new VideoCollectionFragment()); //视频合集
        mSavedFragment.put(2, new WonderfulCommentFragment()); //精彩评论
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the map size of 3 gets a new ProgramIntroductionFragment, so a tab
        // list longer than three still gets pages. For example, position 3 gets a new introduction
        // fragment each time getItem is called for it.
        if(position>=mSavedFragment.size()){
            return  new ProgramIntroductionFragment();
        }
        return mSavedFragment.get(position);

    }

    @Override
    public int getCount() {
        // The number of pages equals the number of tab titles and may differ from the three stored
        // fragments.
        return tabLsit.size();
    }

}
