/*
 * Displays a list of reply comments in a RecyclerView, falling back to a single placeholder row
 * when the reply list is null or empty. A full bind fills each comment row from its
 * ReplyCommentBean, including a nested block of child replies built by addRefContents. A bind with
 * payload 11 refreshes only the like icons and counts, through bindLikeCount and bindRefLikes.
 * Both paths read the same replies list, which callers set, extend, reorder and read back by
 * reference. Clicks on the like areas, the more view and the images all go to one
 * CommentClickCallback and are reported to Sensors auto-tracking.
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

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.CommentClickCallback;
import com.telrerel.yxg.databinding.CommentListItemBinding;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 *
 * 评论列表
 */

public class ReplyCommentAdapter extends RecyclerView.Adapter {


    /**
     * Built once from the activity and reused to inflate the placeholder and every child reply
     * row.
     */
    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * Held by reference: setData stores the caller's list, and appendData and moveToTop change it
     * in place, so the caller sees those changes too.
     */
    private List<ReplyCommentBean> replies;
    private CommentClickCallback listener;
    /**
     * When true, the like block is hidden both on each comment row and on each nested child reply
     * row.
     */
    private boolean hideLike;

    /**
     * getItemViewType returns TYPE_EMPTY for every position while replies is empty, and
     * getItemCount then reports exactly one row, so only the placeholder is shown.
     */
    private final int TYPE_EMPTY = 1;
    private final int TYPE_COMMENT = 2;

