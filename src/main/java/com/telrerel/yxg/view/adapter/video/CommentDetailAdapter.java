/*
 * Feeds a RecyclerView with the reply comments of one comment-detail page. Each ReplyCommentBean
 * in replyList becomes one row showing the avatar, the name, an is_teacher badge, emoji-parsed
 * text, a pin flag, the like count and like state, and a nested list of child replies. When
 * replyList is null or empty, the adapter reports a single EMPTY placeholder row instead. A full
 * bind rebuilds the child rows, while a bind whose first payload is 11 rewrites only the like
 * counts and icons, walking the child rows in the order they were added. Row, like-area and
 * child-like clicks all go to one OnCommentReplyClickListener, together with the bean behind the
 * clicked view.
 */
package com.telrerel.yxg.view.adapter.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.VodCommentListItemBinding;
import com.telrerel.yxg.listener.OnCommentReplyClickListener;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiUtils;

import java.util.List;

/**
 * 评论详情页面里的评论
 */

public class CommentDetailAdapter extends RecyclerView.Adapter {
    /**
     * View type for the placeholder row shown while replyList is null or empty; getItemViewType
     * only ever returns this or COMMENT.
     */
    private final int EMPTY = 1; //空
    private final int COMMENT = 2; //评论数据

    /**
     * Built once from the activity in the constructor and reused to inflate the empty row and
     * every child reply row.
     */
    private LayoutInflater layoutInflater;

    private Activity context;

    /**
     * Held by reference, not copied: setData stores the caller's list, and addData and
     * operateGoUpUI change that same list in place.
     */
    private List<ReplyCommentBean> replyList;

    /**
     * May stay null; the click handlers check it at click time, so it can be set after rows are
     * bound.
     */
    private OnCommentReplyClickListener commentReplyClickListener;

