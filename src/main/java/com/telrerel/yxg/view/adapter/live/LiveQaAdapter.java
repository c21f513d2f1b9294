/*
 * Shows live Q&A messages in a RecyclerView, one row per LiveDiscussBean, with a separate empty
 * layout holder. Each row starts with the sender's name in the theme color, followed by the
 * message with emoji spans. If the message also carries an image URL, Glide loads a bitmap, and
 * the callback puts it in front of the row's text as an inline image. Messages live in a
 * copy-on-write list that callers replace or extend, and each of these calls notifies the
 * RecyclerView of the changed rows.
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

public class LiveQaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private LayoutInflater inflater;
    private Context context;
    /**
     * Stored by setListener; the DiscussListener interface declares no methods.
     */
    private DiscussListener listener;

    public LiveQaAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(DiscussListener listener) {
        this.listener = listener;
    }

    private final int viewTypeItem = 0;
    private final int viewTypeAlt = 1;
    private final int viewTypeEmpty = 2;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case viewTypeItem: {
                // The message row is inflated without attaching it, as RecyclerView adds it
                // itself.
                View view = inflater.inflate(R.layout.live_qa_left, parent, false);
                return new DiscussTextViewHolder(view);
            }
            case viewTypeEmpty: {
                // The empty layout gets a holder with no fields, because nothing in it is bound.
                View view = inflater.inflate(R.layout.live_discuss_empty, parent, false);
                return new EmptyDiscussViewHolder(view);
            }
            case viewTypeAlt: {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty type is returned only when the whole list is empty, so there is no message to
        // read.
        if (getItemViewType(position) == viewTypeEmpty) {
            return;
        }

        if (holder instanceof DiscussTextViewHolder) {
            final DiscussTextViewHolder discussTextViewHolder = (DiscussTextViewHolder) holder;
            LiveDiscussBean data = discussList.get(position);
            // These params are edited during the bind and set back on the view at its end.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discussTextViewHolder.contentView.getLayoutParams();

            if (!CollectionUtils.isEmpty(data.getContent())) {
                String content = data.getContent();
                String name = data.getCustomer_name();
                String nameSymbol;
                // An is_self value of 1 adds a marker after the sender's name; a null name
                // concatenates as the word null.
                if (data.getIs_self() == 1){
                    nameSymbol = name + "(我)" + "：";
                }else {
                    nameSymbol = name + "：";
                }

                String allText = nameSymbol + content;
                // The name prefix opens allText, so start is 0. For name Bo and content ok, the
                // prefix Bo： has length 3, so characters 0 to 2 are tinted and ok is not.
                int start = allText.indexOf(nameSymbol);
                int length = nameSymbol.length();
                SpannableStringBuilder msgText = new SpannableStringBuilder(allText);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_main_theme));
                msgText.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Emoji spans are applied over the tinted builder, and the image callback later
                // reads this text back from the view.
                discussTextViewHolder.contentView.setText(EmojiHelper.applyEmojiSpansTo(context,discussTextViewHolder.contentView, msgText));
                layoutParams.topMargin = DensityUtils.dpToPx(6);
            } else {
                // With no content the row is blanked, and its top margin stays whatever the
                // holder's previous bind left.
                discussTextViewHolder.contentView.setText("");
            }
            // The load this holder started for an earlier message is cancelled, so its image cannot
            // land on this message's text.
            GlideImageLoader.with(context).clear(discussTextViewHolder.imageTarget);
            // A bitmap is requested only when both the image URL and the content are non-empty.
            // The returned target is stored so the next bind of this holder can clear it.
            if (!CollectionUtils.isEmpty(data.getAchieve_img()) && !CollectionUtils.isEmpty(data.getContent())) {
                discussTextViewHolder.imageTarget = GlideImageLoader.with(context)
                        .asBitmap()
                        .load(data.getAchieve_img())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(resource, transition);
                            }

                            // The old text is copied before setText, because setText replaces it
                            // with the image span on a one-character placeholder, bounded to a
                            // 20dp square. The copy is then appended after the image.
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

                                // Once the image is shown, the top margin on the captured params
                                // drops from 6dp to 1dp.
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
        // The whole list decides the type, not the item at this position.
        if (CollectionUtils.isEmpty(discussList))
            return viewTypeEmpty;
        return viewTypeItem;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (discussList != null && discussList.size() != 0) {
            return discussList.size();
        } else return 0;
    }


    /**
     * Copy-on-write list: each add copies the array, and iteration works on a snapshot.
     */
    private CopyOnWriteArrayList<LiveDiscussBean> discussList = new CopyOnWriteArrayList<>();

    public void setDiscussList(CopyOnWriteArrayList<LiveDiscussBean> discussList) {
        // The caller's list is stored as given, so later changes by the caller show up here
        // without a notify; every row is redrawn now.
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
        // The inserted range starts at the size before the add. With 2 old messages and 4 new ones
        // the size becomes 6, so rows 2 to 5 are reported.
        notifyItemRangeInserted(this.discussList.size() - discussList.size(), discussList.size());
    }

    public void addDiscuss(LiveDiscussBean bean) {
        if (discussList == null)
            discussList = new CopyOnWriteArrayList<>();
        discussList.add(bean);
        // The added message is the last row; a size of 3 after the add notifies position 2.
        notifyItemInserted(this.discussList.size() - 1);
    }

    public interface DiscussListener {

    }


    /**
     * Keeps the content text view and the image target of its latest load, so a rebind can cancel
     * that load before starting another.
     */
    static class DiscussTextViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        SimpleTarget<Bitmap> imageTarget;

        public DiscussTextViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

    static class EmptyDiscussViewHolder extends RecyclerView.ViewHolder {

        public EmptyDiscussViewHolder(View itemView) {
            super(itemView);
        }
    }
}
