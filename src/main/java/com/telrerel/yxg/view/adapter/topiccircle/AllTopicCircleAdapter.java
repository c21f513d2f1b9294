/*
 * Binds each topic-circle row in a list: a title, a rounded icon, an unread badge, an advisor
 * strip, two preview messages and up to two stock tiles. It also wires the row and its stock tiles
 * to open the matching screens. The base adapter calls convert for each row, which casts the item
 * and passes it to bindTopicItem, where all the work happens. Two maps keyed by room id, one of
 * unread counts and one of stock lists, start unset and arrive later through setUnreadCounts and
 * setStockShowMap. Each setter rebinds the whole list so rows read the new map.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.TopicCircleBean;
import com.telrerel.yxg.module.bean.TopicCircleStockBean;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.lib_common.view.glidetransform.GlideRoundTransform;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleStockActivity;
import com.telrerel.yxg.view.widget.topiccircle.TopicTalentView;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.telrerel.yxg.chat.message.TopicCircleViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllTopicCircleAdapter extends BaseQuickAdapter {

    private Activity activity;
    private TopicCircleViewModel recordListener;
    private InboxReadViewModel unreadManager;
    /**
     * Unread message counts keyed by room id. It is null until setUnreadCounts is called, and a
     * room missing from the map counts as zero.
     */
    private HashMap<String, Integer> roomUnreadCounts;
    /**
     * Stock lists keyed by room id. It is null until setStockShowMap is called, and a row shows
     * stock tiles only when its room has a non-empty list here.
     */
    private HashMap<String, TopicCircleStockBean> stockShowMap;
    /**
     * Formatter shared by both preview lines of every row, built once from the activity.
     */
    private TopicContentFormatter contentBinder;

    /**
     * The activity is kept for starting screens, and the inbox model is used to mark a room read
     * when its row is opened.
     */
    public AllTopicCircleAdapter(int layoutResId,
                                 Activity activity,
                                 List<TopicCircleBean> data,
                                 TopicCircleViewModel recordListener,
                                 InboxReadViewModel unreadManager) {
        super(layoutResId, data);
        this.activity = activity;
        this.recordListener = recordListener;
        this.unreadManager = unreadManager;
        this.contentBinder = new TopicContentFormatter(activity);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindTopicItem(holder, (TopicCircleBean) item);
    }

    /**
     * Each visual piece is set on both branches, shown or hidden, because row views are reused;
     * otherwise a row would keep the state left by the topic bound before it.
     */
    protected void bindTopicItem(BaseViewHolder holder, final TopicCircleBean topic) {
        holder.setText(
                R.id.tv_topic_title,
                topic.getName()
        );
        // With an icon URL the image loads with corner radius 6 and an error drawable. Without
        // one, the placeholder gets the same rounding so all rows match.
        if (!TextUtils.isEmpty(topic.getIcon_url())) {
            GlideUtils.loadRoundedImage(
                    AppContextHolder.getContext(),
                    topic.getIcon_url(),
                    holder.getView(R.id.iv_topic_item),
                    6,
                    R.mipmap.ic_error_rect
            );
        } else {
            GlideImageLoader.with(AppContextHolder.getContext())
                    .load(R.mipmap.ic_image_placeholder)
                    .transform(new GlideRoundTransform(AppContextHolder.getContext(), 6))
                    .into((ImageView) holder.getView(R.id.iv_topic_item));
        }
        // The badge appears only when the counts map is set, the topic has params, and its room's
        // count is above zero.
        if (!StringUtils.isEmpty(roomUnreadCounts) && topic.getParams() != null) {
            // A room missing from the map yields 0; the map is read once for the null test and
            // again for the value.
            int unreadCount = roomUnreadCounts.get(topic.getParams().getRoom_id()) == null ? 0 : roomUnreadCounts.get(topic.getParams().getRoom_id());
            if (unreadCount > 0) {
                // Counts above 99 are capped, so 150 shows the fixed 99+ label while 7 goes
                // through the format string and shows 7.
                if (unreadCount > 99) {
                    ((TextView) holder.getView(R.id.topic_chat_message)).setText(String.format("99+新消息"));
                } else {
                    ((TextView) holder.getView(R.id.topic_chat_message)).setText(String.format("%d新消息", unreadCount));
                }
                holder.getView(R.id.ll_topic_text_content).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.ll_topic_text_content).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.ll_topic_text_content).setVisibility(View.GONE);
        }
        // The advisor strip is hidden when the teacher list is empty; otherwise it gets the whole
        // list.
        if (StringUtils.isEmpty(topic.getTeacher_list())) {
            holder.getView(R.id.topic_talent_view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.topic_talent_view).setVisibility(View.VISIBLE);
            ((TopicTalentView) holder.getView(R.id.topic_talent_view))
                    .setData(topic.getTeacher_list());
        }
        holder.getView(R.id.cl_topic_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recent-visit record is written with the click time before any branch runs,
                // so denied topics are recorded too.
                if (!CollectionUtils.isEmpty(topic.getParams())) {
                    LocalRecordsUtils.assembleTopicCircleRecent(
                            topic.getCode(),
                            topic.getName(),
                            topic.getIcon_url(),
                            topic.getAccess_deny(),
                            topic.getParams().getRoom_id(),
                            System.currentTimeMillis()
                    );
                }
                // The static tracking source fields are set on every click, before the branch that
                // picks the target screen.
                BaseTracker.sourcePage = "话题圈";
                BaseTracker.sourceEntrance = topic.getName();

                // access_deny equal to 1 takes priority, so the no-permission screen opens even
                // when params exist.
                if (topic.getAccess_deny() == 1) {
                    NoPermissionActivity.start(mContext, topic.getName(), null);
                } else if (!StringUtils.isEmpty(topic.getParams())) {
                    String roomId = topic.getParams().getRoom_id();
                    // The room is marked read in the inbox model before its chat screen is
                    // started.
                    unreadManager.markBoxRead(roomId);
                    TopicCircleActivity.startActivityShowUnreadBtn(
                            activity,
                            roomId,
                            30,
                            topic.getName(),
                            null,
                            true
                    );
                } else {
                    // This is reached only when access is allowed but params are empty, so there
                    // is no room to open.
                    ToastUtils.showCenterToast("房间不存在");
                }
                // Tracking runs after every branch, including the toast.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (topic.getAccess_deny() == 1) {
            holder.getView(R.id.lr_no_permission_tip).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.lr_no_permission_tip).setVisibility(View.GONE);
        }
        // The preview needs entries at index 0 and 1, so an empty or one-element list gets two
        // placeholder entries appended. With one real message the list becomes real, first
        // placeholder, second placeholder, and index 1 shows the first placeholder.
        ArrayList<TopicCircleBean.TalkListDTO> talkList = topic.getTalk_list();
        if (StringUtils.isEmpty(talkList) || talkList.size() == 1) {
            // A null list is replaced with a new one so that the placeholders can be added.
            if (talkList == null) {
                talkList = new ArrayList<>();
            }
            TopicCircleBean.TalkListDTO first = new TopicCircleBean.TalkListDTO();
            TopicCircleBean.TalkListDTO second = new TopicCircleBean.TalkListDTO();
            // Denied topics get masked placeholder text, while allowed topics take both
            // placeholders from string resources.
            if (topic.getAccess_deny() == 1) {
                first.setContent("达人见面*********");
                second.setContent("好的内容***");
            } else {
                // 使用固定的假消息
                first.setContent(mContext.getResources().getString(R.string.str_empty_topic_list_first));
                second.setContent(mContext.getResources().getString(R.string.str_empty_topic_list_second));
            }
            talkList.add(first);
            talkList.add(second);
        }
        String contentFirst = talkList.get(0).getContent();
        String contentSecond = talkList.get(1).getContent();
        // For denied topics each preview is cut to at most 30 characters, so a 45-character
        // message keeps characters 0 to 29.
        if (topic.getAccess_deny() == 1) {
            holder.getView(R.id.lr_no_permission_tip).setVisibility(View.VISIBLE);
            String simpleContentFirst = contentFirst.length() > 30 ? contentFirst.substring(0, 30) : contentFirst;
            String simpleContentSecond = contentSecond.length() > 30 ? contentSecond.substring(0, 30) : contentSecond;
            // The last argument passes whether stock_visible equals 1 to the formatter.
            contentBinder.setTextWithLinksMaskable(
                    holder.getView(R.id.tv_topic_first_content),
                    simpleContentFirst,
                    topic.getStock_visible() == 1
            );
            contentBinder.setTextWithLinksMaskable(
                    holder.getView(R.id.tv_topic_second_content),
                    simpleContentSecond,
                    topic.getStock_visible() == 1
            );
        } else {
            holder.getView(R.id.lr_no_permission_tip).setVisibility(View.GONE);
            contentBinder.setTextWithLinksMaskable(
                    holder.getView(R.id.tv_topic_first_content),
                    contentFirst,
                    topic.getStock_visible() == 1
            );
            contentBinder.setTextWithLinksMaskable(
                    holder.getView(R.id.tv_topic_second_content),
                    contentSecond,
                    topic.getStock_visible() == 1
            );
        }
        // Stock tiles need all of the following: the map is set, params exist, this room has an
        // entry with a non-empty list, access is not denied, and stock_visible is 1. Otherwise the
        // whole container is hidden.
        if (!StringUtils.isEmpty(stockShowMap) && topic.getParams() != null &&
                !StringUtils.isEmpty(stockShowMap.get(topic.getParams().getRoom_id())) &&
                !StringUtils.isEmpty(stockShowMap.get(topic.getParams().getRoom_id()).getStockShowList())
                && topic.getAccess_deny() != 1 && topic.getStock_visible() == 1) {
            List<TopicCircleStockBean.StockShowList> stockList = stockShowMap.get(topic.getParams().getRoom_id()).getStockShowList();
            holder.getView(R.id.fr_topic_stock_container).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_left_stock_name)).setText(stockList.get(0).getStockName());
            ((TextView) holder.getView(R.id.tv_left_stock_code)).setText(substringBeforeDot(stockList.get(0).getStockNum()));
            // The left tile always shows the first stock. Tapping it passes the full stock number,
            // name and room id, while the label shows only the part before the dot.
            holder.getView(R.id.cl_topic_stock_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicCircleStockActivity.start(
                            activity,
                            stockList.get(0).getStockNum(),
                            stockList.get(0).getStockName(),
                            topic.getParams().getRoom_id()
                    );
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // A second stock fills the right tile. With only one stock, the right tile is
            // INVISIBLE rather than GONE, so it keeps its space and the left tile stays in place.
            if (stockList.size() > 1) {
                holder.getView(R.id.cl_topic_stock_right).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_right_stock_name)).setText(stockList.get(1).getStockName());
                ((TextView) holder.getView(R.id.tv_right_stock_code)).setText(substringBeforeDot(stockList.get(1).getStockNum()));
                holder.getView(R.id.cl_topic_stock_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopicCircleStockActivity.start(
                                activity,
                                stockList.get(1).getStockNum(),
                                stockList.get(1).getStockName(),
                                topic.getParams().getRoom_id()
                        );
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                holder.getView(R.id.cl_topic_stock_right).setVisibility(View.INVISIBLE);
            }
        } else {
            holder.getView(R.id.fr_topic_stock_container).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the text before the first dot, so 600000.SH gives 600000. With no dot, or a dot as
     * the first character, it returns an empty string and the code label is blank. The input must
     * be non-null because indexOf is called on it directly.
     */
    public static String substringBeforeDot(String input) {
        int dotIndex = input.indexOf('.');

        if (dotIndex > 0) {
            return input.substring(0, dotIndex);
        } else {
            return "";
        }
    }

    /**
     * Replaces the unread map and rebinds every row, since any row's badge may change.
     */
    public void setUnreadCounts(HashMap<String, Integer> unreadCounts) {
        roomUnreadCounts = unreadCounts;
        notifyDataSetChanged();
    }

    /**
     * Replaces the stock map and rebinds every row, so stock tiles appear or disappear to match
     * the new lists.
     */
    public void setStockShowMap(HashMap<String, TopicCircleStockBean> stockShowMap) {
        this.stockShowMap = stockShowMap;
        notifyDataSetChanged();
    }
}
