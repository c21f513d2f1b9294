/*
 * Serves a fixed list of fragments to a ViewPager, with optional tab titles from either a list or
 * an array. Item ids come from each fragment's hashCode. FragmentPagerAdapter uses that id to tag
 * and find fragments it already added, so a different fragment object at the same position is not
 * confused with the old one. Returning POSITION_NONE makes the pager rebuild every page on
 * notifyDataSetChanged.
 */
package com.telrerel.lib_common.ui.viewpage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.lib_common.util.strings.CollectionUtils;

import java.util.ArrayList;
import java.util.List;


public class PublicFragmentPageAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> mList;
    /**
     * The list defaults to empty, so with the array constructor getPageTitle takes the array
     * branch.
     */
    private List<String> mStringsList=new ArrayList<>();
    private String[]mStrings;

    public PublicFragmentPageAdapter(FragmentManager fm, List<T> viewList) {
        super(fm);
        mList = viewList;
    }

    public PublicFragmentPageAdapter(FragmentManager fm, List<T> viewList, List<String>strings) {
        super(fm);
        mList = viewList;
        mStringsList=strings;
    }

    public PublicFragmentPageAdapter(FragmentManager fm, List<T> viewList, String[]strings) {
        super(fm);
        mList = viewList;
        mStrings = strings;
    }
    @Override
    public Fragment getItem(int position) {
        // An empty list gives null here.
        return CollectionUtils.isEmpty(mList)? null:mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-empty title list takes priority over the array. A position past the end of the
        // titles gives "": with titles A and B and three fragments, position 2 has an empty title.
        if (mStringsList != null && mStringsList.size() > 0) {
            if (position >= mStringsList.size()) return "";
            return mStringsList == null ? super.getPageTitle(position) : mStringsList.get(position);
        }else{
            if (mStrings != null && position >= mStrings.length) return "";
            return mStrings == null ? super.getPageTitle(position) : mStrings[position];
        }
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
