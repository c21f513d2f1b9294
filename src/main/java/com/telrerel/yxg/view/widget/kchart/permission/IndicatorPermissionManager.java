/*
 * Keeps one shared, lazily created cache of indicator permission entries and indicator config
 * items, both read from UserConfig, and answers yes/no and label questions about an indicator code
 * from that cache. loadData runs when the singleton is built and again on refresh. getPermissions
 * reloads whenever the permission map is empty, so every query that goes through it keeps retrying
 * the load until entries arrive. Each map is cleared and refilled only when its source entity and
 * list are non-null, so a missing source leaves the earlier contents in place.
 */
package com.telrerel.yxg.view.widget.kchart.permission;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.widget.kchart.data.IndicatorCodes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class IndicatorPermissionManager {

    /**
     * Keyed by item_code in the order of the source list; a repeated code overwrites the earlier
     * entry but keeps that entry's first position.
     */
    private LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions;
    /**
     * Keyed by ind_code and read only by getItemConfig, which never triggers a reload, so it stays
     * empty until the constructor or refresh finds config data.
     */
    private HashMap<String, ZyIndicatorConfigEntity.ItemsBean> configs;
    /**
     * The holder class is initialized on the first call, so the instance and its first load are
     * created then, exactly once, under the JVM's class-initialization guarantee.
     */
    public static IndicatorPermissionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Lookups only see newer UserConfig data after this call, or after getPermissions finds the
     * permission map empty.
     */
    public void refresh() {
        loadData();
    }

    private IndicatorPermissionManager() {
        permissions = new LinkedHashMap<>();
        configs = new HashMap<>();
        loadData();
    }

    private static final class SingletonHolder {
        public static final IndicatorPermissionManager INSTANCE;
        static {
            INSTANCE = new IndicatorPermissionManager();
        }
    }

    private void loadData() {

        ZyIndicatorListEntity permissionsEntity = UserConfig.getInstance().getZyPermission();

        // Both maps are cleared only inside these guards, so a null entity or null list keeps the
        // previously loaded entries instead of emptying the cache.
        if (permissionsEntity != null && permissionsEntity.getData() != null) {
            permissions.clear(); // 清空旧数据
            for (ZyIndicatorListEntity.ZyInPermBean item : permissionsEntity.getData()) {
                permissions.put(item.getItem_code(), item);
            }
        }

        ZyIndicatorConfigEntity configEntity = UserConfig.getInstance().getZyConfig();
        if (configEntity != null && configEntity.getItems() != null) {
            configs.clear(); // 清空旧数据
            for (ZyIndicatorConfigEntity.ItemsBean item : configEntity.getItems()) {
                configs.put(item.getInd_code(), item);
            }
        }
    }

    public LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> getPermissions() {
        // The returned map is the live cache, so anything a caller changes in it affects every
        // later query.
        if (permissions.size() == 0) {
            loadData();
        }
        return permissions;
    }

    public ZyIndicatorConfigEntity.ItemsBean getItemConfig(String item_code) {
        return configs.get(item_code);
    }

    // 判断指标是否授权的方法
    public boolean isGranted(String itemCode) {
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean item = permissions.get(itemCode);
        if (item == null) {
            return false;
        }
        // Only a granted value of exactly 1 counts; a code with no entry is also not granted.
        return item.getGranted() == 1;
    }

    // 判断是否在列表中的方法
    public boolean hasEntry(String itemCode) {
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean item = permissions.get(itemCode);
        return item != null;
    }

    // 判断是否为复合指标（mode==1 或 complex==1）
    public boolean isComplexMode(String itemCode) {
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean item = permissions.get(itemCode);
        // Either flag set to 1 qualifies, but an entry whose params are null is never complex.
        return item != null && item.getParams() != null && (item.getParams().getMode() == 1 || item.getParams().getComplex() == 1);
    }

    // 判断是否为非标准指标（mode!=1）
    public boolean isNonStandardMode(String itemCode) {
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean item = permissions.get(itemCode);
        // Codes with no entry or no params give false here too, so this is not the negation of
        // isComplexMode; for example mode 2 with complex 1 makes both methods return true.
        return item != null && item.getParams() != null && item.getParams().getMode() != 1;
    }

    public boolean isNative(String itemCode){
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean item = permissions.get(itemCode);
        // Params must be non-null even though only is_native is tested, so a native entry without
        // params counts as not native.
        return item != null && item.getParams() != null && item.getIs_native() == 1;
    }

    // 判断复权方式是否允许
    public boolean isFqAllowed(String itemCode, String currentFq) {
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions == null) {
            return false;
        }

        ZyIndicatorListEntity.ZyInPermBean item = permissions.get(itemCode);
        if (item == null || item.getParams() == null) {
            return false;
        }

        // 如果允许的类型为空，默认允许所有
        if (CollectionUtils.isEmpty(item.getParams().getFq())) {
            return true;
        }

        // 映射复权类型到 fq 值
        if ((currentFq.equals("re") && item.getParams().getFq().contains(1)) ||
                (currentFq.equals("") && item.getParams().getFq().contains(0)) ||
                currentFq.equals("ex") && item.getParams().getFq().contains(2)) {
            return true;
        }

        return false;
    }

    /**
     * 获取复权标签，多个以“、”分隔
     * @param itemCode 指标代码
     * @param currentFq 当前复权类型
     * @return 复权标签
     */

    public String getFqLabel(String itemCode, String currentFq){
        StringBuilder fqLabel = new StringBuilder();
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions == null) {
            return "";
        }
        ZyIndicatorListEntity.ZyInPermBean item = permissions.get(itemCode);
        if (item == null || item.getParams() == null) {
            return "";
        }

        if (CollectionUtils.isEmpty(item.getParams().getFq())) {
            return "";
        }
        // Labels follow the stored order of fq, so [1, 0] gives 前复权、不复权.
        for(int i = 0; i < item.getParams().getFq().size(); i++ ){
            if(i != 0){ fqLabel.append("、"); }
            fqLabel.append(fqName(item.getParams().getFq().get(i)));
        }
        return String.valueOf(fqLabel);
    }

    /**
     * Any code other than 0, 1 or 2 maps to an empty string, so [1, 5] yields "前复权、".
     */
    private String fqName(int fq){

        switch (fq) {
            case 1:
                return "前复权";
            case 2:
                return "后复权";
            case 0:
                return "不复权";
        }
        return "";
    }

    /**
     * 是否自主指标
     * @param itemCode 指标代码
     * @return 是否自主
     */
    public boolean isNormal(String itemCode){
        // True only when the code is neither native by its permission entry, nor in the built-in
        // list, nor in the system list.
        return !getInstance().isNative(itemCode) && !getInstance().isBuiltin(itemCode) && !getInstance().isSystemIndicator(itemCode);
    }

    // 判断是否为原生指标
    public boolean isBuiltin(String itemCode) {
        // Exact, case-sensitive linear scan over the code array; a null itemCode yields false.
        for (String code : IndicatorCodes.BUILTIN) {
            if (code.equals(itemCode)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否为系统指标
    public boolean isSystemIndicator(String itemCode) {
        for (String code : IndicatorCodes.SYSTEM) {
            if (code.equals(itemCode)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否标记了 no_classic
    public boolean isNoClassic(String itemCode) {
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions == null) {
            return false;
        }
        ZyIndicatorListEntity.ZyInPermBean item = permissions.get(itemCode);
        return item != null && item.getParams() != null && item.getParams().getNo_classic() == 1;
    }

    // 判断是否为可用周期
    public boolean hasPeriod(String itemCode, String currentPeriod) {
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions == null) {
            return false;
        }

        ZyIndicatorListEntity.ZyInPermBean item = permissions.get(itemCode);
        if (item == null || item.getParams() == null) {
            return false;
        }


        // An empty period list allows every period. Otherwise only an exact match passes, and a
        // null currentPeriod throws when the list has entries.
        List<String> periods = item.getParams().getPeriods();
        if (!CollectionUtils.isEmpty(periods)) {
            for (String periodStr : periods) {
                if (currentPeriod.equals(periodStr)) {
                    return true;
                }
            }
        }else{
            return true;
        }
        return false;
    }

    // 判断是否为原生指标或复合指标
    public boolean isBuiltinOrComplex(String itemCode) {
        return isBuiltin(itemCode) || isComplexMode(itemCode);
    }

    // 判断是否为系统指标或非标准指标
    public boolean isSystemOrNonStandard(String itemCode) {
        return isSystemIndicator(itemCode) || isNonStandardMode(itemCode);
    }

    // 判断是否在支持列表中
    public boolean isSupported(String itemCode) {
        // True when any one of four checks holds: the built-in list, complex mode, the system
        // list, or an entry whose mode is not 1.
        return isBuiltinOrComplex(itemCode) || isSystemOrNonStandard(itemCode);
    }

    // 判断当前周期是否在列表中
    public boolean isPeriodAllowed(String itemCode, String currentCycle) {
        // Only complex entries have their periods checked. A mode 0 entry with periods ["day"] and
        // cycle "week" passes here but fails hasPeriod.
        if (isComplexMode(itemCode)) {
            ZyIndicatorListEntity.ZyInPermBean zyInPermBean = this.getPermissions().get(itemCode);
            if (zyInPermBean == null || zyInPermBean.getParams() == null) {
                return false;
            }
            List<String> periods = zyInPermBean.getParams().getPeriods();
            if (CollectionUtils.isEmpty(periods)) {
                return true; // 无限制，默认允许
            }

            for (String period : periods) {
                if (period.equals(currentCycle)) {
                    return true;
                }
            }
            return false;
        }

        return true; // 非复合指标默认允许
    }


}
