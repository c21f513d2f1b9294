/*
 * Tracks which chart indicators are enabled, as an ordered list of names, plus a tag that getFq
 * returns as the adjustment mode. A name counts as a main-chart indicator when
 * IndicatorPermissionManager.isBuiltinOrComplex accepts it, and as a sub-chart one otherwise.
 * toggleIndicator applies the switching rules, and the getters filter the list by that split. The
 * list is a CopyOnWriteArrayList, so each loop works on a snapshot and removals inside a loop
 * don't throw.
 */
package com.telrerel.yxg.view.widget.kchart.indicatorlist;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.view.widget.kchart.permission.IndicatorPermissionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * K线指标管理类
 * 负责管理K线图表中各种技术指标的显示控制
 * 支持主图指标和副图指标的叠加显示
 *
 */
public class IndicatorList {

    /**
     * 当前选中的主图指标标签
     */
    private volatile String currentTag = "re";

    /**
     * 已启用的指标集合
     * 线程安全的写时复制列表，支持并发访问
     */
    private final CopyOnWriteArrayList<String> indicators = new CopyOnWriteArrayList<>();

    /**
     * 构造函数
     * 初始化默认的K线指标列表
     * 
     * @param args 额外要添加的指标标识符数组
     */
    public IndicatorList(String... args) {
        // 默认添加均线指标
        indicators.add("KLINE_MA");

        // 默认添加成交量指标
        indicators.add("VOL");

        // 添加传入的额外指标
        for (int i = 0; i < args.length; i++) {
            // Extra names follow KLINE_MA and VOL in order, with no check for duplicates.
            indicators.add(args[i]);
        }
    }

    /**
     * 无参构造函数
     * 使用默认指标配置：MA均线 + VOL成交量
     */
    public IndicatorList() {
        this(new String[0]);
    }

    /**
     * 获取当前选中的主图指标标签
     * 
     * @return 当前指标标签
     */
    public String getCurrentTag() {
        return currentTag;
    }

    /**
     * 设置当前选中的主图指标标签
     * 
     * @param currentTag 新的指标标签
     */
    public void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    /**
     * 切换指标显示状态
     * 根据指标类型采用不同的切换逻辑
     * 
     * @param indicator UI标签标识符
     * @param period 周期标识
     * @return 状态是否发生改变
     */
    public boolean toggleIndicator(String indicator, String period) {
        // i_gzld 指标单独切换
        if ("i_gzld".equals(indicator)) {
            // i_gzld bypasses every permission, limit and exclusion rule: it is simply added or
            // removed.
            if (indicators.contains(indicator)) {
                indicators.remove(indicator);
            } else {
                indicators.add(indicator);
            }
            return true;
        }
        
        // 处理指标的显示/隐藏状态
        handleIndicatorClick(indicator, period);
        
        // Returns true even when handleIndicatorClick changed nothing, such as when the
        // four-indicator cap is reached.
        return true;
    }

