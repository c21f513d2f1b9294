/*
 * Renders a chat message list in a RecyclerView, with a separate row layout for each message kind
 * and for whether the current user or someone else sent it. getItemViewType turns a message's kind
 * id, its sender, its media count or its card type into a numeric view type. onCreateViewHolder
 * turns that number into a layout and a holder class, and onBindViewHolder works out the same
 * number again to choose the bind method. The bind methods all read the adapter-wide search
 * keyword, highlight colour and wrap flag, and send taps and long presses to the inherited
 * listener. Call the setters before a refresh so that rebound rows pick up the new values.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.callback.CompletionCallback;
import com.telrerel.yxg.db.chatSocket.Btn;
import com.telrerel.yxg.db.chatSocket.CardInfo;
import com.telrerel.yxg.db.chatSocket.ChooseInfo;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LinkMovementClickMethod;
import com.telrerel.yxg.utils.TextHighlightUtil;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.TopCropImageView;
import com.telrerel.yxg.view.widget.flow.ZFlowLayout;
import com.telrerel.yxg.view.widget.topiccircle.SquareMyRelativeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on fields it does not declare: messages, activity, inflater, listener and textHelper.
 * Java resolves these from the TopicCircleAdapter superclass. Every bind method reads the message
 * at the adapter position straight from messages.
 */
public class ChatMessageAdapter extends TopicCircleAdapter {

    /**
     * Keyword handed to every text and title highlighter in the bind methods. It stays null until
     * setSearchKeyword is called.
     */
    private String              searchKeyword;
    /**
     * Colour used for keyword highlights. It is only resolved inside setSearchKeyword, so until
     * that runs it holds the int default of 0.
     */
    private int                 highlightColor;
    /**
     * When true, text bubbles get a WRAP_CONTENT width. The flag is adapter-wide, so every text
     * row follows the same rule.
     */
    private boolean             wrapContent;

    /**
     * Stores the keyword and resolves the theme colour from the inherited activity in one call, so
     * the two values stay in step. Rows that are already bound only show the new keyword after
     * they are rebound.
     */
    public void setSearchKeyword(String keyword) {
        searchKeyword   = keyword;
        highlightColor  = ContextCompat.getColor(activity, R.color.color_main_theme);
    }

    public void setWrapContent(boolean wrap) {
        wrapContent = wrap;
    }

    public ChatMessageAdapter(Activity activity, String sourceName) {
        super(activity, sourceName);
    }

    // ========== 视图类型分配 ==========
    @Override
    public int getItemViewType(int position) {
        // The kind id is read before the sender check because one kind skips the sender logic
        // entirely.
        int kindId = messages.get(position).getKindId();

        // Kind 10086 is checked first and maps to view type 162, the row bound by
        // UnreadViewHolder. That row never depends on who sent the message.
        if (kindId == 10086) {
            return 162;
        }

        // Both ids default to empty strings when the message has no sender. In that case the match
        // test gets empty ids instead of reading from an absent sender.
        String openId  = "";
        String qyUserId = "";
        if (!CollectionUtils.isEmpty(messages.get(position).getSender())) {
            openId  = messages.get(position).getSender().getOpenId();
            qyUserId = messages.get(position).getSender().getQyUserId();
        }
        String position1 = messages.get(position).getPosition();

        // The sender match picks one of two parallel code sets: the first switch gives the
        // right-hand layouts and the else branch the left-hand ones. Each kind gets its own
        // distinct pair of codes, so the two sides never share a view type.
        if (UserConfig.getInstance().isMatchingUser(position1, openId, qyUserId)) {
            // 自己发送的消息（右侧）
            switch (kindId) {
                case 1:  return 11;
                case 2:
                case 7: {
                    List<MediaBean> medias = messages.get(position).getMedias();
                    // Image rows are bucketed by media count. An empty list or one item gives 151,
                    // and two, three and four give 152, 153 and 154. Five or six share 155, and
                    // seven or more give 156. For example, six images give 155, which
                    // onCreateViewHolder inflates as the "five" grid layout.
                    if (StringUtils.isEmpty(medias) || medias.size() == 1) {
                        return 151;
                    } else if (medias.size() == 2) {
                        return 152;
                    } else if (medias.size() == 3) {
                        return 153;
                    } else if (medias.size() == 4) {
                        return 154;
                    } else if (medias.size() == 5 || medias.size() == 6) {
                        return 155;
                    } else {
                        return 156;
                    }
                }
                case 8:
                case 9:
                case 16: return 13;
                case 12: return 157;
                case 14: return 158;
                case 15: return 159;
                // Kind 6 is split by the card's type. "image" selects the picture card and any
                // other type selects the text card. An empty card breaks out of the switch to the
                // generic fallback code.
                case 6: {
                    CardInfo cardInfo = messages.get(position).getCardInfo();
                    if (!CollectionUtils.isEmpty(cardInfo)) {
                        // The type is compared with equals on the value itself, so getType() must
                        // not return null once the card is non-empty.
                        return cardInfo.getType().equals("image") ? 163 : 164;
                    }
                    break;
                }
            }
            // Kinds not listed above, and kind 6 with an empty card, land here. 160 maps to the
            // right-hand unknown layout.
            return 160;

        } else { // 他人发送的消息（左侧）
            switch (kindId) {
                case 1: return 1;
                case 2:
                case 7: {
                    List<MediaBean> medias = messages.get(position).getMedias();
                    if (StringUtils.isEmpty(medias) || medias.size() == 1) {
                        return 51;
                    } else if (medias.size() == 2) {
                        return 52;
                    } else if (medias.size() == 3) {
                        return 53;
                    } else if (medias.size() == 4) {
                        return 54;
                    } else if (medias.size() == 5 || medias.size() == 6) {
                        return 55;
                    } else {
                        return 56;
                    }
                }
                case 8:
                case 9:
                case 16: return 3;
                case 12: return 58;
                case 14: return 59;
                case 15: return 60;
                case 6: {
                    CardInfo cardInfo = messages.get(position).getCardInfo();
                    if (!CollectionUtils.isEmpty(cardInfo)) {
                        return cardInfo.getType().equals("image") ? 165 : 166;
                    }
                    break;
                }
            }
            // The left-hand fallback code 61 has no case of its own in onCreateViewHolder. It
            // reaches the default branch, which inflates the left-hand unknown layout.
            return 61;
        }
    }

    // ========== ViewHolder 创建 ==========
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;

