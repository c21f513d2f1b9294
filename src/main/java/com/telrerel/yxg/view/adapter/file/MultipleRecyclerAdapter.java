/*
 * Renders a mixed list with BRVAH's BaseMultiItemQuickAdapter. initItemTypes maps seven numeric
 * item types to layouts, holders are created as MultipleViewHolder, and convertItem fills each
 * holder from the fields of its MultipleItem according to the holder's view type. Images load
 * through Glide with one shared set of request options.
 */
package com.telrerel.yxg.view.adapter.file;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.ui.recycler.MultipleFields;
import com.telrerel.lib_common.ui.recycler.MultipleItem;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleRecyclerAdapter extends BaseMultiItemQuickAdapter
        implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    /**
     * Shared by every image load: crop to fill the view, cache both source and transformed images
     * on disk, and show the image without Glide's transition animation.
     */
    protected static final RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
    private boolean animationDone = false;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The casts hold because createBaseViewHolder makes MultipleViewHolder instances and items
        // are expected to be MultipleItem objects.
        convertItem((MultipleViewHolder) helper, (MultipleItem) item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return createMultipleViewHolder(view);
    }

    public MultipleRecyclerAdapter(List data) {
        super(data);
        // Types must be registered before any row is created, hence the call here; the no-argument
        // constructor reaches it with an empty list.
        initItemTypes();
    }

    public MultipleRecyclerAdapter() {
        this(new ArrayList<>());
    }

    public void initItemTypes() {
        addItemType(101, R.layout.item_multiple_title);
        addItemType(102, R.layout.item_multiple_image);
        addItemType(103, R.layout.item_multiple_image_text);
        addItemType(104, R.layout.item_multiple_banner);
        addItemType(105, R.layout.item_multiple_text);
        addItemType(106, R.layout.item_line_10dp);
        addItemType(107, R.layout.item_line_1dp);
        // Turns on BRVAH's load animation; isFirstOnly(false) makes it run each time a row scrolls
        // into view, not only the first time.
        openLoadAnimation();
        isFirstOnly(false);
    }

    protected MultipleViewHolder createMultipleViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    /**
     * 设置数据
     */
    protected void convertItem(MultipleViewHolder holder, MultipleItem item) {
        // The view type is the item's registered type, e.g. an item of type 103 gets
        // item_multiple_image_text and has both its image and its text filled here.
        switch (holder.getItemViewType()) {
            case 101:
                String title = item.getField(MultipleFields.TITLE);
                holder.setText(R.id.text_single, title);
                break;
            case 102:
                String imageUrl = item.getField(MultipleFields.IMAGE_URL);
                Glide.with(mContext)
                        .load(imageUrl)
                        .apply(requestOptions)
                        .into((ImageView) holder.getView(R.id.img_single));
                break;
            case 103:
                String text = item.getField(MultipleFields.TEXT);
                String url = item.getField(MultipleFields.IMAGE_URL);
                Glide.with(mContext)
                        .load(url)
                        .apply(requestOptions)
                        .into((ImageView) holder.getView(R.id.img_multiple));
                holder.setText(R.id.tv_multiple, text);
                break;
            case 105:
                String cardTitle = item.getField(MultipleFields.TEXT);
                // Registers a child click on the text view, so taps on it reach the adapter's
                // child click listener.
                holder.setText(R.id.tv_text, cardTitle)
                        .addOnClickListener(R.id.tv_text);
                break;
            // Types 104, 106 and 107 bind nothing; their layouts are shown as inflated.
            case 106:
            case 107:
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
    }
}
