/*
 * Routes method calls from Flutter to native Android screens, stores and services, and pushes
 * quote and event data back to Flutter. attachToEngine installs one handler on a MethodChannel;
 * each call name is matched in a when block and handed to a private helper that reads
 * call.arguments (usually a JSON string parsed with Gson, sometimes a map), opens an activity or
 * reads native state, and may answer through the MethodChannel.Result. State shared across calls:
 * detailsModel and traderAddressPresenter from bindModels feed banner jumps, pushListener holds
 * the one live quote subscription, and two event sinks assigned from outside carry quote pushes
 * and sendEvent messages.
 */
package com.telrerel.yxg.flutter.channel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.util.Log
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import com.cyvivio.app.main.trade.activity.IPOActivity
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.utils.MemoryManager
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.telrerel.lib_common.config.AppContextHolder
import com.telrerel.lib_common.ui.scan.QrCodeEncoder
import com.telrerel.lib_common.util.registry.ObjectRegistry
import com.telrerel.lib_common.util.android.DensityUtils
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_network.util.GsonUtil
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity
import com.telrerel.lib_common.view.activity.ScanCodeActivity
import com.telrerel.yxg.course.GeneralDetailsController
import com.telrerel.yxg.db.stock.StockDbManager
import com.telrerel.yxg.finance.PushListeners
import com.telrerel.yxg.flutter.DefaultFlutterActivity
import com.telrerel.yxg.flutter.channel2.ChannelNames
import com.telrerel.yxg.flutter.channel2.FlutterEventNames
import com.telrerel.yxg.flutter.channel2.FlutterEventReporter
import com.telrerel.yxg.module.bean.BannerBean
import com.telrerel.yxg.module.bean.BaseStock
import com.telrerel.yxg.module.bean.BrokerSet
import com.telrerel.yxg.module.bean.FlutterPushQuoteBean
import com.telrerel.yxg.module.bean.FlutterQuoteBean
import com.telrerel.yxg.module.bean.FlutterStockDetail
import com.telrerel.yxg.module.bean.LoginSessionEntity
import com.telrerel.yxg.module.bean.ProxyParamsBean
import com.telrerel.yxg.module.bean.Symbol
import com.telrerel.yxg.module.bean.TickPush
import com.telrerel.yxg.module.bean.WebFlutterBean
import com.telrerel.yxg.module.bean.stock.StockDetailBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.trade.vendor.TradeVendorApi
import com.telrerel.yxg.tracking.BaseTracker
import com.telrerel.yxg.user.FeaturePermissions
import com.telrerel.yxg.user.UserConfig
import com.telrerel.yxg.user.WebUrls
import com.telrerel.yxg.utils.Android13PermissionUtils
import com.telrerel.yxg.utils.ProxyRequestUtils
import com.telrerel.yxg.utils.Tool
import com.telrerel.yxg.utils.VibrationManager
import com.telrerel.yxg.utils.market.Stocks
import com.telrerel.yxg.view.activities.file.FileBrowserActivity
import com.telrerel.yxg.view.activities.market.HKOptionActivity
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity
import com.telrerel.yxg.view.activities.market.MoreRankingListActivity
import com.telrerel.yxg.view.activities.market.RankingListActivity
import com.telrerel.yxg.view.activities.market.StockIndexActivity
import com.telrerel.yxg.view.activities.market.WarrantActivity
import com.telrerel.yxg.view.activities.person.QrCodeResultActivity
import com.telrerel.yxg.view.activities.video.XiaoetongLiveLauncher
import com.telrerel.yxg.view.detail.JumpRouter
import com.telrerel.yxg.view.dialog.LoadingDialogHelper
import com.telrerel.yxg.view.widget.market.SectionLayout
import com.telrerel.yxg.web.WebActivity
import com.telrerel.yxg.network.chat.PushSocketManager as PushSocket

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import permissions.dispatcher.PermissionUtils

import java.util.ArrayList
import java.util.HashMap

/**
 * Flutter 通信总入口
 *
 * 职责：
 * - 注册 MethodChannel 方法调用
 * - 处理 Flutter -> Native 方法调用
 * - 处理 Native -> Flutter 事件推送
 *
 */
class FlutterChannelHandler {

    companion object {
    }

    /**
     * Null until bindModels runs; only openBanner reads it, passing it to
     * JumpRouter.jumpFromBanner as is, null included.
     */
    private var detailsModel: GeneralDetailsController? = null
    /**
     * Attached to the parsed BannerBean in openBanner before the jump; null until bindModels runs.
     */
    private var traderAddressPresenter: TradeVendorApi? = null

    /**
     * 详情数据管理
     */
    fun bindModels(
        generalDetailsModel: GeneralDetailsController,
        traderAddressPresenter: TradeVendorApi
    ) {
        // Later calls replace both references; nothing in this class clears them.
        this.detailsModel = generalDetailsModel
        this.traderAddressPresenter = traderAddressPresenter
    }


