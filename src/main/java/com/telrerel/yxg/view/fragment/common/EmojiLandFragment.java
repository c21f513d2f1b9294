/*
 * Landscape variant of the paged emoji keyboard: it builds 7×3 grids of renderable emoji (20 per
 * page, the last cell deleting) from the screen size reported by Tool. Typing goes into an
 * EditText supplied through setmEditText, which must be set before any tap. Unlike EmojiFragment,
 * an insert rebuilds the whole field. It inserts the raw emoji key into the plain text, then
 * re-renders the full string through EmojiHelper.toEmojiSpannable. The page indicator only follows
 * swipes after lazyload registers the page listener.
 */
package com.telrerel.yxg.view.fragment.common;

import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.EmojiPagerBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.adapter.emoji.EmojiAdapter;
import com.telrerel.yxg.view.adapter.emoji.EmojiPagerAdapter;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class EmojiLandFragment extends BaseFragment<EmojiPagerBinding> implements AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener  {

    /**
     * Previously selected page, starting at 0, handed to selectPoint so the old dot is cleared.
     */
    private int oldPagerPos;
    private EmojiPagerAdapter emojiPagerAdapter;

    private EditText mEditText ;

    public void setmEditText(EditText mEditText) {
        this.mEditText = mEditText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_emoji;
    }

    @Override
    protected void initView(EmojiPagerBinding bind) {
        initEmotion();
    }

    @Override
    public void lazyload() {
        // The page-change listener is added here rather than in initEmotion, so swipes before
        // lazyload runs don't move the indicator.
        mbind.viewPager.addOnPageChangeListener(this);
    }

    /**
     * 初始化表情布局
     */
    private void initEmotion() {
        int  screenWidth, screenHeight;
        int height, horizontalSpacing, verticalSpacing;
        int column, row;

        screenWidth = Tool.getScreenWidth(getActivity());
        screenHeight = Tool.getScreenHeight(getActivity());
        horizontalSpacing =  UIUtil.dip2px(getActivity(), 12.0);
        verticalSpacing = horizontalSpacing * 2;

        column = 7;
        row = 3;

        // Seven columns share the width minus eight gaps (two edges and six between), using Tool's
        // screen width for the current orientation.
        int columnWidth = (screenWidth - horizontalSpacing * (column + 1)) / column;
        // Height covers three rows of cells plus three doubled vertical gaps, matching the spacing
        // set in createEmotionGridView.
        height = columnWidth * row + verticalSpacing * row;

        List<GridView> grids = new ArrayList<GridView>();
        List<String> list = new ArrayList<>();
        for (String key : EmojiHelper.getLikeNames().keySet()) {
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
        // Leftover keys form a final shorter page; with no renderable emoji there are no pages.
        if (list.size() > 0) {
            GridView gridView = createEmotionGridView(list, screenWidth, horizontalSpacing,
                    columnWidth, height);
            grids.add(gridView);
        }

        mbind.indicator.setPointCount(grids.size());

        emojiPagerAdapter = new EmojiPagerAdapter(grids);
        mbind.viewPager.setAdapter(emojiPagerAdapter);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
        mbind.viewPager.setLayoutParams(params);
    }

    private GridView createEmotionGridView(List<String> list, int screenWidth, int horizontalSpacing,
                                           int columnWidth, int height) {
        GridView gridView = new GridView(getActivity());

        gridView.setSelector(android.R.color.transparent); // 将GridView选中时的背景设置为透明
        // Hard-coded 7 must stay equal to column in initEmotion.
        gridView.setNumColumns(7);
        gridView.setPadding(horizontalSpacing, horizontalSpacing,
                horizontalSpacing, horizontalSpacing);
        gridView.setHorizontalSpacing(horizontalSpacing);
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
        // The adapter's last position acts as backspace via a dispatched DEL key event.
        if (position == (adapter.getCount() -1)) {
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            String emoji = adapter.getEmojiAt(position);
            // -1 when the field has no cursor; the emoji then goes at the end of the text.
            int start = mEditText.getSelectionStart(); // 获取光标所在位置
            if (start < 0) {
                // With no cursor, start becomes the text length so the insert appends.
                start = mEditText.getText().length();
            }
            // toString drops the field's current spans, so the whole text, old emoji included, is
            // re-rendered from its plain form.
            StringBuilder sb = new StringBuilder(mEditText.getText().toString());
            sb.insert(start, emoji);
            SpannableStringBuilder ssb = EmojiHelper.toEmojiSpannable(getActivity(), mEditText, sb.toString());

            // 将表情字符串ssb设置到输入框中
            mEditText.setText(ssb);
            // 设置加入表情后输入框光标的位置
            // Counted from the end, since decoding an escape shortens the text before the cursor.
            mEditText.setSelection(ssb.length() - (sb.length() - start - emoji.length()));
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
