/*
 * Feeds a discussion list: the loaded LiveDiscussBean items, a reset of the publishing state, and
 * the PublishDiscussBean returned after a successful publish.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.module.bean.PublishDiscussBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 讨论列表回调
 * </pre>
 */
public interface DiscussListCallback {
    void setDiscussList(List<LiveDiscussBean> result);
    void resetPublishing();
    void setPublishSuccess(PublishDiscussBean publishDiscussBean);
}
