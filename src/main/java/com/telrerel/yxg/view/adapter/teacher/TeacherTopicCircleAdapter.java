/*
 * Binds a list of TwitterListBean posts into RecyclerView rows that all use one data-binding
 * layout, showing each post's image, emoji-rendered text, formatted creation time, category label
 * and an optional referenced item. setData replaces the backing list and addData appends to it,
 * and both then refresh every row. onBindViewHolder reads the entry at the bound position and sets
 * each field's visibility on both branches, because holders are recycled. When access_deny is 1,
 * the text is capped at three lines, the picture is hidden and a no-permission tip is shown. Taps
 * on the row and on the reference block go to the listener from setOnItemClickListener, if one is
 * set.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.LayoutItmeTeacherBigpicBinding;
import com.telrerel.yxg.module.bean.ReferBean;
import com.telrerel.yxg.module.bean.TwitterListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherTopicCircleAdapter extends RecyclerView.Adapter<TeacherTopicCircleAdapter.TeacherTopicCircleViewHolder> {
    /**
     * Starts as an empty mutable list so addData works before any setData call; setData stores the
     * caller's list object itself, so later addData calls add into that same list.
     */
    private List<TwitterListBean> dataList = new ArrayList<>();
    /**
     * Used during binding for Glide loads, emoji rendering and the string resource lookup that
     * filters the category label.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    public TeacherTopicCircleAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    public void setData(List<TwitterListBean> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void addData(List<TwitterListBean> list) {
        // Appends at the end, but notifyDataSetChanged re-binds every row rather than only the new
        // range.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, so a caller's changes to it alter what is shown without any
     * notify call.
     */
    public List<TwitterListBean> getDataList() {
        return dataList;
    }

    @Override
    public TeacherTopicCircleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The last argument is false because RecyclerView attaches item views to the parent
        // itself.
        LayoutItmeTeacherBigpicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_itme_teacher_bigpic, viewGroup, false);
        return new TeacherTopicCircleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherTopicCircleViewHolder viewHolder, int position) {
        TwitterListBean bean = dataList.get(position);
        // Image visibility set here is set again in the access branch below, and that later branch
        // decides the final state.
        if (!StringUtils.isEmpty(bean.getImage_url())) {
            viewHolder.binding.imageLiner.setVisibility(View.VISIBLE);
            viewHolder.binding.pictureImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext, bean.getImage_url(), viewHolder.binding.pictureImg);
        } else {
            viewHolder.binding.imageLiner.setVisibility(View.GONE);
            viewHolder.binding.pictureImg.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getContent())) {
            // Both branches set a limit because a recycled holder would otherwise keep the 3-line
            // cap from a restricted post shown in it earlier.
            if (bean.getAccess_deny() == 1) {
                viewHolder.binding.contentTv.setMaxLines(3);
            } else {
                viewHolder.binding.contentTv.setMaxLines(99);
            }
            viewHolder.binding.contentTv.setVisibility(View.VISIBLE);
            viewHolder.binding.contentTv.setText(EmojiUtils.getEmotionContent(mContext, viewHolder.binding.contentTv, bean.getContent()));
        } else {
            viewHolder.binding.contentTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getCreated_at())) {
            viewHolder.binding.timeTv.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getCreated_at()));
        } else {
            // Cleared explicitly so a recycled holder does not keep showing an earlier row's time.
            viewHolder.binding.timeTv.setText("");
        }
        // The category is shown unless it is empty or equals the str_zan_zhuan string resource; in
        // either of those cases the label is blanked.
        if (!StringUtils.isEmpty(bean.getCategory_name()) && !mContext.getResources().getString(R.string.str_zan_zhuan).equals(bean.getCategory_name())) {
            viewHolder.binding.sourceTv.setText(bean.getCategory_name());
        } else {
            viewHolder.binding.sourceTv.setText("");
        }
        //授权的处理
        if (bean.getAccess_deny() == 1) {
            viewHolder.binding.imageLiner.setVisibility(View.GONE);
            viewHolder.binding.pictureImg.setVisibility(View.GONE);
            viewHolder.binding.noPermissionTipLinear.noPermissionTipLinear.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.noPermissionTipLinear.noPermissionTipLinear.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(bean.getImage_url())) {
                viewHolder.binding.imageLiner.setVisibility(View.VISIBLE);
                viewHolder.binding.pictureImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.imageLiner.setVisibility(View.GONE);
                viewHolder.binding.pictureImg.setVisibility(View.GONE);
            }
        }

        if (bean.getRefer() != null){
            viewHolder.binding.itemReferContainer.setVisibility(View.VISIBLE);
            // Appending "" turns a null title into the text "null" instead of passing null to the
            // emoji parser.
            viewHolder.binding.tvReferTitle.setText(EmojiUtils.getEmotionContent(mContext,viewHolder.binding.tvReferTitle,bean.getRefer().getRef_title()+""));
            if (!StringUtils.isEmpty(bean.getRefer().getRef_thumb())) {
                viewHolder.binding.ivReferImg.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(mContext, bean.getRefer().getRef_thumb(), viewHolder.binding.ivReferImg, 4, R.mipmap.ic_error_rect);
            } else {
                viewHolder.binding.ivReferImg.setVisibility(View.GONE);
            }
        }else {
            viewHolder.binding.itemReferContainer.setVisibility(View.GONE);
        }


        // The listener is only set when a reference exists; otherwise the container is GONE, so a
        // listener left over from a recycled row cannot be tapped.
        if (bean.getRefer() != null) {
            viewHolder.binding.itemReferContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemReferClick(bean.getRefer());
                    }
                }
            });
        }

        // Set again on every bind because the anonymous listener captures this position's bean.
        viewHolder.binding.rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 if setData was given null, instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {


        return super.getItemViewType(position);
    }

    public class TeacherTopicCircleViewHolder extends RecyclerView.ViewHolder {
        LayoutItmeTeacherBigpicBinding binding;

        public TeacherTopicCircleViewHolder(LayoutItmeTeacherBigpicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onBigImgClick(String imgUrl);
        void onItemClick(TwitterListBean item);
        void onItemReferClick(ReferBean item);
    }

    /**
     * Null until setOnItemClickListener is called; both click handlers check for null, so taps are
     * ignored until a listener is set.
     */
    private TeacherTopicCircleAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(TeacherTopicCircleAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
