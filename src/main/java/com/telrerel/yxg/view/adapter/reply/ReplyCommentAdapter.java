package com.telrerel.yxg.view.adapter.reply;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.databinding.ReceiveCommentBinding;
import com.telrerel.yxg.module.bean.OperateAgreeStatusBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ReplyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    private List<ReplyCommentBean> replyComments;
    private ReplyActionListener listener;
    private int emptyViewType = 1;//空布局
    private int itemViewType = 2;//正常数据条目
    private int paddingTop;

    public ReplyCommentAdapter(Context context, ReplyActionListener listener) {
        this.listener = listener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            ReceiveCommentBinding binding = DataBindingUtil.inflate
                    (LayoutInflater.from(parent.getContext()), R.layout.layout_my_receive_comment_item, parent, false);
            return new ReplyViewHolder(binding);
        } else if (viewType == emptyViewType) {
            return new EmptyViewHolder(inflater.inflate(R.layout.no_data_column, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplyViewHolder) {
            bindItem((ReplyViewHolder) holder, position);
        }
        if (holder instanceof EmptyViewHolder && StringUtils.isEmpty(replyComments)) {
            ((EmptyViewHolder) holder).emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!StringUtils.isEmpty(payloads)) {
            // The first payload must be an Integer, or the cast throws. A value of 1 rebinds only
            // the status and top buttons. Other values leave the row unchanged.
            if ((int) payloads.get(0) == 1) {
                if (replyComments.get(position) == null) return;
                if (holder instanceof ReplyViewHolder) {
                    refreshItem((ReplyViewHolder) holder, replyComments.get(position));
                }
            }
        } else {
            if (holder instanceof ReplyViewHolder) {
                bindItem((ReplyViewHolder) holder, position);
            }
            // The top padding is adjusted only on this full-bind path.
            if (holder instanceof EmptyViewHolder && StringUtils.isEmpty(replyComments)) {
                ((EmptyViewHolder) holder).emptyLayout.setVisibility(View.VISIBLE);
                adjustEmptyPaddingTop(holder);
            }
        }
    }

    /***
     * 调整holder的paddingTop
     */
    private void adjustEmptyPaddingTop(RecyclerView.ViewHolder holder) {
        ((EmptyViewHolder) holder).emptyLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (((EmptyViewHolder) holder).emptyLinearLayout != null) {
                    // The field persists between calls, so each run starts from the previous
                    // result. With a height of 400 and the field at 0, it becomes 400 and the top
                    // padding 200.
                    paddingTop = ((EmptyViewHolder) holder).emptyLinearLayout.getHeight() - paddingTop / 2;
                    ((EmptyViewHolder) holder).emptyLinearLayout.setPadding(0, paddingTop / 2, 0, 0);
                }
            }
        }, 50);
    }

    private void bindItem(ReplyViewHolder holder, final int position) {
        if (!StringUtils2.isEmpty(replyComments.get(position).getIcon_url()))
            GlideUtils.loadCircleImage(context, replyComments.get(position).getIcon_url(), holder.binding.ivAvatar, R.mipmap.ic_error_img_round);
        else holder.binding.ivAvatar.setImageResource(R.mipmap.ic_default_user_logo);
        holder.binding.tvTime.setText(replyComments.get(position).getSend_time_text());
        holder.binding.tvNickname.setText(replyComments.get(position).getNickname());
        if (!StringUtils2.isEmpty(replyComments.get(position).getContent())) {
            holder.binding.tvContent.setText(EmojiHelper.toEmojiSpannable(context, holder.binding.tvContent, replyComments.get(position).getContent()));
        } else {
            holder.binding.tvContent.setText("");
        }
        // With no logged-in user, everything below is skipped. That includes the reply type,
        // buttons, click listeners and reference text, so a recycled holder keeps its earlier
        // ones.
        if (UserConfig.getInstance().getUser() == null) return;
        // An empty role code leaves the operate area's visibility as the layout or a recycled row
        // left it.
        if (!StringUtils2.isEmpty(UserConfig.getInstance().getRoleCode2())) {
            //ROLE_TG角色才显示操作区域
            if (UserConfig.getInstance().getRoleCode2().equals("ROLE_TG")) {
                holder.binding.layoutOperate.setVisibility(View.VISIBLE);
                holder.binding.viewOperateLine.setVisibility(View.VISIBLE);
            } else {
                holder.binding.layoutOperate.setVisibility(View.GONE);
                holder.binding.viewOperateLine.setVisibility(View.GONE);
            }
        }
        if (replyComments.get(position).getRef_id() > 0) {
            holder.binding.tvReplyType.setText("回复了我");
        } else {
            // A negative ref_id, or a forward flag other than 0 or 1, leaves the label unchanged.
            if (replyComments.get(position).getRef_id() == 0 && replyComments.get(position).getForward_to_twitter() == 1) {
                holder.binding.tvReplyType.setText("评论并转发了我");
            } else if (replyComments.get(position).getRef_id() == 0 && replyComments.get(position).getForward_to_twitter() == 0) {
                holder.binding.tvReplyType.setText("评论了我");

            }
        }
        bindStatusButtons(holder, replyComments.get(position));
        // This runs after bindStatusButtons, so the top label set for status 10 is replaced by the
        // placed state.
        bindPlacedStatus(holder, replyComments.get(position));

        bindItemClicks(holder, replyComments.get(position), position);
        bindReferenceText(holder, position);
        holder.binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time.
                if (listener != null)
                    listener.onAvatarClick(replyComments.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindItemClicks(ReplyViewHolder holder, final ReplyCommentBean bean, final int position) {
        setItemClickListener(holder.binding.layoutItem, bean, position);
        setItemClickListener(holder.binding.layoutAgree, bean, position);
        setItemClickListener(holder.binding.layoutRefuse, bean, position);
        setItemClickListener(holder.binding.layoutTop, bean, position);
    }

    /***
     * 设置item的各个子view的点击事件
     * @param targetView 被设置的view
     * @param bean ReplyCommentBean
     * @param position position
     */
    void setItemClickListener(View targetView, ReplyCommentBean bean, int position) {
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, bean, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /***
     * 根据当前审核状态,动态调整按钮颜色和背景
     * @param holder holder
     * @param bean bean
     */
    void bindStatusButtons(ReplyViewHolder holder, ReplyCommentBean bean) {
        // Each status sets only some views. For 20 the refuse label keeps its earlier text but is
        // hidden. Any other status changes nothing, so recycled values remain.
        if (bean.getStatus() == 10) {
            holder.binding.tvAgree.setText("通过");
            holder.binding.tvAgree.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.ivAgree.setBackgroundResource(R.mipmap.icon_img_yes_no);
            holder.binding.tvRefuse.setText("拒绝");
            holder.binding.tvRefuse.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.ivRefuse.setBackgroundResource(R.mipmap.icon_img_no);
            holder.binding.tvTop.setText("置顶");
            holder.binding.tvTop.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.ivTop.setBackgroundResource(R.mipmap.icon_img_top);
            holder.binding.layoutAgree.setVisibility(View.VISIBLE);
            holder.binding.layoutRefuse.setVisibility(View.VISIBLE);
            holder.binding.layoutTop.setVisibility(View.VISIBLE);
        } else if (bean.getStatus() == 20) {
            holder.binding.tvAgree.setText("已通过");
            holder.binding.tvAgree.setTextColor(context.getResources().getColor(R.color.color_comment));
            holder.binding.ivAgree.setBackgroundResource(R.mipmap.icon_img_agree);

            holder.binding.layoutAgree.setVisibility(View.VISIBLE);
            holder.binding.layoutTop.setVisibility(View.VISIBLE);
            holder.binding.layoutRefuse.setVisibility(View.GONE);
        } else if (bean.getStatus() == 30) {
            holder.binding.tvRefuse.setText("已拒绝");
            holder.binding.ivRefuse.setBackgroundResource(R.mipmap.icon_img_refuse);
            holder.binding.tvRefuse.setTextColor(context.getResources().getColor(R.color.color_assist));
            holder.binding.layoutRefuse.setVisibility(View.VISIBLE);
            holder.binding.layoutAgree.setVisibility(View.GONE);
            holder.binding.layoutTop.setVisibility(View.GONE);
        }
    }

    /***
     * 是否显示被引用的内容
     * @param holder holder
     * @param position position
     */
    void bindReferenceText(ReplyViewHolder holder, int position) {
        if (replyComments.get(position).getRef_id() > 0) {
            holder.binding.layoutReference.setVisibility(View.VISIBLE);
            // With an empty nickname the reference layout is still shown, but its text is not
            // updated.
            if (!StringUtils2.isEmpty(replyComments.get(position).getRef_nickname())) {
                int start = 0;
                // The span covers the nickname plus a colon and two spaces. For a nickname "Ann",
                // end is 6.
                int end = (replyComments.get(position).getRef_nickname() + ":  ").length();
                String remarks = replyComments.get(position).getRef_nickname() + ":  " + replyComments.get(position).getRef_content();
                //创建一个 SpannableStringBuilder 对象, 加入要添加的文字
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(remarks);
                //设置昵称部分的字体大小和颜色
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(45), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_title_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.binding.tvReference.setText(EmojiHelper.applyEmojiSpansTo(context, holder.binding.tvReference, spannableStringBuilder));
            }
        } else holder.binding.layoutReference.setVisibility(View.GONE);
    }

    /***
     * RecyclerView.Adapter的子项数据刷新时使用的方法
     * @param holder holder
     * @param bean bean
     */
    private void refreshItem(ReplyViewHolder holder, ReplyCommentBean bean) {
        bindPlacedStatus(holder, bean);
        // Here bindStatusButtons runs last, so for status 10 its top label wins over the placed
        // state.
        bindStatusButtons(holder, bean);
    }

    /***
     * 绑定置顶按钮
     * @param holder holder
     * @param bean ReplyCommentBean
     */
    void bindPlacedStatus(ReplyViewHolder holder, ReplyCommentBean bean) {
        switch (bean.getPlaced_status()) {
            case 0:
                holder.binding.tvTop.setText("置顶");
                holder.binding.tvTop.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                holder.binding.ivTop.setBackgroundResource(R.mipmap.icon_img_top);
                break;
            case 1:
                holder.binding.tvTop.setText("取消置顶");
                holder.binding.tvTop.setTextColor(context.getResources().getColor(R.color.color_comment));
                holder.binding.ivTop.setBackgroundResource(R.mipmap.icon_img_cancel_top);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty or missing list still yields one row, which shows the empty placeholder.
        if (StringUtils.isEmpty(replyComments)) return 1;
        return replyComments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This must agree with getItemCount. The single placeholder row uses the empty type.
        if (StringUtils.isEmpty(replyComments)) {
            return emptyViewType;
        } else return itemViewType;
    }

    public List<ReplyCommentBean> getReplyComments() {
        return replyComments;
    }

    public void setReplyComments(List<ReplyCommentBean> replyComments) {
        // This keeps the caller's list itself. appendReplyComments later adds to it, so it must be
        // mutable.
        this.replyComments = replyComments;
        notifyDataSetChanged();
    }

    /**
     * 条目点击回调
     */
    public interface ReplyActionListener {

        /* Item内部各个子view的点击事件:
         * @param view 被点击的view
         * @param bean 该对象
         * @param position 所在标号*/
        void onItemClick(View view, ReplyCommentBean bean, int position);

        /**
         * 头像点击
         */
        void onAvatarClick(ReplyCommentBean reply);
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder {

        ReceiveCommentBinding binding;

        public ReplyViewHolder(ReceiveCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout emptyLayout;
        LinearLayout emptyLinearLayout;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyLayout = itemView.findViewById(R.id.no_permission_tip_linear);
            emptyLinearLayout = itemView.findViewById(R.id.no_permission_linearLayout);
        }
    }

    /***
     * 更新被操作的条目状态
     * @param bean OperateAgreeStatusBean
     */
    public void updateReplyStatus(OperateAgreeStatusBean bean) {
        // Only the first entry with the same id is updated. The adapter is not notified, so the
        // caller must refresh the row, for example with payload 1.
        if (StringUtils.isEmpty(bean)) return;
        for (ReplyCommentBean reply : replyComments) {
            if (bean.getReply().getId() == reply.getId()) {
                reply.setStatus(bean.getReply().getStatus());
                reply.setPlaced_status(bean.getReply().getPlaced_status());
                break;
            }
        }
    }

    /***
     * 更新喜欢该评论（点赞）数据
     * @param zanBean 喜欢该评论(点赞)信息
     */
    public void updateLikeStatus(VideoDataCommentZanBean zanBean) {
        // Ids are matched as strings, so an id of 123 matches a reply_id of "123". The adapter is
        // not notified.
        if (StringUtils.isEmpty(zanBean.getReply_id())) return;
        for (ReplyCommentBean bean : replyComments) {
            if (zanBean.getReply_id().equals(String.valueOf(bean.getId()))) {
                bean.setIs_like(zanBean.getIs_like());
                bean.setLike_sum(zanBean.getLike_sum());
                break;
            }
        }
    }

    /***
     * 同步状态
     * @param bean 带着状态的数据
     * @param reply 接收状态的数据
     */
    public void copyStatus(ReplyCommentBean bean, ReplyCommentBean reply) {
        if (StringUtils.isEmpty(bean.getId())) return;
        for (ReplyCommentBean comment : replyComments) {
            // The copy happens only when some listed comment has reply's id. The fields are
            // written to reply itself.
            if (comment.getId() == reply.getId()) {
                reply.setStatus(bean.getStatus());
                reply.setPlaced_status(bean.getPlaced_status());
                break;
            }
        }
    }

    /**
     * 追加新数据
     */
    public void appendReplyComments(List<ReplyCommentBean> replyCommentBeans) {
        if (!StringUtils.isEmpty(replyCommentBeans)) {
            // This needs setReplyComments to have supplied a list first. An empty or null argument
            // is ignored.
            replyComments.addAll(replyCommentBeans);
            notifyDataSetChanged();
        }
    }
}
