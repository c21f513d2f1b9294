/*
 * Collects the account, login, messaging, watch-list and broker endpoint paths as public string
 * constants with no logic. By prefix the paths span three services: /api/v2/uc for user and inbox
 * calls, /api/v2/sc for stock groups, news and vendors, and /api/v2/tc for chat rooms. Segments in
 * braces, such as {msgId} or {roomCode}, are placeholders the caller fills in. One of them,
 * {groupIds}, sits in the query string rather than in the path.
 */
package com.telrerel.yxg.network.net.url;

public class UcUrlModel {
    //请求微信登录
    public static final String WEI_XIN_PREPARE = "/api/v2/uc/oauth/wx/prepare";
    //微信登录 ： 登录成功  未绑定 提示
    public static final String LOGIN_WEI_XIN = "/api/v2/uc/oauth/wx";

    //获取七牛鉴权
    public static final String GET_QI_NIU_TOKEN = "/api/v2/uc/qiniu/uptoken";
    /**
     * Ends in the same uptoken segment as GET_QI_NIU_TOKEN, but sits under /api/v2/tc/integration
     * instead of /api/v2/uc.
     */
    public static final String GET_QI_NIU_CHAT_TOKEN = "/api/v2/tc/integration/qiniu/uptoken";
    /**
     * The watch-list paths are split between /my/group/ (singular), for operations on stocks, and
     * /my/groups/ (plural), for listing and editing groups. Check which one an operation belongs
     * to before adding a path.
     */
    public static final String SAVE_STOCK = "/api/v2/sc/stocks/my/group/saveStock";

    public static final String GET_MY_STOCK = "/api/v2/sc/stocks/my/groups";

    //密码登录
    public static final String PASSWORD_LOGIN = "/api/v2/uc/session/password";
    //微信绑定
    public static final String WEI_XIN_BIND = "/api/v2/uc/oauth/bind/wx";


    //发送电话验证码
    public static final String SEND_VOICE_SMS = "/api/v2/uc/sms/voices";
    //发送电话语音验证码
    public static final String SEND_VOICE_SMS_ALREADY = "/api/v2/uc/sms/voices/{smsToken}";

    //获取轮播新闻
    public static final String GET_HOME_NEWS_LIST = "/api/v2/sc/news/hots";


    //微信解绑
    public static final String UNBIND_WX = "/api/v2/uc/oauth/remove/wx";

    //修改密码
    public static final String CHANGE_PASSWORD = "/api/v2/uc/person/passwd";

    //手机号登录
    public static final String PHONE_NUMBER_LOGIN = "/api/v2/uc/session/mobile";

    //微信登录是否需要提示
    public static final String WEI_XIN_CHECK = "/api/v2/uc/oauth/wx/check";

    //获取当前用户信息
    public static final String CURRENT_USER_INFO = "/api/v2/uc/session/me";

    //获取7*24h
    public static final String GET_HOME_7_24h = "/api/v2/sc/news/h24s";

    //获取消息箱列表
    public static final String HOME_IN_BOX_LIST = "/api/v2/uc/inbox/home";

    //发送修改密码短信
    public static final String SEND_CHANGE_PASSWORD = "/api/v2/uc/sms/change/pwd";

    //获取券商头部信息
    public static final String GET_VENDORS_TOP = "/api/v2/sc/vendors/top";
    //获取在线券商
    public static final String GET_VENDORS_ONLINE = "/api/v2/sc/vendors/online";
    //精选券商
    public static final String GET_VENDORS_TRADE = "/api/v2/sc/vendors/trade";

    //发送忘记密码短信
    public static final String SEND_SMS_FORGET_PASSWORD = "/api/v2/uc/sms/forget/pwd";
    //修改个人信息
    public static final String CHANGE_PERSON_INFO = "/api/v2/uc/person/info";
    /**
     * Takes the sender as the last path segment.
     */
    public static final String GET_PRIVATE_BADGE = "/api/v2/uc/inbox/badge/{sender}";

    public static final String GET_ROOM_MESSAGE_ACCOUNT = "/api/v2/uc/inbox/room/badges";

