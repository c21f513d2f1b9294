/*
 * Backs a photo-picker grid that holds up to maxCount picked image Uris, followed by one add tile
 * while there is room. getItemCount and isAddPosition together decide where the add tile sits.
 * onBindViewHolder gives the add tile an add icon that calls onAddClick, and gives each photo tile
 * a delete button and a preview click. Deleting removes the entry from the very list passed to
 * setPhotos, updates the grid, then calls onDeleteClick.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private Context context;
    private List<Uri> photos = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Called without a null check for add and delete taps, so a non-null listener must be passed
     * to the constructor.
     */
    protected PhotoAdapter.PhotoActionListener listener;

    /**
     * The default cap is 9. setMaxCount does not notify, so a new cap only shows on the next
     * refresh, for example the next setPhotos call.
     */
    private int maxCount = 9;

    public PhotoAdapter(Context context, PhotoAdapter.PhotoActionListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setPhotos(List<Uri> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no photos, only the add tile is shown.
        if (StringUtils.isEmpty(photos)){
            return 1;
        }
        // With maxCount 9, four photos give five items, the last being the add tile. Nine photos
        // give nine items and no add tile.
        if (photos.size() < maxCount){
            return photos.size() + 1;
        } else {
            return photos.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add tile and type 2 is a photo. Both use the same layout; the type only
        // chooses how onBindViewHolder fills the row.
        if (isAddPosition(position)){
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public PhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_filter_image, parent, false);
        return new PhotoAdapter.PhotoViewHolder(view);
    }

    private boolean isAddPosition(int position) {
        if (StringUtils.isEmpty(this.photos)) {
            return true;
        }
        // The add tile is the slot right after the last photo, e.g. position 4 when 4 photos are
        // held. With a full list, no bound position equals the size, so no row is the add tile.
        return position == this.photos.size();
    }

    @Override
    public void onBindViewHolder(PhotoAdapter.PhotoViewHolder holder, int position) {
        ((CircleImageView) holder.image).setRoundRadius(DensityUtils.dp2px(8.0F));
        ((CircleImageView) holder.image).setType(1);
        // The image view is cast to CircleImageView above and rounded to 8dp on every bind, so
        // R.id.iv must be that type in the layout.
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.mipmap.ic_add_picture);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // INVISIBLE hides the button but still keeps its space in the layout, unlike GONE.
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time, because the bound position can be
                    // stale after earlier removals. NO_POSITION means the row is not currently
                    // placed, and then nothing is removed.
                    final int img_position = holder.getAdapterPosition();
                    if (img_position != RecyclerView.NO_POSITION) {
                        photos.remove(img_position);
                        notifyItemRemoved(img_position);
                        // A full grid gets its add tile back at the end.
                        if (photos.size() == maxCount - 1) {
                            notifyItemInserted(photos.size());
                        }
                        // Rebinds from the removed index onward so later rows pick up their new
                        // positions.
                        notifyItemRangeChanged(img_position, photos.size());
                    }
                    // Runs even when nothing was removed because the position was NO_POSITION.
                    listener.onDeleteClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            final Uri path = photos.get(position);
            // A null Uri leaves the tile with no image and no preview click; its delete button
            // stays wired.
            if (null == path) {
                return;
            }
            // Only the path part of the Uri is handed to the loader, with a placeholder shown
            // while loading and an error image on failure.
            GlideUtils.loadImageView(context, path.getPath(), holder.image, R.mipmap.ic_image_placeholder, R.mipmap.ic_error_img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int img_position = holder.getAdapterPosition();
                    if (listener != null){
                        // Passes the live photo list with the tapped index read at click time.
                        listener.onPhotoClick(photos, img_position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv);
            deleteButton = itemView.findViewById(R.id.ll_del);
        }
    }

    public interface PhotoActionListener {
        void onAddClick();
        void onDeleteClick();
        void onPhotoClick(List<Uri> paths, int position);
    }
}
