/*
 * Loads the video collection for a code and hands the full Result to a VideoCollectionCallback.
 * Results go to the listener set with setListener; while none is set they are dropped. The failure
 * callback does nothing.
 */
package com.telrerel.yxg.course;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.VideoCollectionCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.VideoCollectionBean;

public class VideoCollectionViewModel extends ViewModel {

    /**
     * Receives each successful Result; while it is null, results are dropped.
     */
    private VideoCollectionCallback listener;

    public MutableLiveData<VideoCollectionBean> videoCollection = new MutableLiveData<>();

    public void setListener(VideoCollectionCallback listener) {
        this.listener = listener;
    }

    // 加载视频合集
    public void loadVideoCollection(String currentCode) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/course")
                .param("xueguan_code", (Object) currentCode)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // Ignore error
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result<VideoCollectionBean> result) {
                        if (listener != null) {
                            // The Result is passed on unopened, so checking the code and the data
                            // is left to the listener.
                            listener.setData(result);
                        }
                    }
                });
    }
}
