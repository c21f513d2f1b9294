/*
 * Keeps the signed-in user's state for the whole app, through one shared instance that reads and
 * writes tokens, the login session, the XueGuan info, indicator settings, emoji history and
 * login-error counters in MmkvStore under fixed keys, plus a few in-memory flags. A login flow
 * calls saveLoginSession to write every token and set the logged-in tag, then enterMain to store
 * the XueGuan info and restart MainActivity. logout tears this down in a fixed order: push socket,
 * login tag, stored session keys, notifications, a logout event, open video pages and receivers.
 * getUser and the helpers built on it decode the stored session again on every call instead of
 * caching it.
 */
package com.telrerel.yxg.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.fly.verify.FlyVerify;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.clicks.ClickFilter;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.common.DeviceUuidFactory;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.module.bean.LocalEmojiEntity;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.form.UserWxForm;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.receiver.ReceiverManager;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.tencent.android.tpush.XGPushConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 用户配置
 */
public class UserConfig {
    /**
     * Created when the class loads; getInstance always hands back this same object, so the public
     * mutable fields below are shared app-wide.
     */
    private static UserConfig instance = new UserConfig();
    public static boolean sessionChecked = false;
    /**
     * Mobile, SMS code and SMS token of the last code login or registration, kept in memory for the
     * set-password page that may follow it.
     */
    public String sessionToken;
    public String deviceCode;
    public String userCode;
    /**
     * Most storage keys start with this prefix; isLoginTagKey, emojiDataKey and
     * recentlyVoteEmojiKey are stored under bare names, so changing the prefix does not move those
     * three entries.
     */
    private final String prefix = "UserConfig_";
    private final String accessTokenKey = prefix + "ACCESS_TOKEN";
    private final String scTokenKey = prefix + "SC_TOKEN";
    private final String cmsTokenKey = prefix + "CMS_TOKEN";
    private final String deviceIdKey = prefix+"DEVICE_ID";
    private final String deviceTokenKey = prefix+"DEVICE_TOKEN";
    public final String loginKey = prefix+"login";
    public final String bindKey = prefix+"bind";
    private final String accountInfoKey = prefix+"ACCOUNT_INFO";
    private final String userAgentKey = prefix+"USER_AGENT";
    private final String zyPermissionKey = prefix+"USER_ZY_INDICATOR_PERMISSION";
    private final String zyConfigKey = prefix+"USER_ZY_INDICATOR_CONFIG";
    private final String indicatorJsKey = prefix+"INDICATOR_JS_KEY";
    private final String xueGuanInfoKey = prefix+"XUE_GUAN_INFO";
    private final String userPhoneKey = prefix+"USER_PHONE";
    private final String isLoginTagKey = "IS_LOGIN_TAG_KEY";
    private final String sessionIdKey = prefix+"SESSION_ID";
    private final String emojiDataKey = "EMOJIDATA_NEW";
    private final String recentlyVoteEmojiKey = "RECENTLY_VOTE_EMOJI";
    private final String medalKey = prefix + "USER_MEDAL";
    private final String loginPhoneErrorKey = prefix + "USER_LOGIN_PHONE_ERROR";
    private final String loginSmsErrorKey = prefix + "USER_LOGIN_SMS_ERROR";
    private final String loginSmsErrorTimeKey = prefix + "USER_LOGIN_SMS_ERROR_TIME";
    private final String loginPhoneErrorTimeKey = prefix + "USER_LOGIN_PHONE_ERROR_TIME";
    /**
     * Code written by saveXueGuanInfo when it is given null, so getXueGuanCode returns it instead
     * of an empty string after such a save.
     */
    public final String defaultXueGuanCode = "yxg_basic";
    public final String customerSpeakCode = "customer_speak";

    private boolean loginFlag = false;
    public boolean pending = false;
    public final int modeSingle = 1;
    public final int modeDual = 2;
    public String tagName = "";
    public String tagValue = "";
    public String tagExtra = "";
    /** 首页只有一个栏目时为 true：不显示栏目指示器，栏目页显示自己的标题图 */
    public boolean enabled = false;
    /** 交易页地址用的站点信息（op_station），见 DataHandleUtils.getXsdParameters */
    public String lastSessionKey = "";
    public static UserWxForm wxForm;
    private static String tempValue;

