/*
 * Keeps the logged-in user's session, tokens, phone, device id and some cached indicator and
 * xueguan settings in MMKV, under keys mostly prefixed "UserConfig_". All of it is reached through
 * the one shared instance returned by get(). save writes the tokens and the whole
 * LoginSessionBean, then sets the login flag. logout clears part of that data, regenerates
 * sessionId, posts 0 on the "logout" LiveBus channel and then clears the flag. The user getters
 * re-read the stored session on every call instead of caching it, so they reflect the latest save.
 */
package com.telrerel.yxg.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.common.DeviceUuidFactory;
import com.telrerel.lib_common.util.mmap.MmkvUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.form.UserWxForm;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.login.LoginActivity;

import java.util.Locale;
import java.util.UUID;

public class UserManager {

    /**
     * Created eagerly; its constructor binds the "login" and "logout" LiveBus channels, so every
     * caller of get() shares the same channel references.
     */
    private static UserManager mUserManager = new UserManager();

    private final String MODEL_NAME = "UserConfig_";

    private final String ACCESS_TOKEN = MODEL_NAME + "ACCESS_TOKEN";
    private final String SC_TOKEN = MODEL_NAME + "SC_TOKEN";
    private final String CMS_TOKEN = MODEL_NAME + "CMS_TOKEN";
    private final String DEVICE_ID = MODEL_NAME + "DEVICE_ID";
    private final String DEVICE_TOKEN = MODEL_NAME + "DEVICE_TOKEN";
    public final String WX_ACTION_LOGIN = MODEL_NAME + "login";
    public final String WX_ACTION_BIND = MODEL_NAME + "bind";
    private final String ACCOUNT_INFO = MODEL_NAME + "ACCOUNT_INFO";
    private final String USER_AGENT = MODEL_NAME + "USER_AGENT";
    private final String USER_ZY_INDICATOR_PERMISSION = MODEL_NAME + "USER_ZY_INDICATOR_PERMISSION";
    private final String USER_ZY_INDICATOR_CONFIG = MODEL_NAME + "USER_ZY_INDICATOR_CONFIG";
    private final String INDICATOR_JS_KEY = MODEL_NAME + "INDICATOR_JS_KEY";
    private final String XUE_GUAN_INFO = MODEL_NAME + "XUE_GUAN_INFO";
    private final String USER_PHONE = MODEL_NAME + "USER_PHONE";
    /**
     * Unlike the other keys this one has no MODEL_NAME prefix, so changing MODEL_NAME does not
     * move the login flag.
     */
    private final String IS_LOGIN_TAG_KEY = "IS_LOGIN_TAG_KEY";
    /**
     * Stored when saveXueGuanInfo receives null; isBindXueGuan treats this code as not bound.
     */
    private final String DEFAULT_XUEGUAN_CODE = "yxg_basic";
    public String opStation;


    public static UserWxForm WX_FORM;

    public final int GO_LOGIN = 1;
    public final int GO_PASSWORD = 2;

    private LiveBus.StickyLiveData<UserBean> loginLiveData;
    private LiveBus.StickyLiveData<Integer> logoutLiveData;

    public static UserManager get() {
        return mUserManager;
    }

    public UserManager() {
        loginLiveData = LiveBus.getInstance().getChannel("login");
        logoutLiveData = LiveBus.getInstance().getChannel("logout");
    }

    public LiveBus.StickyLiveData<UserBean> getLoginLiveData() {
        return loginLiveData;
    }

    public LiveBus.StickyLiveData<Integer> getLogoutLiveData() {
        return logoutLiveData;
    }

    //================================== 登录信息相关 start =====================================

    public String sessionId = UUID.randomUUID().toString().replace("-", "");
    /**
     * sessionId starts as a random UUID with its dashes removed, which is 36 - 4 = 32 hex
     * characters; save replaces it with the server's session id and deleteUserInfo re-randomises
     * it.
     */
    public String qrShareCodeLink;
    public String wxAction = WX_ACTION_LOGIN;

    public String getUserIdentity() {
        // Assumes a saved session with a user: getUserInfo returns null when nothing is stored,
        // and the result is dereferenced directly.
        return getUserInfo().getRoleCode();
    }

