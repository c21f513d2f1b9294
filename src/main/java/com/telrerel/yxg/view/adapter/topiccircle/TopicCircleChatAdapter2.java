/*
 * Adapts a list of chat messages in a topic circle to RecyclerView rows, picking one of many row
 * layouts from each message's kind, from whether the current user sent it, and from its media
 * count. getItemViewType chooses the type code, onCreateViewHolder inflates the matching layout
 * into a holder, and onBindViewHolder sends each holder to a bind method for its kind. Text, image
 * and PDF rows also get a like button, a more-emoji popup and a flow of emoji reaction chips.
 * updateVote folds a pushed vote result into the matching message's emoji list, then asks for a
 * partial rebind with payload 1 so only the reaction views are redrawn. The emojiTriggered flag is
 * written by the click handlers and read by the vote update code; it decides whether the current
 * user's emoji moves to the front of the list.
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
import com.telrerel.yxg.db.chatSocket.MessageDbManager;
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
import java.util.Map;

/**
 * Relies on members of TopicCircleAdapter: the messages list, the click listener, inflater,
 * activity, sourceName, textHelper, and the bindAvatar, bindQuote, loadImage and loadSingleImage
 * helpers. Every bind method here reads and writes the MessageBean objects held in that shared
 * messages list.
 */
public class TopicCircleChatAdapter2 extends TopicCircleAdapter
{

    /**
     * One tracker instance is shared by every like, emoji and more-emoji click handler. Each
     * report carries the message id, the action, the source name (twice), the sender name and the
     * publish time, formatted as "yyyy-MM-dd HH:mm:ss" after being divided by 1000.
     */
    public ContentTracker clickTracker = new ContentTracker();
    /**
     * 是否从emoji触发赞
     */
    public boolean emojiTriggered = false;
    /**
     * Read in bindActionListeners on every bind; it shows or hides the comment entry on each
     * reaction row. Changing it has no effect on rows already drawn until they are rebound.
     */
    private boolean commentVisible;
    private boolean selectMode;

    /**
     * Passes the activity and source name straight to the parent, which keeps them for inflating
     * layouts, loading resources and click tracking.
     */
    public TopicCircleChatAdapter2(Activity activity, String sourceName)
    {
        super(activity, sourceName);
    }

    public void setSelectMode(boolean selectMode)
    {
        this.selectMode = selectMode;
    }

    /**
     * Passes the given user id to the textHelper that renders content with links and at-mentions.
     * The message list is not touched here.
     */
    public void removeItem(int currentUserId)
    {
        textHelper.setCurrentUserId(currentUserId);
    }

