/*
 * Posts a sub-click request for one stock to the new-shares service and reports the outcome
 * through the CallbackAdapter as a list, a code and a message. The parameters are built, the
 * request is posted, and the listener turns each response into exactly one callback call: a server
 * error code, missing stock info, success, or a transport failure.
 */
package com.cyvivio.app.main.trade.presenter

import com.cyvivio.app.main.trade.presenter.entity.ClickQuoteResult
import com.telrerel.yxg.config.APIConfig
import com.telrerel.yxg.module.bean.CallbackAdapter
import com.telrerel.yxg.network.net.volley.http.HttpContentParams
import com.telrerel.yxg.network.net.volley.http.HttpUtils
import com.telrerel.yxg.network.net.volley.http.VolleyCompleteListener
import com.telrerel.yxg.utils.market.JsonUtil
import com.telrerel.yxg.utils.market.Tools
import org.json.JSONObject

class ClickQuoteModel {

    /**
     * When the caller omits ip it defaults to the loopback address, and market is sent under the
     * marketCode key.
     */
    fun requestClickQuote(market: String, stockCode: String, ip: String = "127.0.0.1",
                          account: String, callback: CallbackAdapter<ClickQuoteResult>) {
        val params: HttpContentParams = HttpContentParams()
        params.put("stockCode", stockCode)
        params.put("marketCode", market)
        params.put("device", Tools.get().getUUID())
        params.put("channel", APIConfig.getChannelType())
        params.put("ip", ip)
        params.put("customerId", account)
        params.put("language", "zh-Hans")
        val url: String = APIConfig.getNewSharesPath() + "/cus/sub_click"
        HttpUtils.post(url, params.get(), object : VolleyCompleteListener() {
            override fun onSuccessCode(response: JSONObject?) {
                val code = response!!.optInt("code")
                // A nonzero server code is passed through unchanged, with the server's message and
                // the list from createList(0).
                if (code != 0) {
                    callback.callback(callback.createList(0), code, response.optString("message"))
                    return
                }
                val result = response.getJSONObject("result")
                val resultInfo = JsonUtil.jsonToBean(result.toString(), ClickQuoteResult::class.java)
                // When the parsed result has no stockInfo, the callback gets -1 and the result's
                // desc text, or "error parse" if desc is absent.
                if (null == resultInfo.stockInfo) {
                    callback.callback(callback.createList(0), -1, if (result.has("desc")) result.optString("desc") else "error parse")
                } else {
                    // Success delivers a one-element list, and code is always 0 here because
                    // nonzero codes returned earlier.
                    callback.callback(mutableListOf(resultInfo), code, "")
                }
            }

            override fun onErrorCode(code: Int, msg: String?) {
                // The code and msg from the transport layer are dropped, and -1 with an empty
                // message is reported instead.
                callback.callback(callback.createList(0), -1, "")
            }
        })
    }
}
