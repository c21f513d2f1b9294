/*
 * Binds reply-comment rows: avatar, medal, name, advisor badge, emoji-rendered content, pinned
 * marker, like count and like state. Nested replies are inflated into a linear container inside
 * each row. convert casts the item, bindComment skips nulls, and bindCommentBody fills the views
 * and ends by wiring clicks. Every clickable area, on the parent row and on each nested reply,
 * forwards to one CommentClickCallback set through setCommentListener. The callback receives the
 * clicked view and that view's own comment.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.CommentClickCallback;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 名称： TopicCircleDetailMessageAdapter
 * 用途： 话题圈详情消息
 */
public class TopicCircleDetailMessageAdapter extends BaseQuickAdapter {

    /**
     * Created once from the constructor's context and used to inflate each nested reply row.
     */
    private final LayoutInflater inflater;

    public static int defaultColumnCount = 2;
    public static int defaultRowCount = 2;

    private Context context;
    /**
     * Receives every click. It is null until setCommentListener is called, and until then clicks
     * are only tracked.
     */
    private CommentClickCallback commentListener;

    public TopicCircleDetailMessageAdapter(int layoutResId, List<ReplyCommentBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 数据注入
     *
     * @param holder viewHolder
     * @param item   数据
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindComment(holder, (ReplyCommentBean) item);
    }

    /**
     * 评论绑定
     *
     * @param holder viewHolder
     * @param comment 数据
     */
    protected void bindComment(BaseViewHolder holder, final ReplyCommentBean comment) {
        // A null item binds nothing, so a reused row keeps whatever it showed before.
        if (comment != null) {
            bindCommentBody(holder, comment);
        }
    }

    /**
     * 数据绑定
     *
     * @param holder viewHolder
     * @param comment 数据
     */
    void bindCommentBody(BaseViewHolder holder, final ReplyCommentBean comment) {
        ImageView ivHead = holder.getView(R.id.iv_head);

        ImageView ivMedal = holder.getView(R.id.iv_medal);//勋章

        // The avatar falls back to a default logo, and the medal is hidden when there is no
        // discuss_img.
        if (!StringUtils.isEmpty(comment.getIcon_url())) {
            GlideUtils.loadImageView(context, comment.getIcon_url(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.ic_default_user_logo);
        }

        if (!StringUtils.isEmpty(comment.getDiscuss_img())) {
            ivMedal.setVisibility(View.VISIBLE);
            GlideUtils.loadImageViewNoFailedView(context, comment.getDiscuss_img(), ivMedal);
        } else {
            ivMedal.setVisibility(View.GONE);
        }

        // An empty nickname sets an empty string so a reused row does not show the previous
        // author's name; content below follows the same rule.
        if (!StringUtils.isEmpty(comment.getNickname())) {
            holder.setText(R.id.tv_name, comment.getNickname());
        } else {
            holder.setText(R.id.tv_name, "");
        }
        // The advisor badge shows only when is_teacher equals 1.
        if (1 == (comment.getIs_teacher())) {//投顾
            holder.getView(R.id.iv_superman).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_superman).setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(comment.getContent())) {
            holder.setText(R.id.tv_comment, EmojiHelper.toEmojiSpannable(context, (TextView) holder.getView(R.id.tv_comment), comment.getContent()));
        } else {
            holder.setText(R.id.tv_comment, "");
        }

        // 是否置顶
        if (comment.getPlaced_status() == 1) {
            holder.getView(R.id.iv_stick).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_stick).setVisibility(View.GONE);
        }

        LinearLayout llCommentChild = holder.getView(R.id.ll_comment_child);
        // The container is emptied before it is refilled; otherwise a reused row would stack the
        // previous comment's replies under the new ones.
        if (!StringUtils.isEmpty(comment.getRef_content_list())) {
            llCommentChild.setVisibility(View.VISIBLE);
            llCommentChild.removeAllViews();
            //用于添加子评论
            addChildComments(llCommentChild, comment.getRef_content_list());

        } else {
            llCommentChild.setVisibility(View.GONE);
        }

        // Like label rules: 0 shows the like word, 1 to 999 show the number, and above 999 shows
        // 999+, so 1500 gives 999+. A negative count falls to the last branch and shows as a
        // number. When the empty check fails, the label is left unchanged.
        if (!StringUtils.isEmpty(comment.getLike_sum())) {
            if (comment.getLike_sum() == 0) {
                holder.setText(R.id.tv_count, "赞");
            } else if (comment.getLike_sum() > 0 && comment.getLike_sum() <= 999) {
                holder.setText(R.id.tv_count, String.valueOf(comment.getLike_sum()));
            } else if (comment.getLike_sum() > 999) {
                holder.setText(R.id.tv_count, "999+");
            } else {
                holder.setText(R.id.tv_count, String.valueOf(comment.getLike_sum()));
            }
        }

        holder.getView(R.id.iv_like);
        TextView tvLike = holder.getView(R.id.tv_count);