    /**
     * 连接flutter
     */
    fun attachToEngine(
        context: Context,
        flutterEngine: FlutterEngine,
        permissionMap: HashMap<String, Any?>? = null,
        channelName: String = ChannelNames.commonChannel
    ) {
        // The handler captures this context for every call, so helpers that cast it to Activity or
        // LifecycleOwner only work when the engine is attached from such a host. On one engine,
        // Flutter keeps a single handler per channel name, so attaching again with the same
        // channelName replaces this handler.
        MethodChannel(flutterEngine.dartExecutor, channelName).setMethodCallHandler { call, result ->
            Log.i("FlutterChannel", "method: ${call.method}, argument: ${call.arguments}")
            // Names with empty branches are accepted and do nothing, and many helpers open a page
            // without answering the result; only names not listed here reach notImplemented.
            when (call.method) {
                "nativeLiveWH" -> {                                        // 直播
                    openLiveWh(context, call)
                }

                "nativeVideoVhall" -> {                                    // 视频
                    openVideoVhall(context, call)
                }

                "nativeOpenAccount" -> {
                }

                "nativeParams" -> {
                    // permissionMap is the same map passed to attachToEngine, so each nativeParams
                    // call writes its accessCheck entry into the caller's map.
                    replyAccessPermissions(result, permissionMap)
                }

                "nativeSniper" -> {                                        // 狙击手
                    openSniper(context)
                }

                "nativeLoginOut" -> {
                    logOut(context)
                }

                "nativeComplaint" -> {
                }

                "nativeCourseGensee" -> {                                  // gensee 课堂
                    openCourseGensee(context, call)
                }

                "nativeWxMini" -> {                                        // 跳转微信小程序
                    openWxMini(context, call)
                }

                "nativeArticle" -> {                                       // 文章
                    openArticle(context, call)
                }

                "nativeSwitchScreen" -> {
                    switchScreenOrientation(context, call)
                }

                "nativeCallPhone" -> {
                    callPhone(context, call)
                }

                "nativeProgram" -> {                                       // 文章
                    // nativeProgram, nativeArticle and nativeCourse all go to openArticle.
                    openArticle(context, call)
                }

                "nativeCyxg" -> {
                    openCyxg()
                }

                "nativeCyzb" -> {
                }

                "nativeZhouzhanbao" -> {
                }

                "nativeOpenNewFlutterPage" -> {                            // 打开 flutter 新页面
                    openFlutterPage(context, call)
                }

                "nativeHasNoticePermission" -> {
                    replyNotificationPermission(context, result)
                }

                "nativeGetMarketBySymbols" -> {                            // 根据代码获取市场
                    replyStockDigests(context, call, result)
                }

                "nativePDF" -> {                                           // PDF
                    openPdf(context, call)
                }

                "nativeWeb" -> {                                           // 打开网页
                    openWebPage(context, call)
                }

                "nativeClosePage" -> {                                     // 关闭页面
                    // This call both finishes the hosting Activity and answers Flutter.
                    closePage(result, context)
                }

                "nativeIndicatorPermission" -> {                           // 获取指标权限
                    replyUserInfo(call, result)
                }

                "nativeLiveXET" -> {
                    openVideoPlayer(context, call)
                }

                "nativeVibrate" -> {
                    vibrate(context)                                      // 震动
                }

                "nativeScanCode" -> {
                    scanCode(context)                                     // 扫码
                }

                "nativeSaveImage" -> {
                    saveImage(context, call)                                     // 保存 图片
                }

                "nativeUpdateUserInfo" -> {
                    // 更新用户信息
                    saveLoginSession(context, call, result)
                }

                "nativeSubscribeQuoteData" -> {
                    // 订阅行情推送
                    subscribeQuote(call)
                }

                "nativeTeacherSendMessages" -> {
                }

                "nativeIsHybrid" -> {                                      // 是否是混合app
                    // The answer is always true, whatever the arguments.
                    replyTrue(result)
                }

                "nativeGetDevice" -> {                                     // 设备信息
                    replyClientInfo(context, call, result)
                }

                "nativeHttpAgency" -> {                                    // 网络请求
                    // The cast runs here, before requestProxy starts, so the attaching context
                    // must implement LifecycleOwner for this call to reach the proxy.
                    requestProxy(call, result, context as LifecycleOwner)
                }

                "nativeGetJsData" -> {                                     // 指标图表数据
                    replyChartsData(call, result)
                }

                "nativeOpenDiagnosisStock" -> {
                }

                "nativeCheckUpdate" -> {                                   // 检查更新
                    checkUpdate(context)
                }

                "nativeGetMarket" -> {                                     // 获取单支股票市场代码
                    replyMarketCode(context, call, result)
                }

                "nativeOpenNoticePermission" -> {                          // 申请通知权限
                    requestNotificationPermission(context, call)
                }

                "nativeGetMarketUrl" -> {                                  // 获取域名
                    replyDeviceInfo(result)
                }

                "nativeHKMoreStockPage" -> {                               // 更多
                    openRankingMore(context, call)
                }

                "nativeOpenStockDetail" -> {                               // 股票详情
                    openStockDetail(context, call)
                }

                "nativeMessageDetail" -> {
                }

                "nativeGetVersion" -> {                                    // 获取app版本
                    replyAppVersion(context, call, result)
                }

                "nativeTeacherHome" -> {
                }

                "nativeGetUserInfo" -> {                                   // 获取用户信息
                    replyLoginInfo(result)
                }

                "nativeUnSubscribeQuoteData" -> {                          // 行情推送取消订阅
                    // Gets no reply; it only drops the current quote listener.
                    unsubscribeQuote()
                }

                "nativeSensorData" -> {                                    // 神策埋点
                    // This reports tracking events through FlutterEventReporter; it does not touch
                    // either event sink.
                    dispatchEventChannel(call, result)
                }

                "nativeRadar" -> {
                    openRadar(context)                                     // 雷达
                }

                "nativeToast" -> {                                         // toast 和 loading
                    showToast(context, call)
                }

                "nativeNoPermissionPage" -> {
                    openNoPermissionPage(context, call)                    // 无权限页面
                }

                "nativeBanner" -> {                                        // banner
                    openBanner(context, call, result)
                }

                "nativeCourse" -> {                                        // 课程
                    openArticle(context, call)
                }

                "nativeContentDetail" -> {                                 // 普通内容详情
                    openGeneralDetail(context, call, result)
                }

                "nativeHKPage" -> {
                    openMarketPage(context, call)                          // 跳转港股各页(涡轮牛熊、新股中心、香港期权、热门排行)
                }

                "nativeSearchResultBack" -> {
                    closeFormPage(context, call)
                }

                else -> result.notImplemented()
            }
        }
    }

