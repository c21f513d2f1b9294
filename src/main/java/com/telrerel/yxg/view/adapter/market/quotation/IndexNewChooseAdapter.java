/*
 * Lists chart indicator choices and colors each one by whether it is lit, and, for indicators that
 * IndicatorUtils.indicatorIsZy marks, by whether indicatorHasPermission allows them. Tapping a row
 * passes its indicator name to a Consumer. setItemColor clears every light flag and then lights
 * the named indicators, skipping marked ones that lack permission. getAllLightNames reads the
 * current selection back in list order.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.MenuBean;
import com.telrerel.yxg.view.widget.kchart.utils.IndicatorUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexNewChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Public and returned as-is by getDataList, so outside changes to it show on the next refresh.
     */
    public ArrayList<MenuBean> dataList=new ArrayList<>();
    private Consumer<String> clickItemListener;

    public IndexNewChooseAdapter(Context context){
        this.context=context;
        mLayoutInflater=LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so calling twice with the same list shows each item twice.
     */
    public void addDataList(ArrayList<MenuBean> list){
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setClickItemListener(Consumer<String> onClickListener){
        this.clickItemListener=onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the choose holder is created, so every bound row takes the first setData overload.
        return new IndexNewRightChooseViewHolder(mLayoutInflater.inflate(R.layout.item_index_right_chooes,parent,false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IndexNewRightChooseViewHolder) {
            MenuBean bean=dataList.get(position);
            IndexNewRightChooseViewHolder menuHolder = (IndexNewRightChooseViewHolder) holder;
            setData(menuHolder,bean);
        }
    }

    void setData(IndexNewRightChooseViewHolder holder,MenuBean bean){
        holder.content_tv.setText(bean.getShowName());
        // Color priority: lit items are red. Unlit marked items get the normal color when
        // permitted and the dimmed color otherwise. All other unlit items get the normal color.
        if (bean.isLight()){
            holder.content_tv.setTextColor(context.getResources().getColor(R.color.like_red));
        }else{
            if (IndicatorUtils.getInstance().indicatorIsZy(bean.getIndicatorName())){
                if (IndicatorUtils.getInstance().indicatorHasPermission(bean.getIndicatorName())){
                    holder.content_tv.setTextColor(context.getResources().getColor(R.color.color_title_text));
                }else{
                    holder.content_tv.setTextColor(context.getResources().getColor(R.color.color_assist));
                }
            }else{
                holder.content_tv.setTextColor(context.getResources().getColor(R.color.color_title_text));
            }
        }

        // The bean is captured on each bind, so a recycled row reports the indicator it currently
        // shows.
        holder.root_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickItemListener!=null){
                    clickItemListener.accept(bean.getIndicatorName());
                }

            }
        });
    }

    /**
     * Two passes: the first counts lit items to size the array, and the second fills it. The
     * result has no empty slots and follows dataList order.
     */
    String[] getAllLightNames(){
        int count=0;
        for (MenuBean bean:dataList){
            if (bean.isLight())count++;
        }
        String[] names=new String[count];
        int index=0;
        for (MenuBean bean:dataList){
            if (bean.isLight()){
                names[index]=bean.getIndicatorName();
                index++;
            }
        }
        return names;
    }

    /**
     * Binds the text only, with no color or click handling.
     */
    void setData(IndexNewRightTitleViewHolder holder,MenuBean bean){
        holder.content_tv.setText(bean.getShowName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class IndexNewRightTitleViewHolder extends RecyclerView.ViewHolder {
        TextView content_tv;
        RelativeLayout root_rl;

        public IndexNewRightTitleViewHolder(View view) {
            super(view);
            content_tv = view.findViewById(R.id.content_tv);
            root_rl = view.findViewById(R.id.root_rl);
        }
    }

    static class IndexNewRightChooseViewHolder extends RecyclerView.ViewHolder {
        TextView content_tv;
        RelativeLayout root_rl;

        public IndexNewRightChooseViewHolder(View view) {
            super(view);
            content_tv = view.findViewById(R.id.content_tv);
            root_rl = view.findViewById(R.id.root_rl);
        }
    }

    public void setItemColor(String itemName){
        clearAllBtnColorData();
        changeItemColorData(itemName);
        notifyDataSetChanged();
    }

    /**
     * With indicators X and Y, where X is marked and lacks permission, only Y ends up lit. An
     * empty list just clears everything.
     */
    public void setItemColor(List<String> indicators){
        clearAllBtnColorData();
        for (String indicator:indicators){
            changeItemColorData(indicator);
        }
        notifyDataSetChanged();
    }

    /**
     * Only resets the flags; callers refresh the view afterwards.
     */
    void clearAllBtnColorData(){
        for (MenuBean bean:dataList){
            bean.setLight(false);
        }
    }

    /**
     * Checks every item, so duplicate indicator names are all lit together, and an unknown name
     * lights nothing.
     */
    void changeItemColorData(String indicatorName){
        for (MenuBean bean:dataList){
            if (bean.getIndicatorName().equals(indicatorName)){
                if (IndicatorUtils.getInstance().indicatorIsZy(indicatorName)){
                    if (IndicatorUtils.getInstance().indicatorHasPermission(indicatorName))bean.setLight(true);
                }else{
                    bean.setLight(true);
                }
            }
        }
    }

    public ArrayList<MenuBean> getDataList(){
        return dataList;
    }

}
