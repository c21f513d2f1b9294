/*
 * Binds inbox rows of three kinds to a RecyclerView, choosing each layout from the InboxBean's
 * item type: 0 for a top entry, 1 for a driver row and 2 for a conversation message. Rows come
 * from setInboxItems or appendInboxItems, and onBindViewHolder fills each holder from its bean.
 * The payload overload lets callers refresh just the unread badge. Clicks on top and message rows
 * go to the single OnItemClickListener2 set by setOnItemClickListener, with the bean and position
 * captured at bind time.
 */
package com.telrerel.yxg.view.adapter.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间列表页Adapter
 *
 */
public class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so counting and appending work before setInboxItems runs; after that call it is
     * the caller's own list, not a copy.
     */
    private List<InboxBean> inboxItems = new ArrayList<>();
    /**
     * Maps icon names sent in InboxBean to local mipmap resources; a message row whose icon name
     * is a key here uses that local image instead of the default avatar.
     */
    public ArrayMap<String, Integer> iconResIds = new ArrayMap<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener2 listener;

    public InboxAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        iconResIds.put("ic_inbox_notice", R.mipmap.news_icon_tzzx);
        iconResIds.put("ic_cs_yy", R.mipmap.news_icon_kfyy);
    }

    /**
     * Keeps the given list itself, so appends made here also change the caller's list; the whole
     * list is then redrawn.
     */
    public void setInboxItems(List<InboxBean> inboxItems) {
        this.inboxItems = inboxItems;
        notifyDataSetChanged();
    }

    /**
     * Adds to the end and announces only the new range: with 10 items and 5 appended, the size
     * becomes 15 and rows 10 to 14 are reported as inserted.
     */
    public void appendInboxItems(List<InboxBean> inbox) {
        this.inboxItems.addAll(inbox);
        notifyItemRangeInserted(inboxItems.size() - inbox.size(), inbox.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's item type is used as the view type, so it has to be 0, 1 or 2 for
        // onCreateViewHolder to build a holder.
        return inboxItems.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TopViewHolder(inflater.inflate(R.layout.item_message_center_top, parent, false));
        } else if(viewType == 2){
            return new MessageViewHolder(inflater.inflate(R.layout.item_message_center, parent, false));
        } else if(viewType == 1){
            return new DriverViewHolder(inflater.inflate(R.layout.item_message_center_driver, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class built in onCreateViewHolder rather than checking the view
        // type again.
        if (holder instanceof TopViewHolder) {
            bindTopHolder((TopViewHolder) holder, inboxItems.get(position), position);
        } else if (holder instanceof MessageViewHolder) {
            bindMessageHolder((MessageViewHolder) holder, inboxItems.get(position), position);
        } else if (holder instanceof DriverViewHolder) {
            bindDriverHolder((DriverViewHolder) holder, inboxItems.get(position), position);
        }
    }

    private void bindMessageHolder(MessageViewHolder holder, InboxBean bean, int position) {

        // The listener captures bean and position as of this bind. The analytics hook runs after
        // the listener on every click, even when no listener is set.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean, position, view);
                }
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.name.setText(bean.getTitle());

        // Shows the last message, falling back to the subtitle when the last message is null or
        // empty.
        if (TextUtils.isEmpty(bean.getLastMessage())) {
            holder.lastMessage.setText(bean.getSubTitle());
        } else {
            holder.lastMessage.setText(bean.getLastMessage());
        }
        // 设置学管名称
        if (!StringUtils.isEmpty(bean.getYxgInfo()) &&
                !StringUtils.isEmpty(bean.getYxgInfo().getXueguanName())) {
            // The name line is shown only when yxgInfo and its xueguanName are both non-empty, and
            // it is filled through the str_xueguang_name format string.
            holder.xueguanName.setVisibility(View.VISIBLE);
            holder.xueguanName.setText(String.format(context.getString(R.string.str_xueguang_name), bean.getYxgInfo().getXueguanName()));
        } else {
            holder.xueguanName.setVisibility(View.GONE);
        }

        // The badge text is capped: 5 shows 5 and 150 shows 99+. A count of 0 or less hides the
        // badge but keeps its space, because it uses INVISIBLE.
        if (bean.getTotalUnread() > 0) {
            if (bean.getTotalUnread() > 99) {
                holder.unreadCount.setText("99+");
            } else {
                holder.unreadCount.setText(String.format("%d", bean.getTotalUnread()));
            }
            holder.unreadCount.setVisibility(View.VISIBLE);
        } else {
            holder.unreadCount.setVisibility(View.INVISIBLE);
        }
        if (!StringUtils.isEmpty(bean.getLastRecvTime())) {
            holder.time.setText(TimeHandleUtils.formatSmartDate(bean.getLastRecvTime()));
        }

        // Sizing is posted so that the time view has been laid out and reports a real width. The
        // title width is the screen width minus the time width minus 102dp: on a 1080-pixel screen
        // with a 150-pixel time and dp2px(102) giving 306, the title gets 624 pixels.
        holder.time.post(new Runnable() {
            @Override
            public void run() {
                int timeWidth = holder.time.getWidth();
                int rootRlWidth = context.getResources().getDisplayMetrics().widthPixels;
                rootRlWidth = rootRlWidth - timeWidth - DensityUtils.dp2px(102);
                holder.name.setWidth(rootRlWidth);
            }
        });

        // Picks the avatar in this order: a URL starting with http loads remotely; an icon name
        // found in iconResIds uses that local drawable; anything else gets the default user image
        // drawn as a circle.
        if (bean.getIconUrl() != null &&
                bean.getIconUrl().startsWith("http")) {
            GlideUtils.loadImageView(context, bean.getIconUrl(), holder.avatar);
        } else if (iconResIds.containsKey(bean.getIconName())) {
            Drawable drawable = ContextCompat.getDrawable(context, iconResIds.get(bean.getIconName()));
            holder.avatar.setImageDrawable(drawable);
        } else {
            GlideUtils.loadCircleImageView(context, R.mipmap.icon_user_default, holder.avatar, 0, 0);
        }
    }

    private void bindTopHolder(TopViewHolder holder, InboxBean bean, int position) {
        // The bottom divider is hidden only on the last row of the whole list.
        holder.bottomView.setVisibility(position == inboxItems.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        int avatar = 0;
        // Chooses a local icon by app code; any code not listed leaves the resource id at 0.
        switch (bean.getAppCode()) {
            case 10:
                avatar = R.mipmap.news_icon_kfyy;
                break;
            case 11:
                avatar = R.mipmap.news_icon_lsdy;
                break;
            case 20:
                avatar = R.mipmap.news_icon_tzzx;
                break;
            case 60:
                avatar = R.mipmap.news_icon_order;
                break;
            case 63:
                avatar = R.mipmap.news_icon_tzzl;
                break;
            default:
                break;
        }
        holder.avatar.setImageResource(avatar);
        if (!StringUtils.isEmpty(bean.getTitle())) {
            holder.title.setText(bean.getTitle());
        }
        // App code 20 never shows a preview line. Other codes show the last message, then the
        // subtitle, and hide the line when both are empty.
        if (bean.getAppCode() == 20) {
            holder.lastMessage.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(bean.getLastMessage())) {
            holder.lastMessage.setVisibility(View.VISIBLE);
            holder.lastMessage.setText(bean.getLastMessage());
        } else if (!StringUtils.isEmpty(bean.getSubTitle())) {
            holder.lastMessage.setVisibility(View.VISIBLE);
            holder.lastMessage.setText(bean.getSubTitle());
        } else {
            holder.lastMessage.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(bean.getLastRecvTime())) {
            holder.time.setText(TimeHandleUtils.formatSmartDate(bean.getLastRecvTime()));
        }

        // Unlike message rows, the top badge shows the raw count with no 99+ cap.
        if (bean.getTotalUnread() > 0) {
            holder.unreadCount.setText(String.format("%d", bean.getTotalUnread()));
            holder.unreadCount.setVisibility(View.VISIBLE);
        } else {
            holder.unreadCount.setVisibility(View.INVISIBLE);
        }
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean, position, view);
                }
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void bindDriverHolder(DriverViewHolder holder, InboxBean bean, int position) {
        // As with the top row's divider, the driver layout is hidden when it is the last row.
        holder.driverLayout.setVisibility(position == inboxItems.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read, and it is cast to an int. A value of 1 refreshes just
        // the unread badge of top and message rows, any other value changes nothing, and an empty
        // payload list means a full bind.
        if (!payloads.isEmpty()) {
            int itemCount = (int) payloads.get(0);
            if (itemCount == 1) {
                InboxBean bean = inboxItems.get(position);
                if (holder instanceof TopViewHolder) {
                    updateTopUnread((TopViewHolder) holder, bean);
                } else if (holder instanceof MessageViewHolder) {
                    updateMessageUnread((MessageViewHolder) holder, bean);
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Same badge logic as bindTopHolder, uncapped, so a payload refresh matches a full bind.
     */
    private void updateTopUnread(TopViewHolder holder,InboxBean bean){
        if (bean.getTotalUnread() > 0) {
            holder.unreadCount.setText(String.format("%d", bean.getTotalUnread()));
            holder.unreadCount.setVisibility(View.VISIBLE);
        } else {
            holder.unreadCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same capped badge logic as bindMessageHolder, so payload binds and full binds agree.
     */
    private void updateMessageUnread(MessageViewHolder holder,InboxBean bean){
        if (bean.getTotalUnread() > 0) {
            if (bean.getTotalUnread() > 99) {
                holder.unreadCount.setText("99+");
            } else {
                holder.unreadCount.setText(String.format("%d", bean.getTotalUnread()));
            }
            holder.unreadCount.setVisibility(View.VISIBLE);
        } else {
            holder.unreadCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return inboxItems.size();
    }

    /**
     * Views of a conversation row; rootLayout takes the click.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;

        TextView time;

        TextView unreadCount;

        TextView name;

        TextView xueguanName;

        TextView lastMessage;

        LinearLayout rootLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar_img);
            time = itemView.findViewById(R.id.time_tv);
            unreadCount = itemView.findViewById(R.id.message_num_tv);
            name = itemView.findViewById(R.id.name_tv);
            xueguanName = itemView.findViewById(R.id.tv_xueguan_name);
            lastMessage = itemView.findViewById(R.id.new_message_tv);
            rootLayout = itemView.findViewById(R.id.root_rl);
        }
    }

    /**
     * Views of a top entry; itemRoot takes the click and bottomView is the divider hidden on the
     * last row.
     */
    static class TopViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;

        TextView time;

        TextView unreadCount;

        TextView title;

        TextView lastMessage;

        RelativeLayout itemRoot;

        View bottomView;

        public TopViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar_img);
            time = itemView.findViewById(R.id.time_tv);
            unreadCount = itemView.findViewById(R.id.message_num_tv);
            title = itemView.findViewById(R.id.title_tv);
            lastMessage = itemView.findViewById(R.id.new_message_tv);

            itemRoot = itemView.findViewById(R.id.item_root_relative);
            bottomView = itemView.findViewById(R.id.bottom_view);
        }
    }

    /**
     * Holds only the layout whose visibility marks the last row.
     */
    static class DriverViewHolder extends RecyclerView.ViewHolder {
        LinearLayout driverLayout;

        public DriverViewHolder(View itemView) {
            super(itemView);
            driverLayout = itemView.findViewById(R.id.driver);
        }
    }


    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    /**
     * Receives the bound bean, its position as of the bind and the clicked view.
     */
    public interface OnItemClickListener2 {
        void onItemClick(InboxBean bean, int pos, View view);
    }
}
