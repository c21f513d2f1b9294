/*
 * Searches the teacher's rooms with one query parameter chosen by the caller and reports the
 * outcome to a SearchRoomCallback. Results arrive through onSuccess. Both network failures and
 * server errors arrive through onError. Every callback is skipped when the listener is null.
 */
package com.telrerel.yxg.inbox;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.SearchRoomCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SearchRoomBean;

import java.util.List;

public class RoomListApi {

    private SearchRoomCallback listener;

    public RoomListApi(SearchRoomCallback listener) {
        this.listener = listener;
    }

    /**
     * searchRoom
     */
    public void loadRooms(String key, String name, LifecycleOwner owner) {
        // key is the parameter name and name its value, so loadRooms(k, v, owner) sends k=v; only
        // page 1 is requested, with pageSize 1000, and no later page is fetched.
        HttpRequest.builder()
                .url("/api/v2/tc/me/list/room/app")
                .param(key, name)
                .param("page", 1)
                .param("pageSize", 1000)
                .lifecycle(owner)
                .failure(new FailureCallback() {
                    // Failures reach the listener through onError with no message (the error
                    // handler shows the toast) and code -1. Server errors pass their own message
                    // and code.
                    @Override
                    public void onFailure(Throwable throwable) {
                        if (listener != null) {
                            listener.onError(null, -1);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String errMsg) {
                        if (listener != null) {
                            // The listener's onError takes the message first and the code second,
                            // the reverse of the order in ErrorCallback.
                            listener.onError(errMsg, code);
                        }
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback<Result<List<SearchRoomBean>>>() {
                    @Override
                    public void success(Result<List<SearchRoomBean>> listResult) {
                        if (listener != null) {
                            // listResult.getData() is passed as it is, with no null or empty
                            // check.
                            listener.onSuccess(listResult.getData());
                        }
                    }
                });
    }

}
