/*
 * Sends course, programme and live-class viewing events, plus content interaction counts, through
 * the buffered sink inherited from BaseTracker. Creating an instance refreshes the shared content
 * id, which every tracker then sends. Course and programme events mix the shared page context with
 * caller values and fall back to a fixed xgCode when the user has none. Live events use fixed page
 * and channel values and build video_id from the live id. liveStatusText turns numeric live states
 * into the labels sent as live_status.
 */
package com.telrerel.yxg.tracking;

import android.text.TextUtils;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.yxg.user.UserConfig;

/**
 * 课程/直播课打点数据
 */
public class CourseLiveTracker extends BaseTracker{

    /**
     * Refreshes the static contentId, which every tracker instance shares.
     */
    public CourseLiveTracker(){
        //新建对象时刷新id
        refreshContentId();
    }

    //直播课、精品课点位
    public void trackCourse(Long videoPlanneSpeed,Long videoDuration,Long playbackDuration,
                            Boolean playbackComplete,String course_system,
                            String course_name, String course_title,String course_time,
                            String course_teacher, String videoId){

        this.put("content_id", contentId);
        this.put("source_page", sourcePage);
        this.put("source_entrance", sourceEntrance);
        this.put("content_type", contentType);
        this.put("source_channel", "云学馆APP");

        // Values are put as given, nulls included; no guards apply to this event.
        this.put("video_duration", videoDuration);
        this.put("playback_duration", playbackDuration);
        this.put("playback_complete", playbackComplete);

        this.put("course_system", course_system);
        this.put("course_name", course_name);
        this.put("course_title", course_title);
        this.put("course_time", course_time);
        this.put("course_teacher", course_teacher);
        this.put("video_id", videoId);
        this.put("video_planned_speed", videoPlanneSpeed);

        // An empty or null code becomes "yxg_basic", so this event never sends xgCode blank.
        String xgCode = UserConfig.getInstance().getXueGuanCode();
        if (TextUtils.isEmpty(xgCode)) {
            xgCode = "yxg_basic";
        }

        this.put("xgCode", xgCode);

        this.track("course");
    }

    // =========================精品课点位==================================

    /**
     * @param plannedSpeed 视频播放速度
     * @param videoDuration 视频时长
     * @param playbackDuration 播放时长
     * @param playbackComplete 播放是否完成
     * @param columnTitle 栏目标题
     * @param programTitle 课程标题
     * @param programTalent 讲课人
     * @param programTime 课程时间
     * @param videoId 视频ID
     */
    public void trackProgram(Long plannedSpeed, Long videoDuration, Long playbackDuration,
                             Boolean playbackComplete, String columnTitle,
                             String programTitle, String programTalent, String programTime, String videoId) {

        // Same layout as trackCourse but without content_type, using programme and column fields,
        // and sent under the name program.
        this.put("content_id", contentId);
        this.put("source_page", sourcePage);
        this.put("source_entrance", sourceEntrance);
        this.put("source_channel", "云学馆APP");

        this.put("video_duration", videoDuration);
        this.put("playback_duration", playbackDuration);
        this.put("playback_complete", playbackComplete);

        this.put("program_title", programTitle);
        this.put("column_title", columnTitle);
        this.put("program_talent", programTalent);
        this.put("program_time", programTime);
        this.put("video_id", videoId);
        this.put("video_planned_speed", plannedSpeed);
        String xgCode = UserConfig.getInstance().getXueGuanCode();
        if (TextUtils.isEmpty(xgCode)) {
            xgCode = "yxg_basic";
        }
        this.put("xgCode", xgCode);
        this.track("program");
    }
    //=========================直播课点位==================================

    /**
     * @param liveColumn 直播栏目
     * @param liveName 直播名称
     * @param liveTag 直播标签
     * @param lecturer 主讲人
     * @param liveId 直播ID
     * @param isLive 直播状态
     */
    public void trackLiveClick(String liveColumn, String liveName, String liveTag, String lecturer, String liveId,  int isLive, int timeStamp) {

        this.put("content_id", contentId);
        // Page, entrance and channel are fixed here rather than read from the static context
        // fields.
        this.put("source_page", "首页");
        this.put("source_entrance", "直播");
        this.put("source_channel", "APP");
        // 直播唯一Id+日期
        if (!CollectionUtils.isEmpty(liveId)){
        // video_id joins liveId and the timestamp formatted by DateFormatter with an underscore;
        // when liveId is empty the key is left out.
        this.put("video_id", liveId+"_"+ DateFormatter.format(timeStamp+"",""));
        }
        this.put("live_column", liveColumn);
        this.put("live_name", liveName);
        this.put("live_tag", liveTag);
        this.put("lecturer", lecturer);
        // live_status is the label from liveStatusText, an empty string for unknown codes.
        this.put("live_status", liveStatusText(isLive));

        this.track("liveClick");
    }
    /**
     * @param liveColumn 直播栏目
     * @param liveName 直播名称
     * @param liveTime 直播时间
     * @param loginTime 进入时间
     * @param quitTime 退出时间
     * @param lecturer 主讲人
     * @param liveId 直播Id
     * @param liveDuration 直播时长
     */
    public void trackLive(String liveId, String liveColumn, String liveName, String liveTime, String loginTime, String quitTime, String lecturer, long liveDuration) {

        this.put("content_id", contentId);
        this.put("source_page", "首页");
        this.put("source_entrance", "直播");
        this.put("source_channel", "APP");
        // 直播唯一Id+直播时间
        if (!CollectionUtils.isEmpty(liveId) && !CollectionUtils.isEmpty(liveTime)) {
            // Set only when both parts are non-empty: liveId "42" and liveTime "19:30" give
            // "42_19:30"; otherwise video_id is absent.
            this.put("video_id", liveId + "_" + liveTime);
        }
        this.put("live_column", liveColumn);
        this.put("live_name", liveName);
        this.put("live_time", liveTime);
        this.put("login_time", loginTime);
        this.put("quit_time", quitTime);
        this.put("lecturer", lecturer);
        this.put("live_duration", liveDuration);
        this.put("live_platform", "微吼");


        this.track("live");
    }

    /**直播状态转换
     * @param isLive 直播状态
     * @return  直播状态转换
     */
    public String liveStatusText(int isLive) {
        // Maps each state code to its label, e.g. 40 gives "直播中" and 60 gives "回放"; any other
        // value, including 0, gives an empty string.
        switch (isLive) {
            case 60:
                return "回放";
            case 10:
                return "没有预告";
            case 20:
                return "蓝字预告";
            case 30:
                return "准备中";
            case 40:
                return "直播中";
            case 50:
                return "播放结束";
            default:
                return "";
        }
    }

    /**
     * 内容的互动数：点赞数和评论数
     */
    public void trackVoteAndReply(int voteCount, int replyCount) {
        this.put("content_id", contentId);
        // content_module is included only while the shared field is non-empty; BaseTracker.flush
        // empties it after each content.
        if (!CollectionUtils.isEmpty(contentModule)) {
            this.put("content_module", contentModule);
        }
        this.put("vote_cnt", voteCount);
        this.put("reply_cnt", replyCount);
        this.track("contentInteraction");
    }

    /**
     * Sends the same contentInteraction event as trackVoteAndReply.
     */
    public void setInteractionCount(int voteCount, int replyCount) {
        trackVoteAndReply(voteCount, replyCount);
    }
}
