/*
 * Shows a member's collected course videos as tabs. initView asks the view model for the
 * collection, and the model calls back setData. setData swaps in the returned columns, then either
 * builds the indicator and the pager over them or shows the empty view. The indicator adapter and
 * the pager adapter share the same columns list, and ViewPagerHelper keeps the indicator in step
 * with page swipes.
 */
package com.telrerel.yxg.view.fragment.collection;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.a.d_2;
import com.telrerel.yxg.b.do_;
import com.telrerel.yxg.d.f;
import com.telrerel.yxg.e.n.a_2;
import com.telrerel.yxg.module.bean.ColumnsBean;
import com.telrerel.yxg.module.bean.VideoCollectionBean;
import com.telrerel.yxg.view.adapter.video.VideoFoldContentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 课程视频
 */
public class CollectionCourseVideoFragment extends BaseFragment<do_> implements f {
    private VideoFoldContentPagerAdapter videoFoldContentPagerAdapter = null;
    private List<ColumnsBean> columns = new ArrayList<>();

    private a_2 collectionCourseVideoModel;

    @Override
    protected void initView(do_ binding) {
        collectionCourseVideoModel = new ViewModelProvider(this).get(a_2.class);
        // The model is given this fragment as its callback before the request is made, so the
        // result can reach setData.
        collectionCourseVideoModel.a = this;
        collectionCourseVideoModel.a(d_2.a().l());
    }

    private void initViewPager() {
        videoFoldContentPagerAdapter = new VideoFoldContentPagerAdapter(getChildFragmentManager(), columns);
        mbind.b.setAdapter(videoFoldContentPagerAdapter);
        // A limit equal to the column count keeps every tab's fragment alive once created; for
        // example, 4 columns keep all 4 pages.
        mbind.b.setOffscreenPageLimit(columns.size());
        videoFoldContentPagerAdapter.notifyDataSetChanged();
    }

    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new com.telrerel.yxg.view.adapter.collection.d_2(mbind.b, columns));
        if (mbind.a != null) {
            mbind.a.setNavigator(commonNavigator);
            ViewPagerHelper.bind(mbind.a, mbind.b);
        }
    }

    @Override
    public void setData(VideoCollectionBean videoCollectionBean) {
        // The old list is emptied before columns is pointed at the new one, and the previous pager
        // adapter holds that same list object.
        if (columns != null && columns.size() > 0) {
            columns.clear();
        }
        columns = videoCollectionBean.getColumns();
        // A null or empty column list hides the pager and the indicator and shows the empty view
        // instead.
        if (columns != null && columns.size() != 0) {
            mbind.c.c.setVisibility(View.GONE);
            mbind.b.setVisibility(View.VISIBLE);
            mbind.a.setVisibility(View.VISIBLE);
            initIndicator();
            initViewPager();
        } else {
            mbind.c.c.setVisibility(View.VISIBLE);
            mbind.b.setVisibility(View.GONE);
            mbind.a.setVisibility(View.GONE);
        }
    }


    @Override
    public void lazyload() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_course_video;
    }
}
