/*
 * Requests pages of to-be-listed and recently listed shares through NewSharesModel and forwards
 * each reply to the caller's JsonCallback, but only while the owning fragment is still added.
 */
package com.cyvivio.app.main.trade.presenter

import androidx.fragment.app.Fragment
import com.telrerel.yxg.network.net.request.JsonCallback
import com.telrerel.yxg.network.net.volley.http.VolleyCompleteListener
import org.json.JSONObject

/**
 * 新股列表请求：待上市与次新股按页请求，应答原样交给 JsonCallback；页面已离开时不再回调
 */
class NewSharesPresenter(private val fragment: Fragment) {

    private val model = NewSharesModel()

    fun requestToBeListed(pageNum: Int, callback: JsonCallback) {
        model.getToBeListedShareList(pageNum, listener(callback))
    }

    fun requestSecondNew(pageNum: Int, callback: JsonCallback) {
        model.getSecondNewShareList(pageNum, listener(callback))
    }

    private fun listener(callback: JsonCallback) = object : VolleyCompleteListener() {
        override fun onSuccessCode(result: JSONObject) {
            // Replies arriving after the fragment leaves its activity are dropped, so callbacks do
            // not run against it.
            if (fragment.isAdded) callback.onSuccess(result)
        }

        override fun onErrorCode(code: Int, message: String?) {
            // The server message becomes the Exception's message, which is null when the message
            // is null.
            if (fragment.isAdded) callback.onError(Exception(message))
        }
    }
}