    public static UserConfig getInstance() {
        return instance;
    }

    /**
     * Sticky channel looked up by the name "login"; saveXueGuanInfo re-posts the current user on
     * it so observers see the refreshed state.
     */
    private LiveBus.StickyLiveData<UserBean> loginObservable = LiveBus.getInstance().getChannel("login");
    /**
     * Channel looked up by the name "logout"; logout posts 0 on it after the stored session has
     * been cleared.
     */
    private LiveBus.StickyLiveData<Integer> logoutObservable = LiveBus.getInstance().getChannel("logout");

    public LiveBus.StickyLiveData<UserBean> getLoginObservable() {
        return loginObservable;
    }

    public LiveBus.StickyLiveData<Integer> getLogoutObservable() {
        return logoutObservable;
    }

    public String getRoleCode2(){
        // Returns "" when no session user is stored, so callers can compare it without a null
        // check.
        return getUser() != null ? getUser().getRoleCode() : "";
    }

    public boolean isLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

    /**
     * A non-empty payNotifyType decides alone: only "right" matches. Otherwise the caller's openId
     * or qyUserId must be non-empty and equal the logged-in user's value. Example: payNotifyType
     * "", openId "abc", and a stored user whose openId is "abc" gives true; the same call with no
     * stored user compares against "" and gives false.
     */
    public boolean isMatchingUser(String payNotifyType, String openId, String qyUserId) {
        if (!CollectionUtils.isEmpty(payNotifyType)) {
            return payNotifyType.equals("right");
        }
        String loginOpenId = "";
        String loginQyUserId = "";
        if (!CollectionUtils.isEmpty(UserConfig.getInstance().getUser())) {
            loginOpenId = UserConfig.getInstance().getUser().getOpenId();
            loginQyUserId = UserConfig.getInstance().getUser().getQyUserId();
        }
        return !CollectionUtils.isEmpty(openId) && loginOpenId.equals(openId) ||
                !CollectionUtils.isEmpty(qyUserId) && loginQyUserId.equals(qyUserId);
    }

    //判断用户角色是否为会员
    public boolean isCustomerRole() {
        // Both "ROLE_CUSTOMER" and "ROLE_USER" count as member roles; getMedal relies on this to
        // decide whether to return the stored medal.
        return getUser() != null && (getUser().getRoleCode().equals("ROLE_CUSTOMER") || getUser().getRoleCode().equals("ROLE_USER"));
    }

    /**
     * Decodes the stored session, swaps only its user and writes the whole session back, so the
     * tokens and session id kept inside it stay as they were.
     */
    public boolean saveUser(UserBean user) {
        LoginSessionBean session = getLoginSession();
        session.setUser(user);
        return setLoginSession(session);
    }

    public void navigateToLogin(Context context) {
        // Calls that arrive within 2000 ms of the last accepted one are dropped, so a double tap
        // cannot stack two login pages.
        if (ClickFilter.isFastClick(2000)) {
            return;
        } else {
            // Closes any open FlyVerify one-tap login page and every activity except MainActivity
            // before LoginActivity starts, so only MainActivity stays below the login page.
            FlyVerify.finishOAuthPage();
            ActivityStack.finishOthersExcept(MainActivity.class);
            LoginActivity.start(context);
        }
    }

    public UserBean getUser() {
        LoginSessionBean session = getLoginSession();
        return session != null ? session.getUser() : null;
    }

    public boolean refreshed = false;

    /**
     * A fresh random session id is written rather than the key being removed, so requests after
     * this still carry an id. The SC token, phone, device id and device token survive; the access
     * token, CMS token, stored session and XueGuan info are removed.
     */
    public void clearSession() {
        setSessionId(UUID.randomUUID().toString().replace("-", ""));
        cachedToken = null;
        loginFlag = false;
        refreshed = false;
        MmkvStore.getInstance().removeKeys(accessTokenKey, cmsTokenKey, accountInfoKey, xueGuanInfoKey);
        AppConfigStore.setShareList(null);
    }