    public boolean isTeacher(){
        return "ROLE_TG".equals(getUserInfo().getRoleCode());
    }

    public boolean saveUserInfo(UserBean user) {
        // Only the user inside the stored session is replaced and the session is written back
        // whole, so the tokens and session id saved with it are kept; a session must already be
        // stored.
        LoginSessionBean session = getAccountInfo();
        session.setUser(user);
        return saveAccountInfo(session);
    }

    public void login(Context context) {
        LoginActivity.start(context);
    }

    public UserBean getUserInfo() {
        LoginSessionBean session = getAccountInfo();
        if (session != null) {
            return session.getUser();
        }
        return null;
    }

    public void deleteUserInfo() {
        // Removes the access token, CMS token, session and xueguan record; the SC token, phone,
        // device id, device token and login flag keys are not touched here, and logout clears the
        // flag itself.
        sessionId = UUID.randomUUID().toString().replace("-", "");
        qrShareCodeLink = null;
        MmkvUtils.getInstance().remove(new String[]{ACCESS_TOKEN, CMS_TOKEN, ACCOUNT_INFO, XUE_GUAN_INFO});
    }

    public boolean isLogin() {
        return MmkvUtils.getInstance().decode(IS_LOGIN_TAG_KEY, false);
    }

    public boolean save(LoginSessionBean info) {
        // info.getUser() must be non-null because the phone is read from it first. The flag is
        // written last, so isLogin turns true only after the other fields are stored. The return
        // value reports only that final flag write.
        String accessToken = info.getJwt();
        String cmsToken = info.getCmsToken();
        saveUserPhone(info.getUser().getMobile());
        saveAccessToken(accessToken);
        saveCmsToken(cmsToken);
        sessionId = info.getSessionId();
        saveAccountInfo(info);
        saveScToken(info.getScToken());
        return MmkvUtils.getInstance().encode(IS_LOGIN_TAG_KEY, true);
    }

    public boolean logout() {
        // Storage is cleared and notifications removed before observers get the logout event, so
        // handlers of the "logout" channel already see the user data gone.
        deleteUserInfo();
        Tool.clearNotification();
        getLogoutLiveData().setValue(0);
        return MmkvUtils.getInstance().encode(IS_LOGIN_TAG_KEY, false);
    }

    public String getAccessToken() {
        return MmkvUtils.getInstance().decode(ACCESS_TOKEN, "");
    }

    public boolean saveAccessToken(String token) {
        return MmkvUtils.getInstance().encode(ACCESS_TOKEN, token);
    }

    public String getUserPhone(){
        return MmkvUtils.getInstance().decode(USER_PHONE, "");
    }

    public boolean saveUserPhone(String phone) {
        return MmkvUtils.getInstance().encode(USER_PHONE, phone);
    }

    public String getScToken() {
        return MmkvUtils.getInstance().decode(SC_TOKEN, "");
    }

    public boolean saveScToken(String scToken) {
        return MmkvUtils.getInstance().encode(SC_TOKEN, scToken);
    }

    public String getCmsToken() {
        return MmkvUtils.getInstance().decode(CMS_TOKEN, "");
    }

    public boolean saveCmsToken(String cmsToken) {
        return MmkvUtils.getInstance().encode(CMS_TOKEN, cmsToken);
    }