    public CommentDetailAdapter(Activity context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // EMPTY rows use a plain inflated layout with no binding, while COMMENT rows go through
        // data binding so the bind methods can reach their views through holder.binding.
        if (viewType == EMPTY) {
            return new EmptyHolder(layoutInflater.inflate(R.layout.vod_reply_empty, parent, false));
        } else if (viewType == COMMENT) {
            final VodCommentListItemBinding binding = DataBindingUtil.inflate(LayoutInflater
                            .from(parent.getContext()),
                    R.layout.vod_comment_list_item,
                    parent,
                    false);
            return new CommentViewHolder(binding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An EmptyHolder carries no data, so only comment rows are bound.
        if (holder instanceof CommentViewHolder) {
            setCommentData((CommentViewHolder) holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // RecyclerView passes an empty payload list for a normal bind, which falls through to a
        // full setCommentData; a non-empty list comes from notifyItemChanged called with a
        // payload.
        if (!payloads.isEmpty()) {
            // Only a first payload equal to 11 triggers the partial like refresh; any other
            // non-empty payload leaves the row untouched.
            if ((int) payloads.get(0) == 11) { //局部刷新数据的页面元素
                if (holder instanceof CommentViewHolder) {
                    refreshCommentPartData((CommentViewHolder) holder, position);
                }
            }
        } else {
            if (holder instanceof CommentViewHolder) {
                setCommentData((CommentViewHolder) holder, position);
            }
        }
    }

    /**
     * 局部刷新数据操作
     */
    void refreshCommentPartData(CommentViewHolder holder, int position) {
        // Guards against a stale position, for example a rebind that arrives after the list
        // shrank; an out-of-range position is ignored.
        if (ObjectUtils.isEmpty(replyList) || position < 0 || position >= replyList.size()) return;
        ReplyCommentBean commentList = replyList.get(position);
        // Count text: 0 shows a fixed label and 1 to 999 show the number, while anything above 999
        // is capped, so 1500 becomes 999+. Any other value, such as a negative count, is printed
        // as it is.
        if (!ObjectUtils.isEmpty(commentList.getLike_sum())) {
            if (commentList.getLike_sum() == 0) {
                holder.binding.tvCount.setText("\u8d5e");
            } else if (commentList.getLike_sum() > 0 && commentList.getLike_sum() <= 999) {
                holder.binding.tvCount.setText(String.valueOf(commentList.getLike_sum()));
            } else if (commentList.getLike_sum() > 999) {
                holder.binding.tvCount.setText("999+");
            } else {
                holder.binding.tvCount.setText(String.valueOf(commentList.getLike_sum()));
            }
        }
        // An is_like of 0 or 1 picks the normal or highlighted icon and text colour; any other
        // value leaves whatever the recycled view already showed.
        if (commentList.getIs_like() == 0) {
            holder.binding.ivLike.setBackgroundResource(R.mipmap.like_small_normal);
            holder.binding.tvCount.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        } else if (commentList.getIs_like() == 1) {
            holder.binding.ivLike.setBackgroundResource(R.mipmap.icon_like_small_highlight);
            holder.binding.tvCount.setTextColor(context.getResources().getColor(R.color.color_red));
        }
        // Child rows are updated in place and none are added or removed here, so the child list
        // must hold the same entries that the last full bind used.
        if (!ObjectUtils.isEmpty(commentList.getRef_content_list())) {
            refreshPartChildComment(holder, commentList.getRef_content_list());
        }
    }


    /**
     * 更新子Item，赞的数据和状态
     *
     * @param refContent 子数据
     */
    private void refreshPartChildComment(CommentViewHolder holder, List<ReplyCommentBean> refContent) {
        // viewIndex counts only the beans that got a row, so it can lag behind i; for example, if
        // bean 0 has no nickname, bean 1 maps to child view 0.
        int viewIndex = 0;
        for (int i = 0; i < refContent.size(); i++) {
            ReplyCommentBean replyCommentBean = refContent.get(i);
            // Child rows are matched in order to the children addChildCommentLayout added, so the
            // children it skips are skipped here too. A missing child row, or one without the like
            // views, is skipped.
            if (replyCommentBean.getNickname() == null || replyCommentBean.getRef_content() == null) continue;
            View childView = holder.binding.llCommentChild.getChildAt(viewIndex++);
            if (childView == null) continue;
            ImageView ivLike = childView.findViewById(R.id.iv_like);
            TextView tvCount = childView.findViewById(R.id.tv_count);
            if (ivLike == null || tvCount == null) continue;
            // Uses the same count and colour rules as the parent row, applied to the child's own
            // like views.
            if (!ObjectUtils.isEmpty(replyCommentBean.getLike_sum())) {
                if (replyCommentBean.getLike_sum() == 0) {
                    tvCount.setText("\u8d5e");
                } else if (replyCommentBean.getLike_sum() > 0 && replyCommentBean.getLike_sum() <= 999) {
                    tvCount.setText(String.valueOf(replyCommentBean.getLike_sum()));
                } else if (replyCommentBean.getLike_sum() > 999) {
                    tvCount.setText("999+");
                } else {
                    tvCount.setText(String.valueOf(replyCommentBean.getLike_sum()));
                }
            }
            if (replyCommentBean.getIs_like() == 0) {
                ivLike.setBackgroundResource(R.mipmap.like_small_normal);
                tvCount.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            } else if (replyCommentBean.getIs_like() == 1) {
                ivLike.setBackgroundResource(R.mipmap.icon_like_small_highlight);
                tvCount.setTextColor(context.getResources().getColor(R.color.color_red));
            }
        }
    }


    /**
     * 设置评论数据
     */
    void setCommentData(CommentViewHolder holder, int position) {
        // Full bind: most fields are set in both their present and absent branches, so a recycled
        // row does not keep another comment's values. The like count and like state are the
        // exceptions, since they are only written for values these checks recognise.
        if (ObjectUtils.isEmpty(replyList) || position < 0 || position >= replyList.size()) return;
        ReplyCommentBean commentList = replyList.get(position);
        if (!ObjectUtils.isEmpty(commentList.getIcon_url())) {
            // GlideUtils loads the avatar URL with ic_error_img_round as the error image; an empty
            // URL shows the default user logo instead.
            GlideUtils.loadImageView(context, commentList.getIcon_url(), holder.binding.ivHead, true, R.mipmap.ic_error_img_round);
        } else {
            holder.binding.ivHead.setImageResource(R.mipmap.ic_default_user_logo);
        }
        if (!ObjectUtils.isEmpty(commentList.getNickname())) {
            holder.binding.tvName.setText(commentList.getNickname());
        } else {
            holder.binding.tvName.setText("");
        }
        // An is_teacher of 1 shows the ivSuperman badge, and every other value hides it.
        if (1 == commentList.getIs_teacher()) {
            holder.binding.ivSuperman.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivSuperman.setVisibility(View.GONE);
        }
        // EmojiUtils turns the raw content into displayable text using the target TextView, while
        // empty content clears the text.
        if (!ObjectUtils.isEmpty(commentList.getContent())) {
            holder.binding.tvComment.setText(EmojiUtils.getEmotionContent(context, holder.binding.tvComment, commentList.getContent()));
        } else {
            holder.binding.tvComment.setText("");
        }
        // A placed_status of 1 marks a pinned comment; operateGoUpUI copies this value onto the
        // comment it moves to the top.
        if (commentList.getPlaced_status() == 1) {
            holder.binding.ivStick.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivStick.setVisibility(View.GONE);
        }
        if (!ObjectUtils.isEmpty(commentList.getRef_content_list())) {//子评论
            holder.binding.llCommentChild.setVisibility(View.VISIBLE);
            // Cleared first because a recycled row still holds the child views of the comment it
            // showed before; without this step, child rows would pile up.
            holder.binding.llCommentChild.removeAllViews();
            addChildCommentLayout(holder.binding.llCommentChild, commentList.getRef_content_list());
        } else {
            holder.binding.llCommentChild.setVisibility(View.GONE);
        }

        if (!ObjectUtils.isEmpty(commentList.getLike_sum())) {
            if (commentList.getLike_sum() == 0) {
                holder.binding.tvCount.setText("\u8d5e");
            } else if (commentList.getLike_sum() > 0 && commentList.getLike_sum() <= 999) {
                holder.binding.tvCount.setText(String.valueOf(commentList.getLike_sum()));
            } else if (commentList.getLike_sum() > 999) {
                holder.binding.tvCount.setText("999+");
            } else {
                holder.binding.tvCount.setText(String.valueOf(commentList.getLike_sum()));
            }
        }
        if (commentList.getIs_like() == 0) {
            holder.binding.ivLike.setBackgroundResource(R.mipmap.like_small_normal);
            holder.binding.tvCount.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        } else if (commentList.getIs_like() == 1) {
            holder.binding.ivLike.setBackgroundResource(R.mipmap.icon_like_small_highlight);
            holder.binding.tvCount.setTextColor(context.getResources().getColor(R.color.color_red));
        }
        // Listeners are reattached on every full bind, so the bean they capture matches the
        // current position.
        setCommentOnClickListener(holder, commentList);
    }


    /**
     * 添加子评论
     */
    private void addChildCommentLayout(LinearLayout ll_comment_first, List<ReplyCommentBean> commentList) {
        // Beans without a nickname or ref_content get no row, and refreshPartChildComment uses the
        // same skip rule to line up its view index.
        for (int i = 0; i < commentList.size(); i++) {
            ReplyCommentBean commentChildList = commentList.get(i);
            if (commentChildList.getNickname() == null) continue;
            if (commentChildList.getRef_content() == null) continue;
            // Inflated with attachToRoot false so the LinearLayout's layout params apply, then
            // added explicitly at the end of the loop.
            View childView = layoutInflater.inflate(R.layout.vod_comment_child_list_item, ll_comment_first, false);
            TextView tv_child_name = childView.findViewById(R.id.tv_child_name);
            TextView tv_child_comment = childView.findViewById(R.id.tv_child_comment);
            // A freshly inflated view holds no stale text, so empty fields are simply left unset.
            if (!ObjectUtils.isEmpty(commentChildList.getNickname())) {
                tv_child_name.setText(commentChildList.getNickname());
            }
            if (1 == commentChildList.getIs_teacher()) {
                childView.findViewById(R.id.iv_child_superman).setVisibility(View.VISIBLE);
            } else {
                childView.findViewById(R.id.iv_child_superman).setVisibility(View.GONE);
            }
            if (!ObjectUtils.isEmpty(commentChildList.getContent())) {
                tv_child_comment.setText(EmojiUtils.getEmotionContent(context, tv_child_comment, commentChildList.getContent()));
            }
            ImageView ivLike = childView.findViewById(R.id.iv_like);
            TextView tvCount = childView.findViewById(R.id.tv_count);

            if (!ObjectUtils.isEmpty(commentChildList.getLike_sum())) {
                if (commentChildList.getLike_sum() == 0) {
                    tvCount.setText("\u8d5e");
                } else if (commentChildList.getLike_sum() > 0 && commentChildList.getLike_sum() <= 999) {
                    tvCount.setText(String.valueOf(commentChildList.getLike_sum()));
                } else if (commentChildList.getLike_sum() > 999) {
                    tvCount.setText("999+");
                } else {
                    tvCount.setText(String.valueOf(commentChildList.getLike_sum()));
                }
            }
            if (commentChildList.getIs_like() == 0) {
                ivLike.setBackgroundResource(R.mipmap.like_small_normal);
                tvCount.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            } else if (commentChildList.getIs_like() == 1) {
                ivLike.setBackgroundResource(R.mipmap.icon_like_small_highlight);
                tvCount.setTextColor(context.getResources().getColor(R.color.color_red));
            }
            // Only the ll_child_zan area of a child reply is clickable, and it reports the child
            // bean, not the parent.
            setOnClickListener(childView.findViewById(R.id.ll_child_zan), commentChildList);
            ll_comment_first.addView(childView);
        }
    }

    /**
     * 评论块的点击事件
     */
    void setCommentOnClickListener(CommentViewHolder holder, ReplyCommentBean commentList) {
        // The like area and the whole-item area both report the same bean; the listener tells them
        // apart by the View it is passed.
        setOnClickListener(holder.binding.llLikeZan, commentList);
        setOnClickListener(holder.binding.llItemOnclick, commentList);
    }

    /**
     * 为各个view设置点击效果
     */
    void setOnClickListener(View view, ReplyCommentBean commentList) {
        // The bean is captured per view, so each click delivers the bean that was bound when the
        // listener was set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //所有点击事件的集合回调
                if (commentReplyClickListener != null) {
                    commentReplyClickListener.onCommentAllViewClick(v, commentList);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list gives EMPTY for the single placeholder position; otherwise every
        // position is a comment.
        return ObjectUtils.isEmpty(replyList) ? EMPTY : COMMENT;
    }

    @Override
    public int getItemCount() {
        // One placeholder row when there is no data: a null list gives 1, and a list of 3 gives 3.
        return ObjectUtils.isEmpty(replyList) ? 1 : replyList.size();
    }

    public void setData(List<ReplyCommentBean> replyList) {
        // When a different list arrives, the previous list is cleared in place, so a caller still
        // holding the old list sees it emptied; passing the same list again keeps its contents.
        if (!ObjectUtils.isEmpty(this.replyList) && this.replyList != replyList) {
            this.replyList.clear();
        }
        this.replyList = replyList;
        // A full refresh is used because the count may switch between the placeholder row and real
        // rows.
        notifyDataSetChanged();
    }

    public void addData(List<ReplyCommentBean> replyList) {
        if (!ObjectUtils.isEmpty(replyList)) {
            // Appends to the stored list itself, so setData must have set a list first; an empty
            // or null batch changes nothing.
            this.replyList.addAll(replyList);
            notifyDataSetChanged();
        }
    }

    public List<ReplyCommentBean> getDataList() {
        return replyList;
    }

    public void setCommentReplyClickListener(OnCommentReplyClickListener commentReplyClickListener) {
        this.commentReplyClickListener = commentReplyClickListener;
    }

    public List<ReplyCommentBean> getReplyList() {
        return replyList;
    }

    /**
     * 置顶成功后的UI数据操作
     *
     * @param commentList      要置顶的评论
     * @param commentFirstList 当前置顶后的第一条数据
     */
    public void operateGoUpUI(ReplyCommentBean commentList, ReplyCommentBean commentFirstList) {
        // Does nothing when the list is empty or does not contain commentFirstList; contains
        // relies on ReplyCommentBean's equality.
        if (ObjectUtils.isEmpty(replyList) || !replyList.contains(commentFirstList)) return;
        // commentList's placed_status is copied onto commentFirstList, which is then moved to
        // index 0; with [A, B, C] and commentFirstList C, the list becomes [C, A, B].
        commentFirstList.setPlaced_status(commentList.getPlaced_status());
        replyList.remove(commentFirstList);
        replyList.add(0, commentFirstList);
        notifyDataSetChanged();
    }

    /**
     * 获取若干条数据中倒数第一条
     */
    public ReplyCommentBean getLastBean() {
        // Returns null for a null or empty list, and otherwise the last loaded bean.
        if (!ObjectUtils.isEmpty(replyList)) {
            return replyList.get(replyList.size() - 1);
        }
        return null;
    }

    /**
     * Keeps the generated binding so the bind methods reach the row's views without findViewById.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        VodCommentListItemBinding binding;

        public CommentViewHolder(VodCommentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
