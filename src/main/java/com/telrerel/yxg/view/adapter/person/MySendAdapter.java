/*
 * Lists posts under the signed-in user's avatar and nickname, each with its publish time, source
 * room, review status, formatted text and either one image or a grid of two or more images.
 * getItemViewType maps the media count to one of six view types, and onCreateViewHolder inflates a
 * matching layout. onBindViewHolder works the type out again and routes to bindImageOne or
 * bindImageMulti, both of which start with bindCommonFields. Multi-image rows fill the cells of
 * their grid layout in order through bindMediaGrid. Image taps go to the listener set by
 * setListener, with the row's media list and the index of the tapped image.
 */
package com.telrerel.yxg.view.adapter.person;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.CompletionCallback;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.MySendBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.view.adapter.topiccircle.TopicContentFormatter;
import com.telrerel.yxg.view.widget.topiccircle.RoundImageView;
import com.telrerel.yxg.view.widget.topiccircle.SquareMyRelativeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MySendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MySendBean> sends;
    private Context context;
    /**
     * Image click handlers call it without a null check, so setListener must be called before any
     * image can be tapped.
     */
    private OnImageClickListener listener;
    /**
     * Formats post text with links and @-mentions; its tracking info is set once in the
     * constructor.
     */
    private TopicContentFormatter titleBar;
    private LayoutInflater inflater;

    public MySendAdapter(Activity context) {
        // Starts as an empty list rather than null so appendSends can add rows before any
        // setSends.
        sends = new ArrayList<>();

        this.context = context;
        titleBar = new TopicContentFormatter(context);

        inflater = LayoutInflater.from(context);
        titleBar.setTrackInfo("我的发言", "发言列表");
    }

    public void setSends(List<MySendBean> list) {
        // The given list becomes the backing list itself, so appendSends later adds into it and it
        // must be modifiable; getSends returns this same live list.
        this.sends = list;
        notifyDataSetChanged();
    }

    public void appendSends(List<MySendBean> list) {
        // Recorded before adding: with 10 rows and 5 new ones, rows 10 to 14 are announced as
        // inserted.
        int start = sends.size();
        this.sends.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public List<MySendBean> getSends() {
        return sends;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list or a single media gives 17, 2 media give 18, 3 give 19, 4 give 20, 5 or 6
        // share 21, and 7 or more give 22; e.g. 8 media choose 22.
        if (!CollectionUtils.isEmpty(sends.get(position).getMedias()) &&
                sends.get(position).getMedias().size() > 1) {
            if (sends.get(position).getMedias().size() == 2) {
                return 18;
            } else if (sends.get(position).getMedias().size() == 3) {
                return 19;
            } else if (sends.get(position).getMedias().size() == 4) {
                return 20;
            } else {
                if (sends.get(position).getMedias().size() == 5 ||
                        sends.get(position).getMedias().size() == 6) {
                    return 21;
                } else {
                    return 22;
                }
            }
        } else {
            return 17;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 17 gets the single-image holder; every other type gets the multi-image holder with
        // its own layout, where type 21 uses the five layout for 5 or 6 media and type 22 the
        // seven layout for any count from 7 up.
        if (viewType == 17) {
            View view = inflater.inflate(R.layout.item_my_send_image_one, viewGroup, false);
            return new MySendAdapter.ImageOneViewHolder(view);
        } else if (viewType == 18) {
            View view = inflater.inflate(R.layout.item_my_send_image_two, viewGroup, false);
            return new MySendAdapter.ImageMultiViewHolder(view);
        } else if (viewType == 19) {
            View view = inflater.inflate(R.layout.item_my_send_image_three, viewGroup, false);
            return new MySendAdapter.ImageMultiViewHolder(view);
        } else if (viewType == 20) {
            View view = inflater.inflate(R.layout.item_my_send_image_four, viewGroup, false);
            return new MySendAdapter.ImageMultiViewHolder(view);
        } else if (viewType == 21) {
            View view = inflater.inflate(R.layout.item_my_send_image_five, viewGroup, false);
            return new MySendAdapter.ImageMultiViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_my_send_image_seven, viewGroup, false);
            return new MySendAdapter.ImageMultiViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The type is worked out again from the data, and the instanceof checks stop a holder of
        // the wrong class from being bound.
        int viewType = getItemViewType(position);
        if (viewType == 17) {
            if (viewHolder instanceof MySendAdapter.ImageOneViewHolder) {
                MySendAdapter.ImageOneViewHolder holder = (MySendAdapter.ImageOneViewHolder) viewHolder;
                bindImageOne(holder, sends.get(position));
            }
        } else if (viewHolder instanceof MySendAdapter.ImageMultiViewHolder) {
            MySendAdapter.ImageMultiViewHolder holder = (MySendAdapter.ImageMultiViewHolder) viewHolder;
            bindImageMulti(holder, sends.get(position), position);

        }
    }

    private void bindImageOne(ImageOneViewHolder holder, final MySendBean bean) {
        bindCommonFields(holder, bean);
        // A type 17 row has at most one media, so only index 0 is used; without a URL the image is
        // hidden.
        if (!CollectionUtils.isEmpty(bean.getMedias()) && bean.getMedias().size() > 0 &&
                !CollectionUtils.isEmpty(bean.getMedias().get(0).getMediaUrl())) {
            holder.image.setVisibility(View.VISIBLE);
            GlideUtils.mySendLoadImage(context, bean.getMedias().get(0).getMediaUrl(),
                    holder.image, holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Always reports index 0 together with the full media list.
                    listener.onImageClick(bean.getMedias(), 0);
                    ViewClickTracker.getInstance().setIgnoreViewClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            holder.image.setVisibility(View.GONE);
        }

        if (!CollectionUtils.isEmpty(bean.getContent())) {
            holder.content.setVisibility(View.VISIBLE);
            // The completion callback is empty, so nothing runs after the text is formatted.
            titleBar.setTextWithLinksAndAt(holder.content, bean.getContent(), bean.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {

                }
            });
        } else {
            holder.content.setVisibility(View.GONE);
        }

    }

    private void bindImageMulti(ImageMultiViewHolder holder, final MySendBean bean, int position) {
        bindCommonFields(holder, bean);
        // Same more-than-one test as getItemViewType, so a multi-image row normally passes it.
        if (!CollectionUtils.isEmpty(bean.getMedias()) && bean.getMedias().size() > 1) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            bindMediaGrid(holder, bean, position);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }

        if (!CollectionUtils.isEmpty(bean.getContent())) {
            holder.content.setVisibility(View.VISIBLE);
            titleBar.setTextWithLinksAndAt(holder.content, bean.getContent(), bean.getAtUserInfos(), 0, new CompletionCallback() {
                @Override
                public void onCompleted() {

                }
            });
        } else {
            holder.content.setVisibility(View.GONE);
        }

    }

    /**
     * Avatar and nickname come from the signed-in user in UserConfig, not from the bean, so every
     * row shows the same author. Avatar and nickname are set only when non-empty; the other text
     * fields are cleared when their value is empty.
     */
    private void bindCommonFields(MySendViewHolder holder, MySendBean bean) {
        if (!CollectionUtils.isEmpty(UserConfig.getInstance().getUser()) && !CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getIconUrl())) {
            GlideUtils.loadCircleImage(context, UserConfig.getInstance().getUser().getIconUrl(), holder.head, R.mipmap.icon_user_default);
        }

        if (!CollectionUtils.isEmpty(bean.getPublishTime())) {
            holder.time.setText(TimeHandleUtils.convertDateTimeString(bean.getPublishTime()));
        } else {
            holder.time.setText("");
        }

        if (!CollectionUtils.isEmpty(UserConfig.getInstance().getUser()) && !CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getNickName())) {
            holder.name.setText(UserConfig.getInstance().getUser().getNickName());
        }

        if (!CollectionUtils.isEmpty(bean.getRoomName())) {
            holder.source.setText("来源：" + bean.getRoomName());
        } else {
            holder.source.setText("");
        }

        if (!CollectionUtils.isEmpty(bean.getRefuseReason())) {
            holder.rejectedContent.setText(bean.getRefuseReason());
        } else {
            holder.rejectedContent.setText("");
        }

        // Status 1 shows the under-review label and status 4 shows the rejected label in red along
        // with the rejection panel; any other value clears the label and hides the panel.
        if (bean.getCheckStatus() == 1) {
            holder.resultStatus.setText(context.getResources().getString(R.string.under_review));
            holder.resultStatus.setTextColor(context.getResources().getColor(R.color.trader_style_color));
        } else if (bean.getCheckStatus() == 4) {
            holder.resultStatus.setText(context.getResources().getString(R.string.audit_rejected));
            holder.resultStatus.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            holder.resultStatus.setText("");
        }

        holder.rejectedLayout.setVisibility(bean.getCheckStatus() == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * cIndex is the adapter position, and it is used only to build the value handed to loadImg.
     */
    void bindMediaGrid(MySendAdapter.ImageMultiViewHolder holder, MySendBean item, int cIndex) {
        final List<MediaBean> ms = item.getMedias();


        // Checked again here because bindMediaGrid has package access and can be called without
        // the caller's checks.
        if (CollectionUtils.isEmpty(ms)) {
            holder.imageContainer.setVisibility(View.GONE);
            return;
        }

        holder.imageContainer.setVisibility(View.VISIBLE);

        // The grid is read as rows of LinearLayouts whose cells are SquareMyRelativeLayouts
        // holding an ImageView as their first child; children of any other class are skipped.
        int outerItemSize = holder.imageContainer.getChildCount();
        LogUtils.info("outerItemSize ---> " + outerItemSize);

        // Counts the media used so far; cells are filled row by row, left to right, so with three
        // media in a four-cell layout the fourth cell stays hidden.
        int posCursor = 0;
        for (int i = 0; i < outerItemSize; i++) {
            final View innerChild = holder.imageContainer.getChildAt(i);
            if (innerChild instanceof LinearLayout) {
                LinearLayout innerLayout = (LinearLayout) innerChild;
                int innerItemSize = innerLayout.getChildCount();
                LogUtils.info("innerItemSize ---> " + innerItemSize);
                for (int j = 0; j < innerItemSize; j++) {
                    View ll = innerLayout.getChildAt(j);
                    if (ll instanceof SquareMyRelativeLayout) {
                        SquareMyRelativeLayout imageContainer = (SquareMyRelativeLayout) ll;
                        if (imageContainer.getChildCount() > 0) {
                            // Cast without a check, so the first child of every cell must be an
                            // ImageView.
                            ImageView img = (ImageView) imageContainer.getChildAt(0);
                            if (posCursor < ms.size()) {
                                img.setVisibility(View.VISIBLE);
                                String imgUrl = ms.get(posCursor).getMediaUrl();
                                // Copied for each cell because posCursor keeps changing after the
                                // listener is created.
                                int itemPosition = posCursor;
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        listener.onImageClick(ms, itemPosition);
                                        ViewClickTracker.getInstance().setIgnoreViewClick(view);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                // Combines the cell index and the row position, e.g. the third
                                // image (cursor 2) of row 5 gives 2 * 1000 + 5 = 2005.
                                GlideUtils.loadImg(context, img, posCursor * 1000 + cIndex, imgUrl);
                                ++posCursor;
                            } else {
                                // INVISIBLE rather than GONE keeps the empty cell's space, so the
                                // filled cells do not shift.
                                img.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The null guard covers setSends(null).
        return sends == null ? 0 : sends.size();
    }

    /**
     * Header views that every layout type shares; the subclasses add their own body views.
     */
    static class MySendViewHolder extends RecyclerView.ViewHolder {

        ImageView head;
        TextView time;
        TextView name;
        TextView source;
        TextView resultStatus;
        TextView rejectedContent;
        LinearLayout rejectedLayout;

        public MySendViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_head);
            time = itemView.findViewById(R.id.tv_time);
            name = itemView.findViewById(R.id.tv_name);
            source = itemView.findViewById(R.id.tv_source);
            resultStatus = itemView.findViewById(R.id.tv_result_status);
            rejectedContent = itemView.findViewById(R.id.tv_rejected_content);
            rejectedLayout = itemView.findViewById(R.id.rejected_rl);

        }
    }

    static class ImageOneViewHolder extends MySendViewHolder {

        RoundImageView image;
        TextView content;

        public ImageOneViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
            image = itemView.findViewById(R.id.iv_content);
        }
    }

    /**
     * The grid cells are not held as fields; bindMediaGrid finds them by walking imageContainer.
     */
    static class ImageMultiViewHolder extends MySendViewHolder {

        TextView content;
        LinearLayout imageContainer;

        public ImageMultiViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
            imageContainer = itemView.findViewById(R.id.ll_content);
        }
    }

    public void setListener(MySendAdapter.OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the row's whole media list and the index of the tapped image within it.
     */
    public interface OnImageClickListener {
        void onImageClick(List<MediaBean> images, int position);
    }

}
