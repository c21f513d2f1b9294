/*
 * Fills the introduction panel for the host activity's current short video: owner avatar and name,
 * publish date, category, a summary with links, and the title. Tapping the avatar or the owner row
 * opens the owner's home page. initView reads the video once from ShortVideoActivity and fills the
 * views through initdata. lazyload is empty, so all setup happens in initView.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.ShortVideoIntroductionBinding;
import com.telrerel.yxg.chat.message.ShortVideoViewModel;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TopicContentFormatter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ShortVideoIntroductionFragment extends BaseFragment<ShortVideoIntroductionBinding> implements View.OnClickListener {
    private TopicContentFormatter contentParserAdapter;
    private ShortVideoBean shortVideoBean  ;
    private   ShortVideoActivity shortVideoActivity;

    private ShortVideoViewModel shortVideoModel;




    @Override
    public void lazyload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout. fragment_short_video_introduction;
    }

    @Override
    protected void initView(ShortVideoIntroductionBinding binding) {
        // The context cast assumes the host is ShortVideoActivity. The view model is scoped to
        // that activity, so it is shared with other fragments of the same activity.
        shortVideoActivity= (ShortVideoActivity) getContext();
        shortVideoBean=    shortVideoActivity.getCurrentData(); shortVideoModel = new ViewModelProvider(shortVideoActivity).get(ShortVideoViewModel.class);
        contentParserAdapter = new TopicContentFormatter(getActivity());
        initdata();
        mbind.teacherInfoLinear.setOnClickListener(this);
        mbind.teacherHeadImg.setOnClickListener( this);

    }


    private void initdata() {
        // The avatar is loaded as a circle, with a round error image if loading fails.
        GlideUtils.loadCircleImage(getContext(), shortVideoBean.getOwner_avatar(), mbind.teacherHeadImg, R.mipmap.ic_error_img_round);
        if (!StringUtils2.isEmpty(shortVideoBean.getOwner_name())) {
            mbind.tvOwnerName.setText(shortVideoBean.getOwner_name());
        }
        // Date and category default to empty, so both views are always set. The date is formatted
        // by DateFormatter and given a trailing space.
        String date = "";
        String categoryName = "";
        if (!StringUtils2.isEmpty(shortVideoBean.getAdd_time())) {
            date = DateFormatter.format(shortVideoBean.getAdd_time()) + " ";
        }
        if (!StringUtils2.isEmpty(shortVideoBean.getCategory_name())) {
            categoryName = shortVideoBean.getCategory_name();
        }
        mbind.tvDate.setText(date);
        mbind.tvCategory.setText(categoryName);
        if (!StringUtils2.isEmpty(shortVideoBean.getSummary())) {
            String desc = shortVideoBean.getSummary();
            // Links are applied by TopicContentFormatter. The auto-link mask is then set to 0,
            // turning off TextView's own automatic linkification.
            contentParserAdapter.setTextWithLinks(mbind.tvSummary,desc);
            mbind.tvSummary.setAutoLinkMask(0);
        }
        // Owner name and title are set only when present, so otherwise the layout's text stays.
        if (!StringUtils2.isEmpty(shortVideoBean.getTitle())) {
            mbind.tvTitle.setText(shortVideoBean.getTitle());
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_info_linear:
            case R.id.teacher_head_img:
                // The tap is ignored when there is no video or no owner id. The click is still
                // tracked below.
                if (shortVideoBean == null || StringUtils2.isEmpty(shortVideoBean.getOwner_id())) {
                    break;
                }
                TeacherHomeActivity.startActivitys(getContext(), shortVideoBean.getOwner_id());
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
