/*
 * Holds the relative request paths of the client content endpoints as public string constants,
 * with no behavior or state of its own. Most paths sit under /api/v2/yxg/client. The track-signal
 * and finance-report paths sit under /api/v2/client instead. A segment in braces, such as
 * {courseCode} or {detailId}, is a placeholder that the caller must fill in before sending, so
 * renaming one changes what every caller has to supply.
 */
package com.telrerel.yxg.network.net.url;

public class CmsUrlModel {
    // 首页营销内容推荐列表
    public static final String COLLECTION_RECOMMEND = "/api/v2/yxg/client/recommend";
    // 获取轮播图广告信息
    public static final String GET_AD = "/api/v2/yxg/client/ad/{locationCode}";
    // 老师列表
    public static final String GET_TEACHER_INFO = "/api/v2/yxg/client/teacher";

    public static final String GET_MY_STUDY_HISTORY = "/api/v2/yxg/client/study/history";

    public static final String ADD_HISTORY_LIST = "/api/v2/yxg/client/article/history";

    /**
     * Shares the /course prefix with COLLECTION_COURSE_VIDEO below, and adds the course code as
     * the final path segment.
     */
    public static final String GET_COURSE_INFO = "/api/v2/yxg/client/course/{courseCode}";


    //首页五个内容
    //课程视频
    public static final String COLLECTION_COURSE_VIDEO = "/api/v2/yxg/client/course";
    /**
     * The {category} value fills the segment right after /articles. GENERAL_DETAILS extends the
     * same prefix with /article/{detailId}.
     */
    public static final String COLLECTION_COURSE_VIDEO_LIST = "/api/v2/yxg/client/articles/{category}";
    /**
     * This is the same /course/list path as TEACHER_COURSE_VIDEO_LIST with the course code
     * appended, so keep the two apart when editing either one.
     */
    public static final String COLLECTION_COURSE_VIDEO_CONTENT = "/api/v2/yxg/client/course/list/{courseCode}";

    //每日收看的视频
    public static final String COLLECTION_DAY_WATCHE_VIDEO = "/api/v2/yxg/client/talkshow/daily";

    // 发现页栏目数据
    public static final String FIND_COLUMN = "/api/v2/yxg/client/discovery/columns";
    // 老师的专栏文章列表
    public static final String TEACHER_ARTICLE_LIST = "/api/v2/yxg/client/article/list";

    public static final String TEACHER_DAY_VIDEO_LIST = "/api/v2/yxg/client/talkshow/list";

    public static final String TEACHER_TOPIC_LIST = "/api/v2/yxg/client/twitter/list";

    //老师的课程视频列表
    public static final String TEACHER_COURSE_VIDEO_LIST = "/api/v2/yxg/client/course/list";

    public static final String TOPIC_CIRCLE_LIST = "/api/v2/yxg/client/kgs/room/all";
    public static final String SELECT_DYNAMIC_LIST = "/api/v2/yxg/client/feeds/elite";
    public static final String TEACHER_ALL_LIST = "/api/v2/yxg/client/feeds/owner";
    public static final String GET_XUEGUAN_LIST = "/api/v2/yxg/client/xueguan/list";
    /**
     * Unlike its neighbours, this path and GET_FINANCE_REPORT drop the /yxg segment.
     */
    public static final String GET_TRACK_SIGNAL = "/api/v2/client/stock/report";
    /**
     * Both {stockCode} and {category} must be filled, in that order within the path.
     */
    public static final String GET_FINANCE_REPORT = "/api/v2/client/stocks/cyzb/report/{stockCode}/{category}";
    public static final String GET_SELECT_VIDEO_LIST = "/api/v2/yxg/client/select/video/list";
    public static final String GET_KGS_JIE_PAN_DETAILS = "/api/v2/yxg/client/kgs/twitter";
    public static final String BULLET_CHAT_DETAILS = "/api/v2/yxg/client/bullet/chat/info";
    public static final String BULLET_CHAT_LIST = "/api/v2/yxg/client/bullet/chat/list";
    public static final String TOPIC_CIRCLE_HISTORY_LIST = "/api/v2/yxg/client/kgs/history";
    public static final String BULLET_CHAT_DETAILS_LIST = "/api/v2/yxg/client/bullet/chat/today/list";
    public static final String BULLET_CHAT_LIVE_SEND = "/api/v2/yxg/client/live/discuss";
    public static final String PRAISE_RESULT_OF_FORWARD_ENTITY = "/api/v2/yxg/client/vote";
    public static final String EXAMINE_COMMENT = "/api/v2/yxg/client/reply/examine";
    public static final String MY_DANMU = "/api/v2/yxg/client/bullet/chat/my/list";
    public static final String OPERATE_COMMENT_OR_REPLY_LIKE = "/api/v2/yxg/client/vote/ugc";
    public static final String FORWARD_COMMENT = "/api/v2/yxg/client/forward/twitter";
    public static final String REPLY_LIST = "/api/v2/yxg/client/reply/list";
    public static final String PUBLISH_COMMENT_OR_REPLY = "/api/v2/yxg/client/reply";
    public static final String LOOK_ORIGINAL_TEXT = "/api/v2/yxg/client/content/reply";
    public static final String GENERAL_DETAILS = "/api/v2/yxg/client/articles/article/{detailId}";
    /**
     * The placeholder name here uses an underscore, unlike the camel-case placeholder names
     * elsewhere in this class.
     */
    public static final String GET_CATEGORY_GRANT = "/api/v2/yxg/client/category/{category_code}";
    public static final String MY_REPLY_LIST = "/api/v2/yxg/client/my/reply/list";
    public static final String OPERATE_GO_UP = "/api/v2/yxg/client/reply/place";




}
