/*
 * Shows a course's introduction: a two-part styled heading and a WebView page loaded from the
 * course's full-text description. The fragment shares the activity-scoped CourseDetailViewModel
 * with its host TeacherVideoActivity. The load is started from lazyload, and
 * CourseVideoListFragment can also call loadCourseDetail on the same model; each courseDetail
 * emission redraws the heading and loads the page. The heading's second part is the static
 * TeacherVideoActivity.course_title when it is non-empty, otherwise the activity's detailsBean
 * title. Touching the scroll view asks the host activity to hide its input view.
 */
package com.telrerel.yxg.view.fragment.video;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.course.CourseDetailViewModel;
import com.telrerel.yxg.databinding.CourseInfoBindingBase;
import com.telrerel.yxg.module.bean.CourseCommentBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 课程介绍
 */
@SensorsDataFragmentTitle(title = "课程介绍")
public class CourseInfoFragment extends BaseFragment<CourseInfoBindingBase> {
    /**
     * Obtained through ViewModelProvider(activity), so it is the same instance every fragment of
     * the host activity gets for CourseDetailViewModel.
     */
    private CourseDetailViewModel courseInfoModel;
    /**
     * Set by casting getActivity(), so this fragment only works inside a TeacherVideoActivity; any
     * other host fails with a ClassCastException in initView.
     */
    private TeacherVideoActivity activity;
    @Override
    protected void initView(CourseInfoBindingBase bind) {
        getActivity().setTitle("课程介绍");
        activity = (TeacherVideoActivity) getActivity();
        courseInfoModel = new ViewModelProvider(activity).get(CourseDetailViewModel.class);
        Observer<CourseCommentBean> observer = new Observer<CourseCommentBean>() {
            @Override
            public void onChanged(CourseCommentBean courseCommentBean) {
                handleCourseComment(courseCommentBean);
            }

            public void handleCourseComment (CourseCommentBean courseCommentBean) {
                // course_title is static on the activity and CourseVideoListFragment writes it
                // when a list item is tapped, so after a tap the tapped video's title replaces the
                // activity's detailsBean title here.
                String title = TeacherVideoActivity.course_title;
                if (title.equals("")) {
                    showTitle(activity.detailsBean.getTitle(), courseCommentBean);
                } else {
                    showTitle(title, courseCommentBean);
                }

                // Settings and a fresh default WebViewClient are applied on every emission; a
                // plain WebViewClient keeps followed links inside this WebView instead of handing
                // them to another app.
                initWebASettings();
                mbind.courseWebView.setWebViewClient(new WebViewClient());
            }
        };
        // Observed with the view's lifecycle, so updates arrive only while this fragment's view
        // exists.
        courseInfoModel.courseDetail.observe(getViewLifecycleOwner(), observer);
        // Registered once per initView; the listener only reacts to touches and never consumes
        // them.
        setScroll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_info;
    }

    @Override
    public void lazyload() {
        // Only starts the request; the result reaches the page through the courseDetail observer
        // registered in initView, which must already have set activity and courseInfoModel.
        getCourseInfo(activity.detailsBean.getCourseCode());
    }

    /**
     * 获取课程详情
     */
    public void getCourseInfo(String courseCode) {
        // The user code from the UserConfig singleton is sent along with the course code.
        courseInfoModel.loadCourseDetail(courseCode, UserConfig.getInstance().getXueGuanCode());
    }
    private void setScroll() {
        mbind.courseScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!CollectionUtils.isActivityFinished(activity)) {
                    activity.hideInputView(false);
                }
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // after the input view is hidden.
                return false;
            }
        });
    }
    /**
     * Configures the course WebView for JavaScript pages that are fitted to the screen width, can
     * be zoomed, use DOM storage and are always fetched fresh.
     */
    private void initWebASettings() {
        WebSettings settings = mbind.courseWebView.getSettings();
        // 支持JS
        settings.setJavaScriptEnabled(true);
        // 不使用多窗口，新窗口链接在当前页打开
        settings.setSupportMultipleWindows(false);
        // 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不允许访问文件
        settings.setAllowFileAccess(false);
        // 设置布局类型
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // 控制缩放
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        // 启用DOM存储
        settings.setDomStorageEnabled(true);
        // 开启定位
        settings.setGeolocationEnabled(true);
        // ON_DEMAND asks the WebView to load plugins only when requested rather than
        // automatically.
        WebSettings.PluginState pluginState = WebSettings.PluginState.ON_DEMAND;
        settings.setPluginState(pluginState);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    /**
     * Builds "name  title" with two spaces between the parts. For example, name "Math" and title
     * "Lesson 1" give "Math  Lesson 1": characters 0 to 4 get the title colour at font_20s, and 6
     * to 14 get the assist colour at font_13s. A null bean changes nothing.
     */
    public void showTitle(String title, CourseCommentBean courseCommentBean) {
        if (courseCommentBean != null) {
            String course = courseCommentBean.getCourse().getName();
            String courseName = course + "  " + title;
            SpannableString titleName = new SpannableString(courseName);
            int font_20s = getResources().getDimensionPixelSize(R.dimen.font_20s);
            ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_title_text));
            // A null name returns before either the heading or the WebView is touched.
            if (course == null) {
                return;
            }
            int length = course.length();
            titleName.setSpan(color, 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleName.setSpan(new AbsoluteSizeSpan(font_20s), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文字大小

            int font_13s = getActivity().getResources().getDimensionPixelSize(R.dimen.font_13s);
            ForegroundColorSpan color1 = new ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_assist));
            int length1 = titleName.length();
            // Starting at length + 2 skips the two separator spaces, so they keep the TextView's
            // default style.
            titleName.setSpan(color1, length + 2, length1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleName.setSpan(new AbsoluteSizeSpan(font_13s), length + 2, length1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文字大小
            mbind.courseInfoName.setText(titleName);

            WebView mWebView = mbind.courseWebView;
            String full_text_description = courseCommentBean.getCourse().getFull_text_description();
            // The description field is used directly as the URL to load.
            mWebView.loadUrl(full_text_description);
            JSHookAop.loadUrl(mWebView,full_text_description);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