    /**
     * Finds the message whose id equals voteBean's message id and rewrites its emoji reaction list
     * and voted flag. When the vote is a "voted" event it raises the current emoji's count and
     * lowers the old one's; otherwise it only lowers the old one. It then reconciles the list with
     * the server's full snapshot through one of the two apply methods. Only the first matching
     * message is changed. The row is refreshed with payload 1, so only the like state and the
     * emoji flow are redrawn.
     */
    public void updateVote(VoteMessageResponse.VoteBean voteBean, boolean isEmojiCountMap)
    {
        // Without a logged-in user or a known chat user id, there is nothing to compare the sender
        // against, so the whole update is skipped.
        if (StringUtils.isEmpty(UserConfig.getInstance().getUser()) || MessageDbManager.chatUserId == -1)
        {
            return;
        }
        if (voteBean == null)
        {
            return;
        }
        // Stays -1 when no loaded message has the vote's id, and in that case no row is notified.
        int messageIndex = -1;
        for (int i = 0; i < messages.size(); i++)
        {
            MessageBean messageBean = messages.get(i);
            if (messageBean.getId() == voteBean.getMessageId())
            {
                // insertPos is where a new emoji chip from someone else is inserted: 0 normally,
                // or 1 when the current first chip is one the user voted, so that it stays first.
                // isEmpty stays true until an existing chip matches the current emoji.
                int insertPos = 0;
                boolean isEmpty = true;
                // A "voted" event can both add the current emoji and remove an old one, as when a
                // user switches emoji; the else branch handles a plain cancel.
                if (voteBean.isVoted())
                {
                    // Both indexes are recorded during the loop rather than acted on at once,
                    // because removing or moving elements inside the forward loop would shift the
                    // indexes still to be visited.
                    int markDeleteIndex = -1;
                    int markReplaceIndex = -1;
                    if (!CollectionUtils.isEmpty(messageBean.getEmojiListVOList()))
                    {
                        for (int j = 0; j < messageBean.getEmojiListVOList().size(); j++)
                        {
                            MessageBean.EmojiListVO listVO = messageBean.getEmojiListVOList().get(j);
                            // 处理当前点击 emoji
                            if (!CollectionUtils.isEmpty(voteBean.getCurrEmoji()) && !CollectionUtils.isEmpty(voteBean.getCurrEmoji().getEmojiName()))
                            {
                                // A match on the current emoji means the chip already exists, so
                                // only its count and voted state change and no new chip is added
                                // below.
                                if (listVO.getEmojiName().equals(voteBean.getCurrEmoji().getEmojiName()))
                                {
                                    isEmpty = false;
                                    if (!CollectionUtils.isEmpty(voteBean.getCurrEmoji().getTotalUp()))
                                    {
                                        listVO.setTotalUp(voteBean.getCurrEmoji().getTotalUp());
                                    }
                                    // 如果是自己点的赞，设为已点赞状态
                                    if (UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId()))
                                    {
                                        // Only the user who sent the vote gets the chip and the
                                        // message marked as voted; votes from other members change
                                        // only the count.
                                        listVO.setVoted(true);
                                        messageBean.setVoted(true);
                                        markReplaceIndex = j;
                                    }

                                }
                            }
                            // 处理旧 emoji（取消赞）
                            if (!CollectionUtils.isEmpty(voteBean.getOldEmoji()) &&
                                    !CollectionUtils.isEmpty(voteBean.getOldEmoji().getEmojiName()) &&
                                    listVO.getEmojiName().equals(voteBean.getOldEmoji().getEmojiName()))
                            {
                                // Clears the voted mark on the old chip only when the event came
                                // from the current user; another member's cancel leaves the user's
                                // own state as it was.
                                if (UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId()))
                                {
                                    listVO.setVoted(false);
                                }

                                if (!CollectionUtils.isEmpty(voteBean.getOldEmoji().getTotalUp()))
                                {
                                    listVO.setTotalUp(voteBean.getOldEmoji().getTotalUp());
                                }
                                // A chip whose count drops to zero is marked for removal so the
                                // flow never shows an emoji with count 0.
                                if (listVO.getTotalUp() == 0)
                                {
                                    markDeleteIndex = j;
                                }
                            }

                            // 判断首个位置是否已有赞过的 emoji
                            if (listVO.getVoted() && j == 0)
                            {
                                // Checked after the updates above within the same iteration, so a
                                // first chip that was just voted also counts. New chips from
                                // others are then inserted after it.
                                insertPos = 1;
                            }
                        }

                        // At most one chip is removed: the last old-emoji match whose count
                        // reached zero.
                        if (markDeleteIndex != -1 && !CollectionUtils.isEmpty(messageBean.getEmojiListVOList()))
                        {
                            messageBean.getEmojiListVOList().remove(markDeleteIndex);
                        }

                        // 如果是自己点赞，调整插入位置
                        if (!emojiTriggered && messageBean.isVoted())
                        {
                            emojiTriggered = false;
                            if (!CollectionUtils.isEmpty(messageBean.getEmojiListVOList()))
                            {
                                // Removing the deleted chip shifts every later index down by one,
                                // so the recorded replace index is adjusted before use. Example:
                                // list [A,B,C], old emoji A drops to 0 at index 0 and current
                                // emoji C is at index 2; after removing A the list is [B,C], index
                                // 2 becomes 1, and C moves to the front, giving [C,B].
                                if (markReplaceIndex != -1 && markReplaceIndex - (markDeleteIndex != -1 && markReplaceIndex > markDeleteIndex ? 1 : 0) < messageBean.getEmojiListVOList().size())
                                {
                                    if (markDeleteIndex != -1 && markReplaceIndex > markDeleteIndex)
                                    {
                                        markReplaceIndex--;
                                    }
                                    // Moves the user's own voted chip to index 0. This only runs
                                    // when the vote did not come from tapping an existing chip
                                    // (emojiTriggered false), so tapping a chip keeps its place.
                                    MessageBean.EmojiListVO sel = messageBean.getEmojiListVOList().get(markReplaceIndex);
                                    messageBean.getEmojiListVOList().remove(sel);
                                    messageBean.getEmojiListVOList().add(0, sel);
                                }
                            }
                        }
                    }

                    // No existing chip matched, so the current emoji is new for this message and a
                    // chip is created using the server's count.
                    if (isEmpty && voteBean.isVoted() && !CollectionUtils.isEmpty(voteBean.getCurrEmoji()) && !CollectionUtils.isEmpty(voteBean.getCurrEmoji().getEmojiName()))
                    {
                        MessageBean.EmojiListVO listVO = new MessageBean.EmojiListVO();
                        listVO.setEmojiName(voteBean.getCurrEmoji().getEmojiName());
                        if (!CollectionUtils.isEmpty(voteBean.getCurrEmoji().getTotalUp()))
                        {
                            listVO.setTotalUp(voteBean.getCurrEmoji().getTotalUp());
                        }
                        // The sender comparison is repeated for the chip's own flag, the message's
                        // voted flag and the insert position, so all three agree.
                        listVO.setVoted(UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId()));
                        // 如果是自己点的第一条emoji，更新父bean状态
                        if (UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId()))
                            messageBean.setVoted(true);

                        // The current user's new chip always goes to the front and a list is
                        // created if the message had none; the concatenation with an empty string
                        // only turns the sender's open id into a string.
                        if (UserConfig.getInstance().getUser().getOpenId().equals("" + voteBean.getSender().getOpenId()))
                        {
                            if (messageBean.getEmojiListVOList() == null)
                            {
                                List<MessageBean.EmojiListVO> newEmojiList = new ArrayList<>();
                                newEmojiList.add(0, listVO);
                                messageBean.setEmojiListVOList(newEmojiList);
                            }
                            else
                            {
                                messageBean.getEmojiListVOList().add(0, listVO);
                            }
                        }
                        else
                        {
                            // Another member's new chip goes to insertPos. For a list that was
                            // null, insertPos is still 0, because the loop that could raise it
                            // only runs on a non-empty list.
                            if (messageBean.getEmojiListVOList() == null)
                            {
                                List<MessageBean.EmojiListVO> newEmojiList = new ArrayList<>();
                                newEmojiList.add(insertPos, listVO);
                                messageBean.setEmojiListVOList(newEmojiList);
                            }
                            else
                            {
                                messageBean.getEmojiListVOList().add(insertPos, listVO);
                            }
                        }
                    }

                }
                else
                {
                    // 处理取消投票状态
                    if (messageBean.getEmojiListVOList() != null)
                    {
                        // Only the first chip whose name equals the old emoji is handled, and it
                        // is removed once its count reaches zero.
                        int targetIndex = -1;
                        for (int k = 0; k < messageBean.getEmojiListVOList().size(); k++)
                        {
                            MessageBean.EmojiListVO li = messageBean.getEmojiListVOList().get(k);
                            if (!CollectionUtils.isEmpty(voteBean.getOldEmoji()) &&
                                    !CollectionUtils.isEmpty(voteBean.getOldEmoji().getEmojiName()) &&
                                    voteBean.getOldEmoji().getEmojiName().equals(li.getEmojiName()))
                            {
                                if (UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId()))
                                {
                                    li.setVoted(false);
                                    messageBean.setVoted(false);
                                }
                                if (!CollectionUtils.isEmpty(voteBean.getOldEmoji().getTotalUp()))
                                {
                                    li.setTotalUp(voteBean.getOldEmoji().getTotalUp());
                                }
                                if (li.getTotalUp() == 0)
                                {
                                    targetIndex = k;
                                }
                                break;
                            }
                        }

                        // The removal happens after the loop, which breaks at the first match, so
                        // the index is still valid.
                        if (targetIndex != -1)
                        {
                            messageBean.getEmojiListVOList().remove(targetIndex);
                        }

                    }
                }
                // 更新 Emoji 数量或用户映射
                if (isEmojiCountMap)
                {
                    // The third argument tells the apply methods whether the first chip is already
                    // the user's own. It is true only when the first chip was voted during the
                    // loop above, and stays false on the cancel path.
                    applyEmojiCountMap(messageBean, voteBean, insertPos != 0);
                }
                else
                {
                    applyEmojiUserMap(messageBean, voteBean, insertPos != 0);
                }
                messageIndex = i;
                break;
            }
        }
        if (messageIndex >= 0)
        {
            // Payload 1 is what the three-argument onBindViewHolder checks to redraw only the
            // reaction views instead of rebinding the whole row.
            notifyItemChanged(messageIndex, 1);
        }
    }

    /**
     * Brings the emoji list in line with the server snapshot: otherEmojiName lists the emoji names
     * that remain, and otherEmojiUserMap gives the user ids behind each one. Counts become the
     * user-list sizes, and the voted flag becomes true only when chatUserId is in that list.
     * isSelf tracks whether index 0 holds the user's own chip, so new chips from others go in
     * after it.
     */
    private void applyEmojiUserMap(MessageBean message, VoteMessageResponse.VoteBean voteBean, boolean isSelf)
    {
        // The update is skipped entirely when the message has no emoji list yet, when any part of
        // the snapshot is empty, or when the chat user id is unknown.
        if (CollectionUtils.isEmpty(message) || CollectionUtils.isEmpty(message.getEmojiListVOList()) ||
                CollectionUtils.isEmpty(UserConfig.getInstance().getUser()) || CollectionUtils.isEmpty(voteBean) ||
                CollectionUtils.isEmpty(voteBean.getOtherEmojiName()) || CollectionUtils.isEmpty(voteBean.getOtherEmojiUserMap()) ||
                MessageDbManager.chatUserId == -1)
        {
            return;
        }

        List<String> emojiNames = voteBean.getOtherEmojiName();
        Map<String, List<Integer>> emojiUserMap = voteBean.getOtherEmojiUserMap();
        if (CollectionUtils.isEmpty(emojiUserMap) || CollectionUtils.isEmpty(emojiNames))
        {
            return;
        }

        // 清理多余 emoji
        for (int i = message.getEmojiListVOList().size() - 1; i >= 0; i--)
        {
            // Walking from the end lets chips be removed without skipping the next one. Any chip
            // whose name is missing from the snapshot is dropped, and the message's voted flag is
            // cleared for now; it is set again at the end from isSelf.
            if (!emojiNames.contains(message.getEmojiListVOList().get(i).getEmojiName()))
            {
                // If the dropped chip was at index 0 while isSelf was true, the user's own front
                // chip is gone, so new chips may again go to the front.
                message.setVoted(false);
                if (isSelf && i == 0)
                {
                    isSelf = false;
                }
                message.getEmojiListVOList().remove(i);
            }
        }

        // 更新 emoji 列表
        for (int i = emojiNames.size() - 1; i >= 0; i--)
        {
            // Names are visited from last to first, so repeated inserts at index 0 end in snapshot
            // order. Example: names [X,Y], neither present and no own chip: Y goes in at 0 giving
            // [Y], then X at 0 giving [X,Y].
            String emojiName = emojiNames.get(i);
            List<Integer> userList = emojiUserMap.get(emojiName);

            // A name whose user list is empty creates no chip and updates none.
            if (CollectionUtils.isEmpty(userList)) continue;

            boolean exists = false;
            for (int j = 0; j < message.getEmojiListVOList().size(); j++)
            {
                MessageBean.EmojiListVO emojiVO = message.getEmojiListVOList().get(j);
                if (emojiName.equals(emojiVO.getEmojiName()))
                {
                    // The Integer user list is searched with the int chat user id, which is boxed,
                    // so equal ids match.
                    boolean voted = userList.contains(MessageDbManager.chatUserId);
                    emojiVO.setTotalUp(userList.size());
                    emojiVO.setVoted(voted);
                    if (voted)
                    {
                        // A chip voted by the user moves to the front unless the vote came from
                        // tapping a chip (emojiTriggered true); in that case it keeps its place.
                        if (!emojiTriggered)
                        {
                            emojiTriggered = false;
                            message.getEmojiListVOList().remove(emojiVO);
                            message.getEmojiListVOList().add(0, emojiVO);
                        }
                        // From here on, index 0 is treated as the user's own chip, so later new
                        // chips go in at index 1.
                        isSelf = true;
                    }
                    exists = true;
                    break;
                }
            }

            if (!exists)
            {
                MessageBean.EmojiListVO newEmoji = new MessageBean.EmojiListVO();
                newEmoji.setTotalUp(userList.size());
                newEmoji.setEmojiName(emojiName);
                // While the user's chip holds index 0, new chips go in at index 1 and are marked
                // not voted without checking the user list.
                if (isSelf)
                {
                    newEmoji.setVoted(false);
                    message.getEmojiListVOList().add(1, newEmoji);
                    continue;
                }

                // Without an own chip in front, the new chip's voted flag comes from the user
                // list; if it is voted it goes in at 0 and becomes the protected front chip.
                boolean voted = userList.contains(MessageDbManager.chatUserId);
                if (voted)
                    isSelf = true;
                newEmoji.setVoted(voted);
                message.getEmojiListVOList().add(0, newEmoji);
            }
        }
        // The message-level voted flag ends as isSelf, which drives the like button's highlight in
        // bindLikeState.
        message.setVoted(isSelf);
    }

    /**
     * Count-only version of the reconcile step: otherEmojiMap gives just a count per name, so
     * voted flags are never derived from the server. isSelf is instead raised from the voted flag
     * of any existing chip. Chip removal and insertion work as in applyEmojiUserMap, except that
     * existing chips are never moved.
     */
    private void applyEmojiCountMap(MessageBean messageBean, VoteMessageResponse.VoteBean voteBean, boolean isSelf)
    {
        // Unlike the user-map version, this guard does not check the chat user id, since no user
        // ids are compared here.
        if (CollectionUtils.isEmpty(messageBean) || CollectionUtils.isEmpty(messageBean.getEmojiListVOList()) ||
                CollectionUtils.isEmpty(UserConfig.getInstance().getUser()) || CollectionUtils.isEmpty(voteBean) ||
                CollectionUtils.isEmpty(voteBean.getOtherEmojiName()))
        {
            return;
        }

        List<String> emojiNames = voteBean.getOtherEmojiName();
        Map<String, Integer> emojiCountMap = voteBean.getOtherEmojiMap();
        if (CollectionUtils.isEmpty(emojiCountMap) || CollectionUtils.isEmpty(emojiNames))
        {
            return;
        }

        // Drops chips whose names are missing from the snapshot, from the end backwards, and
        // clears the message voted flag just as in the user-map version.
        for (int i = messageBean.getEmojiListVOList().size() - 1; i >= 0; i--)
        {
            if (!emojiNames.contains(messageBean.getEmojiListVOList().get(i).getEmojiName()))
            {
                messageBean.setVoted(false);
                if (isSelf && i == 0)
                {
                    isSelf = false;
                }
                messageBean.getEmojiListVOList().remove(i);
            }
        }

        for (int i = emojiNames.size() - 1; i >= 0; i--)
        {
            String emojiName = emojiNames.get(i);
            Integer count = emojiCountMap.get(emojiName);

            // Skips names for which CollectionUtils.isEmpty reports the count as empty.
            if (CollectionUtils.isEmpty(count))
            {
                continue;
            }

            boolean updated = false;
            for (int j = 0; j < messageBean.getEmojiListVOList().size(); j++)
            {
                MessageBean.EmojiListVO emojiVO = messageBean.getEmojiListVOList().get(j);
                if (emojiName.equals(emojiVO.getEmojiName()))
                {
                    // The chip's existing voted flag, kept from the earlier part of updateVote, is
                    // the only source of isSelf here; a chip that is not voted never lowers
                    // isSelf.
                    boolean implementedVoted = emojiVO.getVoted();
                    if (implementedVoted)
                    {
                        isSelf = implementedVoted;
                    }
                    emojiVO.setTotalUp(count);
                    updated = true;
                    break;
                }
            }

            // A name absent from the list becomes a new chip with the snapshot count; it is placed
            // after the user's own front chip when isSelf is true, and otherwise at the front.
            if (!updated)
            {
                MessageBean.EmojiListVO newEmoji = new MessageBean.EmojiListVO();
                newEmoji.setTotalUp(count);
                newEmoji.setEmojiName(emojiName);
                if (isSelf)
                {
                    newEmoji.setVoted(false);
                    messageBean.getEmojiListVOList().add(1, newEmoji);
                    continue;
                }

                messageBean.getEmojiListVOList().add(0, newEmoji);
            }
        }
        // Any existing chip still voted makes the whole message count as voted, which keeps the
        // like button highlighted.
        messageBean.setVoted(isSelf);
    }

    /**
     * Takes effect on the next bind of each reaction row, where bindActionListeners shows or hides
     * the comment entry.
     */
    public void setCommentVisible(boolean commentVisible)
    {
        this.commentVisible = commentVisible;
    }

    /**
     * Returns a numeric layout code that onCreateViewHolder and onBindViewHolder both switch on,
     * so the three switches must list the same codes. Codes below 100 are rows from other members
     * and codes from 151 to 160 are the current user's rows, with a few extra codes from 162 to
     * 166 for the unread marker and vote cards.
     */
    @Override
    public int getItemViewType(int position)
    {
        // Kind 10086 is a marker row with its own layout, chosen before any sender check, so it
        // looks the same for every sender.
        if (messages.get(position).getKindId() == 10086)
        {
            return 162;
        }
        // Empty ids are passed when the sender is missing, so the match check gets strings rather
        // than null.
        String uuId = "";
        String qyUserId = "";
        if (!CollectionUtils.isEmpty(messages.get(position).getSender()))
        {
            uuId = messages.get(position).getSender().getOpenId();
            qyUserId = messages.get(position).getSender().getQyUserId();
        }
        // Decides the side of the row: a message matched to the current user by position, open id
        // or qy user id uses the right-side code.
        boolean isMe = UserConfig.getInstance().isMatchingUser(messages.get(position).getPosition(), uuId, qyUserId);
        if (isMe)
        {
            switch (messages.get(position).getKindId()) {
                case 1:
                    return 11; // 右侧文本
                case 2:
                case 7: {
                    List<MediaBean> mediaList = messages.get(position).getMedias();
                    // Image kinds 2 and 7 map by media count: none or one gives the single-image
                    // layout, and 2, 3 and 4 each have their own grid. 5 and 6 share one grid, and
                    // any other count uses the seven-image grid.
                    if (StringUtils.isEmpty(mediaList) || mediaList.size() == 1) {
                        return 151; // 单图
                    } else if (mediaList.size() == 2) {
                        return 152; // 双图
                    } else if (mediaList.size() == 3) {
                        return 153; // 三图
                    } else if (mediaList.size() == 4) {
                        return 154; // 四图
                    } else if (mediaList.size() == 5 || mediaList.size() == 6) {
                        return 155; // 五图/六图
                    } else {
                        return 156; // 七图
                    }
                }
                case 12:
                    return 157; // PDF
                case 14:
                    return 158; // 文章
                case 15:
                    return 159; // PDF文本
                case 8:
                case 9:
                case 16:
                    return 13; // 视频
                // Kind 6 is a vote card: type "image" gives the picture card and any other type
                // gives the text card. With no card info, the case falls through to default and
                // the row becomes an unknown-type row.
                case 6: {
                    CardInfo cardInfo = messages.get(position).getCardInfo();
                    if (!CollectionUtils.isEmpty(cardInfo)) {
                        if (cardInfo.getType().equals("image")) {
                            return 163; // 投票卡片图片类型
                        } else {
                            return 164; // 投票卡片文字类型
                        }
                    }
                }
                // Every kind not listed, including kind 6 without a card, gets the right-side
                // unknown code 160.
                default:
                    return 160; // 未知类型
            }
        }
        else
        {
            // 左侧布局处理
            switch (messages.get(position).getKindId()) {
                case 1:
                    return 1; // 左侧文本
                case 2:
                case 7: {
                    List<MediaBean> mediaList = messages.get(position).getMedias();
                    if (StringUtils.isEmpty(mediaList) || mediaList.size() == 1) {
                        return 51; // 单图
                    } else if (mediaList.size() == 2) {
                        return 52; // 双图
                    } else if (mediaList.size() == 3) {
                        return 53; // 三图
                    } else if (mediaList.size() == 4) {
                        return 54; // 四图
                    } else if (mediaList.size() == 5 || mediaList.size() == 6) {
                        return 55; // 五图/六图
                    } else {
                        return 56; // 七图
                    }
                }
                case 12:
                    return 58; // PDF
                case 14:
                    return 59; // 文章
                case 15:
                    return 60; // PDF文本
                case 8:
                case 9:
                case 16:
                    return 3; // 视频
                case 6: {
                    CardInfo cardInfo = messages.get(position).getCardInfo();
                    if (!CollectionUtils.isEmpty(cardInfo)) {
                        if (cardInfo.getType().equals("image")) {
                            return 165; // 投票卡片图片类型
                        } else {
                            return 166; // 投票卡片文字类型
                        }
                    }
                }
                // The left side's catch-all is 61, which onCreateViewHolder also inflates through
                // its default branch.
                default:
                    return 61; // 未知类型
            }
        }
    }

    /**
     * Inflates the layout for each code from getItemViewType and wraps it in the holder type whose
     * fields match that layout's view ids. Text, single-image and multi-image layouts share holder
     * classes across both sides, since both sides use the same ids.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                // 左侧文本
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text, parent, false);
                return new TextViewHolder(view);
            }
            case 3: {
                // 左侧视频
                View view = inflater.inflate(R.layout.item_new_group_chat_left_video, parent, false);
                return new VideoViewHolder(view);
            }
            case 11: {
                // 右侧文本
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text, parent, false);
                return new TextViewHolder(view);
            }

            case 13: {
                // 右侧视频
                View view = inflater.inflate(R.layout.item_new_group_chat_right_video, parent, false);
                return new VideoViewHolder(view);
            }

            case 51: {
                // 左侧单图
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_one, parent, false);
                return new SingleImageViewHolder(view);
            }
            case 52: {
                // 左侧双图
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_two, parent, false);
                return new MultiImageViewHolder(view);
            }
            case 53: {
                // 左侧三图
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_three, parent, false);
                return new MultiImageViewHolder(view);
            }
            case 54: {
                // 左侧四图
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_four, parent, false);
                return new MultiImageViewHolder(view);
            }
            case 55: {
                // 左侧五图
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_five, parent, false);
                return new MultiImageViewHolder(view);
            }
            case 151: {
                // 右侧单图
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_one, parent, false);
                return new SingleImageViewHolder(view);

            }
            case 152: {
                // 右侧双图
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_two, parent, false);
                return new MultiImageViewHolder(view);

            }
            case 153: {
                // 右侧三图
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_three, parent, false);
                return new MultiImageViewHolder(view);
            }
            case 154: {
                // 右侧四图
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_four, parent, false);
                return new MultiImageViewHolder(view);
            }
            case 155: {
                // 右侧五图
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_five, parent, false);
                return new MultiImageViewHolder(view);
            }
            case 56: {
                // 左侧七图
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_image_seven, parent, false);
                return new MultiImageViewHolder(view);
            }
            case 156: {
                // 右侧七图
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_image_seven, parent, false);
                return new MultiImageViewHolder(view);
            }
            case 58: {
                // 左侧PDF
                View view = inflater.inflate(R.layout.item_new_group_chat_left_pdf, parent, false);
                return new PdfViewHolder(view);
            }
            case 157: {
                // 右侧PDF
                View view = inflater.inflate(R.layout.item_new_group_chat_right_pdf, parent, false);
                return new PdfViewHolder(view);
            }
            case 59: {
                // 左侧文章
                View view = inflater.inflate(R.layout.item_new_group_chat_left_article, parent, false);
                return new ArticleViewHolder(view);
            }
            case 158: {
                // 右侧文章
                View view = inflater.inflate(R.layout.item_new_group_chat_right_article, parent, false);
                return new ArticleViewHolder(view);

            }
            case 60: {
                // 左侧PDF文本
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_pdf, parent, false);
                return new PdfTextViewHolder(view);

            }
            case 159: {
                // 右侧PDF文本
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_pdf, parent, false);
                return new PdfTextViewHolder(view);
            }
            case 160: {
                // 右侧未知
                View view = inflater.inflate(R.layout.item_new_group_chat_right_text_unknown, parent, false);
                return new UnknownViewHolder(view);
            }
            case 162: {
                // 未读item
                View view = inflater.inflate(R.layout.item_chat_unread, parent, false);
                return new UnreadViewHolder(view);
            }

            case 163: {
                // 右侧投票图片卡片
                View view = inflater.inflate(R.layout.item_new_group_chat_right_vote_picture, parent, false);
                return new VotePictureViewHolder(view);
            }

            case 164: {
                // 右侧投票文本卡片
                View view = inflater.inflate(R.layout.item_new_group_chat_right_vote_text, parent, false);
                return new VoteTextViewHolder(view);
            }
            case 165: {
                // 左侧投票图片卡片
                View view = inflater.inflate(R.layout.item_new_group_chat_left_vote_picture, parent, false);
                return new VotePictureViewHolder(view);
            }
            case 166: {
                // 左侧投票文本卡片
                View view = inflater.inflate(R.layout.item_new_group_chat_left_vote_text, parent, false);
                return new VoteTextViewHolder(view);
            }
            // Code 61 and any code not listed above fall to the left-side unknown layout, so an
            // unexpected type still gets a holder.
            case 61: // 左侧未知
            default: {
                View view = inflater.inflate(R.layout.item_new_group_chat_left_text_unknown, parent, false);
                return new UnknownViewHolder(view);
            }
        }
    }

    /**
     * Runs the parent's shared bind first, then recomputes the view type and dispatches to the
     * bind method for that kind. Each instanceof check keeps a holder created for another code
     * from being cast wrongly. Padding is set last so every row gets the same spacing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent's bind runs before the kind-specific bind, so any view the kind bind also
        // sets ends up with the kind bind's value.
        super.onBindViewHolder(holder, position);
        MessageBean message = messages.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
            case 11:
                if (holder instanceof TextViewHolder)
                    bindTextMessage((TextViewHolder) holder, message);
                break;

            case 3:
            case 13:
                if (holder instanceof VideoViewHolder)
                    bindVideoMessage((VideoViewHolder) holder, message, position);
                break;

            case 51:
            case 151:
                if (holder instanceof SingleImageViewHolder)
                    bindSingleImageMessage((SingleImageViewHolder) holder, message, position);
                break;

            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
                if (holder instanceof MultiImageViewHolder)
                    bindMultiImageMessage((MultiImageViewHolder) holder, message, position);
                break;

            case 58:
            case 157:
                if (holder instanceof PdfViewHolder)
                    bindPdfMessage((PdfViewHolder) holder, message);
                break;

            case 59:
            case 158:
                if (holder instanceof ArticleViewHolder)
                    bindArticleMessage((ArticleViewHolder) holder, message, position);
                break;

            case 60:
            case 159:
                if (holder instanceof PdfTextViewHolder)
                    bindPdfTextMessage((PdfTextViewHolder) holder, message);
                break;

            case 162:
                if (holder instanceof UnreadViewHolder)
                    bindUnreadMessage((UnreadViewHolder) holder, message);
                break;

            case 163:
            case 165:
                if (holder instanceof VotePictureViewHolder)
                    bindVotePictureMessage((VotePictureViewHolder) holder, message);
                break;

            case 164:
            case 166:
                if (holder instanceof VoteTextViewHolder)
                    bindVoteTextMessage((VoteTextViewHolder) holder, message, position);
                break;

            // Code 61 falls through to the same unknown binder as 160 and as any code not listed.
            case 61:

            case 160: // 未知类型
            default:
                if (holder instanceof UnknownViewHolder)
                    bindUnknownMessage((UnknownViewHolder) holder, message);
                break;

        }
        // Padding is set on every bind, because a holder recycled from the last position would
        // otherwise keep its larger bottom gap.
        int topPadding = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.dp_8); // 顶部 padding 8dp
        // Only the last row gets 38dp at the bottom, leaving extra space under the final message;
        // every other row has 8dp.
        int bottomPadding = (position == getItemCount() - 1) ?
                (int) holder.itemView.getContext().getResources().getDimension(R.dimen.dp_38) : // 最后一项，底部 padding 38dp
                (int) holder.itemView.getContext().getResources().getDimension(R.dimen.dp_8);  // 其他项，底部 padding 8dp
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), topPadding, holder.itemView.getPaddingRight(), bottomPadding);

    }

    /**
     * Partial rebind: a first payload of 1 redraws only the like state and emoji flow of a
     * reaction row. Any other first payload, or a holder that is not a ReactionViewHolder, does
     * nothing at all. With no payloads it falls back to the full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            MessageBean message = messages.get(position);
            // The cast assumes the first payload is an Integer, as posted by updateVote.
            if ((int) payloads.get(0) == 1 && holder instanceof ReactionViewHolder) {
                bindLikeState((ReactionViewHolder) holder, message);
            }
        } else {
            // An empty payload list means a full change, so the whole row is bound again.
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Wires the reaction bar of a row: like state, the comment entry, the like button, the
     * more-emoji popup and the comment click. Every handler captures this message, so each new
     * bind replaces the handlers with ones for the row's current message.
     */
    void bindActionListeners(ReactionViewHolder holder, MessageBean message) {
        bindLikeState(holder, message);

        // Hiding uses GONE, so the comment entry also gives up its space in the bar.
        if (commentVisible) {
            holder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.getInstance().setIgnoreViewClick(v);
                // A fast repeated click is still reported to the click tracker but does not send a
                // like.
                if (ClickFilter.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Clearing emojiTriggered marks the coming vote as a like-button vote, so
                // updateVote will move the user's chip to the front. An empty emoji name is sent
                // when the message is already voted, and the fixed like token otherwise.
                if (listener != null) {
                    emojiTriggered = false;
                    listener.onLinkClick(message, message.isVoted() ? "" : "[强]", v);
                }
                // The event is chosen from the voted state before the listener's result arrives,
                // so a voted message reports a cancel and an unvoted one reports a like.
                if (!CollectionUtils.isEmpty(sourceName)) {
                    BaseTracker.contentType = "圈子";
                    if (message.isVoted()) {
                        clickTracker.trackCircleContent(message.getId() + "", "取消点赞", sourceName, sourceName,
                                message.getSender().getName(), DateFormatter.format(String.valueOf(message.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"),
                                "拇指点赞", v);

                    } else {
                        clickTracker.trackCircleContent(message.getId() + "", "点赞", sourceName, sourceName,
                                message.getSender().getName(), DateFormatter.format(String.valueOf(message.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"),
                                "拇指点赞", v);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens a fresh emoji popup at the icon on each tap; the chosen emoji is sent through the
        // same onLinkClick path as the like button.
        holder.moreEmojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.getInstance().setIgnoreViewClick(v);
                EmojiPopupWindow dialog = new EmojiPopupWindow(activity);
                dialog.showPopupWindow(v);
                dialog.setOnEmojiSelectListener(new EmojiPopupWindow.OnEmojiSelectListener() {
                    @Override
                    public void onEmojiSelected(int position, String emojiName, View v) {
                        // A like event is tracked only when no chip on the message is voted yet.
                        // Tracking needs a source name, a sender name and a publish time, and any
                        // error from formatting is printed and does not stop the click.
                        if (!hasVotedEmoji(message)) {

                            BaseTracker.contentType = "圈子";
                            if (!CollectionUtils.isEmpty(sourceName) && !CollectionUtils.isEmpty(message.getSender()) && !CollectionUtils.isEmpty(message.getSender().getName()) && !CollectionUtils.isEmpty(message.getPublishTimeDesc())) {
                                try {
                                    clickTracker.trackCircleContent(message.getId() + "", "点赞", sourceName, sourceName,
                                            message.getSender().getName(), DateFormatter.format(String.valueOf(message.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"),
                                            "更多表情点赞", v);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        // A popup choice also clears emojiTriggered, so the user's resulting chip
                        // is moved to the front like a like-button vote.
                        if (listener != null) {
                            emojiTriggered = false;
                            listener.onLinkClick(message, emojiName, v);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The comment entry hands the message and the tapped view to onItemMenuClick.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemMenuClick(message, v);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns true as soon as any chip on the message has its voted flag set. A missing message or
     * empty list gives false. Used to track only the first like on a message.
     */
    boolean hasVotedEmoji(MessageBean message) {
        boolean isVoted = false;
        if (CollectionUtils.isEmpty(message))
            return isVoted;
        if (!CollectionUtils.isEmpty(message.getEmojiListVOList())) {
            for (int i = 0; i < message.getEmojiListVOList().size(); i++) {
                if (message.getEmojiListVOList().get(i).getVoted()) {
                    isVoted = true;
                    break;
                }
            }
        }
        return isVoted;
    }

    /**
     * The like button's icon, text color and background follow the message's voted flag, not each
     * chip's flag; the emoji flow is then rebuilt from the list.
     */
    void bindLikeState(ReactionViewHolder holder, MessageBean message) {
        if (message.isVoted()) {
            holder.likeIcon.setImageResource(R.mipmap.icon_like_small_highlight);
            holder.likeCountText.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
            holder.likeLayout.setBackgroundResource(R.drawable.zan_bg_shape_sel);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.like_small_normal);
            holder.likeCountText.setTextColor(activity.getResources().getColor(R.color.color_7a8297));
            holder.likeLayout.setBackgroundResource(R.drawable.zan_bg_shape);
        }
        bindEmojiFlow(holder, message);
    }

    /**
     * Shows the reaction chips, limited to two lines until the user opens more. The flag that
     * records the opened state lives on the message, so a recycled or rebound row stays open. With
     * no chips, the whole container is hidden and no listeners are set.
     */
    void bindEmojiFlow(ReactionViewHolder holder, MessageBean message) {
        if (CollectionUtils.isEmpty(message.getEmojiListVOList())) {
            holder.flowLayoutContainer.setVisibility(View.GONE);
            return;
        }
        holder.flowLayoutContainer.setVisibility(View.VISIBLE);
        // Integer.MAX_VALUE removes the line limit for messages already opened; others are capped
        // at 2.
        holder.emojiFlowLayout.setShowLine(message.isOpenMoreEmoji() ? Integer.MAX_VALUE : 2);
        holder.openMoreLayout.setVisibility(View.GONE);
        // The "open more" row is hidden first and shown again only when the flow reports more than
        // two lines for a message not yet opened; the flow is then collapsed to the cap.
        holder.emojiFlowLayout.setOnLineCountCallBack(new ZFlowLayout.OnLineCountCallback() {
            @Override
            public void onLineCount(int lineCount) {
                if (lineCount > 2) {
                    if (!message.isOpenMoreEmoji()) {
                        holder.emojiFlowLayout.collapse();
                        holder.openMoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.openMoreLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.openMoreLayout.setVisibility(View.GONE);
                }
            }
        });
        // Children are rebuilt on every bind from the current emoji list, so counts and colors
        // always follow the latest vote state.
        fillEmojiViews(holder.emojiFlowLayout, message);

        // Opening more hides the row, stores the flag on the message and refills the flow without
        // the line cap.
        holder.openMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.openMoreLayout.setVisibility(View.GONE);
                message.setOpenMoreEmoji(true);
                holder.emojiFlowLayout.setShowLine(Integer.MAX_VALUE);
                fillEmojiViews(holder.emojiFlowLayout, message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.emojiFlowLayout.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                if (listener != null) {
                    // The tapped position is used as an index into the message's emoji list to get
                    // the name voted for.
                    String emojiName = message.getEmojiListVOList().get(position).getEmojiName();
                    if (!CollectionUtils.isEmpty(emojiName)) {
                        // Setting emojiTriggered here tells updateVote and applyEmojiUserMap to
                        // leave the tapped chip in its place. The flag stays set until the like
                        // button or popup clears it.
                        emojiTriggered = true;
                        listener.onLinkClick(message, emojiName, view);
                    }
                }
                ViewClickTracker.getInstance().setIgnoreViewClick(view);
                // As with the popup, the tag tap is tracked as a like only when no chip on the
                // message was voted.
                if (!hasVotedEmoji(message)) {

                    BaseTracker.contentType = "圈子";
                    if (!CollectionUtils.isEmpty(sourceName) && !CollectionUtils.isEmpty(message.getSender()) && !CollectionUtils.isEmpty(message.getSender().getName()) && !CollectionUtils.isEmpty(message.getPublishTimeDesc())) {
                        try {
                            clickTracker.trackCircleContent(message.getId() + "", "点赞", sourceName, sourceName,
                                    message.getSender().getName(), DateFormatter.format(String.valueOf(message.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"),
                                    "点赞+1", view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            }
        });
    }

    /**
     * Builds one view per emoji chip, in list order, and hands them all to the flow layout at
     * once. Each chip shows its count and turns red when voted. An entry matching none of the
     * three branches adds no view.
     */
    void fillEmojiViews(ZFlowLayout flowLayoutEmoji, MessageBean messageBean) {
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < messageBean.getEmojiListVOList().size(); i++) {
            MessageBean.EmojiListVO emojiListVO = messageBean.getEmojiListVOList().get(i);
            // Type 2 with a known url uses the short-emoji layout. The type and url maps come from
            // EmojiHelper and are keyed by emoji name.
            if (!CollectionUtils.isEmpty(EmojiHelper.getEmojiTypes()) && !CollectionUtils.isEmpty(EmojiHelper.getEmojiUrls().get(emojiListVO.getEmojiName()))
                    && EmojiHelper.getEmojiTypes().get(emojiListVO.getEmojiName()) == 2) {
                LinearLayout itemShortMoji = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_shorte_moji_view, flowLayoutEmoji, false);
                final ImageView imageView = itemShortMoji.findViewById(R.id.iv_short_emoji);
                TextView shortSum = itemShortMoji.findViewById(R.id.tv_short_num);
                TextView shortCh = itemShortMoji.findViewById(R.id.tv_ch);
                // A non-empty local image url is loaded first; otherwise the bundled resource id
                // is used, and -1 means there is none, so the image is left empty.
                final String imgUrl = EmojiHelper.getImageUrl(emojiListVO.getEmojiName());
                if (!CollectionUtils.isEmpty(imgUrl)) {
                    GlideUtils.loadLocalEmojiImage(activity, imgUrl, imageView);
                } else {
                    int emojiResource = EmojiHelper.getResourceId(emojiListVO.getEmojiName());
                    if (emojiResource != -1) {
                        GlideUtils.loadImageView(activity, emojiResource,
                                imageView);
                    }
                }
                // Voted chips use the highlight color for both the count and the label; others use
                // the assist color.
                if (emojiListVO.getVoted()) {
                    shortSum.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                    shortCh.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                } else {
                    shortSum.setTextColor(activity.getResources().getColor(R.color.color_assist));
                    shortCh.setTextColor(activity.getResources().getColor(R.color.color_assist));
                }
                shortSum.setText(emojiListVO.getTotalUp() + "");
                viewList.add(itemShortMoji);
            } else if (!CollectionUtils.isEmpty(EmojiHelper.decodeUnicodeEscape(emojiListVO.getEmojiName()))) {
                // Names that decode from a Unicode escape render as text in the default layout,
                // with no image load.
                LinearLayout itemDefaultEmoji = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_default_emoji_view, flowLayoutEmoji, false);
                TextView tv_emoji = itemDefaultEmoji.findViewById(R.id.tv_emoji);
                TextView tv_num = itemDefaultEmoji.findViewById(R.id.tv_num);
                TextView tv_ch = itemDefaultEmoji.findViewById(R.id.tv_ch);
                tv_emoji.setText(EmojiHelper.decodeUnicodeEscape(emojiListVO.getEmojiName()));
                if (emojiListVO.getVoted()) {
                    tv_num.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                    tv_ch.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                } else {
                    tv_num.setTextColor(activity.getResources().getColor(R.color.color_assist));
                    tv_ch.setTextColor(activity.getResources().getColor(R.color.color_assist));
                }
                tv_num.setText(emojiListVO.getTotalUp() + "");
                viewList.add(itemDefaultEmoji);
            } else if (!CollectionUtils.isEmpty(EmojiHelper.getEmojiTypes()) && !CollectionUtils.isEmpty(EmojiHelper.getEmojiUrls().get(emojiListVO.getEmojiName()))
                    && EmojiHelper.getEmojiTypes().get(emojiListVO.getEmojiName()) == 1) {
                // Type 1 with a url uses the image layout and loads it the same way as the
                // short-emoji branch, local url first and resource id second.
                LinearLayout emojiView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_emoji_view, flowLayoutEmoji, false);
                ImageView imageView = emojiView.findViewById(R.id.iv_emoji);
                TextView num = emojiView.findViewById(R.id.tv_num);
                TextView ch = emojiView.findViewById(R.id.tv_ch);
                final String imgUrl = EmojiHelper.getImageUrl(emojiListVO.getEmojiName());
                if (!CollectionUtils.isEmpty(imgUrl)) {
                    GlideUtils.loadLocalEmojiImage(activity, imgUrl, imageView);
                } else {
                    int emojiResource = EmojiHelper.getResourceId(emojiListVO.getEmojiName());
                    if (emojiResource != -1) {
                        GlideUtils.loadImageView(activity, emojiResource,
                                imageView);
                    }
                }
                if (emojiListVO.getVoted()) {
                    num.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                    ch.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                } else {
                    num.setTextColor(activity.getResources().getColor(R.color.color_assist));
                    ch.setTextColor(activity.getResources().getColor(R.color.color_assist));
                }
                num.setText(emojiListVO.getTotalUp() + "");
                viewList.add(emojiView);
            }
        }
        // 填充布局
        flowLayoutEmoji.setChildren(viewList);
    }

    /**
     * Binds a plain text row: avatar, reaction bar, quote, then content with links and
     * at-mentions. The helper's completion callback opens the same long-press action that the
     * bubble and text give.
     */
    void bindTextMessage(TextViewHolder holder, MessageBean message) {
        if (message == null) return;

        bindAvatar(message, holder);
        bindActionListeners(holder, message);
        bindQuote(message, holder);
        if (message.getContent() != null) {
            // A content of null hides the text; an empty but non-null string is still rendered and
            // shown.
            textHelper.setTextWithLinksAndAt(holder.contentText, message.getContent(), message.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(message, holder.contentLayout18, holder.contentBackground);
                    }
                }
            });
            holder.contentText.setVisibility(View.VISIBLE);
            // Automatic link detection is turned off so only the helper's spans act as links, and
            // the movement method makes those spans clickable.
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        // Long presses on the bubble and on the text both call onImageClick with the bubble as
        // anchor; returning true consumes the press so no click follows.
        holder.contentLayout18.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(message, v, holder.contentBackground);
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(message, holder.contentLayout18, holder.contentBackground);
            return true;
        });
    }

    /**
     * Binds a one-image row: optional caption, preview on tap, long-press actions, then the image.
     * The preview always starts at index 0 of the full media list.
     */
    void bindSingleImageMessage(SingleImageViewHolder holder, MessageBean message, int adapterPosition) {
        if (message == null) return;
        bindAvatar(message, holder);
        bindActionListeners(holder, message);
        bindQuote(message, holder);
        List<MediaBean> mTechnologyList = message.getMedias();
        if (!StringUtils.isEmpty(message.getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            textHelper.setTextWithLinksAndAt(holder.contentText, message.getContent(), message.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(message, holder.contentLayout20, holder.contentBackground);
                    }
                }
            });
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        holder.contentLayout20.setOnLongClickListener(v -> {
                    if (listener != null) {
                        listener.onImageClick(message, v, holder.contentBackground);
                    }
                    return true;
                }
        );
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentLayout20, holder.contentBackground);
            }
            return true;
        });
        holder.contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPreviewImages(mTechnologyList, 0);
                ViewClickTracker.getInstance()
                        .setIgnoreViewClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.contentImage.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentLayout20, holder.contentBackground);
            }
            return true;
        });
        // 直接显示单张图片
        if (StringUtils.isEmpty(mTechnologyList)) {
            // With no media, the content area is hidden and the image load is skipped.
            holder.textLayout.setVisibility(View.GONE);
            return;
        } else {
            holder.textLayout.setVisibility(View.VISIBLE);
        }
        // Only the first media url is shown; loadSingleImage also gets the bubble and the
        // long-image tag to size and mark the image.
        String imageUrl = mTechnologyList.get(0).getMediaUrl();

        loadSingleImage(holder.contentImage, imageUrl,holder.contentLayout20,holder.longImageTag);
    }

    /**
     * Binds a grid row of two or more images: caption and long-press handling as for text, then
     * bindMediaGrid fills the image slots.
     */
    void bindMultiImageMessage(MultiImageViewHolder holder, MessageBean message, int position) {
        if (message == null) return;

        bindAvatar(message, holder);
        bindActionListeners(holder, message);
        bindQuote(message, holder);

        if (!StringUtils.isEmpty(message.getContent())) {
            holder.contentText.setVisibility(View.VISIBLE);
            textHelper.setTextWithLinksAndAt(holder.contentText, message.getContent(), message.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(message, holder.contentLayout19, holder.contentBackground);
                    }
                }
            });
            holder.contentText.setAutoLinkMask(0);
            holder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        holder.contentLayout19.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(message, v, holder.contentBackground);
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) listener.onImageClick(message, holder.contentLayout19, holder.contentBackground);
            return true;
        });

        // 动态显示多张图片（双图到七图）
        bindMediaGrid(holder, message, position, holder.contentLayout19);
    }

    /**
     * Fills the grid's image slots in layout order with the message's media. The grid is walked as
     * rows of LinearLayout, each holding SquareMyRelativeLayout cells whose first child is the
     * image. Every filled image opens the preview at its own index and long-presses to the row's
     * actions. Extra slots are made INVISIBLE, so they keep their space and the grid shape.
     */
    void bindMediaGrid(MultiImageViewHolder holder, MessageBean message, int position, View contentLayout) {
        List<MediaBean> mediaList = message.getMedias();
        if (StringUtils.isEmpty(mediaList)) {
            holder.imagesLayout.setVisibility(View.GONE);
            return;
        }
        holder.imagesLayout.setVisibility(View.VISIBLE);
        int index = 0;

        // The counts are logged for each bind, which lists how many rows and cells the inflated
        // grid has.
        int outerItemSize = holder.imagesLayout.getChildCount();
        LogUtils.info("outerItemSize ---> " + outerItemSize);
        for (int i = 0; i < outerItemSize; i++) {
            View itemView = holder.imagesLayout.getChildAt(i);
            // Children that are not LinearLayout rows are skipped, and so are cells that are not
            // square layouts, or that are empty; none of them use up a media index.
            if (itemView instanceof LinearLayout) {
                LinearLayout innerLayout = (LinearLayout) itemView;
                int innerItemSize = innerLayout.getChildCount();
                LogUtils.info("innerItemSize ---> " + innerItemSize);

                for (int j = 0; j < innerItemSize; j++) {
                    View innerItemView = innerLayout.getChildAt(j);
                    if (innerItemView instanceof SquareMyRelativeLayout) {
                        SquareMyRelativeLayout squareLayout = (SquareMyRelativeLayout) innerItemView;
                        if (squareLayout.getChildCount() > 0) {
                            TopCropImageView imageView = (TopCropImageView) squareLayout.getChildAt(0);
                            // index only moves forward when an image is filled. Example: 5 media
                            // in a 6-cell grid fill cells 0 to 4, and cell 5 becomes INVISIBLE.
                            if (index < mediaList.size()) {
                                imageView.setVisibility(View.VISIBLE);
                                String imageUrl = mediaList.get(index).getMediaUrl();

                                // The index is copied into a final local, because the click
                                // listener needs the value for this cell, not the counter after
                                // the loop.
                                int finalIndex = index;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        listener.onPreviewImages(mediaList, finalIndex);
                                        ViewClickTracker.getInstance()
                                                .setIgnoreViewClick(v);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                                imageView.setOnLongClickListener(v -> {
                                    if (listener != null) {
                                        listener.onImageClick(message, contentLayout, holder.contentBackground);
                                    }
                                    return true;
                                });

                                loadImage(imageView, imageUrl);
                                index++;
                            } else {
                                // 如果媒体文件少于布局中的 ImageView 数量，将多余的 ImageView 隐藏
                                imageView.setVisibility(View.INVISIBLE);

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a video row: thumbnail, title, a tap that opens the content and a long press for the
     * row's actions. Video holders have no reaction bar, so no like or emoji views are bound.
     */
    void bindVideoMessage(VideoViewHolder holder, MessageBean message, int position) {
        if (message == null) return;

        bindAvatar(message, holder);

        bindQuote(message, holder);

        // An empty thumbnail url shows the placeholder directly; otherwise the same placeholder is
        // passed to the loader.
        if (StringUtils2.isEmpty(message.getThumbCdnUrl())) {
            holder.videoImage.setImageResource(R.mipmap.ic_ectangle);
        } else {
            GlideUtils.loadImageView(activity, message.getThumbCdnUrl(), holder.videoImage, R.mipmap.ic_ectangle);
        }
        if (message.getKindId() == 14) {
            holder.videoBgImage.setVisibility(View.GONE);
        }
        holder.videoNameText.setText(message.getTitle());
        // A tap on the bubble goes to onContentClick with the message.
        holder.contentLayout25.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClick(message, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentLayout25.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });

    }

    /**
     * Binds an article row like a video row: thumbnail, title, tap to open and long press for
     * actions, without a reaction bar.
     */
    void bindArticleMessage(ArticleViewHolder holder, MessageBean message, int position) {
        if (message == null) return;

        bindAvatar(message, holder);

        bindQuote(message, holder);

        // An empty thumbnail shows img_trans_default, while a url load uses ic_ectangle as its
        // placeholder.
        if (StringUtils2.isEmpty(message.getThumbCdnUrl())) {
            holder.articleImage.setImageResource(R.mipmap.img_trans_default);
        } else {
            GlideUtils.loadImageView(activity, message.getThumbCdnUrl(), holder.articleImage, R.mipmap.ic_ectangle);
        }
        holder.articleText.setText(message.getTitle());
        holder.contentLayout24.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClick(message, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentLayout24.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
    }

    /**
     * Binds a PDF row with a reaction bar. Title and size come from the first media entry; the
     * size is formatted as MB by GlideCacheUtil and the PDF suffix is taken off the name.
     */
    void bindPdfMessage(PdfViewHolder holder, MessageBean message) {
        if (message == null) return;

        bindAvatar(message, holder);
        bindActionListeners(holder, message);

        bindQuote(message, holder);

        String fileSize = GlideCacheUtil.getInstance().getFormatSizeToMB(message.getMedias().get(0).getMediaSize());
        if (!CollectionUtils.isEmpty(message.getMedias().get(0).getMediaName())) {
            // With no media name, the title is set to empty rather than left alone, so a recycled
            // holder does not keep an old title.
            String mediaName = ValueUtil.removeSuffixPdf(message.getMedias().get(0).getMediaName());
            holder.pdfTitleText.setText(mediaName);
        } else {
            holder.pdfTitleText.setText("");
        }
        holder.pdfSizeText.setText(fileSize);
        // A tap on the file card calls onAvatarMenuClick with the message; a long press on the
        // card or on the bubble calls the row actions with the bubble as anchor.
        holder.pdfContentLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarMenuClick(message, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.pdfContentLayout.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentLayout17, holder.contentBackground);
            }
            return true;
        });
        holder.contentLayout17.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
    }

    /**
     * Binds a PDF row that also carries text. The file part is filled as in bindPdfMessage, and
     * the message's title, not its content, is rendered with links and mentions above it.
     */
    void bindPdfTextMessage(PdfTextViewHolder holder, MessageBean message) {
        if (message == null) return;

        bindAvatar(message, holder);
        bindActionListeners(holder, message);

        bindQuote(message, holder);

        String fileSize = GlideCacheUtil.getInstance().getFormatSizeToMB(message.getMedias().get(0).getMediaSize());
        if (!CollectionUtils.isEmpty(message.getMedias().get(0).getMediaName())) {
            String mediaName = ValueUtil.removeSuffixPdf(message.getMedias().get(0).getMediaName());
            holder.pdfTitleText.setText(mediaName);
        } else {
            holder.pdfTitleText.setText("");
        }
        //文本内容
        if (!StringUtils2.isEmpty(message.getTitle())) {
            // The completion callback gives the same row actions as a long press, anchored on the
            // bubble.
            textHelper.setTextWithLinksAndAt(holder.contentText, message.getTitle(), message.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(message, holder.contentLayout21, holder.contentBackground);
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
        // A tap on the text does the same as a tap on the file card, calling onAvatarMenuClick, so
        // either area opens the file action.
        holder.contentText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarMenuClick(message, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentLayout21, holder.contentBackground);
            }
            return true;
        });
        holder.pdfContentLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarMenuClick(message, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.pdfContentLayout.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentLayout21, holder.contentBackground);
            }
            return true;
        });

        holder.contentLayout21.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
    }

    /**
     * Unknown kinds show their content as plain text, or take up no space when there is none.
     */
    void bindUnknownMessage(UnknownViewHolder holder, MessageBean message) {
        if (message == null) return;
        if (StringUtils2.isEmpty(message.getContent())) {
            // Setting 0x0 layout params collapses the row instead of hiding it.
            holder.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        } else {
            // The params saved when the holder was created are restored, because a recycled holder
            // may have been collapsed by an earlier empty message.
            holder.rootLayout.setLayoutParams(holder.originalParams);
            holder.rootLayout.setVisibility(View.VISIBLE);
            bindAvatar(message, holder);
            holder.contentText.setText(message.getContent());
        }

    }

    /**
     * The marker row shows the message content as its title, and the text is only set when the
     * content is not empty.
     */
    void bindUnreadMessage(UnreadViewHolder holder, MessageBean message) {
        if (message == null) return;
        if (!CollectionUtils.isEmpty(message.getContent())) {
            holder.titleText.setText(message.getContent());
        }
    }

    /**
     * Binds a text vote card: a colored title with a single- or multiple-choice label, a nested
     * option list, an optional expand row for long lists, and up to two action buttons.
     */
    void bindVoteTextMessage(VoteTextViewHolder holder, MessageBean message, int position) {
        // A missing card ends the bind after nothing is drawn; the second emptiness check below
        // also stops it when CollectionUtils reports the card as empty.
        if (message == null || message.getCardInfo() == null) return;

        bindAvatar(message, holder);

        CardInfo card = message.getCardInfo();
        if (CollectionUtils.isEmpty(card)) return;

        List<Btn> btns = card.getBtns();

        int bgColor;
        int textColor;
        int titleColor;
        // Show type "ash" uses the grey assist palette for the label background, label text and
        // title; any other value uses the warm palette.
        if (!CollectionUtils.isEmpty(card.getCardShowType()) && card.getCardShowType().equals("ash")) {
            bgColor = activity.getResources().getColor(R.color.color_assist_bg);
            textColor = activity.getResources().getColor(R.color.color_assist_text);
            titleColor = activity.getResources().getColor(R.color.color_assist);
        } else {
            bgColor = activity.getResources().getColor(R.color.color_f8f4f2);
            textColor = activity.getResources().getColor(R.color.color_AE765A);
            titleColor = activity.getResources().getColor(R.color.color_title_text);
        }
        // The label defaults to single choice and switches to multiple choice only for choice type
        // "multiple".
        String voteType = "单选";
        if (!CollectionUtils.isEmpty(card.getChoiceType()) && card.getChoiceType().equals("multiple")) {
            voteType = "多选";
        }

        if (card.getTitle() != null && !card.getTitle().isEmpty()) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setTextColor(titleColor);
            // The textHelper draws the choice label in textColor on bgColor in front of the card
            // title; the title itself uses titleColor.
            textHelper.setHighlightedText(holder.contentText, voteType, card.getTitle(), 13, textColor, bgColor, 1.0f, 3);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        // allDisabled becomes true when any button has status "normal", and that value is what
        // setEnabled receives below.
        boolean allDisabled = false;
        if (!CollectionUtils.isEmpty(btns)) {
            for (int i = 0; i < btns.size(); i++) {
                if ("normal".equals(btns.get(i).getBtnStatus())) {
                    allDisabled = true;
                }
            }
        }
        // A new layout manager and a new VoteListAdapter are created on every bind. Option
        // selection state therefore lives in the card's ChooseInfo objects and not in the nested
        // adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        holder.voteRecycler.setLayoutManager(layoutManager);
        VoteListAdapter adapter = new VoteListAdapter(activity, card.getChoiceType(), card.getChoiceNumType(), card.getCardShowType());
        holder.voteRecycler.setAdapter(adapter);
        // Nested scrolling is turned off so the option list moves with the chat list instead of
        // scrolling on its own.
        holder.voteRecycler.setNestedScrollingEnabled(false); // 禁用嵌套滚动

        adapter.setChooseInfos(card.getChooseInfos());

        adapter.setExpanded(card.isExpanded());
        // Options can be chosen when at least one button is "normal"; with no buttons at all, the
        // else branch below turns selection off again.
        adapter.setEnabled(allDisabled);
        // Option selection is not handled here; bindButtonClick reads the selected ids from the
        // ChooseInfo list when a button is pressed.
        adapter.setOnVoteSelectListener(new VoteListAdapter.VoteSelectListener() {
            @Override
            public void onVoteSelect(ChooseInfo chooseInfo) {

            }
        });
        holder.contentLayout23.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
        holder.contentText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentLayout23, holder.contentBackground);
            }
            return true;
        });

        // A collapsed card with more than four options shows the expand row and hides the buttons.
        // Expanding sets the flag on the card and on the bound message, then rebinds the whole
        // row without a payload.
        if (!CollectionUtils.isEmpty(card.getChooseInfos()) && card.getChooseInfos().size() > 4 && !card.isExpanded()) {
            holder.expandedText.setVisibility(View.VISIBLE);
            holder.bgView.setVisibility(View.VISIBLE);
            hideButtons(holder);
            holder.expandedText.setOnClickListener(v -> {
                card.setExpanded(true);
                adapter.setExpanded(true);
                message.getCardInfo().setExpanded(true); // 更新原数据集中的状态
                // Without a payload the full onBindViewHolder runs, so the card is rebuilt with
                // isExpanded true, taking the else branch, which hides the expand row and shows
                // the buttons.
                notifyItemChanged(holder.getBindingAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        else {
            holder.expandedText.setVisibility(View.GONE);
            holder.bgView.setVisibility(View.GONE);
            // No buttons hides all three button layouts and turns option selection off.
            if (CollectionUtils.isEmpty(btns)) {
                hideButtons(holder);
                adapter.setEnabled(false);
            } else if (btns.size() == 1) {
                bindSingleButton(holder, btns.get(0), card);
                // The single button sends the ids of the options selected at the moment it is
                // pressed.
                bindButtonClick(message, holder.oneBtn, btns, 0, adapter.getChooseInfos());
            } else if (btns.size() >= 2) {
                // Two or more buttons use only the first two; the adapter is passed so both
                // buttons can read the current selection.
                bindDualButtons(message, adapter, holder, btns, card);
            }
        }

    }

    /**
     * Binds a picture vote card: title, a banner image sized from the bubble width, taps that open
     * the card, and buttons that send no selected ids. Long presses anywhere on the card open the
     * row's actions.
     */
    void bindVotePictureMessage(VotePictureViewHolder holder, MessageBean message) {
        if (message == null || message.getCardInfo() == null) return;

        bindAvatar(message, holder);

        CardInfo card = message.getCardInfo();
        if (CollectionUtils.isEmpty(card)) return;

        List<Btn> btns = card.getBtns();

        if (card.getTitle() != null && !card.getTitle().isEmpty()) {
            textHelper.setTextWithLinksAndAt(holder.titleText, card.getTitle(), message.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {
                    if (listener != null) {
                        listener.onImageClick(message, holder.contentLayout22, holder.contentBackground);
                    }
                }
            });
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setAutoLinkMask(0);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        // The width is only known after layout, so the sizing is posted to run after the layout
        // pass that follows this bind.
        holder.textLayout.post(new Runnable() {
            @Override
            public void run() {
                // Height is the measured width less 37dp, divided by 2.823. Example: 1000px width
                // at density 3 subtracts 111px, and 889 / 2.823 = 314.9, which is cast down to
                // 314px.
                double ratio = 2.823;
                int layoutWidth = holder.textLayout.getMeasuredWidth();
                int imageHeight = (int) ((layoutWidth - DensityUtils.dp2px(37.0F)) / ratio);
                ViewGroup.LayoutParams layoutParams = holder.voteImage.getLayoutParams();
                layoutParams.height = imageHeight;
                holder.voteImage.setLayoutParams(layoutParams);
                holder.voteImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!CollectionUtils.isEmpty(card.getImageUrl())) {
                    GlideUtils.loadChatImageView(activity, card.getImageUrl(), holder.voteImage, R.mipmap.img_vote_deflaut);
                }

            }
        });

        // Title, image and bubble taps all call onCardClick with the message and its card.
        holder.titleText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClick(message, card);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.voteImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClick(message, card);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentLayout22.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClick(message, card);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.contentLayout22.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, v, holder.contentBackground);
            }
            return true;
        });
        holder.titleText.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentLayout22, holder.contentBackground);
            }
            return true;
        });
        holder.voteImage.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(message, holder.contentLayout22, holder.contentBackground);
            }
            return true;
        });
        // Buttons follow the same rules as on text cards, but null is passed for the options, so
        // every press sends an empty id list.
        if (CollectionUtils.isEmpty(btns)) {
            hideButtons(holder);
        } else if (btns.size() == 1) {
            bindSingleButton(holder, btns.get(0), card);
            bindButtonClick(message, holder.oneBtn, btns, 0, null);
        } else if (btns.size() >= 2) {
            bindDualButtons(message, null, holder, btns, card);
        }

    }

    /**
     * Hides all three button layouts, covering the single button and both two-button arrangements.
     */
    void hideButtons(ButtonViewHolder holder) {
        holder.oneBtnLayout.setVisibility(View.GONE);
        holder.verticalBtnLayout.setVisibility(View.GONE);
        holder.horizontalBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Shows only the single-button layout, with the button's title and the primary style for its
     * status. The card argument is not read.
     */
    void bindSingleButton(ButtonViewHolder holder, Btn btn, CardInfo card) {
        holder.verticalBtnLayout.setVisibility(View.GONE);
        holder.horizontalBtnLayout.setVisibility(View.GONE);
        holder.oneBtnLayout.setVisibility(View.VISIBLE);
        holder.oneBtn.setText(btn.getBtnTitle());
        applyButtonStyle(holder.oneBtn, btn.getBtnStatus());
    }

    /**
     * Shows the first two buttons side by side or stacked, and btns.get(0) always gets the primary
     * style. Any orientation other than "horizontal" uses the stacked layout. A null adapter means
     * the presses send no selected ids.
     */
    void bindDualButtons(MessageBean message, VoteListAdapter adapter, ButtonViewHolder holder, List<Btn> btns, CardInfo card) {
        holder.oneBtnLayout.setVisibility(View.GONE);
        if (card.getBtnOrientation().equals("horizontal")) {
            holder.verticalBtnLayout.setVisibility(View.GONE);
            holder.horizontalBtnLayout.setVisibility(View.VISIBLE);
            // In the side-by-side layout the first slot shows the second button in the alternate
            // style and the second slot shows the first button, so the primary button sits in the
            // second slot.
            holder.horizontalOneBtn.setText(btns.get(1).getBtnTitle());
            holder.horizontalTwoBtn.setText(btns.get(0).getBtnTitle());
            applyAltButtonStyle(holder.horizontalOneBtn, btns.get(1).getBtnStatus());
            applyButtonStyle(holder.horizontalTwoBtn, btns.get(0).getBtnStatus());

            bindButtonClick(message, holder.horizontalOneBtn, btns, 1, adapter == null ? null : adapter.getChooseInfos());
            bindButtonClick(message, holder.horizontalTwoBtn, btns, 0, adapter == null ? null : adapter.getChooseInfos());
        } else {
            // In the stacked layout the order is kept: the first button on top in the primary
            // style, the second below in the alternate style.
            holder.verticalBtnLayout.setVisibility(View.VISIBLE);
            holder.horizontalBtnLayout.setVisibility(View.GONE);
            holder.verticalOneBtn.setText(btns.get(0).getBtnTitle());
            holder.verticalTwoBtn.setText(btns.get(1).getBtnTitle());
            applyButtonStyle(holder.verticalOneBtn, btns.get(0).getBtnStatus());
            applyAltButtonStyle(holder.verticalTwoBtn, btns.get(1).getBtnStatus());

            bindButtonClick(message, holder.verticalOneBtn, btns, 0, adapter == null ? null : adapter.getChooseInfos());
            bindButtonClick(message, holder.verticalTwoBtn, btns, 1, adapter == null ? null : adapter.getChooseInfos());
        }
    }

    /**
     * Sets a click that sends the message, the button at index, and the ids of options whose
     * isClick flag is set. The ids are gathered at click time, so choices made after the bind are
     * included.
     */
    void bindButtonClick(MessageBean message, TextView button, List<Btn> btns, int index, List<ChooseInfo> chooseInfos) {
        // With no listener, or no button at index, no click handler is set on this bind.
        if (listener == null || btns == null || btns.size() <= index) return;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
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
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Status "normal" gives the enabled, selected, white-text primary look; any other non-empty
     * status gives the unavailable look. A null or empty status leaves the button as it was.
     */
    void applyButtonStyle(TextView button, String status) {
        if (status == null || status.isEmpty()) return;
        boolean isEnabled = "normal".equals(status);
        button.setSelected(isEnabled);
        button.setTextColor(activity.getResources().getColor(isEnabled ? R.color.white : R.color.white1));
        button.setBackground(activity.getResources().getDrawable(isEnabled ? R.drawable.button_maincolor_bg_radius20 : R.drawable.button_maincolor_unavailable_bg_radius20));
    }

    /**
     * Same status rule as applyButtonStyle, but with the white-background style and theme-colored
     * text used for the second button.
     */
    void applyAltButtonStyle(TextView button, String status) {
        if (status == null || status.isEmpty()) return;
        boolean isEnabled = "normal".equals(status);
        button.setSelected(isEnabled);
        button.setTextColor(activity.getResources().getColor(isEnabled ? R.color.color_main_theme : R.color.color_main_theme_10));
        button.setBackground(activity.getResources().getDrawable(isEnabled ? R.drawable.button_white_bg_radius20 : R.drawable.button_white_unavailable_bg_radius20));
    }

    /**
     * Holder for a single-image row; it adds the caption, image, bubble and long-image tag to the
     * reaction views it inherits.
     */
    static class SingleImageViewHolder extends ReactionViewHolder {
        TextView contentText;
        LinearLayout textLayout;
        TopCropImageView contentImage;
        FrameLayout contentLayout20;

        ImageView contentBackground;
        TextView longImageTag;

        public SingleImageViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            textLayout = itemView.findViewById(R.id.ll_content);
            contentLayout20 = itemView.findViewById(R.id.content_linear);

            contentBackground = itemView.findViewById(R.id.content_background);
            longImageTag = itemView.findViewById(R.id.tvLongImageTag);
            contentImage = itemView.findViewById(R.id.iv_content);

        }
    }

    /**
     * Holder for every image grid; imagesLayout is the grid root that bindMediaGrid walks row by
     * row.
     */
    static class MultiImageViewHolder extends ReactionViewHolder {
        TextView contentText;
        LinearLayout imagesLayout;
        FrameLayout contentLayout19;

        ImageView contentBackground;

        public MultiImageViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            imagesLayout = itemView.findViewById(R.id.ll_content);
            contentLayout19 = itemView.findViewById(R.id.content_linear);

            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * Holder for text rows on both sides, which share the same view ids.
     */
    static class TextViewHolder extends ReactionViewHolder {
        TextView contentText;
        FrameLayout contentLayout18;

        ImageView contentBackground;

        public TextViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentLayout18 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * Base holder for rows that carry reactions. Only holders extending it get the like, comment
     * and emoji views, and only they are redrawn by the payload-1 partial bind.
     */
    static class ReactionViewHolder extends TopicCircleAdapter.MessageViewHolder {

        ImageView likeIcon, moreEmojiIcon;

        LinearLayout commentLayout;

        LinearLayout likeLayout;
        TextView likeCountText;

        ZFlowLayout emojiFlowLayout;
        RelativeLayout openMoreLayout;
        RelativeLayout flowLayoutContainer;

        public ReactionViewHolder(View itemView) {
            super(itemView);
            commentLayout = itemView.findViewById(R.id.ll_comment);
            likeLayout = itemView.findViewById(R.id.ll_zan);
            likeIcon = itemView.findViewById(R.id.iv_zan_status);
            likeCountText = itemView.findViewById(R.id.tv_zan_num);
            moreEmojiIcon = itemView.findViewById(R.id.iv_more_emoji);
            emojiFlowLayout = itemView.findViewById(R.id.vote_flowlayout);
            openMoreLayout = itemView.findViewById(R.id.rl_open);
            flowLayoutContainer = itemView.findViewById(R.id.rl_flow_layout);
        }
    }

    /**
     * Holder for video rows; it has no reaction views, so vote updates never redraw these rows.
     */
    static class VideoViewHolder extends TopicCircleAdapter.MessageViewHolder {
        FrameLayout contentLayout25;
        ImageView videoImage, videoBgImage;
        TextView videoNameText;
        ImageView contentBackground;


        public VideoViewHolder(View itemView) {
            super(itemView);
            contentLayout25 = itemView.findViewById(R.id.content_linear);
            videoImage = itemView.findViewById(R.id.iv_video);
            videoNameText = itemView.findViewById(R.id.tv_videoName);
            videoBgImage = itemView.findViewById(R.id.iv_video_bg);
            contentBackground = itemView.findViewById(R.id.content_background);

        }
    }

    /**
     * Holder for article rows; like video rows, it has no reaction views.
     */
    static class ArticleViewHolder extends TopicCircleAdapter.MessageViewHolder {
        FrameLayout contentLayout24;
        ImageView articleImage;
        TextView articleText;
        ImageView contentBackground;


        public ArticleViewHolder(View itemView) {
            super(itemView);
            contentLayout24 = itemView.findViewById(R.id.content_linear);
            articleImage = itemView.findViewById(R.id.iv_article);
            articleText = itemView.findViewById(R.id.tv_article);

            contentBackground = itemView.findViewById(R.id.content_background);

        }
    }

    /**
     * Holder for a PDF file row with reactions; pdfContentLayout is the tappable file card inside
     * the bubble.
     */
    static class PdfViewHolder extends ReactionViewHolder {
        TextView pdfTitleText, pdfSizeText;
        FrameLayout contentLayout17;
        ImageView contentBackground;
        ConstraintLayout pdfContentLayout;

        public PdfViewHolder(View itemView) {
            super(itemView);
            pdfTitleText = itemView.findViewById(R.id.tv_pdf_title);
            pdfSizeText = itemView.findViewById(R.id.pdf_size);
            contentLayout17 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            pdfContentLayout = itemView.findViewById(R.id.pdf_content);
        }
    }

    /**
     * Holder for a PDF row with text; it adds the content text to the PDF file views.
     */
    static class PdfTextViewHolder extends ReactionViewHolder {
        TextView pdfTitleText, pdfSizeText, contentText;
        FrameLayout contentLayout21;
        ImageView contentBackground;
        ConstraintLayout pdfContentLayout;

        public PdfTextViewHolder(View itemView) {
            super(itemView);
            pdfTitleText = itemView.findViewById(R.id.tv_pdf_title);
            pdfSizeText = itemView.findViewById(R.id.pdf_size);
            contentLayout21 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            contentText = itemView.findViewById(R.id.tv_content);
            pdfContentLayout = itemView.findViewById(R.id.pdf_content);
        }
    }

    /**
     * Holder for rows of unknown kind; originalParams lets an empty row collapsed earlier be
     * restored when it is reused.
     */
    static class UnknownViewHolder extends TopicCircleAdapter.MessageViewHolder {
        RelativeLayout rootLayout;
        TextView contentText;
        ViewGroup.LayoutParams originalParams;

        public UnknownViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            rootLayout = itemView.findViewById(R.id.root_relative);
            // Captured once at creation, before any bind can replace the params with 0x0.
            originalParams = rootLayout.getLayoutParams();
        }
    }

    /**
     * Holder for the kind-10086 marker row; it extends the plain RecyclerView holder and reads its
     * title id from a library's R class.
     */
    static class UnreadViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public UnreadViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(com.vhall.lss.R.id.title);
        }
    }

    /**
     * Base for the vote card holders, holding the single-button layout and the two-button layouts
     * that the button binders switch between.
     */
    static class ButtonViewHolder extends TopicCircleAdapter.MessageViewHolder {
        TextView horizontalOneBtn, horizontalTwoBtn, verticalOneBtn, verticalTwoBtn, oneBtn;
        LinearLayout verticalBtnLayout, horizontalBtnLayout, oneBtnLayout;

        public ButtonViewHolder(View itemView) {
            super(itemView);

            horizontalOneBtn = itemView.findViewById(R.id.tv_hor_one_btn);
            horizontalTwoBtn = itemView.findViewById(R.id.tv_hor_two_btn);
            verticalOneBtn = itemView.findViewById(R.id.tv_ver_one_btn);
            verticalTwoBtn = itemView.findViewById(R.id.tv_ver_two_btn);
            oneBtn = itemView.findViewById(R.id.tv_one_btn);
            oneBtnLayout = itemView.findViewById(R.id.ll_one_btn);
            verticalBtnLayout = itemView.findViewById(R.id.ll_vertical_two_btn);
            horizontalBtnLayout = itemView.findViewById(R.id.ll_horizontal_two_btn);

        }
    }

    /**
     * Holder for text vote cards, with the nested option list, the expand row and the background
     * view shown with it.
     */
    static class VoteTextViewHolder extends ButtonViewHolder {
        TextView contentText;
        FrameLayout contentLayout23;
        ImageView contentBackground;
        RecyclerView voteRecycler;
        View bgView;
        TextView expandedText;

        public VoteTextViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentLayout23 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            voteRecycler = itemView.findViewById(R.id.recycle_vote);

            bgView = itemView.findViewById(R.id.view_bg);
            expandedText = itemView.findViewById(R.id.tv_expanded);

        }
    }

    /**
     * Holder for picture vote cards; textLayout is measured after layout to size voteImage.
     */
    static class VotePictureViewHolder extends ButtonViewHolder {
        TextView titleText;
        FrameLayout contentLayout22;
        ImageView contentBackground;
        ImageView voteImage;
        LinearLayout textLayout;

        public VotePictureViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
            contentLayout22 = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            voteImage = itemView.findViewById(R.id.img_vote);
            textLayout = itemView.findViewById(R.id.ll_text);
        }
    }
}
