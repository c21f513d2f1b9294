/*
 * Lists the string names for stored configuration and data entries, so every reader and writer of
 * an entry shares one spelling. The nested Cache gives helpers in this package a common holder for
 * an Android Context.
 */
package com.telrerel.yxg.enums;

import android.content.Context;

public class PreferencesConfig {

    public static final String PREFERENCE_NAME_CONFIG = "sp_config";
    public static final String PREFERENCE_NAME_DATA = "sp_data";
    public static final String IS_FIRST_RUN = "isFirstRun";
    public static final String IS_INIT_THEME = "isInitTheme";
    public static final String SESSION_CODE = "session_code";
    public static final String USER_INFO = "user_info";
    public static final String ACCOUNT_DATA = "account_data";
    public static final String MARKET_DATA = "market_data";
    public static final String SERVER_DATA = "server_data";
    public static final String THEME_CONFIG = "theme_config";
    public static final String STOCK_COLOR_SETTING = "stock_color_setting";
    public static final String FONT_SIZE_CONFIG = "font_size";
    public static final String LANGUAGE_CONFIG = "language_config";
    public static final String URL_CONFIG = "url_config";
    public static final String USER_LOGIN_MODE = "user_login_mode";
    public static final String USER_ACCOUNT = "user_account";
    public static final String SEARCH_HISTORY = "search_history";
    public static final String CODE_LOGIN = "code_login";
    public static final String USER_PWD = "user_pwd";
    public static final String MY_OPTIONAL = "my_optional";
    public static final String MARKET_SUBSCRIBE = "market_subscribe_config";
    /**
     * Its value "clear_history" is distinct from SEARCH_HISTORY's "search_history", so the two
     * name separate entries.
     */
    public static final String CLEAR_SEARCH_HISTORY = "clear_history";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String IS_GUEST = "is_guest";
    /**
        * 是否隐私模板展示
        */
    public static final String IS_PRIVACY_SHOW = "is_privacy_show";
    public static final String ALL_MARKET_CONFIG = "all_market_config";
    public static final String INFO_SUBSCRIBE = "zx_subscribe_config";
    public static final String FUN_SUBSCRIBE = "fun_subscribe_config";
    public static final String URL_POSITION = "url_position";
    public static final String THEME_DATA = "theme_data";


    /**
     * Static nested, so it can be created without a PreferencesConfig instance.
     */
    public static class Cache {
        /**
         * Protected so subclasses can reach the Context passed at construction; it is stored as
         * given, with no null check.
         */
        protected Context mContext;

        /**
         * Package-private, so only code in this package can construct a Cache or declare a
         * subclass, since a subclass constructor must call it.
         */
        Cache(Context context) {
            this.mContext = context;
        }
    }
}
