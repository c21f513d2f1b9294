/*
 * Tracker for circle content operations: creating one refreshes the shared content id, and
 * trackCircleContent sends an operateContent event built from that id, the shared content type and
 * whichever circle fields are non-empty.
 */
package com.telrerel.yxg.tracking;

import android.view.View;

import com.telrerel.lib_common.util.strings.CollectionUtils;

/**
 * 内容
 */

public class ContentTracker extends BaseTracker {

    /**
     * Since contentId is static, this refresh changes the id that every other tracker sends from
     * now on.
     */
    public ContentTracker(){
        //新建对象时刷新id
        refreshContentId();
    }

    /**圈子内容操作
     * @param videoId 视频id
     * @param operateType 操作类型  视频开启播放/播放暂停/播放继续/全屏操作/播放完成
     * @param contentTitle 内容标题
     * @param circleName  圈子名称
     * @param publishTeacher  发布人
     * @param publishTime  发布时间
     * @param likeType   点赞分类
     * @param view  {@code View}
     */
    public void trackCircleContent(String videoId,String operateType, String contentTitle, String circleName, String publishTeacher,
                                   String publishTime,
                                   String likeType,View view){

        // Takes the view out of automatic click collection so its click is not also collected
        // automatically.
        if (view != null) {
            ViewClickTracker.getInstance().setIgnoreViewClick(view);
        }

        this.put("source_channel","云学馆APP");
        this.put("content_id", contentId);
        if (!CollectionUtils.isEmpty(contentTitle)){
            this.put("content_title", contentTitle);
        }

        // Unlike trackOperate, source page and entrance are not added, and content_type is skipped
        // when the shared field is empty.
        if (!CollectionUtils.isEmpty(contentType)){
            this.put("content_type", contentType);
        }

        if (!CollectionUtils.isEmpty(operateType)){
            this.put("operate_type", operateType);
        }
        if (!CollectionUtils.isEmpty(circleName)){
            this.put("circle_name", circleName);
        }
        if (!CollectionUtils.isEmpty(publishTeacher)){
            this.put("publish_teacher", publishTeacher);
        }

        if (!CollectionUtils.isEmpty(likeType)){
            this.put("like_type", likeType);
        }

        if (!CollectionUtils.isEmpty(publishTime)){
            this.put("publish_time", publishTime);
        }
        if (!CollectionUtils.isEmpty(videoId)){
            this.put("video_id", videoId);
        }

        track("operateContent");
    }
}
