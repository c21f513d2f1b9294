/*
 * Builds list and lookup requests for new-share data and posts them to the new-shares service,
 * handing the raw response to the caller's ResponseListener. Both list requests go to the same
 * endpoint and differ only in the type value, 6 or 7, with the page size fixed at 20. Every
 * request carries a language tag chosen by getLanguage.
 */
package com.cyvivio.app.main.trade.presenter

import com.telrerel.yxg.config.APIConfig
import com.telrerel.yxg.network.net.volley.http.HttpContentParams
import com.telrerel.yxg.network.net.volley.http.HttpUtils
import com.telrerel.yxg.network.net.volley.http.ResponseListener
import com.telrerel.yxg.utils.market.Tools

class NewSharesModel {

    fun getToBeListedShareList(pageNum: Int, listener: ResponseListener) {
        val params: HttpContentParams = HttpContentParams()
        params.put("language", getLanguage())
        params.put("type", "6")
        // pageNum is forwarded unchanged and is not range-checked here.
        params.put("pageNum", pageNum)
        params.put("pageSize", PAGE.pageSize)
        val url: String = APIConfig.getNewSharesPath() + "/ipo/newShare/newShareList"
        HttpUtils.post(url, params.get(), listener)
    }

    fun getSecondNewShareList(pageNum: Int, listener: ResponseListener) {
        val params: HttpContentParams = HttpContentParams()
        params.put("language", getLanguage())
        params.put("type", "7")
        params.put("pageNum", pageNum)
        params.put("pageSize", PAGE.pageSize)
        val url: String = APIConfig.getNewSharesPath() + "/ipo/newShare/newShareList"
        HttpUtils.post(url, params.get(), listener)
    }

    fun getNewShareInfo(code: String, listener: ResponseListener) {
        val params: HttpContentParams = HttpContentParams()
        params.put("language", getLanguage())
        // The code argument is sent under the stockName key.
        params.put("stockName", code)
        val url: String = APIConfig.getNewSharesPath() + "/ipo/newShare/selectByNameAndCode"
        HttpUtils.post(url, params.get(), listener)
    }


    fun getLanguage(): String {
        val languageType = Tools.get().getLanguageType()  //1 对应zh-Hans  2对应zh-Hant
        // Any value other than "2", including an empty or unexpected one, falls back to zh-Hans.
        val language = if (languageType == "2") "zh-Hant" else "zh-Hans"
        return language
    }

    /**
     * Single page size shared by both list requests.
     */
    object PAGE {
        const val pageSize = 20
    }
}
