/*
 * Lists indicator menu entries (MenuBean) and colours each name by its state. A lit entry gets the
 * highlight colour. An unlit entry gets the assist colour when IndicatorPermissionManager has an
 * entry for it that is not granted, and the title colour otherwise. setLightIndicators first
 * clears every light flag, then lights the matching entries whose permission is granted or that
 * have no permission entry. Tapping a row sends the indicator name and the shown name to the
 * StringPairCallback.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.StringPairCallback;
import com.telrerel.yxg.module.bean.MenuBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.kchart.permission.IndicatorPermissionManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private StringPairCallback listener;
    /**
     * Public and mutable; addItems only appends to it and never clears it.
     */
    public ArrayList<MenuBean> items = new ArrayList<>();

    public MenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the current entries instead of replacing them, so calling it twice with the same
     * list shows each entry twice.
     */
    public void addItems(ArrayList<MenuBean> beanList) {
        items.addAll(beanList);
        notifyDataSetChanged();
    }

    public void setListener(StringPairCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_index_right_chooes, parent, false);

        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MenuViewHolder) {
            MenuViewHolder menuViewHolder = (MenuViewHolder)holder;
            bindMenu(menuViewHolder, items.get(position));
        }
    }

    void bindMenu(MenuViewHolder vh, final MenuBean bean) {
        vh.nameText.setText(bean.getShowName());

        // The light flag takes precedence. Permission state only decides the colour of entries
        // that are not lit.
        if (bean.isLight()) {
            vh.nameText.setTextColor(context.getResources().getColor(R.color.color_FA3D41));
        } else {
            if (IndicatorPermissionManager.getInstance().hasEntry(bean.getIndicatorName())) {
                if (IndicatorPermissionManager.getInstance().isGranted(bean.getIndicatorName())) {
                    vh.nameText.setTextColor(context.getResources().getColor(R.color.color_title_text));
                } else {
                    vh.nameText.setTextColor(context.getResources().getColor(R.color.color_assist));
                }
            } else {
                vh.nameText.setTextColor(context.getResources().getColor(R.color.color_title_text));
            }
        }

        vh.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStringPair(bean.getIndicatorName(), bean.getShowName());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置已经被设置的指标
     *
     * @param currentIndicatorSelectedList 已选择的指标
     */
    public void setLightIndicators(List<String> currentIndicatorSelectedList) {
        // Clearing first removes the highlight from entries that are no longer in the selected
        // list, and a single notification afterwards redraws all rows at once.
        clearLightState();
        for (String name : currentIndicatorSelectedList) {
            lightIndicator(name);
        }
        notifyDataSetChanged();
    }

    void clearLightState() {
        for (MenuBean b : items) {
            b.setLight(false);
        }
    }

    /**
     * Every bean with an equal indicator name is lit, not only the first. Each bean must have a
     * non-null indicator name, because equals is called on it. Example: a name whose permission
     * entry exists but is not granted stays unlit, so bindMenu then shows it in the assist colour.
     */
    void lightIndicator(String name) {
        for (MenuBean b : items) {
            if (b.getIndicatorName().equals(name)) {
                if (IndicatorPermissionManager.getInstance().hasEntry(name)) {
                    if (IndicatorPermissionManager.getInstance().isGranted(name)) {
                        b.setLight(true);
                    }
                } else {
                    b.setLight(true);
                }
            }
        }
    }

    /**
     * Holds the name text and the root layout that receives row taps.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        RelativeLayout rootLayout;

        public MenuViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.content_tv);
            rootLayout = itemView.findViewById(R.id.root_rl);
        }
    }
}
