/*
 * Keeps the ordered list of chosen sub-chart indicator keys, the list of main-chart indicator
 * keys, a map from key to a sub-chart view of height subSkillHeight, and a separate trend turnover
 * view. Keys go in and out through add and remove, which also keep the map and, when the flag is
 * set, the persisted selection in IndexCacheUtils in step. When a list is empty, getSkillList and
 * getMainSkillList reload it from the cache through filterSkillFromCommonMap. getChartViews yields
 * the views in key order for callers to lay out, and setSubSkillHeight resizes them.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrerel.lib_common.util.android.SizeUtils;
import com.telrerel.yxg.utils.market.IndexCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubChartViewHelper {
    private final Context mContext;
    private final int mMaxSize; // 最大数量
    private List<String> mIndexTypeList;          // 副图数据
    private List<String> mMainIndexTypeList;      // 主图数据
    private HashMap<String, SubChartViewItem> mChartViewMap; // 副图内容
    private SubChartViewItem mTrendTurnoverItem;  // 分时成交明细

    private String mainIndexType; // 当前主图指标
    /**
     * Height in pixels given to each sub-chart view; 90 dp until setSubSkillHeight changes it.
     */
    private int subSkillHeight = SizeUtils.dp2px(90);
    public static final int MAX_MAIN_SKILL_COUNT = 3;

    SubChartViewHelper(Context context) {
        this(context, 5);
    }

    public SubChartViewHelper(Context context, int maxSize) {
        this(context, maxSize, false);
    }

    public SubChartViewHelper(Context context, int maxSize, boolean onlyHor) {
        mContext = context;
        // Zero or negative sizes become 0, which makes add return false for any key.
        mMaxSize = maxSize <= 0 ? 0 : maxSize;
        mIndexTypeList = new ArrayList<>(mMaxSize);
        mMainIndexTypeList = new ArrayList<>(MAX_MAIN_SKILL_COUNT);
        mChartViewMap = new HashMap<>(mMaxSize);
        // Built from 0 rather than a key, and kept outside both the map and the key list.
        mTrendTurnoverItem = new SubChartViewItem(context, 0);
        mTrendTurnoverItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, subSkillHeight));
        // getSkillList fills mIndexTypeList from the cache while it is empty, so a view is created
        // for each cached key; with onlyHor neither happens here and the key list starts empty.
        if (!onlyHor) {
            for (String indexType : getSkillList()) {
                putSubChartView(indexType);
            }
        }
    }

    /**
     * 添加副图指标
     *
     * @param mainIndexType 主图指标
     * @param skillType     副图指标
     */
    public void putSkills(String mainIndexType, String skillType) {
        // Records the main indicator without writing the cache.
        writeMainIndexType(mainIndexType, false);
        // Unlike add, no empty, duplicate or mMaxSize check is made here, and nothing is written
        // to the cache.
        putSubChartView(skillType);
        this.mIndexTypeList.add(skillType);
    }

    /**
     * 添加副图指标
     *
     * @param key 副图指标
     * @return true 成功,false 失败
     */
    public boolean add(String key) {
        return add(key, true);
    }

    /**
     * 添加副图指标
     *
     * @param key 副图指标
     *            flag 是否写入缓存
     * @return true 成功,false 失败
     */
    public boolean add(String key, boolean flag) {
        // Rejects empty keys, keys already chosen and any key once mMaxSize entries are held; e.g.
        // with mMaxSize 5 and five keys, a sixth returns false and changes nothing.
        if (!TextUtils.isEmpty(key) && !this.mIndexTypeList.contains(key) && this.mIndexTypeList.size() < mMaxSize) {
            this.mIndexTypeList.add(key);
            putSubChartView(key);
            if (flag) {
                // Only the new key is written; merging it with the stored selection is left to
                // IndexCacheUtils.
                IndexCacheUtils.writeSubChart(mContext, key);
            }
            return true;
        }
        return false;
    }

    /**
     * 把副图放入map中
     *
     * @param key 副图key
     */
    public void putSubChartView(String key) {
        // A new view replaces any earlier one for the key in the map; the old view is not detached
        // from its parent here.
        SubChartViewItem subChartViewItem = new SubChartViewItem(mContext, key);
        subChartViewItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, subSkillHeight));
        mChartViewMap.put(key, subChartViewItem);
    }

    public boolean remove(String key) {
        return remove(key, true);
    }

    public boolean remove(String key, boolean flag) {
        // Returns true for any non-empty key, including one that was not in the list.
        if (!TextUtils.isEmpty(key)) {
            this.mIndexTypeList.remove(key);
            SubChartViewItem view = mChartViewMap.get(key);
            if (view != null) {
                // A view with no parent makes the cast call throw; the exception is printed and
                // the finally block still clears the map entry.
                try {
                    ((ViewGroup) view.getParent()).removeView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The key stays in the map with a null value, so getChartViewBy returns null
                    // until add creates a fresh view.
                    mChartViewMap.put(key, null);
                }
            }
            if (flag) {
                // The whole remaining list is written back rather than only the removed key.
                IndexCacheUtils.writeSubChart(mContext, mIndexTypeList, "");
            }
            return true;
        }
        return false;
    }

    public boolean removeMainSkill(String key) {
        return removeMainSkill(key, true);
    }

    boolean removeMainSkill(String key, boolean flag) {
        // Only a key already in the main list counts; otherwise false is returned and no cache
        // write happens.
        if (!TextUtils.isEmpty(key) && this.mMainIndexTypeList.contains(key)) {
            this.mMainIndexTypeList.remove(key);
            if (flag) {
                IndexCacheUtils.writeMainChart(mContext, mMainIndexTypeList, "");
            }
            return true;
        }
        return false;
    }

    /**
     * 根据key取图表
     *
     * @param key 副图key
     * @return 图表
     */
    SubChartViewItem getChartViewBy(String key) {
        return mChartViewMap.get(key);
    }

    /**
     * 获取分时成交明细
     *
     * @return 图表
     */
    SubChartViewItem getTrendTurnoverItem() {
        return mTrendTurnoverItem;
    }

    /**
     * 显示分时成交明细,隐藏其他副图
     */
    void showTrendTurnoverItem() {
        mTrendTurnoverItem.setVisibility(View.VISIBLE);
        // Only views for keys in the current list are hidden; the turnover view is not among them.
        for (SubChartViewItem chartViewItem : getChartViews()) {
            chartViewItem.setVisibility(View.GONE);
        }
    }

    /**
     * 获取已有的图表
     *
     * @return 图表集合
     */
    List<SubChartViewItem> getChartViews() {
        // Keys whose map entry is null are skipped, so the result can be shorter than the key
        // list.
        List<SubChartViewItem> list = new ArrayList<>(mIndexTypeList.size());
        for (String key : mIndexTypeList) {
            SubChartViewItem item = mChartViewMap.get(key);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    boolean containKey(String key) {
        return !TextUtils.isEmpty(key) && this.mIndexTypeList.contains(key);
    }

    public int getCount() {
        return mIndexTypeList.size();
    }

    /**
     * 获取已选图表集合
     *
     * @return 图表集合
     */
    List<String> getSkillList() {
        // An empty list is refilled from the cache with the non-main filter; if the cache gives
        // nothing, the reload is tried again on the next call.
        if (mIndexTypeList == null || mIndexTypeList.size() == 0) { // 防止出现无缓存影响功能
            if (mIndexTypeList == null) {
                mIndexTypeList = new ArrayList<>();
            }
            List<String> skillList = IndexCacheUtils.readSubChart(mContext);
            List<String> list = IndexCacheUtils.filterSkillFromCommonMap(mContext, skillList, false);
            mIndexTypeList.addAll(list);
        }
        // A copy is returned, so callers changing it do not touch the helper's list.
        List<String> tempList = new ArrayList<>(mIndexTypeList.size());
        tempList.addAll(mIndexTypeList);
        return tempList;
    }

    List<String> getMainSkillList() {
        // Same lazy reload as getSkillList, for main-chart keys with the main filter flag set.
        if (mMainIndexTypeList.size() == 0) { // 防止出现无缓存影响功能
            List<String> skillList = IndexCacheUtils.readMainChart(mContext);
            List<String> list = IndexCacheUtils.filterSkillFromCommonMap(mContext, skillList, true);
            mMainIndexTypeList.addAll(list);
        }
        List<String> tempList = new ArrayList<>(mMainIndexTypeList.size());
        tempList.addAll(mMainIndexTypeList);
        return tempList;
    }

    /**
     * Copy without the cache reload, so an empty list stays empty.
     */
    List<String> getMainSkillListOnly() {
        List<String> tempList = new ArrayList<>(mMainIndexTypeList.size());
        tempList.addAll(mMainIndexTypeList);
        return tempList;
    }

    /**
     * 读取主图指数
     */
    String readMainIndexType() {
        // The first non-empty value read is kept; later cache changes show only through
        // readNewMainIndexType.
        if (!TextUtils.isEmpty(mainIndexType)) {
            return mainIndexType;
        }
        mainIndexType = readNewMainIndexType();
        return mainIndexType;
    }

    String readNewMainIndexType() {
        return IndexCacheUtils.readNewMainIndexType(mContext);
    }

    /**
     * 写入主图指数
     *
     * @param indexType 主图指数
     * @param isNotify  是否写入缓存
     */
    void writeMainIndexType(String indexType, boolean isNotify) {
        // The key joins the main list at most once, while the cache write below happens even for a
        // duplicate or empty key.
        if (!TextUtils.isEmpty(indexType) && !mMainIndexTypeList.contains(indexType)) {
            mMainIndexTypeList.add(indexType);
        }
        if (isNotify) {
            IndexCacheUtils.writeMainChart(mContext, indexType);
        }
    }

    /**
     * 读取多日线权重
     */
    int readWeightType() {
        return IndexCacheUtils.readWeightType(mContext);
    }

    /**
     * 写入多日线权重
     */
    void writeWeightType(int weightType) {
        IndexCacheUtils.writeWeightType(mContext, weightType);
    }

    void setSubSkillHeight(int height) {
        // Non-positive heights are ignored. Only the turnover view and views for current keys are
        // resized; views made later by putSubChartView read the new subSkillHeight.
        if (height > 0) {
            subSkillHeight = height;
            changeViewHeight(mTrendTurnoverItem, subSkillHeight);
            for (SubChartViewItem view : getChartViews()) {
                changeViewHeight(view, subSkillHeight);
            }
        }
    }

    private void changeViewHeight(SubChartViewItem view, int subSkillHeight) {
        // Relies on layout params already being set, which both view-creating paths do.
        view.getLayoutParams().height = subSkillHeight;
        view.requestLayout();
        view.postInvalidate();
    }
}
