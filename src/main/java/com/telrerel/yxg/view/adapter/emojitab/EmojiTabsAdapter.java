/*
 * Builds the scrolling body of the emoji panel, one row per tab, with the row layout picked from
 * the tab's emoji type. Type -1 (recently used) and type 2 (short words) rows fill a ZFlowLayout
 * with one view per usable emoji; type 3 rows host an EmojiAdapter and other types an
 * EmojiImageAdapter in a nested RecyclerView. In every row kind only names for which
 * EmojiHelper.isEmojiEnabled returns false are shown, and a tap is forwarded to the
 * OnEmojiTagClickListener with the position inside the row and the emoji name at that position. No
 * row appears until setTabs supplies a list.
 */
package com.telrerel.yxg.view.adapter.emojitab;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.LocalEmojiTabsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.adapter.topiccircle.EmojiAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.EmojiImageAdapter;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.telrerel.yxg.view.widget.flow.ZFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EmojiTabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocalEmojiTabsBean> tabs;
    private Context context;
    /**
     * Receives emoji taps from all four row binders, each of which checks it for null, so taps are
     * dropped while it is unset.
     */
    private OnEmojiTagClickListener tabIconAdapter;
    private LayoutInflater inflater;



    public EmojiTabsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setTabs(List<LocalEmojiTabsBean> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public void setTabIconAdapter(OnEmojiTagClickListener tabIconAdapter) {
        this.tabIconAdapter = tabIconAdapter;
    }

    public interface OnEmojiTagClickListener{
        void onTagClick(int pos,String tagText, @NonNull View v);
    }

    @Override
    public int getItemViewType(int position) {
        // The tab's emoji type doubles as the view type, so onCreateViewHolder and
        // onBindViewHolder must agree on the same numbers: -1, 2, 3 and everything else.
        return tabs.get(position).getEmojiType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types -1 and 2 share RecentEmojiViewHolder with different layouts; type 3 and every
        // remaining type get EmojiRowViewHolder, which is what the casts in onBindViewHolder
        // expect.
        if(viewType == -1){
            //最近
            viewHolder = new RecentEmojiViewHolder(inflater.inflate(R.layout.item_near_emoji, parent, false));
        }else if(viewType == 2){
                viewHolder = new RecentEmojiViewHolder(inflater.inflate(R.layout.item_short_word_layout, parent, false));
        }else {
            viewHolder = new EmojiRowViewHolder(inflater.inflate(R.layout.item_small_icon_emoji, parent, false));
        }
        return viewHolder;
    }


    /**
     * 表情列表行 viewHolder
     */
    public class EmojiRowViewHolder extends RecyclerView.ViewHolder{
        public TextView emojiText;
        public RecyclerView emojiRecycler;//表情列表
        public LinearLayout emptyLayout;//底部高度
        public EmojiRowViewHolder(@NonNull View itemView) {
            super(itemView);
            emojiText = itemView.findViewById(R.id.tv_emoji);
            emojiRecycler = itemView.findViewById(R.id.emoji_recyclerView);
            emptyLayout = itemView.findViewById(R.id.ly_empty);
        }

    }

    /**
     * 流式布局表情行 viewHolder
     */
    public class RecentEmojiViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public ZFlowLayout flowLayout;
        public LinearLayout emptyLayout;//底部高度
        public RecentEmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_recently);
            flowLayout = itemView.findViewById(R.id.recently_flowlayout);
            emptyLayout = itemView.findViewById(R.id.ly_empty);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 3 goes to bindListRow, and any type other than -1, 2 or 3 falls through to
        // bindGridRow.
        int type = this.getItemViewType(position);
        LocalEmojiTabsBean bean = tabs.get(position);
        if(type == -1){
            bindRecentRow(bean,(RecentEmojiViewHolder)holder);
        }else if(type == 2){
            bindShortEmojiRow(bean, (RecentEmojiViewHolder) holder, position);
        }else if(type == 3){
            bindListRow(bean, (EmojiRowViewHolder) holder, position);
        }else {
            bindGridRow(bean, (EmojiRowViewHolder) holder, position);
        }
    }

    // 最近使用的图片
    public void bindRecentRow(LocalEmojiTabsBean bean, RecentEmojiViewHolder holder) {
        // Only emoji types 1, 2 and 3 produce a view, each with its own item layout; a name of
        // another type, or one for which isEmojiEnabled is true, is skipped, and view and names
        // grow together so index i in one matches index i in the other.
        if (!CollectionUtils.isEmpty(bean)) {
            if (!CollectionUtils.isEmpty(bean.getEmojiNames())) {

                List<View> view = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (int i = 0; i < bean.getEmojiNames().size(); i++) {
                    String emojiName = bean.getEmojiNames().get(i);
                    // Type 2 and type 1 entries differ only in their item layout; both get their
                    // picture from loadEmojiIcon.
                    if (EmojiHelper.getEmojiTypes().get(emojiName) == 2) {
                        //此处添加imageview
                        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_recently_short_emoji_layout, holder.flowLayout, false);
                        loadEmojiIcon(emojiName,imageView);

                        if(!EmojiHelper.isEmojiEnabled(emojiName)){
                            view.add(imageView);
                            names.add(emojiName);
                        }

                    } else if (EmojiHelper.getEmojiTypes().get(emojiName) == 3) {//默认emoji
                        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_recently_default_emoji_layout, holder.flowLayout, false);
                        // Type 3 entries are drawn as text at 28 dip, using the string
                        // EmojiHelper.decodeUnicodeEscape returns for the name.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                        //设置尺寸大小

                        if(!EmojiHelper.isEmojiEnabled(emojiName)){
                            textView.setText(EmojiHelper.decodeUnicodeEscape(emojiName));
                            view.add(textView);
                            names.add(emojiName);
                        }

                    } else if (EmojiHelper.getEmojiTypes().get(emojiName) == 1){
                        //此处添加imageview
                        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_recently_emoji_layout, holder.flowLayout, false);
                        loadEmojiIcon(emojiName,imageView);

                        if(!EmojiHelper.isEmojiEnabled(emojiName)){
                            view.add(imageView);
                            names.add(emojiName);
                        }
                    }
                }

                // The recent row always hides the bottom spacer, whereas the other binders show it
                // on the last row.
                holder.emptyLayout.setVisibility(View.GONE);
                holder.titleText.setText(bean.getTabName());
                holder.flowLayout.setChildren(view);
                holder.flowLayout.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
                    @Override
                    public void onTagClick(View v, int position) {
                        if(tabIconAdapter != null){
                            // The flow position is looked up in the names that produced a view.
                            tabIconAdapter.onTagClick(position,names.get(position),v);
                        }
                    }
                });

            }
        }


    }

    /**
     * Prefers EmojiHelper's image URL, loaded through GlideUtils.loadLocalEmojiImage; without one
     * it falls back to a bundled resource, and when getResourceId returns -1 the view is left
     * without an image. Names for which isEmojiEnabled is true are ignored.
     */
    public void loadEmojiIcon(String emojiName, ImageView imageView) {
        if(!EmojiHelper.isEmojiEnabled(emojiName)){
            if (!CollectionUtils.isEmpty(EmojiHelper.getImageUrl(emojiName))) {
                String url = EmojiHelper.getImageUrl(emojiName);
                GlideUtils.loadLocalEmojiImage(context, url, imageView);
            } else {
                if (EmojiHelper.getResourceId(emojiName) != -1) {
                    imageView.setImageResource(EmojiHelper.getResourceId(emojiName));
                }
            }
        }
    }

    /**
     *  短字词表情行
     */
    public void bindShortEmojiRow(LocalEmojiTabsBean bean, RecentEmojiViewHolder holder, int position) {
        if (!CollectionUtils.isEmpty(bean)) {
            if (!CollectionUtils.isEmpty(bean.getEmojiNames())) {
                // The names that produce a view are collected in shown, which the click listener
                // captures, so a flow position is looked up there rather than in emojiNames.
                List<String> filtered = new ArrayList<>();
                for (String str:bean.getEmojiNames()){
                    if(!EmojiHelper.isEmojiEnabled(str)){
                        filtered.add(str);
                    }
                }
                List<View> view = new ArrayList<>();
                List<String> shown = new ArrayList<>();
                for (int i = 0; i < filtered.size(); i++) {
                    String emojiName = filtered.get(i);
                    //此处添加imageview
                    ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_short_emoji_layout, holder.flowLayout, false);
                    // Short-word images come from getEmojiUrls rather than getImageUrl; a name
                    // with neither a URL nor a resource id gives no view, so five filtered names
                    // with one unresolvable yield four views and four shown entries.
                    String url = EmojiHelper.getEmojiUrls().get(emojiName);
                    if(!EmojiHelper.isEmojiEnabled(emojiName)){
                        if (!CollectionUtils.isEmpty(url)) {
                            GlideUtils.loadLocalEmojiImage(context, url, imageView);
                            view.add(imageView);
                            shown.add(emojiName);
                        } else {
                            if (EmojiHelper.getResourceId(emojiName) != -1) {
                                imageView.setImageResource(EmojiHelper.getResourceId(emojiName));
                                view.add(imageView);
                                shown.add(emojiName);
                            }
                        }
                    }

                }

                holder.titleText.setText(bean.getTabName());
                holder.flowLayout.setChildren(view);
                // The bottom spacer appears only under the final row of the panel: with six tabs
                // only position 5 shows emptyLayout, and it is hidden again when the holder is
                // rebound to an earlier position.
                if(position == getItemCount() -1){
                    holder.emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.emptyLayout.setVisibility(View.GONE);
                }
                holder.flowLayout.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
                    @Override
                    public void onTagClick(View v, int position) {
                        if(tabIconAdapter != null){
                            tabIconAdapter.onTagClick(position,shown.get(position),v);
                        }
                    }
                });
            }
        }

    }

    /**
     * Filters the names, hands them to a new EmojiImageAdapter set on the nested recycler, then
     * sets the spacer and click listener; a fresh nested adapter is created on every bind rather
     * than reused from the holder.
     */
    public void bindGridRow(LocalEmojiTabsBean bean, EmojiRowViewHolder holder, int position) {
        if (!CollectionUtils.isEmpty(bean)) {
            if (!CollectionUtils.isEmpty(bean.getEmojiNames())) {
                List<String> filtered = new ArrayList<>();
                for (String str:bean.getEmojiNames()){
                    if(!EmojiHelper.isEmojiEnabled(str)){
                        filtered.add(str);
                    }
                }

                // The data is set before the row's adapter is attached, so the recycler sees this
                // row's names on attach.
                EmojiImageAdapter listAdapter = new EmojiImageAdapter(context);
                listAdapter.setUrls(filtered);
                holder.emojiText.setText(bean.getTabName());
                holder.emojiRecycler.setAdapter(listAdapter);
                if(position == getItemCount() -1){
                    holder.emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.emptyLayout.setVisibility(View.GONE);
                }

                // The url argument from EmojiImageAdapter is not used; the reported name is
                // filtered.get(pos), so pos must index the same filtered list given to setUrls.
                listAdapter.setListener(new EmojiImageAdapter.OnImageClickListener() {
                    @Override
                    public void onItemClick(int pos, String url, View v) {
                        if(tabIconAdapter != null){
                            tabIconAdapter.onTagClick(pos,filtered.get(pos),v);
                        }
                    }
                });
            }
        }
    }

    public void bindListRow(LocalEmojiTabsBean bean, EmojiRowViewHolder holder, int position) {
        if (!CollectionUtils.isEmpty(bean)) {
            if (!CollectionUtils.isEmpty(bean.getEmojiNames())) {
                List<String> filtered = new ArrayList<>();
                for (String str:bean.getEmojiNames()){
                    if(!EmojiHelper.isEmojiEnabled(str)){
                        filtered.add(str);
                    }
                }

                // Same flow as bindGridRow, using the other adapter type.
                EmojiAdapter gridAdapter = new EmojiAdapter(context);
                // setEmojis takes the filtered names, so pos in the click callback is an index
                // into filtered, as in the grid row.
                gridAdapter.setEmojis(filtered);
                holder.emojiText.setText(bean.getTabName());
                holder.emojiRecycler.setAdapter(gridAdapter);
                if(position == getItemCount() -1){
                    holder.emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.emptyLayout.setVisibility(View.GONE);
                }

                gridAdapter.setListener(new EmojiAdapter.OnEmojiClickListener() {
                    @Override
                    public void onItemClick(int pos, String url, View v) {
                        if(tabIconAdapter != null){
                            tabIconAdapter.onTagClick(pos,filtered.get(pos),v);
                        }
                    }
                });
            }
        }

    }


    @Override
    public int getItemCount() {
        // A null tab list counts as no rows, so getItemViewType and the binders, which index tabs
        // directly, are not reached before setTabs.
        return tabs == null ? 0 :tabs.size();
    }
}
