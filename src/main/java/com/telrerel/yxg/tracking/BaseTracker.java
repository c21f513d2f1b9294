/*
 * Base for the analytics trackers: static fields hold page context shared by every tracker
 * instance, while each instance buffers event properties in its own sink. Callers set the static
 * context, then call a track method, which puts properties and finishes with track(event), sending
 * the buffered set to Sensors Analytics under that event name. Because the buffer is cleared only
 * when an event is sent, every guard that skips an event returns before its first put.
 * refreshContentId and flush reset the shared content id and the per-content fields between
 * contents.
 */
package com.telrerel.yxg.tracking;

import android.view.View;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.user.UserConfig;

/**
 * 数据埋点公用参数
 */
public class BaseTracker {

    //来源入口
    public static String sourceEntrance="";

    //来源页面
    public static String sourcePage="";

    //查看内容分类  例如/直播课/SD课程/理财观点
    public static String contentType="";

    //来源渠道/平台来源
    public static String sourceChannel="";

    //栏目名称  内容所属栏目（依内容类型而定）
    public static String columnTitle = "";

    /**
     * Shared id sent as content_id by most events; rebuilt by refreshContentId, which the
     * ContentTracker and CourseLiveTracker constructors call.
     */
    public static String contentId = "";

    //内容所属模块  例如 圈子/转发内容
    public static String contentModule = "";

    //页面来源
    public static String pageSource = "";

    /**
     * Per-instance property buffer; put adds to it and track sends and empties it.
     */
    protected EventSink sink = new SensorsEventSink();

    /**
     * Track 操作
     *
     * @param operateType         操作类型
     * @param videoId             视频id
     * @param view { @code View}  指定view的点击事件忽略
     * @param contentTitle        内容标题 具体name
     * @param columnTitle         栏目名称
     */
    public void trackOperate(String operateType, String videoId,
                             View view, String contentTitle, String columnTitle) {

        // Takes the view out of automatic click collection, so its click is not also collected
        // automatically alongside this event.
        if (view != null) {
            ViewClickTracker.getInstance().setIgnoreViewClick(view);
        }
        this.put("source_channel", "云学馆APP");
        this.put("content_id", contentId);
        this.put("source_page", sourcePage);
        this.put("source_entrance", sourceEntrance);
        this.put("content_type", contentType);
        this.put("operate_type", operateType);
        // Optional fields are added only when non-empty, so the event omits them rather than
        // sending blanks.
        if (!CollectionUtils.isEmpty(contentTitle)){
            this.put("content_title", contentTitle);
        }
        if (!CollectionUtils.isEmpty(videoId)){
            this.put("video_id", videoId);
        }
        if (!CollectionUtils.isEmpty(columnTitle)){
            this.put("column_title", columnTitle);
        }
        track("operateContent");
    }

    /**
     *文章的参数埋点
     * @param operateType 操作类型
     * @param articleId   文章id
     */
    public void trackArticleOperate(String articleId,String operateType, String videoId,
                                    View view, String contentTitle, String columnTitle) {

        // article_id is buffered first and then goes out with the operateContent event that
        // trackOperate finishes with.
        if (!CollectionUtils.isEmpty(articleId)){
            this.put("article_id", articleId);
        }

        trackOperate(operateType, videoId, view, contentTitle, columnTitle);
    }


    /**
     * Sends everything put since the last send as one event named s.
     */
    public void track(String s) {
        sink.track2(s);
    }

    public void put(String key, Object value) {
        sink.put(key, value);
    }

    //刷新内容id
    public static void refreshContentId() {
        //用户id android_userid_create_time
        //游客id android_create_time
        if (UserConfig.getInstance().getUser() == null ){  //只判断了对象为空
            // Guest form: "android_" plus the current millis, e.g. "android_5000".
            contentId = "android_"+System.currentTimeMillis();
        }
        // Signed-in form: user id 123 at millis 5000 gives "android_123_5000"; a user whose id is
        // null matches neither branch and keeps the previous contentId.
        if (UserConfig.getInstance().getUser() != null && UserConfig.getInstance().getUser().getUserId() != null ){ //这里是登录用户
            contentId = "android_"+ UserConfig.getInstance().getUser().getUserId()+"_"+System.currentTimeMillis();
        }
    }


    /**
     * 一个内容看完、上报完之后清掉它的模块和页面来源，免得带到下一个内容上。
     */
    public static void flush() {
        contentModule = "";
        pageSource = "";
    }

    //===========================item============================

    public void trackContentItem(int isLike,int isCollect){
        // Sets properties on the item whose id is contentId, with type "content"; any properties
        // already put but not yet sent go along and are cleared too.
        sink.trackItem(contentId, "content",contentType,isLike,isCollect);
    }


    //===========================PC用户圈子访问============================
    // 圈子访问

    /**
     * @param roomId
     * @param circleName 圈子名称
     * @param circleType 圈子类型 （个人认证/专业认证/标签圈子)
     * @param readDuration 圈子阅读时长
     * @param sourcePage 来源页面
     * @param sourceEntrance 来源入口
     * @param viewMessages 查看消息条数
     * @param sendMessages 发送消息条数
     * @param loadingTimes 圈子加载次数
     */
    public void trackPcCircleVisit(String roomId,String circleName,String circleType,long readDuration,
                                   String sourcePage,String sourceEntrance,
                                   int viewMessages,int sendMessages,int loadingTimes){

        // A visit with readDuration under 4, e.g. 3, sends nothing; the check runs before any put,
        // so the buffer stays empty.
        if (readDuration < 4){   //可能要改
            return;
        }

        if (CollectionUtils.isEmpty(circleName)){
            //名称为空判断
            return;
        }

        this.put("room_id",roomId);
        this.put("circle_name",circleName);
        this.put("circle_type",circleType);
        this.put("read_duration",readDuration);
        this.put("source_entrance",sourceEntrance);
        this.put("source_page",sourcePage);
        this.put("device_platform", "Android");
        this.put("version", "1.20.19");
        // xgCode is sent as returned, even when empty; CourseLiveTracker substitutes a default
        // instead.
        this.put("xgCode", UserConfig.getInstance().getXueGuanCode());
        this.put("view_messages", viewMessages);
        this.put("send_messages", sendMessages);
        this.put("loading_times", loadingTimes);
        track("PC_circle_visit");
    }

    //单条消息
    public void trackSingleMessage(String messageId, long sendingTime, String circleName,
                                   boolean is_enter_circle,long readDuration,
                                   String sourcePage, String sourceEntrance){

        // No guards here: every value, empty ones included, goes into the single_message event.
        this.put("message_id",messageId);
        this.put("sending_time",sendingTime);
        this.put("circle_name",circleName);
        this.put("is_enter_circle",is_enter_circle);
        this.put("read_duration",readDuration);

        this.put("source_entrance",sourceEntrance);
        this.put("source_page",sourcePage);

        this.put("xgCode", UserConfig.getInstance().getXueGuanCode());

        track("single_message");
    }



    //生物识别模块
    public void trackBiometricIdentification(String status){

        // model_name is fixed to the settings page for this event, while trackBiometricGuidance
        // takes it from the caller.
        this.put("model_name","设置页");
        this.put("status",status);

        track("biometric_identification");

    }


    // 生物识别引导
    public void trackBiometricGuidance(String modelName,String status, String buttonClick){

        this.put("model_name",modelName);

        this.put("status",status);
        this.put("button_click",buttonClick);

        track("biometric_guidance");

    }


}
