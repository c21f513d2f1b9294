/*
 * Requests an article's details by ID, sending three extra query values, and publishes the first
 * entry of the returned list through feedArticleDetail. The request matches the one in the article
 * detail loader. The failure callback does nothing, so the current value stays in place when a
 * call fails.
 */
package com.telrerel.yxg.course;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;

import java.util.List;

public class FeedArticleViewModel extends ViewModel {

    /**
     * Has no value until a successful load returns at least one element.
     */
    public MutableLiveData<GeneralDetailsBean> feedArticleDetail = new MutableLiveData<>();

    // 加载文章详情
    public void loadFeedArticle(String currentCode, String useCode, String feedId, String detailId) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/articles/article/{detailId}")
                .pathParam("detailId", detailId)
                .param("xueguan_code", (Object) currentCode)
                .param("category_key", (Object) useCode)
                .param("feed_id", (Object) feedId)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // Ignore
                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object o) {
                        handleResult((Result) o);
                    }

                    public void handleResult(Result<List<GeneralDetailsBean>> result) {
                        // Only the first element is published; an empty list publishes nothing.
                        if (!result.getData().isEmpty()) {
                            // setValue may only be called on the main thread; each later
                            // successful load overwrites this value.
                            feedArticleDetail.setValue(result.getData().get(0));
                        }
                    }
                });
    }
}
