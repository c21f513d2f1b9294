/*
 * Lists bullet-chat (弹幕) entries in a RecyclerView, with an optional header view at position 0.
 * Each normal row shows an avatar, a name, an optional send time and emoji-parsed content. Its
 * replies are inflated as child rows into a nested LinearLayout. setData inserts an empty
 * placeholder bean at index 0 when a header is set, so list indexes line up with adapter
 * positions. For that reason setHeaderView must be called before setData. addData only appends to
 * the list that setData installed.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BulletChatListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiUtils;

import java.util.List;

/**
 * 弹幕 回复详情 适配器
 */
public class DanmuDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private final LayoutInflater layoutInflater;
    private List<BulletChatListBean> bulletChatList;
    private View headerView;
    /**
     * When false, send times are never written into tv_time.
     */
    private boolean isNeedTime = true;

    public void setNeedTime(boolean needTime) {
        isNeedTime = needTime;
    }

    //type
    private static final int HEAD = 0; //头布局
    private static final int NORMAL = 1; //正常

    public DanmuDetailsAdapter(Activity context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * With no header, viewType HEAD still arrives for position 0 but falls through to the normal
     * row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == HEAD) {
            return new DanmuDetailsViewHolder(headerView);
        } else {
            View viewItem = layoutInflater.inflate(R.layout.layout_danmu_details_item, parent, false);
            return new DanmuDetailsViewHolder(viewItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is skipped only when a header exists, because then index 0 holds the
        // placeholder bean rather than real data.
        if (position > 0 || headerView == null) {
            setDanmuDetailsListData((DanmuDetailsViewHolder) holder, position);
        }
    }

    /**
     * 设置数据
     *
     * @param holder
     * @param position
     */
    private void setDanmuDetailsListData(DanmuDetailsViewHolder holder, int position) {
        if (!ObjectUtils.isEmpty(bulletChatList)) {
            BulletChatListBean bulletChatListBean = bulletChatList.get(position);

            if (!StringUtils.isEmpty(bulletChatListBean.getIcon_url())) {
                GlideUtils.loadImageView(context,bulletChatListBean.getIcon_url(),holder.iv_head,true);
            } else {
                holder.iv_head.setImageResource(R.mipmap.icon_user_default);
            }
            if (!StringUtils.isEmpty(bulletChatListBean.getCustomer_name())) {
                holder.tv_name.setText(bulletChatListBean.getCustomer_name());
            }
            if (!StringUtils.isEmpty(bulletChatListBean.getSend_time())&&isNeedTime) {
                holder.tv_time.setText(bulletChatListBean.getSend_time());
            }
            if (!StringUtils.isEmpty(bulletChatListBean.getContent())) {
                holder.tv_content.setText(EmojiUtils.getEmotionContent(context, holder.tv_content, bulletChatListBean.getContent()));
            }

            // removeAllViews clears the reply rows from a recycled holder first, so replies from
            // an earlier bind are not shown twice.
            if (!ObjectUtils.isEmpty(bulletChatListBean.getReply_content_list())) {
                holder.ll_details_child.setVisibility(View.VISIBLE);
                holder.ll_details_child.removeAllViews();
                addChildDanmuDetailsListLayout(holder.ll_details_child,bulletChatListBean.getReply_content_list());
            } else {
                holder.ll_details_child.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 回复列表
     * @param ll_details_child
     * @param replyContentListBeans
     */
    private void addChildDanmuDetailsListLayout(LinearLayout ll_details_child, List<BulletChatListBean.ReplyContentListBean> replyContentListBeans) {
        // Every reply inflates its own row. The icon is shown only when the reply has content, and
        // the name is set only when it is non-empty.
        for (int i = 0; i < replyContentListBeans.size(); i++) {
            BulletChatListBean.ReplyContentListBean listContentListIndex = replyContentListBeans.get(i);
            View layoutLevel = LayoutInflater.from(context).inflate(R.layout.layout_danmu_reply_child_listitem, ll_details_child, false);

            TextView tv_name = layoutLevel.findViewById(R.id.tv_child_customer_name);
            TextView tv_content = layoutLevel.findViewById(R.id.tv_child_content);
            if (!StringUtils.isEmpty(listContentListIndex.getCustomer_name())) {
                tv_name.setText(listContentListIndex.getCustomer_name());
            }
            //内容不为空的时候才显示图标
            if(!StringUtils.isEmpty(listContentListIndex.getContent())){
                layoutLevel.findViewById(R.id.iv_child_superman).setVisibility(View.VISIBLE);
                tv_content.setText(EmojiUtils.getEmotionContent(context, tv_content, listContentListIndex.getContent()));
            }else{
                layoutLevel.findViewById(R.id.iv_child_superman).setVisibility(View.GONE);
            }

            ll_details_child.addView(layoutLevel);
        }

    }

    @Override
    public int getItemCount() {
        if (bulletChatList != null) {
            // The count includes the header placeholder when one was inserted by setData.
            return bulletChatList.size();
        }
        return 0;
    }

    /**
     * 添加数据
     *
     * @param bulletChatList
     */
    public void addData(List<BulletChatListBean> bulletChatList) {
        // Appends to the list installed by setData, since the field starts out null. An empty or
        // null argument changes nothing and triggers no refresh.
        if (!ObjectUtils.isEmpty(bulletChatList)) {
            this.bulletChatList.addAll(bulletChatList);
            notifyDataSetChanged();
        }
    }


    /**
     * 设置数据
     *
     * @param bulletChatList
     */
    public void setData(List<BulletChatListBean> bulletChatList) {
        // The old list object is emptied before the field is replaced, so anyone still holding it
        // from getDataList sees an empty list.
        if (!ObjectUtils.isEmpty(this.bulletChatList)) {
            this.bulletChatList.clear();
        }
        this.bulletChatList = bulletChatList;

        if (headerView != null) {
            // This modifies the caller's list: for example, 5 beans become 6, with the empty bean
            // at index 0 standing in for the header.
            this.bulletChatList.add(0, new BulletChatListBean());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is null or empty. If only the header placeholder is present, it
     * returns that placeholder.
     */
    public BulletChatListBean getLastBean() {
        if (!ObjectUtils.isEmpty(bulletChatList)) {
            return bulletChatList.get(bulletChatList.size() - 1);
        }
        return null;
    }

    public List<BulletChatListBean> getDataList() {
        return bulletChatList;
    }

    public class DanmuDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_content;
        LinearLayout ll_details_child; //详情回复
        LinearLayout ll_container; //布局
        ImageView iv_head;
        TextView tv_time;

        /**
         * A holder built around the header view may find none of these ids, but it is never bound,
         * so its null fields are not used.
         */
        public DanmuDetailsViewHolder(View itemView) {
            super(itemView);
            // 正常item初始化
            ll_container = itemView.findViewById(R.id.ll_item_onclick);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_details_child = itemView.findViewById(R.id.ll_details_child);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always reported as HEAD; onCreateViewHolder decides whether that actually
        // means the header.
        if (position == 0) {
            return HEAD;
        } else {
            return NORMAL;
        }
    }


}
