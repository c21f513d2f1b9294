/*
 * Binds inbox messages to RecyclerView rows with avatar, sender, optional institution line, time,
 * title or image block and description, plus a date header where the date changes. setMessages
 * replaces the list and appendMessages extends it, both redrawing every row. onCreateViewHolder
 * and onBindViewHolder delegate to createHolder and bindHolder. bindHolder asks showDateHeader,
 * which compares each message with the one before it, whether to show a header. A tap on a row
 * goes to the registered OnItemClickListener2 and to the analytics click tracker.
 */
package com.telrerel.yxg.view.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息页面的adapter
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    /**
     * Starts empty so getItemCount and appendMessages work before setMessages is ever called.
     */
    private List<InboxMessageBean> messages = new ArrayList<>();
    private OnItemClickListener2 listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Computed once at construction from the current date and compared against each header row's
     * toY value to choose the short or long header form.
     */
    private String currentYear;


    @Override
    public void onBindViewHolder(@NonNull NoticeAdapter.NoticeViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @NonNull
    @Override
    public NoticeAdapter.NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NoticeAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        currentYear = TimeHandleUtils.toY(new Date());

    }

    public void setMessages(List<InboxMessageBean> messages) {
        // The caller's list is stored, not copied, so later appendMessages calls add into that
        // same list object.
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void appendMessages(List<InboxMessageBean> newMessages) {
        messages.addAll(newMessages);
        // Redraws every row rather than just the inserted range, which also rechecks the first
        // appended row's header against the previous last row.
        notifyDataSetChanged();
    }

    public NoticeViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoticeViewHolder(inflater.inflate(R.layout.item_notice_center, parent, false));
    }

    public void bindHolder(@NonNull NoticeViewHolder holder, int position) {
        InboxMessageBean message = messages.get(position);
        // A fresh listener is set on each bind and captures this position's message, so a recycled
        // row reports the message it now shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(message);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // The header shows the toMD form of the send time; when that time's toY string differs
        // from currentYear, the toYMD form replaces it.
        if (showDateHeader(position)) {
            holder.dayText.setVisibility(View.VISIBLE);
            holder.dayText.setText(TimeHandleUtils.toMD(message.getSendTimeFormat()) + "");
            String y = TimeHandleUtils.toY(message.getSendTimeFormat()) + "";
            if (!y.equals(currentYear)) {
                holder.dayText.setText(TimeHandleUtils.toYMD(message.getSendTimeFormat()) + "");
            }
        } else {
            holder.dayText.setVisibility(View.GONE);
        }

        // With no avatar URL the placeholder is set directly; otherwise the URL is loaded through
        // GlideUtils with that same placeholder resource passed in.
        if (!StringUtils.isEmpty(message.getSenderAvatar())) {//头像
            GlideUtils.loadImageView(this.context, message.getSenderAvatar(), holder.avatarImage, R.mipmap.ic_error_img_round);
        } else {
            holder.avatarImage.setImageResource(R.mipmap.ic_error_img_round);
        }
        if (!StringUtils.isEmpty(message.getSender())) {//发送人名称
            holder.senderNameText.setText(message.getSender() + "");
        }
        // The line is shown, formatted with str_xueguang_name, only when both the getYxgInfo
        // object and its name are non-empty; otherwise it is hidden and takes no space.
        if (!StringUtils.isEmpty(message.getYxgInfo()) && !StringUtils.isEmpty(message.getYxgInfo().getXueguanName())) {//学馆
            holder.xueguanNameText.setVisibility(View.VISIBLE);
            holder.xueguanNameText.setText(String.format(context.getString(R.string.str_xueguang_name), message.getYxgInfo().getXueguanName()));
        } else {
            holder.xueguanNameText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(message.getSendTimeFormat())) {//时间
            holder.timeText.setText(TimeHandleUtils.toHM(message.getSendTimeFormat()) + "");
        }
        // Image messages hide the title and description here, but the box-code block below runs
        // afterwards and can make the description visible again when content is present.
        if (!StringUtils.isEmpty(message.getMsgKind()) && message.getMsgKind().equals("image")) {//消息内容是图片
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            holder.describeText.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(message.getTitle())) {//消息内容是文本
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(message.getTitle());
            holder.imageLayout.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.GONE);
            holder.imageLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(message.getBoxCode())) {
            // These four box codes always hide the description; any other code, or no code, shows
            // the content only when it is non-empty.
            if (message.getBoxCode().equals("gpc") || message.getBoxCode().equals("cyzb") || message.getBoxCode().equals("cyzh") || message.getBoxCode().equals("zhouzhanbao")) {
                holder.describeText.setVisibility(View.GONE);
            } else {
                if (!StringUtils.isEmpty(message.getContent())) {
                    holder.describeText.setVisibility(View.VISIBLE);
                    holder.describeText.setText(message.getContent());
                } else {
                    holder.describeText.setVisibility(View.GONE);
                }
            }
        } else {
            if (!StringUtils.isEmpty(message.getContent())) {
                holder.describeText.setVisibility(View.VISIBLE);
                holder.describeText.setText(message.getContent());
            } else {
                holder.describeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Position 0 always starts a group; a row with no send time never does; otherwise a header
     * appears only when this row's toMD string differs from the previous row's, so consecutive
     * messages with the same toMD value share one header.
     */
    boolean showDateHeader(int position) {
        InboxMessageBean thisItem = messages.get(position);

        if (position == 0) {
            return true;
        }
        if (StringUtils.isEmpty(thisItem.getSendTimeFormat())) {
            return false;
        }
        if (position > 0) {
            InboxMessageBean lastItem = messages.get(position - 1);
            String thisDay = TimeHandleUtils.toMD(thisItem.getSendTimeFormat()) + "";
            String lastDay = TimeHandleUtils.toMD(lastItem.getSendTimeFormat()) + "";
            if (thisDay.equals(lastDay)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(InboxMessageBean message);
    }

    /**
     * Looks up every child view once per inflated row so binding only sets values; each id must
     * exist in item_notice_center.
     */
    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView dayText;
        TextView xueguanNameText;
        ImageView avatarImage;
        TextView senderNameText;
        TextView timeText;
        TextView titleText;
        TextView describeText;
        LinearLayout itemLayout;
        LinearLayout imageLayout;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_day);
            xueguanNameText = itemView.findViewById(R.id.tv_xueguan_name);
            avatarImage = itemView.findViewById(R.id.iv_head);
            senderNameText = itemView.findViewById(R.id.tv_senderName);
            timeText = itemView.findViewById(R.id.tv_timeOfday);
            titleText = itemView.findViewById(R.id.title_tv);
            describeText = itemView.findViewById(R.id.describe_tv);
            itemLayout = itemView.findViewById(R.id.item_linear);
            imageLayout = itemView.findViewById(R.id.item_image);
        }
    }

}
