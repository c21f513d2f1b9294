/*
 * Feeds a RecyclerView of private chat rows and binds text, image, video and evaluation messages
 * into their own holders. Incoming MessageBean lists pass through copyTemp, which turns every
 * kind-2 message into a kind-7 row followed by a kind-1 row, before they enter dataList.
 * onCreateViewHolder and onBindViewHolder switch on the same view-type codes returned by
 * getItemViewType, pairing each layout with its holder class and bind method. dataList, the
 * inflater, the loaders, contentParserAdapter and mOnItemClickListener are not declared here and
 * come from BaseNewChatAdapter. Evaluation rows keep the unsent star choice in flags and a type
 * field on the MessageBean itself, so a rebound row shows it again and the commit button hands
 * that score to mOnItemClickListener.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ItemNewChatLeftEvaluateBinding;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.view.widget.emoji.EmojiUtils;
import com.telrerel.yxg.view.widget.topiccircle.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PrivateNewChatAdapter extends BaseNewChatAdapter {
    /**
     * Both arguments go straight to BaseNewChatAdapter; nothing else is set up here.
     */
    public PrivateNewChatAdapter(Activity mActivity, String mTanMuKind) {
        super(mActivity, mTanMuKind);
    }



    /**
     * 替换全部消息数据
     *
     * @param dataList 消息数据
     */
    @Override
    public void setData(List<MessageBean> dataList) {
        // The list is rebuilt through copyTemp, so dataList becomes a new ArrayList and later adds
        // never change the caller's list. An input that ObjectUtils.isEmpty reports as empty
        // yields an empty list, never null.
        this.dataList = copyTemp(dataList);
        notifyDataSetChanged();
    }

    /**
     * 添加单个item
     *
     * @param sellInfo 消息
     */
    @Override
    public void addData(MessageBean sellInfo) {
        // isExist, from the base adapter, decides what counts as a duplicate; a message it reports
        // is dropped before any row or notification is made.
        if (isExist(sellInfo)) {
            return;
        }
        // A kind-2 message expands to two rows here, which is why the notification below depends
        // on the expanded size and not on one message.
        List<MessageBean> list = copyTemp(sellInfo);
        dataList.addAll(list);
        // Two rows get a full refresh; one row gets a single insert at the new last index, e.g.
        // with 10 rows already present the message lands at index 10 and notifyItemInserted(10) is
        // sent.
        if (list.size() > 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(dataList.size() - 1);
        }
    }

    /**
     * 历史消息插入到头部
     *
     * @param list 消息
     */
    @Override
    public void addData(List<MessageBean> list) {
        // History goes through the same expansion as single messages, but no isExist check runs on
        // this path.
        List<MessageBean> list1 = copyTemp(list);
        dataList.addAll(0, list1);
        // The inserted count is the expanded size: 3 history messages with one of kind 2 become 4
        // rows inserted at positions 0 to 3, and the existing rows shift down by 4.
        notifyItemRangeInserted(0, list1.size());
    }

    /**
     * 克隆数据
     *
     * @param list 消息列表
     * @return 新消息列表
     */
    private List<MessageBean> copyTemp(List<MessageBean> list) {
        // Flattens the per-item expansion in input order, so each kind-2 message becomes two
        // adjacent rows and every other message keeps its relative position.
        List<MessageBean> tempList = new ArrayList<>();
        if (!ObjectUtils.isEmpty(list)) {
            for (MessageBean item : list) {
                List<MessageBean> itemList = this.copyTemp(item);
                if (!ObjectUtils.isEmpty(itemList)) {
                    tempList.addAll(itemList);
                }
            }
        }
        return tempList;
    }

    /**
     * 克隆数据，类型为2的消息拆成一条类型7和一条类型1的消息
     *
     * @param item 要克隆的 bean
     * @return 克隆出来的列表
     */
    private List<MessageBean> copyTemp(MessageBean item) {
        // Messages of any kind other than 2 are added as the same object, not a copy, so the
        // evaluation flags set later in this adapter land on the bean the caller holds.
        List<MessageBean> sellList = new ArrayList<>();
        if (item.getKindId() == 2) {
            // The kind-1 row copies only the fields listed below; every other field keeps what a
            // new MessageBean starts with.
            MessageBean info = new MessageBean();
            info.setKindId(1);
            info.setTotalUp(item.getTotalUp());
            info.setVoted(item.isVoted());
            info.setSender(item.getSender());
            info.setTitle(item.getTitle());
            info.setMedias(item.getMedias());
            info.setContent(item.getContent());
            info.setDanKind(item.getDanKind());
            info.setDisplayUserId(item.getDisplayUserId());
            info.setId(item.getId());
            info.setMarkJiepan(item.getMarkJiepan());
            info.setPublishTime(item.getPublishTime());
            info.setReadTime(item.getReadTime());
            info.setRoomCode(item.getRoomCode());
            info.setSendUserId(item.getSendUserId());
            info.setTraceId(item.getTraceId());



            // The kind-7 row carries the same copied values as the kind-1 row; only kindId differs
            // between them.
            MessageBean info1 = new MessageBean();
            info1.setKindId(7);
            info1.setTotalUp(item.getTotalUp());
            info1.setVoted(item.isVoted());
            info1.setSender(item.getSender());
            info1.setTitle(item.getTitle());
            info1.setMedias(item.getMedias());
            info1.setContent(item.getContent());
            info1.setDanKind(item.getDanKind());
            info1.setDisplayUserId(item.getDisplayUserId());
            info1.setId(item.getId());
            info1.setMarkJiepan(item.getMarkJiepan());
            info1.setPublishTime(item.getPublishTime());
            info1.setReadTime(item.getReadTime());
            info1.setRoomCode(item.getRoomCode());
            info1.setSendUserId(item.getSendUserId());
            info1.setTraceId(item.getTraceId());
            // The kind-7 row is added first, so it sits above the kind-1 row in the list, and both
            // carry the source id.
            sellList.add(info1);
            sellList.add(info);
        } else {
            sellList.add(item);
        }
        return sellList;
    }

    /**
     * @param parent   RecyclerView
     * @param viewType item的样式类型
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // These codes must match what getItemViewType returns and the switch in onBindViewHolder;
        // any code not listed falls to the left video layout, so a new view type needs a case in
        // both switches.
        switch (viewType) {
            case 1: //左边 文本
                view = mlayoutInflater.inflate(R.layout.item_new_chat_left_text, parent, false);
                holder = new NewChatViewTextHolder(view);
                break;
            case 2://左边 图片
                view = mlayoutInflater.inflate(R.layout.item_new_chat_left_image, parent, false);
                holder = new NewChatViewImageHolder(view);
                break;
            case 57://左边 评价
                view = mlayoutInflater.inflate(R.layout.item_new_chat_left_evaluate, parent, false);
                holder = new NewChatViewEvaluateHolder(view);
                break;
            case 11://右边 文本
                view = mlayoutInflater.inflate(R.layout.item_new_chat_right_text, parent, false);
                holder = new NewChatViewTextHolderRight(view);
                break;
            case 12://右边 图片
                // Right images reuse NewChatViewImageHolder, so the right image layout must carry
                // an iv_content view just like the left one.
                view = mlayoutInflater.inflate(R.layout.item_new_chat_right_image, parent, false);
                holder = new NewChatViewImageHolder(view);
                break;
            // Codes 13 and 14 share the right video layout and holder.
            case 13:
            case 14://右边 视频
                view = mlayoutInflater.inflate(R.layout.item_new_chat_right_video, parent, false);
                holder = new NewChatViewVideoHolder(view);
                break;

            default: //左边 视频
                view = mlayoutInflater.inflate(R.layout.item_new_chat_left_video, parent, false);
                holder = new NewChatViewVideoHolder(view);
                break;

        }
        return holder;
    }

    /**
     * @param holder   Holder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageBean itemData = dataList.get(position);
        // The view type is recomputed from the position, and each instanceof check skips binding
        // when the holder class does not match the case, so a mismatched row keeps whatever it
        // showed before.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1: //左边 文本
                if (holder instanceof NewChatViewTextHolder) {
                    setTextView((NewChatViewTextHolder) holder, itemData, position);
                }
                break;
            case 2://左边 图片
                if (holder instanceof NewChatViewImageHolder) {
                    setImageView((NewChatViewImageHolder) holder, itemData, position);
                }
                break;
            case 57://左边 评价
                    if(holder instanceof NewChatViewEvaluateHolder){
                        setEvaluaViewNew((NewChatViewEvaluateHolder) holder, itemData, position);
                    }
                    break;
            case 11://右边 文本
                if (holder instanceof NewChatViewTextHolderRight) {
                    setTextViewRight((NewChatViewTextHolderRight) holder, itemData, position);
                }
                break;
            case 12://右边 图片
                if (holder instanceof NewChatViewImageHolder) {
                    setImageView((NewChatViewImageHolder) holder, itemData, position);
                }
                break;
            // Default covers 13, 14 and every unlisted code, matching the two places
            // onCreateViewHolder makes a NewChatViewVideoHolder.
            default: //视频
                if (holder instanceof NewChatViewVideoHolder) {
                    setVideoView((NewChatViewVideoHolder) holder, itemData, position);
                }
                break;
        }
    }

    /**
     * Binds a right-side text row: avatar through setHeadImage, content through
     * makeContentSmartLinks, then white text and two long-press handlers.
     */
    private void setTextViewRight(NewChatViewTextHolderRight holder, MessageBean messageInfo, int position) {
        if (messageInfo == null) {
            return;
        }
        setHeadImage(messageInfo, holder);

        contentParserAdapter.makeContentSmartLinks(holder.tv_content, messageInfo.getContent());



        // The color is set on every bind, so a recycled view always shows white text in this row
        // type.
        holder.tv_content.setTextColor(Color.parseColor("#ffffff"));
        holder.tv_content.setVisibility(View.VISIBLE);
        // Mask 0 stops TextView from adding automatic links of its own on top of the content set
        // above.
        holder.tv_content.setAutoLinkMask(0);
        // The same handler sits on the container and on the text itself, so a long press on either
        // reaches onLongClickListener with the view that was pressed.
        holder.linear_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String sss = holder.tv_content.getText().toString();
                String filteredString = EmojiUtils.filterCharToNormal(sss);
                // The callback runs when the text is empty or its length is not exactly twice the
                // filtered length; e.g. text of length 4 whose filtered form has length 2 gets no
                // callback. Either way true is returned, so the press is consumed.
                if (sss.length() <= 0 || sss.length() != filteredString.length() * 2) {
                    mOnItemClickListener.onLongClickListener(messageInfo, v);
                }
                return true;
            }
        });
        holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String sss = holder.tv_content.getText().toString();
                String filteredString = EmojiUtils.filterCharToNormal(sss);
                if (sss.length() <= 0 || sss.length() != filteredString.length() * 2) {
                    mOnItemClickListener.onLongClickListener(messageInfo, v);
                }
                return true;
            }
        });
    }


    /**
     * Left text rows bind like the right ones, but they use makeContentSmartLinksRight and leave
     * the text color to the layout.
     */
    void setTextView(NewChatViewTextHolder holder, MessageBean messageInfo, int position) {
        if (messageInfo == null) {
            return;
        }

        setHeadImage(messageInfo, holder);

        contentParserAdapter.makeContentSmartLinksRight(holder.tv_content, messageInfo.getContent());


        holder.tv_content.setVisibility(View.VISIBLE);
        holder.tv_content.setAutoLinkMask(0);
        holder.linear_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String sss = holder.tv_content.getText().toString();
                String filteredString = EmojiUtils.filterCharToNormal(sss);
                // Same rule as the right text row: the callback is skipped only when the text is
                // non-empty and exactly twice the filtered length.
                if (sss.length() <= 0 || sss.length() != filteredString.length() * 2) {
                    mOnItemClickListener.onLongClickListener(messageInfo, v);
                }
                return true;
            }
        });
        holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String sss = holder.tv_content.getText().toString();
                String filteredString = EmojiUtils.filterCharToNormal(sss);
                if (sss.length() <= 0 || sss.length() != filteredString.length() * 2) {
                    mOnItemClickListener.onLongClickListener(messageInfo, v);
                }
                return true;
            }
        });
    }


    /**
     * Shows only the first media entry; with no media the avatar is still set and the method
     * returns before touching iv_content or its click handler.
     */
    void setImageView(NewChatViewImageHolder holder, MessageBean messageInfo, int position) {
        if (messageInfo == null) {
            return;
        }
        setHeadImage(messageInfo, holder);


        if (ObjectUtils.isEmpty(messageInfo.getMedias())) {
            return;
        }
        // Concatenating onto "" makes the value a String; a URL that does not begin with "http",
        // such as one starting with "//", gets "http:" in front before loadImg receives it.
        String url = "" + messageInfo.getMedias().get(0).getMediaUrl();
        if (!url.startsWith("http")) {
            url = "http:" + url;
        }
        loadImg(holder.iv_content, position, url);
        holder.iv_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The whole media list is passed with index 0, matching the entry loaded
                    // above.
                    mOnItemClickListener.onItemImageClick(messageInfo.getMedias(), 0);
                }
            }
        });

    }


    /**
     * Video rows follow the image path for the avatar, the media check and the URL prefix, then
     * fill the title and content and make rl_video clickable.
     */
    void setVideoView(NewChatViewVideoHolder holder, MessageBean messageInfo, int position) {

        if (messageInfo == null) {
            return;
        }
        setHeadImage(messageInfo, holder);

        if (ObjectUtils.isEmpty(messageInfo.getMedias())) {
            return;
        }
        String url = "" + messageInfo.getMedias().get(0).getMediaUrl();
        if (!url.startsWith("http")) {
            url = "http:" + url;
        }
        // loadVideoImg from the base adapter receives both image views and the position along with
        // the prefixed URL.
        loadVideoImg(holder.iv_video, holder.iv_video_bg, position, url);
        holder.tv_videoName.setText(messageInfo.getTitle());
        holder.tv_video_content.setText(messageInfo.getContent());
        holder.rl_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The click hands over the whole message rather than the URL built above.
                    mOnItemClickListener.onItemVideoClick(messageInfo);
                }
            }
        });



    }

    /**
     * Binds an evaluation row; when evaluateVO is null only the avatar and the commit handler are
     * set.
     */
    void setEvaluaViewNew(NewChatViewEvaluateHolder holder, MessageBean messageInfo, int position) {
        if (messageInfo == null) {
            return;
        }
        setHeadImageNew(messageInfo, holder);
        if(messageInfo.getEvaluateVO()!=null){
            // status is read once here and captured by the star handlers below, so a later status
            // change shows only after the row is bound again.
            int status = messageInfo.getEvaluateVO().getStatus();
            ZyLogger.e("ssssss",  "sssss===" + messageInfo.getPublishTime() + "    ++++++++" + status);
            // Status 0 is the unsubmitted state: prompt text, visible commit button, and stars
            // restored from the selection flags kept on the message.
            if (status == 0) {
                contentParserAdapter.makeContentSmartLinks(holder.tv_content, "感谢您的支持，请对本次服务进行评价");
                holder.tv_commit.setText("提交评价");
                holder.tv_commit.setVisibility(View.VISIBLE);
                // The chain picks the highest chosen star: e.g. one and tow true with three, four
                // and five false fail the first three tests and reach inittow. The star handlers
                // clear every flag above the tapped star, so a newer lower choice is never hidden
                // by an older higher one.
                if (messageInfo.boolean_evaluate_imageview_five) {
                    initfive(holder);
                } else if (messageInfo.boolean_evaluate_imageview_four && !messageInfo.boolean_evaluate_imageview_five) {
                    initfour(holder);
                } else if (messageInfo.boolean_evaluate_imageview_three && !messageInfo.boolean_evaluate_imageview_four) {
                    initthree(holder);
                } else if (messageInfo.boolean_evaluate_imageview_tow && !messageInfo.boolean_evaluate_imageview_three) {
                    inittow(holder);
                } else if (messageInfo.boolean_evaluate_imageview_one && !messageInfo.boolean_evaluate_imageview_tow) {
                    initone(holder);
                } else {

                    // With no flag set, all five stars show the default image and the commit
                    // button takes the grey shape, the only place it is set grey.
                    holder.tv_commit.setBackgroundResource(R.drawable.shape_corner_evaluate_gay);
                    holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_default);
                }
            } else {
                // Any other status shows the submitted score from evaluateVO and hides the commit
                // button.
                holder.tv_commit.setVisibility(View.GONE);
                int score = messageInfo.getEvaluateVO().getScore();
                // Scores 1 to 5 highlight that many stars from the left; any other score sets no
                // star backgrounds, so the stars keep what the view showed before.
                if (score == 5) {

                    holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_highlight);
                } else if (score == 4) {

                    holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_default);

                } else if (score == 3) {

                    holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_default);

                } else if (score == 2) {

                    holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_default);


                } else if (score == 1) {
                    holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_highlight);
                    holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_default);
                    holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_default);
                }
                contentParserAdapter.makeContentSmartLinks(holder.tv_content, "评价完成，感谢您的支持！");
            }

            // Each star handler ignores taps when the bound status is 1, records the chosen star
            // in the flags and in type, and repaints through the matching init method.
            holder.evaluate_imageview_one.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1) {
                        return;
                    }
                    // Star one clears all four higher flags so the restore chain in the status-0
                    // branch lands on initone.
                    messageInfo.boolean_evaluate_imageview_one = true;
                    messageInfo.boolean_evaluate_imageview_tow = false;
                    messageInfo.boolean_evaluate_imageview_three = false;
                    messageInfo.boolean_evaluate_imageview_four = false;
                    messageInfo.boolean_evaluate_imageview_five = false;
                    initone(holder);
                    messageInfo.type = 1;
                }
            });
            holder.evaluate_imageview_tow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1) {
                        return;
                    }
                    // Lower flags are left as they are; only the higher ones are cleared, which is
                    // all the restore chain needs to pick this star.
                    messageInfo.boolean_evaluate_imageview_tow = true;
                    messageInfo.boolean_evaluate_imageview_three = false;
                    messageInfo.boolean_evaluate_imageview_four = false;
                    messageInfo.boolean_evaluate_imageview_five = false;
                    inittow(holder);
                    messageInfo.type = 2;
                }
            });
            holder.evaluate_imageview_three.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1) {
                        return;
                    }
                    messageInfo.boolean_evaluate_imageview_three = true;
                    messageInfo.boolean_evaluate_imageview_four = false;
                    messageInfo.boolean_evaluate_imageview_five = false;
                    initthree(holder);
                    messageInfo.type = 3;
                }
            });
            holder.evaluate_imageview_four.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1) {
                        return;
                    }
                    // Only five is above four, so clearing it is enough for the restore chain to
                    // reach initfour.
                    messageInfo.boolean_evaluate_imageview_four = true;
                    messageInfo.boolean_evaluate_imageview_five = false;
                    initfour(holder);
                    messageInfo.type = 4;
                }
            });
            holder.evaluate_imageview_five.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == 1) {
                        return;
                    }
                    // Five is tested first by the restore chain, so no other flag needs clearing.
                    messageInfo.boolean_evaluate_imageview_five = true;
                    initfive(holder);
                    messageInfo.type = 5;
                }
            });

            // Auto-linking is turned off here as in the text rows, so only the content set above
            // is shown.
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setAutoLinkMask(0);
        }


        // Set outside the evaluateVO check, so every evaluation row gets it. type is read when the
        // button is clicked, so the latest star tap is sent, while position is the one from this
        // bind.
        holder.tv_commit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                     // type 1 to 5 is passed straight through as the score; any other value sends
                     // nothing.
                     if (messageInfo.type == 5) {
                        mOnItemClickListener.onEvaluateMessageClickListener(messageInfo, view, 5, position);
                    }else if (messageInfo.type == 4) {
                        mOnItemClickListener.onEvaluateMessageClickListener(messageInfo, view, 4, position);
                    }else if (messageInfo.type == 3) {
                        mOnItemClickListener.onEvaluateMessageClickListener(messageInfo, view, 3, position);
                    }else if (messageInfo.type == 2) {
                        mOnItemClickListener.onEvaluateMessageClickListener(messageInfo, view, 2, position);
                    }else if (messageInfo.type == 1) {
                        mOnItemClickListener.onEvaluateMessageClickListener(messageInfo, view, 1, position);
                    }
                }
            }
        });
    }

    private class ScoreHolder {
        private boolean boolean_evaluate_imageview_one = false;
        private boolean boolean_evaluate_imageview_tow = false;
        private boolean boolean_evaluate_imageview_three = false;
        private boolean boolean_evaluate_imageview_four = false;
        private boolean boolean_evaluate_imageview_five = false;

    }

    /**
     * Each initN method highlights the first N stars, resets the rest to the default image and
     * gives the commit button the blue shape; star taps and the restore chain both use them.
     */
    void initfive(NewChatViewEvaluateHolder holder) {
        holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.tv_commit.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    void initfour(NewChatViewEvaluateHolder holder) {
        holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_default);
        holder.tv_commit.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    void initthree(NewChatViewEvaluateHolder holder) {
        holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_default);
        holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_default);
        holder.tv_commit.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    void inittow(NewChatViewEvaluateHolder holder) {
        holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_default);
        holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_default);
        holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_default);
        holder.tv_commit.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    /**
     * Used by the star-one tap and by the restore chain when only the first flag decides the
     * choice.
     */
    void initone(NewChatViewEvaluateHolder holder) {
        holder.evaluate_imageview_one.setBackgroundResource(R.mipmap.evaluate_highlight);
        holder.evaluate_imageview_tow.setBackgroundResource(R.mipmap.evaluate_default);
        holder.evaluate_imageview_three.setBackgroundResource(R.mipmap.evaluate_default);
        holder.evaluate_imageview_four.setBackgroundResource(R.mipmap.evaluate_default);
        holder.evaluate_imageview_five.setBackgroundResource(R.mipmap.evaluate_default);
        holder.tv_commit.setBackgroundResource(R.drawable.shape_corner_evaluate_blue);
    }

    //左边文本
    static class NewChatViewTextHolder extends BaseNewChatAdapter.NewChatViewHolder {
        TextView tv_content;
        LinearLayout linear_content;

        /**
         * Looks up the text and its ll_text container, the two views that receive the long-press
         * handlers in setTextView.
         */
        public NewChatViewTextHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            linear_content = itemView.findViewById(R.id.ll_text);
        }
    }

    //左边评价
    static class NewChatViewEvaluateHolder extends BaseNewChatAdapter.NewChatViewHolder {
        /**
         * The five star ImageViews plus the prompt text and commit button are what
         * setEvaluaViewNew and the init methods paint.
         */
        TextView tv_content, tv_commit;
        ImageView evaluate_imageview_five, evaluate_imageview_four, evaluate_imageview_one, evaluate_imageview_three, evaluate_imageview_tow;
        ItemNewChatLeftEvaluateBinding binding;

        public NewChatViewEvaluateHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_commit = itemView.findViewById(R.id.tv_commit);
            evaluate_imageview_five = itemView.findViewById(R.id.evaluate_imageview_five);
            evaluate_imageview_four = itemView.findViewById(R.id.evaluate_imageview_four);
            evaluate_imageview_one = itemView.findViewById(R.id.evaluate_imageview_one);
            evaluate_imageview_three = itemView.findViewById(R.id.evaluate_imageview_three);
            evaluate_imageview_tow = itemView.findViewById(R.id.evaluate_imageview_tow);

        }
    }

    //图片
    static class NewChatViewImageHolder extends BaseNewChatAdapter.NewChatViewHolder {
        /**
         * One image holder serves both the left and the right image layouts.
         */
        RoundImageView iv_content;


        public NewChatViewImageHolder(View itemView) {
            super(itemView);
            iv_content = itemView.findViewById(R.id.iv_content);

        }
    }

    //视频
    static class NewChatViewVideoHolder extends BaseNewChatAdapter.NewChatViewHolder {
        RelativeLayout rl_video;

        ImageView iv_video, iv_video_bg;
        TextView tv_videoName, tv_video_content;

        /**
         * rl_video is the click target, iv_video and iv_video_bg go to loadVideoImg, and the two
         * TextViews show title and content.
         */
        public NewChatViewVideoHolder(View itemView) {
            super(itemView);
            rl_video = itemView.findViewById(R.id.rl_video);

            iv_video = itemView.findViewById(R.id.iv_video);
            iv_video_bg = itemView.findViewById(R.id.iv_video_bg);
            tv_videoName = itemView.findViewById(R.id.tv_videoName);
            tv_video_content = itemView.findViewById(R.id.tv_video_content);

        }
    }

    //右边文本
    static class NewChatViewTextHolderRight extends BaseNewChatAdapter.NewChatViewHolder {
        /**
         * Same fields as the left text holder; a separate class lets the instanceof checks in
         * onBindViewHolder send right rows to setTextViewRight.
         */
        TextView tv_content;
        LinearLayout linear_content;

        public NewChatViewTextHolderRight(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            linear_content = itemView.findViewById(R.id.ll_text);

        }
    }
}
