/*
 * Lets the user pick videos from two tabs, programmes and courses, and returns the picks to a
 * caller that used start, which uses request code 34. The view model loads both lists. Each
 * emission replaces the lists and re-shows the current tab through switchPages, whose fragments
 * are added on first visit and afterwards only hidden or shown. Checked state is read from each
 * GroupArticlesBean's isChecked, so getCheckedResult rebuilds the selection by scanning both
 * lists. onChildItemChecked keeps a separate running count that drives the send button's label and
 * background.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.SelectCourseVideoBinding;
import com.telrerel.yxg.module.bean.ArticlesBean;
import com.telrerel.yxg.module.bean.SelectCourseVideoBean;
import com.telrerel.yxg.module.bean.VideoBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.topiccircle.CourseTabAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.VideoSelectAdapter;
import com.telrerel.yxg.view.fragment.topiccircle.SelectCourseFragment;
import com.telrerel.yxg.view.fragment.topiccircle.SelectVideoFragment;
import com.telrerel.yxg.chat.message.SelectCourseVideoViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SelectCourseVideoActivity extends BaseActivity<SelectCourseVideoBinding> implements VideoSelectAdapter.OnChildCheckedListener {
    /**
     * Extra key under which the selected VideoBean list is returned to the caller.
     */
    public static final String selectVideos = "selectVideos";
    /**
     * Request code passed to startActivityForResult, which the caller can match when the result
     * arrives.
     */
    public static final int request_video = 34;

    private SelectCourseVideoViewModel selectCourseVideoModel;
    /**
     * The tab titles double as fragment tags, so index 0 is the programme tab and index 1 the
     * course tab, both in the indicator and in switchPages.
     */
    private String[] titls = {"节目", "课程"};
    private SelectVideoFragment selectVideoFragment;//节目
    private SelectCourseFragment selectCourseFragment;//课程
    private List<ArticlesBean> program_list;//节目列表
    private List<ArticlesBean> courseList;//课程列表
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Index of the tab last shown. bindSelectCourseVideo re-shows it when data arrives.
     */
    private int page = 0;
    /**
     * Running count of checked items, raised or lowered by each check callback rather than derived
     * from the lists.
     */
    private int selectNum;


    public static void start(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, SelectCourseVideoActivity.class);
        Bundle bundle = new Bundle();
        // The bundle carries no extras. A confirmed pick comes back as RESULT_OK with the
        // selectVideos extra.
        activity.startActivityForResult(intent.putExtras(bundle), request_video);
    }

    @Override
    protected void initView(SelectCourseVideoBinding mBind) {
        selectCourseVideoModel = new ViewModelProvider(this).get(SelectCourseVideoViewModel.class);

        mbind.titleText.setText("选择视频");
        mbind.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The helper must exist before initIndicator, which hands it to the tab adapter and
        // attaches the indicator to it.
        mFragmentContainerHelper = new FragmentContainerHelper();
        initIndicator();

        // Loading starts before the observer is registered. LiveData delivers its latest value
        // when an observer registers, so a fast result still reaches bindSelectCourseVideo.
        selectCourseVideoModel.loadSelectVideos();

        selectCourseVideoModel.selectVideos.observe(this, new Observer<SelectCourseVideoBean>() {
            @Override
            public void onChanged(SelectCourseVideoBean selectCourseVideoBean) {
                bindSelectCourseVideo(selectCourseVideoBean);
            }
        });
    }

    /**
     * Finishes without setting a result, so the caller sees RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        // Adjust mode spreads the two tabs across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CourseTabAdapter(titls, this, mFragmentContainerHelper));
        mbind.magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mbind.magicIndicator);
    }


    private void bindSelectCourseVideo(SelectCourseVideoBean selectCourseVideoBean) {
        // Both lists are replaced wholesale. switchPages then re-shows the last chosen tab, which
        // is page 0 on first load.
        courseList = selectCourseVideoBean.getCourse_list();
        program_list = selectCourseVideoBean.getProgram_list();
        switchPages(page);
    }

    public void onClickSelectNum(View view) {
        // The launching intent is reused as the result intent, so its original extras travel back
        // too. getCheckedResult builds an ArrayList, which satisfies the Serializable cast.
        Intent intent = getIntent();
        intent.putExtra(selectVideos, (Serializable) getCheckedResult());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取选择的视频作为返回数据
     */
    List<VideoBean> getCheckedResult() {
        // Programmes come before courses in the result, each in list order and then group order.
        // For example, one checked programme and two checked courses give a list of three.
        List<VideoBean> list = new ArrayList<>();

        //节目
        if (!CollectionUtils.isEmpty(program_list)) {
            for (ArticlesBean articlesBean : program_list) {
                List<ArticlesBean.GroupArticlesBean> group_articles = articlesBean.getGroup_articles();
                if (!CollectionUtils.isEmpty(group_articles)) {
                    for (ArticlesBean.GroupArticlesBean groupArticlesBean : group_articles) {
                        if (groupArticlesBean.isChecked()) {
                            VideoBean videoBean = new VideoBean();
                            videoBean.setBizCategory(groupArticlesBean.getCategory_key());
                            videoBean.setMediaId(groupArticlesBean.getDetail_id());
                            videoBean.setUrl(groupArticlesBean.getThumb_cdn_url());
                            videoBean.setTitle(groupArticlesBean.getTitle());
                            videoBean.setSummary(groupArticlesBean.getSummary());
                            videoBean.setSource_url(groupArticlesBean.getSource_url());
                            list.add(videoBean);
                        }
                    }
                }
            }
        }
        //课程
        if (!CollectionUtils.isEmpty(courseList)) {
            for (ArticlesBean articlesBean : courseList) {
                List<ArticlesBean.GroupArticlesBean> group_articles = articlesBean.getGroup_articles();
                if (!CollectionUtils.isEmpty(group_articles)) {
                    for (ArticlesBean.GroupArticlesBean groupArticlesBean : group_articles) {
                        if (groupArticlesBean.isChecked()) {
                            VideoBean videoBean = new VideoBean();
                            videoBean.setBizCategory(groupArticlesBean.getCategory_key());
                            videoBean.setMediaId(groupArticlesBean.getDetail_id());
                            videoBean.setUrl(groupArticlesBean.getThumb_cdn_url());
                            // Course titles get the group name in 【】 brackets, so group A with
                            // title B becomes 【A】B. Programme titles are used as they are.
                            videoBean.setTitle("【" + groupArticlesBean.getGroup_name() + "】" + groupArticlesBean.getTitle());
                            videoBean.setSummary(groupArticlesBean.getSummary());
                            videoBean.setSource_url(groupArticlesBean.getSource_url());
                            list.add(videoBean);
                        }
                    }
                }
            }
        }
        return list;
    }


    /**
     * fragment切换
     */
    public void switchPages(int i) {
        // Cached references can be null after the activity is recreated while its fragments
        // survive, so they are looked up by tag before any hide.
        page = i;
        FragmentManager fm = getSupportFragmentManager();
        if (selectVideoFragment == null) selectVideoFragment = (SelectVideoFragment) fm.findFragmentByTag(titls[0]);
        if (selectCourseFragment == null) selectCourseFragment = (SelectCourseFragment) fm.findFragmentByTag(titls[1]);
        FragmentTransaction transaction = fm.beginTransaction();
        // Everything is hidden first, then only the chosen tab is shown or added. Any index other
        // than 0 or 1 leaves both tabs hidden.
        hideFragment(transaction);
        if (i == 0 || i == 1) {
            changeFragment(transaction, i);
        }
        // A plain commit throws IllegalStateException if it runs after the activity's state has
        // been saved.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (selectVideoFragment != null) {
            transaction.hide(selectVideoFragment);
        }
        if (selectCourseFragment != null) {
            transaction.hide(selectCourseFragment);
        }

    }

    private void changeFragment(FragmentTransaction transaction, int position) {
        switch (position) {
            case 0://节目
                // The first visit adds the fragment with its tag. Later visits only show it, so
                // its state survives tab switches.
                if (selectVideoFragment == null) {
                    selectVideoFragment = new SelectVideoFragment();
                    transaction.add(R.id.content_fl, selectVideoFragment, titls[0]);
                } else {
                    transaction.show(selectVideoFragment);
                }
                break;
            case 1://课程
                if (selectCourseFragment == null) {
                    selectCourseFragment = new SelectCourseFragment();
                    transaction.add(R.id.content_fl, selectCourseFragment, titls[1]);
                } else {
                    transaction.show(selectCourseFragment);
                }
                break;
        }
    }


    public List<ArticlesBean> getProgram_list() {
        return program_list;
    }

    public List<ArticlesBean> getCourseList() {
        return courseList;
    }


    /**
     * Returns the running count that onChildItemChecked maintains.
     */
    public int getSelectNum() {
        return selectNum;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_course_video;
    }

    @Override
    public void onChildItemChecked(ArticlesBean.GroupArticlesBean selectCourse, boolean isChecked) {
        // For example, checking three items and then unchecking one leaves 2, and the label reads
        // 发送(2/9). Returning to 0 restores the plain 发送 label and the other background.
        if (isChecked) {
            selectNum++;
        } else {
            selectNum--;
        }
        if (selectNum == 0) {
            mbind.sendButton.setBackground(getResources().getDrawable(R.drawable.shape_select_video_danred));
            mbind.sendButton.setText("发送");
        } else {
            mbind.sendButton.setBackground(getResources().getDrawable(R.drawable.shape_select_video_danred_nor));
            mbind.sendButton.setText("发送(" + selectNum + "/9)");
        }
    }
}
