/*
 * Holds a list of MessageBean chat messages for a RecyclerView and provides the shared pieces that
 * message rows use: view-type selection, avatar and name headers, and Glide loading of image and
 * video thumbnails. Its onCreateViewHolder and onBindViewHolder bodies are empty, so rows are only
 * created and bound where these are overridden. addData(List) inserts a batch at index 0, which is
 * the element getOldestItem returns. addData(MessageBean) appends one message at the end unless a
 * message with the same traceId is already present. getItemViewType combines a message's kindId
 * with whether its sender is the current user. The avatar helpers report taps through
 * OnItemClickListener.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrerel.lib_common.global.GlideApp;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_common.util.mmap.MmkvUtils;
import com.telrerel.lib_common.view.glidetransform.GlideRoundTransform;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BaseNewChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TAG = 10000;
    /**
     * The view-type constants returned by getItemViewType are all distinct values, which
     * RecyclerView needs in order to keep holder pools apart.
     */
    public static final int OTHER_TEXT_IMAGE_ONE = 51;
    public static final int OTHER_TEXT_IMAGE_TWO = 52;
    public static final int OTHER_TEXT_IMAGE_THREE = 53;
    public static final int OTHER_TEXT_IMAGE_FOUR = 54;
    public static final int OTHER_TEXT_IMAGE_FIVE = 55;
    public static final int OTHER_TEXT_IMAGE_SEVEN = 56;

    public static final int MYSELF_TEXT_IMAGE_ONE = 151;
    public static final int MYSELF_TEXT_IMAGE_TWO = 152;
    public static final int MYSELF_TEXT_IMAGE_THREE = 153;
    public static final int MYSELF_TEXT_IMAGE_FOUR = 154;
    public static final int MYSELF_TEXT_IMAGE_FIVE = 155;
    public static final int MYSELF_TEXT_IMAGE_SEVEN = 156;

    public static final int OTHER_EVALUATE = 57;

    public static final int MYSELF_IMAGE = 12;
    public static final int MYSELF_TEXT = 11;
    public static final int MYSELF_VIDEO = 13;
    public static final int MYSELF_COURSE = 14;

    public static final int OTHER_TEXT = 1;
    public static final int OTHER_IMAGE = 2;
    public static final int OTHER_VIDEO = 3;
    public static final int OTHER_COURSE = 4;

    List<MessageBean> dataList = new ArrayList<>();
    LayoutInflater mlayoutInflater;
    Activity context;
    ContentParserAdapter contentParserAdapter;
    /**
     * Static, so every adapter instance shares it; each constructor call sets its zone to
     * Asia/Shanghai, which also affects instances created earlier.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Compared with the sender's openId in getItemViewType; because of the + "" concatenation
     * there, a null value compares as the text "null".
     */
    String myOpenId;

    /**
     * Returns null when the list is empty, so callers must check before using the result.
     */
    public MessageBean getOldestItem() {
        if (dataList.size() > 0) {
            return dataList.get(0);
        }
        return null;
    }

    public BaseNewChatAdapter(Activity context, String myOpenId) {
        this.context = context;
        mlayoutInflater = LayoutInflater.from(context);
        this.contentParserAdapter = new ContentParserAdapter(context);
        this.myOpenId = myOpenId;
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    public void setData(List<MessageBean> dataList) {
        // Stores the caller's list object itself; later addData calls insert into it.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void addData(MessageBean itme) {
        // A message whose traceId already appears in the list is dropped without notifying, which
        // guards against receiving the same message twice.
        if (isExist(itme)) {
            return;
        }
        dataList.add(itme);
        // Notifies only the newly appended last position, so existing rows are not re-bound.
        notifyItemInserted(dataList.size() - 1);
    }

    boolean isExist(MessageBean bean) {
        boolean isExist = false;
        if (null != bean) {
            if (!ObjectUtils.isEmpty(dataList)) {
                for (MessageBean item : dataList) {
                    // Both ids are turned into strings by concatenation, so the comparison works
                    // for any traceId type; two null traceIds both become "null" and count as
                    // duplicates.
                    if ((item.getTraceId() + "").equals(bean.getTraceId() + "")) {
                        isExist = true;
                        return isExist;
                    }
                }
            }
        }
        return isExist;
    }

    public void addData(List<MessageBean> moreList) {
        // Prepends the batch in its given order: with 5 existing items and 3 new ones, the new
        // items take indices 0–2, the old ones move to 3–7, and the range notified is (0, 3).
        dataList.addAll(0, moreList);
        notifyItemRangeInserted(0, moreList.size());
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to empty strings, so a message with no sender fails both checks below and is
        // typed as someone else's.
        String openId = "";
        String qyUserName = "";
        if (null != dataList.get(position).getSender()) {
            openId = dataList.get(position).getSender().getOpenId();
            qyUserName = dataList.get(position).getSender().getQyUserId();
        }
        int kindId = dataList.get(position).getKindId();
        int userType;

        // A message counts as the current user's if either its openId matches myOpenId or its
        // qyUserId matches the logged-in user's; one match is enough.
        if ((!ObjectUtils.isEmpty(openId) && (myOpenId + "").equals(openId))
                || (!ObjectUtils.isEmpty(qyUserName) && (UserManager.get().getUserInfo().getQyUserId().equals(qyUserName)))) {// 是自己

            int type;
            // For example, kindId 7 gives MYSELF_IMAGE (12) on this side and OTHER_IMAGE (2) on
            // the other side. kindId 13 gets its own type, OTHER_EVALUATE (57), only on the other
            // side. Any kindId not listed gives OTHER_COURSE on both sides.
            switch (kindId) {
                case 8:
                    type = MYSELF_VIDEO;
                    break;
                case 7:
                    type = MYSELF_IMAGE;
                    break;
                case 9:
                    type = MYSELF_COURSE;
                    break;
                case 1:
                    type = MYSELF_TEXT;
                    break;
                default:
                    type = OTHER_COURSE;
                    break;
            }

            userType = type;
        } else {//是别人
            int type;
            switch (kindId) {
                case 8:
                    type = OTHER_VIDEO;
                    break;
                case 7:
                    type = OTHER_IMAGE;
                    break;
                case 13:
                    type = OTHER_EVALUATE;
                    break;
                case 1:
                    type = OTHER_TEXT;
                    break;
                default:
                    type = OTHER_COURSE;
                    break;
            }
            userType = type;
        }
        return userType;
    }

    /**
     * Finds only the avatar and name views by id, so any layout passed in must contain iv_head and
     * tv_name.
     */
    static class NewChatViewHolder extends RecyclerView.ViewHolder {

        public NewChatViewHolder(View inflate) {
            super(inflate);
            iv_head = inflate.findViewById(R.id.iv_head);
            tv_name = inflate.findViewById(R.id.tv_name);
        }

        ImageView iv_head;
        TextView tv_name;
    }

    /**
     * Uses the icon URL and name stored under MMKV keys "icon_Url" and "icon_name" rather than the
     * message's sender. Shows "name time" when both are present and only the time when the name is
     * empty. The text is cleared only when both are empty; a name with no time leaves the holder's
     * existing text unchanged.
     */
    void setHeadImageNew(MessageBean messageBean, NewChatViewHolder holder) {
        String url = MmkvUtils.getInstance().decode("icon_Url", "");
        String name = MmkvUtils.getInstance().decode("icon_name", "");

        GlideUtils.loadPeopleCircleImage(context, url, holder.iv_head, 2);

        if (!ObjectUtils.isEmpty(name)) {
            if (!ObjectUtils.isEmpty(messageBean.getPublishTime())) {
                String obj = String.format("%1$s %2$s",
                        name, dateFormat.format(new Date(messageBean.getPublishTime())));
                holder.tv_name.setText(obj);
            }
        } else {
                if (!ObjectUtils.isEmpty(messageBean.getPublishTime())) {
                    // The formatted date contains no '%' characters, so String.format returns it
                    // unchanged.
                    String obj = String.format(dateFormat.format(new Date(messageBean.getPublishTime())));
                    holder.tv_name.setText(obj);
                } else {
                    holder.tv_name.setText("");
                }
        }
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAvatarClick(messageBean);
                }
            }
        });
    }

    /**
     * Builds the header from the message's own sender. If the sender is null, it returns without
     * touching the holder, leaving whatever the holder showed before. Unlike setHeadImageNew, it
     * never clears the text when publishTime is empty.
     */
    void setHeadImage(MessageBean messageBean, NewChatViewHolder holder) {
        SenderBean sender = messageBean.getSender();
        if (sender == null) {
            return;
        }
        GlideUtils.loadImageView(context, sender.getIconUrl(), holder.iv_head, true);
        if (!ObjectUtils.isEmpty(sender.getName())) {
            if (!ObjectUtils.isEmpty(messageBean.getPublishTime())) {
                String obj = String.format("%1$s %2$s",
                        sender.getName(), dateFormat.format(new Date(messageBean.getPublishTime())));
                holder.tv_name.setText(obj);
            }
        } else {
            if (!ObjectUtils.isEmpty(messageBean.getPublishTime())) {
                String obj = String.format(dateFormat.format(new Date(messageBean.getPublishTime())));
                holder.tv_name.setText(obj);
            }
        }
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAvatarClick(messageBean);
                }
            }
        });
    }

    void loadImg(ImageView image_iv, int position, String path) {
        // The tag under R.id.image_view records which position this ImageView last loaded for; if
        // it differs, the earlier request is cleared so that an image for a previous row cannot
        // arrive in a recycled view.
        Object tag = image_iv.getTag(R.id.image_view);
        if (tag != null && (int) tag != position) {
            GlideApp.with(context).clear(image_iv);
        }

        // dontTransform shows the image without Glide's scaling transform; the error drawable is
        // displayed if the load fails.
        GlideApp.with(context).load(path).dontTransform()
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The retry is posted to run on a later pass of the current thread's
                        // looper, not inside Glide's failure callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                ZyLogger.i("正在加载原图中。。。。");
                                // A retry is made only when the path contains "/chat/images/";
                                // other failed paths keep the error drawable.
                                if (!ObjectUtils.isEmpty(path) && path.contains("/chat/images/")) {
                                    //小图的地址 拼接
                                    String orgildImagePath = path.replace("/chat/images/", "/images/");
                                    GlideUtils.loadImageView(context, orgildImagePath, image_iv);
                                }
                            }
                        });
                        // Returning false lets Glide go on to apply the error drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        image_iv.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .error(R.mipmap.ic_error_rect).into(image_iv);
        // Recorded after the load starts, so the next bind of this view can detect a change of
        // position.
        image_iv.setTag(R.id.image_view, position);
    }

    /**
     * Follows the same stale-request check as loadImg, but with corner radius 4. bg gets the video
     * icon on every outcome: success, failure, or a null path.
     */
    void loadVideoImg(ImageView image_iv, ImageView bg, int position, String path) {
        Object tag = image_iv.getTag(R.id.image_view);
        if (tag != null && (int) tag != position) {
            GlideApp.with(context).clear(image_iv);
        }
        if (null != path) {
            GlideApp.with(context).load(path).transform(new GlideRoundTransform(context, 4))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ZyLogger.i("正在加载原图中。。。。");
                                    if (!ObjectUtils.isEmpty(path) && path.contains("/chat/images/")) {
                                        //小图的地址 拼接
                                        String orgildImagePath = path.replace("/chat/images/", "/images/");
                                        GlideUtils.loadRoundedImage(context, orgildImagePath, image_iv, 4, R.mipmap.ic_error_rect);
                                    } else {
                                        GlideApp.with(context).load(R.mipmap.ic_error_rect).transform(new GlideRoundTransform(context, 4))
                                                .error(R.mipmap.ic_error_rect).into(image_iv);
                                    }
                                }
                            });
                            bg.setImageResource(R.mipmap.ic_chat_video);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            image_iv.setVisibility(View.VISIBLE);
                            bg.setImageResource(R.mipmap.ic_chat_video);
                            return false;
                        }
                    })
                    .error(R.mipmap.ic_error_rect).into(image_iv);
        } else {
            // A null path skips the network load and shows the rounded error image directly.
            GlideApp.with(context).load(R.mipmap.ic_error_rect).transform(new GlideRoundTransform(context, 4))
                    .error(R.mipmap.ic_error_rect).into(image_iv);
            bg.setImageResource(R.mipmap.ic_chat_video);
        }
        image_iv.setTag(R.id.image_view, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 if setData was given null.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Of these callbacks, only onAvatarClick is invoked within this class, from the two header
     * helpers.
     */
    public interface OnItemClickListener {
        void onLongClickListener(MessageBean bean, View view);

        void onEvaluateMessageClickListener(MessageBean bean, View view, int containerType, int position);

        void onItemCommentClick(MessageBean messageBean);

        void onItemZanClick(MessageBean messageBean);

        void onItemImageClick(List<MediaBean> mediaBeans, int position);

        void onItemVideoClick(MessageBean messageBean);

        void onAvatarClick(MessageBean messageBean);
    }

    /**
     * Null until setOnItemClickListener is called; the avatar handlers check for null, so taps are
     * dropped until a listener is set.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
