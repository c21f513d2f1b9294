/*
 * Shows chat room team members as rows with an avatar and a name, and reports the tapped member to
 * the OnItemClickListener. setData swaps in the caller's list as is and refreshes. Each bind
 * rewires the click and clears the reused row. It then fills the avatar and name from the nested
 * member object only when that object has them.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

//投顾团队成员列表
public class TouGuChatRightAdapter extends RecyclerView.Adapter<TouGuChatRightAdapter.TouGuChatRightViewHolder> {
    private Context context;
    private final LayoutInflater mLayoutInflater;
    private List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> dataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ChatRoomMemberResponse.ChatRoomMemberInfoBean info);
    }

    public TouGuChatRightAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself rather than a copy; a null list is not replaced with an empty
     * one, and getItemCount calls size on it directly.
     */
    public void setData(List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public TouGuChatRightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.item_tou_gu_chat_teacher, parent, false);
        return new TouGuChatRightViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TouGuChatRightViewHolder holder, int position) {
        ChatRoomMemberResponse.ChatRoomMemberInfoBean chatMemberInfoBean = dataList.get(position);
        // The click reports the row's ChatRoomMemberInfoBean even when it has no member object.
        // The listener is read at click time, so it may be set after binding.
        holder.root_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(chatMemberInfoBean);
                }
            }
        });

        ChatRoomMemberResponse.ChatRoomMemberInfoBean.MemberInfoBean bean = chatMemberInfoBean.getMember();
        // A reused row is cleared first, so one without a member object, avatar or name shows none
        // of the previous member's.
        GlideImageLoader.with(context).clear(holder.avatar_img);
        holder.name_tv.setText("");
        if (bean == null) {
            return;
        }

        // The avatar loads only for a non-empty icon url and is drawn with a border in
        // R.color.color_line.
        if (!ObjectUtils.isEmpty(bean.getIconUrl())) {
            GlideUtils.loadImageViewWithBorder(context, bean.getIconUrl(), holder.avatar_img, R.color.color_line);
        }

        // The name is set only when non-empty; otherwise the text cleared above stays.
        if (!ObjectUtils.isEmpty(bean.getName())) {
            holder.name_tv.setText(bean.getName());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Caches the row's root, avatar and name views, looked up once per inflated view.
     */
    static class TouGuChatRightViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root_rl;
        ImageView avatar_img;
        TextView name_tv;

        public TouGuChatRightViewHolder(View itemView) {
            super(itemView);
            avatar_img = itemView.findViewById(R.id.avatar_img);
            name_tv = itemView.findViewById(R.id.name_tv);
            root_rl = itemView.findViewById(R.id.root_rl);
        }
    }
}
