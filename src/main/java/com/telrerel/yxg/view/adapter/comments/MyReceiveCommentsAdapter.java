package com.telrerel.yxg.view.adapter.comments;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.databinding.LayoutMyReceiveCommentItemBinding;
import com.telrerel.yxg.module.bean.OperateAgreeStatusBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiUtils;

import java.util.List;

/**
 * Shows one placeholder row while the list is null or empty, otherwise one row per reply.
 * getItemCount and getItemViewType must apply the same rule.
 */
public class MyReceiveCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ReplyCommentBean> list;
    /**
     * Only types 1 and 2 exist. Any other view type makes onCreateViewHolder return null.
     */
    private int EMPTY_LAYOUT = 1; //评论界面空界面
    private int LIST_LAYOUT = 2; //评论列表界面
    private OnItemAdapterListener itemAdapterListener;
    public Context context;
    public LayoutInflater layoutInflater;

    public MyReceiveCommentsAdapter(Context context, OnItemAdapterListener itemAdapterListener1) {
        this.itemAdapterListener = itemAdapterListener1;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == LIST_LAYOUT) {
            LayoutMyReceiveCommentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_my_receive_comment_item, viewGroup, false);
            holder = new MyReceiveCommentViewHolder(binding);
        } else if (viewType == EMPTY_LAYOUT) {
            holder = new EmptyCommentViewHolder(layoutInflater.inflate(R.layout.no_data_column, viewGroup, false));
        }
        return holder;
    }

    /**
     * 绑定条目数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyReceiveCommentViewHolder) {
            setCommentListData(((MyReceiveCommentViewHolder) holder), position);
        }

        if (holder instanceof EmptyCommentViewHolder) {
            if (ObjectUtils.isEmpty(list)) {
                ((EmptyCommentViewHolder) holder).teacherEmptyLinear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 重写局部刷新
     *
     * @param holder
     * @param position
     * @param payloads
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload this is a full bind, the same as the two-argument overload.
        if (ObjectUtils.isEmpty(payloads)) {
            if (holder instanceof MyReceiveCommentViewHolder) {
                setCommentListData(((MyReceiveCommentViewHolder) holder), position);
            }

            if (holder instanceof EmptyCommentViewHolder) {
                if (ObjectUtils.isEmpty(list)) {
                    ((EmptyCommentViewHolder) holder).teacherEmptyLinear.setVisibility(View.VISIBLE);

                }
            }
        } else {
            // Only the first payload is read, and it must be an Integer or the cast throws. Value
            // 1 redraws just the pinned and review state. Any other value leaves the row
            // untouched.
            int payload = (int) payloads.get(0);
            if (payload == 1) {
                // A null entry at this index skips the partial refresh.
                if (list.get(position) == null) {
                    return;
                }
                if (holder instanceof MyReceiveCommentViewHolder) {
                    //局部刷新置顶和审核状态
                    refreshMyReceiveCommentViewHolder(((MyReceiveCommentViewHolder) holder), list.get(position));
                }
            }
        }

    }

    /**
     * Binds one reply row. The review state is drawn before the pinned state because the pending
     * branch resets the pin label to its unpinned look, and showGoUpStatus then corrects it.
     */
    private void setCommentListData(MyReceiveCommentViewHolder holder, int position) {
        //设置头像
        if (!StringUtils.isEmpty(list.get(position).getIcon_url())) {
            GlideUtils.loadCircleImage(context, list.get(position).getIcon_url(), holder.binding.ivHead, R.mipmap.ic_error_img_round);
        } else {
            holder.binding.ivHead.setImageResource(R.mipmap.ic_default_user_logo);
        }
        //评论日期
        holder.binding.tvTimeComment.setText(list.get(position).getSend_time_text());
        //昵称
        holder.binding.tvName.setText(list.get(position).getNickname());

        if (!StringUtils.isEmpty(list.get(position).getContent())) {
            holder.binding.tvComment.setText(EmojiUtils.getEmotionContent(context, holder.binding.tvComment, list.get(position).getContent()));
        } else {
            holder.binding.tvComment.setText("");
        }

        // Without user info, only avatar, time, name and content are set. The action wording,
        // review buttons, click listeners and quoted reply are all skipped.
        if (UserManager.get().getUserInfo()==null){
            return;
        }
        if (!StringUtils.isEmpty(UserManager.get().getUserIdentity())) {
            // Only ROLE_TG shows the connector line and the box. An empty identity leaves their
            // visibility unchanged.
            if (UserManager.get().getUserIdentity().equals("ROLE_TG")) {
                holder.binding.llLine.setVisibility(View.VISIBLE);  //线头
                holder.binding.llIsteacher.setVisibility(View.VISIBLE);  //竖框

            } else {
                holder.binding.llLine.setVisibility(View.GONE);
                holder.binding.llIsteacher.setVisibility(View.GONE);
            }
        }

        //回复评论
        if (list.get(position).getRef_id() > 0) {
            // A positive ref_id marks a reply to my comment. With ref_id 0, forward_to_twitter 1
            // picks the forwarded wording and 0 the plain one.
            holder.binding.tvNameFrom.setText("回复了我");

        } else if (list.get(position).getRef_id() == 0 && list.get(position).getForward_to_twitter() == 1) {  //评论并转发
            holder.binding.tvNameFrom.setText("评论并转发了我");

        } else if (list.get(position).getRef_id() == 0 && list.get(position).getForward_to_twitter() == 0) {  //只是评论
            holder.binding.tvNameFrom.setText("评论了我");

        }

        //审核状态
        showExamineStatus(holder, list.get(position));

        //置顶状态
        showGoUpStatus(holder, list.get(position));
        //操作监听
        setReceverCommentViewListener(holder, list.get(position), position);
        //显示回复的评论
        setTopStatus(holder, position);

        holder.binding.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list is read when tapped, at the position captured at bind time.
                if (itemAdapterListener != null) {
                    itemAdapterListener.onAvatarClick(list.get(position));

                }
            }
        });
    }

    /**
     * All four controls share one callback, and the listener tells them apart by the clicked view.
     */
    private void setReceverCommentViewListener(MyReceiveCommentViewHolder holder, ReplyCommentBean replyCommentBean, int position) {
        setOnClickListener(holder.binding.llItemOnclick, replyCommentBean, position);  //点击条目
        setOnClickListener(holder.binding.llAgree, replyCommentBean, position);   //同意
        setOnClickListener(holder.binding.llRefuse, replyCommentBean, position);  //拒绝
        setOnClickListener(holder.binding.llTop, replyCommentBean, position);  //置顶
    }


    void setOnClickListener(View view, ReplyCommentBean replyCommentBean, int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemAdapterListener != null) {
                    itemAdapterListener.onItemClick(v, replyCommentBean, position);
                }
            }
        });
    }

    //显示审核状态
    void showExamineStatus(MyReceiveCommentViewHolder holder, ReplyCommentBean replyCommentBean) {
        // Status 10 is pending, so all three actions are shown with their default labels. Status
        // 20 hides refuse, and status 30 hides approve and pin. Other values leave the views as
        // last bound.
        if (replyCommentBean.getStatus() == 10) {  //待审核
            holder.binding.tvAgree.setText("通过");
            holder.binding.tvAgree.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.ivAgree.setBackgroundResource(R.mipmap.icon_img_yes_no);

            holder.binding.tvRefuse.setText("拒绝");
            holder.binding.tvRefuse.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.ivNo.setBackgroundResource(R.mipmap.icon_img_no);

            holder.binding.tvTop.setText("置顶");
            holder.binding.tvTop.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.ivTop.setBackgroundResource(R.mipmap.icon_img_top);

            holder.binding.llAgree.setVisibility(View.VISIBLE);
            holder.binding.llRefuse.setVisibility(View.VISIBLE);
            holder.binding.llTop.setVisibility(View.VISIBLE);

        } else if (replyCommentBean.getStatus() == 20) { //已通过
            holder.binding.tvAgree.setText("已通过");
            holder.binding.tvAgree.setTextColor(context.getResources().getColor(R.color.color_comment));
            holder.binding.ivAgree.setBackgroundResource(R.mipmap.icon_img_agree);

            holder.binding.llAgree.setVisibility(View.VISIBLE);
            holder.binding.llTop.setVisibility(View.VISIBLE);
            holder.binding.llRefuse.setVisibility(View.GONE);

        } else if (replyCommentBean.getStatus() == 30) {
            holder.binding.tvRefuse.setText("已拒绝");
            holder.binding.ivNo.setBackgroundResource(R.mipmap.icon_img_refuse);
            holder.binding.tvRefuse.setTextColor(context.getResources().getColor(R.color.color_assist));

            holder.binding.llRefuse.setVisibility(View.VISIBLE);
            holder.binding.llAgree.setVisibility(View.GONE);
            holder.binding.llTop.setVisibility(View.GONE);
        }
    }

    /**
     * 给别人留言回复
     *
     * @param holder
     * @param position
     */
    void setTopStatus(MyReceiveCommentViewHolder holder, int position) {
        // Only replies (ref_id > 0) show the quoted original. The name prefix is styled and the
        // content after it is not.
        if (list.get(position).getRef_id() > 0) {
            holder.binding.llCommentList.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(list.get(position).getRef_nickname())) {
                // The prefix length includes the colon and two spaces. For example, nickname "Amy"
                // gives "Amy:  ", so num is 6 and the spans cover characters 0 to 5.
                int num = (list.get(position).getRef_nickname() + ":  ").length();

                String str = list.get(position).getRef_nickname() + ":  " + list.get(position).getRef_content();
                SpannableString spannableString = new SpannableString(str);
                // The one-argument AbsoluteSizeSpan takes pixels, not dp, so the prefix size does
                // not scale with screen density.
                spannableString.setSpan(new AbsoluteSizeSpan(45), 0, num, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#141E33")), 0, num, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.binding.tvContent.setText(EmojiUtils.getEmotionContent(context, holder.binding.tvContent, spannableString));

            }
        } else {
            holder.binding.llCommentList.setVisibility(View.GONE);
        }
    }

    //局部刷新置顶和审核状态
    private void refreshMyReceiveCommentViewHolder(MyReceiveCommentViewHolder holder, ReplyCommentBean replyCommentBean) {
        //显示置顶状态
        showGoUpStatus(holder, replyCommentBean);
        //显示审核状态
        showExamineStatus(holder, replyCommentBean);
    }

    //显示置顶状态
    void showGoUpStatus(MyReceiveCommentViewHolder holder, ReplyCommentBean replyCommentBean) {
        // Placed status 0 draws the unpinned look and 1 the pinned look. Other values change
        // nothing.
        switch (replyCommentBean.getPlaced_status()) {
            case 0:  //不是置顶状态
                holder.binding.tvTop.setText("置顶");
                holder.binding.tvTop.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                holder.binding.ivTop.setBackgroundResource(R.mipmap.icon_img_top);
                break;
            case 1:  //置顶状态
                holder.binding.tvTop.setText("取消置顶");
                holder.binding.tvTop.setTextColor(context.getResources().getColor(R.color.color_comment));
                holder.binding.ivTop.setBackgroundResource(R.mipmap.icon_img_cancel_top);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still counts as one row, the placeholder.
        return ObjectUtils.isEmpty(list) ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ObjectUtils.isEmpty(list) ? EMPTY_LAYOUT : LIST_LAYOUT;
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<ReplyCommentBean> getDataList() {
        return list;
    }

    /**
     * 绑定数据(首次)
     *
     * @param listBeans
     */
    public void setData(List<ReplyCommentBean> listBeans) {
        // Stores the caller's list itself, and addData later appends to that same object.
        this.list = listBeans;
        notifyDataSetChanged();
    }


    /**
     * 设置审核状态
     *
     * @param operateAgreeStatusBean
     */
    public void setExamineStatusResult(OperateAgreeStatusBean operateAgreeStatusBean) {
        // Updates the first bean whose id matches, in place. Nothing is notified here, so the row
        // changes on screen only after the caller notifies, e.g. with payload 1 for a partial
        // refresh.
        if (ObjectUtils.isEmpty(operateAgreeStatusBean)) {
            return;
        }
        for (ReplyCommentBean replyCommentBean : list) {
            if (operateAgreeStatusBean.getReply().getId() == replyCommentBean.getId()) {
                replyCommentBean.setStatus(operateAgreeStatusBean.getReply().getStatus());
                replyCommentBean.setPlaced_status(operateAgreeStatusBean.getReply().getPlaced_status());
                break;
            }
        }
    }

    //设置点赞或取消点赞的结果
    public void setOperateLike(VideoDataCommentZanBean videoDataCommentZanBean) {
        // The reply id is a string, so it is compared with the bean id's decimal text. For
        // example, id 42 matches "42". Only the first match is updated, and nothing is notified.
        if (ObjectUtils.isEmpty(videoDataCommentZanBean.getReply_id())) {
            return;
        }
        for (ReplyCommentBean replyCommentBean : list) {
            if (videoDataCommentZanBean.getReply_id().equals(String.valueOf(replyCommentBean.getId()))) {
                replyCommentBean.setIs_like(videoDataCommentZanBean.getIs_like());
                replyCommentBean.setLike_sum(videoDataCommentZanBean.getLike_sum());
                break;
            }
        }
    }

    /**
     * 设置置顶操作
     *
     * @param parameterBean
     * @param replyCommentBean
     */
    public void setGoUpResult(ReplyCommentBean parameterBean, ReplyCommentBean replyCommentBean) {
        if (ObjectUtils.isEmpty(Integer.valueOf(parameterBean.getId()))) {
            return;
        }
        for (ReplyCommentBean replyBean : list) {
            if (replyBean.getId() == replyCommentBean.getId()) {
                replyCommentBean.setStatus(parameterBean.getStatus());
                replyCommentBean.setPlaced_status(parameterBean.getPlaced_status());
                break;
            }
        }
    }

    /**
     * 获取出最后一个item
     *
     * @return
     */
    public ReplyCommentBean getLastBean() {
        // Returns null when nothing is loaded, otherwise the last loaded bean.
        if (!ObjectUtils.isEmpty(list)) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    /**
     * 绑定数据(上拉加载)
     *
     * @param listBeans
     */
    public void addData(List<ReplyCommentBean> listBeans) {
        // An empty page changes nothing. Otherwise the page is appended and every row is redrawn.
        if (!ObjectUtils.isEmpty(listBeans)) {
            list.addAll(listBeans);
            notifyDataSetChanged();
        }
    }

    //替换全部数据
    public void setMoreData(List<ReplyCommentBean> listBeans) {
        // Empties the previous list object itself, when it is a different instance, which setData
        // stored by reference, so anyone else holding it sees it cleared. The new list is then
        // kept by reference.
        if (list != listBeans) {
            list.clear();
        }
        list = listBeans;
        notifyDataSetChanged();
    }

    //审核通过或拒绝 置顶 的接口回调
    public interface OnItemAdapterListener {


        /**
         * 头像点击事件的回调
         *
         * @param replyCommentBean
         */
        void onAvatarClick(ReplyCommentBean replyCommentBean);

        /**
         * 条目点击操作
         *
         * @param v
         * @param replyCommentBean
         * @param position
         */
        void onItemClick(View v, ReplyCommentBean replyCommentBean, int position);

    }

    //MyReceiveCommentViewHolder
    public class MyReceiveCommentViewHolder extends RecyclerView.ViewHolder {
        LayoutMyReceiveCommentItemBinding binding;

        public MyReceiveCommentViewHolder(LayoutMyReceiveCommentItemBinding binding1) {
            super(binding1.getRoot());
            binding = binding1;
        }
    }

    //EmptyCommentViewHolder
    public class EmptyCommentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout teacherEmptyLinear;

        public EmptyCommentViewHolder(View itemView) {
            super(itemView);
            //空数据
            teacherEmptyLinear = itemView.findViewById(R.id.no_permission_tip_linear);
        }
    }
}