    public String getDeviceId() {
        // An empty stored value counts as missing: an id is generated from the application context
        // once, persisted, and returned unchanged by later calls.
        String deviceId = MmkvUtils.getInstance().decode(DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            DeviceUuidFactory factory = new DeviceUuidFactory(AppGlobals.getApplication());
            deviceId = factory.getDeviceUuid();
            MmkvUtils.getInstance().encode(DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    public String getDeviceToken() {
        return MmkvUtils.getInstance().decode(DEVICE_TOKEN, "");
    }

    public boolean saveDeviceToken(String deviceToken) {
        return MmkvUtils.getInstance().encode(DEVICE_TOKEN, deviceToken);
    }

    public LoginSessionBean getAccountInfo() {
        // getUserInfo guards against a null result from this decode, so callers going through it
        // get null rather than an exception when no session exists.
        return MmkvUtils.getInstance().decode(ACCOUNT_INFO, LoginSessionBean.class);
    }

    public boolean saveAccountInfo(LoginSessionBean info) {
        return MmkvUtils.getInstance().encode(ACCOUNT_INFO, info);
    }

    public XueGuanBean.XueguanListBean getXueGuanInfo() {
        return MmkvUtils.getInstance().decode(XUE_GUAN_INFO, XueGuanBean.XueguanListBean.class);
    }
    /**
     * 获取学管代码，未保存时返回空串
     * */
    public String getXueGuanCode(){
        // Decodes the stored record twice, once for the null check and once for the code.
        return getXueGuanInfo()!=null? getXueGuanInfo().getXueguan_code() : "";
    }

    /**
     * 判断是否绑定学管
     * */
    public boolean isBindXueGuan(){
        String code = getXueGuanCode();
        // Worked cases: an empty code gives false, "yxg_basic" gives false, and any other code
        // such as "abc" gives true.
        return !TextUtils.isEmpty(code) && !code.equals(DEFAULT_XUEGUAN_CODE);
    }

    public boolean saveXueGuanInfo(XueGuanBean.XueguanListBean xueguan) {
        // A null argument is replaced by a default record carrying DEFAULT_XUEGUAN_CODE, so
        // storage always holds a record and isBindXueGuan reads it as unbound.
        if(null == xueguan){
            xueguan = new XueGuanBean.XueguanListBean();
            xueguan.setName("默认学馆");
            xueguan.setXueguan_code(DEFAULT_XUEGUAN_CODE);
        }
        boolean result = MmkvUtils.getInstance().encode(XUE_GUAN_INFO, xueguan);
        // The sticky value is pushed only when something observes the channel, and it carries the
        // user freshly read from storage, not the xueguan record.
        if (loginLiveData.hasObservers()) {
            loginLiveData.setStickyValue(UserManager.get().getUserInfo());
        }
        return result;
    }

    //================================== 登录信息相关 end =====================================

    //================================== 公共函数 start =====================================

    /**
     * 获取userAgent
     *
     * @return userAgent by format
     */
    public String getUserAgent() {
        AppGlobals.getApplication().getPackageManager();
        // Builds a string of the form "yxg.android/1.0.56 (Android <release>; <Manufacturer>
        // <Device> / <Brand> <Model>; <locale>;YxgApp/<release>)". The version is fixed at 1.0.56,
        // and the Android release fills both the first and the last slot.
        return String.format("%s.%s/%s (Android %s; %s %s / %s %s; %s;YxgApp/%s)",
                "yxg", BuildInfo.CHANNEL_TYPE, "1.0.56",
                android.os.Build.VERSION.RELEASE, StringUtils.capitalize(android.os.Build.MANUFACTURER),
                StringUtils.capitalize(android.os.Build.DEVICE), StringUtils.capitalize(android.os.Build.BRAND),
                StringUtils.capitalize(android.os.Build.MODEL), Locale.getDefault(), android.os.Build.VERSION.RELEASE);
    }

    public boolean saveZyIndicatorPermission(ZyIndicatorListEntity zyIndicator) {
        // The permission and config entities are stored as whole objects and read back by class,
        // mirroring how the session is stored.
        return MmkvUtils.getInstance().encode(USER_ZY_INDICATOR_PERMISSION, zyIndicator);
    }

    public ZyIndicatorListEntity getZyIndicatorPermission() {
        return MmkvUtils.getInstance().decode(USER_ZY_INDICATOR_PERMISSION, ZyIndicatorListEntity.class);
    }

    public boolean saveZyIndicatorConfig(ZyIndicatorConfigEntity config) {
        return MmkvUtils.getInstance().encode(USER_ZY_INDICATOR_CONFIG, config);
    }

    public ZyIndicatorConfigEntity getZyIndicatorConfig() {
        return MmkvUtils.getInstance().decode(USER_ZY_INDICATOR_CONFIG, ZyIndicatorConfigEntity.class);
    }

    public String getIndicatorJs() {
        // Defaults to an empty string when no script has been saved, like the token getters.
        return MmkvUtils.getInstance().decode(INDICATOR_JS_KEY, "");
    }

    public boolean saveIndicatorJs(String js) {
        return MmkvUtils.getInstance().encode(INDICATOR_JS_KEY, js);
    }

    //================================== 公共函数 end =====================================

}
