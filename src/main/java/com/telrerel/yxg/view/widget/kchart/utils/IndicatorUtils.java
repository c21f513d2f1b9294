/*
 * Process-wide cache of indicator metadata loaded from UserManager: one map of permission entries
 * keyed by item code and one of config items keyed by indicator code. Most query methods look a
 * code up in the permission map and test its granted flag or its params fields (mode, complex,
 * no_classic, periods), or the bean's is_native flag, answering false when no entry exists. The
 * common-indicator checks instead scan fixed name arrays in IndicatorNameEnums. The permission map
 * reloads itself while empty, and flush() reloads both maps on demand.
 */
package com.telrerel.yxg.view.widget.kchart.utils;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorNameEnums;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class IndicatorUtils {

    /**
     * LinkedHashMap keeps codes in the order the permission data first listed them; a repeated
     * code replaces its value but keeps its first position.
     */
    private LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> indicatorMap = new LinkedHashMap<>();

    /**
     * Unlike indicatorMap, this is filled only at construction and by flush(), never reloaded
     * lazily.
     */
    private HashMap<String, ZyIndicatorConfigEntity.ItemsBean> indicatorConfig = new HashMap<>();

    private IndicatorUtils() {
        setIndicatorMap();
    }

    /**
     * The holder class defers construction until the first getInstance() call, and JVM class
     * initialization makes that construction happen once.
     */
    private static final class Holder {
        public static final IndicatorUtils INSTANCE = new IndicatorUtils();
    }

    public static IndicatorUtils getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Puts entries over the existing ones without clearing them, so codes missing from the new
     * data stay cached.
     */
    public void flush() {
        setIndicatorMap();
    }

    private void setIndicatorMap() {
        ZyIndicatorListEntity zyIndicatorPermission = UserManager.get().getZyIndicatorPermission();
        // A null permission entity leaves the map as it is; when present, its data list is
        // iterated directly.
        if (zyIndicatorPermission != null) {
            List<ZyIndicatorListEntity.ZyInPermBean> data = zyIndicatorPermission.getData();
            for (ZyIndicatorListEntity.ZyInPermBean zyInPermBean : data) {
                indicatorMap.put(zyInPermBean.getItem_code(), zyInPermBean);
            }
        }

        ZyIndicatorConfigEntity zyIndicatorConfig = UserManager.get().getZyIndicatorConfig();
        if (zyIndicatorConfig != null && zyIndicatorConfig.getItems() != null) {
            for (ZyIndicatorConfigEntity.ItemsBean itemsBean : zyIndicatorConfig.getItems()) {
                indicatorConfig.put(itemsBean.getInd_code(), itemsBean);
            }
        }
    }

    public LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> getIndicatorMap() {
        // An empty map means nothing has loaded yet, so each read retries the load until data
        // appears.
        if (indicatorMap.size() == 0) {
            setIndicatorMap();
        }
        return indicatorMap;
    }

    public ZyIndicatorConfigEntity.ItemsBean getIndicatorConfigByName(String indicatorCode) {
        return indicatorConfig.get(indicatorCode);
    }

    /**
     * 指标是否有权限
     *
     * @param indicatorCode
     * @return
     */
    public boolean indicatorHasPermission(String indicatorCode) {
        LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> indicatorMap = getIndicatorMap();
        if (indicatorMap == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = indicatorMap.get(indicatorCode);
        if (zyInPermBean == null) {
            return false;
        }
        // Only a granted value of exactly 1 counts; a known code with any other value is denied.
        return zyInPermBean.getGranted() == 1;
    }

    /**
     * 指标是否是财运指标
     *
     * @param indicatorCode
     * @return
     */

    public boolean indicatorIsZy(String indicatorCode) {
        LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> indicatorMap = getIndicatorMap();
        if (indicatorMap == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = indicatorMap.get(indicatorCode);
        // Presence in the permission map alone makes a code one of these indicators, whatever its
        // granted flag.
        return zyInPermBean != null;
    }

    /**
     * 指标是否是上方的指标
     *
     * @param indicatorCode
     * @return
     */
    public boolean isTopIndicator(String indicatorCode) {
        LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> indicatorMap = getIndicatorMap();
        if (indicatorMap == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = indicatorMap.get(indicatorCode);
        // Either mode 1 or complex 1 qualifies, so an entry with mode 2 and complex 1 counts as
        // top here and also as bottom in isBottomIndicator.
        return zyInPermBean != null && zyInPermBean.getParams() != null &&
                (zyInPermBean.getParams().getMode() == 1 || zyInPermBean.getParams().getComplex() == 1);
    }

    /**
     * 指标是否是下方的指标
     *
     * @param indicatorCode
     * @return
     */
    public boolean isBottomIndicator(String indicatorCode) {
        LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> indicatorMap = getIndicatorMap();
        if (indicatorMap == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = indicatorMap.get(indicatorCode);
        // Any mode other than 1 counts, including complex entries, so top and bottom are not
        // exclusive.
        return zyInPermBean != null && zyInPermBean.getParams() != null && zyInPermBean.getParams().getMode() != 1;
    }

    /**
     * 指标是否是 k+ 自带指标
     * @param indicatorCode
     * @return
     */
    public boolean isNativeIndicator(String indicatorCode) {
        LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> indicatorMap = getIndicatorMap();
        if (indicatorMap == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = indicatorMap.get(indicatorCode);
        // Requires params to be present even though is_native is read from the bean itself.
        return zyInPermBean != null && zyInPermBean.getParams() != null && zyInPermBean.getIs_native() == 1;
    }

    /**
     * 是否是常用的适合绘制在主Canvas中的指标
     * @param indicatorName
     * @return
     */
    public boolean isCommonMainIndicator(String indicatorName) {
        // Matches by exact, case-sensitive name against the landscape main list.
        for (String indicator : IndicatorNameEnums.MAIN_INDICATOR_LANDSCAPE) {
            if (indicator.equals(indicatorName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是常用的适合绘制在辅助Canvas中的指标
     * @param indicatorName
     * @return
     */
    public boolean isCommonAuxiliaryIndicator(String indicatorName) {
        for (String indicator : IndicatorNameEnums.AUXILIARY_INDICATOR_LANDSCAPE) {
            if (indicator.equals(indicatorName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是主图、副图互斥指标
     * @param indicatorCode
     * @return
     */
    public boolean isMutexIndicator(String indicatorCode) {
        LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> indicatorMap = getIndicatorMap();
        if (indicatorMap == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = indicatorMap.get(indicatorCode);
        return zyInPermBean != null && zyInPermBean.getParams() != null && zyInPermBean.getParams().getNo_classic() == 1;
    }

    /**
     * 是否包含周期的指标
     *
     * @param indicatorCode
     * @param klinePeriod
     */
    public boolean isHasPeriod(String indicatorCode, String klinePeriod) {
        LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> indicatorMap = getIndicatorMap();
        if (indicatorMap == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = indicatorMap.get(indicatorCode);
        if (zyInPermBean == null || zyInPermBean.getParams() == null) {
            return false;
        }
        List<String> periods = zyInPermBean.getParams().getPeriods();
        // An empty or missing periods list means the indicator applies to every period.
        if (ObjectUtils.isEmpty(periods)) {
            return true;
        }
        for (String period : periods) {
            if (klinePeriod.equals(period)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为主图的指标： 绘制在主Canvas中的小指标 或者 叠加在主图上的指标
     * @param indicatorName  指标名称
     * @return
     */
    public boolean isMasterMapIndicator(String indicatorName) {
        // True for names in the common main list or for codes whose permission entry counts as
        // top, so the same string is checked against both.
        return isCommonMainIndicator(indicatorName) || isTopIndicator(indicatorName);
    }

    /**
     * 指标是否支持指定周期
     *
     * @param indicatorCode
     * @param klinePeriod
     * @return
     */
    public boolean isSupportPeriod(String indicatorCode, String klinePeriod) {
        // Only top indicators are limited by period; every other code is accepted for any period.
        // A top code always has an entry with params, so only the periods list decides: a list
        // holding just one period rejects every other period.
        if (isTopIndicator(indicatorCode)) {
            LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> indicatorMap = getIndicatorMap();
            ZyIndicatorListEntity.ZyInPermBean zyInPermBean = indicatorMap.get(indicatorCode);
            if (zyInPermBean != null && zyInPermBean.getParams() != null) {
                List<String> periods = zyInPermBean.getParams().getPeriods();
                if (ObjectUtils.isEmpty(periods)) {
                    return true;
                }
                for (String period : periods) {
                    if (period.equals(klinePeriod)) {
                        return true;
                    }
                }
            }

        } else {
            return true;
        }
        return false;
    }

}
