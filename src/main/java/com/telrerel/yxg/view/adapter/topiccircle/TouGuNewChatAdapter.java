/*
 * Shows chat messages in a RecyclerView, split into rows for the current user's messages and for
 * others' messages, and into text rows and image rows. getItemViewType derives a numeric type from
 * the sender, the message kind and the image count. onCreateViewHolder inflates the layout for
 * that type, and onBindViewHolder fills the avatar, text, like and comment controls and the image
 * grid. dataList, the current user's ids, the inflater and the click listener are inherited from
 * the base adapter and used by every method. refreshItemZan changes like state in place and asks
 * for a payload-only rebind, which the three-argument onBindViewHolder turns into a redraw of the
 * like widgets alone.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.view.widget.topiccircle.SquareMyRelativeLayout;

import java.util.List;

public class TouGuNewChatAdapter extends BaseNewChatAdapter {

    /**
     * Both arguments go straight to the base adapter; this subclass adds no state of its own.
     */
    public TouGuNewChatAdapter(Activity context, String qyUserId) {
      super(context, qyUserId);
    }

    /**
     * Applies a like event to the message whose id matches voteBean's message id, then redraws
     * only that row's like widgets; a null event or an id not in dataList changes nothing.
     */
    public void refreshItemZan(VoteMessageResponse.VoteBean voteBean){
        if (voteBean == null){
            return;
        }
        // Stays -1 when no message matches, which skips the notify below.
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            MessageBean messageBean = dataList.get(i);
            if (messageBean.getId() == voteBean.getMessageId()) {
                // The voted flag belongs to whoever sent the vote, so it is copied only when that
                // sender is the logged-in user; appending "" turns a null sender id into the text
                // "null", which cannot equal a real open id.
                if (UserManager.get().getUserInfo().getOpenId().equals(voteBean.getSender().getOpenId() + "")) {
                    messageBean.setVoted(voteBean.isVoted());
                }
                // The total count is shared by all viewers, so it is updated whichever user voted.
                messageBean.setTotalUp(voteBean.getTotalUp());
                position = i;
                // Only the first message with a matching id is updated.
                break;
            }
        }
        if (position >= 0){
            // Payload 1 is the code the payload onBindViewHolder checks to refresh just the like
            // count and icon instead of rebinding the whole row.
            notifyItemChanged(position,1);
        }
    }

    // View types: 1 / 11 = text from others / from me;
    // 51-56 / 151-156 = images from others / from me, chosen by image count.
    @Override
    public int getItemViewType(int position) {
        String openId = dataList.get(position).getSender().getOpenId();
        String qyUserId=dataList.get(position).getSender().getQyUserId();
        int kindId = dataList.get(position).getKindId();
        // The message is the user's own when its open id is non-empty and equals myOpenId, or when
        // its qyUserId and the logged-in user's qyUserId are both non-empty and equal; with
        // neither id set, kinds 1, 2 and 7 land on the others' side.
        if ((!ObjectUtils.isEmpty(openId)  &&  (""+myOpenId).equals(openId))
                ||(!ObjectUtils.isEmpty(qyUserId)
                  &&(!ObjectUtils.isEmpty(UserManager.get().getUserInfo().getQyUserId()))
                  && UserManager.get().getUserInfo().getQyUserId().equals(qyUserId))) {
            if (kindId == 1) {
                return 11;
            } else if (kindId == 2 ||kindId==7) {
                List<MediaBean> mediaBeans = dataList.get(position).getMedias();
                // A null or empty media list uses the one-image layout; for example 6 images give
                // 155 and 9 images give 156, since every count above 6 shares the last layout.
                if (ObjectUtils.isEmpty(mediaBeans) || mediaBeans.size() == 1) {
                    return 151;
                } else if (mediaBeans.size() == 2) {
                    return 152;
                } else if (mediaBeans.size() == 3) {
                    return 153;
                } else if (mediaBeans.size() == 4) {
                    return 154;
                } else if (mediaBeans.size() == 5 || mediaBeans.size() == 6) {
                    return 155;
                } else {
                    return 156;
                }
            }
        } else {
            if (kindId == 1) {
                return 1;
            } else if (kindId == 2||kindId==7) {
                List<MediaBean> mediaBeans = dataList.get(position).getMedias();
                // Same count ranges as the own-message branch, offset by 100 less.
                if (ObjectUtils.isEmpty(mediaBeans) || mediaBeans.size() == 1) {
                    return 51;
                } else if (mediaBeans.size() == 2) {
                    return 52;
                } else if (mediaBeans.size() == 3) {
                    return 53;
                } else if (mediaBeans.size() == 4) {
                    return 54;
                } else if (mediaBeans.size() == 5 || mediaBeans.size() == 6) {
                    return 55;
                } else {
                    return 56;
                }
            }
        }
        // Any kind other than 1, 2 and 7 reaches this line from either side and is drawn as the
        // user's own text row.
        return 11;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type maps to its own layout; all layouts become one of two holder classes, text or
        // text-plus-images.
        switch (viewType) {
            case 11:
                View groupChatTextRight = mlayoutInflater.inflate(R.layout.item_new_group_chat_right_text, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextHolder(groupChatTextRight);
            case 1:
                View groupChatTextLeft = mlayoutInflater.inflate(R.layout.item_new_group_chat_left_text, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextHolder(groupChatTextLeft);
            case 151:
                View groupChatImageOneRight = mlayoutInflater.inflate(R.layout.item_new_group_chat_right_text_image_one, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageOneRight);
            case 51:
                View groupChatImageOneLeft = mlayoutInflater.inflate(R.layout.item_new_group_chat_left_text_image_one, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageOneLeft);
            case 152:
                View groupChatImageTwoRight = mlayoutInflater.inflate(R.layout.item_new_group_chat_right_text_image_two, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageTwoRight);
            case 52:
                View groupChatImageTwoLeft = mlayoutInflater.inflate(R.layout.item_new_group_chat_left_text_image_two, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageTwoLeft);
            case 153:
                View groupChatImageThreeRight = mlayoutInflater.inflate(R.layout.item_new_group_chat_right_text_image_three, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageThreeRight);
            case 53:
                View groupChatImageThreeLeft = mlayoutInflater.inflate(R.layout.item_new_group_chat_left_text_image_three, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageThreeLeft);
            case 154:
                View groupChatImageFourRight = mlayoutInflater.inflate(R.layout.item_new_group_chat_right_text_image_four, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageFourRight);
            case 54:
                View groupChatImageFourLeft = mlayoutInflater.inflate(R.layout.item_new_group_chat_left_text_image_four, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageFourLeft);
            case 155:
                View groupChatImageFiveRight = mlayoutInflater.inflate(R.layout.item_new_group_chat_right_text_image_five, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageFiveRight);
            case 55:
                View groupChatImageFiveLeft = mlayoutInflater.inflate(R.layout.item_new_group_chat_left_text_image_five, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageFiveLeft);
            case 156:
                View groupChatImageSevenRight = mlayoutInflater.inflate(R.layout.item_new_group_chat_right_text_image_seven, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageSevenRight);
            case 56:
            // Unknown types share the layout of type 56, so an unexpected value still gets an
            // image holder rather than no view.
            default:
                View groupChatImageSevenLeft = mlayoutInflater.inflate(R.layout.item_new_group_chat_left_text_image_seven, parent, false);
                return new TouGuNewChatAdapter.GroupChatViewTextImageHolder(groupChatImageSevenLeft);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageBean messageBean = dataList.get(position);
        // The type is recomputed from the current data, so a change to sender, kind or media count
        // between create and bind can pick the other branch; the instanceof checks below then skip
        // binding.
        int kind = getItemViewType(position);

        switch (kind) {
            case 11:
            case 1:
                if (holder instanceof TouGuNewChatAdapter.GroupChatViewTextHolder) {
                    TouGuNewChatAdapter.GroupChatViewTextHolder holderText = (TouGuNewChatAdapter.GroupChatViewTextHolder)holder;
                    setTextView(holderText, messageBean);
                }
                break;
            case 151:
            case 51:
            case 152:
            case 52:
            case 153:
            case 53:
            case 155:
            case 55:
            case 154:
            case 54:
            case 156:
            case 56:
            // Every non-text type, including unknown ones, goes through the image binding.
            default:
                if (holder instanceof TouGuNewChatAdapter.GroupChatViewTextImageHolder) {
                    TouGuNewChatAdapter.GroupChatViewTextImageHolder holderImage = (TouGuNewChatAdapter.GroupChatViewTextImageHolder)holder;
                    setTextImageView(holderImage, messageBean, position);
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
         // An empty payload list means a full rebind, so control is handed to the two-argument
         // overload.
         if (!payloads.isEmpty()) {
             MessageBean messageBean = dataList.get(position);
             // Only the first payload is read, and it must be an Integer, because the cast fails
             // on any other object.
             int code = (int) payloads.get(0);
             // Code 1 is the one sent by refreshItemZan; other codes leave the row untouched.
             if (code == 1) {
                 if (holder instanceof GroupChatViewHolder) {
                     GroupChatViewHolder groupChatViewHolder = (GroupChatViewHolder) holder;
                     setZanViewUI(groupChatViewHolder, messageBean);
                 }
             }
         } else {
             onBindViewHolder(holder, position);
         }
    }

    /**
     * Draws the like widgets and binds click handlers for like and comment on a row; it runs on
     * every full bind.
     */
    void setCommentZan(GroupChatViewHolder holder, final MessageBean message) {
        setZanViewUI(holder, message);
        if (!ObjectUtils.isEmpty((message.getMarkJiepan()))) {
            // markJiepan equal to 1 shows the comment button and any other non-empty value hides
            // it.
            if (message.getMarkJiepan() == 1) {
                holder.ll_comment.setVisibility(View.VISIBLE);
            } else {
                holder.ll_comment.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on each bind so a recycled view reports the message now shown,
        // not the one it held before; with no listener set, taps do nothing.
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null) {
                    mOnItemClickListener.onItemZanClick(message);
                }
            }
        });
        holder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null) {
                    mOnItemClickListener.onItemCommentClick(message);
                }
            }
        });
    }

    /**
     * Draws the like count and colour from totalUp and isVoted; shared by full binds and the
     * payload-only redraw.
     */
    void setZanViewUI(GroupChatViewHolder holder,MessageBean message){
        // Zero or a negative count shows a fixed label instead of a number; for example 0 gives
        // the label, 42 gives "42" and 1500 gives "999+".
        if (message.getTotalUp() <= 0) {
            holder.tv_zan_num.setText("赞");
        } else {
            if (message.getTotalUp() > 0 && message.getTotalUp() <= 999) {
                holder.tv_zan_num.setText(message.getTotalUp() + "");
            } else if (message.getTotalUp() > 999) {
                holder.tv_zan_num.setText("999+");
            }
        }

        // Voted rows get the highlighted icon and red text; others get the normal icon and the
        // assist text colour.
        if (message.isVoted()) {
            holder.iv_zan_status.setImageResource(R.mipmap.icon_like_small_highlight);
            holder.tv_zan_num.setTextColor(context.getResources().getColor(R.color.like_red));
        } else {
            holder.iv_zan_status.setImageResource(R.mipmap.like_small_normal);
            holder.tv_zan_num.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        }
    }

    /**
     * Binds a text row: avatar, like and comment controls, then the content text.
     */
    void setTextView(TouGuNewChatAdapter.GroupChatViewTextHolder holder, MessageBean messageBean) {
        if (messageBean == null) return;
        setHeadImage(messageBean, holder);
        setCommentZan(holder, messageBean);
        // Only null content hides the text view; an empty string still leaves it visible.
        if (messageBean.getContent() != null) {
            contentParserAdapter.makeContentSmartLinksRight(holder.tv_content, messageBean.getContent());
            holder.tv_content.setVisibility(View.VISIBLE);
            // Clearing the mask stops the TextView from adding its own automatic links on later
            // text changes, leaving links to the content parser.
            holder.tv_content.setAutoLinkMask(0);
        } else {
            holder.tv_content.setVisibility(View.GONE);
        }

    }

    /**
     * Binds an image row the same way as a text row, then fills the image grid.
     */
    void setTextImageView(TouGuNewChatAdapter.GroupChatViewTextImageHolder holder, MessageBean messageBean, int position) {
        if (messageBean == null) return;
        setHeadImage(messageBean, holder);
        setCommentZan(holder, messageBean);
        // Unlike the text row, an empty string here hides the content view too.
        if (!ObjectUtils.isEmpty(messageBean.getContent())) {
            holder.tv_content.setVisibility(View.VISIBLE);
            contentParserAdapter.makeContentSmartLinksRight(holder.tv_content, messageBean.getContent());
            holder.tv_content.setAutoLinkMask(0);
        } else {
            holder.tv_content.setVisibility(View.GONE);
        }
        showAllImageView(holder, messageBean.getMedias(), position);
    }


    /**
     * Fills the image slots of the inflated grid, in layout order, with mediaBeanList's URLs, and
     * hides the grid when the list is null or empty.
     */
    void showAllImageView(GroupChatViewTextImageHolder holder, List<MediaBean> mediaBeanList, final int position) {
        if (ObjectUtils.isEmpty(mediaBeanList)) {
            holder.ll_content.setVisibility(View.GONE);
            return;
        }
        holder.ll_content.setVisibility(View.VISIBLE);
        // Counts how many slots have been filled so far; it is also the index of the next media
        // item and the number passed to the click listener.
        int imageViewCount = 0;
        int outerItemSize = holder.ll_content.getChildCount();
        ZyLogger.i("outerItemSize ---> " + outerItemSize);
        // The grid is expected as rows of LinearLayout; direct children of any other class are
        // ignored.
        for (int i = 0; i < outerItemSize; i++) {
            View view = holder.ll_content.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) view;
                int innerItemSize = linearLayout.getChildCount();
                ZyLogger.i("innerItemSize ---> " + innerItemSize);
                for (int j = 0; j < innerItemSize; j++) {
                    View innerItemView = linearLayout.getChildAt(j);
                    if (innerItemView instanceof SquareMyRelativeLayout) {
                        SquareMyRelativeLayout itemView = (SquareMyRelativeLayout) innerItemView;
                        if (itemView.getChildCount() > 0) {
                            // The first child of a square slot is cast to ImageView, so each slot
                            // layout must put its image first.
                            ImageView imageView = (ImageView) itemView.getChildAt(0);
                            // Slots beyond the media count are made INVISIBLE, not GONE, so they
                            // keep their space and the grid shape holds.
                            if (imageViewCount < mediaBeanList.size()) {

                                imageView.setVisibility(View.VISIBLE);
                                String url = mediaBeanList.get(imageViewCount).getMediaUrl();
                                // A copy is taken because the listener needs a value that stays
                                // fixed while imageViewCount keeps changing.
                                int finalImageViewCount = imageViewCount;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mOnItemClickListener.onItemImageClick(mediaBeanList, finalImageViewCount);
                                    }
                                });
                                // The second argument combines slot and row: for example, the
                                // third image (count 2) in row 5 gives 2 * 1000 + 5 = 2005.
                                loadImg(imageView,imageViewCount * 1000 + position, url);
                                imageViewCount++;
                            } else {
                                imageView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if (innerItemView instanceof ImageView) {
                        // An ImageView placed directly in a row receives the media at the current
                        // count, and its load call is passed only the row position.
                        if (imageViewCount < mediaBeanList.size()) {
                            String url = mediaBeanList.get(imageViewCount).getMediaUrl();
                            int finalImageViewCount = imageViewCount;
                            innerItemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mOnItemClickListener.onItemImageClick(mediaBeanList, finalImageViewCount);
                                }
                            });
                            loadImg((ImageView) innerItemView, position, url);
                        }
                    }
                }
            }
        }

    }


    /**
     * Holder for image rows; tv_content and ll_content come from each image layout and must exist
     * there, because the binding code uses them without null checks.
     */
    static class GroupChatViewTextImageHolder extends TouGuNewChatAdapter.GroupChatViewHolder {
        TextView tv_content;
        LinearLayout ll_content;

        public GroupChatViewTextImageHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            ll_content = view.findViewById(R.id.ll_content);
        }
    }

    /**
     * Holder for text rows, adding only the content text view to the shared like and comment
     * fields.
     */
    static class GroupChatViewTextHolder extends TouGuNewChatAdapter.GroupChatViewHolder {

        TextView tv_content;

        public GroupChatViewTextHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holds the like and comment views shared by both row kinds; every layout this adapter
     * inflates needs these four ids, because the binding code uses them without null checks.
     */
    static class GroupChatViewHolder extends BaseNewChatAdapter.NewChatViewHolder {

        LinearLayout ll_comment;
        LinearLayout ll_zan;
        ImageView iv_zan_status;
        TextView tv_zan_num;

        public GroupChatViewHolder(View view) {
            super(view);
            ll_comment = view.findViewById(R.id.ll_comment);
            ll_zan = view.findViewById(R.id.ll_zan);
            iv_zan_status = view.findViewById(R.id.iv_zan_status);
            tv_zan_num = view.findViewById(R.id.tv_zan_num);
        }
    }

}
