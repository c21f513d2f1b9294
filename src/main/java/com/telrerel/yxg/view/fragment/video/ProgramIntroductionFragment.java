/*
 * Shows a program's introduction: owner avatar and name, formatted add time, category, linked
 * summary and title, all taken from a GeneralDetailsBean. It draws first from the host
 * ProgramVideoActivity's dataBean. It redraws whenever the activity-scoped
 * ArticleDetailViewModel's articleDetail emits. Tapping the avatar or the owner area opens the
 * owner's TeacherHomeActivity when an owner id exists. Touching the scroll view or these views
 * asks the host to hide its input view.
 */
package com.telrerel.yxg.view.fragment.video;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.course.ArticleDetailViewModel;
import com.telrerel.yxg.databinding.ArticleDetailBinding;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TopicContentFormatter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

/**
 * 节目介绍
 */
@SensorsDataFragmentTitle(title = "节目介绍")
public class ProgramIntroductionFragment extends BaseFragment<ArticleDetailBinding> implements View.OnClickListener {

    private ProgramVideoActivity watchBackActivity;
    private GeneralDetailsBean dataBean;
    private TopicContentFormatter contentParserAdapter;
    private ArticleDetailViewModel generalDetailsModel;

    @Override
    protected void initView(ArticleDetailBinding bind) {
        getActivity().setTitle("节目介绍");
        // Casts the context, so this fragment only works inside a ProgramVideoActivity.
        watchBackActivity = (ProgramVideoActivity) getContext();
        dataBean = watchBackActivity.dataBean;
        contentParserAdapter = new TopicContentFormatter(getActivity());
        generalDetailsModel = new ViewModelProvider(watchBackActivity).get(ArticleDetailViewModel.class);

        Observer<GeneralDetailsBean> observer = new Observer<GeneralDetailsBean>() {
            @Override
            public void onChanged(GeneralDetailsBean detailsBean) {
                handleDetailsChanged(detailsBean);
            }

            public void handleDetailsChanged(GeneralDetailsBean dataBean) {
                // The parameter shadows the field, so the outer instance is named explicitly to
                // replace the bean that initdata reads.
                ProgramIntroductionFragment.this.dataBean = dataBean;
                initdata();
            }
        };
        // Observed with the fragment's own lifecycle, not the view's.
        generalDetailsModel.articleDetail.observe(this, observer);
        // Draws immediately from the activity's bean, so content appears before any emission.
        initdata();
        mbind.teacherInfoLinear.setOnClickListener(this);
        mbind.teacherHeadImg.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_introduction;
    }

    @Override
    public void lazyload() {

    }
    private void initdata() {
        // With no bean, the views keep whatever the layout or the previous draw left.
        if (dataBean == null) {
            return;
        }

        // An empty avatar URL shows the default user logo; otherwise the image is loaded as a
        // circle, falling back to the round error image.
        if (!StringUtils2.isEmpty(dataBean.getOwner_avatar())) {
            GlideUtils.loadCircleImage(getContext(), dataBean.getOwner_avatar(), mbind.teacherHeadImg, R.mipmap.ic_error_img_round);
        } else {
            mbind.teacherHeadImg.setImageResource(R.mipmap.ic_default_user_logo);
        }

        // An empty name leaves the previous text in place, and the same holds for summary and
        // title. Add time and category are always set and are cleared to "" when missing.
        if (!StringUtils2.isEmpty(dataBean.getOwner_name())) {
            mbind.teacherName.setText(dataBean.getOwner_name());
        }

        String addTime = "";
        if (!StringUtils2.isEmpty(dataBean.getAdd_time())) {
            // The trailing space separates the formatted time from whatever text follows it.
            addTime = DateFormatter.format(dataBean.getAdd_time()) + " ";
        }
        String categoryName = "";
        if (!StringUtils2.isEmpty(dataBean.getCategory_name())) {
            categoryName = dataBean.getCategory_name();
        }

        mbind.addTime.setText(addTime);
        mbind.categoryName.setText(categoryName);
        if (!StringUtils2.isEmpty(dataBean.getSummary())) {
            String summary = dataBean.getSummary();
            contentParserAdapter.setTextWithLinks(mbind.summaryText, summary);
            // Clears the TextView's own auto-link mask after the formatter has set the linked
            // text.
            mbind.summaryText.setAutoLinkMask(0);
        }
        if (!StringUtils2.isEmpty(dataBean.getTitle())) {
            mbind.programTitle.setText(dataBean.getTitle());
        }
        // The touch listener is re-registered on each redraw and never consumes the event.
        setScroll();
    }

    private void setScroll() {
        mbind.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!CollectionUtils.isActivityFinished(watchBackActivity)) {
                    watchBackActivity.hideInputView(false);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.teacher_head_img //老师头像
                || id == R.id.teacher_info_linear) { //老师信息
            // Navigation needs both a bean and a non-empty owner id; the input view is hidden
            // either way.
            if (dataBean != null && !StringUtils2.isEmpty(dataBean.getOwner_id())) {
                TeacherHomeActivity.startActivitys(getContext(), dataBean.getOwner_id());
            }
            if (!CollectionUtils.isActivityFinished(watchBackActivity)) {
                watchBackActivity.hideInputView(false);
            }
        }
        // Every click on the two registered views is reported to the analytics helper, whether or
        // not navigation happened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