    public boolean isLoggedIn() {
        // Reads the persisted tag written by saveLoginSession and logout, not the in-memory
        // loginFlag, so it survives a process restart.
        return MmkvStore.getInstance().decodeBoolean(isLoginTagKey, false);
    }

    public boolean saveLoginSession(LoginSessionBean session) {
        // Reads the mobile from session.getUser() before anything is written, so the session must
        // carry a user.
        setUserPhone(session.getUser().getMobile());
        setAccessToken(session.getJwt());
        setCmsToken(session.getCmsToken());
        setSessionId(session.getSessionId());
        setLoginSession(session);
        setScToken(session.getScToken());
        // The tag is set last, after every token has been written. The return value reflects only
        // this final write, not the earlier ones.
        return MmkvStore.getInstance().encodeBoolean(isLoginTagKey, true);
    }

    //退出登录
    public void logout() {
        // The socket is closed first so no push arrives while the session is being cleared below.
        PushSocketManager.getInstance().getIndexPusher().close2();
        MmkvStore.getInstance().encodeBoolean(isLoginTagKey, false);
        clearSession();
        Tool.clearNotification();
        getLogoutObservable().setValue(0);//发出退出登录通知
        ActivityStack.finishActivity(TeacherVideoActivity.class);
        ActivityStack.finishActivity(ProgramVideoActivity.class);
        ReceiverManager.getInstance().unregister(AppContextHolder.getContext());
        XGPushConfig.resetBadgeNum(AppContextHolder.getContext());
        LiveBus.getInstance().remove("push_message_click");
        LiveBus.getInstance().remove("push_message_show");
    }

    // region 基本数据存储

    public String getSessionId() {
        // When no id is stored, a new random 32-character hex id is returned but not saved, so two
        // such calls can return different ids until setSessionId or clearSession stores one.
        return MmkvStore.getInstance().decodeString(sessionIdKey, UUID.randomUUID().toString().replace("-", ""));
    }

    public boolean setSessionId(String sessionId) {
        return MmkvStore.getInstance().encodeString(sessionIdKey, sessionId);
    }

    public String getAccessToken() {
        return MmkvStore.getInstance().decodeString(accessTokenKey, "");
    }

    public boolean setAccessToken(String accessToken) {
        return MmkvStore.getInstance().encodeString(accessTokenKey, accessToken);
    }

    public String getUserPhone() {
        return MmkvStore.getInstance().decodeString(userPhoneKey, "");
    }

    public boolean setUserPhone(String userPhone) {
        return MmkvStore.getInstance().encodeString(userPhoneKey, userPhone);
    }

    public String getScToken() {
        return MmkvStore.getInstance().decodeString(scTokenKey, "");
    }


    public boolean setScToken(String scToken) {
        return MmkvStore.getInstance().encodeString(scTokenKey, scToken);
    }
    public String getCmsToken() {
        return MmkvStore.getInstance().decodeString(cmsTokenKey, "");
    }

    public boolean setCmsToken(String cmsToken) {
        return MmkvStore.getInstance().encodeString(cmsTokenKey, cmsToken);
    }

