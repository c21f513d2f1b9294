/*
 * Shows live discussion messages as rows in a landscape RecyclerView. Each row starts with the
 * sender's name in a highlight color, followed by the message with emoji spans. If the message
 * also carries an image URL, Glide fetches a bitmap, and the callback places it in front of the
 * text as an inline image. Messages live in a copy-on-write list that callers replace or append
 * to. Each of these calls tells the RecyclerView which rows changed.
 */
package com.telrerel.yxg.view.adapter.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.danmu.CenteredImageSpan;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;

import java.util.concurrent.CopyOnWriteArrayList;

public class LandscapeDiscussAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private LayoutInflater inflater;
    private Context context;

    public LandscapeDiscussAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private final int viewTypeItem = 0;
    private final int viewTypeAlt = 1;
    private final int viewTypeEmpty = 2;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates the landscape message row without attaching it to the parent, as RecyclerView
        // adds the row itself.
        switch (viewType) {
            case viewTypeItem: {
                View view = inflater.inflate(R.layout.live_qa_left_land, parent, false);
                return new LandscapeDiscussViewHolder(view);
            }
            case viewTypeEmpty: {
                return null;
            }
            case viewTypeAlt: {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty type means the whole list is empty, so there is no message to read at this
        // position.
        if (getItemViewType(position) == viewTypeEmpty) {
            return;
        }

        if (holder instanceof LandscapeDiscussViewHolder) {
            final LandscapeDiscussViewHolder discussTextViewHolder = (LandscapeDiscussViewHolder) holder;
            // Messages are read by adapter position directly from the backing list.
            LiveDiscussBean data = discussList.get(position);
            // This params object is edited in place during the bind and applied once at the end,
            // after the text has been set.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discussTextViewHolder.contentView.getLayoutParams();

            if (!CollectionUtils.isEmpty(data.getContent())) {
                String content = data.getContent();
                String name = data.getCustomer_name();
                String nameSymbol;
                // Senders flagged with is_self equal to 1 get an extra marker after their name; a
                // null name becomes the text null through string concatenation.
                if (data.getIs_self() == 1){
                    nameSymbol = name + "(我)" + "：";
                }else {
                    nameSymbol = name + "：";
                }

                String allText = nameSymbol + content;
                // allText begins with nameSymbol, so start is always 0. For name Ann and content
                // hi, nameSymbol is Ann： with length 4, so characters 0 to 3 are colored and hi
                // keeps the default color.
                int start = allText.indexOf(nameSymbol);
                int length = nameSymbol.length();
                SpannableStringBuilder msgText = new SpannableStringBuilder(allText);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_94E6FD));
                msgText.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The text set here is what the image callback later reads back and puts after the
                // image.
                discussTextViewHolder.contentView.setText(EmojiHelper.applyEmojiSpansTo(context,discussTextViewHolder.contentView, msgText));
                layoutParams.topMargin = DensityUtils.dpToPx(6);
            } else {
                // Empty content blanks the row and leaves the top margin as it was after this
                // holder's previous bind.
                discussTextViewHolder.contentView.setText("");
            }
            // The load this holder started for an earlier message is cancelled, so its image cannot
            // land on this message's text.
            GlideImageLoader.with(context).clear(discussTextViewHolder.imageTarget);
            // An image is fetched only when the message has both an image URL and text. The target
            // is kept on the holder so that the next bind of this holder can clear it.
            if (!CollectionUtils.isEmpty(data.getAchieve_img()) && !CollectionUtils.isEmpty(data.getContent())) {
                discussTextViewHolder.imageTarget = GlideImageLoader.with(context)
                        .asBitmap()
                        .load(data.getAchieve_img())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(resource, transition);
                            }

                            // Wraps the bitmap, bounded to a 20dp square, in an image span over a
                            // one-character placeholder. It copies the view's current text before
                            // setText replaces it, and appends that copy after the image.
                            public void showBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                                Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                                drawable.setBounds(0, 0, DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));

                                SpannableString oldText = new SpannableString("好");
                                SpannableString msgText = new SpannableString(discussTextViewHolder.contentView.getText());

                                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
                                oldText.setSpan(centeredImageSpan, 0, oldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                discussTextViewHolder.contentView.setText(oldText);
                                if (!CollectionUtils.isEmpty(msgText)) {
                                    discussTextViewHolder.contentView.append(msgText);
                                }

                                // Changes the captured params' top margin from 6dp to 1dp once the
                                // image sits in front of the text.
                                layoutParams.topMargin = DensityUtils.dpToPx(1);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
            discussTextViewHolder.contentView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(discussList))
            return viewTypeEmpty;
        return viewTypeItem;
    }

    @Override
    public int getItemCount() {
        // A null list or an empty list both count as zero rows.
        if (discussList != null && discussList.size() != 0) {
            return discussList.size();
        } else return 0;
    }


    /**
     * Copy-on-write list: each add copies the backing array, and iterators see a snapshot that
     * later adds do not change.
     */
    private CopyOnWriteArrayList<LiveDiscussBean> discussList = new CopyOnWriteArrayList<>();

    public void setDiscussList(CopyOnWriteArrayList<LiveDiscussBean> discussList) {
        // Keeps the caller's list itself, not a copy, and then redraws every row.
        this.discussList = discussList;
        notifyDataSetChanged();
    }

    public CopyOnWriteArrayList<LiveDiscussBean> getDiscussList() {
        return discussList;
    }

    public void addDiscussList(CopyOnWriteArrayList<LiveDiscussBean> discussList) {
        if (this.discussList == null)
            this.discussList = new CopyOnWriteArrayList<>();
        this.discussList.addAll(discussList);
        // The range starts at the old size: 5 existing messages plus 3 added give a size of 8, so
        // rows 5 to 7 are announced as inserted.
        notifyItemRangeInserted(this.discussList.size() - discussList.size(), discussList.size());
    }

    public void addDiscuss(LiveDiscussBean bean) {
        if (discussList == null)
            discussList = new CopyOnWriteArrayList<>();
        discussList.add(bean);
        // The new message is the last row; a size of 5 after the add notifies position 4.
        notifyItemInserted(this.discussList.size() - 1);
    }


    /**
     * Holds the message text view and the target of the latest image load, so a rebind can cancel
     * that load.
     */
    static class LandscapeDiscussViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        SimpleTarget<Bitmap> imageTarget;

        public LandscapeDiscussViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
