/*
 * Renders a group chat list in a RecyclerView. Each message in the inherited messages list is
 * classified by whether its sender matches the signed-in user (right-hand types) or not (left-hand
 * types), and by its kindId, media count or vote card type. onCreateViewHolder inflates the
 * matching layout into one of several holder classes. A full bind runs onBindViewHolder(holder,
 * position), which dispatches to a per-kind bind method; text, image and pdf holders also get the
 * like, comment and emoji footer. applyVoteUpdate patches one message's emoji reactions in place
 * and notifies with payload 1, so the payload overload redraws only that footer. Footer taps
 * report likes and emoji picks through the inherited listener and set the shared emojiClicked
 * flag, which applyVoteUpdate reads to decide whether the user's reaction chip moves to the front.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.clicks.ClickFilter;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.callback.CompletionCallback;
import com.telrerel.yxg.db.chatSocket.Btn;
import com.telrerel.yxg.db.chatSocket.CardInfo;
import com.telrerel.yxg.db.chatSocket.ChooseInfo;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.ContentTracker;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LinkMovementClickMethod;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.dialog.EmojiPopupWindow;
import com.telrerel.yxg.view.widget.TopCropImageView;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.telrerel.yxg.view.widget.flow.ZFlowLayout;
import com.telrerel.yxg.view.widget.topiccircle.SquareMyRelativeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupChatAdapter extends TopicCircleAdapter {

    /**
     * Analytics tracker shared by the footer click handlers; each like, unlike or emoji reaction
     * on a message is reported through trackCircleContent with the adapter's sourceName.
     */
    public ContentTracker tracker = new ContentTracker();

    private boolean emojiEnabled;
    /**
     * Read by bindFooterActions on each full bind to show or hide the comment entry. The setter
     * does not notify the list, so rows already on screen change only when they are bound again.
     */
    private boolean commentVisible;
    /**
     * Set to true when the user taps an existing emoji chip in a footer, and to false when they
     * use the thumb button or the emoji popup. applyVoteUpdate moves the user's chosen chip to the
     * front only while this is false, so tapping a chip in place keeps the chip order the user was
     * looking at.
     */
    public boolean emojiClicked = false;

    /**
     * sourceName is read later as an inherited field and supplies the page and section labels in
     * like tracking; when it is empty, footer clicks skip that tracking.
     */
    public GroupChatAdapter(Activity activity, String sourceName) {
        super(activity, sourceName);
    }

    public void setEmojiEnabled(boolean enabled) {
        this.emojiEnabled = enabled;
    }

    /**
     * Applies an emoji vote update to the matching message and refreshes its footer.
     *
     * @param voteBean updated emoji state
     */
    public void applyVoteUpdate(VoteMessageResponse.VoteBean voteBean) {
        // With no signed-in user there is no openId to compare with the vote's sender, and the
        // branches below need one, so the update is dropped.
        if (StringUtils.isEmpty(UserConfig.getInstance().getUser())) {
            return;
        }

        if (voteBean == null) {
            return;
        }

        // Stays -1 unless a message with the vote's messageId is found. Only the first such
        // message is patched because the loop breaks after it, and only then is the row refreshed.
        int messageIndex = -1;
        for (int index = 0; index < messages.size(); index++) {
            MessageBean messageBean = messages.get(index);
            if (messageBean.getId() == voteBean.getMessageId()) {
                messageIndex = index;
                // A voted update carries the emoji the sender picked now (currEmoji) and may carry
                // the one they picked before (oldEmoji), which loses a count when the sender
                // switches emoji. An update that is not voted only withdraws oldEmoji.
                if (voteBean.isVoted()) {
                    // shouldAdd stays true until a chip named like currEmoji is found;
                    // existingIndex records an oldEmoji chip whose count fell to zero;
                    // currEmojiIndex is the chip the signed-in user just picked; insertIndex is
                    // where a new chip from another user goes, becoming 1 when the first chip is a
                    // voted one so that chip stays first.
                    boolean shouldAdd = true;
                    int existingIndex = -1;
                    int currEmojiIndex = -1;
                    int insertIndex = 0;
                    if (!CollectionUtils.isEmpty(messageBean.getEmojiListVOList())) {
                        // Removals wait until after this loop, so the indexes recorded during the
                        // scan still point at the right chips while iterating.
                        for (int emojiIndex = 0; emojiIndex < messageBean.getEmojiListVOList().size(); emojiIndex++) {
                            MessageBean.EmojiListVO emojiListVO = messageBean.getEmojiListVOList().get(emojiIndex);

                            // Chip for the newly picked emoji. It is marked voted, together with
                            // the whole message, only when the vote came from the signed-in user,
                            // so other people's votes never light up this user's highlight.
                            if (!CollectionUtils.isEmpty(voteBean.getCurrEmoji())
                                    && !CollectionUtils.isEmpty(voteBean.getCurrEmoji().getEmojiName())
                                    && emojiListVO.getEmojiName().equals(voteBean.getCurrEmoji().getEmojiName())) {
                                shouldAdd = false;
                                // A missing totalUp leaves the chip's count as it was.
                                if (!CollectionUtils.isEmpty(voteBean.getCurrEmoji().getTotalUp())) {
                                    emojiListVO.setTotalUp(voteBean.getCurrEmoji().getTotalUp());
                                }
                                if (UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId())) {
                                    emojiListVO.setVoted(true);
                                    currEmojiIndex = emojiIndex;
                                    messageBean.setVoted(true);
                                }
                            }

                            // Chip for the previously picked emoji. The signed-in user's own
                            // switch clears its voted mark, the count is refreshed from the
                            // server, and a count of zero flags the chip for removal.
                            if (!CollectionUtils.isEmpty(voteBean.getOldEmoji())
                                    && !CollectionUtils.isEmpty(voteBean.getOldEmoji().getEmojiName())
                                    && emojiListVO.getEmojiName().equals(voteBean.getOldEmoji().getEmojiName())) {
                                if (UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId())) {
                                    emojiListVO.setVoted(false);
                                }
                                if (!CollectionUtils.isEmpty(voteBean.getOldEmoji().getTotalUp())) {
                                    emojiListVO.setTotalUp(voteBean.getOldEmoji().getTotalUp());
                                }
                                if (emojiListVO.getTotalUp() == 0) {
                                    existingIndex = emojiIndex;
                                }
                            }
                            // Evaluated after this chip's updates, so a first chip that is voted,
                            // whether just now or earlier, pushes new chips from other users to
                            // index 1.
                            if (emojiListVO.getVoted() && emojiIndex == 0) {
                                insertIndex = 1;
                            }
                        }

                        // Example: chips [A count 1, B count 2], and the sender switches from A to
                        // B, with the server sending A at 0 and B at 3. A is flagged at index 0
                        // and removed here, leaving [B count 3].
                        if (existingIndex != -1 && !CollectionUtils.isEmpty(messageBean.getEmojiListVOList())) {
                            messageBean.getEmojiListVOList().remove(existingIndex);
                        }

                        // The user's chip moves to the front only when the change did not come
                        // from tapping an existing chip and the message is voted.
                        if (!emojiClicked && messageBean.isVoted()) {
                            emojiClicked = false;
                            // Removing existingIndex earlier shifts every later chip left by one,
                            // so currEmojiIndex is corrected before use. Example: chips [A, B, C],
                            // and the user moves from A (now 0) to C. A at 0 is removed, giving
                            // [B, C]; C's recorded index 2 becomes 1; and C is then moved to the
                            // front, giving [C, B].
                            if (!CollectionUtils.isEmpty(messageBean.getEmojiListVOList()) && currEmojiIndex != -1 && currEmojiIndex - (existingIndex != -1 && currEmojiIndex > existingIndex ? 1 : 0) < messageBean.getEmojiListVOList().size()) {
                                int targetIndex = currEmojiIndex;
                                if (existingIndex != -1 && currEmojiIndex > existingIndex) {
                                    targetIndex = currEmojiIndex - 1;
                                }
                                MessageBean.EmojiListVO currEmojiListVO = messageBean.getEmojiListVOList().get(targetIndex);
                                messageBean.getEmojiListVOList().remove(currEmojiListVO);
                                messageBean.getEmojiListVOList().add(0, currEmojiListVO);
                            }
                        }
                    }

                    // Reached when no chip matched currEmoji, including when the message had no
                    // chips at all; a new chip is built with the server's count.
                    if (shouldAdd && voteBean.isVoted()) {
                        if (!CollectionUtils.isEmpty(voteBean.getCurrEmoji()) && !CollectionUtils.isEmpty(voteBean.getCurrEmoji().getEmojiName())) {
                            MessageBean.EmojiListVO emojiListVO = new MessageBean.EmojiListVO();
                            emojiListVO.setEmojiName(voteBean.getCurrEmoji().getEmojiName());
                            if (!CollectionUtils.isEmpty(voteBean.getCurrEmoji().getTotalUp())) {
                                emojiListVO.setTotalUp(voteBean.getCurrEmoji().getTotalUp());
                            }

                            // The new chip is marked voted only for the signed-in user's own vote;
                            // chips from other users are added unmarked.
                            emojiListVO.setVoted(UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId()));

                            if (UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId())) {
                                messageBean.setVoted(true);
                            }

                            // The user's own new chip always goes first. A chip from someone else
                            // goes to insertIndex, which is 0 when the list was missing or empty
                            // because the scan above never ran.
                            if (UserConfig.getInstance().getUser().getOpenId().equals("" + voteBean.getSender().getOpenId())) {
                                if (messageBean.getEmojiListVOList() == null) {
                                    List<MessageBean.EmojiListVO> emojiListVOS = new ArrayList<>();
                                    emojiListVOS.add(0, emojiListVO);
                                    messageBean.setEmojiListVOList(emojiListVOS);
                                } else {
                                    messageBean.getEmojiListVOList().add(0, emojiListVO);
                                }
                            } else {
                                if (messageBean.getEmojiListVOList() == null) {
                                    List<MessageBean.EmojiListVO> emojiListVOS = new ArrayList<>();
                                    emojiListVOS.add(insertIndex, emojiListVO);
                                    messageBean.setEmojiListVOList(emojiListVOS);
                                } else {
                                    messageBean.getEmojiListVOList().add(insertIndex, emojiListVO);
                                }
                            }
                        }
                    }

                } else {
                    // Withdrawal path: find the chip named like oldEmoji, clear the voted marks
                    // when the signed-in user withdrew, update its count and drop it at zero.
                    // Example: chip A with count 1, withdrawn by its only voter, arrives with
                    // count 0 and is removed, so the footer no longer shows A.
                    if (messageBean.getEmojiListVOList() != null) {
                        int removeIndex = -1;
                        for (int emojiIndex = 0; emojiIndex < messageBean.getEmojiListVOList().size(); emojiIndex++) {
                            MessageBean.EmojiListVO emojiListVO = messageBean.getEmojiListVOList().get(emojiIndex);
                            if (!CollectionUtils.isEmpty(voteBean.getOldEmoji())
                                    && !CollectionUtils.isEmpty(voteBean.getOldEmoji().getEmojiName())
                                    && voteBean.getOldEmoji().getEmojiName().equals(emojiListVO.getEmojiName())) {
                                if (UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId())) {
                                    emojiListVO.setVoted(false);
                                    messageBean.setVoted(false);
                                }
                                if (!CollectionUtils.isEmpty(voteBean.getOldEmoji().getTotalUp())) {
                                    emojiListVO.setTotalUp(voteBean.getOldEmoji().getTotalUp());
                                }
                                if (emojiListVO.getTotalUp() == 0) {
                                    removeIndex = emojiIndex;
                                }
                                // only the first matching emoji is updated
                                break;
                            }
                        }
                        // Removed after the loop has stopped, so the recorded index refers to the
                        // list as it was scanned.
                        if (removeIndex != -1) {
                            messageBean.getEmojiListVOList().remove(removeIndex);
                        }
                    }
                }
                break;
            }
        }

        // Payload 1 makes RecyclerView call the three-argument onBindViewHolder, which redraws
        // only the footer highlight and emoji chips instead of rebinding text and images.
        if (messageIndex >= 0) {
            notifyItemChanged(messageIndex, 1);
        }
    }

    public void setCommentVisible(boolean visible) {
        this.commentVisible = visible;
    }

    /**
     * Right-hand (own) codes sit in a separate range from the left-hand ones: text 1/11, video
     * 3/13, images 51–56/151–156, pdf 58/157, article 59/158, pdf with text 60/159, unknown 61/160
     * and vote cards 165–166/163–164. onCreateViewHolder and onBindViewHolder both switch on these
     * exact codes, so a new code has to be added to all three methods.
     */
    @Override
    public int getItemViewType(int position) {

        // A message without a sender or sender openId gets -1. That code has no case of its own,
        // so it falls into the default left-hand unknown layout.
        if (CollectionUtils.isEmpty(messages.get(position).getSender()) || CollectionUtils.isEmpty(messages.get(position).getSender().getOpenId())) {
            return -1;
        }

        String senderUserId = messages.get(position).getSender().getOpenId();
        String qyUserId = messages.get(position).getSender().getQyUserId();
        String position_ = messages.get(position).getPosition();
        int kindId = messages.get(position).getKindId();
        // isMatchingUser compares the message's position value and the sender's openId and
        // qyUserId with the signed-in user; true means an own message drawn on the right.
        boolean isSelf = UserConfig.getInstance().isMatchingUser(position_, senderUserId, qyUserId);
        if (isSelf) {
            switch (kindId) {
                case 1: {
                    return 11;
                }
                case 2:
                case 7: {
                    List<MediaBean> mediaBeans = messages.get(position).getMedias();
                    // The image count picks a grid layout. No images or one image uses the
                    // single-image type 151; 2, 3 and 4 images get their own types; 5 and 6 share
                    // 155; and 7 or more use 156. Example: a post with 6 images maps to 155.
                    if (!StringUtils.isEmpty(mediaBeans) && mediaBeans.size() != 1) {
                        if (mediaBeans.size() == 2) {
                            return 152;
                        } else if (mediaBeans.size() == 3) {
                            return 153;
                        }else if (mediaBeans.size() == 4) {
                            return 154;
                        }else if (mediaBeans.size() == 5 ||mediaBeans.size() == 6) {
                            return 155;
                        } else {
                            return 156;
                        }
                    } else {
                        return 151;
                    }
                }
                case 8:
                case 9:
                case 16: {
                    return 13;
                }
                case 6: {
                    // A card whose type is "image" is a picture vote (163), and any other type is
                    // a text vote (164). When cardInfo is empty, this case has no return and falls
                    // through into default, giving the unknown type 160.
                    CardInfo cardInfo = messages.get(position).getCardInfo();
                    if (!CollectionUtils.isEmpty(cardInfo)) {
                        if (cardInfo.getType().equals("image")) {
                            return 163;
                        } else {
                            return 164;
                        }
                    }
                }
                // Kinds not listed, including kind 6 without a card, render as the unknown type.
                // The cases written after default are still matched by value, because the position
                // of default inside a switch does not affect matching.
                default:
                    return 160;
                case 14: {
                    return 158;
                }
                case 12: {
                    return 157;
                }
                case 15: {
                    return 159;
                }
            }
        }
        // Everyone else's messages follow the same kind rules as above, mapped to the left-hand
        // codes, with the same fall-through from kind 6 into default when there is no card.
        switch (kindId) {
            case 1: {
                return 1;
            }
            case 2:
            case 7: {
                List<MediaBean> list = messages.get(position).getMedias();
                // Same image-count buckets as the own-message branch: 0 or 1 image gives 51, 2
                // gives 52, 3 gives 53, 4 gives 54, 5 or 6 give 55, and 7 or more give 56.
                if (!StringUtils.isEmpty(list) && list.size() != 1) {
                    if (list.size() == 2) {
                        return 52;
                    } else if (list.size() == 3) {
                        return 53;
                    } else if (list.size() == 4) {
                        return 54;
                    }else if (list.size() == 5 ||list.size() == 6) {
                        return 55;
                    } else {
                        return 56;
                    }
                } else {
                    return 51;
                }
            }
            case 8:
            case 9:
            case 16: {
                return 3;
            }
            case 6: {
                CardInfo cardInfo = messages.get(position).getCardInfo();
                if (!CollectionUtils.isEmpty(cardInfo)) {
                    if (cardInfo.getType().equals("image")) {
                        return 165;
                    } else {
                        return 166;
                    }
                }
            }
            default:
                return 61;
            case 14: {
                return 59;
            }
            case 12: {
                return 58;
            }
            case 15: {
                return 60;
            }
        }
    }

    /**
     * Each code from getItemViewType maps to one layout and holder. Left and right variants of a
     * kind share a holder class, so both layouts must provide the view ids that holder looks up.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text, parent, false);
                return new TextHolder(view);
            }
            case 11: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text, parent, false);
                return new TextHolder(view);
            }
            case 151: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_one, parent, false);
                return new LongImageHolder(view);
            }
            case 51: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_one, parent, false);
                return new LongImageHolder(view);
            }
            case 152: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_two, parent, false);
                return new MultiImageHolder(view);
            }
            case 153: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_three, parent, false);
                return new MultiImageHolder(view);
            }
            case 154: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_four, parent, false);
                return new MultiImageHolder(view);
            }
            case 155: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_five, parent, false);
                return new MultiImageHolder(view);
            }
            case 156: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_seven, parent, false);
                return new MultiImageHolder(view);
            }
            case 52: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_two, parent, false);
                return new MultiImageHolder(view);
            }
            case 53: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_three, parent, false);
                return new MultiImageHolder(view);
            }case 54: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_four, parent, false);
                return new MultiImageHolder(view);
            }case 55: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_five, parent, false);
                return new MultiImageHolder(view);
            }case 56: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_seven, parent, false);
                return new MultiImageHolder(view);
            }
            case 3: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_video, parent, false);
                return new VideoHolder(view);
            }
            case 13: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_video, parent, false);
                return new VideoHolder(view);
            }
            case 59: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_article, parent, false);
                return new ArticleHolder(view);
            }
            case 158: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_article, parent, false);
                return new ArticleHolder(view);
            }
            case 58: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_pdf, parent, false);
                return new PdfHolder(view);
            }
            case 60: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_pdf, parent, false);
                return new PdfTextHolder(view);
            }
            case 157: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_pdf, parent, false);
                return new PdfHolder(view);
            }
            case 159: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_pdf, parent, false);
                return new PdfTextHolder(view);
            }
            case 163: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_vote_picture, parent, false);
                return new VotePictureHolder(view);
            }
            case 165: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_vote_picture, parent, false);
                return new VotePictureHolder(view);
            }
            case 164: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_vote_text, parent, false);
                return new VoteTextHolder(view);
            }
            case 166: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_vote_text, parent, false);
                return new VoteTextHolder(view);
            }
            // Catches -1, the left unknown code 61 and any unlisted code, all drawn as left
            // unknown rows; the own unknown code 160 is matched by the case below.
            default: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_unknown, parent, false);
                return new UnknownHolder(view);
            }
            case 160: {
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_unknown, parent, false);
                return new UnknownHolder(view);
            }
        }
    }

    /**
     * The base bind runs first. Then the view type is recomputed from the same position, so the
     * bind method matches the layout chosen in onCreateViewHolder, and the instanceof checks skip
     * binding when a holder of another class arrives for a code.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MessageBean message = messages.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
            case 11: {
                if (holder instanceof TextHolder) {
                    bindTextMessage((TextHolder) holder, message);
                }
                break;
            }case 151:
            case 51:{
                if (holder instanceof LongImageHolder) {
                    bindLongImageMessage((LongImageHolder) holder, message,position);
                }
                break;
            }case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 53:
            case 54:
            case 55:
            case 56:
            case 52: {
                if (holder instanceof MultiImageHolder) {
                    bindMultiImageMessage((MultiImageHolder) holder, message,position);
                }
                break;
            }
            case 13:
            case 3: {
                if (holder instanceof VideoHolder) {
                    bindVideoMessage((VideoHolder) holder, message, position);
                }
                break;
            }
            case 58:
            case 157: {
                if (holder instanceof PdfHolder) {
                    bindPdfMessage((PdfHolder) holder, message);
                }
                break;
            }
            case 60:
            case 159: {
                if (holder instanceof PdfTextHolder) {
                    bindPdfTextMessage((PdfTextHolder) holder, message);
                }
                break;
            }
            case 165:
            case 163: {
                if (holder instanceof VotePictureHolder) {
                    bindVotePictureMessage((VotePictureHolder) holder,message);
                }
                break;
            }
            case 166:
            case 164: {
                if (holder instanceof VoteTextHolder) {
                    bindVoteTextMessage((VoteTextHolder) holder,message);
                }
                break;
            }case 59:
            case 158: {
                if (holder instanceof ArticleHolder) {
                    bindArticleMessage((ArticleHolder) holder, message,position);
                }
                break;
            }
            default:{
                if (holder instanceof UnknownHolder) {
                    bindUnknownMessage((UnknownHolder) holder, message);
                }
                break;
            }
        }
        //设置item的上下间距
        int topMargin = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.dp_8);
        // Every row gets 8 dp of padding above it. The last row gets 100 dp below instead of 8 dp,
        // leaving space at the end of the list. Padding is set on every bind because a recycled
        // row may have been the last one before.
        int bottomMargin = (int) (position == getItemCount() - 1 ? holder.itemView.getContext().getResources().getDimension(R.dimen.dp_100) : holder.itemView.getContext().getResources().getDimension(R.dimen.dp_8));
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), topMargin, holder.itemView.getPaddingRight(), bottomMargin);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are expected to be Integers, and only the first is read. A value of 1, which
        // applyVoteUpdate sends, redraws just the like state and emoji chips of footer holders;
        // other values do nothing, and an empty list falls back to the full bind.
        if (!payloads.isEmpty()) {
            MessageBean message = messages.get(position);
            if ((Integer) payloads.get(0) == 1) {
                if (holder instanceof ZanFooterHolder) {
                    bindZanState((ZanFooterHolder) holder, message);
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Text rows: avatar and quote come from base helpers, the footer from bindFooterActions, and
     * the message text is rendered by textHelper with link and @-mention spans.
     */
    void bindTextMessage(TextHolder holder, MessageBean message) {
        if (message == null) return;
        bindAvatar(message, holder);
        bindFooterActions(holder, message);
        bindQuote(message, holder);
        if (message.getContent() != null) {
            // The completion callback passed here makes the same listener.onImageClick call as the
            // long-press handlers below, anchored on the content frame.
            textHelper.setTextWithLinksAndAt(holder.contentText
                    , message.getContent(),
                    message.getAtUserInfos(),
                    0,
                    new CompletionCallback() {
                        @Override
                        public void onCompleted() {
                            if (listener != null) {
                                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
                            }
                        }
                    });
            holder.contentText.setVisibility(View.VISIBLE);
            // Auto-link detection is turned off after the text is set, so later setText calls do
            // not add platform links over the helper's spans. The custom movement method makes
            // those spans respond to taps.
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        // Long presses on the frame and on the text both call onImageClick with the frame as
        // anchor and the background image. Returning true consumes the press, so no click fires
        // after it.
        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });

        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });
    }

    /**
     * Single-image rows show text only when the content is non-empty and display only the first
     * media item; type 151/51 also covers messages with no media.
     */
    void bindLongImageMessage(LongImageHolder holder, MessageBean message, int position) {

        if (message == null) return;
        bindAvatar(message, holder);
        bindFooterActions(holder, message);
        bindQuote(message, holder);

        List<MediaBean> mediaBeans = message.getMedias();

        if (!StringUtils.isEmpty(message.getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            textHelper.setTextWithLinksAndAt(holder.contentText
                    , message.getContent(),
                    message.getAtUserInfos(),
                    0,
                    new CompletionCallback() {
                        @Override
                        public void onCompleted() {
                            if (listener != null) {
                                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
                            }
                        }
                    });
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });

        // Tapping the image opens the preview for the whole media list, starting at index 0.
        holder.contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPreviewImages(mediaBeans, 0);
                ViewClickTracker.getInstance().setIgnoreViewClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.contentImage.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });

        // 显示第一张图片
        if (StringUtils.isEmpty(mediaBeans)) {
            // With no media, the image row is hidden and the method returns after the listeners
            // above are set, so the text part still responds.
            holder.contentLayout2.setVisibility(View.GONE);
            return;
        }else {
            holder.contentLayout2.setVisibility(View.VISIBLE);
        }

        // Only the first item's URL is loaded; loadSingleImage also receives the frame and the
        // long-image tag view.
        MediaBean data = mediaBeans.get(0);
        String url = data.getMediaUrl();

        // 使用公共方法加载单张图片
        loadSingleImage(holder.contentImage, url, holder.contentFrame, holder.longImageTag);

    }

    /**
     * Multi-image rows bind text the same way as single-image rows, then fill the fixed grid of
     * the inflated layout through bindMediaGrid.
     */
    void bindMultiImageMessage(MultiImageHolder holder, MessageBean message, int position) {
        if (message == null) return;
        bindAvatar(message, holder);
        bindFooterActions(holder, message);
        bindQuote(message, holder);

        if (!StringUtils.isEmpty(message.getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            textHelper.setTextWithLinksAndAt(holder.contentText
                    , message.getContent(),
                    message.getAtUserInfos(),
                    0,
                    new CompletionCallback() {
                        @Override
                        public void onCompleted() {
                            if (listener != null) {
                                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
                            }
                        }
                    });
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });

        //绑定图片列表布局
        bindMediaGrid(holder, message, position, holder.contentFrame);
    }

    /**
     * 绑定媒体网格
     */
    void bindMediaGrid(MultiImageHolder holder, MessageBean message, int position, View contentFrame) {
        // The grid is a vertical stack of row LinearLayouts whose cells are
        // SquareMyRelativeLayouts, each holding an image view as its first child. Images are
        // assigned to cells in reading order, row by row.
        List<MediaBean> mediaBeans = message.getMedias();
        if (StringUtils.isEmpty(mediaBeans)) {
            holder.imageGrid.setVisibility(View.GONE);
            return;
        } else {
            holder.imageGrid.setVisibility(View.VISIBLE);
        }

        // The cell count comes from the inflated layout rather than from the media list, so the
        // grid shape is set by the view type, and media beyond the last cell are not shown.
        int outerItemSize = holder.imageGrid.getChildCount();
        LogUtils.info("outerItemSize ---> " + outerItemSize);
        int currentImageIndex = 0; // 当前图片索引

        for (int i = 0; i < outerItemSize; i++) {
            View outerItem = holder.imageGrid.getChildAt(i);
            if (outerItem instanceof LinearLayout) {
                LinearLayout innerItem = (LinearLayout) outerItem;
                int innerItemSize = innerItem.getChildCount();
                LogUtils.info("innerItemSize ---> " + innerItemSize);

                for (int j = 0; j < innerItemSize; j++) {
                    View innerItemView = innerItem.getChildAt(j);
                    if (innerItemView instanceof SquareMyRelativeLayout) {
                        SquareMyRelativeLayout squareMyRelativeLayout = (SquareMyRelativeLayout) innerItemView;
                        if (squareMyRelativeLayout.getChildCount() > 0) {
                            // Each cell's first child must be a TopCropImageView, because this
                            // cast requires it.
                            TopCropImageView view1 = (TopCropImageView) squareMyRelativeLayout.getChildAt(0);

                            // 使用公共方法加载图片
                            if (currentImageIndex < mediaBeans.size()) {
                                // Set back to VISIBLE on every bind, because a recycled cell may
                                // have been hidden for a message with fewer images.
                                view1.setVisibility(View.VISIBLE);
                                String tempUrl = mediaBeans.get(currentImageIndex).getMediaUrl();
                                // The index is copied into a final local so each cell's click
                                // opens the preview at its own image. Example: the third filled
                                // cell previews from index 2.
                                final int itemIndex = currentImageIndex;
                                view1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        listener.onPreviewImages(mediaBeans, itemIndex);
                                        ViewClickTracker.getInstance().setIgnoreViewClick(view);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                view1.setOnLongClickListener(v -> {
                                    if (listener != null) {
                                        listener.onImageClick(message, contentFrame, holder.contentBackground);
                                    }
                                    return true;
                                });
                                loadImage(view1, tempUrl);
                                currentImageIndex++; // 递增图片索引
                            } else {
                                // Leftover cells become INVISIBLE rather than GONE, so they keep
                                // their space and the rows keep their shape. Example: 5 images in
                                // a layout with six cells leave the sixth cell blank but still
                                // sized.
                                view1.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    // 绑定视频消息
    void bindVideoMessage(VideoHolder holder, MessageBean message, int position) {
        // Video rows have no footer: VideoHolder is not a ZanFooterHolder, so only avatar, quote,
        // thumbnail, title and tap handling are bound.
        if (message == null) return;
        bindAvatar(message, holder);
        bindQuote(message, holder);

        // 加载视频缩略图
        if (StringUtils2.isEmpty(message.getThumbCdnUrl())) {
            // Without a thumbnail URL, the placeholder resource is shown directly; with one,
            // GlideUtils loads it and passes the same resource as placeholder.
            holder.videoImage.setImageResource(R.mipmap.ic_ectangle);
        } else {
            GlideUtils.loadImageView(activity, message.getThumbCdnUrl(), holder.videoImage, R.mipmap.ic_ectangle);
        }

        if (message.getKindId() == 14) {
            holder.videoBgImage.setVisibility(View.GONE);
        }

        holder.videoNameText.setText(message.getTitle());

        // A tap opens the content through listener.onContentClick. The click is reported to the
        // Sensors Data auto-tracker whether or not a listener is set.
        holder.contentFrame.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClick(message, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
    }

    // 绑定文章消息
    void bindArticleMessage(ArticleHolder holder, MessageBean message, int position) {
        // Articles follow the video pattern: cover image, title, and a tap that goes to
        // onContentClick. An empty cover URL shows img_trans_default, while a loaded cover uses
        // ic_ectangle as its placeholder.
        if (message == null) return;
        bindAvatar(message, holder);
        bindQuote(message, holder);

        // 加载文章封面
        if (StringUtils2.isEmpty(message.getThumbCdnUrl())) {
            holder.articleImage.setImageResource(R.mipmap.img_trans_default);
        } else {
            GlideUtils.loadImageView(activity, message.getThumbCdnUrl(), holder.articleImage, R.mipmap.ic_ectangle);
        }
        holder.articleText.setText(message.getTitle());

        holder.contentFrame.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClick(message, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
    }

    // 绑定PDF消息
    void bindPdfMessage(PdfHolder holder, MessageBean message) {
        // Pdf rows take name and size from the first media item, so message.getMedias() must hold
        // at least one item here.
        if (message == null) return;
        bindAvatar(message, holder);
        bindFooterActions(holder, message);
        bindQuote(message, holder);

        // getFormatSizeToMB turns the raw media size into the displayed size text.
        String fileSize = GlideCacheUtil.getInstance().getFormatSizeToMB(message.getMedias().get(0).getMediaSize());
        if (!CollectionUtils.isEmpty( message.getMedias().get(0).getMediaName()))
        {
            String mediaName = message.getMedias().get(0).getMediaName();
            //去除文件名后缀pdf
            String fileName = ValueUtil.removeSuffixPdf(mediaName);
            // The file name is shown without its pdf suffix, and cleared when no name is present.
            holder.pdfTitleText.setText(fileName);
        } else {
            holder.pdfTitleText.setText("");
        }

        holder.pdfSizeText.setText(fileSize);

        // Tapping the pdf body calls listener.onAvatarMenuClick with the message. Long presses on
        // the body and on the frame both call onImageClick anchored on the frame.
        holder.pdfContentLayout.setOnClickListener((v -> {
            if (listener != null) {
                listener.onAvatarMenuClick(message, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        holder.pdfContentLayout.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });

        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
    }

    // 绑定PDF消息[带文字]
    void bindPdfTextMessage(PdfTextHolder holder, MessageBean message) {
        // Pdf-with-text rows show the pdf card plus a caption taken from message.getTitle(), not
        // getContent(). Like plain pdf rows, they read the first media item, which must exist.
        if (message == null) return;
        bindAvatar(message, holder);
        bindFooterActions(holder, message);
        bindQuote(message, holder);

        String fileSize = GlideCacheUtil.getInstance().getFormatSizeToMB(message.getMedias().get(0).getMediaSize());

        if (!CollectionUtils.isEmpty(message.getMedias().get(0).getMediaName()))
        {
            String mediaName = message.getMedias().get(0).getMediaName();
            //去除文件名后缀pdf
            String fileName = ValueUtil.removeSuffixPdf(mediaName);
            holder.pdfTitleText.setText(fileName);
        } else {
            holder.pdfTitleText.setText("");
        }

        // The caption is rendered with link and @-mention spans, and is hidden when the title is
        // empty.
        if (!StringUtils2.isEmpty(message.getTitle()))
        {
            textHelper.setTextWithLinksAndAt(holder.contentText
                    , message.getTitle(),
                    message.getAtUserInfos(),
                    0,
                    new CompletionCallback() {
                        @Override
                        public void onCompleted() {
                            if (listener != null) {
                                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
                            }
                        }
                    });
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
        holder.pdfSizeText.setText(fileSize);


        // Taps on the caption and on the pdf body both go to onAvatarMenuClick, so the whole card
        // acts as one target. Long presses go to onImageClick anchored on the frame.
        holder.contentText.setOnClickListener((v -> {
            if (listener != null) {
                listener.onAvatarMenuClick(message, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });

        holder.pdfContentLayout.setOnClickListener((v -> {
            if (listener != null) {
                listener.onAvatarMenuClick(message, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));
        holder.pdfContentLayout.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });

        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
    }


    // 绑定未知消息类型
    void bindUnknownMessage(UnknownHolder holder, MessageBean message) {
        // Unknown rows show only their text; with empty content, the row collapses to zero size so
        // it takes no space in the list.
        if (message == null) return;

        // 显示未知消息类型的提示
        if (StringUtils2.isEmpty(message.getContent())) {
            // Replacing the layout params with 0 by 0 hides the row without changing its
            // visibility. The params saved in the holder are put back when a recycled holder later
            // shows a message with content.
            holder.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            return;
        }else {
            holder.rootLayout.setLayoutParams(holder.rootParams);
            holder.rootLayout.setVisibility(View.VISIBLE);
        }
        // The avatar is bound only for rows that are shown.
        bindAvatar(message, holder);
        holder.contentText.setText(message.getContent());
    }

    /**
     * Hides all three button containers; used when a vote card has no buttons and while a long
     * option list is collapsed.
     */
    void hideButtons(CardButtonsHolder holder) {
        holder.oneBtnLayout.setVisibility(View.GONE);
        holder.verticalBtnLayout.setVisibility(View.GONE);
        holder.horizontalBtnLayout.setVisibility(View.GONE);
    }

    // 绑定文字投票消息
    void bindVoteTextMessage(VoteTextHolder holder, MessageBean message) {
        // Text vote cards: a title with a single- or multi-choice tag, an option list in a nested
        // RecyclerView, an expand control for long lists, and up to two action buttons.
        if (message == null || message.getCardInfo() == null) return;
        bindAvatar(message, holder);

        CardInfo cardInfo = message.getCardInfo();
        if (CollectionUtils.isEmpty(cardInfo)) return;

        List<Btn> btns = cardInfo.getBtns();

        int tagBgColor;
        int tagTextColor;
        int titleTextColor;


        // Show type "ash" switches the tag and title to the assist colours; any other value uses
        // the default palette.
        if (!CollectionUtils.isEmpty(cardInfo.getCardShowType()) && cardInfo.getCardShowType().equals("ash")) {
            tagBgColor = activity.getResources().getColor(R.color.color_assist_bg);
            tagTextColor = activity.getResources().getColor(R.color.color_assist_text);
            titleTextColor = activity.getResources().getColor(R.color.color_assist);
        } else {
            tagBgColor = activity.getResources().getColor(R.color.color_f8f4f2);
            tagTextColor = activity.getResources().getColor(R.color.color_AE765A);
            titleTextColor = activity.getResources().getColor(R.color.color_title_text);
        }

        // 卡片标签
        String typeTitle = "单选";
        // The tag reads as single choice unless choiceType is "multiple", in which case it reads
        // as multiple choice.
        if (!CollectionUtils.isEmpty(cardInfo.getChoiceType()) && cardInfo.getChoiceType().equals("multiple")) {
            typeTitle = "多选";
        }

        // 文字投票
        if (cardInfo.getTitle() != null && !cardInfo.getTitle().isEmpty()) {
            // 带标签的
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setTextColor(titleTextColor);
            // setHighlightedText draws the choice tag in front of the title, using the tag text
            // and background colours picked above.
            textHelper.setHighlightedText(holder.contentText, typeTitle, cardInfo.getTitle(),
                    13, tagTextColor, tagBgColor, 1.0f, 3);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
        // Options are selectable when at least one button has status "normal"; with no buttons, or
        // only other statuses, the list is read-only.
        boolean isEnabled = false;
        if (!CollectionUtils.isEmpty(btns)) {
            for (int i = 0; i < btns.size(); i++) {
                if ("normal".equals(btns.get(i).getBtnStatus())) {
                    isEnabled = true;
                }
            }
        }

        // A new layout manager and VoteListAdapter are created on every bind. The buttons read the
        // selection back from voteListAdapter.getChooseInfos() when clicked, and nested scrolling
        // is off so the outer list handles scrolling.
        holder.voteRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        VoteListAdapter voteListAdapter = new VoteListAdapter(activity, cardInfo.getChoiceType(),
                cardInfo.getChoiceNumType(), cardInfo.getCardShowType());
        holder.voteRecycler.setAdapter(voteListAdapter);
        holder.voteRecycler.setNestedScrollingEnabled(false);
        voteListAdapter.setChooseInfos(cardInfo.getChooseInfos());
        voteListAdapter.setExpanded(cardInfo.isExpanded());
        voteListAdapter.setEnabled(isEnabled);

        voteListAdapter.setOnVoteSelectListener(new VoteListAdapter.VoteSelectListener() {
            @Override
            public void onVoteSelect(ChooseInfo chooseInfo) {

            }
        });

        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });

        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });

        // 判断是否需要折叠
        if (!CollectionUtils.isEmpty(cardInfo.getChooseInfos()) && cardInfo.getChooseInfos().size() > 4 && !cardInfo.isExpanded()) {
            // Cards with more than 4 options start collapsed: the expand text and mask view appear
            // and the buttons are hidden, so the list must be opened before voting. Example: 6
            // options with isExpanded false show the expand control, while 4 options go straight
            // to the buttons.
            holder.expandedText.setVisibility(View.VISIBLE);
            holder.bgView.setVisibility(View.VISIBLE);
            hideButtons(holder);
            holder.expandedText.setOnClickListener((view) -> {
                // The expanded state is stored on cardInfo, so it survives rebinding.
                // notifyItemChanged without a payload then runs a full bind, which takes the
                // branch below and shows the buttons.
                cardInfo.setExpanded(!cardInfo.isExpanded());
                voteListAdapter.setExpanded(cardInfo.isExpanded());
                notifyItemChanged(holder.getBindingAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            holder.expandedText.setVisibility(View.GONE);
            holder.bgView.setVisibility(View.GONE);

            // Button layout follows the button count: none hides every container and makes the
            // options read-only, one uses the single wide button, and two or more use only the
            // first two.
            if (CollectionUtils.isEmpty(btns)) {
                // 隐藏所有按钮
                hideButtons(holder);
                voteListAdapter.setEnabled(false);
            } else if (btns.size() == 1) {
                bindSingleButton(holder, btns.get(0), cardInfo);
                bindButtonClick(message, holder.oneBtn, btns, 0, voteListAdapter.getChooseInfos());

            } else if (btns.size() >= 2) {
                bindTwoButtons(message, voteListAdapter, holder, btns, cardInfo);
            }
        }

    }

    // 绑定图片投票消息
    void bindVotePictureMessage(VotePictureHolder holder,MessageBean message) {
        // Picture vote cards have a title, a cover image sized from the text area width, and the
        // same button rules as text votes. They have no option list, so button clicks send an
        // empty id list.
        if (message == null || message.getCardInfo() == null) return;
        bindAvatar(message, holder);

        CardInfo cardInfo = message.getCardInfo();
        if (CollectionUtils.isEmpty(cardInfo)) return;

        if (cardInfo.getTitle() != null && !cardInfo.getTitle().isEmpty()) {
            // 带标签的
            textHelper.setTextWithLinksAndAt(holder.titleText
                    , cardInfo.getTitle(),
                    message.getAtUserInfos(),
                    0,
                    new CompletionCallback() {
                        @Override
                        public void onCompleted() {
                            if (listener != null) {
                                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
                            }
                        }
                    });
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setAutoLinkMask(0);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        // 计算图片高度
        holder.textLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so the text area has a measured width. The image height is
                // that width minus 37 dp, divided by 2.823. Example: 1000 px wide at 3x density
                // gives (1000 − 111) / 2.823 ≈ 314 px. The image is loaded only after its height
                // is set.
                int count = (int) ((holder.textLayout.getMeasuredWidth() - DensityUtils.dp2px(37.0F)) / 2.823);
                ViewGroup.LayoutParams params = holder.voteImage.getLayoutParams();
                params.height = count;
                holder.voteImage.setLayoutParams(params);
                holder.voteImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                if (!CollectionUtils.isEmpty(cardInfo.getImageUrl())) {
                    GlideUtils.loadChatImageView(activity, cardInfo.getImageUrl(), holder.voteImage, R.mipmap.img_vote_deflaut);
                }
            }
        });

        // Title, image and frame taps all open the card through listener.onCardClick with the
        // message and its card.
        holder.titleText.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onCardClick(message, cardInfo);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.voteImage.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onCardClick(message, cardInfo);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.contentFrame.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onCardClick(message, cardInfo);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.contentFrame.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });

        holder.titleText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });

        holder.voteImage.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentFrame, holder.contentBackground);
            }
            return true;
        });


        // 按钮
        List<Btn> btns = cardInfo.getBtns();
        // With no buttons, every container is hidden and binding stops; unlike text votes, there
        // is no option list to disable.
        if (CollectionUtils.isEmpty(btns)) {
            // 隐藏所有按钮
            hideButtons(holder);
            return;
        }

        if (btns.size() == 1) {
            // 只有一个按钮
            bindSingleButton(holder, btns.get(0), cardInfo);
            bindButtonClick(message, holder.oneBtn, btns, 0, null);
        } else if (btns.size() >= 2) {
            // 至少显示前两个按钮
            bindTwoButtons(message, null, holder, btns, cardInfo);
        }
    }

    // 显示单个按钮
    void bindSingleButton(CardButtonsHolder holder, Btn btn, CardInfo cardInfo) {
        // Shows only the single-button container and styles it as the primary button from the
        // button's status.
        holder.verticalBtnLayout.setVisibility(View.GONE);
        holder.horizontalBtnLayout.setVisibility(View.GONE);
        holder.oneBtnLayout.setVisibility(View.VISIBLE);
        holder.oneBtn.setText(btn.getBtnTitle());
        applyPrimaryButtonStyle(holder.oneBtn, btn.getBtnStatus());
    }

    // 显示两个按钮（根据方向选择横向或纵向）
    void bindTwoButtons(MessageBean message, VoteListAdapter voteListAdapter, CardButtonsHolder holder, List<Btn> btns, CardInfo cardInfo) {
        // btns[0] is always styled as the primary button and btns[1] as the secondary one. In the
        // horizontal layout, btns[1] goes in the first slot and btns[0] in the second; vertically,
        // the order is btns[0] then btns[1]. Each view's click sends the Btn it displays, and
        // picture votes pass a null adapter, so no option ids are collected.
        holder.oneBtnLayout.setVisibility(View.GONE);

        // 判断是否使用横向排列
        if (cardInfo.getBtnOrientation().equals("horizontal")) {
            holder.verticalBtnLayout.setVisibility(View.GONE);
            holder.horizontalBtnLayout.setVisibility(View.VISIBLE);
            holder.horOneBtn.setText(btns.get(1).getBtnTitle());
            holder.horTwoBtn.setText(btns.get(0).getBtnTitle());
            applySecondaryButtonStyle(holder.horOneBtn, btns.get(1).getBtnStatus());
            applyPrimaryButtonStyle(holder.horTwoBtn, btns.get(0).getBtnStatus());
            bindButtonClick(message, holder.horOneBtn, btns, 1, voteListAdapter==null?null:voteListAdapter.getChooseInfos());
            bindButtonClick(message, holder.horTwoBtn, btns, 0, voteListAdapter==null?null:voteListAdapter.getChooseInfos());
        } else {
            holder.verticalBtnLayout.setVisibility(View.VISIBLE);
            holder.horizontalBtnLayout.setVisibility(View.GONE);
            holder.verOneBtn.setText(btns.get(0).getBtnTitle());
            holder.verTwoBtn.setText(btns.get(1).getBtnTitle());
            applyPrimaryButtonStyle(holder.verOneBtn, btns.get(0).getBtnStatus());
            applySecondaryButtonStyle(holder.verTwoBtn, btns.get(1).getBtnStatus());
            bindButtonClick(message, holder.verOneBtn, btns, 0, voteListAdapter==null?null:voteListAdapter.getChooseInfos());
            bindButtonClick(message, holder.verTwoBtn, btns, 1, voteListAdapter==null?null:voteListAdapter.getChooseInfos());
        }
    }

    // 绑定按钮点击事件
    void bindButtonClick(MessageBean message, TextView button, List<Btn> btns, int index, List<ChooseInfo> chooseInfos) {
        // A click listener is attached only when a listener exists and index falls within btns.
        if (listener != null && btns != null && btns.size() > index) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Selected option ids are collected at click time, not at bind time, so
                        // picks made after binding are included. Example: options a (selected), b
                        // and c (selected) send ids [a, c]; a null or empty list sends an empty
                        // list.
                        List<String> ids = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(chooseInfos)) {
                            for (int i = 0; i < chooseInfos.size(); i++) {
                                if (chooseInfos.get(i).isClick()) {
                                    ids.add(chooseInfos.get(i).getId());
                                }
                            }
                        }

                        listener.onButtonClick(message, btns.get(index), ids);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    // 通用的主题按钮样式应用方法
    void applyPrimaryButtonStyle(TextView button, String status) {
        // A null or empty status leaves the button's current look unchanged. "normal" gives the
        // enabled white-on-main-colour style and the selected state; any other status gives the
        // unavailable style and clears selected.
        if (status == null || status.isEmpty()) {
            return;
        }

        boolean isEnabled = "normal".equals(status);
        button.setSelected(isEnabled);
        button.setTextColor(activity.getResources().getColor(isEnabled ? R.color.white : R.color.white1));
        button.setBackground(activity.getResources().getDrawable(
                isEnabled ? R.drawable.button_maincolor_bg_radius20 : R.drawable.button_maincolor_unavailable_bg_radius20));
    }

    // 通用的次要按钮样式应用方法
    void applySecondaryButtonStyle(TextView button, String status) {
        // Same status rules as the primary style, using the white background with main-theme text,
        // or the faded theme colour when the status is not "normal".
        if (status == null || status.isEmpty()) {
            return;
        }

        boolean isEnabled = "normal".equals(status);
        button.setSelected(isEnabled);
        button.setTextColor(activity.getResources().getColor(
                isEnabled ? R.color.color_main_theme : R.color.color_main_theme_10));
        button.setBackground(activity.getResources().getDrawable(
                isEnabled ? R.drawable.button_white_bg_radius20 : R.drawable.button_white_unavailable_bg_radius20));
    }


    /**
     * Holders that extend ZanFooterHolder (text, image and pdf rows) carry the like, comment and
     * emoji footer and receive payload-only updates; the other holders do not.
     */
    static class TextHolder extends ZanFooterHolder {
        FrameLayout contentFrame;
        TextView contentText;
        ImageView contentBackground;

        public TextHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentFrame = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    static class LongImageHolder extends ZanFooterHolder {
        LinearLayout contentLayout2;
        TextView contentText;
        FrameLayout contentFrame;
        ImageView contentBackground;
        TopCropImageView contentImage;
        TextView longImageTag;

        public LongImageHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentLayout2 = itemView.findViewById(R.id.ll_content);
            contentFrame = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            longImageTag = itemView.findViewById(R.id.tvLongImageTag);
            contentImage = itemView.findViewById(R.id.iv_content);


        }
    }

    /**
     * imageGrid is the root of the row-and-cell hierarchy that bindMediaGrid walks; its cells are
     * not held as separate fields.
     */
    static class MultiImageHolder extends ZanFooterHolder {
        TextView contentText;
        LinearLayout imageGrid;
        FrameLayout contentFrame;
        ImageView contentBackground;

        public MultiImageHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            imageGrid = itemView.findViewById(R.id.ll_content);
            contentFrame = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    static class VideoHolder extends MessageViewHolder {
        ImageView videoImage;
        ImageView videoBgImage;
        TextView videoNameText;
        FrameLayout contentFrame;
        ImageView contentBackground;

        public VideoHolder(View itemView) {
            super(itemView);
            contentFrame = itemView.findViewById(R.id.content_linear);
            videoImage = itemView.findViewById(R.id.iv_video);
            videoBgImage = itemView.findViewById(R.id.iv_video_bg);
            videoNameText = itemView.findViewById(R.id.tv_videoName);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    static class ArticleHolder extends MessageViewHolder {
        ImageView articleImage;
        TextView articleText;
        FrameLayout contentFrame;
        ImageView contentBackground;

        public ArticleHolder(View itemView) {
            super(itemView);
            contentFrame = itemView.findViewById(R.id.content_linear);
            articleImage = itemView.findViewById(R.id.iv_article);
            articleText = itemView.findViewById(R.id.tv_article);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    static class PdfHolder extends ZanFooterHolder {
        TextView pdfTitleText;
        TextView pdfSizeText;
        FrameLayout contentFrame;
        ImageView contentBackground;
        ConstraintLayout pdfContentLayout;

        public PdfHolder(View itemView) {
            super(itemView);
            pdfTitleText = itemView.findViewById(R.id.tv_pdf_title);
            pdfSizeText = itemView.findViewById(R.id.pdf_size);
            contentFrame = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            pdfContentLayout = itemView.findViewById(R.id.pdf_content);

        }
    }

    static class PdfTextHolder extends ZanFooterHolder {
        TextView pdfTitleText;
        TextView pdfSizeText;
        FrameLayout contentFrame;
        ImageView contentBackground;
        TextView contentText;
        ConstraintLayout pdfContentLayout;

        public PdfTextHolder(View itemView) {
            super(itemView);
            pdfTitleText = itemView.findViewById(R.id.tv_pdf_title);
            pdfSizeText = itemView.findViewById(R.id.pdf_size);
            contentFrame = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            contentText = itemView.findViewById(R.id.tv_content);
            pdfContentLayout = itemView.findViewById(R.id.pdf_content);

        }
    }

    static class VotePictureHolder extends CardButtonsHolder {
        TextView titleText;
        FrameLayout contentFrame;
        ImageView contentBackground;
        ImageView voteImage;
        /**
         * The measured width of textLayout sets the vote image height computed in
         * bindVotePictureMessage.
         */
        LinearLayout textLayout;

        public VotePictureHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
            contentFrame = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            voteImage = itemView.findViewById(R.id.img_vote);
            textLayout = itemView.findViewById(R.id.ll_text);
        }
    }

    static class VoteTextHolder extends CardButtonsHolder {
        TextView contentText;
        FrameLayout contentFrame;
        ImageView contentBackground;
        /**
         * Inner list of vote options; bindVoteTextMessage gives it a new adapter on every bind.
         */
        RecyclerView voteRecycler;
        View bgView;
        TextView expandedText;

        public VoteTextHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentFrame = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            voteRecycler = itemView.findViewById(R.id.recycle_vote);
            bgView = itemView.findViewById(R.id.view_bg);
            expandedText = itemView.findViewById(R.id.tv_expanded);
        }
    }

    /**
     * Button views shared by both vote card holders, so the picture and text vote layouts must
     * both define these ids. Only one of the three containers is visible at a time.
     */
    static class CardButtonsHolder extends MessageViewHolder {
        TextView oneBtn;
        TextView verOneBtn;
        TextView verTwoBtn;
        TextView horOneBtn;
        TextView horTwoBtn;
        LinearLayout oneBtnLayout;
        LinearLayout verticalBtnLayout;
        LinearLayout horizontalBtnLayout;

        public CardButtonsHolder(View itemView) {
            super(itemView);
            // 初始化按钮
            horOneBtn = itemView.findViewById(R.id.tv_hor_one_btn);
            horTwoBtn = itemView.findViewById(R.id.tv_hor_two_btn);
            verOneBtn = itemView.findViewById(R.id.tv_ver_one_btn);
            verTwoBtn = itemView.findViewById(R.id.tv_ver_two_btn);
            oneBtn = itemView.findViewById(R.id.tv_one_btn);

            // 初始化按钮容器
            oneBtnLayout = itemView.findViewById(R.id.ll_one_btn);
            verticalBtnLayout = itemView.findViewById(R.id.ll_vertical_two_btn);
            horizontalBtnLayout = itemView.findViewById(R.id.ll_horizontal_two_btn);
        }
    }

    static class UnknownHolder extends MessageViewHolder {
        TextView contentText;
        RelativeLayout rootLayout;
        ViewGroup.LayoutParams rootParams;

        public UnknownHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            rootLayout = itemView.findViewById(R.id.root_relative);
            // The layout params from inflation are saved so bindUnknownMessage can restore them
            // after collapsing the row to 0 by 0.
            rootParams = rootLayout.getLayoutParams();
        }
    }

    // 点赞、评论与表情栏
    static class ZanFooterHolder extends MessageViewHolder {
        /**
         * Footer views looked up by id in every footer layout: zanLayout is the like toggle,
         * moreEmojiIcon opens the emoji picker, emojiFlowLayout holds the reaction chips, and
         * openMoreLayout expands them past two lines.
         */
        LinearLayout commentLayout;
        LinearLayout zanLayout;
        ImageView zanStatusIcon;
        TextView zanCountText;
        ImageView moreEmojiIcon;
        ZFlowLayout emojiFlowLayout;
        RelativeLayout openMoreLayout;
        RelativeLayout flowLayoutContainer;

        public ZanFooterHolder(View itemView) {
            super(itemView);
            commentLayout = itemView.findViewById(R.id.ll_comment);
            zanLayout = itemView.findViewById(R.id.ll_zan);
            zanStatusIcon = itemView.findViewById(R.id.iv_zan_status);
            zanCountText = itemView.findViewById(R.id.tv_zan_num);
            moreEmojiIcon = itemView.findViewById(R.id.iv_more_emoji);
            emojiFlowLayout = itemView.findViewById(R.id.vote_flowlayout);
            openMoreLayout = itemView.findViewById(R.id.rl_open);
            flowLayoutContainer = itemView.findViewById(R.id.rl_flow_layout);
        }
    }

    /**
     * The like highlight and emoji chips are drawn first, then comment visibility and the click
     * handlers. Handlers are set again on each bind, so they always refer to the current message.
     */
    void bindFooterActions(ZanFooterHolder holder, MessageBean message) {
        bindZanState(holder, message);

        if (commentVisible) {
            holder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }

        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防抖
                ViewClickTracker.getInstance().setIgnoreViewClick(view);
                // Rapid repeat taps are ignored, but the click is still reported to the
                // auto-tracker before returning.
                if (ClickFilter.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // The like button toggles: an unvoted message sends the thumb token "[强]", and a
                // voted one sends an empty string. emojiClicked is cleared first, so a resulting
                // applyVoteUpdate moves the user's chip to the front.
                if (listener != null) {
                    emojiClicked = false;
                    listener.onLinkClick(message, message.isVoted() ? "" : "[强]", view);
                }
                //点赞或取消点赞
                if (!CollectionUtils.isEmpty(sourceName)) {
                    BaseTracker.contentType = "圈子";
                    if (message.isVoted()) {
                        // Tracking records a like or an unlike from message.isVoted(). The publish
                        // time divided by 1000 is passed as text to DateFormatter with a date-time
                        // pattern.
                        tracker.trackCircleContent(""+message.getId(), "取消点赞", sourceName, sourceName, message.getSender().getName(), DateFormatter.format(String.valueOf(message.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"), "拇指点赞", view);
                    } else {
                        tracker.trackCircleContent(""+message.getId(), "点赞", sourceName, sourceName, message.getSender().getName(), DateFormatter.format(String.valueOf(message.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"), "拇指点赞", view);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        holder.moreEmojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.getInstance().setIgnoreViewClick(view);

                // A new popup is created for each tap and anchored on the icon; its selection
                // callback receives the chosen emoji name.
                EmojiPopupWindow popupWindow = new EmojiPopupWindow(activity);
                popupWindow.showPopupWindow(view);
                popupWindow.setOnEmojiSelectListener(new EmojiPopupWindow.OnEmojiSelectListener() {
                    @Override
                    public void onEmojiSelected(int position, String emojiName, View view) {

                        //未点赞，选择其他表情进行点赞
                        if (!hasUserVoted(message)) {
                            // Only a first reaction is tracked as a like, because hasUserVoted
                            // checks the chips, so switching from one emoji to another is not
                            // tracked. The call runs only when sourceName, sender, sender name and
                            // publish time are all present, and any exception from it is printed
                            // instead of stopping the vote.
                            BaseTracker.contentType = "圈子";
                            //更多表情点赞
                            if (!CollectionUtils.isEmpty(sourceName)
                                    && !CollectionUtils.isEmpty(message.getSender())
                                    && !CollectionUtils.isEmpty(message.getSender().getName())
                                    && !CollectionUtils.isEmpty(message.getPublishTimeDesc())) {
                                try {
                                    tracker.trackCircleContent(""+message.getId(), "点赞", sourceName, sourceName, message.getSender().getName(), DateFormatter.format(String.valueOf(message.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"), "更多表情点赞", view);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The pick is sent whether or not it was tracked, with emojiClicked
                        // cleared so the user's chip moves to the front after the update.
                        if (listener != null) {
                            emojiClicked = false;
                            listener.onLinkClick(message, emojiName, view);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Tapping the comment entry calls listener.onItemMenuClick with the message.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemMenuClick(message, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * 是否点过赞
     */
    boolean hasUserVoted(MessageBean messageBean) {
        // Checks the chips only, not message.isVoted(): it returns true as soon as any chip is
        // marked voted, and false for a null message or an empty chip list.
        boolean hasVoted = false;
        if (CollectionUtils.isEmpty(messageBean) || CollectionUtils.isEmpty(messageBean.getEmojiListVOList()))
            return hasVoted;

        for (int i = 0; i < messageBean.getEmojiListVOList().size(); i++) {
            MessageBean.EmojiListVO emojiListVO = messageBean.getEmojiListVOList().get(i);
            if (emojiListVO.getVoted())
                return true;
        }
        return hasVoted;
    }

    void bindZanState(ZanFooterHolder holder, MessageBean message) {
        // Also called on its own for payload 1, so it reads only the message and the holder. The
        // highlight follows message.isVoted(), and then the chips are rebuilt.
        if (message.isVoted()) {
            holder.zanStatusIcon.setImageResource(R.mipmap.icon_like_small_highlight);
            holder.zanCountText.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
            holder.zanLayout.setBackgroundResource(R.drawable.zan_bg_shape_sel);
        } else {
            holder.zanStatusIcon.setImageResource(R.mipmap.like_small_normal);
            holder.zanCountText.setTextColor(activity.getResources().getColor(R.color.color_7a8297));
            holder.zanLayout.setBackgroundResource(R.drawable.zan_bg_shape);
        }
        // 显示表情
        bindEmojiFlow(holder, message);
    }

    void bindEmojiFlow(ZanFooterHolder holder, MessageBean message) {
        // With no chips, the whole chip area is hidden.
        if (CollectionUtils.isEmpty(message.getEmojiListVOList())) {
            holder.flowLayoutContainer.setVisibility(View.GONE);
            return;
        }

        holder.flowLayoutContainer.setVisibility(View.VISIBLE);

        // Collapsed messages show at most two lines of chips. openMoreLayout starts hidden, and
        // the line-count callback shows it, collapsing the flow at the same time, only when the
        // chips need more than two lines and the message is not expanded. Example: chips that fill
        // three lines collapse to two, with the expand control visible.
        holder.emojiFlowLayout.setShowLine(message.isOpenMoreEmoji() ? Integer.MAX_VALUE : 2);
        holder.openMoreLayout.setVisibility(View.GONE);
        holder.emojiFlowLayout.setOnLineCountCallBack(new ZFlowLayout.OnLineCountCallback() {
            @Override
            public void onLineCount(int count) {
                if (count > 2 && !message.isOpenMoreEmoji()) {
                    holder.emojiFlowLayout.collapse();
                    holder.openMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.openMoreLayout.setVisibility(View.GONE);
                }
            }
        });
        fillEmojiViews(holder.emojiFlowLayout, message);

        // Expanding stores openMoreEmoji on the message, so later binds of that message start with
        // all lines shown.
        holder.openMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.openMoreLayout.setVisibility(View.GONE);
                message.setOpenMoreEmoji(true);
                holder.emojiFlowLayout.setShowLine(Integer.MAX_VALUE);
                fillEmojiViews(holder.emojiFlowLayout, message);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // position is used as an index into the message's emoji list to find the tapped emoji's
        // name. emojiClicked is set before notifying the listener, so the resulting update leaves
        // the chip order unchanged.
        holder.emojiFlowLayout.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                if (listener != null) {
                    String emoji = message.getEmojiListVOList().get(position).getEmojiName();
                    if (!CollectionUtils.isEmpty(emoji)) {
                        emojiClicked = true;
                        listener.onLinkClick(message, emoji, view);
                    }
                }

                ViewClickTracker.getInstance().setIgnoreViewClick(view);

                //未点赞，进行表情点赞
                if (!hasUserVoted(message)) {
                    // As in the popup path, the tap is tracked as a like only when the user had no
                    // voted chip and all tracking fields are present; tracking failures are
                    // printed and ignored.
                    BaseTracker.contentType = "圈子";
                    //点赞
                    if (!CollectionUtils.isEmpty(sourceName)
                            && !CollectionUtils.isEmpty(message.getSender())
                            && !CollectionUtils.isEmpty(message.getSender().getName())
                            && !CollectionUtils.isEmpty(message.getPublishTimeDesc())) {
                        try {
                            tracker.trackCircleContent(""+message.getId(), "点赞", sourceName, sourceName, message.getSender().getName(), DateFormatter.format(String.valueOf(message.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"), "点赞+1", view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    /**
     * Builds one chip view per recognised emoji and hands the whole list to setChildren, replacing
     * the previous chips. Branches are tried in order: type 2 with a known URL gives an image chip
     * in the short layout; a name that decodeUnicodeEscape turns into text gives a text chip; and
     * type 1 with a known URL gives an image chip in the standard layout. A name matching none of
     * these adds no chip.
     */
    void fillEmojiViews(ZFlowLayout flowLayout, MessageBean message) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < message.getEmojiListVOList().size(); i++) {
            MessageBean.EmojiListVO emojiListVO = message.getEmojiListVOList().get(i);
            if (!CollectionUtils.isEmpty(EmojiHelper.getEmojiTypes())
                    && !CollectionUtils.isEmpty(EmojiHelper.getEmojiUrls().get(emojiListVO.getEmojiName()))
                    && EmojiHelper.getEmojiTypes().get(emojiListVO.getEmojiName()) == 2) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_shorte_moji_view, flowLayout, false);
                ImageView imageView = linearLayout.findViewById(R.id.iv_short_emoji);
                TextView stringTextView = linearLayout.findViewById(R.id.tv_short_num);
                TextView chinese = linearLayout.findViewById(R.id.tv_ch);
                //获取本地存在的表情包
                String path = EmojiHelper.getImageUrl(emojiListVO.getEmojiName());
                // A locally stored emoji image is preferred. Otherwise a bundled resource id is
                // used, where -1 means there is none, leaving the image empty.
                if (!CollectionUtils.isEmpty(path)) {
                    GlideUtils.loadLocalEmojiImage(activity, path, imageView);
                } else {
                    int imageResId = EmojiHelper.getResourceId(emojiListVO.getEmojiName());
                    if (imageResId != -1)
                        GlideUtils.loadImageView(activity, imageResId, imageView);
                }
                // Chips the signed-in user voted for use the highlight red for count and label;
                // others use the assist colour.
                if (emojiListVO.getVoted()) {
                    stringTextView.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                    chinese.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                } else {
                    stringTextView.setTextColor(activity.getResources().getColor(R.color.color_assist));
                    chinese.setTextColor(activity.getResources().getColor(R.color.color_assist));
                }

                // The count is shown as plain text; for example, totalUp 3 displays "3".
                stringTextView.setText(emojiListVO.getTotalUp() + "");

                views.add(linearLayout);
            } else if (!CollectionUtils.isEmpty(EmojiHelper.decodeUnicodeEscape(emojiListVO.getEmojiName()))) {
                // Text chip: the decoded emoji characters are shown as text instead of an image.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_default_emoji_view, flowLayout, false);
                TextView emoji = linearLayout.findViewById(R.id.tv_emoji);
                TextView text = linearLayout.findViewById(R.id.tv_num);
                TextView chinese = linearLayout.findViewById(R.id.tv_ch);


                String name = EmojiHelper.decodeUnicodeEscape(emojiListVO.getEmojiName());
                emoji.setText(name);
                if (emojiListVO.getVoted()) {
                    text.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                    chinese.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                } else {
                    text.setTextColor(activity.getResources().getColor(R.color.color_assist));
                    chinese.setTextColor(activity.getResources().getColor(R.color.color_assist));
                }

                text.setText(emojiListVO.getTotalUp() + "");


                views.add(linearLayout);

            } else if (!CollectionUtils.isEmpty(EmojiHelper.getEmojiTypes()) && !CollectionUtils.isEmpty(EmojiHelper.getEmojiUrls().get(emojiListVO.getEmojiName()))
                    && EmojiHelper.getEmojiTypes().get(emojiListVO.getEmojiName()) == 1) {


                // Image chip for type 1, with the same local-then-resource image lookup and voted
                // colouring as the type 2 chip.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_emoji_view, flowLayout, false);
                ImageView imageView = linearLayout.findViewById(R.id.iv_emoji);
                TextView stringTextView = linearLayout.findViewById(R.id.tv_num);
                TextView chinese = linearLayout.findViewById(R.id.tv_ch);


                String path = EmojiHelper.getImageUrl(emojiListVO.getEmojiName());
                if (!CollectionUtils.isEmpty(path)) {
                    //本地存在的表情包
                    GlideUtils.loadLocalEmojiImage(activity, path, imageView);
                } else {
                    int imageResId = EmojiHelper.getResourceId(emojiListVO.getEmojiName());
                    if (imageResId != -1)
                        GlideUtils.loadImageView(activity, imageResId, imageView);
                }
                if (emojiListVO.getVoted()) {
                    stringTextView.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                    chinese.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                } else {
                    stringTextView.setTextColor(activity.getResources().getColor(R.color.color_assist));
                    chinese.setTextColor(activity.getResources().getColor(R.color.color_assist));
                }
                stringTextView.setText(emojiListVO.getTotalUp() + "");


                views.add(linearLayout);
            }
        }
        //向布局里添加
        flowLayout.setChildren(views);
    }
}