    /**
     * 普通内容详情
     */
    private fun openGeneralDetail(
        context: Context,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // Expects a map with category_key, feedId and detailId, plus optional source_entrance and
        // source_page for tracking.
        try {
            // Non-map arguments throw ClassCastException, which the catch below drops, so nothing
            // opens and no loading dialog appears.
            val data = call.arguments as HashMap<*, *>
            val categoryKey = data["category_key"]
            val detailId = data["detailId"]
            val feedId = data["feedId"]
            // The loading dialog is shown before the request starts and is closed inside the
            // callback once a bean arrives.
            LoadingDialogHelper.showDefaultLoading(context)
            // A new GeneralDetailsController is built for each call with its own callback; the
            // bound detailsModel field is not used here. The three ids are cast to String?, so a
            // numeric id from Flutter throws and the call is dropped.
            GeneralDetailsController { bean ->
                LoadingDialogHelper.dismissAll()
                // Tracking sources are written only when a jump can happen, because JumpRouter
                // needs an Activity.
                if (context is Activity) {
                    // 记录来源入口和来源页面
                    val sourceEntrance = data["source_entrance"]
                    // Only non-null values overwrite the global BaseTracker fields; otherwise the
                    // values from an earlier page are kept.
                    if (sourceEntrance != null) {
                        BaseTracker.sourceEntrance = sourceEntrance.toString()
                    }
                    val sourcePage = data["source_page"]
                    if (sourcePage != null) {
                        BaseTracker.sourcePage = sourcePage.toString()
                    }
                    JumpRouter.jumpFromFileDetails(context, bean)
                }
            }.loadGeneralDetails(
                UserConfig.getInstance().getXueGuanCode(),
                categoryKey as String?,
                feedId as String?,
                detailId as String?
            )
        } catch (e: Exception) {
        }
    }

    /**
     * 震动
     */
    private fun vibrate(context: Context) {
        try {
            // The context parameter is not used; vibration goes through the VibrationManager
            // singleton.
            VibrationManager.get().vibrateOneShot()
        } catch (e: Exception) {
        }
    }

