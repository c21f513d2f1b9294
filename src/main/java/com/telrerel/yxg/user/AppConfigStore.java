/*
 * Holds app-wide configuration in two forms: plain static fields that live only for the process,
 * and MmkvStore-backed getter/setter pairs that persist across launches. Each pair reads and
 * writes one fixed key string, so changing the key on one side only loses stored data. The host
 * fields work together: primaryHosts is filled elsewhere, shuffleHostIndex or advanceHostIndex
 * moves hostIndex, and WebUrls.currentPrimaryHost reads the entry at that index.
 * checkVersionUpdated compares a stored version string with a hard-coded one and rewrites it as a
 * side effect.
 */
package com.telrerel.yxg.user;

import android.util.Log;

import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.FQBean;
import com.telrerel.yxg.module.bean.LocalH5Entity;
import com.telrerel.yxg.module.bean.StsBean;
import com.telrerel.yxg.module.bean.TopicCircleShareListBean;
import com.telrerel.yxg.module.bean.UpgradeEntity;
import com.telrerel.yxg.module.bean.WebCookieBean;
import com.telrerel.yxg.module.bean.WebProxyBean;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AppConfigStore {

    /**
     * WebUrls reads this list with get(hostIndex), so hostIndex must stay below its size;
     * shrinking the list without calling shuffleHostIndex or advanceHostIndex can leave a stale
     * index.
     */
    public static List<String> primaryHosts = new ArrayList<>();
    public static List<String> backupHosts  = new ArrayList<>();

    /**
     * Starts at 0 and changes only through shuffleHostIndex and advanceHostIndex.
     */
    private static int hostIndex;

    public static boolean newVersionFlag;

    public static boolean adBlockEnabled;

    public static String serverTag;

    public static boolean pushEnabled = true;

    public static boolean logEnabled = true;

    public static boolean debugMode = false;

    public static String currentDate;

    public static List<String> savedIps = new ArrayList<>(); 

    public static boolean usingProxy = false;

    /** H5 任务“visitCallNotice”是否已完成（由 H5 通过 JS 桥告知） */
    public static boolean visitCallNoticeFinished = false;

    /** 是否签订协议 */
    public static boolean isUserAgreed() {
        // The default is false, so on a first install YxgApplication.onCreate returns early until
        // setUserAgreed(true) writes the same key.
        return MmkvStore.getInstance().decodeBoolean("AppConfig_USER_AGREEN", false);
    }
    public static boolean setUserAgreed(boolean agreen) {
        return MmkvStore.getInstance().encodeBoolean("AppConfig_USER_AGREEN", agreen);
    }

    /** AppConfig：SHARE_LIST */
    public static TopicCircleShareListBean getShareList() {
        return MmkvStore.getInstance().decodeObject("AppConfig_SHARE_LIST", TopicCircleShareListBean.class);
    }
    public static boolean setShareList(TopicCircleShareListBean list) {
        return MmkvStore.getInstance().encodeObject("AppConfig_SHARE_LIST", list);
    }

    /** NEW_BLOCK */
    public static void setNewBlock(boolean z) {
        MmkvStore.getInstance().encodeBoolean("NEW_BLOCK", z);
    }
    public static boolean isNewBlock() {
        return MmkvStore.getInstance().decodeBoolean("NEW_BLOCK", false);
    }

    /** session_renew */
    public static boolean setSessionRenew(int i) {
        return MmkvStore.getInstance().encodeInt("session_renew", i);
    }
    public static int getSessionRenew() {
        return MmkvStore.getInstance().decodeInt("session_renew", 0);
    }

    /** FQ */
    public static void saveFq(String code, FQBean bean) {
        // The key is derived per code, so getFq and clearExFactor address the same entry; for
        // example, code "A1" is stored under "A1EX_FACTOR".
        MmkvStore.getInstance().encodeObject(exFactorKey(code), bean);
    }
    public static FQBean getFq(String code) {
        return MmkvStore.getInstance().decodeObject(exFactorKey(code), FQBean.class);
    }

    /** NEW_VERSION_FLAG */
    public static void setNewVersionFlag(boolean z) {
        MmkvStore.getInstance().encodeBoolean("NEW_VERSION_FLAG", z);
    }
    public static boolean isNewVersionFlag() {
        return MmkvStore.getInstance().decodeBoolean("NEW_VERSION_FLAG", false);
    }

    // 动态 key：<code>EX_FACTOR
    public static String exFactorKey(String code) {
        // Plain string concatenation, so a null code yields "nullEX_FACTOR" rather than an
        // exception.
        return code + "EX_FACTOR";
    }
    public static void clearExFactor(String code) {
        MmkvStore.getInstance().removeKeys(new String[]{exFactorKey(code)});
    }

    /** AppConfig：OFFLINE_H5 */
    public static LocalH5Entity getOfflineH5() {
        return MmkvStore.getInstance().decodeObject("AppConfig_OFFLINE_H5", LocalH5Entity.class);
    }
    public static boolean setOfflineH5(LocalH5Entity msg) {
        return MmkvStore.getInstance().encodeObject("AppConfig_OFFLINE_H5", msg);
    }

    // 随机选择主服务地址下标
    public static void shuffleHostIndex() {
        // Random.nextInt(size) returns 0 to size-1 and throws IllegalArgumentException for size 0,
        // so call this only after primaryHosts has entries.
        hostIndex = new Random().nextInt(primaryHosts.size());
    }

    public static int getHostIndex() {
        return hostIndex;
    }

    /**
     * Steps round-robin through primaryHosts; with 3 hosts the index goes 0→1→2→0. An out-of-range
     * or negative index is reset to 0. An empty list leaves the index unchanged.
     */
    public static void advanceHostIndex() {
        if (CollectionUtils.isEmpty(primaryHosts)) {
            return;
        }
        if (hostIndex < 0 || hostIndex >= primaryHosts.size() - 1) {
            hostIndex = 0;
        } else {
            hostIndex++;
        }
    }

    /**
     * 本地记录的版本与当前版本不同时，记录当前版本并返回 true。
     */
    public static boolean checkVersionUpdated() {
        // On a first launch the stored value is "", so the current version is written and true is
        // returned. A later call with the same stored version returns false. Any different stored
        // value is overwritten and true is returned. Because the write happens immediately, only
        // the first call in a launch after a version change sees true.
        String local = MmkvStore.getInstance().decodeString("LOCAL_APP_VERSION","");
        String appVersion = "1.20.19";
        Log.d("getIpByHostAsync","currentVersionName--:"+appVersion);
        Log.d("getIpByHostAsync","cacheVersionName--:"+local);
        if ((!CollectionUtils.isEmpty(local)) && local.equals(appVersion)) {
            return false;
        } else {
            MmkvStore.getInstance().encodeString("LOCAL_APP_VERSION",appVersion);
            return true;
        }
    }

    public static UpgradeEntity getUpgrade() {
        return MmkvStore.getInstance().decodeObject("AppConfig_Upgrade", UpgradeEntity.class);
    }
    public static boolean setUpgrade(UpgradeEntity entity) {
        return MmkvStore.getInstance().encodeObject("AppConfig_Upgrade", entity);
    }

    /** CURRENT_DAY(int) */
    public static int getCurrentDay() {
        return MmkvStore.getInstance().decodeInt("AppConfig_CURRENT_DAY", 0);
    }
    public static boolean setCurrentDay(int day) {
        return MmkvStore.getInstance().encodeInt("AppConfig_CURRENT_DAY", day);
    }

    /** message_dialog_tips */
    public static boolean isMessageDialogTips() {
        // Unlike most flags here, this one defaults to true when nothing is stored.
        return MmkvStore.getInstance().decodeBoolean("message_dialog_tips", true);
    }
    public static void setMessageDialogTips(boolean z) {
        MmkvStore.getInstance().encodeBoolean("message_dialog_tips", z);
    }

    /** STS 信息 */
    public static void setStsInfo(StsBean entity) {
        MmkvStore.getInstance().encodeObject("LOCAL_STS_INFO", entity);
    }
    public static StsBean getStsInfo() {
        return MmkvStore.getInstance().decodeObject("LOCAL_STS_INFO", StsBean.class);
    }

    /** 直播通知开关 */
    public static boolean isLiveNotify() {
        // Defaults to true, so notifications count as on until explicitly turned off.
        return MmkvStore.getInstance().decodeBoolean("LOCAL_LIVE_NOTIFY", true);
    }
    public static void setLiveNotify(boolean flag) {
        MmkvStore.getInstance().encodeBoolean("LOCAL_LIVE_NOTIFY", flag);
    }

    /** XIAOETONGINFO */
    public static boolean setXiaoetongInfo(HashMap map){
        return MmkvStore.getInstance().encodeObject("AppConfig_XIAOETONGINFO",map);
    }
    public static HashMap getXiaoetongInfo(){
        return MmkvStore.getInstance().decodeObject("AppConfig_XIAOETONGINFO",HashMap.class);
    }

    public static List<String> getDzSummaryIps() {
        return MmkvStore.getInstance().decodeObject("dz_summary_IP", List.class);
    }
    public static void setDzSummaryIps(List<String> ips) {
        MmkvStore.getInstance().encodeObject("dz_summary_IP", ips);
    }

    public static void setCurrentDate(String date) {
        currentDate = date;
    }
    public static String getCurrentDateValue() {
        // Lazily fills currentDate from DateTimeUtils.getLocalTime the first time it is empty and
        // caches it in memory only. It is not persisted, and a later setCurrentDate overrides it.
        if (CollectionUtils.isEmpty(currentDate)) {
            currentDate = DateTimeUtils.getLocalTime();
        }
        return currentDate;
    }

    /** 生物识别弹窗 */
    public static int getBiometricDialogCount() {
        // Defaults to 1, not 0, when no count is stored.
        return MmkvStore.getInstance().decodeInt("biometric_dialog_count", 1);
    }
    public static void setBiometricDialogCount(int num) {
        MmkvStore.getInstance().encodeInt("biometric_dialog_count", num);
    }
    public static boolean isBiometricDialogShown() {
        return MmkvStore.getInstance().decodeBoolean("biometric_dialog_status", false);
    }
    public static void setBiometricDialogShown(boolean flag) {
        MmkvStore.getInstance().encodeBoolean("biometric_dialog_status", flag);
    }

    /** H5 cookie */
    public static void setWebCookie(WebCookieBean cookie) {
        MmkvStore.getInstance().encodeObject("web_cookie_value", cookie);
    }
    public static WebCookieBean getWebCookie() {
        return MmkvStore.getInstance().decodeObject("web_cookie_value", WebCookieBean.class);
    }

    /** 代理 */
    public static void setWebProxy(WebProxyBean proxy) {
        MmkvStore.getInstance().encodeObject("web_proxy_port", proxy);
    }
    public static WebProxyBean getWebProxy() {
        return MmkvStore.getInstance().decodeObject("web_proxy_port", WebProxyBean.class);
    }

    /** 下载任务 id **/
    public static void setDownTaskId(String taskId) {
        MmkvStore.getInstance().encodeString("AppConfig_down_task_id", taskId);
    }
    public static String getDownTaskId() {
        // Returns "" when no task id has been stored.
        return MmkvStore.getInstance().decodeString("AppConfig_down_task_id","");
    }
}