        // Only is_like values 0 and 1 are handled; any other value leaves the icon and colour from
        // the previous bind.
        if (comment.getIs_like() == 0) {
            //点赞
            holder.getView(R.id.iv_like).setBackgroundResource(R.mipmap.like_small_normal);
            tvLike.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        } else if (comment.getIs_like() == 1) {
            holder.getView(R.id.iv_like).setBackgroundResource(R.mipmap.icon_like_small_highlight);
            tvLike.setTextColor(context.getResources().getColor(R.color.color_red));
        }

        // Click wiring runs last, after every view is filled.
        bindCommentActions(holder, comment);
    }

    /**
     * 添加子评论
     *
     * @param llCommentChild 布局
     * @param items          数据
     */
    private void addChildComments(LinearLayout llCommentChild, List<ReplyCommentBean> items) {
        // Replies with a null nickname or null ref_content are skipped, so the container may show
        // fewer rows than the list holds.
        for (int i = 0; i < items.size(); i++) {
            final ReplyCommentBean comment = items.get(i);

            if (comment.getNickname() != null && comment.getRef_content() != null) {
                llCommentChild.addView(setEveryChild(comment, llCommentChild));
            }
        }
    }

    /**
     * 添加评论
     *
     * @param llCommentChild 布局
     * @param comment        数据
     * @return view
     */

    private View setEveryChild(final ReplyCommentBean comment, LinearLayout llCommentChild) {
        // Inflated with the container as parent for layout params but not attached;
        // addChildComments adds the returned view.
        View zhulouneirong = inflater.inflate(R.layout.vod_comment_child_list_item, llCommentChild, false);
        TextView tvChildName = zhulouneirong.findViewById(R.id.tv_child_name);
        TextView tvChildContent = zhulouneirong.findViewById(R.id.tv_child_comment);

        ImageView ivChildMedal = zhulouneirong.findViewById(R.id.iv_child_medal);

        // The name and content are set only when non-empty, and the row is freshly inflated, so no
        // stale text remains.
        if (!StringUtils.isEmpty(comment.getNickname())) {
            tvChildName.setText(comment.getNickname());
        }
        if (1 == (comment.getIs_teacher())) {//投顾
            zhulouneirong.findViewById(R.id.iv_child_superman).setVisibility(View.VISIBLE);
        } else {
            zhulouneirong.findViewById(R.id.iv_child_superman).setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(comment.getContent())) {
            tvChildContent.setText(EmojiHelper.toEmojiSpannable(context, tvChildContent, comment.getContent()));
        }

        if (!StringUtils.isEmpty(comment.getDiscuss_img())) {
            ivChildMedal.setVisibility(View.VISIBLE);
            GlideUtils.loadImageViewNoFailedView(context, comment.getDiscuss_img(), ivChildMedal);
        } else {
            ivChildMedal.setVisibility(View.GONE);
        }

        ImageView ivLike = zhulouneirong.findViewById(R.id.iv_like);

        TextView tvLike = zhulouneirong.findViewById(R.id.tv_count);
        // Same like-count rules as the parent row: 0 shows the like word, 1 to 999 show the
        // number, and above 999 shows 999+.
        if (!StringUtils.isEmpty(comment.getLike_sum())) {
            if (comment.getLike_sum() == 0) {
                tvLike.setText("赞");
            } else if (comment.getLike_sum() > 0 && comment.getLike_sum() <= 999) {
                tvLike.setText(String.valueOf(comment.getLike_sum()));
            } else if (comment.getLike_sum() > 999) {
                tvLike.setText("999+");
            } else {
                tvLike.setText(String.valueOf(comment.getLike_sum()));
            }
        }
        if (comment.getIs_like() == 0) {
            ivLike.setBackgroundResource(R.mipmap.like_small_normal);
            tvLike.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        } else if (comment.getIs_like() == 1) {
            ivLike.setBackgroundResource(R.mipmap.icon_like_small_highlight);
            tvLike.setTextColor(context.getResources().getColor(R.color.color_red));
        }
        // Both the reply's like area and its medal report the reply itself, not the parent
        // comment.
        setCommentClick(zhulouneirong.findViewById(R.id.ll_child_zan), comment);
        setCommentClick(zhulouneirong.findViewById(R.id.iv_child_medal), comment);
        return zhulouneirong;
    }

    /**
     * 点击事件
     *
     * @param holder  viewHolder
     * @param comment 数据
     */
    void bindCommentActions(BaseViewHolder holder, final ReplyCommentBean comment) {
        // Three areas of the parent row report to the listener, and the passed view lets the
        // receiver tell the like area, the item and the medal apart.
        setCommentClick(holder.getView(R.id.ll_like_zan), comment);
        setCommentClick(holder.getView(R.id.ll_item_onclick), comment);
        setCommentClick(holder.getView(R.id.iv_medal), comment);
    }

    /**
     * 设置点击事件
     *
     * @param view    点击View
     * @param comment 数据
     */
    void setCommentClick(View view, final ReplyCommentBean comment) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickView) {
                // The listener is read at click time, so a listener set after binding still takes
                // effect.
                if (null != commentListener) {
                    commentListener.onCommentAllViewClick(clickView, comment);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
            }
        });
    }

    /**
     * 回调
     *
     * @param commentListener listener
     */
    public void setCommentListener(CommentClickCallback commentListener) {
        this.commentListener = commentListener;
    }
}
