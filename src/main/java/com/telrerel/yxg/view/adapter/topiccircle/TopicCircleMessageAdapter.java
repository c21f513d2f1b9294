/*
 * Binds a list of topic circle messages to a RecyclerView and picks each row's layout from the
 * message kind and media count. getItemViewType decides the type and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder then fills the header, text, image grid and like/comment
 * footer through the bind methods. The messages list is shared by all of these: setData replaces
 * it, appendMessages extends it, and updateVote edits it in place, which triggers a partial rebind
 * that redraws only the like state. User actions go out through a single MessageActionListener.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.CompletionCallback;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.StockMessageBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LinkMovementClickMethod;
import com.telrerel.yxg.view.widget.topiccircle.SquareMyRelativeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TopicCircleMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MessageActionListener actionListener;
    /**
     * Held by reference: setData stores the caller's list, so appendMessages adds to that same
     * list, and that list must support addAll.
     */
    List<StockMessageBean> messages = new ArrayList<>();
    /**
     * The constructor replaces this with a pattern that puts a fixed literal prefix before the
     * time, in the Asia/Shanghai zone; bindSenderInfo prints publish times with it.
     * SimpleDateFormat keeps internal state, so it should be used from one thread only.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private boolean showMark;
    Activity activity;
    LayoutInflater mInflater;
    TopicContentFormatter topicContentFormatter;
    /**
     * Set only by setData and used as the tracking label for avatar clicks; the constructor's
     * topicTitle goes only to the formatter.
     */
    String topicTitle;

    public TopicCircleMessageAdapter(Activity context, String topicTitle) {
        activity = context;
        mInflater = LayoutInflater.from(context);
        format = new SimpleDateFormat("今天 HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        topicContentFormatter = new TopicContentFormatter(context);
        // Tracking info is fixed at construction; a later setData with another title does not
        // change it.
        topicContentFormatter.setTrackInfo("圈子讨论股票", topicTitle);
    }

    /**
     * Affects only rows bound after the call, and only messages with a non-empty mark; no notify
     * call is made.
     */
    public void setShowMark(boolean isShowMark) {
        this.showMark = isShowMark;
    }

    public void setData(List<StockMessageBean> beans, String topicTitle) {
        this.topicTitle = topicTitle;
        messages = beans;
        notifyDataSetChanged();
    }

    public List<StockMessageBean> getMessages() {
        return messages;
    }

    /**
     * Returns null on an empty list.
     */
    public StockMessageBean getLastMessage() {
        if (messages.size() > 0) {
            return messages.get(messages.size() - 1);
        }
        return null;
    }

    // 11: text message; 151-156: text with images, by media count
    @Override
    public int getItemViewType(int position) {
        // Kinds 1, 2 and 7 are mapped; any other kind keeps -1, which onCreateViewHolder turns
        // into an empty placeholder row. Example: kind 7 with 6 medias gives 155, with 9 medias
        // gives 156; kind 2 with no medias gives 151.
        int type = -1;
        if (messages.get(position).getKindId() == 1) {
            type = 11;
        } else if (messages.get(position).getKindId() == 2 || messages.get(position).getKindId() == 7) {
            List<MediaBean> medias = messages.get(position).getMedias();
            if (StringUtils.isEmpty(medias) || medias.size() == 1) {
                type = 151;
            } else if (medias.size() == 2) {
                type = 152;
            } else if (medias.size() == 3) {
                type = 153;
            } else if (medias.size() == 4) {
                type = 154;
            } else if (medias.size() == 5 || medias.size() == 6) {
                type = 155;
            } else {
                type = 156;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as zero rows.
        return messages != null ? messages.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Each image type has its own layout with a fixed set of image cells. They all share
        // TextImageMessageHolder, and bindMediaGrid fills whatever cells it finds.
        switch (viewType) {
            case 11:
                view = mInflater.inflate(R.layout.item_chat_stock_text, parent, false);
                viewHolder = new TextMessageHolder(view);
                break;
            case 151:
                view = mInflater.inflate(R.layout.item_chat_stock_text_image_one, parent, false);
                viewHolder = new TextImageMessageHolder(view);
                break;
            case 152:
                view = mInflater.inflate(R.layout.item_chat_stock_text_image_two, parent, false);
                viewHolder = new TextImageMessageHolder(view);
                break;
            case 153:
                view = mInflater.inflate(R.layout.item_chat_stock_text_image_three, parent, false);
                viewHolder = new TextImageMessageHolder(view);
                break;
            case 154:
                view = mInflater.inflate(R.layout.item_chat_stock_text_image_four, parent, false);
                viewHolder = new TextImageMessageHolder(view);
                break;
            case 155:
                view = mInflater.inflate(R.layout.item_chat_stock_text_image_five, parent, false);
                viewHolder = new TextImageMessageHolder(view);
                break;
            case 156:
                view = mInflater.inflate(R.layout.item_chat_stock_text_image_seven, parent, false);
                viewHolder = new TextImageMessageHolder(view);
                break;
            default:
                // Unknown kinds still get a row, with an empty view, at their position.
                view = mInflater.inflate(R.layout.null_view, parent, false);
                viewHolder = new EmptyMessageHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Builds the time text by parsing the publish time description into a Date and printing it
     * with format. The cast requires holder to be a ZanCommentHolder, which both bound row holders
     * are. When the description is empty, the footer keeps whatever time text the recycled view
     * last showed.
     */
    public void bindSenderInfo(StockMessageBean stockMessageBean, BaseMessageHolder holder, SenderBean sender) {
        holder.nameView.setText(sender.getName());
        if (!StringUtils.isEmpty(sender.getName())) {
            if (!StringUtils.isEmpty(stockMessageBean.getPublishTimeDesc())) {
                String timeDesc = String.format("%1$s", format.format(new Date(stockMessageBean.getPublishTimeDesc())));
                ((ZanCommentHolder) holder).footerTime.setText(timeDesc);
            }
        } else {
            if (!StringUtils.isEmpty(stockMessageBean.getPublishTimeDesc())) {
                String time = String.format(format.format(new Date(stockMessageBean.getPublishTimeDesc())));
                ((ZanCommentHolder) holder).footerTime.setText(time);
            }
        }
    }

    public void appendMessages(List<StockMessageBean> stockMessageBeans) {
        // Null or empty input does nothing. Example: with 10 rows and 5 new messages, rows are
        // inserted at positions 10 to 14.
        if (StringUtils.isEmpty(stockMessageBeans)) return;
        int oldSize = messages.size();
        messages.addAll(stockMessageBeans);
        notifyItemRangeInserted(oldSize, stockMessageBeans.size());
    }

    /**
     * Finds the first message whose id equals the vote's message id and copies the voted flag and
     * like total into it. It then notifies that row with payload 1, so only the like state is
     * redrawn. If no message matches, nothing changes.
     */
    public void updateVote(VoteMessageResponse.VoteBean stockMessageBeans) {
        if (stockMessageBeans == null) return;
        int position = -1;
        StockMessageBean stockMessageBean;
        for (int i = 0; i < messages.size(); i++) {
            stockMessageBean = messages.get(i);
            if (stockMessageBean.getId() == stockMessageBeans.getMessageId()) {
                stockMessageBean.setVoted(stockMessageBeans.isVoted());
                stockMessageBean.setTotalUp(stockMessageBeans.getTotalUp());
                position = i;
                break;
            }
        }
        if (position >= 0) {
            notifyItemChanged(position, 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StockMessageBean message = messages.get(position);
        // The type is recomputed from the message instead of being read from the holder; the
        // instanceof checks stop a holder of another class from being bound.
        switch (getItemViewType(position)) {
            case 1:
            case 11:
                if (holder instanceof TextMessageHolder) {
                    bindTextMessage((TextMessageHolder) holder, message);
                }
                break;
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
                if (holder instanceof TextImageMessageHolder) {
                    bindTextImageMessage((TextImageMessageHolder) holder, message, position);
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read. Payload 1 on a ZanCommentHolder redraws just the like
        // count and icon, which avoids rebinding the text and reloading images. Any other payload
        // does nothing, and an empty payload list falls back to a full bind.
        if (!payloads.isEmpty()) {
            StockMessageBean message = messages.get(position);
            if ((Integer) payloads.get(0) == 1 && holder instanceof ZanCommentHolder) {
                bindLikeStatus((ZanCommentHolder) holder, message);
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * The comment button's visibility is set only when the message has a non-empty mark, and then
     * it follows showMark; otherwise the button keeps the state the layout or a previous bind
     * left.
     */
    void bindFooter(ZanCommentHolder holder, StockMessageBean message) {
        bindLikeStatus(holder, message);
        if (!StringUtils.isEmpty(message.getMarkJiepan())) {
            if (showMark) {
                holder.commentButton.setVisibility(View.VISIBLE);
            } else {
                holder.commentButton.setVisibility(View.GONE);
            }
        }
        holder.zanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    // A message that is already voted sends an empty tag, otherwise a fixed tag
                    // string. The row itself changes only when updateVote is later called.
                    actionListener.onLikeClick(message, message.isVoted() ? "" : "[强]", view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onCommentClick(message, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    void bindLikeStatus(ZanCommentHolder holder, StockMessageBean message) {
        // Zero or negative shows a placeholder word, 1 to 999 shows the number, and above 999
        // shows the capped text; for example, 1500 shows 999+.
        if (message.getTotalUp() <= 0) {
            holder.zanCount.setText("赞");
        } else if (message.getTotalUp() > 0 && message.getTotalUp() <= 999) {
            holder.zanCount.setText("" + message.getTotalUp());
        } else if (message.getTotalUp() > 999) {
            holder.zanCount.setText("999+");
        }

        // Voted rows get the highlighted icon and a red count. The else branch resets both, so a
        // recycled view does not keep another row's state.
        if (message.isVoted()) {
            holder.zanIcon.setImageResource(R.mipmap.icon_like_small_highlight);
            holder.zanCount.setTextColor(activity.getResources().getColor(R.color.color_red));
        } else {
            holder.zanIcon.setImageResource(R.mipmap.like_small_normal);
            holder.zanCount.setTextColor(activity.getResources().getColor(R.color.color_909090));
        }
    }

    /**
     * 绑定文本类型消息
     */
    void bindTextMessage(TextMessageHolder holder, StockMessageBean message) {
        if (message == null) return;
        bindHeader(message, holder);
        bindFooter(holder, message);
        // Only null content hides the text; an empty string still shows an empty text view,
        // whereas image rows hide it for empty content too.
        if (message.getContent() != null) {
            // The formatter builds the text with links and @-mentions. Its completion callback
            // reports a long press with contentFrame as the anchor, the same as the listeners
            // below.
            topicContentFormatter.setTextWithLinksAndAt(holder.contentText, message.getContent(),
                    message.getAtUserInfos(), 0,
                    new CompletionCallback() {
                        @Override
                        public void onCompleted() {
                            if (actionListener != null) {
                                actionListener.onContentLongClick(message, holder.contentFrame, holder.contentBackground);
                            }
                        }
                    });
            holder.contentText.setVisibility(View.VISIBLE);
            // Auto-link detection is cleared after the text is set, so links come only from the
            // formatter's spans.
            holder.contentText.setAutoLinkMask(0);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
        // Both long-click listeners return true to consume the event, and both pass contentFrame
        // as the anchor even when the press lands on the text.
        holder.contentFrame.setOnLongClickListener(view -> {
            if (actionListener != null) {
                actionListener.onContentLongClick(message, view, holder.contentBackground);
            }
            return true;
        });
        holder.contentText.setOnLongClickListener(view -> {
            if (actionListener != null) {
                actionListener.onContentLongClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });
    }

    /**
     * 绑定图文类型消息
     */
    void bindTextImageMessage(TextImageMessageHolder holder, StockMessageBean message, int position) {
        if (message == null) return;
        bindHeader(message, holder);
        bindFooter(holder, message);
        if (!StringUtils.isEmpty(message.getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            topicContentFormatter.setTextWithLinksAndAt(holder.contentText, message.getContent(), message.getAtUserInfos(), 0,
                    new CompletionCallback() {
                        @Override
                        public void onCompleted() {
                            if (actionListener != null) {
                                actionListener.onContentLongClick(message, holder.contentFrame, holder.contentBackground);
                            }
                        }
                    });
            holder.contentText.setAutoLinkMask(0);
            // Makes the formatter's link spans clickable; the text-only row does not set a
            // movement method here.
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        holder.contentText.setOnLongClickListener(view -> {
            if (actionListener != null) {
                actionListener.onContentLongClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });
        holder.contentFrame.setOnLongClickListener(view -> {
            if (actionListener != null) {
                actionListener.onContentLongClick(message, view, holder.contentBackground);
            }
            return true;
        });
        // contentFrame is passed on as the anchor for long presses on images.
        bindMediaGrid(holder, message, position, holder.contentFrame);
    }

    /**
     * 绑定图片九宫格
     */
    void bindMediaGrid(TextImageMessageHolder holder, StockMessageBean message, int position, View child) {
        // Walks imageContainer in layout order. Each LinearLayout child is a row, and each cell in
        // a row is either a SquareMyRelativeLayout whose first child is the ImageView, or an
        // ImageView itself. key counts the medias already placed, so the n-th filled cell shows
        // medias[n].
        final List<MediaBean> medias = message.getMedias();
        // No medias hides the whole image area and skips the walk.
        if (StringUtils.isEmpty(medias)) {
            holder.imageContainer.setVisibility(View.GONE);
            return;
        }
        holder.imageContainer.setVisibility(View.VISIBLE);
        int childCount = holder.imageContainer.getChildCount();
        LogUtils.info("outerItemSize ---> " + childCount);
        int key = 0;
        for (int j = 0; j < childCount; j++) {
            View childAt1 = holder.imageContainer.getChildAt(j);
            if (childAt1 instanceof LinearLayout) {
                LinearLayout imageLinear = (LinearLayout) childAt1;
                LogUtils.info("innerItemSize ---> " + imageLinear.getChildCount());
                for (int k = 0; k < imageLinear.getChildCount(); k++) {
                    View childAt2 = imageLinear.getChildAt(k);
                    if (childAt2 instanceof SquareMyRelativeLayout) {
                        SquareMyRelativeLayout imageSquare = (SquareMyRelativeLayout) childAt2;
                        if (imageSquare.getChildCount() > 0) {
                            ImageView imageView = (ImageView) imageSquare.getChildAt(0);
                            // Square cells past the media count become INVISIBLE, so they keep
                            // their space in the grid; plain ImageView cells past the count are
                            // left untouched.
                            if (key < medias.size()) {
                                imageView.setVisibility(View.VISIBLE);
                                String mediaUrl = medias.get(key).getMediaUrl();
                                final int finalKey = key;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        actionListener.onMediaClick(medias, finalKey);
                                        SensorsDataAPI.sharedInstance().ignoreView(view);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                imageView.setOnLongClickListener(view -> {
                                    if (actionListener != null) {
                                        actionListener.onContentLongClick(message, child, holder.contentBackground);
                                    }
                                    return true;
                                });

                                // The tag combines cell and row as key * 1000 + position, so the
                                // third image (key 2) of row 3 gets 2003 and loadMediaImage can
                                // tell cells of different rows apart. This stays unique while
                                // position is below 1000.
                                loadMediaImage(imageView, key * 1000 + position, mediaUrl);
                                key++;
                            } else {
                                imageView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if (childAt2 instanceof ImageView) {
                        if (key < medias.size()) {
                            String mediaUrl1 = medias.get(key).getMediaUrl();
                            final int key1 = key;
                            childAt2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    actionListener.onMediaClick(medias, key1);
                                    ViewClickTracker.getInstance().setIgnoreViewClick(view);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                            childAt2.setOnLongClickListener(view -> {
                                if (actionListener != null) {
                                    actionListener.onContentLongClick(message, child, holder.contentBackground);
                                }
                                return true;
                            });
                            // Plain ImageView cells are tagged with the row position alone.
                            loadMediaImage((ImageView) childAt2, position, mediaUrl1);
                            key++;
                        }
                    }
                }
            }
        }
    }

    /**
     * With no sender the method returns before touching any view, so name, time, avatar and label
     * keep the recycled row's values.
     */
    void bindHeader(StockMessageBean message, BaseMessageHolder holder) {
        SenderBean sender = message.getSender();
        if (sender == null) {
            return;
        }
        GlideUtils.loadCircleImage(activity, sender.getIconUrl(), holder.avatarView, R.mipmap.icon_user_default);
        bindSenderInfo(message, holder, sender);
        // Role id 4 shows the label; any other role hides it.
        if (sender.getRoleId() == 4) {
            holder.teacherLabel.setVisibility(View.VISIBLE);
        } else {
            holder.teacherLabel.setVisibility(View.GONE);
        }
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    // Avatar clicks are tracked with the topic title and sender name, and only
                    // when a listener is set. The cover view reports the same header click without
                    // that tracking.
                    ViewClickTracker.getInstance().trackViewClick(view, topicTitle, sender.getName());
                    actionListener.onHeaderClick(message);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.avatarCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onHeaderClick(message);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    /**
     * Callbacks fire from clicks and long presses in bound rows. onContentLongClick receives the
     * message, the anchor view and the content background view.
     */
    public interface MessageActionListener {
        void onHeaderClick(StockMessageBean message);

        void onCommentClick(StockMessageBean message, View view);

        void onContentLongClick(StockMessageBean message, View child, View longClickView);

        void onLikeClick(StockMessageBean message, String stickTags, View view);

        void onMediaClick(List<MediaBean> medias, int index);
    }

    /**
     * Looks up the shared header views by id; an id that a layout lacks, such as in null_view,
     * leaves its field null.
     */
    static class BaseMessageHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        View contentLayout;
        View quoteLayout;
        TextView quoteContent;

        ImageView teacherLabel;

        TextView timeView;
        View avatarCover;
        ImageView medalBg;
        RelativeLayout medalLayout;

        public BaseMessageHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_head);
            nameView = itemView.findViewById(R.id.tv_name);
            contentLayout = itemView.findViewById(R.id.content_linear);
            quoteLayout = itemView.findViewById(R.id.quote_layout);
            quoteContent = itemView.findViewById(R.id.quote_content);
            teacherLabel = itemView.findViewById(R.id.iv_teacher_lable);
            timeView = itemView.findViewById(R.id.tv_time);
            avatarCover = itemView.findViewById(R.id.iv_head_cp);
            medalBg = itemView.findViewById(R.id.iv_medal_bg);
            medalLayout = itemView.findViewById(R.id.img_medal_layout);
        }
    }

    /**
     * Holds rows of unmapped kinds; onBindViewHolder binds nothing into it.
     */
    static class EmptyMessageHolder extends BaseMessageHolder {

        public EmptyMessageHolder(View itemView) {
            super(itemView);
        }
    }

    static class ZanCommentHolder extends BaseMessageHolder {
        LinearLayout commentButton;
        LinearLayout zanButton;
        ImageView zanIcon;
        TextView zanCount;
        TextView footerTime;

        public ZanCommentHolder(View itemView) {
            super(itemView);
            commentButton = itemView.findViewById(R.id.ll_comment);
            zanButton = itemView.findViewById(R.id.ll_zan);
            zanIcon = itemView.findViewById(R.id.iv_zan_status);
            zanCount = itemView.findViewById(R.id.tv_zan_num);
            // Uses the same id as timeView, so footerTime and timeView refer to the same view.
            footerTime = itemView.findViewById(R.id.tv_time);
        }
    }

    static class TextMessageHolder extends ZanCommentHolder {
        TextView contentText;
        FrameLayout contentFrame;
        ImageView contentBackground;

        public TextMessageHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentFrame = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    static class TextImageMessageHolder extends ZanCommentHolder {
        TextView contentText;
        FrameLayout contentFrame;
        LinearLayout imageContainer;
        ImageView contentBackground;

        public TextImageMessageHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            // The grid root that bindMediaGrid walks.
            imageContainer = itemView.findViewById(R.id.ll_content);
            contentFrame = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * The tag holds the id last loaded into this view. A different id means the view was recycled,
     * so the old Glide request is cleared before the new load; the first load, with no tag, skips
     * the clear.
     */
    private void loadMediaImage(ImageView imageView, int position, String imageUrl) {
        Object viewTag = imageView.getTag(R.id.image_view);
        if (viewTag != null && (int) viewTag != position) {
            GlideImageLoader.with(activity).clear(imageView);
        }
        // Null or empty urls pass through unchanged. Otherwise a /chat/images/ path segment is
        // rewritten to /images/, so host/chat/images/a.jpg becomes host/images/a.jpg.
        String newImageUrl = StringUtils.isEmpty(imageUrl) ? imageUrl : imageUrl.contains("/chat/images/") ?
                imageUrl.replace("/chat/images/", "/images/") : imageUrl;
        GlideUtils.loadImageView(activity, newImageUrl, imageView);
        imageView.setTag(R.id.image_view, position);
    }

    /**
     * The click handlers read this field when they fire, so a listener set later also applies to
     * rows that are already bound.
     */
    public void setActionListener(MessageActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