        // Each code from getItemViewType picks a layout and a holder class. Both sides of the same
        // kind share a holder class, so the bind methods only need one version per kind. The 5–6
        // and 7+ image buckets use the layouts named "five" and "seven".
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.item_new_group_chat_left_text, parent, false);
                holder = new TextViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_new_group_chat_left_video, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case 11:
                view = inflater.inflate(R.layout.item_new_group_chat_right_text, parent, false);
                holder = new TextViewHolder(view);
                break;
            case 13:
                view = inflater.inflate(R.layout.item_new_group_chat_right_video, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case 51:
                view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_one, parent, false);
                holder = new SingleImageViewHolder(view);
                break;
            case 52:
                view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_two, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 53:
                view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_three, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 54:
                view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_four, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 55:
                view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_five, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 56:
                view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_seven, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 58:
                view = inflater.inflate(R.layout.item_new_group_chat_left_pdf, parent, false);
                holder = new PdfViewHolder(view);
                break;
            case 59:
                view = inflater.inflate(R.layout.item_new_group_chat_left_article, parent, false);
                holder = new ArticleViewHolder(view);
                break;
            case 60:
                view = inflater.inflate(R.layout.item_new_group_chat_left_text_pdf, parent, false);
                holder = new PdfTextViewHolder(view);
                break;
            case 151:
                view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_one, parent, false);
                holder = new SingleImageViewHolder(view);
                break;
            case 152:
                view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_two, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 153:
                view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_three, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 154:
                view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_four, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 155:
                view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_five, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 156:
                view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_seven, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 157:
                view = inflater.inflate(R.layout.item_new_group_chat_right_pdf, parent, false);
                holder = new PdfViewHolder(view);
                break;
            case 158:
                view = inflater.inflate(R.layout.item_new_group_chat_right_article, parent, false);
                holder = new ArticleViewHolder(view);
                break;
            case 159:
                view = inflater.inflate(R.layout.item_new_group_chat_right_text_pdf, parent, false);
                holder = new PdfTextViewHolder(view);
                break;
            case 160:
                view = inflater.inflate(R.layout.item_new_group_chat_right_text_unknown, parent, false);
                holder = new UnknownViewHolder(view);
                break;
            case 162:
                view = inflater.inflate(R.layout.item_chat_unread, parent, false);
                holder = new UnreadViewHolder(view);
                break;
            case 163:
                view = inflater.inflate(R.layout.item_new_group_chat_right_vote_picture, parent, false);
                holder = new VotePictureViewHolder(view);
                break;
            case 164:
                view = inflater.inflate(R.layout.item_new_group_chat_right_vote_text, parent, false);
                holder = new VoteTextViewHolder(view);
                break;
            case 165:
                view = inflater.inflate(R.layout.item_new_group_chat_left_vote_picture, parent, false);
                holder = new VotePictureViewHolder(view);
                break;
            case 166:
                view = inflater.inflate(R.layout.item_new_group_chat_left_vote_text, parent, false);
                holder = new VoteTextViewHolder(view);
                break;
            // Besides 61, any code not listed here falls to the left-hand unknown layout. Its
            // UnknownViewHolder can collapse the row when there is nothing to show.
            default:
                view = inflater.inflate(R.layout.item_new_group_chat_left_text_unknown, parent, false);
                holder = new UnknownViewHolder(view);
                break;
        }
        return holder;
    }

    // ========== ViewHolder 绑定 ==========
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass bind runs first. The per-kind bind and the padding below then overwrite
        // whatever state the row views share with it.
        super.onBindViewHolder(holder, position);
        MessageBean bean     = messages.get(position);
        // The view type is worked out again from the current message, not read from the holder.
        // The dispatch below therefore follows the same rules that chose the layout.
        int         viewType = getItemViewType(position);

        // 根据 viewType 分派到对应的 bind 方法
        if (viewType == 1 || viewType == 11) {
            // Each branch checks the holder's class before casting. If a holder does not match its
            // code, nothing is bound instead of a ClassCastException being thrown.
            if (holder instanceof TextViewHolder) bindTextMessage((TextViewHolder) holder, bean);

        } else if (viewType == 51 || viewType == 151) {
            if (holder instanceof SingleImageViewHolder)
                bindSingleImage((SingleImageViewHolder) holder, bean, position);

        } else if ((viewType >= 52 && viewType <= 56)
                || (viewType >= 152 && viewType <= 156)) {
            if (holder instanceof ImageGridViewHolder)
                bindImageGrid((ImageGridViewHolder) holder, bean, position);

        } else if (viewType == 3 || viewType == 13) {
            if (holder instanceof VideoViewHolder)
                bindVideo((VideoViewHolder) holder, bean, position);

        } else if (viewType == 59 || viewType == 158) {
            if (holder instanceof ArticleViewHolder)
                bindArticle((ArticleViewHolder) holder, bean, position);

        } else if (viewType == 58 || viewType == 157) {
            if (holder instanceof PdfViewHolder)
                bindPdf((PdfViewHolder) holder, bean);

        } else if (viewType == 60 || viewType == 159) {
            if (holder instanceof PdfTextViewHolder)
                bindPdfText((PdfTextViewHolder) holder, bean);

        } else if (viewType == 163 || viewType == 165) {
            if (holder instanceof VotePictureViewHolder)
                bindVotePicture((VotePictureViewHolder) holder, bean);

        } else if (viewType == 164 || viewType == 166) {
            if (holder instanceof VoteTextViewHolder)
                bindVoteText((VoteTextViewHolder) holder, bean);

        } else if (viewType == 162) {
            if (holder instanceof UnreadViewHolder)
                bindUnread((UnreadViewHolder) holder, bean);

        } else { // 未知类型
            if (holder instanceof UnknownViewHolder)
                bindUnknown((UnknownViewHolder) holder, bean);
        }

        // Padding is set on every bind because holders are recycled. Without resetting the bottom
        // to dp_8, a row that was last in the list would keep its dp_38 gap after moving up.
        int topDp    = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.dp_8);
        // Only the final position gets the larger dp_38 bottom gap. With 20 items, position 19
        // gets dp_38 and positions 0–18 get dp_8.
        int bottomDp = (int) (position == getItemCount() - 1
                ? holder.itemView.getContext().getResources().getDimension(R.dimen.dp_38)
                : holder.itemView.getContext().getResources().getDimension(R.dimen.dp_8));
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), topDp,
                holder.itemView.getPaddingRight(), bottomDp);
    }

    // ========== 局部刷新 ==========
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument overload. A non-empty
        // list takes the partial path and does not call any bind method.
        if (!payloads.isEmpty()) {
            MessageBean bean = messages.get(position);
            // The first payload is cast to Integer, so callers that pass payloads must supply an
            // Integer first, or the cast throws.
            int visibility = (Integer) payloads.get(0);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    // ========== 通用方法 ==========
    void hideBottomLayout(CommonViewHolder holder, MessageBean bean) {
        // The bean argument is not read here; the bottom bar is hidden regardless of the message.
        holder.bottomLayout.setVisibility(View.GONE);
    }

    //文字
    void bindTextMessage(TextViewHolder holder, MessageBean bean) {
        // Binds in this order: avatar, hidden bottom bar, quote, then body text and long-press
        // handlers. A null content hides the text view instead of leaving text from a recycled
        // row.
        if (bean == null) return;

        bindAvatar(bean, holder);
        hideBottomLayout(holder, bean);
        bindQuote(bean, holder);

        if (bean.getContent() != null) {
            // The text helper sets the content with @-mentions and keyword highlighting. Its
            // completion callback reports onImageClick with the bubble frame and background, the
            // same arguments a long press sends.
            textHelper.setTextWithKeyword(holder.contentText, bean.getContent(), bean.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(bean, holder.contentFrame, holder.contentBackground);
                    }
                }
            }, searchKeyword, highlightColor);
            holder.contentText.setVisibility(View.VISIBLE);
            // Auto-linking is turned off and the LinkMovementClickMethod instance is installed, so
            // link handling is left to the spans the text helper produced.
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        // Only the true case changes the width. When false, the frame keeps the width from its
        // layout.
        if (wrapContent)  {
            ViewGroup.LayoutParams layoutParams = holder.contentFrame.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.contentFrame.setLayoutParams(layoutParams);
        }

        // Both long-press handlers return true to consume the event. Both report the bubble frame
        // as the anchor, so pressing the text or the frame gives the same callback.
        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, v, holder.contentBackground);
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, holder.contentFrame, holder.contentBackground);
            return true;
        });
    }

    //单张图片
    void bindSingleImage(SingleImageViewHolder holder, MessageBean bean, int position) {
        // Same text handling as bindTextMessage, except that an empty content, not only a null
        // one, hides the text. It then shows the first media item in a single image view.
        if (bean == null) return;
        bindAvatar(bean, holder);
        hideBottomLayout(holder, bean);
        bindQuote(bean, holder);

        List<MediaBean> medias = bean.getMedias();
        if (!StringUtils.isEmpty(bean.getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            textHelper.setTextWithKeyword(holder.contentText, bean.getContent(), bean.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(bean, holder.contentFrame, holder.contentBackground);
                    }
                }
            }, searchKeyword, highlightColor);
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, v, holder.contentBackground);
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, holder.contentFrame, holder.contentBackground);
            return true;
        });

        // A tap opens the preview at index 0 with the whole media list. It then marks the view in
        // ViewClickTracker and reports the click to the Sensors Data auto-tracker.
        holder.imageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPreviewImages(medias, 0);
                ViewClickTracker.getInstance().setIgnoreViewClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.imageContent.setOnLongClickListener(view -> {
            if (listener != null) listener.onImageClick(bean, holder.contentFrame, holder.contentBackground);
            return true;
        });

        // The listeners are set before this check, so they stay attached even when the image area
        // is hidden for an empty media list.
        if (StringUtils.isEmpty(medias)) {
            holder.llContent.setVisibility(View.GONE);
            return;
        } else {
            holder.llContent.setVisibility(View.VISIBLE);
        }
        // Only the first media URL is loaded. The frame and the long-image tag are passed along so
        // the inherited loader can use them.
        String url = medias.get(0).getMediaUrl();
        loadSingleImage(holder.imageContent, url, holder.contentFrame, holder.longImageTag);
    }

    //多张图片
    void bindImageGrid(ImageGridViewHolder holder, MessageBean bean, int messageIndex) {
        // Handles the 2-and-more image layouts. Caption and long-press handling match
        // bindSingleImage, and the image cells are then filled by bindImageGridItems.
        if (bean == null) return;
        bindAvatar(bean, holder);
        hideBottomLayout(holder, bean);
        bindQuote(bean, holder);

        if (!StringUtils.isEmpty(bean.getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            textHelper.setTextWithKeyword(holder.contentText, bean.getContent(), bean.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(bean, holder.contentFrame, holder.contentBackground);
                    }
                }
            }, searchKeyword, highlightColor);
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, v, holder.contentBackground);
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, holder.contentFrame, holder.contentBackground);
            return true;
        });

        // The bubble frame is passed as topLayout. A long press on any cell then reports the same
        // anchor as a long press on the bubble.
        bindImageGridItems(holder, bean, messageIndex, holder.contentFrame);
    }

    /**
     * Fills the grid cells in row-major order from the media list. Rows are the LinearLayout
     * children of llContent, and cells are SquareMyRelativeLayout children holding an image view.
     * One counter runs across all rows, so the second row continues where the first ended.
     */
    void bindImageGridItems(ImageGridViewHolder holder, MessageBean bean, int messageIndex, View topLayout) {
        List<MediaBean> medias = bean.getMedias();
        if (StringUtils.isEmpty(medias)) {
            holder.llContent.setVisibility(View.GONE);
            return;
        } else {
            holder.llContent.setVisibility(View.VISIBLE);
        }

        int outerItemSize = holder.llContent.getChildCount();
        LogUtils.info("outerItemSize ---> " + outerItemSize);
        int count = 0;
        // Children of other types are skipped at both levels, so decorative views can sit in the
        // grid without taking a media item.
        for (int i = 0; i < outerItemSize; i++) {
            View outerView = holder.llContent.getChildAt(i);
            if (outerView instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) outerView;
                int innerItemSize = linearLayout.getChildCount();
                LogUtils.info("innerItemSize ---> " + innerItemSize);
                for (int j = 0; j < innerItemSize; j++) {
                    View innerView = linearLayout.getChildAt(j);
                    if (innerView instanceof SquareMyRelativeLayout) {
                        SquareMyRelativeLayout squareMyRelativeLayout = (SquareMyRelativeLayout) innerView;
                        if (squareMyRelativeLayout.getChildCount() > 0) {
                            // The first child of each non-empty square cell must be a
                            // TopCropImageView, since it is cast without a check.
                            TopCropImageView topCropImageView = (TopCropImageView) squareMyRelativeLayout.getChildAt(0);
                            if (count < medias.size()) {
                                topCropImageView.setVisibility(View.VISIBLE);
                                String url = medias.get(count).getMediaUrl();
                                // The counter is copied into a local that is not changed later,
                                // because the click listener needs a value fixed at this cell.
                                // Tapping the third filled cell previews the list at index 2.
                                int index = count;
                                topCropImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        listener.onPreviewImages(medias, index);
                                        ViewClickTracker.getInstance().setIgnoreViewClick(view);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                topCropImageView.setOnLongClickListener(v -> {
                                    if (listener != null) listener.onImageClick(bean, topLayout, holder.contentBackground);
                                    return true;
                                });
                                // A cell is only filled while media remain. If the list has more
                                // items than the layout has cells, the extra items are not drawn,
                                // but the preview still receives the whole list.
                                loadImage(topCropImageView, url);
                                count++;
                            } else {
                                // Spare cells become INVISIBLE rather than GONE, so they keep
                                // their space and the grid keeps its shape. For example, three
                                // images in a 2×2 layout fill three cells and leave one blank.
                                topCropImageView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    //视频
    void bindVideo(VideoViewHolder holder, MessageBean bean, int messageIndex) {
        if (bean == null) return;
        bindAvatar(bean, holder);
        bindQuote(bean, holder);

        // An empty thumbnail URL shows the placeholder resource directly. Otherwise Glide loads
        // the URL with that placeholder.
        if (StringUtils2.isEmpty(bean.getThumbCdnUrl())) {
            holder.videoImage.setImageResource(R.mipmap.ic_ectangle);
        } else {
            GlideUtils.loadImageView(activity, bean.getThumbCdnUrl(), holder.videoImage, R.mipmap.ic_ectangle);
        }

        // The background image is only hidden for kind 14. For other kinds this method leaves its
        // visibility as it is.
        if (bean.getKindId() == 14) {
            holder.videoBgImage.setVisibility(View.GONE);
        }

        // The title is shown with the search keyword highlighted. The bottom bar is not hidden for
        // video rows.
        holder.videoNameText.setText(TextHighlightUtil.highlightKeyword(bean.getTitle(), searchKeyword, highlightColor));

        // A tap on the video body goes to onContentClick. A long press goes to onImageClick with
        // the same frame as the anchor.
        holder.contentLayout16.setOnClickListener(v -> {
            if (listener != null) listener.onContentClick(bean, v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentLayout16.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, v, holder.contentBackground);
            return true;
        });
    }

    //文章
    void bindArticle(ArticleViewHolder holder, MessageBean bean, int messageIndex) {
        if (bean == null) return;
        bindAvatar(bean, holder);
        bindQuote(bean, holder);

        // With no thumbnail, the article shows img_trans_default. With a URL, Glide loads it with
        // ic_ectangle as the placeholder.
        if (StringUtils2.isEmpty(bean.getThumbCdnUrl())) {
            holder.articleImage.setImageResource(R.mipmap.img_trans_default);
        } else {
            GlideUtils.loadImageView(activity, bean.getThumbCdnUrl(), holder.articleImage, R.mipmap.ic_ectangle);
        }

        holder.articleText.setText(TextHighlightUtil.highlightKeyword(bean.getTitle(), searchKeyword, highlightColor));

        // Article taps are reported through onContentClick, the same callback as videos.
        holder.contentLayout15.setOnClickListener(v -> {
            if (listener != null) listener.onContentClick(bean, v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentLayout15.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, v, holder.contentBackground);
            return true;
        });
    }

    //PDF
    void bindPdf(PdfViewHolder holder, MessageBean bean) {
        if (bean == null) return;
        bindAvatar(bean, holder);
        hideBottomLayout(holder, bean);
        bindQuote(bean, holder);

        // Reads the first media item without a check, so a PDF message is expected to carry at
        // least one media entry. The size is formatted by GlideCacheUtil.getFormatSizeToMB.
        String size = GlideCacheUtil.getInstance().getFormatSizeToMB(bean.getMedias().get(0).getMediaSize());
        // A non-empty file name has its PDF suffix removed by ValueUtil.removeSuffixPdf before
        // highlighting.
        if (!CollectionUtils.isEmpty(bean.getMedias().get(0).getMediaName())) {
            String title = ValueUtil.removeSuffixPdf(bean.getMedias().get(0).getMediaName());
            holder.pdfTitleText.setText(TextHighlightUtil.highlightKeyword(title, searchKeyword, highlightColor));
        } else {
            // Clearing the title keeps a recycled row from showing the previous file's name.
            holder.pdfTitleText.setText("");
        }
        holder.pdfSizeText.setText(size);

        // A tap on the PDF body goes to onAvatarMenuClick with the tapped view.
        holder.pdfContentLayout.setOnClickListener(v -> {
            if (listener != null) listener.onAvatarMenuClick(bean, v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A long press on the PDF body reports contentLayout11, not the body itself, so the
        // callback gets the whole bubble as its anchor.
        holder.pdfContentLayout.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, holder.contentLayout11, holder.contentBackground);
            return true;
        });
        holder.contentLayout11.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, v, holder.contentBackground);
            return true;
        });
    }

    //文字+PDF
    void bindPdfText(PdfTextViewHolder holder, MessageBean bean) {
        if (bean == null) return;
        bindAvatar(bean, holder);
        hideBottomLayout(holder, bean);
        bindQuote(bean, holder);

        // Size and title come from the first media item, as in bindPdf, so at least one media
        // entry is expected here too.
        String size = GlideCacheUtil.getInstance().getFormatSizeToMB(bean.getMedias().get(0).getMediaSize());
        if (!CollectionUtils.isEmpty(bean.getMedias().get(0).getMediaName())) {
            String title = ValueUtil.removeSuffixPdf(bean.getMedias().get(0).getMediaName());
            holder.pdfTitleText.setText(TextHighlightUtil.highlightKeyword(title, searchKeyword, highlightColor));
        } else {
            holder.pdfTitleText.setText("");
        }

        // The caption comes from the message title, not its content. An empty title hides the
        // caption.
        if (!StringUtils2.isEmpty(bean.getTitle())) {
            textHelper.setTextWithKeyword(holder.contentText, bean.getTitle(), bean.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) listener.onImageClick(bean, holder.contentLayout12, holder.contentBackground);
                }
            }, searchKeyword, highlightColor);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
        holder.pdfSizeText.setText(size);

        // Taps on the caption and on the PDF body both go to onAvatarMenuClick. Long presses on
        // either report contentLayout12 as the anchor.
        holder.contentText.setOnClickListener(v -> {
            if (listener != null) listener.onAvatarMenuClick(bean, v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, holder.contentLayout12, holder.contentBackground);
            return true;
        });
        holder.pdfContentLayout.setOnClickListener(v -> {
            if (listener != null) listener.onAvatarMenuClick(bean, v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.pdfContentLayout.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, holder.contentLayout12, holder.contentBackground);
            return true;
        });
        holder.contentLayout12.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, v, holder.contentBackground);
            return true;
        });
    }

    //未知消息类型
    void bindUnknown(UnknownViewHolder holder, MessageBean bean) {
        if (bean == null) return;

        // An empty content collapses the row by giving its root 0×0 layout params. The method then
        // returns before binding the avatar.
        if (StringUtils2.isEmpty(bean.getContent())) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
            holder.rootLayout.setLayoutParams(params);
            return;
        } else {
            // Restoring the params captured when the holder was created lets a row collapsed on an
            // earlier bind take its normal size again.
            holder.rootLayout.setLayoutParams(holder.rootParams);
            holder.rootLayout.setVisibility(View.VISIBLE);
        }
        bindAvatar(bean, holder);
        holder.contentText.setText(bean.getContent());
    }

    //未读消息
    void bindUnread(UnreadViewHolder holder, MessageBean bean) {
        if (bean == null) return;

        // The title is only set when content is present. Otherwise the text view keeps what it
        // already shows.
        if (!CollectionUtils.isEmpty(bean.getContent())) {
            holder.titleText.setText(bean.getContent());
        }
    }

    //投票（文字）
    void bindVoteText(VoteTextViewHolder holder, MessageBean bean) {
        // Returns early when the message or its card is absent. The second emptiness check after
        // the avatar also stops the bind once the avatar has been set.
        if (bean == null || bean.getCardInfo() == null) return;
        bindAvatar(bean, holder);

        CardInfo cardInfo = bean.getCardInfo();
        if (CollectionUtils.isEmpty(cardInfo)) return;
        List<Btn> btns = cardInfo.getBtns();

        // These are the default card colours. An "ash" show type replaces all three below.
        int     textColor   = activity.getResources().getColor(R.color.color_title_text);
        int     bgColor     = activity.getResources().getColor(R.color.color_f8f4f2);
        int     lineColor   = activity.getResources().getColor(R.color.color_AE765A);
        boolean btnStatus   = false;

        // Only the exact value "ash" switches to the assist colours. Any other non-empty value
        // keeps the defaults.
        if (!CollectionUtils.isEmpty(cardInfo.getCardShowType())) {
            if (cardInfo.getCardShowType().equals("ash")) {
                bgColor   = activity.getResources().getColor(R.color.color_assist_bg);
                textColor = activity.getResources().getColor(R.color.color_assist);
                lineColor = activity.getResources().getColor(R.color.color_assist_text);
            }
        }

        // "multiple" labels the card 多选 (multiple choice). Any other or empty choice type labels
        // it 单选 (single choice).
        String choiceType = (!CollectionUtils.isEmpty(cardInfo.getChoiceType())
                && cardInfo.getChoiceType().equals("multiple")) ? "多选" : "单选";

        if (cardInfo.getTitle() != null && !cardInfo.getTitle().isEmpty()) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setTextColor(textColor);
            // The choice label is drawn as a styled tag before the title, using the line and
            // background colours chosen above, with the keyword highlighted inside the title.
            textHelper.setHighlightedTextWithKeyword(holder.contentText, choiceType, cardInfo.getTitle(), 13, lineColor, bgColor, 1.0f, 3, searchKeyword, highlightColor);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        // The vote list is enabled if any button has the status "normal". For example, statuses
        // ["ended", "normal"] enable it.
        if (!CollectionUtils.isEmpty(btns)) {
            for (int i = 0; i < btns.size(); i++) {
                if ("normal".equals(btns.get(i).getBtnStatus())) btnStatus = true;
            }
        }

        // A new layout manager and VoteListAdapter are created on every bind, so the choice list
        // always reflects this card's type, count type and show type.
        holder.voteRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        VoteListAdapter voteAdapter = new VoteListAdapter(activity, cardInfo.getChoiceType(), cardInfo.getChoiceNumType(), cardInfo.getCardShowType());
        holder.voteRecycler.setAdapter(voteAdapter);
        holder.voteRecycler.setNestedScrollingEnabled(false);
        voteAdapter.setChooseInfos(cardInfo.getChooseInfos());
        voteAdapter.setExpanded(cardInfo.isExpanded());
        // Enabling follows btnStatus. The empty-buttons branch further down disables the list
        // again.
        voteAdapter.setEnabled(btnStatus);
        voteAdapter.setOnVoteSelectListener(new VoteListAdapter.VoteSelectListener() {
            @Override
            public void onVoteSelect(ChooseInfo chooseInfo) {}
        });

        holder.contentLayout14.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, v, holder.contentBackground);
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, holder.contentLayout14, holder.contentBackground);
            return true;
        });

        // With more than four choices and the card not yet expanded, the card shows the expand
        // label and the overlay, hides all buttons and returns before binding them. For example,
        // six unexpanded choices show collapsed with no buttons.
        if (!CollectionUtils.isEmpty(cardInfo.getChooseInfos()) && cardInfo.getChooseInfos().size() > 4 && !cardInfo.isExpanded()) {
            holder.expandedText.setVisibility(View.VISIBLE);
            holder.bgView.setVisibility(View.VISIBLE);
            hideButtons(holder);
            holder.expandedText.setOnClickListener(v -> {
                // The expanded flag is stored on the CardInfo so it survives the rebind.
                // notifyItemChanged then rebinds this row, where the four-choice check now fails
                // and the buttons are laid out.
                cardInfo.setExpanded(!cardInfo.isExpanded());
                voteAdapter.setExpanded(cardInfo.isExpanded());
                notifyItemChanged(holder.getBindingAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return;
        } else {
            holder.expandedText.setVisibility(View.GONE);
            holder.bgView.setVisibility(View.GONE);
        }

        // No buttons: the button area is hidden and the list disabled. One button uses the single
        // layout. Two or more use only the first two entries.
        if (CollectionUtils.isEmpty(btns)) {
            hideButtons(holder);
            voteAdapter.setEnabled(false);
        } else {
            if (btns.size() == 1) {
                bindSingleButton(holder, btns.get(0), cardInfo);
                // The chooseInfos list is read from the vote adapter at bind time. Which items are
                // selected is checked only when the button is tapped.
                setButtonClick(bean, holder.oneButton, btns, 0, voteAdapter.getChooseInfos());
            } else if (btns.size() >= 2) {
                bindTwoButtons(bean, voteAdapter, holder, btns, cardInfo);
            }
        }
    }

    //投票（图片）
    void bindVotePicture(VotePictureViewHolder holder, MessageBean bean) {
        // Binds a picture card. The title, the image and the body all open the card through
        // onCardClick, and the buttons are wired without a choice list.
        if (bean == null || bean.getCardInfo() == null) return;
        bindAvatar(bean, holder);

        CardInfo cardInfo = bean.getCardInfo();
        if (CollectionUtils.isEmpty(cardInfo)) return;

        if (cardInfo.getTitle() != null && !cardInfo.getTitle().isEmpty()) {
            // The completion callback reports onImageClick with contentLayout13 as the anchor,
            // matching the long-press handlers below.
            textHelper.setTextWithKeyword(holder.titleText, cardInfo.getTitle(), bean.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) listener.onImageClick(bean, holder.contentLayout13, holder.contentBackground);
                }
            }, searchKeyword, highlightColor);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setAutoLinkMask(0);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        // The image height depends on the text area's measured width, which is only known after
        // layout. The sizing is therefore posted to run after the current layout pass.
        holder.textLayout.post(new Runnable() {
            @Override
            public void run() {
                // The height is the text area width minus 37dp, divided by 2.823 and truncated.
                // For example, 600 px wide at a density where 37dp is 111 px gives 489 / 2.823 ≈
                // 173.2, so 173 px.
                int height = (int) ((holder.textLayout.getMeasuredWidth() - DensityUtils.dp2px(37.0F)) / 2.823);
                ViewGroup.LayoutParams params = holder.voteImage.getLayoutParams();
                params.height = height;
                holder.voteImage.setLayoutParams(params);
                holder.voteImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The card image is only loaded when its URL is non-empty. Otherwise the image
                // view keeps its current drawable.
                if (!CollectionUtils.isEmpty(cardInfo.getImageUrl())) {
                    GlideUtils.loadChatImageView(activity, cardInfo.getImageUrl(), holder.voteImage, R.mipmap.img_vote_deflaut);
                }
            }
        });

        // Taps on the title, the image and the bubble all give the same onCardClick call, so any
        // part of the card opens it.
        holder.titleText.setOnClickListener(v -> {
            if (listener != null) listener.onCardClick(bean, cardInfo);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.voteImage.setOnClickListener(v -> {
            if (listener != null) listener.onCardClick(bean, cardInfo);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentLayout13.setOnClickListener(v -> {
            if (listener != null) listener.onCardClick(bean, cardInfo);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentLayout13.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, v, holder.contentBackground);
            return true;
        });
        holder.titleText.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, holder.contentLayout13, holder.contentBackground);
            return true;
        });
        holder.voteImage.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(bean, holder.contentLayout13, holder.contentBackground);
            return true;
        });

        List<Btn> btns = cardInfo.getBtns();
        if (CollectionUtils.isEmpty(btns)) {
            hideButtons(holder);
        } else {
            if (btns.size() == 1) {
                bindSingleButton(holder, btns.get(0), cardInfo);
                // Picture cards pass no choice list, so a button tap reports an empty list of
                // selected ids.
                setButtonClick(bean, holder.oneButton, btns, 0, null);
            } else if (btns.size() >= 2) {
                bindTwoButtons(bean, null, holder, btns, cardInfo);
            }
        }
    }

    // ========== 投票按钮 ==========
    void hideButtons(ButtonsViewHolder holder) {
        // Hides all three button arrangements, leaving no button area visible.
        holder.oneButtonLayout.setVisibility(View.GONE);
        holder.verTwoButtonLayout.setVisibility(View.GONE);
        holder.horTwoButtonLayout.setVisibility(View.GONE);
    }

    /**
     * Shows only the single-button layout and hides the two-button ones, so a recycled holder
     * never shows two arrangements at once.
     */
    void bindSingleButton(ButtonsViewHolder holder, Btn btn, CardInfo cardInfo) {
        holder.verTwoButtonLayout.setVisibility(View.GONE);
        holder.horTwoButtonLayout.setVisibility(View.GONE);
        holder.oneButtonLayout.setVisibility(View.VISIBLE);
        holder.oneButton.setText(btn.getBtnTitle());
        setPrimaryButtonStyle(holder.oneButton, btn.getBtnStatus());
    }

    /**
     * Lays out two buttons using only btns[0] and btns[1]. In both orientations btns[0] gets the
     * primary style and btns[1] the secondary, and each button's click sends its own Btn.
     */
    void bindTwoButtons(MessageBean bean, VoteListAdapter voteAdapter, ButtonsViewHolder holder, List<Btn> btns, CardInfo cardInfo) {
        holder.oneButtonLayout.setVisibility(View.GONE);
        // Only the exact value "horizontal" selects the side-by-side layout. Any other value gets
        // the stacked layout.
        if (cardInfo.getBtnOrientation().equals("horizontal")) {
            holder.verTwoButtonLayout.setVisibility(View.GONE);
            holder.horTwoButtonLayout.setVisibility(View.VISIBLE);
            // In the horizontal layout the second Btn goes on the first view and the first Btn on
            // the second, which places the primary button on the second view.
            holder.horOneButton.setText(btns.get(1).getBtnTitle());
            holder.horTwoButton.setText(btns.get(0).getBtnTitle());
            setSecondaryButtonStyle(holder.horOneButton, btns.get(1).getBtnStatus());
            setPrimaryButtonStyle(holder.horTwoButton, btns.get(0).getBtnStatus());
            setButtonClick(bean, holder.horOneButton, btns, 1, voteAdapter == null ? null : voteAdapter.getChooseInfos());
            setButtonClick(bean, holder.horTwoButton, btns, 0, voteAdapter == null ? null : voteAdapter.getChooseInfos());
        } else {
            holder.verTwoButtonLayout.setVisibility(View.VISIBLE);
            holder.horTwoButtonLayout.setVisibility(View.GONE);
            holder.verOneButton.setText(btns.get(0).getBtnTitle());
            holder.verTwoButton.setText(btns.get(1).getBtnTitle());
            setPrimaryButtonStyle(holder.verOneButton, btns.get(0).getBtnStatus());
            setSecondaryButtonStyle(holder.verTwoButton, btns.get(1).getBtnStatus());
            setButtonClick(bean, holder.verOneButton, btns, 0, voteAdapter == null ? null : voteAdapter.getChooseInfos());
            setButtonClick(bean, holder.verTwoButton, btns, 1, voteAdapter == null ? null : voteAdapter.getChooseInfos());
        }
    }

    // 点击按钮时收集已选中的选项 id
    void setButtonClick(MessageBean bean, TextView button, List<Btn> btns, int index, List<ChooseInfo> chooseInfos) {
        // A click handler is only attached when a listener exists and the index is within the
        // list. For example, index 1 with a one-item list attaches nothing.
        if (listener != null && btns != null && btns.size() > index) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Selected ids are collected when the button is tapped, from items whose
                        // isClick flag is set. For example, choices A (set), B and C (set) give
                        // [A, C]. A null or empty list gives an empty id list.
                        List<String> selectedIds = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(chooseInfos)) {
                            for (int i = 0; i < chooseInfos.size(); i++) {
                                if (chooseInfos.get(i).isClick()) {
                                    selectedIds.add(chooseInfos.get(i).getId());
                                }
                            }
                        }
                        listener.onButtonClick(bean, btns.get(index), selectedIds);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * A null or empty status leaves the button's style unchanged. "normal" marks it selected with
     * white text on the main-colour background, and any other status gives the unavailable look.
     */
    void setPrimaryButtonStyle(TextView button, String status) {
        if (status != null && !status.isEmpty()) {
            boolean normal = "normal".equals(status);
            button.setSelected(normal);
            button.setTextColor(activity.getResources()
                    .getColor(normal ? R.color.white : R.color.white1));
            button.setBackground(activity.getResources()
                    .getDrawable(normal ? R.drawable.button_maincolor_bg_radius20
                    : R.drawable.button_maincolor_unavailable_bg_radius20));
        }
    }

    /**
     * Same rules as the primary style, but with main-theme text on a white background, and the 10%
     * theme colour with an unavailable white background for non-normal states.
     */
    void setSecondaryButtonStyle(TextView button, String status) {
        if (status != null && !status.isEmpty()) {
            boolean normal = "normal".equals(status);
            button.setSelected(normal);
            button.setTextColor(activity.getResources()
                    .getColor(normal ? R.color.color_main_theme : R.color.color_main_theme_10));
            button.setBackground(activity.getResources()
                    .getDrawable(normal ? R.drawable.button_white_bg_radius20
                    : R.drawable.button_white_unavailable_bg_radius20));
        }
    }

    // ========== ViewHolder 定义 ==========

    static class CommonViewHolder extends MessageViewHolder {
        /**
         * Looks up the bottom-bar views shared by the text, image and PDF holders.
         * hideBottomLayout relies on bottomLayout being found in each of those layouts.
         */
        LinearLayout commentLayout;
        LinearLayout bottomLayout;
        LinearLayout zanLayout;
        ImageView    zanIcon;
        ImageView    moreEmojiIcon;
        TextView     zanNumText;
        ZFlowLayout  voteFlowLayout;
        RelativeLayout openLayout;
        RelativeLayout flowLayout;

        public CommonViewHolder(View itemView) {
            super(itemView);

            commentLayout  = itemView.findViewById(R.id.ll_comment);
            zanLayout      = itemView.findViewById(R.id.ll_zan);
            zanIcon        = itemView.findViewById(R.id.iv_zan_status);
            zanNumText     = itemView.findViewById(R.id.tv_zan_num);
            moreEmojiIcon  = itemView.findViewById(R.id.iv_more_emoji);
            voteFlowLayout = itemView.findViewById(R.id.vote_flowlayout);
            openLayout     = itemView.findViewById(R.id.rl_open);
            flowLayout     = itemView.findViewById(R.id.rl_flow_layout);
            bottomLayout   = itemView.findViewById(R.id.chat_bottom_layout);
        }
    }

    /**
     * Holds all three button arrangements: one button, two stacked and two side by side. The
     * button bind methods switch between them by visibility.
     */
    static class ButtonsViewHolder extends MessageViewHolder {
        TextView     horOneButton;
        TextView     horTwoButton;
        TextView     verOneButton;
        TextView     verTwoButton;
        TextView     oneButton;
        LinearLayout oneButtonLayout;
        LinearLayout verTwoButtonLayout;
        LinearLayout horTwoButtonLayout;

        public ButtonsViewHolder(View itemView) {
            super(itemView);
            horOneButton         = itemView.findViewById(R.id.tv_hor_one_btn);
            horTwoButton         = itemView.findViewById(R.id.tv_hor_two_btn);
            verOneButton         = itemView.findViewById(R.id.tv_ver_one_btn);
            verTwoButton         = itemView.findViewById(R.id.tv_ver_two_btn);
            oneButton            = itemView.findViewById(R.id.tv_one_btn);
            oneButtonLayout      = itemView.findViewById(R.id.ll_one_btn);
            verTwoButtonLayout   = itemView.findViewById(R.id.ll_vertical_two_btn);
            horTwoButtonLayout   = itemView.findViewById(R.id.ll_horizontal_two_btn);
        }
    }

    /**
     * Used for the fallback layouts. It keeps the root's original layout params so bindUnknown can
     * undo a collapse.
     */
    static class UnknownViewHolder extends MessageViewHolder {
        TextView       contentText;
        RelativeLayout rootLayout;
        ViewGroup.LayoutParams rootParams;

        public UnknownViewHolder(View convertView) {
            super(convertView);
            contentText = convertView.findViewById(R.id.tv_content);
            rootLayout  = convertView.findViewById(R.id.root_relative);
            // Captured once at construction, before any bind can replace the root's params with
            // 0×0 ones.
            rootParams  = rootLayout.getLayoutParams();
        }
    }

    /**
     * The content frame is the anchor view passed to onImageClick by every handler in
     * bindTextMessage.
     */
    static class TextViewHolder extends CommonViewHolder {
        TextView     contentText;
        FrameLayout  contentFrame;
        ImageView    contentBackground;

        public TextViewHolder(View itemView) {
            super(itemView);
            contentText       = itemView.findViewById(R.id.tv_content);
            contentFrame      = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * The grid cells themselves are not stored here. bindImageGridItems finds them by walking
     * llContent on each bind.
     */
    static class ImageGridViewHolder extends CommonViewHolder {
        TextView     contentText;
        LinearLayout llContent;
        FrameLayout  contentFrame;
        ImageView    contentBackground;

        public ImageGridViewHolder(View convertView) {
            super(convertView);
            contentText       = convertView.findViewById(R.id.tv_content);
            llContent         = convertView.findViewById(R.id.ll_content);
            contentFrame      = convertView.findViewById(R.id.content_linear);
            contentBackground = convertView.findViewById(R.id.content_background);
        }
    }

    /**
     * Both sides of the video and kind-16 rows use this holder, and both inflate layouts with the
     * same view ids.
     */
    static class VideoViewHolder extends MessageViewHolder {
        FrameLayout contentLayout16;
        ImageView   videoImage;
        ImageView   videoBgImage;
        TextView    videoNameText;
        ImageView   contentBackground;

        public VideoViewHolder(View weilaiPauseLayout) {
            super(weilaiPauseLayout);
            contentLayout16   = weilaiPauseLayout.findViewById(R.id.content_linear);
            videoImage        = weilaiPauseLayout.findViewById(R.id.iv_video);
            videoBgImage      = weilaiPauseLayout.findViewById(R.id.iv_video_bg);
            videoNameText     = weilaiPauseLayout.findViewById(R.id.tv_videoName);
            contentBackground = weilaiPauseLayout.findViewById(R.id.content_background);
        }
    }

    /**
     * Used for PDF rows without a caption. contentLayout11 is the bubble frame that long presses
     * report as the anchor.
     */
    static class PdfViewHolder extends CommonViewHolder {
        TextView       pdfTitleText;
        TextView       pdfSizeText;
        FrameLayout    contentLayout11;
        ImageView      contentBackground;
        ConstraintLayout pdfContentLayout;

        public PdfViewHolder(View itemView) {
            super(itemView);
            pdfTitleText      = itemView.findViewById(R.id.tv_pdf_title);
            pdfSizeText       = itemView.findViewById(R.id.pdf_size);
            contentLayout11   = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            pdfContentLayout  = itemView.findViewById(R.id.pdf_content);
        }
    }

    /**
     * Adds a caption text view to the PDF fields. contentLayout12 is the bubble frame used as the
     * anchor for every long press here.
     */
    static class PdfTextViewHolder extends CommonViewHolder {
        TextView       pdfTitleText;
        TextView       pdfSizeText;
        FrameLayout    contentLayout12;
        ImageView      contentBackground;
        TextView       contentText;
        ConstraintLayout pdfContentLayout;

        public PdfTextViewHolder(View itemView) {
            super(itemView);
            pdfTitleText      = itemView.findViewById(R.id.tv_pdf_title);
            pdfSizeText       = itemView.findViewById(R.id.pdf_size);
            contentLayout12   = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            contentText       = itemView.findViewById(R.id.tv_content);
            pdfContentLayout  = itemView.findViewById(R.id.pdf_content);
        }
    }

    /**
     * Used for article rows. contentLayout15 takes both the tap and the long-press handlers.
     */
    static class ArticleViewHolder extends MessageViewHolder {
        FrameLayout contentLayout15;
        ImageView   articleImage;
        TextView    articleText;
        ImageView   contentBackground;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            contentLayout15   = itemView.findViewById(R.id.content_linear);
            articleImage      = itemView.findViewById(R.id.iv_article);
            articleText       = itemView.findViewById(R.id.tv_article);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * The single image view is a TopCropImageView. longImageTag is handed to loadSingleImage along
     * with the frame.
     */
    static class SingleImageViewHolder extends CommonViewHolder {
        TextView         contentText;
        LinearLayout     llContent;
        FrameLayout      contentFrame;
        ImageView        contentBackground;
        TextView         longImageTag;
        TopCropImageView imageContent;

        public SingleImageViewHolder(View itemView) {
            super(itemView);
            contentText       = itemView.findViewById(R.id.tv_content);
            llContent         = itemView.findViewById(R.id.ll_content);
            contentFrame      = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            longImageTag      = itemView.findViewById(R.id.tvLongImageTag);
            imageContent      = itemView.findViewById(R.id.iv_content);
        }
    }

    /**
     * Extends ButtonsViewHolder, so picture cards use the same button layouts as text cards.
     * textLayout is measured to size voteImage.
     */
    static class VotePictureViewHolder extends ButtonsViewHolder {
        TextView     titleText;
        FrameLayout  contentLayout13;
        ImageView    contentBackground;
        ImageView    voteImage;
        LinearLayout textLayout;

        public VotePictureViewHolder(View itemView) {
            super(itemView);
            titleText         = itemView.findViewById(R.id.title_tv);
            contentLayout13   = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            voteImage         = itemView.findViewById(R.id.img_vote);
            textLayout        = itemView.findViewById(R.id.ll_text);
        }
    }

    /**
     * Holds the nested choice list plus the overlay and the expand label used when a card is
     * collapsed.
     */
    static class VoteTextViewHolder extends ButtonsViewHolder {
        TextView      contentText;
        FrameLayout   contentLayout14;
        ImageView     contentBackground;
        RecyclerView  voteRecycler;
        View          bgView;
        TextView      expandedText;

        public VoteTextViewHolder(View itemView) {
            super(itemView);
            contentText       = itemView.findViewById(R.id.tv_content);
            contentLayout14   = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            voteRecycler      = itemView.findViewById(R.id.recycle_vote);
            bgView            = itemView.findViewById(R.id.view_bg);
            expandedText      = itemView.findViewById(R.id.tv_expanded);
        }
    }

    /**
     * Extends RecyclerView.ViewHolder directly instead of MessageViewHolder. The unread row
     * carries only a title and none of the avatar or bubble views.
     */
    static class UnreadViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public UnreadViewHolder(View itemView) {
            super(itemView);
            // The title id comes from an R class in a different package, so the unread layout must
            // contain a view with that id.
            titleText = itemView.findViewById(com.vhall.lss.R.id.title);
        }
    }
}