    /**
     * 处理指标的显示/隐藏状态
     * 包含以下规则：
     * 1. 互斥的主图指标不能同时存在
     * 2. 副图指标替换已有的副图指标
     * 3. 数量限制（最多4个主图指标）
     *
     * @param indicator UI标签标识符
     * @param period 周期标识
     */
    private void handleIndicatorClick(String indicator, String period) {
        // 如果指标已经存在，则移除（切换逻辑）
        if (indicators.contains(indicator)) {
            // A present name is removed only if it is a main-chart indicator allowed for this
            // period; clicking a present sub-chart name leaves it in place.
            if (IndicatorPermissionManager.getInstance().isBuiltinOrComplex(indicator)
                    && IndicatorPermissionManager.getInstance().isPeriodAllowed(indicator, period)) {
                indicators.remove(indicator);
            }
        } else {
            // 指标不存在，需要添加
            if(IndicatorPermissionManager.getInstance().isBuiltinOrComplex(indicator)) {
                List<String> mainIndicators = getMainIndicators();
                // The count is taken before the exclusions below, so with four main indicators the
                // click is refused with a toast even when adding would first remove one.
                if(mainIndicators.size()<4){
                    // 移除与之互斥的指标
                    if (IndicatorPermissionManager.getInstance().isBuiltin(indicator)) {
                        // Adding a builtin removes every entry that isNoClassic accepts, and
                        // adding a NoClassic one removes every builtin; each loop runs over a
                        // snapshot, so these removals don't disturb it.
                        for (String i : indicators) {
                            if (IndicatorPermissionManager.getInstance().isNoClassic(i)) {
                                indicators.remove(i);
                            }
                        }
                    }
                    if (IndicatorPermissionManager.getInstance().isNoClassic(indicator)) {
                        for (String i : indicators) {
                            if (IndicatorPermissionManager.getInstance().isBuiltin(i)) {
                                indicators.remove(i);
                            }
                        }
                    }
                }else{
                    ToastUtils.showToast("同时只能叠加四个主图指标");
                    return;
                }
            }
            // 根据指标类型分别处理
            // 主图指标处理
            if(IndicatorPermissionManager.getInstance().isBuiltinOrComplex(indicator)) {
                // New main-chart indicators go to the end of the list.
                indicators.add(indicator);
            }else{
                // 副图指标替换第一个副图指标
                for (int i = 0; i < indicators.size(); i++) {
                    // A sub-chart name replaces the first sub-chart entry in place, keeping its
                    // position; if the list has no sub-chart entry, the name is not added.
                    if (!IndicatorPermissionManager.getInstance().isBuiltinOrComplex(indicators.get(i))) {
                        indicators.set(i, indicator);
                        break;
                    }
                }
            }
        }
    }


    /**
     * 获取指标集合
     * 
     * @return 指标集合
     */
    public CopyOnWriteArrayList<String> getIndicators() {
        // Returns the live list, so a caller's changes change this object's state;
        // getCheckedIndicators returns the same list.
        return indicators;
    }

    /**
     * 移除指定指标
     * 
     * @param indicator 要移除的指标标签
     */
    public void removeIndicator(String indicator) {
        indicators.remove(indicator);
    }

    /**
     * 检查 i_gzld 指标是否被选中
     * 
     * @return 是否选中
     */
    public boolean isGzldSelected() {
        return indicators.contains("i_gzld");
    }



    /**
     * 获取主图指标列表
     * 用于获取需要在主图区域显示的指标
     * 
     * @return 主图指标列表
     */
    public  List<String> getMainIndicators() {
        List<String> mainIndicators =  new ArrayList<>();
        // Keeps the list's order.
        for(String i:indicators){
            if(IndicatorPermissionManager.getInstance().isBuiltinOrComplex(i)){
                mainIndicators.add(i);
            }
        }
        return mainIndicators;
    }

    /**
     * 设置需求的指标
     * 
     * @param list 新的指标标签列表
     */
    public void setIndicators(CopyOnWriteArrayList<String> list){
        indicators.clear();
        indicators.addAll(list);
    }

    /**
     * 获取第一个副图指标
     * 
     * @return 第一个副图指标，没有时返回VOL
     */
    public String getFirstSubIndicator() {
        // Falls back to VOL when no sub-chart entry exists, even if VOL is not in the list.
        for (String i : indicators) {
            if (!IndicatorPermissionManager.getInstance().isBuiltinOrComplex(i)) {
                return i;
            }
        }
        return "VOL";
    }

    /**
     * 当前标签即复权方式（re 前复权、ex 后复权、空为不复权）
     */
    public String getFq() {
        // getFq and getFqType both return currentTag, which starts as re.
        return currentTag;
    }

    public String getFqType() {
        return currentTag;
    }

    /**
     * 已勾选（启用）的指标
     */
    public CopyOnWriteArrayList<String> getCheckedIndicators() {
        return indicators;
    }

    /**
     * 指标在常规模式下没有数据时改为复合模式：放到列表末尾，作为叠加在主图上的指标重新显示
     */
    public void switchToComplex(String indicator) {
        // Removing and then re-adding moves the name to the end; a name that is not present is
        // simply appended.
        indicators.remove(indicator);
        indicators.add(indicator);
    }
}
