/*
 * Shows one column's course videos as a list with pull-to-refresh and load-more. onAttach reads
 * the column from the "columns_bean" argument, initView builds the adapter and asks the list model
 * for the first page, and the model answers through getCourseVideoContentResult. page_index is
 * both the cursor sent with a request and the flag that tells the result handler to replace the
 * list (0) or append to it; the handler resets it to 0 after each result. Tapping an item asks the
 * details model for it, which answers in onGeneralDetailsResut, and a button opens
 * PrivateWorkChatActivity.
 */
package com.telrerel.yxg.view.fragment.video;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.a.d_2;
import com.telrerel.yxg.b.dc;
import com.telrerel.yxg.d.g;
import com.telrerel.yxg.d.l;
import com.telrerel.yxg.e.n.e;
import com.telrerel.yxg.module.bean.ColumnsBean;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.video.f;
import com.telrerel.yxg.view.b.a_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 单一内容管理
 */
public class CourseVideoContentFragment extends BaseFragment<dc> implements g, l {
    private f videoContentAdapter;
    private e courseVideoListModel;
    private com.telrerel.yxg.e.n.g generalDetailsModel;
    private ColumnsBean columns_bean;
    private String category;//分类
    /**
     * Zero means the first page. A load-more sets it to the last item's detail id; for example,
     * "120" gives 120, and the result is then appended instead of replacing the list.
     */
    private int page_index = 0;//分页起点
    /**
     * Only a value of 1 lets getCourseVideoContentResult show the list; other values show the
     * mbind.d view and turn off refresh and load-more.
     */
    private int granted;//是否已授权

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, category stays null and granted stays 0, so the list is never shown.
        if (getArguments() != null) {
            columns_bean = (ColumnsBean) getArguments().getSerializable("columns_bean");
            category = columns_bean.getCategroy_key();
            granted = columns_bean.getGranted();
        }
    }

    @Override
    protected void initView(dc binding) {
        generalDetailsModel = new com.telrerel.yxg.e.n.g(this);
        courseVideoListModel = new ViewModelProvider(this).get(e.class);
        // The model is given this fragment as its result callback before the first request is sent
        // below.
        courseVideoListModel.b = this;
        //内容
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mbind.a.setLayoutManager(layoutManager);
        videoContentAdapter = new f(getActivity());
        videoContentAdapter.c = granted;
        videoContentAdapter.d = category;
        mbind.a.setAdapter(videoContentAdapter);
        //请求单一视频列表
        courseVideoListModel.a(category, page_index, 30, mbind.b);
        //是否启用滑到底自动加载下一页
        mbind.b.setEnableAutoLoadmore(false);
        // The first request asks for 30 items and later ones ask for 20; with auto load-more
        // turned off, load-more is not started automatically on reaching the bottom of the list.
        mbind.b.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                List<GroupArticlesBean> groupArticlesBeans = videoContentAdapter.a;
                // Reset first, so page_index stays 0 when the last id fails the StringUtils.isEmpty check and no
                // request is sent.
                page_index = 0;
                if (!StringUtils.isEmpty(groupArticlesBeans.get(groupArticlesBeans.size() - 1).getDetail_id())) {
                    // The detail id is parsed as an int, so it has to be a decimal number within
                    // int range.
                    page_index = Integer.parseInt(groupArticlesBeans.get(groupArticlesBeans.size() - 1).getDetail_id());
                    courseVideoListModel.a(category, page_index, 20, mbind.b);
                } else {
                    mbind.b.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page_index = 0;
                courseVideoListModel.a(category, page_index, 20, mbind.b);
            }
        });
        videoContentAdapter.b = new f.a_2() {
            @Override
            public void a(GroupArticlesBean groupArticlesBean) {
                // Details need a non-null item with both a category key and a detail id that pass
                // the StringUtils2.isEmpty check. The feed id is passed as it is.
                if (groupArticlesBean != null && !StringUtils2.isEmpty((CharSequence) groupArticlesBean.getCategory_key()) && !StringUtils2.isEmpty((CharSequence) groupArticlesBean.getDetail_id())) {
                    //详情页
                    generalDetailsModel.a(d_2.a().l(), groupArticlesBean.getCategory_key(), groupArticlesBean.getFeed_id(), groupArticlesBean.getDetail_id());
                }
            }
        };
        //联系老师
        mbind.c.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivateWorkChatActivity.startPrivateWorkChat(getActivity(), -1, null, 10);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        a_2.b(getActivity(), generalDetailsBean);
    }

    @Override
    public void getCourseVideoContentResult(List<CourseVideoListBean> courseVideoListBeanList) {
        // If granted is 1 and items came back, the list is shown or extended. If granted is 1 and
        // none came back, the mbind.e view is shown and both gestures are disabled. Any other
        // granted value shows mbind.d.
        if (granted == 1) {
            mbind.d.setVisibility(View.GONE);
            if (courseVideoListBeanList != null && courseVideoListBeanList.size() != 0) {
                mbind.b.setEnableLoadmore(true);
                mbind.b.setEnableRefresh(true);
                mbind.e.setVisibility(View.GONE);
                if (page_index == 0) {
                    // Only the first element's group_articles is used. When page_index is 0 it
                    // replaces the adapter's list; otherwise it is appended.
                    List<GroupArticlesBean> groupArticles = courseVideoListBeanList.get(0).getGroup_articles();
                    videoContentAdapter.a.clear();
                    videoContentAdapter.a = groupArticles;
                    videoContentAdapter.notifyDataSetChanged();
                } else {
                    List<GroupArticlesBean> groupArticles = courseVideoListBeanList.get(0).getGroup_articles();
                    videoContentAdapter.a.addAll(groupArticles);
                    videoContentAdapter.notifyDataSetChanged();
                }
            } else {
                mbind.b.setEnableLoadmore(false);
                mbind.b.setEnableRefresh(false);
                mbind.e.setVisibility(View.VISIBLE);
            }
        } else {
            mbind.d.setVisibility(View.VISIBLE);
            mbind.b.setEnableLoadmore(false);
            mbind.b.setEnableRefresh(false);
        }
        // page_index is reset after every result, so the next result replaces the list unless a
        // load-more sets the cursor again.
        page_index = 0;
        // Whichever gesture triggered the request is ended here, for every branch above.
        if (mbind.b.isLoading()) {
            mbind.b.finishLoadmore();
        }
        if (mbind.b.isRefreshing()) {
            mbind.b.finishRefresh();
        }
    }

    @Override
    public void lazyload() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_video_content_pager_layout;
    }
}
