/*
 * Binds topic-circle chat messages to RecyclerView rows. getItemViewType returns a code for each
 * message; onCreateViewHolder uses that code to inflate a layout and holder, and onBindViewHolder
 * sends the holder to a matching bind method that fills text, media, vote cards, PDF or article
 * cards, or a star rating. The message list is the inherited messages field. replaceMessages,
 * setMessages, addMessage2 and appendNewMessages each change that list and then notify the
 * adapter. Taps and long presses go to the inherited listener together with the message and an
 * anchor view. Only vote expansion and star choices are written back, onto the CardInfo or the
 * MessageBean, so they survive a rebind. The two vote holders share button layout and click logic
 * through ButtonsViewHolder and its show and hide helpers.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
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
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LinkMovementClickMethod;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.TopCropImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区聊天Adapter
 */
public class TopicCircleChatAdapter extends TopicCircleAdapter {
    /**
     * View-type codes that getItemViewType must return for onCreateViewHolder and onBindViewHolder
     * to pick the matching case. All codes in this class are distinct, and any code not listed
     * here falls to the left unknown-text row in both switches.
     */
    protected static final int ITEM_VIEW_TYPE_VOTE_PICTURE_RIGHT = 163;
    protected static final int ITEM_VIEW_TYPE_VOTE_TEXT_RIGHT = 164;
    protected static final int ITEM_VIEW_TYPE_VOTE_PICTURE_LEFT = 165;
    protected static final int ITEM_VIEW_TYPE_VOTE_TEXT_LEFT = 166;
    protected static final int ITEM_VIEW_TYPE_UNREAD = 162;
    protected static final int ITEM_VIEW_TYPE_UNKNOWN_RIGHT = 160;
    protected static final int ITEM_VIEW_TYPE_TEXT_IMAGE_ONE_LEFT = 51;
    protected static final int ITEM_VIEW_TYPE_TEXT_IMAGE_ONE_RIGHT = 151;
    protected static final int ITEM_VIEW_TYPE_ARTICLE_LEFT = 59;
    protected static final int ITEM_VIEW_TYPE_ARTICLE_RIGHT = 158;
    protected static final int ITEM_VIEW_TYPE_TEXT_PDF_LEFT = 60;
    protected static final int ITEM_VIEW_TYPE_TEXT_PDF_RIGHT = 159;
    protected static final int ITEM_VIEW_TYPE_PDF_LEFT = 58;
    protected static final int ITEM_VIEW_TYPE_PDF_RIGHT = 157;
    /**
     * Codes for messages drawn on the right side; each has a left counterpart declared below.
     */
    private static final int ITEM_VIEW_TYPE_RIGHT_TEXT = 11;
    private static final int ITEM_VIEW_TYPE_RIGHT_IMAGE = 12;
    private static final int ITEM_VIEW_TYPE_RIGHT_LONG_IMAGE = 13;
    private static final int ITEM_VIEW_TYPE_RIGHT_IMAGE_AND_TEXT = 14;

    /**
     * Code for the service rating card, which has only a left layout.
     */
    private static final int ITEM_VIEW_TYPE_EVALUATE = 57;

    /**
     * Left-side counterparts of the right text and image codes above.
     */
    private static final int ITEM_VIEW_TYPE_LEFT_TEXT = 1;
    private static final int ITEM_VIEW_TYPE_LEFT_IMAGE = 2;
    private static final int ITEM_VIEW_TYPE_LEFT_LONG_IMAGE = 3;
    private static final int ITEM_VIEW_TYPE_LEFT_IMAGE_AND_TEXT = 4;

    /**
     * Video codes; they share VideoViewHolder with the long-image and image-and-text codes.
     */
    private static final int ITEM_VIEW_TYPE_RIGHT_VIDEO = 161;
    private static final int ITEM_VIEW_TYPE_LEFT_VIDEO = 62;

    /**
     * 构造方法
     * @param activity activity
     * @param sourceName 来源
     */
    public TopicCircleChatAdapter(Activity activity, String sourceName) {
        // All state, including messages, inflater, listener, textHelper and activity, lives in the
        // parent adapter that receives these arguments.
        super(activity, sourceName);
    }


    /**
     * 全量更新消息列表
     * @param newMessages
     */
    public void replaceMessages(List<MessageBean> newMessages) {
        // A null list is ignored, so the current rows stay on screen unchanged.
        if (newMessages == null) {
            return;
        }

        // A null current list counts as size 0. DiffUtil then never asks for an old position, so
        // the callbacks below never touch the null list.
        final int oldSize = messages == null ? 0 : messages.size();
        final int newSize = newMessages.size();


        //记录原有最后一条消息的id
        int oldLastId = oldSize > 0 ? messages.get(oldSize - 1).getId() : -1;
        //拿到加入新消息后列表的最后一条消息id
        int newLastId = newSize > 0 ? newMessages.get(newSize - 1).getId() : -1;
        //对最后一条消息作判断，判断是是否有新消息添加
        boolean lastItemChanged = oldLastId != newLastId;

        // calculateDiff runs the callbacks synchronously, and they read the field messages as the
        // old list. The field must therefore be reassigned only after this call; reassigning first
        // would diff the new list against itself.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldSize;
            }

            @Override
            public int getNewListSize() {
                return newSize;
            }

