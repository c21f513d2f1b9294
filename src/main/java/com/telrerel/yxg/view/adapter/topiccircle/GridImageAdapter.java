/*
 * Backs an image-picker grid of up to selectMax Uris, 9 by default, with an "add" tile after the
 * last image while there is room. getItemCount and isShowAddItem together decide where that tile
 * sits. Binding wires the add tile to onAddPicClick and image tiles to onItemClick. Delete badges
 * remove the Uri from the shared list and issue the RecyclerView notifications themselves.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片适配器
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_Add = 1;
    private LayoutInflater mInflater;
    protected OnItemClickListener onItemClickListener;
    private int selectMax = 9;
    private List<Uri> list = new ArrayList<>();
    private Context context;

    /**
     * 点击添加图片跳转
     */
    public interface OnItemClickListener {
        void onAddPicClick();

        void onItemClick(List<Uri> files,int position);

        void onItemDeleteClick();
    }

    public GridImageAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The given list is stored and later changed by deletes, so the caller's list shrinks too.
     */
    public void setList(List<Uri> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (ObjectUtils.isEmpty(list)) {
            return 1;
        } else {
            // With 3 images and selectMax 9 there are 4 cells, and the add tile is at position 3.
            // With 9 images there are exactly 9 cells and no add tile.
            return list.size() < selectMax ? list.size() + 1 : list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_Add : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_filter_image, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 更多的时候，最后一个位置显示加号图标
     *
     * @param position
     * @return
     */
    private boolean isShowAddItem(int position) {
        if (ObjectUtils.isEmpty(list)) {
            return true;
        }
        // The add tile always sits at index list.size(), which is past the last image.
        return position == list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView ll_del;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            ll_del = itemView.findViewById(R.id.ll_del);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        // The layout's iv view must be a CircleImageView, or this cast throws.
        CircleImageView imageView = (CircleImageView)viewHolder.iv;
        imageView.setRoundRadius(SizeUtils.dp2px(8f));
        imageView.setType(1);
        if (getItemViewType(position) == TYPE_Add) {
            //设置图片
            viewHolder.iv.setImageResource(R.mipmap.ic_add_picture);
            viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onAddPicClick();
                }
            });
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // NO_POSITION means the holder is mid-removal, so the list is left untouched;
                    // the delete callback still fires.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        list.remove(adapterPosition);
                        // 删除动画
                        notifyItemRemoved(adapterPosition);
                        // A full grid gets its add tile back at the end.
                        if (list.size() == selectMax - 1) {
                            // Example with selectMax 9: deleting from 9 images leaves 8, so a new
                            // add tile appears at position 8.
                            notifyItemInserted(list.size());
                        }
                        // 删除后 重新规划 position
                        notifyItemRangeChanged(adapterPosition, list.size());
                    }
                    onItemClickListener.onItemDeleteClick();
                }
            });
            Uri uri = list.get(position);
            // A null Uri leaves the tile without an image or click handler, although its delete
            // badge is already wired.
            if (null == uri) return;
            GlideUtils.loadImageView(context, uri.getPath(), viewHolder.iv, R.mipmap.ic_image_placeholder, R.mipmap.ic_error_img);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (onItemClickListener != null) {
                        // The full Uri list is passed together with the tapped cell's current
                        // adapter position.
                        onItemClickListener.onItemClick(list,adapterPosition);
                    }
                }
            });
        }
    }

}
