/*
 * Shows the comments and replies in reply_list as RecyclerView rows, with a single placeholder row
 * whenever that list is null or empty. getItemCount and getItemViewType both test reply_list the
 * same way, so the count of 1 and EMPTY_LAYOUT always appear together, and onCreateViewHolder
 * inflates the layout that matches the type. Both onBindViewHolder overloads send list rows to
 * setCommentListData, which fills avatar, name, time, text, action label and the quoted parent
 * comment. setData replaces the list, addData appends to it once a list exists, and setOperateLike
 * changes like fields in place. A click on a row goes to the OnItemAdapterListener.
 */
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
import com.telrerel.yxg.databinding.LayoutMyReceiveCommentItemBinding;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiUtils;

import java.util.List;

public class MySendCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; EMPTY_LAYOUT
     * marks the placeholder row.
     */
    private final int EMPTY_LAYOUT = 1;
    private final int LIST_LAYOUT = 2;
    /**
     * Null until setData is called; null and empty are treated the same everywhere the list is
     * checked.
     */
    private List<ReplyCommentBean> reply_list;
    private OnItemAdapterListener itemAdapterListener;

    public MySendCommentsAdapter(Context context, OnItemAdapterListener itemAdapterListener) {
        this.context = context;
        this.itemAdapterListener = itemAdapterListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the last element, for example index 19 of a 20-item list, or null when the list is
     * null or empty.
     */
    public ReplyCommentBean getLastBean() {
        if (!ObjectUtils.isEmpty(reply_list)) {
            return reply_list.get(reply_list.size() - 1);
        } else {
            return null;
        }
    }

    public interface OnItemAdapterListener {
        void setItemSendListener(int position, ReplyCommentBean commentBean);
    }

    /**
     * Appends into the same list instance passed to setData, so that caller's list grows too; does
     * nothing while no list has been set or when value is null or empty.
     */
    public void addData(List<ReplyCommentBean> value) {
        if (reply_list != null && !ObjectUtils.isEmpty(value)) {
            reply_list.addAll(value);
            notifyDataSetChanged();
        }
    }

    /**
     * The previous list, when it is a different instance, is cleared before it is replaced, so
     * anyone else holding that instance sees it emptied. A null or empty replyList yields the
     * single empty row.
     */
    public void setData(List<ReplyCommentBean> replyList) {
        if (reply_list != replyList && !ObjectUtils.isEmpty(reply_list)) {
            reply_list.clear();
        }
        this.reply_list = replyList;
        notifyDataSetChanged();
    }

    public List<ReplyCommentBean> getDataList() {
        return reply_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the two constants makes this return null.
        if (viewType == EMPTY_LAYOUT) {
            View view = inflater.inflate(R.layout.no_data_column, parent, false);
            return new EmptyCommentViewHolder(view);
        } else if (viewType == LIST_LAYOUT) {
            LayoutMyReceiveCommentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_my_receive_comment_item, parent, false);
            return new MySendCommentViewHolder(binding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MySendCommentViewHolder) {
            MySendCommentViewHolder myReceiveCommentViewHolder = (MySendCommentViewHolder) holder;
            setCommentListData(myReceiveCommentViewHolder, position);
        }
        if (holder instanceof EmptyCommentViewHolder) {
            // The placeholder layout is only made visible here while the list is still empty.
            if (ObjectUtils.isEmpty(reply_list)) {
                ((EmptyCommentViewHolder) holder).teacherEmptyLinear.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Fills one list row from reply_list at the given position; every field is written on each
     * bind so a recycled view does not keep values from its previous row.
     */
    private void setCommentListData(MySendCommentViewHolder myReceiveCommentViewHolder, int position) {
        // Both views are hidden on every bind, so no recycled row shows them.
        myReceiveCommentViewHolder.binding.llIsteacher.setVisibility(View.GONE);
        myReceiveCommentViewHolder.binding.llLine.setVisibility(View.GONE);
        // A non-empty icon URL is loaded as a circle with a round error image; an empty one sets
        // the default user logo directly.
        if (!StringUtils.isEmpty(reply_list.get(position).getIcon_url())) {
            GlideUtils.loadCircleImage(context, reply_list.get(position).getIcon_url(), myReceiveCommentViewHolder.binding.ivHead, R.mipmap.ic_error_img_round);
        } else {
            myReceiveCommentViewHolder.binding.ivHead.setImageResource(R.mipmap.ic_default_user_logo);
        }
        myReceiveCommentViewHolder.binding.tvTimeComment.setText(reply_list.get(position).getSend_time_text());
        myReceiveCommentViewHolder.binding.tvName.setText(reply_list.get(position).getNickname());
        // Empty content clears the text instead of leaving the previous row's comment in place.
        if (!StringUtils.isEmpty(reply_list.get(position).getContent())) {
            myReceiveCommentViewHolder.binding.tvComment.setText(EmojiUtils.getEmotionContent(context,
                    myReceiveCommentViewHolder.binding.tvComment, reply_list.get(position).getContent()));
        } else {
            myReceiveCommentViewHolder.binding.tvComment.setText("");
        }
        // Picks the action label: ref_id above 0 gives "回复了", ref_id 0 with forward_to_twitter 1
        // gives "评论并转发了", ref_id 0 with forward_to_twitter 0 gives "评论了"; any other combination,
        // such as ref_id -1 or forward_to_twitter 2, sets no label and the view keeps its last
        // text.
        if (reply_list.get(position).getRef_id() > 0) {
            myReceiveCommentViewHolder.binding.tvNameFrom.setText("回复了");
        } else if (reply_list.get(position).getRef_id() == 0 && reply_list.get(position).getForward_to_twitter() == 1) {
            myReceiveCommentViewHolder.binding.tvNameFrom.setText("评论并转发了");
        } else if (reply_list.get(position).getRef_id() == 0 && reply_list.get(position).getForward_to_twitter() == 0) {
            myReceiveCommentViewHolder.binding.tvNameFrom.setText("评论了");
        }
        // The quoted parent comment block is shown only for replies, where ref_id is above 0.
        if (reply_list.get(position).getRef_id() > 0) {
            myReceiveCommentViewHolder.binding.llCommentList.setVisibility(View.VISIBLE);
            // The prefix is the nickname, a colon and two spaces; for "Ann" it is "Ann:  ", length
            // 6, so both spans cover characters 0 to 6. A null nickname becomes "null:  " through
            // string concatenation.
            String contentNickname = reply_list.get(position).getRef_nickname() + ":  ";
            int startContentNicknameLength = contentNickname.length();
            String userComment = contentNickname + reply_list.get(position).getRef_content();
            SpannableString userCommentSpannable = new SpannableString(userComment);
            // The one-argument AbsoluteSizeSpan takes its size in pixels, so this is 45 px
            // regardless of screen density.
            userCommentSpannable.setSpan(new AbsoluteSizeSpan(45), 0, startContentNicknameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            userCommentSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#141E33")), 0, startContentNicknameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Emoji replacement runs on the already styled spannable, keeping the nickname size
            // and colour.
            myReceiveCommentViewHolder.binding.tvContent.setText(EmojiUtils.getEmotionContent(context, myReceiveCommentViewHolder.binding.tvContent, userCommentSpannable));

        } else {
            myReceiveCommentViewHolder.binding.llCommentList.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind; it passes the position captured at bind time and
        // reads the bean at that index when the click happens.
        myReceiveCommentViewHolder.binding.llItemOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemAdapterListener.setItemSendListener(position, reply_list.get(position));
            }
        });
    }

    public class MySendCommentViewHolder extends RecyclerView.ViewHolder {
        LayoutMyReceiveCommentItemBinding binding;

        public MySendCommentViewHolder(LayoutMyReceiveCommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public class EmptyCommentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout teacherEmptyLinear;

        public EmptyCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            // The placeholder's container is looked up by id in the no_data_column layout.
            teacherEmptyLinear = itemView.findViewById(R.id.no_permission_tip_linear);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            MySendCommentViewHolder myReceiveCommentViewHolder;
            Object indexObject = payloads.get(0);
            // The first payload is unboxed as an int, so a payload of any other type throws
            // ClassCastException.
            int varDataPosition = (int) indexObject;
            if (varDataPosition == 1) {
                if (reply_list == null) {
                    return;
                }
                if (holder instanceof MySendCommentViewHolder) {
                    myReceiveCommentViewHolder = (MySendCommentViewHolder) holder;
                }
            }
        } else {
            if (holder instanceof MySendCommentViewHolder) {
                MySendCommentViewHolder myReceiveCommentViewHolder = (MySendCommentViewHolder) holder;
                setCommentListData(myReceiveCommentViewHolder, position);
            }
            if (holder instanceof EmptyCommentViewHolder) {
                if (ObjectUtils.isEmpty(reply_list)) {
                    ((EmptyCommentViewHolder) holder).teacherEmptyLinear.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero items still report one row for the placeholder; 5 items report 5.
        if (ObjectUtils.isEmpty(reply_list)) {
            return 1;
        }
        return reply_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = LIST_LAYOUT;
        if (ObjectUtils.isEmpty(reply_list)) {
            itemViewType = EMPTY_LAYOUT;
        }
        return itemViewType;
    }

    /**
     * Updates the like state and count of the first bean whose id matches; nothing is notified, so
     * visible rows change only when they are next bound. A non-empty reply_id needs reply_list to
     * be non-null.
     */
    public void setOperateLike(VideoDataCommentZanBean video) {
        //点赞
        if (!StringUtils.isEmpty(video.getReply_id()))
            for (ReplyCommentBean bean : reply_list) {
                // The numeric id is turned into a string for the comparison, so id 42 matches "42"
                // but not "042".
                if (video.getReply_id().equals(bean.getId() + "")) {
                    bean.setIs_like(video.getIs_like());
                    bean.setLike_sum(video.getLike_sum());
                    break;
                }
            }
    }

}
