/*
 * Supplies the row of tab icons for an emoji panel: setTabs stores the tab list and refreshes, and
 * each bound item shows an icon chosen from that tab's state. Tabs of emoji type -1 use two
 * bundled recent icons; other tabs take one of their first two image URLs and prefer a copy under
 * DownLocalEmoJiManager's filePath when that file exists. Tapping an icon reports the bound
 * position and tab name to the listener from setTabClickListener, then records the click with the
 * Sensors tracking helper.
 */
package com.telrerel.yxg.view.adapter.emojitab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.LocalEmojiTabsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DownLocalEmoJiManager;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class EmojiTabIconAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference: getTabs returns this same list, and outside edits to it show only after
     * another setTabs or notify call.
     */
    private List<LocalEmojiTabsBean> tabs;
    private Context context;
    private LayoutInflater inflater;
    private OnEmojiTabClickListener tabClickListener;

    public EmojiTabIconAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setTabs(List<LocalEmojiTabsBean> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public List<LocalEmojiTabsBean> getTabs() {
        return tabs;
    }

    public void setTabClickListener(OnEmojiTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface OnEmojiTabClickListener{
        void onTabClick(int pos, String tabName, @NonNull View v);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createTabViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindTab((EmojiTabViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list before setTabs counts as zero rows, so bindTab never indexes a null list.
        return tabs == null ? 0 : tabs.size();
    }


    public class EmojiTabViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public EmojiTabViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_emojiName);
        }
        
    }

    public EmojiTabViewHolder createTabViewHolder(ViewGroup parent, int viewType) {
        return new EmojiTabViewHolder(this.inflater.inflate(R.layout.item_more_emoji_tab, parent, false));
    }

    public void bindTab(EmojiTabViewHolder holder, int position) {
        LocalEmojiTabsBean bean = tabs.get(position);
        // Type -1 skips the URL lookup and picks between two bundled mipmaps by the selected flag.
        if(bean.getEmojiType() == -1){//最近
            holder.iconView.setImageResource(bean.isSelected() ? R.mipmap.icon_recently_selected:R.mipmap.icon_recently_normal);
        }else {
            // With fewer than two URLs the icon is left as it was; index 1 is the selected image
            // and index 0 the normal one.
            if(!CollectionUtils.isEmpty(bean.getImgUrls()) && bean.getImgUrls().size() > 1){
                //选中与不选中图标
                String urlOld = bean.isSelected()?bean.getImgUrls().get(1):bean.getImgUrls().get(0);
                String localUrl = null;
                String start = urlOld.substring(0,urlOld.lastIndexOf("/"));
                localUrl = urlOld.replace(start, DownLocalEmoJiManager.getInstance().filePath);
                if(FileUtils.isFileExists(localUrl)){
                    GlideUtils.loadImageView(context, localUrl, holder.iconView);
                }else {
                    //本地并不存在，加载原地址
                    GlideUtils.loadImageView(context, urlOld, holder.iconView);
                }

            }
        }

        // A new listener is set on every bind, capturing this bind's position and bean and
        // replacing the one left by the holder's previous item.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tabClickListener != null){
                    tabClickListener.onTabClick(position, bean.getTabName(), v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
