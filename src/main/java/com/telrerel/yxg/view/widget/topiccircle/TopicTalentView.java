/*
 * Shows a banner of teachers for a topic circle. The title reads either a count, or a single
 * teacher's name with a suffix, and up to six avatar images sit beside it. setData hides the whole
 * banner for an empty list and otherwise fills the title and the fixed avatar slots from the list.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.databinding.TopicTalentBinding;
import com.telrerel.yxg.module.bean.TopicCircleBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.List;

public class TopicTalentView extends LinearLayout {
    /**
     * Inflated in a field initializer, which runs after the super constructor, so the binding
     * exists whichever constructor is used.
     */
    private final TopicTalentBinding binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.topic_talent_layout, this, true);
    private final int                maxWidth = DensityUtils.dp2px(240);
    private final int                iconSize = DensityUtils.dp2px(22);      //子View大小

    public TopicTalentView(Context context) {
        // These constructors call LinearLayout's constructors directly, so the log in the
        // three-argument constructor runs only when that one is invoked.
        super(context, (AttributeSet) null);
    }

    public TopicTalentView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TopicTalentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtils.errorWithTag("topic","running");
    }

    public void setData(List<TopicCircleBean.TeacherInfo> data) {
        if (StringUtils.isEmpty(data)){
            binding.talentLayout.setVisibility(GONE);
            return;
        }
        binding.talentLayout.setVisibility(VISIBLE);
        int teacherCount = data.size();
        String titleText;
        // With several teachers, the count is formatted into the title and the title is pulled 6
        // dp to the left. With one teacher, the name plus suffix is shown with no margin.
        if (teacherCount > 1){
            titleText = String.format(getContext().getString(R.string.str_topic_teacher_count), teacherCount);
            LayoutParams params = (LayoutParams) binding.tvTalentTitle.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(-6);
            binding.tvTalentTitle.setLayoutParams(params);
        }
        else {
            titleText = data.get(0).getName() + getResources().getString(R.string.str_talent_is_here);
            LayoutParams params = (LayoutParams) binding.tvTalentTitle.getLayoutParams();
            params.leftMargin = 0;
            binding.tvTalentTitle.setLayoutParams(params);
        }
        binding.tvTalentTitle.setText(titleText);
        // For 8 teachers the title still says 8, but only 6 avatars are loaded. For 1 teacher
        // iconCount is 1.
        int iconCount = Math.min(teacherCount, 6);
        for (int i = 0; i < 6; i ++){
            // Assumes the first six children of the inflated root are BorderCircleImageViews. Any
            // other child at those positions fails the cast.
            BorderCircleImageView  view = (BorderCircleImageView) ((ViewGroup) binding.getRoot()).getChildAt(i);
            // Avatars are shown only when there are at least two teachers, so a single teacher
            // gets the name title and no images.
            if (iconCount > 1 && i < iconCount){
                TopicCircleBean.TeacherInfo item = data.get(i);
                GlideUtils.loadImageView(getContext(), item.getIcon_url(), view, R.mipmap.ic_default_user_logo, R.mipmap.ic_default_user_logo);
                view.setVisibility(VISIBLE);
            }
           else {
                view.setVisibility(GONE);
            }
        }
    }
}
