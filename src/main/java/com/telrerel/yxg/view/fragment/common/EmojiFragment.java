/*
 * Builds a paged emoji keyboard that writes into an external EditText, which the caller must
 * attach with setmEditText before any tap. initEmotion keeps only the emoji keys that can be
 * rendered and splits them into pages of 7×3 grids. Each page holds 20 emoji, and onItemClick
 * treats the adapter's last position as a delete key. A tap either sends a DEL key event or
 * inserts the emoji as a span at the cursor. The page indicator follows the ViewPager through
 * onPageSelected, which remembers the previously selected page in oldPagerPos.
 */
package com.telrerel.yxg.view.fragment.common;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.EmojiPagerBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.emoji.EmojiAdapter;
import com.telrerel.yxg.view.adapter.emoji.EmojiPagerAdapter;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment<EmojiPagerBinding> implements AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Page last passed to the indicator, so selectPoint can deselect it; starts at page 0.
     */
    private int oldPagerPos;
    private EmojiPagerAdapter emojiPagerAdapter;

    private EditText mEditText ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoji;
    }

    @Override
    protected void initView(EmojiPagerBinding bind) {
        initEmotion();
    }

    public void setmEditText(EditText mEditText) {
        this.mEditText = mEditText;
    }

    @Override
    public void lazyload() {

    }

    /**
     * 初始化表情布局
     */
    private void initEmotion() {
        int columnWidth, screenWidth;
        int height, horizontalSpacing, verticalSpacing;
        int column, row;

        screenWidth = ScreenUtils.getRealWidth();
        horizontalSpacing = DensityUtils.dp2px(12.0f);
        verticalSpacing = horizontalSpacing * 2;

        column = 7;
        row = 3;

        // Splits the screen into 7 columns with 8 gaps (both edges plus 6 between). For example,
        // 1080 px wide with 36 px spacing gives (1080 − 288) / 7 = 113 px per column.
        columnWidth = (screenWidth - horizontalSpacing * (column + 1)) / column;
        // Three rows plus three vertical gaps: with the numbers above, 113×3 + 72×3 = 555 px.
        height = columnWidth * row + verticalSpacing * row;

        List<GridView> grids = new ArrayList<GridView>();
        List<String> list = new ArrayList<>();
        for (String key : EmojiHelper.getLikeNames().keySet()) {
            // Emoji the device can't draw are dropped, so page count depends on the device's font
            // support.
            if (EmojiHelper.canRenderEmoji(EmojiHelper.decodeUnicodeEscape(key))) {
                list.add(key);
            }
            // 每页放满一页后新建一页
            if (list.size() == (column * row - 1)) {
                GridView gridView = createEmotionGridView(list, screenWidth, horizontalSpacing,
                        columnWidth, height);
                grids.add(gridView);
                list = new ArrayList<>();
            }
        }
        // Flushes the last partial page; an empty key set yields zero pages and zero indicator
        // points.
        if (list.size() > 0) {
            GridView gridView = createEmotionGridView(list, screenWidth, horizontalSpacing,
                    columnWidth, height);
            grids.add(gridView);
        }

        mbind.indicator.setPointCount(grids.size());
        emojiPagerAdapter = new EmojiPagerAdapter(grids);
        mbind.viewPager.setAdapter(emojiPagerAdapter);
        mbind.viewPager.addOnPageChangeListener(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
        // Fixes the pager height to one page's grid height so the keyboard doesn't resize between
        // pages.
        mbind.viewPager.setLayoutParams(params);
    }

    private GridView createEmotionGridView(List<String> list, int screenWidth, int horizontalSpacing,
            int columnWidth, int height) {
        GridView gridView = new GridView(getActivity());

        gridView.setSelector(android.R.color.transparent);// 将GridView选中时的背景设置为透明
        // Must match the column count initEmotion used to compute columnWidth and height.
        gridView.setNumColumns(7);
        gridView.setPadding(horizontalSpacing, horizontalSpacing,
                horizontalSpacing, horizontalSpacing);
        gridView.setHorizontalSpacing(horizontalSpacing);
        // Same doubled spacing as verticalSpacing in initEmotion, which the page height was
        // computed with.
        gridView.setVerticalSpacing(horizontalSpacing * 2);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, height));
        EmojiAdapter gridAdapter = new EmojiAdapter(getActivity(), list, columnWidth);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);

        return gridView;
    }

    @Override
    public void onPageSelected(int pagerPos) {
        mbind.indicator.selectPoint(oldPagerPos, pagerPos);
        oldPagerPos = pagerPos;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EmojiAdapter adapter = (EmojiAdapter) parent.getAdapter();
        // The last position of each page is the delete key; a key press is dispatched so the
        // EditText removes the character or span before the cursor itself.
        if (position == (adapter.getCount() -1)) {
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {

            String emoji = adapter.getEmojiAt(position);
            Editable text = mEditText.getText();
            // -1 when the field has no cursor; the emoji then goes at the end of the text.
            int start = mEditText.getSelectionStart();// 获取光标所在位置
            if (start < 0) {
                start = text.length();
            }
            SpannableStringBuilder ssb = EmojiHelper.toEmojiSpannable(getActivity(), mEditText, emoji);

            // 将表情字符串ssb设置到输入框中
            text.insert(start, ssb);
            mEditText.setText(text);
            // 设置加入表情后输入框光标的位置
            mEditText.setSelection(start + ssb.length());
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        //empty method
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        //empty method
    }
}