            // Ids decide row identity. A message with the same id at a different index is reported
            // as a move or an update, not a remove plus an insert.
            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // 比较唯一标识,比如id
                return messages.get(oldItemPosition).getId()
                        == newMessages.get(newItemPosition).getId();
            }

            // Only pairs whose equals call returns false are dispatched as changes and rebound.
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // 比较内容是否一致
                return messages.get(oldItemPosition).equals(newMessages.get(newItemPosition));
            }
        });

        // 更新原列表
        this.messages = newMessages;
        //最尾部有新消息时更新原来的最后一个Item
        diffResult.dispatchUpdatesTo(this);
        // Rebinds the row that used to be last, whose look may depend on being last. For example,
        // old ids [1,2,3] and new ids [1,2,3,4] give oldLastId 3 and newLastId 4, and the loop
        // finds id 3 at index 2 and calls notifyItemChanged(2). A one-item list has no older row
        // to refresh. An empty old list gives oldLastId -1, which the loop would only match on an
        // id of -1.
        if (lastItemChanged && newSize > 1) {
            for (int i = 0; i < newSize; i++) {
                if (oldLastId == newMessages.get(i).getId()) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Swaps in the list without a diff; notifyDataSetChanged rebinds every visible row with no
     * item animations.
     */
    @Override
    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }


    /**
     * 追加新消息到列表
     * @param message
     */
    public void addMessage2(MessageBean message) {
        // A message that containsMessage already finds is dropped, so a repeated delivery adds no
        // second row.
        if (containsMessage(message)) {
            return;
        }
        // The message is wrapped in a one-element list and appended, and the new row is announced
        // at the last index. For example, 10 messages become 11 and index 10 is inserted.
        List<MessageBean> newMessages = new ArrayList<>();
        newMessages.add(message);
        messages.addAll(newMessages);
        if (newMessages.size() > 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(messages.size() - 1);
        }
    }

    /**
     * 批量插入消息到列表头部
     * @param newMessages 更新消息
     */
    @Override
    public void appendNewMessages(List<MessageBean> newMessages) {
        // Older messages go in at the head, and notifyItemRangeInserted(0, n) shifts existing rows
        // down by n. For example, adding 3 moves the old index 0 to index 3. The list passed in
        // must not be null.
        messages.addAll(0, newMessages);
        notifyItemRangeInserted(0, newMessages.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the layout and holder type for each view-type code. The holder types chosen here
        // must match the instanceof checks in onBindViewHolder, or those rows are never filled.
        switch (viewType) {
            case ITEM_VIEW_TYPE_LEFT_TEXT:
                View viewLeftText = inflater.inflate(R.layout.item_new_chat_left_text, parent, false);
                return new LeftTextViewHolder(viewLeftText);
            case ITEM_VIEW_TYPE_RIGHT_TEXT:
                View viewRightText = inflater.inflate(R.layout.item_new_chat_right_text, parent, false);
                return new RightTextViewHolder(viewRightText);
            // Video and long-image rows share the video layout and holder; bindVideoHolder fills
            // both.
            case ITEM_VIEW_TYPE_LEFT_VIDEO:
            case ITEM_VIEW_TYPE_LEFT_LONG_IMAGE:
                View viewLeftVideo = inflater.inflate(R.layout.item_new_chat_left_video, parent, false);
                return new VideoViewHolder(viewLeftVideo);
            case ITEM_VIEW_TYPE_RIGHT_VIDEO:
            case ITEM_VIEW_TYPE_RIGHT_LONG_IMAGE:
                View viewRightVideo = inflater.inflate(R.layout.item_new_chat_right_video, parent, false);
                return new VideoViewHolder(viewRightVideo);
            case ITEM_VIEW_TYPE_LEFT_IMAGE:
                return new ImageViewHolder(inflater.inflate(R.layout.item_new_chat_left_image, parent, false));
            case ITEM_VIEW_TYPE_RIGHT_IMAGE:
                return new ImageViewHolder(inflater.inflate(R.layout.item_new_chat_right_image, parent, false));
            // Image-and-text rows also reuse the video layouts and VideoViewHolder.
            case ITEM_VIEW_TYPE_LEFT_IMAGE_AND_TEXT:
                return new VideoViewHolder(inflater.inflate(R.layout.item_new_chat_left_video, parent, false));
            case ITEM_VIEW_TYPE_RIGHT_IMAGE_AND_TEXT:
                return new VideoViewHolder(inflater.inflate(R.layout.item_new_chat_right_video, parent, false));
            // Left and right vote cards share one holder type and differ only in the inflated
            // layout, which is chosen from viewType.
            case ITEM_VIEW_TYPE_VOTE_TEXT_LEFT:
            case ITEM_VIEW_TYPE_VOTE_TEXT_RIGHT:
                return new VoteTextViewHolder(inflater.inflate(viewType == ITEM_VIEW_TYPE_VOTE_TEXT_RIGHT ? R.layout.item_new_chat_right_vote_text : R.layout.item_new_chat_left_vote_text, parent, false));
            case ITEM_VIEW_TYPE_VOTE_PICTURE_LEFT:
            case ITEM_VIEW_TYPE_VOTE_PICTURE_RIGHT:
                return new VotePictureViewHolder(inflater.inflate(viewType == ITEM_VIEW_TYPE_VOTE_PICTURE_RIGHT ? R.layout.item_new_chat_right_vote_picture : R.layout.item_new_chat_left_vote_picture, parent, false));
            // Separator row for unread messages, bound by bindUnreadHolder.
            case ITEM_VIEW_TYPE_UNREAD:
                return new UnreadViewHolder(inflater.inflate(R.layout.item_chat_unread, parent, false));
            case ITEM_VIEW_TYPE_UNKNOWN_RIGHT://未知消息的View
                View viewRightTextUnknown = inflater.inflate(R.layout.item_new_chat_right_text_unknown, parent, false);
                return new UnknownTextViewHolder(viewRightTextUnknown);
            case ITEM_VIEW_TYPE_TEXT_IMAGE_ONE_LEFT://文字+一张图片
                View viewTextImageOneLeft = inflater.inflate(R.layout.item_new_chat_left_text_image_one, parent, false);
                return new TextImageViewHolder(viewTextImageOneLeft);
            case ITEM_VIEW_TYPE_TEXT_IMAGE_ONE_RIGHT://文字+一张图片
                View viewTextImageOneRight = inflater.inflate(R.layout.item_new_chat_right_text_image_one, parent, false);
                return new TextImageViewHolder(viewTextImageOneRight);
            case ITEM_VIEW_TYPE_PDF_LEFT://单个PDF
                View viewPdfLeft = inflater.inflate(R.layout.item_new_chat_left_pdf, parent, false);
                return new PdfViewHolder(viewPdfLeft);
            case ITEM_VIEW_TYPE_PDF_RIGHT://单个PDF
                View viewPdfRight = inflater.inflate(R.layout.item_new_chat_right_pdf, parent, false);
                return new PdfViewHolder(viewPdfRight);
            case ITEM_VIEW_TYPE_ARTICLE_LEFT://单个文章
                View viewArticleLeft = inflater.inflate(R.layout.item_new_chat_left_article, parent, false);
                return new ArticleViewHolder(viewArticleLeft);
            case ITEM_VIEW_TYPE_ARTICLE_RIGHT://单个文章
                View viewArticleRight = inflater.inflate(R.layout.item_new_chat_right_article, parent, false);
                return new ArticleViewHolder(viewArticleRight);
            case ITEM_VIEW_TYPE_TEXT_PDF_LEFT://文字+PDF
                View viewTextPdfLeft = inflater.inflate(R.layout.item_new_chat_left_text_pdf, parent, false);
                return new TextPdfViewHolder(viewTextPdfLeft);
            case ITEM_VIEW_TYPE_TEXT_PDF_RIGHT://文字+PDF
                View viewTextPdfRight = inflater.inflate(R.layout.item_new_chat_right_text_pdf, parent, false);
                return new TextPdfViewHolder(viewTextPdfRight);
            case ITEM_VIEW_TYPE_EVALUATE://评价
                View viewEvaluate = inflater.inflate(R.layout.item_new_chat_left_evaluate, parent, false);
                return new EvaluateViewHolder(viewEvaluate);
            // Any code without a case, including unexpected ones, gets the left unknown-text
            // layout. The default branch of onBindViewHolder binds it the same way.
            default:
                View viewLeftTextUnknownDefaultView = inflater.inflate(R.layout.item_new_chat_left_text_unknown, parent, false);
                return new UnknownTextViewHolder(viewLeftTextUnknownDefaultView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent binds first, and the type-specific binding below runs afterwards on the same
        // holder.
        super.onBindViewHolder(holder, position);
        MessageBean bean = messages.get(position);
        // The type is read again from getItemViewType so binding follows the same mapping that
        // onCreateViewHolder used.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_VIEW_TYPE_RIGHT_TEXT:
                // Every case checks the holder class before the cast. A holder that does not match
                // its type is left unbound rather than throwing ClassCastException.
                if (holder instanceof RightTextViewHolder) {
                    bindRightTextHolder((RightTextViewHolder) holder, bean, position);
                }
                break;
            case ITEM_VIEW_TYPE_LEFT_TEXT:
                if (holder instanceof LeftTextViewHolder) {
                    bindLeftTextHolder((LeftTextViewHolder) holder, bean, position);
                }
                break;
            case ITEM_VIEW_TYPE_LEFT_IMAGE:
            case ITEM_VIEW_TYPE_RIGHT_IMAGE:
                if (holder instanceof ImageViewHolder) {
                    bindImageHolder((ImageViewHolder) holder, bean, position);
                }
                break;
            case ITEM_VIEW_TYPE_LEFT_VIDEO:
            case ITEM_VIEW_TYPE_RIGHT_VIDEO:
            case ITEM_VIEW_TYPE_LEFT_LONG_IMAGE:
            case ITEM_VIEW_TYPE_RIGHT_LONG_IMAGE:
            case ITEM_VIEW_TYPE_LEFT_IMAGE_AND_TEXT:
            case ITEM_VIEW_TYPE_RIGHT_IMAGE_AND_TEXT:
                if (holder instanceof VideoViewHolder) {
                    bindVideoHolder((VideoViewHolder) holder, bean, position);
                }
                break;
            case ITEM_VIEW_TYPE_VOTE_PICTURE_LEFT:
            case ITEM_VIEW_TYPE_VOTE_PICTURE_RIGHT:
                if (holder instanceof VotePictureViewHolder) {
                    bindVotePictureHolder((VotePictureViewHolder) holder, bean);
                }
                break;
            case ITEM_VIEW_TYPE_VOTE_TEXT_LEFT:
            case ITEM_VIEW_TYPE_VOTE_TEXT_RIGHT:
                if (holder instanceof VoteTextViewHolder) {
                    bindVoteTextHolder((VoteTextViewHolder) holder, bean);
                }
                break;
            case ITEM_VIEW_TYPE_UNREAD:
                if (holder instanceof UnreadViewHolder) {
                    bindUnreadHolder((UnreadViewHolder) holder, bean);
                }
                break;
            case ITEM_VIEW_TYPE_EVALUATE:
                if (holder instanceof EvaluateViewHolder) {
                    bindEvaluateHolder((EvaluateViewHolder) holder, bean, position);
                }
                break;
            case ITEM_VIEW_TYPE_TEXT_IMAGE_ONE_LEFT://文字+一张图片
            case ITEM_VIEW_TYPE_TEXT_IMAGE_ONE_RIGHT://文字+一张图片
                if (holder instanceof TextImageViewHolder) {
                    bindTextImageHolder((TextImageViewHolder) holder, bean, position);
                }
                break;
            case ITEM_VIEW_TYPE_PDF_LEFT://单个PDF
            case ITEM_VIEW_TYPE_PDF_RIGHT://单个PDF
                if (holder instanceof PdfViewHolder) {
                    bindPdfHolder((PdfViewHolder) holder, bean);
                }
                break;
            case ITEM_VIEW_TYPE_ARTICLE_LEFT://单个文章
            case ITEM_VIEW_TYPE_ARTICLE_RIGHT://单个文章
                if (holder instanceof ArticleViewHolder) {
                    bindArticleHolder((ArticleViewHolder) holder, bean);
                }
                break;
            case ITEM_VIEW_TYPE_TEXT_PDF_LEFT://文字+PDF
            case ITEM_VIEW_TYPE_TEXT_PDF_RIGHT://文字+PDF
                if (holder instanceof TextPdfViewHolder) {
                    bindTextPdfHolder((TextPdfViewHolder) holder, bean);
                }
                break;
            // Unknown codes are bound only when the holder is an UnknownTextViewHolder, which the
            // default branch of onCreateViewHolder always creates.
            default:
                if (holder instanceof UnknownTextViewHolder) {
                    bindUnknownTextHolder((UnknownTextViewHolder) holder, bean);
                }
                break;
        }

        // Runs after every bind branch, so each row's top and bottom padding is R.dimen.dp_8
        // whatever its layout set. Left and right padding are kept as they are.
        int margin = (int) (holder.itemView.getContext().getResources().getDimension(R.dimen.dp_8));
        int top = (int) (holder.itemView.getContext().getResources().getDimension(R.dimen.dp_8));
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), top, holder.itemView.getPaddingRight(), margin);

    }


    void bindVoteTextHolder(VoteTextViewHolder holder, MessageBean bean) {
        // Cards without CardInfo are skipped entirely, so a recycled holder keeps its previous
        // content.
        if (bean == null || bean.getCardInfo() == null) {
            return;
        }
        // The avatar is bound before the card checks below, so it is shown even when the card
        // turns out to be empty.
        bindAvatar(bean, holder);

        CardInfo cardInfo = bean.getCardInfo();
        // After this point, getCardShowType, getChoiceType and getTitle are read with equals and
        // isEmpty calls, so the card must carry non-null show and choice types.
        if (CollectionUtils.isEmpty(cardInfo)) {
            return;
        }
        List<Btn> btns = cardInfo.getBtns();
        int textColor, background, magicColor;
        // A show type of "ash" selects the assist colours; any other value selects the default
        // palette. Both the title label and the vote list read these colours.
        if (cardInfo.getCardShowType().equals("ash")) {
            background = activity.getResources().getColor(R.color.color_assist_bg);
            textColor = activity.getResources().getColor(R.color.color_assist_text);
            magicColor = activity.getResources().getColor(R.color.color_assist);
        } else {
            background = activity.getResources().getColor(R.color.color_f8f4f2);
            textColor = activity.getResources().getColor(R.color.color_AE765A);
            magicColor = activity.getResources().getColor(R.color.color_title_text);
        }
        // The multi-choice or single-choice label is drawn by setHighlightedText as a highlighted
        // tag in front of the title, using the colours chosen above.
        String choicePolishing = cardInfo.getChoiceType().equals("multiple") ? "多选" : "单选";
        if (cardInfo.getTitle() == null || cardInfo.getTitle().isEmpty()) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setTextColor(magicColor);
            textHelper.setHighlightedText(holder.contentText, choicePolishing, cardInfo.getTitle(), 13, textColor, background, 1.0f, 3);
        }

        // The vote list is enabled only when at least one button has status "normal". For example,
        // buttons with statuses ["disabled","normal"] enable it, and an empty button list leaves
        // it disabled.
        boolean boolean_evaluate_imageview = false;

        if (!CollectionUtils.isEmpty(btns)) {
            for (int i = 0; i < btns.size(); i++) {
                if ("normal".equals(btns.get(i).getBtnStatus())) {
                    boolean_evaluate_imageview = true;
                }
            }
        }

        // A fresh layout manager and VoteListAdapter are created on every bind, so the vote list
        // holds no state from the row this holder showed before.
        holder.voteRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        VoteListAdapter voteRecycler = new VoteListAdapter(activity, cardInfo.getChoiceType(), cardInfo.getChoiceNumType(), cardInfo.getCardShowType());
        holder.voteRecycler.setAdapter(voteRecycler);
        holder.voteRecycler.setNestedScrollingEnabled(false);
        voteRecycler.setChooseInfos(cardInfo.getChooseInfos());
        // The expanded flag is kept on the CardInfo, not in the holder, so it survives scrolling
        // and rebinding.
        voteRecycler.setExpanded(cardInfo.isExpanded());
        voteRecycler.setEnabled(boolean_evaluate_imageview);
        voteRecycler.setOnVoteSelectListener(new VoteListAdapter.VoteSelectListener() {
            @Override
            public void onVoteSelect(ChooseInfo pos) {

            }
        });

        // Both long-press targets report contentLayout4 as the anchor, together with
        // contentBackground.
        holder.contentLayout4.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, v, holder.contentBackground);
            }
            return true;
        });

        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, holder.contentLayout4, holder.contentBackground);
            }
            return true;
        });

        // With more than 4 choices and the card collapsed, the expand control and overlay are
        // shown and the action buttons are hidden. For example, 5 choices collapsed show the
        // expand control; 4 choices, or 5 expanded, show the buttons.
        if (!CollectionUtils.isEmpty(cardInfo.getChooseInfos()) && cardInfo.getChooseInfos().size() > 4 && !cardInfo.isExpanded()) {
            holder.expandedText.setVisibility(View.VISIBLE);
            holder.backgroundView.setVisibility(View.VISIBLE);
            hideButtons(holder);
            holder.expandedText.setOnClickListener(v -> {
                // Flips the flag on the CardInfo and asks for a rebind of this row. The rebind
                // then runs the else branch, which hides the expand control and shows the buttons.
                cardInfo.setExpanded(!cardInfo.isExpanded());
                voteRecycler.setExpanded(cardInfo.isExpanded());
                notifyItemChanged(holder.getBindingAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            holder.expandedText.setVisibility(View.GONE);
            holder.backgroundView.setVisibility(View.GONE);

            // With no buttons, the vote list is also disabled, overriding the value set from the
            // button statuses.
            if (CollectionUtils.isEmpty(btns)) {
                hideButtons(holder);
                voteRecycler.setEnabled(false);
            } else if (btns.size() == 1) {
                // The choice list returned by getChooseInfos at bind time is captured, and its
                // isClick flags are read when the button is tapped.
                showSingleButton(holder, btns.get(0), cardInfo);
                bindButtonClick(bean, holder.oneBtn, btns, 0, voteRecycler.getChooseInfos());
            } else if (btns.size() >= 2) {
                // showTwoButtons receives the vote adapter so both buttons read the same choice
                // list on tap.
                showTwoButtons(bean, voteRecycler, holder, btns, cardInfo);
            }
        }
    }


    /**
     * Binds a picture vote card. Tapping the title, the image or the card opens it through
     * onCardClick. Long-pressing any of them reports contentLayout3 as the anchor.
     */
    void bindVotePictureHolder(VotePictureViewHolder holder, MessageBean bean) {
        if (bean == null || bean.getCardInfo() == null) return;
        bindAvatar(bean, holder);
        CardInfo cardInfo = bean.getCardInfo();
        if (CollectionUtils.isEmpty(cardInfo)) {
            return;
        }
        if (cardInfo.getTitle() == null || cardInfo.getTitle().isEmpty()) {
            holder.titleText.setVisibility(View.GONE);
        } else {
            // The callback passed to setTextWithLinksAndAt reports contentLayout3 as the anchor,
            // the same as a long press on the card.
            textHelper.setTextWithLinksAndAt(holder.titleText, cardInfo.getTitle(), bean.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(bean, holder.contentLayout3, holder.contentBackground);
                    }
                }});
            holder.titleText.setVisibility(View.VISIBLE);
            // A mask of 0 keeps the TextView from linkifying the text again, which would replace
            // the spans set above.
            holder.titleText.setAutoLinkMask(0);
        }

        // Posted so that it runs after layout, when textLayout has a measured width. Read during
        // bind, the width could still be 0.
        holder.textLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = holder.textLayout.getMeasuredWidth();
                // The image height comes from the text area width minus 37 dp, divided by 2.823.
                // For example, a width of 300 px with dp2px(37.0f) returning 111 gives (300 - 111)
                // / 2.823 = 66.9, truncated to 66 px.
                int titleH = (int) ((width - DensityUtils.dp2px(37.0f)) / 2.823);
                ViewGroup.LayoutParams layoutParams = holder.voteImage.getLayoutParams();
                layoutParams.height = titleH;
                holder.voteImage.setLayoutParams(layoutParams);
                holder.voteImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //图片
                if (!CollectionUtils.isEmpty(cardInfo.getImageUrl())) {
                    // Glide loads the picture only when a URL is present; otherwise the view keeps
                    // whatever image it already had.
                    GlideUtils.loadChatImageView(activity, cardInfo.getImageUrl(), holder.voteImage, R.mipmap.img_vote_deflaut);
                }
            }
        });

        // Title, image and card all open the card through onCardClick, and each tap is passed to
        // SensorsDataAutoTrackHelper for click tracking.
        holder.titleText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClick(bean, cardInfo);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.voteImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClick(bean, cardInfo);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.contentLayout3.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClick(bean, cardInfo);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.contentLayout3.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, v, holder.contentBackground);
            }
            return true;
        });

        holder.titleText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, holder.contentLayout3, holder.contentBackground);
            }
            return true;
        });

        holder.voteImage.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, holder.contentLayout3, holder.contentBackground);
            }
            return true;
        });

        // The button rules match the text vote card, except that no expand state applies and the
        // choice list is null.
        List<Btn> btns = cardInfo.getBtns();
        if (CollectionUtils.isEmpty(btns)) {
            hideButtons(holder);
        } else if (btns.size() == 1) {
            showSingleButton(holder, btns.get(0), cardInfo);
            // A null choice list means button taps always report an empty list of chosen ids for
            // picture votes.
            bindButtonClick(bean, holder.oneBtn, btns, 0, null);
        } else if (btns.size() >= 2) {
            showTwoButtons(bean, null, holder, btns, cardInfo);
        }
    }


    /**
     * Each vote card shows at most one of three button layouts; this hides all of them.
     */
    void hideButtons(ButtonsViewHolder holder) {
        holder.oneBtnLayout.setVisibility(View.GONE);
        holder.verTwoBtnLayout.setVisibility(View.GONE);
        holder.horTwoBtnLayout.setVisibility(View.GONE);
    }

    /**
     * A single button always uses the style from styleButtonWhite, which sets white text on the
     * main-colour background.
     */
    void showSingleButton(ButtonsViewHolder holder, Btn btn, CardInfo cardInfo) {
        holder.verTwoBtnLayout.setVisibility(View.GONE);
        holder.horTwoBtnLayout.setVisibility(View.GONE);
        holder.oneBtnLayout.setVisibility(View.VISIBLE);
        holder.oneBtn.setText(btn.getBtnTitle());
        styleButtonWhite(holder.oneBtn, btn.getBtnStatus());
    }

    /**
     * Only btns[0] and btns[1] are shown, and any further buttons are ignored. In both
     * orientations btns[0] gets the styleButtonWhite look and btns[1] the styleButtonMainTheme
     * look; only their placement differs.
     */
    void showTwoButtons(MessageBean bean, VoteListAdapter adapter, ButtonsViewHolder holder, List<Btn> btns, CardInfo cardInfo) {
        holder.oneBtnLayout.setVisibility(View.GONE);
        // Any orientation other than "horizontal" uses the vertical layout. A null orientation
        // would throw here.
        if (cardInfo.getBtnOrientation().equals("horizontal")) {
            holder.verTwoBtnLayout.setVisibility(View.GONE);
            holder.horTwoBtnLayout.setVisibility(View.VISIBLE);
            // In the horizontal layout the second button goes into the first slot and the first
            // button into the second slot.
            holder.horOneBtn.setText(btns.get(1).getBtnTitle());
            holder.horTwoBtn.setText(btns.get(0).getBtnTitle());
            styleButtonMainTheme(holder.horOneBtn, btns.get(1).getBtnStatus());
            styleButtonWhite(holder.horTwoBtn, btns.get(0).getBtnStatus());
            bindButtonClick(bean, holder.horOneBtn, btns, 1, adapter == null ? null : adapter.getChooseInfos());
            bindButtonClick(bean, holder.horTwoBtn, btns, 0, adapter == null ? null : adapter.getChooseInfos());
        } else {
            // The vertical layout keeps list order: btns[0] in the first slot and btns[1] in the
            // second.
            holder.verTwoBtnLayout.setVisibility(View.VISIBLE);
            holder.horTwoBtnLayout.setVisibility(View.GONE);
            holder.verOneBtn.setText(btns.get(0).getBtnTitle());
            holder.verTwoBtn.setText(btns.get(1).getBtnTitle());
            styleButtonWhite(holder.verOneBtn, btns.get(0).getBtnStatus());
            styleButtonMainTheme(holder.verTwoBtn, btns.get(1).getBtnStatus());
            bindButtonClick(bean, holder.verOneBtn, btns, 0, adapter == null ? null : adapter.getChooseInfos());
            bindButtonClick(bean, holder.verTwoBtn, btns, 1, adapter == null ? null : adapter.getChooseInfos());
        }
    }

    /**
     * Sets one button's tap to report the Btn at index, plus the ids of the choices that are
     * ticked at tap time.
     */
    void bindButtonClick(MessageBean bean, TextView btn, List<Btn> btns, int index, List<ChooseInfo> chooseInfosCopy) {
        // With no listener, or an index past the end of btns, no click listener is set, and the
        // view keeps whichever listener it had from a previous bind.
        if (listener == null || btns == null || btns.size() <= index) return;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Collects the ids of choices whose isClick is true when the tap happens. For
                    // example, choices A (ticked), B and C (ticked) give ["A","C"]; a null or
                    // empty list gives an empty list.
                    List<String> chooseId = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(chooseInfosCopy)) {
                        for (int i = 0; i < chooseInfosCopy.size(); i++) {
                            if (chooseInfosCopy.get(i).isClick()) {
                                chooseId.add(chooseInfosCopy.get(i).getId());
                            }
                        }
                    }
                    // listener is checked again at tap time because it can change between bind and
                    // tap.
                    listener.onButtonClick(bean, btns.get(index), chooseId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only status "normal" counts as enabled; any other non-empty status gets the unavailable text
     * colour and background.
     */
    void styleButtonWhite(TextView btn, String status) {
        // A null or empty status changes nothing, so the view keeps the selection, colour and
        // background it already had.
        if (status == null || status.isEmpty()) return;
        boolean enabled = "normal".equals(status);
        btn.setSelected(enabled);
        btn.setTextColor(activity.getResources().getColor(enabled ? R.color.white : R.color.white1));
        btn.setBackground(activity.getResources().getDrawable(enabled ? R.drawable.button_maincolor_bg_radius20 : R.drawable.button_maincolor_unavailable_bg_radius20));
    }

    /**
     * The counterpart of styleButtonWhite: main-theme text on a white background, dimmed when the
     * status is not "normal".
     */
    void styleButtonMainTheme(TextView btn, String status) {
        if (status == null || status.isEmpty()) return;
        boolean enabled = "normal".equals(status);
        btn.setSelected(enabled);
        btn.setTextColor(activity.getResources().getColor(enabled ? R.color.color_main_theme : R.color.color_main_theme_10));
        btn.setBackground(activity.getResources().getDrawable(enabled ? R.drawable.button_white_bg_radius20 : R.drawable.button_white_unavailable_bg_radius20));
    }

    /**
     * Empty content collapses the row to zero size instead of hiding it, so the list shows no gap
     * for it.
     */
    void bindUnknownTextHolder(UnknownTextViewHolder holder, MessageBean bean) {
        if (bean == null) return;
        if (StringUtils2.isEmpty(bean.getContent())) {
            // The layout params are replaced with a 0 x 0 RelativeLayout.LayoutParams, which takes
            // the row out of the layout.
            holder.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        } else {
            // The params saved in the holder constructor restore the original size after an
            // earlier collapse of this recycled holder.
            holder.rootLayout.setLayoutParams(holder.rootLayoutParams);
            holder.rootLayout.setVisibility(View.VISIBLE);
            bindAvatar(bean, holder);
            holder.contentText.setText(bean.getContent());
        }
    }

    private void bindRightTextHolder(RightTextViewHolder holder, final MessageBean bean, final int position) {
        if (bean == null) return;

        bindAvatar(bean, holder);
        // Link and mention text is coloured white here to match the white body text set just
        // below.
        textHelper.setTextWithLinksAndAt(holder.contentText, bean.getContent(), bean.getAtUserInfos(), activity.getResources().getColor(R.color.white), new CompletionCallback() {
            @Override
            public void onCompleted() {
                if (listener != null) {
                    listener.onImageClick(bean, holder.contentLayout7, holder.contentBackground);
                }
            }});
        holder.contentText.setTextColor(Color.parseColor("#ffffff"));
        holder.contentText.setVisibility(View.VISIBLE);
        // Auto-linking is turned off so the spans built by textHelper stay, and
        // LinkMovementClickMethod lets those spans receive taps.
        holder.contentText.setAutoLinkMask(0);
        holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());

        // The long press on the bubble and the long press on the text both report contentLayout7
        // as the anchor, so one menu position serves both.
        holder.contentLayout7.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, v, holder.contentBackground);
            }
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, holder.contentLayout7, holder.contentBackground);
            }
            return true;
        });
    }

    void bindLeftTextHolder(LeftTextViewHolder holder, final MessageBean bean, final int position) {
        if (bean == null) return;

        bindAvatar(bean, holder);
        // A colour of 0 is passed for the left bubble, unlike the white used for the right text
        // bubble.
        textHelper.setTextWithLinksAndAt(holder.contentText, bean.getContent(), bean.getAtUserInfos(), 0, new CompletionCallback() {
            @Override
            public void onCompleted() {
                if (listener != null) {
                    listener.onImageClick(bean, holder.contentLayout6, holder.contentBackground);
                }
            }});
        holder.contentText.setVisibility(View.VISIBLE);
        holder.contentText.setAutoLinkMask(0);
        holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());

        // Same long-press wiring as the right text bubble, anchored on contentLayout6.
        holder.contentLayout6.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, v, holder.contentBackground);
            }
            return true;
        });

        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, holder.contentLayout6, holder.contentBackground);
            }
            return true;
        });

    }

    void bindImageHolder(ImageViewHolder holder, final MessageBean bean, final int position) {
        if (bean == null)
            return;

        bindAvatar(bean, holder);

        // Returns before loading and before setting listeners when there are no medias, so a
        // recycled holder keeps its old image and handlers.
        if (StringUtils.isEmpty(bean.getMedias())) return;
        String imgUrl = "" + bean.getMedias().get(0).getMediaUrl();
        if (!imgUrl.startsWith("http")) {
            imgUrl = "http:" + imgUrl;
        }

        // Only the first media is shown; nameText and longImageTag are passed along for
        // loadPrivateWorkImage to fill.
        loadPrivateWorkImage(holder.contentImage, position, imgUrl, holder.nameText, holder.longImageTag);

        holder.contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A tap previews the whole medias list starting at index 0.
                    listener.onPreviewImages(bean.getMedias(), 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Image long presses pass null instead of a background view, unlike the other message
        // types.
        holder.contentImage.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, holder.contentLayout5, null);
            }
            return true;
        });
        holder.contentLayout5.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, v, null);
            }
            return true;
        });
    }

    /**
     * Used for the video, long image and image-and-text rows. The cover URL follows the same "http:" rule
     * as bindImageHolder, and a tap anywhere on the card goes to onMessageClick.
     */
    void bindVideoHolder(VideoViewHolder holder, final MessageBean bean, final int position) {
        if (bean == null) return;
        bindAvatar(bean, holder);

        // With no medias, the method returns before the cover, title and click handlers are set.
        if (StringUtils.isEmpty(bean.getMedias())) return;
        String imgUrl = "" + bean.getMedias().get(0).getMediaUrl();
        if (!imgUrl.startsWith("http")) {
            imgUrl = "http:" + imgUrl;
        }

        //加载视频封面及背景
        loadVideoCover(holder.videoImage, holder.videoBackground, position, imgUrl);
        holder.videoNameText.setText(bean.getTitle());

        // The whole card forwards taps to onContentClick with the tapped view.
        holder.contentLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClick(bean, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.contentLayout10.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, v, holder.contentBackground);
            }
            return true;
        });

    }

    /**
     * Draws five stars from either the user's current picks, while the rating is pending, or the
     * saved score, once rated. The picks are stored on the MessageBean so they survive rebinding.
     */
    void bindEvaluateHolder(EvaluateViewHolder holder, final MessageBean bean, final int position) {
        if (bean == null) return;

        bindAvatar(bean, holder);

        // Without an EvaluateVO, neither the text nor the stars are bound. Only the submit click
        // handler below is still set.
        if (bean.getEvaluateVO() != null) {
            int status = bean.getEvaluateVO().getStatus();//状态，0待评价，1已评价
            LogUtils.errorWithTag("ssssss", "sssss===" + bean.getPublishTimeDesc() + "    ++++++++" + status);
            // Status 0 shows the prompt and the submit control. Any other status is treated as
            // already rated.
            if (status == 0) {
                textHelper.setTextWithLinks(holder.contentText, "感谢您的支持，请对本次服务进行评价");
                holder.commitText.setText("提交评价");
                holder.commitText.setVisibility(View.VISIBLE);
                // The flags are checked from five down, and each level requires the next higher
                // flag to be false. For example, tow=true, three=false, four=true, five=false
                // shows four stars.
                if (bean.boolean_evaluate_imageview_five) {
                    setEvaluateAllHighlight(holder);
                } else if (bean.boolean_evaluate_imageview_four && !bean.boolean_evaluate_imageview_five) {
                    setEvaluateFourStars(holder);
                } else if (bean.boolean_evaluate_imageview_three && !bean.boolean_evaluate_imageview_four) {
                    setEvaluateThreeStars(holder);
                } else if (bean.boolean_evaluate_imageview_tow && !bean.boolean_evaluate_imageview_three) {
                    setEvaluateTwoStars(holder);
                } else if (bean.boolean_evaluate_imageview_one && !bean.boolean_evaluate_imageview_tow) {
                    setEvaluateOneStar(holder);
                } else {
                    // With no flag set, all stars are cleared and the submit control gets the grey
                    // drawable.
                    holder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_gay);
                    holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                }
            } else {
                // Once rated, the submit control is hidden and the stored score sets the stars. A
                // score outside 1 to 5 sets no star image.
                holder.commitText.setVisibility(View.GONE);
                int score = bean.getEvaluateVO().getScore();//分数，总分5颗星
                if (score == 5) {
                    holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                } else if (score == 4) {
                    holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                } else if (score == 3) {
                    holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                } else if (score == 2) {
                    holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                } else if (score == 1) {
                    holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_default);
                }
                textHelper.setTextWithLinks(holder.contentText, "评价完成，感谢您的支持！");
            }


            // Each star handler captures status from this bind. With status 1, a tap is only
            // tracked and changes nothing.
            holder.oneStarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Choosing a star sets its own flag and clears every flag above it; lower
                    // flags keep their values, and the checks at bind time ignore them. bean.type
                    // records the picked count for the submit handler.
                    bean.boolean_evaluate_imageview_one = true;
                    bean.boolean_evaluate_imageview_tow = false;
                    bean.boolean_evaluate_imageview_three = false;
                    bean.boolean_evaluate_imageview_four = false;
                    bean.boolean_evaluate_imageview_five = false;

                    setEvaluateOneStar(holder);
                    bean.type = 1;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.twoStarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Choosing two leaves boolean_evaluate_imageview_one untouched; it is cleared
                    // only by the lower star's own handler.
                    bean.boolean_evaluate_imageview_tow = true;
                    bean.boolean_evaluate_imageview_three = false;
                    bean.boolean_evaluate_imageview_four = false;
                    bean.boolean_evaluate_imageview_five = false;

                    setEvaluateTwoStars(holder);
                    bean.type = 2;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.threeStarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    bean.boolean_evaluate_imageview_three = true;
                    bean.boolean_evaluate_imageview_four = false;
                    bean.boolean_evaluate_imageview_five = false;

                    setEvaluateThreeStars(holder);
                    bean.type = 3;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.fourStarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Only the fifth flag is cleared here, so the check at bind time still shows
                    // four stars.
                    bean.boolean_evaluate_imageview_four = true;
                    bean.boolean_evaluate_imageview_five = false;

                    setEvaluateFourStars(holder);
                    bean.type = 4;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.fiveStarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The top star clears nothing, because no flag lies above it.
                    bean.boolean_evaluate_imageview_five = true;
                    setEvaluateAllHighlight(holder);
                    bean.type = 5;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Auto-linking is turned off and the link movement method is set so the text set above
            // responds like the other text rows.
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
        // Set even without an EvaluateVO. It reports bean.type as the score through onMediaClick,
        // together with the adapter position captured at bind. For a type of 0 or above 5, the
        // listener is not called.
        holder.commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (bean.type == 5) {
                        listener.onMediaClick(bean, v, 5, position);
                    } else if (bean.type == 4) {
                        listener.onMediaClick(bean, v, 4, position);
                    } else if (bean.type == 3) {
                        listener.onMediaClick(bean, v, 3, position);
                    } else if (bean.type == 2) {
                        listener.onMediaClick(bean, v, 2, position);
                    } else if (bean.type == 1) {
                        listener.onMediaClick(bean, v, 1, position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    // 设置星级评价的样式
    void setEvaluateAllHighlight(EvaluateViewHolder holder) {
        // Each setEvaluate helper highlights the first n stars, resets the rest to the default
        // image and gives the submit control the blue drawable.
        holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    /**
     * Highlights four stars, resets the fifth and gives the submit control the blue drawable.
     */
    void setEvaluateFourStars(EvaluateViewHolder holder) {
        holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_default);
        holder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    /**
     * Highlights three stars and resets the fourth and fifth.
     */
    void setEvaluateThreeStars(EvaluateViewHolder holder) {
        holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_default);
        holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_default);
        holder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    /**
     * Highlights two stars and resets the other three.
     */
    void setEvaluateTwoStars(EvaluateViewHolder holder) {
        holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_default);
        holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_default);
        holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_default);
        holder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    /**
     * Highlights only the first star; used both when one star is picked and when bind restores
     * that pick.
     */
    void setEvaluateOneStar(EvaluateViewHolder holder) {
        holder.oneStarImage.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.twoStarImage.setBackgroundResource(R.mipmap.evaluate_default);
        holder.threeStarImage.setBackgroundResource(R.mipmap.evaluate_default);
        holder.fourStarImage.setBackgroundResource(R.mipmap.evaluate_default);
        holder.fiveStarImage.setBackgroundResource(R.mipmap.evaluate_default);
        holder.commitText.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }


    /**
     * Reads medias[0] without a check, so a PDF message needs at least one media entry. The title
     * shows the name returned by removeSuffixPdf, and is cleared when that name is empty.
     */
    void bindPdfHolder(PdfViewHolder holder, MessageBean bean) {
        if (bean == null) return;

        bindAvatar(bean, holder);

        // The size text comes from GlideCacheUtil.getFormatSizeToMB applied to the first media's
        // size.
        String pdfSize = GlideCacheUtil.getInstance().getFormatSizeToMB(bean.getMedias().get(0).getMediaSize());
        String pdf_title = ValueUtil.removeSuffixPdf(bean.getMedias().get(0).getMediaName());
        if (!CollectionUtils.isEmpty(pdf_title)) {
            holder.pdfTitle.setText(pdf_title);
        } else {
            holder.pdfTitle.setText("");
        }

        holder.pdfSize.setText(pdfSize);
        // A tap on the PDF card goes to onAvatarMenuClick, and a long press goes to onImageClick
        // with contentBackground.
        holder.pdfContent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarMenuClick(bean, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.pdfContent.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, v, holder.contentBackground);
            }
            return true;
        });
    }

    /**
     * Binds an article card from the message's thumbnail URL and title; taps go to onContentClick.
     */
    void bindArticleHolder(ArticleViewHolder holder, MessageBean bean) {
        if (bean == null) return;

        bindAvatar(bean, holder);

        // With no thumbnail, a fixed default image is shown; otherwise Glide loads the thumbnail
        // with ic_ectangle as its placeholder.
        if (StringUtils2.isEmpty(bean.getThumbCdnUrl())) {
            holder.articleImage.setImageResource(R.mipmap.img_trans_default);
        } else {
            GlideUtils.loadImageView(activity, bean.getThumbCdnUrl(), holder.articleImage, R.mipmap.ic_ectangle);
        }

        holder.articleTitle.setText(bean.getTitle());

        holder.articleLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClick(bean, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.articleLayout.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, v, holder.contentBackground);
            }
            return true;
        });
    }

    /**
     * Binds the same PDF fields as bindPdfHolder and reads medias[0] the same way, plus an
     * optional caption from the message title.
     */
    void bindTextPdfHolder(TextPdfViewHolder holder, MessageBean bean) {
        if (bean == null)
            return;

        bindAvatar(bean, holder);

        String pdfSize = GlideCacheUtil.getInstance().getFormatSizeToMB(bean.getMedias().get(0).getMediaSize());
        String pdf_title = ValueUtil.removeSuffixPdf(bean.getMedias().get(0).getMediaName());
        if (!CollectionUtils.isEmpty(pdf_title)) {
            holder.pdfTitle.setText(pdf_title);
        } else {
            holder.pdfTitle.setText("");
        }

        // An empty title hides the caption. Its click listeners below are still set, but a hidden
        // view receives no taps.
        if (StringUtils2.isEmpty(bean.getTitle())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            textHelper.setTextWithLinksAndAt(holder.contentText, bean.getTitle(), bean.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(bean, holder.contentLayout9, holder.contentBackground);
                    }
                }});
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        }


        holder.pdfSize.setText(pdfSize);
        // Taps on the caption and on the PDF card both go to onAvatarMenuClick.
        holder.contentText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarMenuClick(bean, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, holder.contentLayout9, holder.contentBackground);
            }
            return true;
        });
        holder.pdfContent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarMenuClick(bean, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Every long press in this row reports contentLayout9 as the anchor.
        holder.pdfContent.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, holder.contentLayout9, holder.contentBackground);
            }
            return true;
        });
    }

    /**
     * Binds a caption and the first image of a message. The image area is hidden when there are no
     * medias.
     */
    void bindTextImageHolder(TextImageViewHolder holder, final MessageBean bean, final int position) {
        if (bean == null) return;
        bindAvatar(bean, holder);

        List<MediaBean> medias = bean.getMedias();

        // An empty content string hides the caption; otherwise it gets link and mention spans.
        if (StringUtils2.isEmpty(bean.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            textHelper.setTextWithLinksAndAt(holder.contentText, bean.getContent(), bean.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(bean, holder.contentLayout8, holder.contentBackground);
                    }
                }});
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        }

        holder.contentLayout8.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, v, holder.contentBackground);
            }
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, holder.contentLayout8, holder.contentBackground);
            }
            return true;
        });
        // A tap previews all medias from index 0.
        holder.topCropImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPreviewImages(medias, 0);
                // The tapped view is handed to ViewClickTracker.setIgnoreViewClick before
                // SensorsDataAutoTrackHelper is called.
                ViewClickTracker.getInstance().setIgnoreViewClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.topCropImage.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(bean, holder.contentLayout8, holder.contentBackground);
            }
            return true;
        });

        // Only the first media is loaded; loadSingleImage also receives the bubble layout and the
        // long-image tag view.
        if (StringUtils.isEmpty(medias)) {
            holder.innerLayout.setVisibility(View.GONE);
        } else {
            holder.innerLayout.setVisibility(View.VISIBLE);
            String showImgUrl = medias.get(0).getMediaUrl();
            loadSingleImage(holder.topCropImage, showImgUrl, holder.contentLayout8, holder.longImageTag);
        }
    }

    /**
     * Sets the separator text only when content is non-empty; otherwise the text from an earlier
     * bind stays.
     */
    void bindUnreadHolder(UnreadViewHolder holder, MessageBean bean) {
        if (bean == null) return;
        if (!CollectionUtils.isEmpty(bean.getContent())) {
            holder.titleText.setText(bean.getContent());
        }
    }


    //左侧文本
    static class LeftTextViewHolder extends MessageViewHolder {
        /**
         * Views of the left text bubble; contentLayout6 is the long-press anchor.
         */
        TextView contentText;
        FrameLayout contentLayout6;
        LinearLayout contentBackground;

        public LeftTextViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentLayout6 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    //用户自己的文本
    static class RightTextViewHolder extends MessageViewHolder {
        /**
         * Views of the right text bubble; contentLayout7 is the long-press anchor.
         */
        TextView contentText;
        FrameLayout contentLayout7;
        LinearLayout contentBackground;

        public RightTextViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentLayout7 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    // 视频
    static class VideoViewHolder extends MessageViewHolder {
        /**
         * Shared holder for video, long-image and image-and-text rows. The left and right layouts
         * must both define these ids.
         */
        FrameLayout contentLayout10;
        ImageView videoImage;
        ImageView videoBackground;
        TextView videoNameText;
        ImageView contentBackground;

        public VideoViewHolder(View itemView) {
            super(itemView);
            contentLayout10 = itemView.findViewById(R.id.content_linear);
            videoImage = itemView.findViewById(R.id.iv_video);

            videoBackground = itemView.findViewById(R.id.iv_video_bg);
            videoNameText = itemView.findViewById(R.id.tv_videoName);

            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    //未读消息的分割线
    static class UnreadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds only the separator label.
         */
        TextView titleText;

        public UnreadViewHolder(View inflate) {
            super(inflate);
            // The id comes from the com.vhall.lss resource class, not from the app's R, so the
            // unread layout must use that id.
            titleText = itemView.findViewById(com.vhall.lss.R.id.title);
        }
    }

    //不可识别的消息类型
    static class UnknownTextViewHolder extends MessageViewHolder {
        TextView contentText;
        RelativeLayout rootLayout;
        /**
         * The root's original layout params, saved once here so bindUnknownTextHolder can restore
         * the row after collapsing it.
         */
        ViewGroup.LayoutParams rootLayoutParams;

        public UnknownTextViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            rootLayout = itemView.findViewById(R.id.root_relative);
            rootLayoutParams = rootLayout.getLayoutParams();
        }
    }

    //  文本+一张图
    static class TextImageViewHolder extends MessageViewHolder {
        /**
         * Views of the caption plus one image row; innerLayout wraps the image area.
         */
        TopCropImageView topCropImage;
        ImageView contentImage;
        TextView contentText;
        FrameLayout contentLayout8;
        TextView longImageTag;
        ImageView contentBackground;
        LinearLayout innerLayout;

        public TextImageViewHolder(@NonNull View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.iv_content);
            contentText = itemView.findViewById(R.id.tv_content);
            contentLayout8 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            innerLayout = itemView.findViewById(R.id.ll_content);
            longImageTag = itemView.findViewById(R.id.tvLongImageTag);
            // topCropImage and contentImage are both looked up from R.id.iv_content, so they refer
            // to the same view.
            topCropImage = itemView.findViewById(R.id.iv_content);
        }
    }

    //    文本+PDF
    static class TextPdfViewHolder extends MessageViewHolder {
        /**
         * PDF card plus caption; contentLayout9 is the long-press anchor.
         */
        TextView pdfTitle, pdfSize, contentText;
        ConstraintLayout pdfContent;
        ImageView contentBackground;
        FrameLayout contentLayout9;

        public TextPdfViewHolder(View itemView) {
            super(itemView);
            pdfTitle = itemView.findViewById(R.id.tv_pdf_title);
            pdfSize = itemView.findViewById(R.id.pdf_size);
            pdfContent = itemView.findViewById(R.id.pdf_content);
            contentText = itemView.findViewById(R.id.tv_content);
            contentBackground = itemView.findViewById(R.id.content_background);
            contentLayout9 = itemView.findViewById(R.id.content_linear);
        }
    }

    //    单个PDF
    static class PdfViewHolder extends MessageViewHolder {
        /**
         * Views of a single PDF card: its title, its size and the tappable card.
         */
        TextView pdfTitle, pdfSize;
        ConstraintLayout pdfContent;
        ImageView contentBackground;

        public PdfViewHolder(View itemView) {
            super(itemView);
            pdfTitle = itemView.findViewById(R.id.tv_pdf_title);
            pdfSize = itemView.findViewById(R.id.pdf_size);
            pdfContent = itemView.findViewById(R.id.pdf_content);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    //    单个文章
    static class ArticleViewHolder extends MessageViewHolder {
        /**
         * Article card: a tappable layout, a thumbnail and a title.
         */
        RelativeLayout articleLayout;
        ImageView articleImage, contentBackground;
        TextView articleTitle;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            articleLayout = itemView.findViewById(R.id.rl_article);
            articleImage = itemView.findViewById(R.id.iv_article);
            articleTitle = itemView.findViewById(R.id.tv_article);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    //    评价
    static class EvaluateViewHolder extends MessageViewHolder {
        /**
         * The five star images in the rating card, plus the prompt text and the submit control.
         */
        ImageView fiveStarImage, fourStarImage, oneStarImage, threeStarImage, twoStarImage;
        LinearLayout contentBackground;
        TextView contentText, commitText;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            commitText = itemView.findViewById(R.id.tv_commit);
            fiveStarImage = itemView.findViewById(R.id.evaluate_imageview_five);
            fourStarImage = itemView.findViewById(R.id.evaluate_imageview_four);
            oneStarImage = itemView.findViewById(R.id.evaluate_imageview_one);
            threeStarImage = itemView.findViewById(R.id.evaluate_imageview_three);
            twoStarImage = itemView.findViewById(R.id.evaluate_imageview_tow);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    // 图片
    static class ImageViewHolder extends MessageViewHolder {
        /**
         * Views of the image bubble; contentLayout5 is the long-press anchor, and nameText and
         * longImageTag are filled by loadPrivateWorkImage.
         */
        TopCropImageView contentImage;
        FrameLayout contentLayout5;
        TextView nameText;
        TextView longImageTag;
        ImageView contentBackground;

        public ImageViewHolder(@NonNull View inflate) {
            super(inflate);
            contentImage = itemView.findViewById(R.id.iv_content);
            contentLayout5 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            nameText = itemView.findViewById(R.id.tv_name);
            longImageTag = itemView.findViewById(R.id.tvLongImageTag);
        }
    }

    /**
     * Text vote card: a title with the choice label, a nested vote list, the expand control and
     * the overlay shown while collapsed.
     */
    static class VoteTextViewHolder extends ButtonsViewHolder {
        TextView contentText;
        ImageView contentBackground;
        View backgroundView;
        FrameLayout contentLayout4;
        RecyclerView voteRecycler;
        TextView expandedText;

        public VoteTextViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentLayout4 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            voteRecycler = itemView.findViewById(R.id.recycle_vote);
            backgroundView = itemView.findViewById(R.id.view_bg);
            expandedText = itemView.findViewById(R.id.tv_expanded);
        }
    }

    /**
     * Picture vote card: a title, an image sized after layout from textLayout's width, and the
     * card anchor contentLayout3.
     */
    static class VotePictureViewHolder extends ButtonsViewHolder {
        TextView titleText;
        ImageView contentBackground;
        ImageView voteImage;
        FrameLayout contentLayout3;
        LinearLayout textLayout;

        public VotePictureViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
            contentLayout3 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            voteImage = itemView.findViewById(R.id.img_vote);
            textLayout = itemView.findViewById(R.id.ll_text);
        }
    }

    /**
     * Button views shared by both vote cards. hideButtons, showSingleButton and showTwoButtons
     * keep at most one of the three layouts visible.
     */
    static class ButtonsViewHolder extends MessageViewHolder {
        /**
         * "hor" views belong to the horizontal two-button layout, "ver" views to the vertical one,
         * and oneBtn to the single-button layout.
         */
        TextView horTwoBtn, verTwoBtn, oneBtn, horOneBtn, verOneBtn;
        LinearLayout oneBtnLayout, verTwoBtnLayout, horTwoBtnLayout;

        public ButtonsViewHolder(View itemView) {
            super(itemView);
            horOneBtn = itemView.findViewById(R.id.tv_hor_one_btn);
            horTwoBtn = itemView.findViewById(R.id.tv_hor_two_btn);
            verOneBtn = itemView.findViewById(R.id.tv_ver_one_btn);
            verTwoBtn = itemView.findViewById(R.id.tv_ver_two_btn);
            oneBtn = itemView.findViewById(R.id.tv_one_btn);
            oneBtnLayout = itemView.findViewById(R.id.ll_one_btn);
            verTwoBtnLayout = itemView.findViewById(R.id.ll_vertical_two_btn);
            horTwoBtnLayout = itemView.findViewById(R.id.ll_horizontal_two_btn);
        }
    }


}
