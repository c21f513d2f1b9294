/*
 * Shows a column's grouped course videos as an expandable list in which each group carries its
 * articles as sub-items. onAttach reads the column from the "columns_beans" argument, initView
 * registers this fragment with the list model and requests the groups, and the model answers
 * through getCourseVideoFoldResult. Tapping an article asks the details model for it, which
 * answers in onGeneralDetailsResut. Unlike the single-list fragment, there is no refresh or
 * paging; the list is replaced with each result.
 */
package com.telrerel.yxg.view.fragment.video;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.a.d_2;
import com.telrerel.yxg.b.de;
import com.telrerel.yxg.d.h;
import com.telrerel.yxg.d.l;
import com.telrerel.yxg.e.n.e;
import com.telrerel.yxg.module.bean.ColumnsBean;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.collection.g;
import com.telrerel.yxg.view.b.a_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 连播管理
 */
public class CourseVideoFoldFragment extends BaseFragment<de> implements h, l {

    private g courseVideoFoldAdapter;
    ColumnsBean columns_bean;
    private e courseVideoListModel;
    private com.telrerel.yxg.e.n.g generalDetailsModel;
    private String category;
    /**
     * Only a value of 1 lets results be shown; other values show the mbind.c.c view.
     */
    private int granted;
    /**
     * This is sent as the second argument of the group request and stays 0 here.
     */
    private int inBoxId = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            columns_bean = (ColumnsBean) getArguments().getSerializable("columns_beans");
            category = columns_bean.getCategroy_key();
            granted = columns_bean.getGranted();

        }
    }


    @Override
    protected void initView(de binding) {

        generalDetailsModel = new com.telrerel.yxg.e.n.g(this);
        courseVideoListModel = new ViewModelProvider(this).get(e.class);
        courseVideoListModel.a = CourseVideoFoldFragment.this;
        courseVideoListModel.b(category, inBoxId, 1, null);
        mbind.a.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseVideoFoldAdapter = new g(getActivity());
        mbind.a.setAdapter(courseVideoFoldAdapter);
        courseVideoFoldAdapter.a = new g.a_2() {
            public void a(GroupArticlesBean groupArticlesBean) {
                // Details need a non-null article whose category key and detail id both pass the
                // StringUtils2.isEmpty check; the feed id is sent as null here.
                if (groupArticlesBean != null && !StringUtils2.isEmpty((CharSequence) groupArticlesBean.getCategory_key()) && !StringUtils2.isEmpty((CharSequence) groupArticlesBean.getDetail_id())) {
                    generalDetailsModel.a(d_2.a().l(), groupArticlesBean.getCategory_key(), null, groupArticlesBean.getDetail_id());
                }
            }
        };

        mbind.c.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivateWorkChatActivity.startPrivateWorkChat(getActivity(), -1, null, 10);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    public void getCourseVideoFoldResult(List<CourseVideoListBean> courseVideoFoldBeanList, int number) {

        // With granted 1, the mbind.c.c view is hidden, and either the list or, when there are no
        // groups, the mbind.b view is shown.
        if (granted == 1) {

            mbind.c.c.setVisibility(View.GONE);
            if (courseVideoFoldBeanList != null && courseVideoFoldBeanList.size() != 0) {
                ArrayList<MultiItemEntity> courseVideoFoldBeans = new ArrayList<>();
                mbind.b.setVisibility(View.GONE);
                // Each group is rebuilt as a new CourseVideoListBean with its fields copied and
                // its articles copied into a fresh list. That list serves both as group_articles
                // and as the sub-items shown under the group. For example, 2 groups with 3 and 5
                // articles give 2 top-level entries holding 3 and 5 sub-items.
                for (int i = 0; i < courseVideoFoldBeanList.size(); i++) {
                    CourseVideoListBean courseVideoFoldBean = new CourseVideoListBean();
                    courseVideoFoldBean.setIs_grouping(courseVideoFoldBeanList.get(i).getIs_grouping());
                    courseVideoFoldBean.setCategory_key(courseVideoFoldBeanList.get(i).getCategory_key());
                    courseVideoFoldBean.setGroup_id(courseVideoFoldBeanList.get(i).getGroup_id());
                    courseVideoFoldBean.setGroup_name(courseVideoFoldBeanList.get(i).getGroup_name());
                    courseVideoFoldBean.setSummary(courseVideoFoldBeanList.get(i).getSummary());
                    courseVideoFoldBean.setPoster(courseVideoFoldBeanList.get(i).getPoster());
                    List<GroupArticlesBean> groupArticlesBeanList = new ArrayList<>();
                    // getGroup_articles is read for every group, so each group is expected to have
                    // a non-null article list.
                    for (int j = 0; j < courseVideoFoldBeanList.get(i).getGroup_articles().size(); j++) {
                        groupArticlesBeanList.add(courseVideoFoldBeanList.get(i).getGroup_articles().get(j));
                    }
                    courseVideoFoldBean.setGroup_articles(groupArticlesBeanList);
                    courseVideoFoldBean.setSubItems(groupArticlesBeanList);
                    courseVideoFoldBeans.add(courseVideoFoldBean);
                }
                // setNewData replaces any earlier data with the rebuilt groups.
                courseVideoFoldAdapter.setNewData(courseVideoFoldBeans);
            } else {
                mbind.b.setVisibility(View.VISIBLE);
            }

        } else {

            mbind.c.c.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        a_2.b(getActivity(), generalDetailsBean);
    }


    @Override
    public void lazyload() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.course_video_fold_pager_layout;
    }


}