    /**
     * Only the {roomCode} segment varies. The trailing /teacher/0 is fixed, so every call ends
     * with the same two segments.
     */
    public static final String GET_CHAT_ROOM_MEMBER = "/api/v2/tc/members/{roomCode}/teacher/0";

    public static final String GET_HISTORY = "/api/v2/sc/stocks/search/my";

    public static final String SAVE_HISTORY = "/api/v2/sc/stocks/search/add";

    public static final String CLEAR_HISTORY = "/api/v2/sc/stocks/search/clear";

    public static final String READ_MESSAGE = "/api/v2/uc/inbox/read";

    /**
     * The login and register SMS paths differ only in their last segment: signin versus signup.
     */
    public static final String SEND_SMS_LOGIN = "/api/v2/uc/sms/signin";

    public static final String SEND_SMS_REGISTER = "/api/v2/uc/sms/signup";
    //添加股票到分组
    public static final String ADD_STOCK = "/api/v2/sc/stocks/my/group/addMultiStockToGroup";
    //删除某个分组的股票
    public static final String REMOVE_STOCK = "/api/v2/sc/stocks/my/group/removeStock";
    public static final String MESSAGE_DETAIL = "/api/v2/uc/inbox/messages/{msgId}";
    public static final String CHECK_VERSION = "/api/v2/uc/apps/upgrade";
    public static final String BIND_TRADE_ACCOUNT = "/api/v2/uc/relation/bind/trade";

    public static final String ADD_OPTION_GROUP = "/api/v2/sc/stocks/my/groups/add";
    public static final String TOP_STOCK = "/api/v2/sc/stocks/my/group/topStock";
    public static final String ASSIGN_DEVICES_INFO = "/api/v2/uc/devices";
    //获取二维码
    public static final String GET_QUICK_MARK = "/api/v2/uc/share/qr/{code}";
    //删除自选分组
    public static final String REMOVE_OPTION_GROUP = "/api/v2/sc/stocks/my/groups/remove";
    //修改自选分组名称
    public static final String CHANGE_GROUP_NAME = "/api/v2/sc/stocks/my/groups/save/{id}";
    //查询股票所属分组
    public static final String GET_GROUPS_LIST = "/api/v2/sc/stocks/my/groups/names";
    //分组排序
    public static final String SORT_GROUP = "/api/v2/sc/stocks/my/groups/sort?{groupIds}";
    //切换排序
    public static final String CHANGE_ORDER = "/api/v2/sc/stocks/my/group/sortStock";
    //绑定学管
    public static final String BIND_XUEGUAN = "/api/v2/uc/promote/regCode/{regCode}";

    public static final String MESSAGE_FREE = "/api/v2/uc/inbox/config";

    /**
     * Differs from GET_ROOM_MESSAGE_ACCOUNT only by the missing /room segment, and from
     * GET_PRIVATE_BADGE by the plural badges and the absence of a sender.
     */
    public static final String RED_NUM = "/api/v2/uc/inbox/badges";
    //消息中心点赞
    public static final String PRAISE_0R_CANCEL_OF_KQS = "/api/v2/tc/messages/vote";
    /**
     * Ends in /mobile like PHONE_NUMBER_LOGIN, but sits under /account instead of /session.
     */
    public static final String REGISTER_USER = "/api/v2/uc/account/mobile";
    public static final String LOGOUT = "/api/v2/uc/session/out";
    /**
     * Takes a {name} segment under /sc/vendors/info, next to the top, online and trade vendor
     * paths.
     */
    public static final String TRADE_URL = "/api/v2/sc/vendors/info/{name}";
    /**
     * The {cursorId} value is the final path segment, so a new path is built for each cursor.
     */
    public static final String NOTICE_LIST = "/api/v2/uc/inbox/notices/{cursorId}";
    //群聊个人信息保存
    public static final String BULLET_CHAT_SAVE = "/api/v2/tc/room/member/info/{roomCode}";
    public static final String GET_PERSON_CARD_INFO = "/api/v2/uc/person/card";
}
