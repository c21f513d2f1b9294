/*
 * Shows bullet-chat messages in a RecyclerView, with an optional header view in front. When a
 * header is set, setItems inserts an empty placeholder bean at index 0, so list indexes match
 * adapter positions. Position 0 is then built from the header view and never bound. Every other
 * row shows an avatar, name, optional send time, emoji-rendered content and a reply list rebuilt
 * on each bind. setHeaderView must come before setItems, or no placeholder is inserted.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.module.bean.BulletChatListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;

import java.util.List;

/**
 * 弹幕聊天室Adapter
 */

public class BulletChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position 0 always reports the header type, even with no header set. onCreateViewHolder then
     * falls through and inflates a normal row, so without a header the first message still renders
     * normally.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    
    private final LayoutInflater inflater;
    /**
     * When non-null, adapter position 0 belongs to this view, and items holds a placeholder at
     * index 0.
     */
    private View headerView;
    /**
     * The adapter keeps the caller's list and changes it in place: setItems clears the old one and
     * inserts the placeholder, and appendItems adds to it.
     */
    private List<BulletChatListBean> items;
    private Activity activity;
    
    //是否展示发送时间
    private boolean showSendTime = true;

    /**
     * Only affects rows bound afterwards. Nothing is notified here, so rows already on screen keep
     * their time until the caller refreshes the adapter.
     */
    public void setShowSendTime(boolean showSendTime) {
        this.showSendTime = showSendTime;
    }

    public BulletChatAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

    }
    
    /**
     * 设置头部View
     */
    public void setHeaderView(View header) {
        // Only stores the view. The placeholder is added by the next setItems call, and no refresh
        // is triggered here.
        this.headerView = header;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both conditions are needed. Without a header, a type-0 request must still get a normal
        // row layout.
        if (headerView != null && viewType == VIEW_TYPE_HEADER) {
            return new BulletChatAdapter.ItemViewHolder(headerView);
        }
        return new BulletChatAdapter.ItemViewHolder(inflater.inflate(R.layout.layout_danmu_details_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a header, position 0 is skipped, so the header holder's item fields are never read.
        // Without one, every position is bound.
        if (position > 0 || headerView == null) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            bindItem(vh, position);
        }
    }

    private void bindItem(BulletChatAdapter.ItemViewHolder holder, int position) {
        if (StringUtils.isEmpty(items)) {
            return;
        }
        // Name, time and content are cleared when empty, and time also when showSendTime is off,
        // so a recycled holder does not keep the previous row's text.
        BulletChatListBean bean = items.get(position);

        //头像
        if (!StringUtils2.isEmpty(bean.getIcon_url())) {
            // Each branch sets the avatar, so a recycled row never keeps the previous row's
            // picture.
            GlideUtils.loadImageView(activity, bean.getIcon_url(), holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.mipmap.icon_user_default);
        }

        //用户昵称
        if (!StringUtils2.isEmpty(bean.getCustomer_name())) {
            holder.nameView.setText(bean.getCustomer_name());
        } else {
            holder.nameView.setText("");
        }

        //弹幕发送时间
        if (!StringUtils2.isEmpty(bean.getSend_time()) && showSendTime) {
            holder.timeView.setText(bean.getSend_time());
        } else {
            holder.timeView.setText("");
        }

        //弹幕内容
        if (!StringUtils2.isEmpty(bean.getContent())) {
            holder.contentView.setText(EmojiHelper.toEmojiSpannable(activity, holder.contentView, bean.getContent()));
        } else {
            holder.contentView.setText("");
        }

        //回复
        if (!StringUtils.isEmpty(bean.getReply_content_list())) {
            holder.repliesLayout.setVisibility(View.VISIBLE);
            // Clears reply views left from an earlier bind of this holder before rebuilding.
            // Without it, replies would pile up on recycled rows.
            holder.repliesLayout.removeAllViews();
            bindReplies(holder.repliesLayout, bean.getReply_content_list());
        } else {
            // The old reply children stay attached but hidden. They are removed the next time this
            // holder shows replies.
            holder.repliesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 构建回复内容View
     */
    private void bindReplies(LinearLayout cell, List<BulletChatListBean.ReplyContentListBean> replies) {
        for (int i = 0; i < replies.size(); i++) {
            BulletChatListBean.ReplyContentListBean reply = replies.get(i);
            // Each reply row is freshly inflated. A reply without a name keeps the layout's
            // default text, and no stale value from another row can appear.
            View replyView = LayoutInflater.from(activity).inflate(R.layout.layout_danmu_reply_child_listitem, cell, false);
            TextView customerName = replyView.findViewById(R.id.tv_child_customer_name);
            TextView contentView = replyView.findViewById(R.id.tv_child_content);

            if (!StringUtils2.isEmpty(reply.getCustomer_name())) {
                customerName.setText(reply.getCustomer_name());
            }

            if (!StringUtils2.isEmpty(reply.getContent())) {
                // The icon shows only for replies that have content. Empty content leaves the text
                // view as inflated.
                replyView.findViewById(R.id.iv_child_superman).setVisibility(View.VISIBLE);
                contentView.setText(EmojiHelper.toEmojiSpannable(activity, contentView, reply.getContent()));
            } else {
                replyView.findViewById(R.id.iv_child_superman).setVisibility(View.GONE);
            }

            cell.addView(replyView);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header placeholder when one was inserted.
        return items != null ? items.size() : 0;
    }

    /**
     * 批量追加新列表
     */
    public void appendItems(List<BulletChatListBean> beans) {
        // New beans go after the current ones and the whole list is redrawn. The list must already
        // have been given through setItems.
        if (!StringUtils.isEmpty(beans)) {
            items.addAll(beans);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置列表Items
     */
    public void setItems(List<BulletChatListBean> items) {
        // The old list is cleared before the swap, unless the list from getItems() is passed
        // back. The given list is kept and gets the header placeholder inserted into
        // it, so it must be non-null when a header is set.
        if (!StringUtils.isEmpty(this.items) && this.items != items) this.items.clear();
        this.items = items;

        //头部占位
        if (headerView != null) {
            // Example: three beans with a header become four entries, and adapter positions 1 to 3
            // map to the three beans.
            this.items.add(0, new BulletChatListBean());
        }
        notifyDataSetChanged();
    }

    /**
     * 获取发送列表的最后一条数据
     */
    public BulletChatListBean getLastItem() {
        // With a header set and no real messages, this returns the empty placeholder bean.
        return !StringUtils.isEmpty(items) ? items.get(items.size() - 1) : null;
    }

    /**
     * 获取当前列表
     */
    public List<BulletChatListBean> getItems() {
        // Returns the adapter's own list, including any placeholder. Changing it changes the
        // adapter's data without a refresh.
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_NORMAL;
    }

    /**
     * 列表控件
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        CircleImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        LinearLayout repliesLayout;

        /**
         * Views are looked up once per holder. A header holder gets these fields too, but binding
         * never uses them.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item_onclick);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
            repliesLayout = itemView.findViewById(R.id.ll_details_child);
            avatarView = itemView.findViewById(R.id.iv_head);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