    private fun replyUserInfo(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            // Answers with the permission object serialized as a JSON string; the call arguments
            // are ignored.
            var s = GsonUtil.getGsonInstance().toJson(UserConfig.getInstance().getZyPermission())
            result.success(s)
        } catch (e: Exception) {
        }
    }


    /**
     * 更多
     */
    private fun openRankingMore(context: Context, call: MethodCall) {
        // The argument is a plain title string. Each of the three known titles builds a
        // SectionItem with its own numeric id plus the same title and subtitle; any other title
        // does nothing.
        try {
            var title = call.arguments as String
            when (title) {
                "主板" -> {
                    var sectionItem = SectionLayout.SectionItem(13)
                    sectionItem.title = "主板"
                    sectionItem.subTitle="更多"
                    MoreRankingListActivity.start(context, sectionItem)
                }

                "创业板" -> {
                    var sectionItem = SectionLayout.SectionItem(14)
                    sectionItem.title = "创业板"
                    sectionItem.subTitle="更多"
                    MoreRankingListActivity.start(context, sectionItem)
                }

                "港股" -> {
                    var sectionItem = SectionLayout.SectionItem(12)
                    sectionItem.title = "港股"
                    sectionItem.subTitle="更多"
                    MoreRankingListActivity.start(context, sectionItem)
                }

            }
        } catch (e: Exception) {
        }
    }

    /**
     * 跳转港股各页(涡轮牛熊、新股中心、香港期权、热门排行)
     */
    private fun openMarketPage(context: Context, call: MethodCall) {
        // Four titles each open one market page; an unknown title, or a non-string argument, is
        // ignored.
        try {
            val title = call.arguments as String
            when (title) {
                "新股中心" -> context.startActivity(Intent(context, IPOActivity::class.java))

                "涡轮牛熊" -> WarrantActivity.start(context)

                "热门排行" -> RankingListActivity.start(context)

                "香港期权" -> HKOptionActivity.start(context)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 搜索结果返回时关闭页面
     */
    private fun closeFormPage(context: Context, call: MethodCall) {
        // Expects a map; the page closes only when market and code are both present and formType
        // equals the string "H5".
        try {
            val jsonParams = call.arguments as HashMap<Any?, Any?>
            if (jsonParams["market"] != null && jsonParams["code"] != null && jsonParams["formType"] == "H5") {
                var symbol = Symbol()
                // These casts also act as checks: a non-Int market or non-String code throws
                // before finish, so the page stays open.
                symbol.market = jsonParams["market"] as Int
                symbol.code = jsonParams["code"] as String
                if (context is Activity) {
                    context.finish()
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * 切换屏幕
     */
    private fun switchScreenOrientation(context: Context, call: MethodCall) {
        // The argument must be an Int: 1 locks landscape, any other number returns orientation to
        // unspecified so the system decides. A non-Int argument, or a non-Activity context, leaves
        // orientation unchanged.
        try {
            val index = call.arguments as Int
            if (context is Activity) {
                if (index == 1) {
                    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                } else {
                    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * toast 和 loading
     */
    private fun showToast(context: Context, call: MethodCall) {
        // Expects a JSON string with optional isHide, isToast and content. isHide wins over
        // isToast, and with neither the default loading dialog is shown. For example
        // {"isToast":true,"content":"ok"} closes any loading dialog and shows "ok", while {} shows
        // loading.
        try {
            val jsonStr = call.arguments as String
            val type = object : TypeToken<HashMap<String, Any>>() {}.type
            var toastData: HashMap<String, Any>? =
                GsonUtil.getGsonInstance().fromJson<HashMap<String, Any>>(jsonStr, type)

            // fromJson can return null (for a JSON null literal, for example), so an empty map is
            // used and the call falls to the loading branch.
            if (toastData == null) {
                toastData = HashMap<String, Any>()
            }
            // Gson reads JSON booleans as Boolean, so only a real true matches; the string "true"
            // or the number 1 falls through to the next branch.
            if (toastData["isHide"] == true) {
                // 隐藏 Dialog、Toast
                LoadingDialogHelper.dismissAll()
            } else if (toastData["isToast"] == true) {
                val message = toastData["content"]
                if (message != null) {
                    LoadingDialogHelper.dismissAll()
                    // A non-string content throws after the dialog is already closed, so the
                    // loading disappears but no toast appears.
                    ToastUtils.showToast(message as String)
                }
            } else {
                // 显示默认加载动画
                LoadingDialogHelper.showDefaultLoading(context)
            }
        } catch (e: Exception) {
        }
    }


    private fun openCyxg() {
    }

    /**
     * 雷达页面
     */
    private fun openRadar(context: Context) {
    }

    /**
     * 狙击手
     */
    private fun openSniper(context: Context) {
    }

    /**
     * 检查更新
     */
    private fun checkUpdate(context: Context) {

    }

    /**
     * 退出
     */
    private fun logOut(context: Context) {

    }

    /**
     * 无权限页面
     */
    private fun openNoPermissionPage(context: Context, call: MethodCall) {
    }

    /**
     * 请求代理
     */
    private fun requestProxy(
        call: MethodCall,
        result: MethodChannel.Result,
        owner: LifecycleOwner
    ) {
        // Unlike most helpers there is no try here, so a malformed or non-string argument makes
        // the exception leave the channel handler. Numbers in this loosely typed map come back
        // from Gson as Double.
        val params = GsonUtil.getGsonInstance().fromJson<HashMap<String, Any>>(
            call.arguments as String, object : TypeToken<HashMap<String, Any>>() {}.type
        )
        // Also true when the key is absent, where remove does nothing; when form is present with a
        // JSON null value, the entry is dropped before the map is re-serialized.
        if (params["form"] == null) {
            params.remove("form")
        }

        // The map goes back to JSON and then into ProxyParamsBean, so only keys that match bean
        // fields survive the round trip.
        val json = GsonUtil.getGsonInstance().toJson(params)
        val params2 = GsonUtil.getGsonInstance().fromJson(json, ProxyParamsBean::class.java)
        // The result is answered from the proxy callback, not here, so Flutter waits until
        // ProxyRequestUtils reports back; the owner is handed to the proxy call together with the
        // params.
        ProxyRequestUtils.proxyRequest(params2, owner)
        { resultBean ->
            val map: HashMap<String, Any>? =
                GsonUtil.getGsonInstance().fromJson(
                    GsonUtil.getGsonInstance().toJson(resultBean),
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )
            // resultBean is converted to a generic map and back to JSON, so Flutter always
            // receives a JSON string, or the text null when the map is null.
            result.success(GsonUtil.getGsonInstance().toJson(map))
        }
    }

    /**
     * gensee 课堂
     */
    private fun openCourseGensee(context: Context, call: MethodCall) {
    }

    /**
     * 直播回放
     */
    private fun openVideoVhall(context: Context, call: MethodCall) {
    }

    /**
     * 直播
     */
    private fun openLiveWh(context: Context, call: MethodCall) {
    }

    /**
     * 跳转微信小程序
     */
    private fun openWxMini(context: Context, call: MethodCall) {
    }

    /**
     * 文章
     */
    private fun openArticle(context: Context, call: MethodCall) {
    }

    /**
     * 直播
     */
    private fun openVideoPlayer(context: Context, call: MethodCall) {
        try {
            // Expects a JSON string with sourceUrl, title and roomCode. A null argument makes
            // fromJson return null, and copying null into a HashMap throws, which the catch drops.
            val jsonStr = call.arguments as String?
            var params = HashMap<String, Any>()
            // The parsed map is copied into a HashMap so the three string keys can be read from
            // it; a value that is not a string throws on the casts below.
            params = HashMap(GsonUtil.getGsonInstance().fromJson<Map<String, Any>>(jsonStr, SymbolMapType().type))
            XiaoetongLiveLauncher.start(
                context as Activity,
                params["sourceUrl"] as String?,
                params["title"] as String?,
                params["roomCode"] as String?
            )
        } catch (e: Exception) {
        }
    }


    /**
     * PDF
     */
    private fun openPdf(context: Context, call: MethodCall) {
        try {
            // Expects a map with url and an optional title; with no url it returns quietly.
            val params = call.arguments as HashMap<String, Any>
            if (params["url"] == null) {
                return
            }
            val url = params["url"] as String
            val title = params["title"] as String?

            if (url.startsWith("http") || url.startsWith("https")) {
                FileBrowserActivity.start(context, url, title)
            } else {
                ToastUtils.showToast("url格式错误")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 网页
     */
    private fun openWebPage(context: Context, call: MethodCall) {
        try {
            // The argument is a JSON string bound to WebFlutterBean; url and title come from it,
            // and the context must be an Activity.
            val params = GsonUtil.getGsonInstance().fromJson(
                call.arguments as String,
                WebFlutterBean::class.java
            )
            WebActivity.start(context as Activity, params.url, params.title, "")
        } catch (e: Exception) {
        }
    }

    /**
     * 关闭页面
     */
    private fun closePage(result: MethodChannel.Result, context: Context) {
        // Answers after finishing the page; a non-Activity context gets error code "-1" instead.
        if (context is Activity) {
            context.finish()
            result.success("关闭成功")
        } else {
            result.error("-1", "没找到页面", null)
        }
    }

    /**
     * 是否是混合app
     */
    private fun replyTrue(result: MethodChannel.Result) {
        result.success(true)
    }

    /**
     * 是否有通知权限
     */
    private fun replyNotificationPermission(context: Context, result: MethodChannel.Result) {
        // The runtime notification permission exists only from API 33 (TIRAMISU); below that,
        // Flutter is always told the permission is held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.success(Android13PermissionUtils.has13NotificationPermission(context))
            return
        }
        result.success(true)
    }

    /**
     * 通知权限
     */
    private fun requestNotificationPermission(context: Context, call: MethodCall) {
        try {
            // Returns at once when notifications are already enabled.
            val isEnabled = CollectionUtils.isNotificationEnabled(context)
            if (isEnabled) {
                return
            }
            // A request is made only when the host is a PermissionCheckerActivity and the device
            // runs API 33 or later; in every other case nothing happens. The call arguments are
            // not read.
            if (context is PermissionCheckerActivity<*>) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.applyNotificationPermission(context as Activity)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 拨打电话
     */
    private fun callPhone(context: Context, call: MethodCall) {
        try {
            // The argument is the phone number string; an empty number stops here and nothing is
            // dialed.
            val phone = call.arguments as String
            if (CollectionUtils.isEmpty(phone)) {
                return
            }
            Tool.callPhone(context, phone)
        } catch (e: Exception) {
        }
    }

    /**
     * 订阅行情
     */
    private fun subscribeQuote(call: MethodCall) {
        try {
            // Expects a JSON string bound to FlutterQuoteBean, carrying stockList and
            // subScribeType.
            val jsonStr = call.arguments as String

            val quoteBean = GsonUtil.getGsonInstance().fromJson(jsonStr, FlutterQuoteBean::class.java)
            // An empty list returns before the old listener is touched, so any existing
            // subscription keeps running.
            if (CollectionUtils.isEmpty(quoteBean.stockList)) {
                return
            }
            // The previous listener is unsubscribed first, so at most one listener from this
            // handler feeds eventSink at a time.
            if (pushListener != null) {
                PushSocket.getInstance().unsubscribe(pushListener)
            }
            // Both push callbacks wrap the list in FlutterPushQuoteBean, tagged 251 for tick lists
            // and 250 for quote lists, so Flutter can tell the two apart.
            pushListener = object : PushListeners.Listener {
                override fun onTickListPush(list: List<TickPush>) {
                    val pushBean = FlutterPushQuoteBean.Data()
                    pushBean.setTick(list)

                    val data = FlutterPushQuoteBean(251, pushBean)
                    val jsonStr = GsonUtil.getGsonInstance().toJson(data)
                    // Standard JSON has no NaN literal, so NaN tokens in the serialized text are
                    // rewritten as null before the string reaches Flutter.
                    val finalStr = jsonStr.replace(
                        "NaN", "null"
                    ) // 将系统插入的NaN替换为null
                    // eventSink is set from outside this class; while it is null, pushes are built
                    // and then dropped.
                    eventSink?.success(finalStr)
                }

                override fun onQuoteListPush(list: List<Symbol>) {
                    val pushBean = FlutterPushQuoteBean.Data()
                    pushBean.setSymbol(list)

                    val data = FlutterPushQuoteBean(250, pushBean)
                    val jsonStr = GsonUtil.getGsonInstance().toJson(data)
                    var finalStr = jsonStr.replace(
                        "NaN", "null"
                    ) // 将系统插入的NaN替换为null
                    // 过滤指定字段
                    finalStr = stripExcludedFields(finalStr, mutableListOf("name", "dec", "tradecode"))
                    eventSink?.success(finalStr)
                }

                override fun onBrokerSetPush(set: BrokerSet) {
                }

                override fun onServerTimePush(serverTime: String) {
                }
            }
            // Each parsed stock gets marketId copied from market before it is handed to the push
            // socket.
            for (stock in quoteBean.stockList) {
                stock.marketId = stock.market
            }
            // Subscription is posted 300 ms later. The lambda reads pushListener only when it
            // runs, so an unsubscribeQuote inside that window clears the field and the subscribe
            // is skipped.
            AppContextHolder.getHandler().postDelayed(
                { pushListener?.let { PushSocket.getInstance().subscribe(quoteBean.stockList, quoteBean.subScribeType, it) } },
                300
            )
        } catch (e: Exception) {
        }
    }

    // 移除 JSON 中指定字段和 null 值
    fun stripExcludedFields(jsonStr: String, excludeFields: List<String>): String {
        // Parses the text into a Gson tree, strips it in place and serializes it again with the
        // shared Gson instance.
        val jsonElement = JsonParser.parseString(jsonStr)
        stripFieldsRecursively(jsonElement, excludeFields)
        return GsonUtil.getGsonInstance().toJson(jsonElement)
    }

    /**
     * Objects drop excluded keys without visiting them; other values are stripped first, then
     * removed if they are JSON null. Array elements are recursed into but never removed, and
     * primitives are left alone. For example
     * {"a":null,"name":"x","b":{"dec":2,"c":[null,{"d":null}]}} with name and dec excluded becomes
     * {"b":{"c":[null,{}]}}; an object that ends up empty is kept.
     */
    private fun stripFieldsRecursively(element: JsonElement, excludeFields: List<String>) {
        when {
            element.isJsonObject -> {
                val obj = element.asJsonObject
                // Keys are collected first and removed after the loop, because removing from a
                // JsonObject while iterating its entrySet throws ConcurrentModificationException.
                val fieldsToRemove = mutableListOf<String>()

                // 遍历所有字段
                obj.entrySet().forEach { (key, value) ->
                    if (excludeFields.contains(key)) {
                        fieldsToRemove.add(key)
                    } else {
                        // 递归处理子元素
                        stripFieldsRecursively(value, excludeFields)
                        // 检查是否为null值
                        if (value.isJsonNull) {
                            fieldsToRemove.add(key)
                        }
                    }
                }

                // 移除需要过滤的字段
                fieldsToRemove.forEach { obj.remove(it) }
            }
            element.isJsonArray -> {
                // 处理数组中的每个元素
                element.asJsonArray.forEach { childElement ->
                    stripFieldsRecursively(childElement, excludeFields)
                }
            }
        }
    }

    /**
     * 取消订阅行情
     */
    private var pushListener: PushListeners.Listener? = null
    /**
     * Drops the current quote listener and clears the field, which also cancels a subscribe still
     * waiting on its 300 ms delay. A second call finds the field null and does nothing.
     */
    fun unsubscribeQuote() {
        try {
            if (pushListener != null) {
                PushSocket.getInstance().unsubscribe(pushListener)
                pushListener = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 股票详情
     */
    private fun openStockDetail(context: Context, call: MethodCall) {
        try {
            // Expects a JSON string bound to FlutterStockDetail: the full stock list plus the
            // position of the tapped entry.
            val jsonStr = call.arguments as String
            val stockDetail =
                GsonUtil.getGsonInstance().fromJson(jsonStr, FlutterStockDetail::class.java)
            val stockList = stockDetail.stockList
            val position = stockDetail.position
            openStockDetailList(stockList, position, context)
        } catch (e: Exception) {
        }
    }

    /**
     * 组装股票列表
     * @param list 股票列表
     * @param index 当前点击的股票在列表中的位置
     * @param context
     */
    private fun openStockDetailList(
        list: List<FlutterStockDetail.Stock>,
        index: Int,
        context: Context
    ) {
        // index must lie inside list; an out-of-range index throws, and openStockDetail's catch
        // drops the call. A market of -1 only shows a toast.
        if(list[index].market==-1){
            ToastUtils.showToast("该股票信息异常，无法查看详情")
            return
        }
        val stock = list[index]
        val clickMarket = stock.market

        val clickSymbol = BaseStock()
        clickSymbol.marketId = stock.market
        clickSymbol.code = stock.code
        clickSymbol.symbol = stock.symbol

        // 其他市场只打开单只股票详情
        if (!(Stocks.isSZMarket(clickMarket) || Stocks.isSHMarket(clickMarket)||Stocks.isBJMarket(clickMarket) ||
                    clickMarket == 3 || clickMarket == 1003 || Stocks.isBlockMarket(
                clickMarket
            ) ||
                    Stocks.isSHFutures(clickMarket))
        ) {
            // A stock outside the group tested above (SZ, SH, BJ, markets 3 and 1003, block
            // markets, SH futures) opens alone in HkStockDetailActivity with a one-item list.
            val singleStock: MutableList<BaseStock> = ArrayList<BaseStock>(1)
            singleStock.add(clickSymbol)
            HkStockDetailActivity.start(context, singleStock)
        } else {
            // For a stock in that group, every in-group stock of the list is passed along, so the
            // detail page can move between them.
            val symbolList: MutableList<StockDetailBean> = java.util.ArrayList()

            var position = 0

            // 转为 StockDetailBean 列表传给详情页面
            var i = 0
            // i counts only kept stocks, so position is an index into symbolList, not into list.
            // For example with [HK stock, SZ 000001, SH 600000] and index 2, the HK entry is
            // skipped, SZ gets 0, and the tapped SH stock gives position 1.
            for (s in list) {
                if (!(Stocks.isSZMarket(s.market) || Stocks.isSHMarket(s.market)||Stocks.isBJMarket(s.market) ||
                            s.market == 3 || s.market == 1003 || Stocks.isBlockMarket(
                        s.market
                    ) ||Stocks.isSHFutures(s.market))
                ) {
                    continue
                }
                // Compared before this stock's symbol is changed below; if two entries share the
                // tapped symbol, the last one sets position.
                if (s.symbol == list[index].symbol) {
                    position = i
                }
                // Block-market stocks keep their code and symbol. Others are changed in place on
                // the list's own objects: code "000001.SZ" becomes "000001", and an SZ symbol
                // "000001" with no dot becomes "000001.SZ".
                if (!Stocks.isBlockMarket(s.market)) {
                    if (s.code.contains(".")) {
                        s.code = s.code.substring(0, s.code.indexOf("."))
                    }
                    if (s.symbol.indexOf(".") < 0) {
                        if (Stocks.isSZMarket(s.market)) {
                            s.symbol = s.symbol + ".SZ"
                        }
                        if (Stocks.isSHMarket(s.market)) {
                            s.symbol = s.symbol + ".SS"
                        }
                        if (Stocks.isBJMarket(s.market)){
                            s.symbol=s.symbol+".BJ"
                        }
                    }
                }
                val bean = StockDetailBean()
                bean.code = s.code
                bean.market = s.market
                bean.symbol = s.symbol
                symbolList.add(bean)
                i++
            }

            // The detail page gets only the filtered beans and the position inside them.
            StockIndexActivity.startStockDetail(context, symbolList, position)
        }
    }

    /**
     * Expects a JSON string with route and an optional params object. An empty or missing route
     * does nothing. Otherwise params is copied into the initial parameters, and if it holds
     * marketId, that value is also stored under market; for example
     * {"route":"/r","params":{"marketId":"X"}} starts the page with marketId and market both set
     * to "X".
     */
    private fun openFlutterPage(context: Context, call: MethodCall) {
        try {
            val jsonStr = call.arguments as String
            var hashMap: HashMap<String, Any>? =
                GsonUtil.getGsonInstance().fromJson(jsonStr, FlutterParamsType().type)
            if (hashMap == null) {
                hashMap = HashMap<String, Any>()
            }
            // A missing or null route becomes an empty string, which the next check treats as a
            // stop.
            val route = hashMap!!["route"]?.toString() ?: ""
            if (CollectionUtils.isEmpty(route)) {
                return
            }
            var initialParam: HashMap<String, Any>? = null
            // initialParam stays null when params is absent or not a JSON object, and the page
            // then starts with null.
            if (hashMap!!["params"] is Map<*, *>) {
                initialParam = HashMap()
                (initialParam as MutableMap<String?, Any?>).putAll(
                    hashMap!!["params"] as Map<String?, Any?>
                )

                if (hashMap!!["params"] is Map<*, *> && (hashMap!!["params"] as Map<*, *>)["marketId"] != null) {
                    initialParam["market"] = (hashMap!!["params"] as Map<*, *>)["marketId"]!!
                }
            }

            DefaultFlutterActivity.start(context, route, initialParam)
        } catch (e: Exception) {
            // Unlike the other helpers, failures are logged rather than dropped silently.
            Log.i("错误", e.toString())
        }
    }


    /**
     * 打开扫一扫
     */
    private fun scanCode(context: Context) {
        // The key joins the current time with a fixed suffix, so each scan gets its own
        // ObjectRegistry entry.
        val scanCallBackKey = System.currentTimeMillis().toString() + "flutter-scan"
        // The registered callback receives the scanned value, casts it to String and opens
        // QrCodeResultActivity with the same key; the context must be an Activity for both this
        // and the scanner start.
        ObjectRegistry.getInstance().put(scanCallBackKey) { param ->
            QrCodeResultActivity.start(
                context as Activity,
                param as String, scanCallBackKey
            )
        }
        // With camera permission the scanner starts at once. Without it, only a permission request
        // with code 15 is made; the scanner is not started here, and the registered callback stays
        // in the registry.
        if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.CAMERA)) {
            startScanner(context as Activity, scanCallBackKey)
        } else {
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(Manifest.permission.CAMERA),
                15
            )
        }
    }

    /**
     * 打开扫描页面
     */
    fun startScanner(context: Activity, scanCallBackKey: String) {
        // Configures scan size, frame and shadow colours, mode and duration through the builder
        // chain, then opens ScanCodeActivity with the key that scanCode registered.
        QrCodeEncoder.from(context).setPlayAudio(false)
            .setAudioId(R.raw.beep)
            .setScanSize(DensityUtils.dp2px(287f), 0, DensityUtils.dp2px(-100f))
            .setShowFrame(true).setFrameColor(R.color.white).setFrameRaduis(0).setFrameWith(4)
            .setFrameLenth(20).setShowShadow(true).setShaowColor(R.color.black_tran90)
            .setScanMode(0)
            .setScanDuration(3000)
            .setScanBitmapId(R.mipmap.scan_wechatline).buidler()
            .start(
                ScanCodeActivity::class.java,
                scanCallBackKey
            )
    }

    /**
     * 获取单个股票市场代码
     * @param result
     */
    private fun replyMarketCode(
        context: Context, call: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            // The argument is a code string; the first database match supplies dzMarket, and the
            // answer is JSON such as {"code":"000001","market":...}. With no match, Flutter gets
            // no reply.
            val symbol = call.arguments as String
            val stockList = StockDbManager.getStockByCode(symbol)
            if (!StringUtils.isEmpty(stockList)) {
                val map = HashMap<String, Any>()
                map["code"] = symbol
                map["market"] = stockList.get(0).dzMarket
                result.success(GsonUtil.getGsonInstance().toJson(map))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 根据代码列表获取股票信息
     * @param result
     */
    private fun replyStockDigests(context: Context, call: MethodCall, result: MethodChannel.Result) {
        try {
            // A null argument, or an empty database result below, returns with no reply.
            if (call.arguments == null) {
                return
            }
            // The argument must be a list of symbol strings.
            val symbolList = call.arguments as MutableList<String>

            var list = StockDbManager.getStockBySymbolList(symbolList);

            if (!CollectionUtils.isEmpty(list)) {
                val map = HashMap<String, Any>()
                // The stock list goes out wrapped as {"code":0,"data":[...]}.
                map["code"] = 0
                map["data"] = list

                var str = GsonUtil.getGsonInstance().toJson(map)
                // The only excluded key here is the empty string, so in practice this pass drops
                // null-valued fields from the stock entries.
                str = stripExcludedFields(str, listOf(""))

                result.success(str)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 获取图表数据
     * @param result
     */
    private fun replyChartsData(call: MethodCall, result: MethodChannel.Result) {

        try {
            // A non-string argument becomes empty text; if parsing gives null, the empty map is
            // used, so every parameter below falls back to an empty string.
            val jsonStr = (call.arguments as? String) ?: ""
            val hashMap: HashMap<String, Any>? =
                GsonUtil.getGsonInstance().fromJson(jsonStr, IndicatorParamsType().type) ?: HashMap<String, Any>()
            val jsIndicatorName = hashMap!!["jsIndicatorName"]?.toString() ?: ""
            val symbol = hashMap!!["symbol"]?.toString() ?: ""
            val kjson = hashMap!!["kjson"]?.toString() ?: ""
            val fjson = hashMap!!["fjson"]?.toString() ?: ""
            val pagePeriod = hashMap!!["pagePeriod"]?.toString() ?: ""
            val ijson = hashMap!!["ijson"]?.toString() ?: ""
            val re = hashMap!!["re"]?.toString() ?: ""


            // The indicator script text comes from UserConfig and is evaluated fresh on each call.
            val js = UserConfig.getInstance().getIndicatorJsKey()
            // A new V8 runtime is created and released within this call, so no script state
            // survives between calls.
            val v8 = V8.createV8Runtime()
            // The MemoryManager tracks every handle made after it (object_, parameters,
            // entranceObj, resultObj). Releasing it first lets v8.release(true) pass its check for
            // unreleased handles.
            val memoryManager = MemoryManager(v8)
            val chartsObj = try {
                val object_ = V8Object(v8);// 创建一个 js 对象

                // 执行 js 代码
                v8.executeScript(js)

                // 设置参数
                val parameters = V8Array(v8)
                // Arguments are positional, so this push order must match the parameter order of
                // getChartsObj in the script.
                parameters.push(jsIndicatorName) // 指标名称
                parameters.push(symbol) // 股票代码
                parameters.push(kjson) // k 线数据
                parameters.push(fjson)
                parameters.push(pagePeriod) // 周期
                parameters.push(re)
                parameters.push(ijson)
                parameters.push(1)

                // 调用 js 入口方法
                val entranceObj = v8.getObject("entrance")
                val resultObj = entranceObj.getObject("index")
                resultObj.executeStringFunction("getChartsObj", parameters)
            } finally {
                memoryManager.release()
                v8.release(true)
            }

            // This is the only helper whose failures reach Flutter: any exception, script errors
            // included, is answered with code "-1" and its message.
            result.success(chartsObj)
        } catch (e: java.lang.Exception) {
            result.error("-1", e.message, null)
        }
    }

    /**
     * 获取行情地址
     * @param result
     */
    private fun replyDeviceInfo(result: MethodChannel.Result) {
        // Answers with the current primary host string from WebUrls.
        result.success(WebUrls.currentPrimaryHost())
    }

    /**
     * 获取app 版本号
     * @param result
     */
    private fun replyAppVersion(context: Context?, call: MethodCall?, result: MethodChannel.Result) {
        try {
            // Always answers with the same fixed version string; context and call are ignored.
            result.success("1.20.19")
        } catch (e: Exception) {
        }
    }

    /**
     * 获取设备信息
     * @param result
     */
    private fun replyClientInfo(context: Context?, call: MethodCall?, result: MethodChannel.Result) {
        try {
            // Answers a JSON object with four keys: device id, device token and two fixed type
            // strings.
            val device = ArrayMap<String, Any>()
            device["clientUuid"] = UserConfig.getInstance().getDeviceId()
            device["typeId"] = "3" //android 类型
            device["token"] = UserConfig.getInstance().getDeviceToken()
            device["tokenType"] = "2"
            result.success(GsonUtil.getGsonInstance().toJson(device))
        } catch (e: Exception) {
        }
    }

    /**
     * 授权的模块
     * @param result
     */
    private fun replyAccessPermissions(
        result: MethodChannel.Result,
        permissionMap: HashMap<String, Any?>?
    ) {
        try {
            // When a map was passed to attachToEngine, it is changed in place; each call
            // overwrites its accessCheck entry with the current enabled features.
            var m = permissionMap
            if (m == null) {
                m = HashMap<String, Any?>()
            }
            m["accessCheck"] = FeaturePermissions.getEnabledFeatures()
            result.success(GsonUtil.getGsonInstance().toJson(m))
        } catch (e: Exception) {
        }
    }

    /**
     * 保存用户信息
     * @param result
     */
    private fun saveLoginSession(
        context: Context, call: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            // The argument is a JSON string bound to LoginSessionEntity; the user is saved only
            // when data.user is present. Flutter never gets a reply, and a missing data object
            // throws, which the catch drops.
            val params = call.arguments as String
            val loginSessionEntity =
                GsonUtil.getGsonInstance().fromJson(params, LoginSessionEntity::class.java)
            if (null != loginSessionEntity && loginSessionEntity.data.user != null) {
                UserConfig.getInstance().saveUser(loginSessionEntity.data.user)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 获取用户信息
     * @param result
     */
    private fun replyLoginInfo(result: MethodChannel.Result) {
        // For a logged-in user, the stored session gets its XueGuan info set and is sent as JSON;
        // otherwise the answer is error "-1".
        if (UserConfig.getInstance().isLoggedIn()) {
            val loginSessionBean = UserConfig.getInstance().getLoginSession()
            loginSessionBean.setXueguanInfo(UserConfig.getInstance().getXueGuanInfo())
            result.success(GsonUtil.getGsonInstance().toJson(loginSessionBean))
        } else {
            result.error("-1", "没登录", null)
        }
    }

    /**
     * 保存图片
     */
    private fun saveImage(context: Context, call: MethodCall) {
    }

    /**
     * 跳转banner
     * @param call
     */
    private fun openBanner(
        context: Context,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            // A map argument goes through JSON into BannerBean; any other argument leaves bean
            // null, and null is still handed to the router.
            val map = call.arguments as? HashMap<*, *>
            var bean: BannerBean? = null
            if (map != null) {
                val gson = GsonUtil.getGsonInstance()
                bean = gson.fromJson(
                    gson.toJson(map), BannerBean::class.java
                )
            }
            // Without an Activity there is no jump.
            if (context !is Activity) {
                return
            }
            // The presenter from bindModels is attached to the bean before routing, so a jump made
            // before bindModels passes nulls.
            bean?.setTraderAddressPresenter(traderAddressPresenter)
            JumpRouter.jumpFromBanner(context, bean, detailsModel)
        } catch (e: Exception) {
        }
    }

    /**
     * These subclasses keep the generic map types at runtime so Gson can parse into them. They are
     * used by openVideoPlayer, replyChartsData and openFlutterPage.
     */
    private class SymbolMapType : TypeToken<Map<String?, Any?>?>()
    private class IndicatorParamsType : TypeToken<HashMap<String?, Any?>?>()
    private class FlutterParamsType : TypeToken<HashMap<String?, Any?>?>()

    /**
     * 行情推送通道
     */
    var eventSink: EventChannel.EventSink? = null

    /**
     * 事件推送通道
     */
    private var backupEventSink: EventChannel.EventSink? = null
    /**
     * Stores the sink that sendEvent writes to; passing null turns sendEvent into a no-op.
     */
    fun setBackupEventSink(eventSink: EventChannel.EventSink?) {
        backupEventSink = eventSink
    }

    /**
     * Created on the first tracking call and reused after that.
     */
    private var eventHandler: FlutterEventReporter? = null

    /**
     * 埋点
     * @param call
     * @param result
     */
    private fun dispatchEventChannel(call: MethodCall, result: MethodChannel.Result) {
        try {
            if (eventHandler == null) {
                eventHandler = FlutterEventReporter()
            }
            // Expects a map with eventType and data. Only the game and app-click event names are
            // handled, and only when data is itself a map; anything else is ignored, and Flutter
            // never gets a reply.
            val jsonParams = call.arguments as HashMap<String, Any>
            val eventType = jsonParams["eventType"]
            val data = jsonParams["data"]
            if (eventType == FlutterEventNames.gameEvent) {
                (data as? HashMap<String, Any>)?.let {
                    eventHandler?.reportGameEvent(it)
                }
            } else if (eventType == FlutterEventNames.appClickEvent) {
                (data as? HashMap<String, Any>)?.let {
                    eventHandler?.reportAppClick(it)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 发送事件
     * @param type
     * @param data
     */
    fun sendEvent(type: String, data: Map<String, Any?>) {
        // Wraps the payload as {"type":...,"data":...}; for example sendEvent("login", mapOf("uid"
        // to 1)) sends {"type":"login","data":{"uid":1}}. The message is dropped while
        // backupEventSink is null.
        val map = HashMap<String, Any>()
        map["type"] = type
        map["data"] = data
        val json = GsonUtil.getGsonInstance().toJson(map)
        backupEventSink?.success(json)
    }
}