    public ReplyCommentAdapter(Activity activity, boolean hideLike) {
        this.activity = activity;
        this.hideLike = hideLike;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new ReplyCommentAdapter.CommentEmptyViewHolder(inflater.inflate(R.layout.vod_reply_empty, parent, false));
        }else if (viewType == TYPE_COMMENT){
            CommentListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.vod_comment_list_item, parent, false);
            return new ReplyCommentAdapter.CommentViewHolder(binding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder has nothing to bind, so only comment rows are filled.
        if (holder instanceof ReplyCommentAdapter.CommentViewHolder){
            bindItem((ReplyCommentAdapter.CommentViewHolder) holder, position);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // it must be an Integer; any value other than 11 leaves the row as it was.
        if (payloads.isEmpty()) {
            if (holder instanceof ReplyCommentAdapter.CommentViewHolder){
                bindItem((ReplyCommentAdapter.CommentViewHolder) holder, position);
            }
        } else {
            int viewType = (int) payloads.get(0);
            //11：仅刷新点赞数据
            if (viewType == 11 && holder instanceof ReplyCommentAdapter.CommentViewHolder){
                bindLikeCount((ReplyCommentAdapter.CommentViewHolder) holder,position);
            }
        }
    }

    /**
     * Rebinds only the like count text, like icon and text color of this row and of its nested
     * replies, using the same rules as bindItem, and ignores an index outside replies. For
     * example, like_sum 0 shows 赞, 42 shows 42, 1500 shows 999+, and a negative value falls to the
     * last branch and shows its digits.
     */
    void bindLikeCount(ReplyCommentAdapter.CommentViewHolder viewHolder, int position){
        if (StringUtils.isEmpty(replies) || position < 0 || position >= replies.size()) {
            return;
        }
        ReplyCommentBean bean = replies.get(position);
        if (!StringUtils.isEmpty(bean.getLike_sum())) {
            if (bean.getLike_sum() == 0) {
                viewHolder.binding.tvLikeCount.setText( "赞");
            } else if (bean.getLike_sum() > 0 && bean.getLike_sum() <= 999) {
                viewHolder.binding.tvLikeCount.setText(String.valueOf(bean.getLike_sum()));
            } else if (bean.getLike_sum() > 999) {
                viewHolder.binding.tvLikeCount.setText("999+");
            } else {
                viewHolder.binding.tvLikeCount.setText(String.valueOf(bean.getLike_sum()));
            }
        }
        // is_like 0 gets the normal icon with the assist text color and 1 gets the highlighted
        // icon in red; any other value changes neither.
        if (bean.getIs_like() == 0) {//0:点赞,1:已赞
            viewHolder.binding.ivLike.setBackgroundResource(R.mipmap.like_small_normal);
            viewHolder.binding.tvLikeCount.setTextColor(activity.getResources().getColor(R.color.color_assist_text));
        } else if (bean.getIs_like() == 1) {
            viewHolder.binding.ivLike.setBackgroundResource(R.mipmap.icon_like_small_highlight);
            viewHolder.binding.tvLikeCount.setTextColor(activity.getResources().getColor(R.color.color_red));
        }
        if (!StringUtils.isEmpty(bean.getRef_content_list())) {
            bindRefLikes(viewHolder, bean.getRef_content_list());
        }
    }

    /**
     * 绑定子评论点赞数据
     * @param viewHolder RecyclerView ViewHolder
     * @param refContentList 子评论数据
     */
    private void bindRefLikes(ReplyCommentAdapter.CommentViewHolder viewHolder, List<ReplyCommentBean> refContentList) {
        // Child views are matched to entries by counting only the entries that addRefContents
        // gave a view, in the same order.
        for (int i = 0, viewIndex = 0; i < refContentList.size(); i++) {
            ReplyCommentBean refContent = refContentList.get(i);
            if (refContent.getNickname() == null || refContent.getRef_content() == null) {
                continue;
            }
            // getChildAt returns null past the last child, so entries beyond the views present are
            // passed over by the null check below.
            View childView = viewHolder.binding.llRefContent.getChildAt(viewIndex++);
            if (childView != null) {
                ImageView likeImageView = childView.findViewById(R.id.iv_like);
                TextView likeTextView = childView.findViewById(R.id.tv_count);
                if (likeImageView != null && likeTextView != null) {
                    if (!StringUtils.isEmpty(refContent.getLike_sum())) {
                        if (refContent.getLike_sum() == 0) {
                            likeTextView.setText( "赞");
                        } else if (refContent.getLike_sum() > 0 && refContent.getLike_sum() <= 999) {
                            likeTextView.setText(String.valueOf(refContent.getLike_sum()));
                        } else if (refContent.getLike_sum() > 999) {
                            likeTextView.setText("999+");
                        } else {
                            likeTextView.setText(String.valueOf(refContent.getLike_sum()));
                        }
                    }
                    if (refContent.getIs_like() == 0) {//0:点赞,1:已赞
                        likeImageView.setBackgroundResource(R.mipmap.like_small_normal);
                        likeTextView.setTextColor(activity.getResources().getColor(R.color.color_assist_text));
                    } else if (refContent.getIs_like() == 1) {
                        likeImageView.setBackgroundResource(R.mipmap.icon_like_small_highlight);
                        likeTextView.setTextColor(activity.getResources().getColor(R.color.color_red));
                    }
                }
            }
        }
    }

    /**
     * Holds the inflated placeholder layout, which has nothing to bind.
     */
    static class CommentEmptyViewHolder extends RecyclerView.ViewHolder {
        public CommentEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Wraps the data-bound comment row so the bind methods reach its views through binding.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        CommentListItemBinding binding;
        public CommentViewHolder(@NonNull CommentListItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Fills every view of a comment row from replies at position, returning early when the list is
     * empty or the index is out of range. Most branches set both the shown and the hidden state
     * because holders are recycled, and a view left visible by a previous comment would otherwise
     * appear on this one. It finishes by attaching this bean's click listeners.
     */
    void bindItem(ReplyCommentAdapter.CommentViewHolder viewHolder, int position){
        if (StringUtils.isEmpty(replies) || position < 0 || position >= replies.size()) {
            return;
        }
        ReplyCommentBean bean = replies.get(position);
        // With an empty avatar url the default user logo is set; otherwise Glide loads the url
        // with a round error image.
        if (!StringUtils.isEmpty(bean.getIcon_url())) {//头像
            GlideUtils.loadImageView(activity, bean.getIcon_url(),viewHolder.binding.ivAvatar, R.mipmap.ic_error_img_round);
        }else{
            viewHolder.binding.ivAvatar.setImageResource(R.mipmap.ic_default_user_logo);
        }
        if (!StringUtils.isEmpty(bean.getNickname())) {//姓名
            viewHolder.binding.tvNickname.setText(bean.getNickname());
        } else {
            viewHolder.binding.tvNickname.setText("");
        }
        if (1 == bean.getIs_teacher()) {//超人气帅哥
            viewHolder.binding.ivSuperman.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.ivSuperman.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getContent())) {//评论内容
            // EmojiHelper turns the content into a spannable, given the TextView it will be shown
            // in.
            viewHolder.binding.tvContent.setText(EmojiHelper.toEmojiSpannable(activity, viewHolder.binding.tvContent,bean.getContent()));
        } else {
            viewHolder.binding.tvContent.setText("");
        }
        // placed_status 1 marks a pinned comment; moveToTop can change this value before the
        // rebind.
        if (bean.getPlaced_status() == 1) {//是否置顶
            viewHolder.binding.topTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.topTag.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getDiscuss_img())) {
            viewHolder.binding.ivDiscussImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImageViewNoFailedView(activity,bean.getDiscuss_img(),viewHolder.binding.ivDiscussImg);
        }else{
            viewHolder.binding.ivDiscussImg.setVisibility(View.GONE);
        }
        // removeAllViews runs before adding so a recycled row does not keep an earlier comment's
        // child replies next to the new ones. bindRefLikes later relies on these children being in
        // the order addRefContents adds them.
        if (!StringUtils.isEmpty(bean.getRef_content_list())) {
            viewHolder.binding.llRefContent.setVisibility(View.VISIBLE);
            viewHolder.binding.llRefContent.removeAllViews();
            addRefContents(viewHolder.binding.llRefContent, bean.getRef_content_list());
        }else {
            viewHolder.binding.llRefContent.setVisibility(View.GONE);
        }
        if (hideLike) {
            viewHolder.binding.llZan.setVisibility(View.GONE);
        } else {
            viewHolder.binding.llZan.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(bean.getLike_sum())) {
            if (bean.getLike_sum() == 0) {
                viewHolder.binding.tvLikeCount.setText( "赞");
            } else if (bean.getLike_sum() > 0 && bean.getLike_sum() <= 999) {
                viewHolder.binding.tvLikeCount.setText(String.valueOf(bean.getLike_sum()));
            } else if (bean.getLike_sum() > 999) {
                viewHolder.binding.tvLikeCount.setText("999+");
            } else {
                viewHolder.binding.tvLikeCount.setText(String.valueOf(bean.getLike_sum()));
            }
        }
        if (bean.getIs_like() == 0) {//0:点赞,1:已赞
            viewHolder.binding.ivLike.setBackgroundResource(R.mipmap.like_small_normal);
            viewHolder.binding.tvLikeCount.setTextColor(activity.getResources().getColor(R.color.color_assist_text));
        } else if (bean.getIs_like() == 1) {
            viewHolder.binding.ivLike.setBackgroundResource(R.mipmap.icon_like_small_highlight);
            viewHolder.binding.tvLikeCount.setTextColor(activity.getResources().getColor(R.color.color_red));
        }

        // Listeners are set on every bind so they capture the current bean rather than the one the
        // holder was first bound to.
        bindClickListeners(viewHolder,bean);
    }

    /**
     * 为子评论显示填充数据
     * <p>
     * 此方法遍历传入的refContents列表，为每个ReplyCommentBean对象创建一个新的View，
     * 并将其添加到LinearLayout容器中如果bean的nickname或ref_content属性为空，
     * 则跳过当前循环，继续处理下一个如果bean的is_teacher属性为真，则显示超人气图标，
     * 否则隐藏如果bean的content属性不为空，则将content设置为child_comment的文本，
     * 并应用表情处理如果hideLike为真，则隐藏 zan 按钮，否则显示 zan 按钮如果bean的discuss_img属性不为空，则显示并加载图片。
     *
     * @param container   子评论容器
     * @param refContents 包含用于显示的ReplyCommentBean对象的列表
     */
    private void addRefContents(LinearLayout container, List<ReplyCommentBean> refContents) {
        // Entries with a null nickname or ref_content get no view, and bindRefLikes skips the same
        // entries, so its child index stays aligned with the views added here.
        for (int i = 0; i < refContents.size(); i++) {
            ReplyCommentBean bean = refContents.get(i);
            if (bean.getNickname() == null || bean.getRef_content() == null) {
                continue;
            }
            // Inflated with the container as parent for layout params, but attached only by the
            // addView call at the end.
            View refView = inflater.inflate(R.layout.vod_comment_child_list_item, container, false);

            TextView child_name = refView.findViewById(R.id.tv_child_name);
            TextView child_comment = refView.findViewById(R.id.tv_child_comment);
            ImageView child_medal = refView.findViewById(R.id.iv_child_medal);


            if (!StringUtils.isEmpty(bean.getNickname())) {//姓名
                child_name.setText(bean.getNickname());
            }
            if (1 == bean.getIs_teacher()) {//超人气帅哥
                refView.findViewById(R.id.iv_child_superman).setVisibility(View.VISIBLE);
            } else {
                refView.findViewById(R.id.iv_child_superman).setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(bean.getContent())) {//评论内容
                child_comment.setText(EmojiHelper.toEmojiSpannable(activity, child_comment,bean.getContent()));
            }
            if (hideLike) {//zan
                refView.findViewById(R.id.ll_child_zan).setVisibility(View.GONE);
            } else {
                refView.findViewById(R.id.ll_child_zan).setVisibility(View.VISIBLE);
            }
            // The discuss_img url is loaded into the child medal image, which is hidden when that
            // url is empty.
            if (!StringUtils.isEmpty(bean.getDiscuss_img())) {//勋章
                child_medal.setVisibility(View.VISIBLE);
                GlideUtils.loadImageViewNoFailedView(activity,bean.getDiscuss_img(),child_medal);
            }else{
                child_medal.setVisibility(View.GONE);
            }

            ImageView iv_like = refView.findViewById(R.id.iv_like);
            TextView tv_count = refView.findViewById(R.id.tv_count);

            if (!StringUtils.isEmpty(bean.getLike_sum())) {
                if (bean.getLike_sum() == 0) {
                    tv_count.setText( "赞");
                } else if (bean.getLike_sum() > 0 && bean.getLike_sum() <= 999) {
                    tv_count.setText(String.valueOf(bean.getLike_sum()));
                } else if (bean.getLike_sum() > 999) {
                    tv_count.setText("999+");
                } else {
                    tv_count.setText(String.valueOf(bean.getLike_sum()));
                }
            }
            if (bean.getIs_like() == 0) {//0:点赞,1:已赞
                iv_like.setBackgroundResource(R.mipmap.like_small_normal);
                tv_count.setTextColor(activity.getResources().getColor(R.color.color_assist_text));
            } else if (bean.getIs_like() == 1) {
                iv_like.setBackgroundResource(R.mipmap.icon_like_small_highlight);
                tv_count.setTextColor(activity.getResources().getColor(R.color.color_red));
            }
            //对子评论的点赞控件添加点击监听事件
            setItemClick(refView.findViewById(R.id.ll_child_zan), bean);
            //对子评论的勋章控件添加点击监听事件
            setItemClick(refView.findViewById(R.id.iv_child_medal), bean);

            // Views are appended in list order, which is the order bindRefLikes walks.
            container.addView(refView);
        }
    }

    /**
     * 设置点击监听事件
     *
     * @param viewHolder 更新视图的视图持有人
     * @param bean       与viewHolder关联的数据
     */
    void bindClickListeners(ReplyCommentAdapter.CommentViewHolder viewHolder, ReplyCommentBean bean) {
        // All three targets report the same bean, so the callback must tell them apart by the
        // clicked view.
        setItemClick(viewHolder.binding.llZan, bean);//点赞
        setItemClick(viewHolder.binding.viewMore, bean);
        setItemClick(viewHolder.binding.ivDiscussImg, bean);//图片
    }

    /**
     * 设置点击监听器
     */
    void setItemClick(View view, ReplyCommentBean bean){
        // The listener field is read at click time, so a callback set after binding still receives
        // clicks, and tracking runs even when no callback is set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAllViewClick(v,bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With a non-empty list, every position is a comment row.
        if (StringUtils.isEmpty(replies))
            return  TYPE_EMPTY;
        else return TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        return StringUtils.isEmpty(replies) ? 1 : replies.size();
    }

    /**
     * 设置数据源
     */
    public void setData( List<ReplyCommentBean> replies) {
        // Stores the given list itself, not a copy, and then rebinds all rows. Passing null or an
        // empty list shows the placeholder.
        this.replies = replies;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void appendData(List<ReplyCommentBean> list) {
        // Empty input is ignored. Otherwise the items go into the list given to setData, and all
        // rows rebind.
        if (!StringUtils.isEmpty(list)) {
            replies.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Both getters return the adapter's live list, so changes made through them show after the
     * next notify.
     */
    public List<ReplyCommentBean> getData() {
        return replies;
    }


    public void setListener(CommentClickCallback listener) {
        this.listener = listener;
    }

    /**
     * 获取当前列表
     */
    public List<ReplyCommentBean> getReplyList() {
        return replies;
    }

    /**
     * 置顶发表者自己的评论
     */
    public void moveToTop(ReplyCommentBean queryParams,ReplyCommentBean selfComment) {
        // Finds selfComment through List.contains and remove, which use the bean's equals, and
        // changes nothing if it is absent. For example, with replies [a, b, self], self takes
        // queryParams' placed_status and the list becomes [self, a, b].
        if (StringUtils.isEmpty(replies)) {
            return;
        }
        if (replies.contains(selfComment)) {
            selfComment.setPlaced_status(queryParams.getPlaced_status());
            replies.remove(selfComment);
            replies.add(0, selfComment);
            notifyDataSetChanged();
        }
    }
}