    public String getDeviceId() {
        String deviceId = MmkvStore.getInstance().decodeString(deviceIdKey, "");
        // Generated from DeviceUuidFactory on the first call only, then persisted, so later calls
        // return the same stored value.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = new DeviceUuidFactory(AppContextHolder.getContext()).getDeviceUuid();
            MmkvStore.getInstance().encodeString(deviceIdKey, deviceId);
        }
        return deviceId;
    }

    public String getDeviceToken() {
        return MmkvStore.getInstance().decodeString(deviceTokenKey, "");
    }

    public boolean setDeviceToken(String deviceToken) {
        return MmkvStore.getInstance().encodeString(deviceTokenKey, deviceToken);
    }

    public LoginSessionBean getLoginSession() {
        return MmkvStore.getInstance().decodeObject(accountInfoKey, LoginSessionBean.class);
    }

    public boolean setLoginSession(LoginSessionBean session) {
        return MmkvStore.getInstance().encodeObject(accountInfoKey, session);
    }

    public XueGuanBean.XueguanListBean getXueGuanInfo() {
        return MmkvStore.getInstance().decodeObject(xueGuanInfoKey, XueGuanBean.XueguanListBean.class);
    }

    public String getXueGuanCode() {
        return getXueGuanInfo() != null ? getXueGuanInfo().getXueguan_code() : "";
    }

    /**
     * A null argument is replaced by a default entry named "默认学馆" with code defaultXueGuanCode, so
     * a stored XueGuan entry exists after every call.
     */
    public boolean saveXueGuanInfo(XueGuanBean.XueguanListBean xueGuanInfo) {
        if (xueGuanInfo == null) {
            xueGuanInfo = new XueGuanBean.XueguanListBean();
            xueGuanInfo.setName("默认学馆");
            xueGuanInfo.setXueguan_code(defaultXueGuanCode);
        }
        boolean flag = MmkvStore.getInstance().encodeObject(xueGuanInfoKey, xueGuanInfo);
        // The current user is pushed as a sticky value only while someone observes the channel,
        // which tells those observers the login state has changed.
        if (loginObservable.hasObservers()) {
            loginObservable.setStickyValue(UserConfig.getInstance().getUser());
        }
        return flag;
    }

    /**
     * Cleared by clearSession together with the stored tokens.
     */
    public String cachedToken;

    public String getUserAgent() {
        AppContextHolder.getContext().getPackageManager();
        // Produces "yxg.android/1.20.19 (Android <release>; <manufacturer> <device> / <brand>
        // <model>; <locale>;yxgApp/<release>)", where the version after "yxgApp/" is
        // Build.VERSION.RELEASE, the same value as after "Android".
        return String.format("%s.%s/%s (Android %s; %s %s / %s %s; %s;" +
                        "%sApp/%s)", "yxg", "android", "1.20.19", Build.VERSION.RELEASE,
                StringUtils.toStr(Build.MANUFACTURER), StringUtils.toStr(Build.DEVICE),
                StringUtils.toStr(Build.BRAND), StringUtils.toStr(Build.MODEL), Locale.getDefault(),
                "yxg", Build.VERSION.RELEASE);
    }

    public boolean saveZyPermission(ZyIndicatorListEntity listEntity) {
        return MmkvStore.getInstance().encodeObject(zyPermissionKey, listEntity);
    }

    public ZyIndicatorListEntity getZyPermission() {
        return MmkvStore.getInstance().decodeObject(zyPermissionKey, ZyIndicatorListEntity.class);
    }

    public boolean saveZyConfig(ZyIndicatorConfigEntity config) {
        return MmkvStore.getInstance().encodeObject(zyConfigKey, config);
    }

    public ZyIndicatorConfigEntity getZyConfig() {
        return MmkvStore.getInstance().decodeObject(zyConfigKey, ZyIndicatorConfigEntity.class);
    }

    public String getIndicatorJsKey() {
        return MmkvStore.getInstance().decodeString(indicatorJsKey, "");
    }

    public boolean setIndicatorJsKey(String indicatorJsKey) {
        // this.indicatorJsKey is the storage key; the parameter of the same name is the value
        // being saved.
        return MmkvStore.getInstance().encodeString(this.indicatorJsKey, indicatorJsKey);
    }

    // endregion
    public void enterMain(Context context, XueGuanBean.XueguanListBean xueGuanInfo) {
        enterMainWithExtras(context, xueGuanInfo, null);
    }

    /**
     * 登录或切换学馆跳转到首页
     *
     * @param context 当前页面
     * @param xueGuanInfo 学馆信息
     * @param extras 跳转携带参数
     */
    public void enterMainWithExtras(Context context, XueGuanBean.XueguanListBean xueGuanInfo, Bundle extras) {
        // XueGuan info is saved before the restart, so MainActivity reads the new selection once
        // it starts; finishAll clears the whole back stack first.
        saveXueGuanInfo(xueGuanInfo);
        ActivityStack.finishAll();
        Intent intent = new Intent(context, MainActivity.class);
        if (extras != null) intent.putExtras(extras);
        context.startActivity(intent);
    }

    //localEmoji缓存
    public void saveLocalEmoji(LocalEmojiEntity localEmojiEntity) {
        MmkvStore.getInstance().encodeObject(emojiDataKey, localEmojiEntity);
    }

    public LocalEmojiEntity getLocalEmoji() {
        return MmkvStore.getInstance().decodeObject(emojiDataKey, LocalEmojiEntity.class);
    }

    public List<String> getRecentlyVoteEmojis(){
        // Decoded as a raw List, so the element type is not checked on read.
        return MmkvStore.getInstance().decodeObject(recentlyVoteEmojiKey, List.class);
    }

    public void addRecentlyVoteEmoji(String emoji){
        List<String> emojiList = getRecentlyVoteEmojis();
        // An emoji already in the list moves to the front instead of being duplicated, and only
        // the six most recent are kept. Example: [a,b,c,d,e,f] plus g becomes [g,a,b,c,d,e]; plus
        // c becomes [c,a,b,d,e,f].
        if (!CollectionUtils.isEmpty(emojiList)) {
            if (emojiList.contains(emoji)) emojiList.remove(emoji);
            emojiList.add(0, emoji);
            if (emojiList.size() > 6) emojiList = emojiList.subList(0, 6);
            MmkvStore.getInstance().encodeObject(recentlyVoteEmojiKey, emojiList);
        } else {
            // With no stored history, or an empty one, a new one-item list is stored.
            List<String> newEmojiList = new ArrayList<>();
            newEmojiList.add(emoji);
            MmkvStore.getInstance().encodeObject(recentlyVoteEmojiKey, newEmojiList);
        }
    }


    public boolean saveMedal(MedalBean medalBean) {
        return MmkvStore.getInstance().encodeObject(medalKey, medalBean);
    }

    public MedalBean getMedal() {
        // Returns null for users that are not members even when a medal is stored, and also when
        // no user is stored.
        return isCustomerRole() ? MmkvStore.getInstance().decodeObject(medalKey, MedalBean.class) : null;
    }

    /**
     * Failure counters default to 0 and their timestamps to 0L when nothing is stored; these
     * methods only store and read them, leaving the limits to callers.
     */
    public boolean setLoginPhoneError(int count) { return MmkvStore.getInstance().encodeInt(loginPhoneErrorKey, count); }
    public int getLoginPhoneError() { return MmkvStore.getInstance().decodeInt(loginPhoneErrorKey, 0); }
    public boolean setLoginSmsError(int count) { return MmkvStore.getInstance().encodeInt(loginSmsErrorKey, count); }
    public int getLoginSmsError() { return MmkvStore.getInstance().decodeInt(loginSmsErrorKey, 0); }
    public boolean setLoginSmsErrorTime(long time) { return MmkvStore.getInstance().encodeLong(loginSmsErrorTimeKey, time); }
    public long getLoginSmsErrorTime() { return MmkvStore.getInstance().decodeLong(loginSmsErrorTimeKey, 0L); }
    public boolean setLoginPhoneErrorTime(long time) { return MmkvStore.getInstance().encodeLong(loginPhoneErrorTimeKey, time); }
    public long getLoginPhoneErrorTime() { return MmkvStore.getInstance().decodeLong(loginPhoneErrorTimeKey, 0L); }


    /**
     * Generated once per instance, so it stays the same for the life of the process: 32 hex
     * characters with the dashes removed.
     */
    public String uuid = UUID.randomUUID().toString().replace("-", "");
    public String extraInfo;
    /**
     * Starts as loginKey, "UserConfig_login"; it is a public field that other code can reassign.
     */
    public String loginTag = loginKey;


    /**
     * Static, in memory only: the value is lost when the process ends and is not touched by logout
     * or clearSession.
     */
    public static void setTempValue(String value) {
        tempValue = value;
    }

    public static String getTempValue() {
        return tempValue;
    }
}
