/*
 * Adapts a topic circle's message list for a RecyclerView, giving each message a view-type code
 * based on its kindId, on whether its sender matches the current user, and on its media count or
 * card. Several mutators keep the messages field and RecyclerView notifications in step: a
 * DiffUtil-based update, full replacement, append, prepend, insert and single add. The bind
 * helpers fill the shared parts of a MessageViewHolder: avatar, name, time, medal and quote. They
 * send taps and long presses to the MessageActionListener given to setListener, reading that field
 * at tap time. The image helpers load pictures through Glide utilities and tag each view with the
 * URL or list position it was loaded for.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.db.chatSocket.Btn;
import com.telrerel.yxg.db.chatSocket.CardInfo;
import com.telrerel.yxg.db.chatSocket.MedalsManager;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.RoomMedalsBean;
import com.telrerel.yxg.module.bean.AtInfoBean;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.SendMedalInfoBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.lib_common.view.glidetransform.GlideRoundTransform;
import com.telrerel.yxg.view.widget.TopCropImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 圈子消息列表适配器
 */
public class TopicCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 时间格式化器
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * 消息列表数据
     */
    List<MessageBean> messages = new ArrayList<>();

    String topicId;

    /**
     * 是否使用时间戳
     */
    boolean useTimestamp = false;

    /**
     * 消息操作监听器
     */
    MessageActionListener listener;

    /**
     * 上下文和布局
     */
    Activity activity;
    LayoutInflater inflater;
    /**
     * 消息文本处理帮助类
     */
    TopicContentFormatter textHelper;

    /**
     * Holds the source label last passed to updateMessages or replaceMessages; setMessages and the
     * append, prepend and insert methods leave it unchanged.
     */
    String sourceName;

    /**
     * 是否显示勋章
     */
    private boolean showMedal;

    /**
     * 构造函数
     * 
     * @param activity  上下文
     * @param topicId   话题标识
     */
    public TopicCircleAdapter(Activity activity, String topicId) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // The formatter is created once here. It backs sendTopicMessage and the @-mention handling
        // in buildQuoteText.
        this.textHelper = new TopicContentFormatter(activity);
        this.topicId = topicId;
        // 初始化dateFormat并设置服务器时区
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /**
     * 将消息内容交给文本处理类，来源标记为圈子发言
     * 
     * @param message 消息内容
     */
    public void sendTopicMessage(String message) {
        // Only hands the text and a fixed source label to the formatter; the message list is not
        // changed and no row is notified.
        if (textHelper != null) {
            textHelper.setTrackInfo(message, "圈子发言");
        }
    }
    /**
     * 设置是否使用时间戳
     * 
     * @param useTimestamp 是否使用时间戳
     */
    public void setUseTimestamp(boolean useTimestamp) {
        // Chooses which timestamp bindNameAndTime formats. No refresh is sent, so the change shows
        // only on rows bound after this call.
        this.useTimestamp = useTimestamp;
    }

    /**
     * 设置是否显示勋章
     * 
     * @param showMedal 是否显示勋章
     */
    public void setShowMedal(boolean showMedal) {
        // Read by bindAvatar for the teacher label and the medal. Like setUseTimestamp it triggers
        // no refresh, so rows already on screen keep their old state until rebound.
        this.showMedal = showMedal;
    }

    /**
     * 更新消息列表 - 使用DiffUtil提升性能
     */
    public void updateMessages(final List<MessageBean> list, String sourceName) {
        // A null list is ignored, leaving both messages and sourceName as they were.
        if (list == null) {
            return;
        }
        // Both sizes are captured before messages is reassigned. calculateDiff runs synchronously
        // below, so inside the callback messages is still the old list and list is the new one.
        final int oldCount = messages == null ? 0 : messages.size();
        final int newSize = list.size();
        // 获取旧消息列表最后一条消息的ID
        int lastId = oldCount > 0 ? messages.get(oldCount - 1).getId() : -1;
        // 获取新消息列表最后一条消息的ID
        int newId = newSize > 0 ? list.get(newSize - 1).getId() : -1;
        // 新旧列表最后一条消息的id是否不同
        boolean checkId = lastId != newId;
        // Items count as the same when their ids are equal and as unchanged when equals holds. An
        // entry with the same id but unequal contents is therefore dispatched as a change, not as
        // a remove plus insert.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldCount;
            }

            @Override
            public int getNewListSize() {
                return newSize;
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return messages.get(oldItemPosition).getId() == list.get(newItemPosition).getId();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // 使用equals方法比较整个对象
                return messages.get(oldItemPosition).equals(list.get(newItemPosition));
            }
        });

        // 更新消息列表
        messages = list;
        // Both fields are replaced before dispatchUpdatesTo, so rows rebound after the dispatch
        // read the new list and label.
        this.sourceName = sourceName;
        // 应用diff结果到adapter
        diffResult.dispatchUpdatesTo(this);
        // 校验最后一条内容id是否有变化，如果有，UI刷新改变
        if (checkId && newSize > 1) {
            // Refreshes the row that used to be last, which the diff leaves alone when its
            // contents are equal. Example: old ids [1,2,3] and new ids [1,2,3,4] give lastId 3,
            // newId 4 and checkId true; the loop finds id 3 at index 2 and calls
            // notifyItemChanged(2). The break stops at the first match, and a one-item new list
            // skips this step.
            for (int i = 0; i < newSize; i++) {
                //获取旧列表id与新消息列表的id，如果相等则UI列表刷新数据
                if (lastId == list.get(i).getId()) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }

    }
    /**
     * 获取第一条内容消息（跳过话题标题消息）
     */
    public MessageBean getFirstContentMessage() {
        if (messages.size() > 0) {
            MessageBean first = messages.get(0);
            if (first.getKindId() == 10086) {  // 话题标题特殊类型
                // If the title entry is the only one, null is returned. For example, [title, A, B]
                // returns A, while [A, B] returns A directly.
                return messages.size() > 1 ? messages.get(1) : null;
            }
            return first;
        }
        return null;
    }

    /**
     * 获取最后一条消息
     */
    public MessageBean getLastMessage() {
        // Returns the same entry whose id updateMessages uses as lastId, or null for an empty
        // list.
        return messages.size() > 0 ? messages.get(messages.size() - 1) : null;
    }

    /**
     * 获取第一条消息
     */
    public MessageBean getFirstMessage() {
        if (messages != null && messages.size() > 0) {
            return messages.get(0);
        }
        return null;
    }

    /**
     * 替换所有消息
     */
    public void replaceMessages(List<MessageBean> messages, String sourceName) {
        // Keeps the caller's list instance rather than a copy. Later calls to addMessage,
        // appendMessages, prependMessages and insertMessage mutate that same list, so it must be
        // modifiable.
        this.messages = messages;
        this.sourceName = sourceName;
        notifyDataSetChanged();
    }

    /**
     * 设置消息列表
     */
    public void setMessages(List<MessageBean> messages) {
        // Behaves like replaceMessages but keeps the current sourceName.
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * 添加单条消息
     */
    public void addMessage(MessageBean message) {
        // Duplicates are detected by traceId, not by id. A repeated message is dropped with no
        // notification.
        if (containsMessage(message)) {
            return;
        }
        this.messages.add(message);
        // The row that was last before the add is refreshed along with the insert. For example,
        // after the add makes three items, row 1 is changed and row 2 is inserted; a first message
        // only gets the insert.
        if (messages.size() > 1) {
            notifyItemChanged(messages.size() - 2);
        }
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * 添加消息列表到末尾
     */
    public void appendMessages(List<MessageBean> newMessages) {
        this.messages.addAll(newMessages);
        // start is the index of the first appended item. Example: 5 existing plus 2 new gives size
        // 7 and start 5, so row 4 is changed and rows 5 to 6 are inserted. With an empty list
        // start is 0 and no row is changed. No traceId duplicate check happens here.
        int start = messages.size() - newMessages.size();
        if (start > 0) {
            notifyItemChanged(start - 1);
        }
        notifyItemRangeInserted(start, newMessages.size());
    }

    /**
     * 获取消息列表
     */
    public List<MessageBean> getMessages() {
        return messages;
    }

    /**
     * 检查消息列表中是否包含指定的消息
     */
    public boolean containsMessage(MessageBean message) {
        // Returns false for a null message or an empty list. Comparing the string forms of traceId
        // works whatever type getTraceId returns, and it treats two null traceIds as equal, since
        // both become "null".
        if (message == null || StringUtils.isEmpty(messages)) {
            return false;
        }
        for (MessageBean item : messages) {
            if (("" + item.getTraceId()).equals("" + message.getTraceId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加历史消息到列表前端
     */
    public void prependMessages(List<MessageBean> history) {
        // History is inserted at index 0 in the order given, so its first item becomes row 0.
        // Unlike appendMessages, no existing row is refreshed.
        messages.addAll(0, history);
        notifyItemRangeInserted(0, history.size());
    }

    /**
     * 添加新消息到列表末尾
     */
    public void appendNewMessages(List<MessageBean> newMessages) {
        // Uses the same insertion range as appendMessages but does not refresh the row just before
        // the new items.
        this.messages.addAll(newMessages);
        notifyItemRangeInserted(messages.size() - newMessages.size(), newMessages.size());
    }

    /**
     * 插入指定位置的消息
     */
    public void insertMessage(int position, MessageBean chatMessageBean) {
        // position must lie between 0 and the current size inclusive, or add throws. The whole
        // list is rebound rather than notifying a single insert.
        messages.add(position, chatMessageBean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // kindId decides first, then sender ownership, then the media count for kindId 2 or the
        // card for kindId 6. Example: another user's kindId 2 message with three medias gives 53,
        // while the same message from the current user gives 153.
        int kindId = messages.get(position).getKindId();    // 消息类型

        // 特殊类型处理
        if (kindId == 10086) {
            return 162;    // 特殊类型
        }

        // 检查消息发送方
        boolean isMe;

        String openId = "";
        String qyUserId = "";
        if (messages.get(position).getSender() != null) {
            openId = messages.get(position).getSender().getOpenId();
            qyUserId = messages.get(position).getSender().getQyUserId();
        }
        // 检查是否是当前用户的消息
        if (UserConfig.getInstance().isMatchingUser(messages.get(position).getPosition(), openId, qyUserId)) {
            isMe = true;
        } else {
            isMe = false;
        }

        if (isMe) {
            // 用户自己的消息类型
            switch (kindId) {
                case 1:
                    return 11;
                case 2:
                    // 检查是否多图
                    List<MediaBean> medias = messages.get(position).getMedias();
                    // A null, empty or single-item media list falls through to 151. Two, three or
                    // four items give 152 to 154, five or six give 155, and seven or more give
                    // 156.
                    if (!StringUtils.isEmpty(medias) && medias.size() != 1) {
                        if (medias.size() == 2) {
                            return 152;
                        } else if (medias.size() == 3) {
                            return 153;
                        } else if (medias.size() == 4) {
                            return 154;
                        } else if (medias.size() == 5) {
                            return 155;
                        } else if (medias.size() == 6) {
                            return 155;
                        }
                        return 156;
                    }
                    return 151;     // 单图
                case 6:  // 卡片
                    // A non-empty card gives 163 when its type is "image" and 164 otherwise. An
                    // empty card shares 160 with the default case.
                    CardInfo cardInfo = messages.get(position).getCardInfo();
                    if (!CollectionUtils.isEmpty(cardInfo)) {
                        if (cardInfo.getType().equals("image")) {
                            return 163;
                        }
                        return 164;
                    }
                    return 160;
                case 7:     // 图片
                    return 12;
                case 8:     // 节目
                    return 13;
                case 9:     // 课程
                    return 14;
                case 12:    // PDF
                    return 157;
                case 14:    // 文章
                    return 158;
                case 15:
                    return 159;
                case 16:    // 短视频
                    return 161;
                default:
                    return 160;    // 默认类型
            }
        } else {
            // 其他用户的消息类型
            switch (kindId) {
                // Mirrors the current-user branch with its own codes. Here an empty card shares 61
                // with the default, and "image" cards give 165 and others 166. Only this branch
                // maps kindId 13 (to 57), so a kindId 13 message from the current user gets the
                // default 160.
                case 1:
                    return 1;
                case 2:
                    // 检查是否多图
                    List<MediaBean> medias = messages.get(position).getMedias();
                    if (!StringUtils.isEmpty(medias) && medias.size() != 1) {
                        if (medias.size() == 2) {
                            return 52;
                        } else if (medias.size() == 3) {
                            return 53;
                        } else if (medias.size() == 4) {
                            return 54;
                        } else if (medias.size() == 5) {
                            return 55;
                        } else if (medias.size() == 6) {
                            return 55;
                        }
                        return 56;
                    }
                    return 51;     // 单图
                case 6:  // 卡片
                    CardInfo cardInfo = messages.get(position).getCardInfo();
                    if (!CollectionUtils.isEmpty(cardInfo)) {
                        if (cardInfo.getType().equals("image")) {
                            return 165;
                        }
                        return 166;
                    }
                    return 61;
                case 7:     // 图片
                    return 2;
                case 8:     // 节目
                    return 3;
                case 9:     // 课程
                    return 4;
                case 12:    // PDF
                    return 58;
                case 13:
                    return 57;
                case 14:    // 文章
                    return 59;
                case 15:
                    return 60;
                case 16:    // 短视频
                    return 62;
                default:
                    return 61;    // 默认类型
            }
        }
    }


    /**
     * 绑定头像信息
     */
    void bindAvatar(MessageBean message, MessageViewHolder holder) {
        SenderBean sender = message.getSender();
        // With no sender the method returns at once, so nothing in the holder is bound: no avatar,
        // name, time, label, medal or listeners.
        if (sender == null) return;
        GlideUtils.loadCircleImage(activity, sender.getIconUrl(), holder.ivHead, R.mipmap.icon_user_default);
        // 初始化名称、时间
        bindNameAndTime(message, holder, sender);
        // 是否显示老师小图标
        if (showMedal && sender.getRoleId() == 4) {
            holder.ivTeacherLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ivTeacherLabel.setVisibility(View.GONE);
        }
        // 显示勋章信息
        if (showMedal) {
            // For the current user the medal comes from UserConfig and is shown only when
            // ifWearing is 1. Its images and id are copied into a new SendMedalInfoBean that is
            // written onto the sender, so binding changes the message object itself.
            String openId = sender.getOpenId();
            String qyUserId = sender.getQyUserId();
            if (UserConfig.getInstance().isMatchingUser(message.getPosition(), openId, qyUserId)) {
                MedalBean userLevelBean = UserConfig.getInstance().getMedal();
                if (!CollectionUtils.isEmpty(userLevelBean) && userLevelBean.getIfWearing() == 1) {
                    SendMedalInfoBean medalBean = new SendMedalInfoBean();
                    medalBean.setAchieveImg(userLevelBean.getAvatarImg());
                    medalBean.setDiscussImg(userLevelBean.getDiscussImg());
                    medalBean.setAvatarImg(userLevelBean.getAvatarImg());
                    medalBean.setMedalId(userLevelBean.getMedalId());
                    sender.setMedalInfo(medalBean);
                    holder.medalLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageViewNoFailedView(activity, userLevelBean.getAvatarImg(), holder.ivMedal);
                } else {
                    holder.medalLayout.setVisibility(View.GONE);
                }
            } else {
                // 从MedalsManager获取其他用户的勋章信息
                RoomMedalsBean roomMedalsBean = MedalsManager.getMedalsDb(message.getRoomCode());
                if (!CollectionUtils.isEmpty(roomMedalsBean)) {
                    HashMap<Integer, SendMedalInfoBean> map = roomMedalsBean.getUserMedalMap();
                    if (!CollectionUtils.isEmpty(map)) {
                        sender.setMedalInfo(map.get(sender.getUserId()));
                        if (!CollectionUtils.isEmpty(sender.getMedalInfo())) {
                            holder.medalLayout.setVisibility(View.VISIBLE);
                            GlideUtils.loadImageViewNoFailedView(activity, sender.getMedalInfo().getAvatarImg(), holder.ivMedal);
                        } else {
                            holder.medalLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.medalLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.medalLayout.setVisibility(View.GONE);
                }
            }
        }

        // 设置头像点击监听器
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            // Listeners are reattached on every bind and capture this message, so taps on a
            // recycled holder report the message it was bound to most recently.
            @Override
            public void onClick(View v) {
                // The tap is still tracked for analytics when no listener is set.
                if (listener !=null)
                listener.onItemClick(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 设置头像长按事件
        holder.ivHead.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(message);
                }
                // Returning true consumes the long press, so the click listener on the same view
                // does not also fire.
                return true;
            }
        });

        // 设置头像区域点击监听器
        holder.headLayout.setOnClickListener(new View.OnClickListener() {
            // The surrounding head area repeats the avatar's tap and long-press handling, so both
            // targets report the same message.
            @Override
            public void onClick(View v) {
                if (listener !=null)
                listener.onItemClick(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 设置头像区域长按事件
        holder.headLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(message);
                }
                return true;
            }
        });
        // Medal taps go to onAvatarClick rather than onItemClick. The medal has no long-press
        // handler.
        holder.ivMedal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(message);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 绑定用户名称和发布时间
     */
    public void bindNameAndTime(MessageBean message, MessageViewHolder holder, SenderBean sender) {
        // Any exception thrown while binding is swallowed. In that case the name or time view can
        // keep text from an earlier bind of a recycled holder.
        try {
            // 设置发送名称
            if (!CollectionUtils.isEmpty(sender.getNickName())) {
                holder.tvName.setText(sender.getNickName());
            } else {
                holder.tvName.setText("学友");
            }

            // 设置发布时间
            String time = dateFormat.format(new Date(message.getPublishTimeDesc()));
            if (useTimestamp) {
                time = dateFormat.format(new Date(message.getTimestamp()));
            }
            // 添加审批状态（status=1的标记为待审批）
            if (message.getCheckStatus() == 1) {
                holder.tvTime.setText(time+"(待审批)");
            } else {
                holder.tvTime.setText(time);
            }
        } catch (Exception e) {
            // 出错时静默处理，不影响其他功能
        }
    }

    /**
     * 加载图片到ImageView
     */
    void loadImage(TopCropImageView iv_head, String url) {
        // 处理URL
        if (!StringUtils.isEmpty(url) && url.contains("/chat/images/")) {
            // replace rewrites every occurrence, so "/chat/images/a.jpg" becomes "/images/a.jpg".
            url = url.replace("/chat/images/", "/images/");
        }
        // The rewritten URL is stored as the view's tag, and the placeholder drawable replaces any
        // picture left from a recycled row before the load starts.
        iv_head.setTag(R.id.image_view, url);
        iv_head.setImageDrawable(activity.getResources().getDrawable(R.drawable.bg_f6f7fa_radius_4dp));
        GlideUtils.chatLoadImageView(activity, url, iv_head);
    }

    /**
     * 加载只有一张图片
     *
     * @param imageView            图片
     * @param imageUrl             图片地址
     * @param iv_single_video_icon 是否是视频
     * @param tv_pages             多图样式
     */
    void loadSingleImage(TopCropImageView imageView, String imageUrl, View iv_single_video_icon, TextView tv_pages) {
        // Unlike loadImage, the URL is not rewritten here. The video icon and page-count views go
        // to GlideUtils along with the image.
        imageView.setTag(R.id.image_view, imageUrl);
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.bg_f6f7fa_radius_4dp));
        GlideUtils.touGuChatOnlyOneImg(activity, imageUrl, imageView, iv_single_video_icon, tv_pages);
    }


    /**
     * 加载多图加载图片
     *
     * @param imageView 图片
     * @param position  下标
     * @param imageUrl  图片地址
     * @param tv_pages  多图样式
     */
    void loadPrivateWorkImage(TopCropImageView imageView, int position, String imageUrl, TextView tv_pages, TextView tv_pages5) {
        // 处理URL
        if (!StringUtils.isEmpty(imageUrl) && imageUrl.contains("/chat/images/")) {
            // Applies the same /chat/images/ to /images/ rewrite as loadImage before the URL is
            // tagged and loaded.
            imageUrl = imageUrl.replace("/chat/images/", "/images/");
        }
        imageView.setTag(R.id.image_view, imageUrl);
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.bg_f6f7fa_radius_4dp));
        GlideUtils.privateWorkChatLoadImage(activity, imageUrl, imageView, tv_pages, tv_pages5);
    }

    /**
     * 加载视频封面图和icon
     *
     * @param iconView   图标
     * @param imageUrl   图片地址
     * @param coverImage 图片
     */
    void loadVideoCover(ImageView coverImage, ImageView iconView, int position, String imageUrl) {
        // Here the R.id.image_view tag holds an Integer list position, not a URL. Example: a view
        // last bound at position 3 and now bound at 7 has its earlier Glide request cleared; the
        // same position, or no tag, leaves it running.
        Object tag = coverImage.getTag(R.id.image_view);
        if (tag != null && (Integer) tag != position) {
            GlideImageLoader.with(activity).clear(coverImage);
        }
        // 显示图片
        if (imageUrl != null) {
            // On success the cover is made visible and the video icon is set. Returning false from
            // both callbacks lets Glide still put the resource, or the error drawable, into the
            // view.
            GlideImageLoader.with(activity).load(imageUrl).transform(new GlideRoundTransform(activity, 4)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return showVideoIcon(resource, model, target, dataSource, isFirstResource);
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // The fallback is posted to a Handler on the current thread, so it runs after
                    // this callback returns. An empty URL or a URL without /chat/images/ loads the
                    // error image; otherwise the URL is retried with /images/ as a rounded image.
                    new Handler().post(new Runnable() {
                        public void run() {
                            LogUtils.info("正在加载原图中。。。。");

                            if (StringUtils.isEmpty(imageUrl)) {
                                GlideImageLoader.with(activity).load(R.mipmap.ic_error_rect).transform(new GlideRoundTransform(activity, 4)).error(R.mipmap.ic_error_rect).into(coverImage);
                            } else {
                                if (imageUrl.contains("/chat/images/")) {
                                    String imageUrl2 = imageUrl.replace("/chat/images/", "/images/");
                                    GlideUtils.loadRoundedImage(activity, imageUrl2, coverImage, 4, R.mipmap.ic_error_rect);
                                } else {
                                    GlideImageLoader.with(activity).load(R.mipmap.ic_error_rect).transform(new GlideRoundTransform(activity, 4)).error(R.mipmap.ic_error_rect).into(coverImage);
                                }
                            }
                        }
                    });
                    iconView.setImageResource(R.mipmap.ic_chat_video);
                    return false;
                }

                public boolean showVideoIcon(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    coverImage.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.mipmap.ic_chat_video);
                    return false;
                }
            }).error(R.mipmap.ic_error_rect).into(coverImage);
        } else {
            GlideImageLoader.with(activity).load(R.mipmap.ic_error_rect).transform(new GlideRoundTransform(activity, 4)).error(R.mipmap.ic_error_rect).into(coverImage);
            iconView.setImageResource(R.mipmap.ic_chat_video);
        }
        // The position tag is written after the load has started; the next call for this view
        // compares against it.
        coverImage.setTag(R.id.image_view, position);
    }

    /**
     * 绑定引用消息
     */
    void bindQuote(MessageBean message, TopicCircleAdapter.MessageViewHolder holder) {
        // With no related message the quote area is hidden and no click listener is attached in
        // this call.
        MessageBean.RelationMsg relationMsg = message.getRelationMsg();
        if (relationMsg == null) {
            holder.quoteLayout.setVisibility(View.GONE);
            return;
        }
        holder.quoteLayout.setVisibility(View.VISIBLE);
        // Status 3 or 9 shows fixed not-found text. Any other status builds "name：content" through
        // buildQuoteText with no @ list, using empty strings for a missing name or content.
        if (relationMsg.getStatusId() == 3 || relationMsg.getStatusId() == 9) {
            holder.tvQuoteContent.setText("引用消息不存在");
        } else {
            String text = "";
            // 消息内容
            if (!CollectionUtils.isEmpty(relationMsg.getContent())) {
                text = relationMsg.getContent();
            }
            String name = "";
            // 发送人名称
            if (!CollectionUtils.isEmpty(relationMsg.getSendName())) {
                name = relationMsg.getSendName();
            }

            // 格式化显示内容
            holder.tvQuoteContent.setText(buildQuoteText(message, relationMsg.getKindId(), text, name, null));
        }

        // The listener is attached even for statuses 3 and 9. Such clicks are only tracked and
        // never reach onRelationClick.
        holder.quoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 引用消息不存在时不处理
                if (relationMsg.getStatusId() == 3 || relationMsg.getStatusId() == 9) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 通知监听器处理引用消息点击
                if (listener != null) {
                    listener.onRelationClick(relationMsg, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 构建引用消息显示内容
     */
    public synchronized String buildQuoteText(
            MessageBean message,
            int kindId,
            String content,
            String name,
            List<AtInfoBean> list) {

        // 根据关联消息的类型格式化内容
        switch (kindId) {
            // Kinds 12, 14, 16, 7, 8 and 9 replace the content with a fixed label. Kind 6 puts
            // "[biz]" from the bound message's card in front of the content, and every other kind
            // keeps the content. Example: kind 6 with biz "X", content "hi" and name "A" returns
            // "A：[X]hi". The method is synchronized on the adapter instance.
            case 12:
                content = "[PDF]";
                break;
            case 14:
                content = "[文章]";
                break;
            case 16:
                content = "[短视频]";
                break;
            default:
                switch (kindId) {
                    case 6:
                        if (!CollectionUtils.isEmpty(message) &&
                                !CollectionUtils.isEmpty(message.getCardInfo())
                        ) {
                            if (!CollectionUtils.isEmpty(message.getCardInfo().getBiz())) {
                                content = "[" + message.getCardInfo().getBiz() + "]" + content;
                            }
                        }
                        break;
                    case 7:
                        content = "[图片]";
                        break;
                    case 8:
                        content = "[节目]";
                        break;
                    case 9://课程
                        content = "[课程]";
                        break;
                }
        }
        // 处理@文本
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content);
        // Concatenating the builder returned by replaceAtMentions with a String turns it into
        // plain text through toString, so any spans it holds are not kept in the result.
        SpannableStringBuilder next = textHelper.replaceAtMentions(content, spannableBuilder, list);
        return name + "：" + next;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, since setMessages and replaceMessages store whatever
        // reference they are given.
        return messages != null ? messages.size() : 0;
    }

    /**
     * 消息操作监听器接口
     */
    public interface MessageActionListener {
        /**
         * 点击头像
         */
        void onItemClick(MessageBean message);

        /**
         * 点击消息内容
         */
        void onContentClick(MessageBean  message, View view);

        /**
         * 点击图片
         */
        void onImageClick(MessageBean  message, View imageView, View clickView);

        /**
         * 点击链接
         */
        void onLinkClick(MessageBean  message, String link, View clickView);

        /**
         * 点击卡片
         */
        void onCardClick(MessageBean  message, CardInfo cardInfo);

        /**
         * 点击卡片按钮
         */
        void onButtonClick(MessageBean  message, Btn button, List<String> options);

        /**
         * 引用消息点击
         */
        void onRelationClick(MessageBean.RelationMsg relationMsg, View view);

        /**
         * 点击单张多媒体
         */
        void onMediaClick(MessageBean  message, View imageView, int clickPosition, int type);

        /**
         * 预览图片
         */
        void onPreviewImages(List<MediaBean> medias, int position);

        /**
         * 长按头像
         */
        void onItemLongClick(MessageBean message);

        /**
         * 项目长按菜单
         */
        void onItemMenuClick(MessageBean message, View clickView);

        /**
         * 点击勋章
         */
        void onAvatarClick(MessageBean message);
        void onAvatarMenuClick(MessageBean message, View clickView);
    }

    /**
     * 消息视图持有者
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead; // 头像
        TextView tvName; // 用户名称
        View contentLayout; // 消息
        View quoteLayout;// 引用
        TextView tvQuoteContent; // 引用内容
        ImageView ivTeacherLabel;// 是否显示老师小图标
        TextView tvTime; // 时间
        ImageView ivMedal;// 勋章
        View headLayout; // 头像区域
        RelativeLayout medalLayout; //勋章
        /**
         * Every item layout used with this holder must contain all of these ids. findViewById
         * returns null for a missing id, and bind helpers such as bindAvatar call methods on these
         * fields directly.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);

            this.ivHead = itemView.findViewById(R.id.iv_head);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.contentLayout = itemView.findViewById(R.id.content_linear);
            this.quoteLayout = itemView.findViewById(R.id.quote_layout);
            this.tvQuoteContent = itemView.findViewById(R.id.quote_content);
            this.ivTeacherLabel = itemView.findViewById(R.id.iv_teacher_lable);
            this.tvTime = itemView.findViewById(R.id.tv_time);
            this.headLayout = itemView.findViewById(R.id.iv_head_cp);
            this.ivMedal = itemView.findViewById(R.id.iv_medal_bg);
            // The view found by img_medal_layout must be a RelativeLayout, or this assignment
            // throws a ClassCastException.
            this.medalLayout = itemView.findViewById(R.id.img_medal_layout);
        }
    }
    /**
     * The handlers read this field when a tap happens, not when the row is bound. A listener set
     * later still receives events from rows already on screen, and passing null stops callbacks
     * while analytics tracking goes on.
     */
    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }
}
