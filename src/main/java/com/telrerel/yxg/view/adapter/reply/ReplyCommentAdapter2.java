/*
 * Lists the replies and comments a user has received, or one placeholder row when there are none.
 * setComments replaces the list and appendComments adds a page to it; getItemCount and
 * getItemViewType both switch on whether the list is empty, so the adapter holds either one
 * empty-state item or one item per comment. Each comment row is bound through a data-binding
 * layout showing avatar, time, nickname, emoji-rendered content, an action label and, for replies,
 * the referenced comment. The reply button passes the position and comment to the
 * OnItemSendListener given to the constructor.
 */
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
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ReplyCommentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ReplyCommentBean> comments;//收到的回复评论集合
    private Context context;
    private LayoutInflater inflater;

    /**
     * These are the only two values getItemViewType returns, so onCreateViewHolder's null result
     * for any other type is not reached.
     */
    private final int viewTypeEmpty = 1;
    private final int viewTypeItem = 2;
    /**
     * Shared by all holders; each adjustNoDataPadding run overwrites it.
     */
    private int paddingTop;

    public void setComments(List<ReplyCommentBean> comments) {
        // The held list is cleared in place before the new one is stored, which also empties it
        // for any other code holding that reference, including a list obtained earlier from
        // getComments.
        if(!StringUtils.isEmpty(this.comments)){
            this.comments.clear();
        }
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void appendComments(List<ReplyCommentBean> comments){
        // Appends into the held list itself, so the list object passed to setComments grows too;
        // nothing happens while no list is set or when the page is empty.
        if(this.comments != null && !StringUtils.isEmpty(comments)){
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    public List<ReplyCommentBean> getComments() {
        return comments;
    }

    public ReplyCommentAdapter2(Context context, OnItemSendListener onItemSendListener) {
        this.context = context;
        this.itemSendListener = onItemSendListener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == viewTypeEmpty){
            viewHolder = new NoDataViewHolder(inflater.inflate(R.layout.no_data_column, parent, false));

        } else if (viewType == viewTypeItem) {
            ReceiveCommentBinding commentBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_my_receive_comment_item, parent, false);
            viewHolder = new ReplyCommentViewHolder(commentBinding);
        }

        return viewHolder;
    }

    public class NoDataViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout tipLayout;
        LinearLayout listLayout;
        public NoDataViewHolder(@NonNull View itemView) {
            super(itemView);
            tipLayout = (RelativeLayout) itemView.findViewById(R.id.no_permission_tip_linear);
            listLayout = (LinearLayout) itemView.findViewById(R.id.no_permission_linearLayout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Same full bind as the payload overload's empty-payload path, except that it does not
        // schedule adjustNoDataPadding.
        if (holder instanceof ReplyCommentViewHolder) {
            bindCommentItem((ReplyCommentViewHolder) holder,position);
        }
        if(holder instanceof NoDataViewHolder){
            if(StringUtils.isEmpty(comments)){
                ((NoDataViewHolder) holder).tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs after 50 ms so that listLayout has been laid out and getHeight returns its measured
     * size. paddingTop is the current height less the top padding already set, so content 600
     * high stores 600 and pads 300 every time, on this holder or a new one.
     */
    private void adjustNoDataPadding(RecyclerView.ViewHolder holder) {
        ((NoDataViewHolder) holder).tipLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(((NoDataViewHolder)holder).listLayout != null){
                    paddingTop = ((NoDataViewHolder)holder).listLayout.getHeight() - ((NoDataViewHolder)holder).listLayout.getPaddingTop();
                    ((NoDataViewHolder)holder).listLayout.setPadding(0,paddingTop/2,0,0);
                }
            }
        },50);
    }

    private void bindCommentItem(ReplyCommentViewHolder holder, int position) {
        // Every field is rewritten on each bind so a recycled holder shows only this comment. The
        // action label depends on ref_id and forward_to_twitter: ref_id above 0 gives the reply
        // label, ref_id 0 with flag 1 or 0 gives the forward or plain label, and any other pair
        // leaves the previous text.
        ReceiveCommentBinding replyCommentBinding = holder.binding;
        replyCommentBinding.hiddenView.setVisibility(View.GONE);// 恢复隐藏
        replyCommentBinding.hiddenExtraView.setVisibility(View.GONE);// 恢复隐藏

        //头像
        if(!StringUtils2.isEmpty(comments.get(position).getIcon_url())){
            GlideUtils.loadCircleImage(context, comments.get(position).getIcon_url(), replyCommentBinding.avatarImage, R.mipmap.ic_error_img_round);
        }else {
            replyCommentBinding.avatarImage.setImageResource(R.mipmap.ic_default_user_logo);
        }

        replyCommentBinding.timeText.setText(comments.get(position).getSend_time_text());//时间
        replyCommentBinding.nicknameText.setText(comments.get(position).getNickname());//昵称

        //设置文本回复
        if(!StringUtils2.isEmpty(comments.get(position).getContent())){
            replyCommentBinding.contentText.setText(EmojiHelper.toEmojiSpannable(context,replyCommentBinding.contentText,comments.get(position).getContent()));//文本内容
        }else {
            replyCommentBinding.contentText.setText("");
        }

        //设置回复情况
        if(comments.get(position).getRef_id() > 0){
            //回复了
            replyCommentBinding.actionText.setText("回复了");
        }else if(comments.get(position).getRef_id() == 0 && comments.get(position).getForward_to_twitter() == 1){
            //评论并转发了
            replyCommentBinding.actionText.setText("评论并转发了");
        }else if(comments.get(position).getRef_id() == 0 && comments.get(position).getForward_to_twitter() == 0){
            //评论了
            replyCommentBinding.actionText.setText("评论了");
        }


        //根据被回复评论状态显示
        if(comments.get(position).getRef_id() > 0){
            // Only replies show the quoted block: the referenced author's nickname, a colon and
            // two spaces, then the referenced text.
            replyCommentBinding.refLayout.setVisibility(View.VISIBLE);

            String userName = comments.get(position).getRef_nickname() +":"+"  ";
            // len covers the nickname, colon and both spaces, so nickname "abc" gives the prefix
            // "abc:  " with len 6, and both spans cover characters 0 to 5, leaving the quoted text
            // unstyled.
            int len = userName.length();
            String allStr = userName + comments.get(position).getRef_content();

            SpannableStringBuilder replyContent = new SpannableStringBuilder(allStr);
            // AbsoluteSizeSpan with a plain int sizes in pixels, so 45 is not scaled by screen
            // density.
            replyContent.setSpan(new AbsoluteSizeSpan(45), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置大小
            replyContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_title_text)), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色

            replyCommentBinding.refContentText.setText(EmojiHelper.applyEmojiSpansTo(context,replyCommentBinding.refContentText, replyContent));//拼接字符串显示

        } else {
            replyCommentBinding.refLayout.setVisibility(View.GONE);
        }

        //点击回复
        replyCommentBinding.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time and the comment is read from the
                // current list on click; itemSendListener is not null-checked, so the constructor
                // argument must be non-null.
                itemSendListener.setItemSendListener(position, comments.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public class ReplyCommentViewHolder extends RecyclerView.ViewHolder {
        ReceiveCommentBinding binding;

        public ReplyCommentViewHolder(ReceiveCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView binds through this overload; an empty payload list means a full bind, and
        // only on this path does the empty-state row also schedule adjustNoDataPadding.
        if(payloads.isEmpty()){
            if (holder instanceof ReplyCommentViewHolder) {
                bindCommentItem((ReplyCommentViewHolder) holder,position);

            }
            if(holder instanceof NoDataViewHolder){
                if(StringUtils.isEmpty(comments)){
                    ((NoDataViewHolder) holder).tipLayout.setVisibility(View.VISIBLE);
                    adjustNoDataPadding(holder);
                }
            }

        }else {
            int type = (int) payloads.get(0);
            if(type == 1) {
                if(comments != null){
                    if(holder instanceof ReplyCommentViewHolder){
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // When StringUtils.isEmpty reports the list empty, one placeholder row is counted instead
        // of zero.
        if (StringUtils.isEmpty(comments)) {
            return 1;
        } else {
            return comments.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (StringUtils.isEmpty(comments)) {
            return viewTypeEmpty;
        } else {
            return viewTypeItem;
        }
    }

    public interface OnItemSendListener{
        void setItemSendListener(int position, ReplyCommentBean comment);
    }

    private OnItemSendListener itemSendListener;

    //刷新喜欢状态
    public void updateLikeState(VideoDataCommentZanBean videoDataCommentZanBean) {
        // Matches reply_id against each comment's id turned into a string, so "42" matches id 42;
        // only the first match is updated, and no notify call is made, so the change shows when
        // that row is next bound.
        if(!StringUtils2.isEmpty(videoDataCommentZanBean.getReply_id())){
            for(ReplyCommentBean mReplyCommentBean : comments){
                if(videoDataCommentZanBean.getReply_id().equals(String.valueOf(mReplyCommentBean.getId()))){
                    mReplyCommentBean.setIs_like(videoDataCommentZanBean.getIs_like());
                    mReplyCommentBean.setLike_sum(videoDataCommentZanBean.getLike_sum());
                    break;
                }
            }

        }
    }

}
