/*
 * Fetches the topic circles a user can share into and posts a share message to one of them. The
 * list result goes into public LiveData for observers. The share call reports its outcome through
 * a tracking event, a toast and closing the dialog passed in. Both requests run through
 * HttpRequest with a SuccessCallback, so this class handles only the success path.
 */
package com.telrerel.yxg.utils.share

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_network.callback.SuccessCallback
import com.telrerel.lib_network.api.HttpRequest
import com.telrerel.yxg.module.bean.ShareListRequest
import com.telrerel.yxg.module.bean.ShareRequest
import com.telrerel.yxg.module.bean.ShareRequestBean
import com.telrerel.yxg.module.bean.TopicCircleShareListBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.tracking.BaseTracker
import com.telrerel.yxg.view.widget.statusview.StatusView

class ShareTopicCireleModel : ViewModel() {
    //列表
    val allTopicCircle = MutableLiveData<TopicCircleShareListBean>()
    //分享
    private val shareResult = MutableLiveData<ShareRequestBean>()

    //列表请求
    fun requestAllTopicList(xueguanCode: String?, view: StatusView?) {
        val request = ShareListRequest()
        // The request body carries only xueguanCode, which may be null.
        request.xueguanCode = xueguanCode
        HttpRequest.builder()
            .url("/api/v2/tc/room/listRoom")
            .params(request)
            .builder()
            .post()
            .execute(object : SuccessCallback<TopicCircleShareListBean> {
                override fun success(t: TopicCircleShareListBean?) {
                    // A null body is still posted, so observers of allTopicCircle must handle
                    // null.
                    allTopicCircle.value = t
                }
            })
    }

    //分享
    fun shareAllTopicList(dialog: Dialog, newMessageRequest: ShareRequest, activity: Activity,
                             contentId: String, view: View, contentTitle: String, columnTitle: String,
                             isArticle: Boolean, articleId: String) {
        HttpRequest.builder()
            .url("/api/v2/tc/messages/sendNewMessage")
            .params(newMessageRequest)
            .builder()
            .post()
            .execute(object : SuccessCallback<ShareRequestBean> {
                override fun success(t: ShareRequestBean?) {
                    // A share counts as successful only with a non-null body whose code is 0. A
                    // null body or any other code goes to the error branch.
                    if (t != null && t.code == 0) {
                        val baseTracker = BaseTracker()
                        // isArticle picks the tracking call: article shares also send articleId,
                        // while other shares send only the content fields.
                        if (isArticle) {
                            baseTracker.trackArticleOperate(articleId,"转发成功",contentId,view,contentTitle,columnTitle)
                        } else {
                            baseTracker.trackOperate("转发成功",contentId,view,contentTitle,columnTitle)
                        }
                        ToastUtils.showToast(activity.getString(R.string.str_share_success))
                        dialog.dismiss()
                    } else {
                        ToastUtils.showToast(activity.getString(R.string.str_share_error))
                        // The dialog is dismissed in both branches, so it closes whether the share
                        // succeeded or not.
                        dialog.dismiss()
                    }
                }
            })
    }
}
