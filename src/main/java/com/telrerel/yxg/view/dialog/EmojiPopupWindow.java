/*
 * Shows a full-width emoji picker popup beside an anchor view, with a row of tab icons and a list
 * of emoji pages that move together. showPopupWindow measures the content and places it. When the
 * anchor sits in the lower half of the screen, the popup goes above it with the bottom arrow;
 * otherwise it goes below it with the top arrow. It then rebuilds the tabs from UserConfig and
 * binds the listeners again. Tab clicks scroll the page list, and scrolling the page list moves
 * the highlighted tab; both go through selectTab. A tapped emoji goes to the
 * OnEmojiSelectListener, is saved as recently used, and closes the popup.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.LocalEmojiEntity;
import com.telrerel.yxg.module.bean.LocalEmojiTabsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.adapter.emojitab.EmojiTabIconAdapter;
import com.telrerel.yxg.view.adapter.emojitab.EmojiTabsAdapter;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;

import java.util.ArrayList;
import java.util.List;

public class EmojiPopupWindow extends PopupWindow {
    private Context context;
    private View popupView;
    private RecyclerView  emojiRecyclerView;
    private RecyclerView tabRecyclerView;
    private ImageView arrowTop, arrowBottom;
    private LinearLayout rootLayout;

    private EmojiTabsAdapter emojiAdapter;
    private EmojiTabIconAdapter tabAdapter;

    /**
     * Only a set listener makes emoji taps do anything; with none, a tap neither reports, records
     * nor dismisses.
     */
    private OnEmojiSelectListener listener;

    public void setOnEmojiSelectListener(OnEmojiSelectListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiSelectListener {
        void onEmojiSelected(int tabPosition, String code, View tabView);
    }

    public EmojiPopupWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.more_emoji_pop, null);

        emojiRecyclerView = popupView.findViewById(R.id.emojiRecyclerView);
        tabRecyclerView = popupView.findViewById(R.id.recycler_layout);
        arrowBottom = popupView.findViewById(R.id.iv_bottom);
        arrowTop = popupView.findViewById(R.id.iv_top);
        rootLayout = popupView.findViewById(R.id.layout_root);

        // The tab-icon adapter goes into emojiRecyclerView and the emoji-page adapter into
        // tabRecyclerView, so every later use of tabRecyclerView acts on the page list.
        emojiAdapter = new EmojiTabsAdapter(context);
        tabAdapter = new EmojiTabIconAdapter(context);
        emojiRecyclerView.setAdapter(tabAdapter);
        tabRecyclerView.setAdapter(emojiAdapter);

        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // With setOutsideTouchable(true), a non-null background lets a touch outside the popup
        // dismiss it; the transparent color shows only the inflated layout.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Reused by each showPopupWindow call to receive the anchor's on-screen x and y.
     */
    int[] location = new int[2];

    public void showPopupWindow(View anchor) {
        anchor.getLocationOnScreen(location);

        int arrowX = location[0];

        // Measuring with UNSPECIFIED sizes gives rootLayout a measured height before the popup is
        // shown, which the above-anchor position needs.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // For example, with a real screen height of 2400 px, an anchor at y 1500 is below the 1200
        // px midpoint, so the popup opens above it.
        if (location[1] > ScreenUtils.getRealHeight() / 2) {
            arrowBottom.setVisibility(View.VISIBLE);
            arrowTop.setVisibility(View.GONE);

            RelativeLayout.LayoutParams arrowTopParams = (RelativeLayout.LayoutParams) arrowBottom.getLayoutParams();
            // The arrow's left margin is the anchor's screen x, so the arrow starts at the
            // anchor's left edge.
            arrowTopParams.setMargins(arrowX, 0, 0, DensityUtils.dp2px(5));
            arrowBottom.setLayoutParams(arrowTopParams);

            // The top edge is the anchor's y minus the content height minus a 10 dp gap, so the
            // popup's bottom edge sits just above the anchor.
            showAtLocation(anchor, 0, 0,
                    location[1] - rootLayout.getMeasuredHeight() - DensityUtils.dp2px(10));

        } else {
            arrowBottom.setVisibility(View.GONE);
            arrowTop.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams arrowTopParams = (RelativeLayout.LayoutParams) arrowTop.getLayoutParams();
            arrowTopParams.setMargins(arrowX, DensityUtils.dp2px(1), 0, 0);
            arrowTop.setLayoutParams(arrowTopParams);

            showAsDropDown(anchor, 0, 0);
        }
        // The tabs are rebuilt on every show, before the listeners are bound, so selectTab finds
        // the tab list that was just set.
        loadRecentEmojis();
        bindListeners();
    }

    private void bindListeners() {
        tabAdapter.setTabClickListener(new EmojiTabIconAdapter.OnEmojiTabClickListener() {
            @Override
            public void onTabClick(int tabIndex, String code, View layout) {
                // The page for tabIndex is scrolled to the top of the page list with no offset.
                if (!CollectionUtils.isEmpty(tabRecyclerView.getLayoutManager())) {
                    ((LinearLayoutManager) tabRecyclerView.getLayoutManager()).scrollToPositionWithOffset(tabIndex, 0);
                }
                // The null check keeps selectTab, which reads the tab list without checking it,
                // from running before any tabs were set.
                if (tabAdapter.getTabs() != null) {
                    selectTab(tabIndex);
                }
            }
        });

        // bindListeners runs on every show, so old scroll listeners are cleared first; otherwise
        // each show would add one more and selectTab would run several times per scroll.
        tabRecyclerView.clearOnScrollListeners();
        tabRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // The first visible page decides the highlighted tab. If no item is visible,
                // RecyclerView returns NO_POSITION (-1), which matches no index and leaves every
                // tab unselected.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                selectTab(firstVisibleItemPosition);
            }
        });

        emojiAdapter.setTabIconAdapter(new EmojiTabsAdapter.OnEmojiTagClickListener() {
            @Override
            public void onTagClick(int tabIndex, String code, View layout) {
                if (listener != null) {
                    listener.onEmojiSelected(tabIndex, code, layout);
                    // The emoji is saved as recent only after the listener has been told, and the
                    // popup then closes.
                    UserConfig.getInstance().addRecentlyVoteEmoji(code);
                    dismiss();
                }
            }
        });
    }

    /**
     * Sets selected to true on exactly the tab at tabIndex and false on all others, then refreshes
     * the whole icon row. It expects getTabs() to return a list.
     */
    public void selectTab(int tabIndex) {
        for (int i = 0; i < tabAdapter.getTabs().size(); i++) {
            tabAdapter.getTabs().get(i).setSelected(tabIndex == i);
        }
        tabAdapter.notifyDataSetChanged();
    }

    public List<String> recentEmojis = new ArrayList<>();

    /**
     * Runs only when the local emoji data and its liked-tab group are present. The stored recent
     * emojis are filtered through EmojiHelper.isEmojiEnabled, and the resulting tab list is given
     * to both adapters so tab icons and pages share the same order.
     */
    private void loadRecentEmojis() {
        LocalEmojiEntity itemListDTOS = UserConfig.getInstance().getLocalEmoji();
        if (!CollectionUtils.isEmpty(itemListDTOS)) {
            if (!CollectionUtils.isEmpty(itemListDTOS.getData())) {
                if (!CollectionUtils.isEmpty(itemListDTOS.getData().getLike())) {
                    recentEmojis = UserConfig.getInstance().getRecentlyVoteEmojis();
                    List<String> emojis = new ArrayList<>();
                    // If there are stored recent emojis, a recent tab is inserted at index 0 and
                    // selected, even if filtering leaves it empty. If there are none, the first
                    // existing tab is marked selected instead.
                    if (!CollectionUtils.isEmpty(recentEmojis)) {
                        for (int i = 0; i < recentEmojis.size(); i++) {
                            String emoji = recentEmojis.get(i);
                            if (EmojiHelper.isEmojiEnabled(emoji)) {
                                emojis.add(emoji);
                            }
                        }
                        LocalEmojiTabsBean tab = new LocalEmojiTabsBean();
                        // Emoji type -1 marks the tab that is built here from the recent list
                        // rather than loaded from the local data.
                        tab.setEmojiType(-1);
                        tab.setEmojiNames(emojis);

                        tab.setSelected(true);

                        tab.setTabName("最近");
                        itemListDTOS.getData().getLike().getLikeTabsBeans().add(0, tab);
                    } else {
                        itemListDTOS.getData().getLike().getLikeTabsBeans().get(0).setSelected(true);
                    }
                    tabAdapter.setTabs(itemListDTOS.getData().getLike().getLikeTabsBeans());
                    emojiAdapter.setTabs(itemListDTOS.getData().getLike().getLikeTabsBeans());
                }
            }
        }
    }
}
