/*
 * Holds the home inbox list in one LiveData for the screen to observe. getHomeInboxList starts a
 * GET request and returns that same LiveData at once. Its value changes only when the request
 * succeeds; a failed request leaves the previous value in place.
 */
package com.telrerel.yxg.viewmodel.message;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.InboxBean;

import java.util.List;

public class MessageCenterViewModel extends ViewModel {

    private MutableLiveData<List<InboxBean>> inboxLiveData = new MutableLiveData<>();

    public MutableLiveData<List<InboxBean>> getInboxLiveData() {
        return inboxLiveData;
    }

    public MutableLiveData<List<InboxBean>> getHomeInboxList() {
        HttpClient.Builder()
                .url("/api/v2/uc/inbox/home")
                .build()
                .get()
                .request(new ISuccess<Result<List<InboxBean>>>() {
                    @Override
                    public void success(Result<List<InboxBean>> result) {
                        // setValue must run on the main thread, so this relies on the success
                        // callback being delivered there.
                        inboxLiveData.setValue(result.getData());
                    }
                });
        return inboxLiveData;
    }
}
