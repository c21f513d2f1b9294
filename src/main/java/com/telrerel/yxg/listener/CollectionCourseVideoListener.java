/*
 * Callback that hands a single VideoCollectionBean to its implementer through setData.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.VideoCollectionBean;

public interface CollectionCourseVideoListener {

    void setData(VideoCollectionBean bean);
}
