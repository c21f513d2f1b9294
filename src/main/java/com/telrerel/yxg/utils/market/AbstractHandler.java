/*
 * Base for market screens that stack SectionLayout views inside one container and fill them with
 * grouped quote records. A subclass supplies createSectionLayout and updateContentView. Callers
 * set listeners and spacing first, then call inflateSectionView, which clears the container and
 * adds one layout per SectionItem. Later lookups through findSectionLayoutByType walk the
 * container's children by their SectionItem tag, so nothing can be found before inflation.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.listener.OnItemSelectedListener2;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.market.SectionLayout;

import java.util.List;

/**
 * 界面处理抽象类
 *
 * @param <T> 行情模型
 */
public abstract class AbstractHandler<T> {

    /**
     * Builds a section header config. The type is fixed at construction, the title comes from
     * titleResId and the subtitle is always the "more" string, both resolved with the context from
     * AppContextHolder.
     */
    public static SectionLayout.SectionItem getSection(Context ctx, int titleResId, int type) {
        SectionLayout.SectionItem section = new SectionLayout.SectionItem(type);
        section.title = UIUtils.getString(AppContextHolder.getContext(), titleResId);
        section.subTitle = UIUtils.getString(AppContextHolder.getContext(), R.string.str_more);
        return section;
    }

    /**
     * Gap in pixels below every section, starting as 1dp in pixels. It is read only when
     * inflateSectionView runs.
     */
    protected int mSpaceHeight = BUtils.dp2px(1);
    protected OnItemSelectedListener2<T> mOnItemSelectedListener;
    /**
     * 更多按钮点击事件
     */
    protected View.OnClickListener mOnMoreClickListener;
    /**
     * 展开收缩事件
     */
    private SectionLayout.OnExpandClickListener mOnExpandClickListener;
    private ViewGroup mContainer;

    /**
     * A null container is allowed: inflation then does nothing, hasSectionLayout is false and
     * lookups return null.
     */
    public AbstractHandler(ViewGroup container) {
        mContainer = container;
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * 添加条目点击回调
     *
     * @param listener 监听器
     */
    public void setOnItemSelectedListener2(OnItemSelectedListener2<T> listener) {
        this.mOnItemSelectedListener = listener;
    }

    /**
     * 设置更多按钮点击事件
     *
     * @param listener 监听器
     */
    public void setOnMoreClickListener(View.OnClickListener listener) {
        mOnMoreClickListener = listener;
    }

    /**
     * 设置展开收缩回调
     *
     * @param listener 监听器
     */
    public void setOnExpandClickListener(SectionLayout.OnExpandClickListener listener) {
        this.mOnExpandClickListener = listener;
    }

    /**
     * 组装整体布局
     *
     * @param context      上下文
     * @param sectionItems 布局配置集合
     */
    public final void inflateSectionView(Context context, List<SectionLayout.SectionItem> sectionItems) {
        if (mContainer == null || sectionItems == null) {
            return;
        }
        // Clearing first makes repeated calls rebuild rather than append, and an empty list leaves
        // the container empty.
        mContainer.removeAllViews();
        for (SectionLayout.SectionItem item : sectionItems) {
            SectionLayout layout = createSectionLayout(context);
            layout.setSection(item);
            // The listener fields are handed to each layout now, so setters called after inflation
            // do not reach existing layouts.
            layout.setOnMoreClickListener(mOnMoreClickListener);
            layout.setOnExpandClickListener(mOnExpandClickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = mSpaceHeight;
            mContainer.addView(layout, params);
        }
    }

    /**
     * 更新内容
     *
     * @param recordHashMap 内容Map
     */
    public abstract void updateContentView(SparseArray<List<T>> recordHashMap);

    /**
     * 设置间隔
     *
     * @param spaceHeight 间隔
     */
    public void setSpaceHeight(int spaceHeight) {
        // Takes dp, not pixels: 8 becomes 8dp in pixels, used only by a later inflateSectionView.
        this.mSpaceHeight = BUtils.dp2px(spaceHeight);
    }

    /**
     * 通过类型查找布局
     *
     * @param stockType 类型
     * @return 搜索到的布局
     */
    public SectionLayout findSectionLayoutByType(int stockType) {
        if (!hasSectionLayout()) {
            return null;
        }
        SectionLayout result = null;
        int childCount = mContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child is cast to SectionLayout, so the container must hold only inflated
            // sections. The first child whose SectionItem tag has the type wins; otherwise the
            // result is null.
            SectionLayout layout = (SectionLayout) mContainer.getChildAt(i);
            SectionLayout.SectionItem tag = (SectionLayout.SectionItem) layout.getTag();
            if (tag != null && stockType == tag.getType()) {
                result = layout;
                break;
            }
        }
        return result;
    }

    public boolean hasSectionLayout() {
        return mContainer != null && mContainer.getChildCount() > 0;
    }

    /**
     * 得到内容容器
     *
     * @return 内容容器
     */
    public ViewGroup getContainer() {
        return mContainer;
    }

    protected abstract SectionLayout createSectionLayout(Context context);

    /**
     * 返回排序Key集合
     */
    public final int[] keys(SparseArray array) {
        // SparseArray keeps keys ascending, so the result gives a stable order, and null yields an
        // empty array.
        return BUtils.keys(array);
    }

}
