/*
 * Fetches the course collection for a xueguan code and hands the unwrapped result to a listener
 * held in a field. The listener is read only when the response arrives, so setContentListener must
 * have run by then or the data is dropped.
 */
package com.telrerel.yxg.viewmodel.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.CollectionCourseVideoListener;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.VideoCollectionBean;

public class CollectionCourseVideoModel extends ViewModel {
    public MutableLiveData<VideoCollectionBean> dayCourseVideoLivedata = new MutableLiveData<>();
    /**
     * Read at response time rather than at request time, so it can be set or replaced after
     * getCourseVideo has been called.
     */
    private CollectionCourseVideoListener collectionCourseVideoListener;

    public void setContentListener(CollectionCourseVideoListener listener) {
        collectionCourseVideoListener = listener;
    }

    /**
     * GETs the collection for xueguanCode. Failures are ignored. On success, result.getData() goes
     * to the listener only when one is set.
     */
    public void getCourseVideo(String xueguanCode) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/course")
                .params("xueguan_code", xueguanCode)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<VideoCollectionBean>>() {
                    @Override
                    public void success(Result<VideoCollectionBean> result) {
                        if (collectionCourseVideoListener != null) {
                            collectionCourseVideoListener.setData(result.getData());

                        }
                    }
                });
    }


}
