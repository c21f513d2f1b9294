/*
 * Shows one level of a three-step area picker in a RecyclerView. The level passed to the
 * constructor decides how bindItem casts each row: an AddressBean region for 0, a state for 1, or
 * a city for 2. A setter replaces the rows and redraws them. On a tap, the bind method for that
 * level marks the tapped row as the only selected one, redraws every row, and posts the chosen
 * name and level on the "choose_area" LiveBus channel. Region taps, and state taps when the state
 * has cities, also post an AddressEvent with page level + 1 on "choose_area_tow" so the next level
 * can be shown.
 */
package com.telrerel.yxg.view.adapter.area;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.BeanTypeProvider;
import com.telrerel.yxg.callback.ErrorCodeCallback;
import com.telrerel.yxg.callback.RegionSelectCallback;
import com.telrerel.yxg.module.bean.AddressBean;
import com.telrerel.yxg.module.bean.AddressEvent;
import com.telrerel.yxg.module.bean.ChooseAreaAdd;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds beans of whichever level this adapter shows; each must be the type bindItem expects
     * for level, or the casts there throw ClassCastException.
     */
    private List<BeanTypeProvider> items = new ArrayList<>();
    private int level;
    /**
     * Index of the row last tapped, or -1 before any tap; click handlers clear the select flag of
     * the item at this index before marking the new one.
     */
    private int selectedPosition = -1;
    private ErrorCodeCallback regionListener;
    private RegionSelectCallback stateListener;

    /**
     * Leaves context and inflater null; createAreaViewHolder and the color lookups need both, so
     * only the two-argument constructor gives an adapter that can draw rows.
     */
    public AddressAdapter() {
    }

    public AddressAdapter(Context context, int level) {
        this.context = context;
        this.level = level;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Unlike setStates and setCities, keeps each region's existing select flag, so a region chosen
     * earlier still shows as selected; selectedPosition also keeps its value from the last tap.
     */
    public void setRegions(List<AddressBean> region) {
        items.clear();
        items.addAll(region);
        notifyDataSetChanged();
    }

    /**
     * Clears every state's select flag first, so no row in the new list appears chosen.
     */
    public void setStates(List<AddressBean.RegionBean.StateBean> state) {
        for (AddressBean.RegionBean.StateBean stateBean : state) {
            stateBean.setSelect(false);
        }
        items.clear();
        items.addAll(state);
        notifyDataSetChanged();
    }

    public void setCities(List<AddressBean.RegionBean.StateBean.CityBean> city) {
        for (AddressBean.RegionBean.StateBean.CityBean cityBean : city) {
            cityBean.setSelect(false);
        }
        items.clear();
        items.addAll(city);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createAreaViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((AddressViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public AddressViewHolder createAreaViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_area_layout, parent, false);
        return new AddressViewHolder(v);
    }

    public void bindItem(@NonNull AddressViewHolder holder, final int position) {
        // Only the first row shows the top spacer; the else branch is needed because recycled
        // holders keep the visibility set for an earlier position.
        if (position == 0) {
            holder.topSpace.setVisibility(View.VISIBLE);
        } else {
            holder.topSpace.setVisibility(View.GONE);
        }
        // Any other level binds nothing but the spacer, leaving the text and click listener a
        // recycled holder already had.
        if (level == 0) {
            bindRegion(holder, (AddressBean) items.get(position), position);
        } else if (level == 1) {
            bindState(holder, (AddressBean.RegionBean.StateBean) items.get(position), position);
        } else if (level == 2) {
            bindCity(holder, (AddressBean.RegionBean.StateBean.CityBean) items.get(position), position);
        }
    }

    /**
     * 城市选择
     */
    private void bindCity(AddressViewHolder holder, AddressBean.RegionBean.StateBean.CityBean cityBean, int position) {
        // An empty name leaves whatever text a recycled holder last showed.
        if (!CollectionUtils.isEmpty(cityBean.getName())) {
            holder.nameText.setText(cityBean.getName());
        }

        holder.selectImage.setVisibility(cityBean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        if (cityBean.isSelect()) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#4B5669"));
        }
        // The handler captures the bind-time position; notifyDataSetChanged rebinds every row, so
        // the captured index stays current after each tap.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bounds check covers a selectedPosition left over from a longer list, e.g. 5
                // after setCities replaced the list with three cities.
                if (selectedPosition >= 0 && selectedPosition < items.size()) {
                    ((AddressBean.RegionBean.StateBean.CityBean) items.get(selectedPosition)).setSelect(false);
                }
                selectedPosition = position;
                cityBean.setSelect(true);
                notifyDataSetChanged();
                // Cities are the last level, so only the name and level are posted, with no
                // AddressEvent.
                ChooseAreaAdd chooseAreaAdd = new ChooseAreaAdd();
                chooseAreaAdd.setName(cityBean.getName());
                chooseAreaAdd.setPosition(level);
                LiveBus.getInstance().getChannel("choose_area").setValue(chooseAreaAdd);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 省份选择
     */
    private void bindState(AddressViewHolder holder, AddressBean.RegionBean.StateBean stateBean, int position) {
        if (!CollectionUtils.isEmpty(stateBean.getName())) {
            holder.nameText.setText(stateBean.getName());
        }

        holder.selectImage.setVisibility(stateBean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        if (stateBean.isSelect()) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#4B5669"));
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A state without cities ends the selection, so only its name is posted; otherwise
                // the state itself also goes out on "choose_area_tow" with page level + 1, e.g.
                // page 2 when level is 1.
                if (CollectionUtils.isEmpty(stateBean.getCity())) {
                    ChooseAreaAdd data = new ChooseAreaAdd();
                    data.setName(stateBean.getName());
                    data.setPosition(level);
                    LiveBus.getInstance().getChannel("choose_area").setValue(data);
                } else {
                    ChooseAreaAdd chooseAreaAdd = new ChooseAreaAdd();
                    chooseAreaAdd.setName(stateBean.getName());
                    chooseAreaAdd.setPosition(level);
                    LiveBus.getInstance().getChannel("choose_area").setValue(chooseAreaAdd);
                    AddressEvent addressEvent = new AddressEvent();
                    addressEvent.setStateBean(stateBean);
                    addressEvent.setPage(level + 1);
                    LiveBus.getInstance().getChannel("choose_area_tow").setValue(addressEvent);
                }
                // Clearing the old flag before setting the new one keeps at most one selected
                // state; tapping the same row twice clears its flag and then sets it again.
                if (selectedPosition >= 0 && selectedPosition < items.size()) {
                    ((AddressBean.RegionBean.StateBean) items.get(selectedPosition)).setSelect(false);
                }
                selectedPosition = position;
                stateBean.setSelect(true);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 区域选择
     */
    private void bindRegion(AddressViewHolder holder, final AddressBean addressBean, int position) {
        // The text and the selected look both need getRegion() to be non-null; a null region shows
        // the unselected color and no check image.
        if (addressBean.getRegion() != null && !CollectionUtils.isEmpty(addressBean.getRegion().getName())) {
            holder.nameText.setText(addressBean.getRegion().getName());
        }

        holder.selectImage.setVisibility(addressBean.getRegion() != null && addressBean.getRegion().isSelect() ? View.VISIBLE : View.INVISIBLE);
        if (addressBean.getRegion() != null && addressBean.getRegion().isSelect()) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#4B5669"));
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click path calls getRegion() without a null check, so every tapped
                // AddressBean must have a region. Each callback that is set gets called: the first
                // receives the region name with this level, the second the region's states with
                // the next level. The two LiveBus posts follow.
                if (regionListener != null) {
                    regionListener.onErrorCode(addressBean.getRegion().getName(), level);
                }
                if (stateListener != null) {
                    stateListener.onRegionSelected(addressBean.getRegion().getState(), null, level + 1);
                }
                ChooseAreaAdd data = new ChooseAreaAdd();
                data.setName(addressBean.getRegion().getName());
                data.setPosition(level);
                LiveBus.getInstance().getChannel("choose_area").setValue(data);
                AddressEvent addressEvent = new AddressEvent();
                addressEvent.setAddressBean(addressBean);
                addressEvent.setPage(level + 1);
                LiveBus.getInstance().getChannel("choose_area_tow").setValue(addressEvent);

                if (selectedPosition >= 0 && selectedPosition < items.size()) {
                    ((AddressBean) items.get(selectedPosition)).getRegion().setSelect(false);
                }
                selectedPosition = position;
                addressBean.getRegion().setSelect(true);
                // Redraws all rows so the previous selection loses its check image and theme
                // color.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Caches the four views of item_area_layout that bindItem changes, so binding does not look
     * them up again.
     */
    static class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView selectImage;
        LinearLayout itemLayout;
        Space topSpace;

        public AddressViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.area_name_tv);
            selectImage = itemView.findViewById(R.id.select_img);
            itemLayout = itemView.findViewById(R.id.area_linear);
            topSpace = itemView.findViewById(R.id.top_space);
        }
    }
}
