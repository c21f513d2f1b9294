/*
 * Hosts a Flutter screen inside an Android fragment and wires it to native code. The fragment
 * supplies its own engine, created once from the route in its arguments; the Flutter fragment then
 * passes that engine to configureFlutterEngine. That method attaches a FlutterChannelHandler,
 * opens two event channels whose sinks live on that handler, and binds a details controller and a
 * trade API that call back into this fragment. Their results are forwarded to JumpRouter with the
 * host activity. Pausing unsubscribes quotes, and destroying tears down the engine and the
 * handler's sinks.
 */
package com.telrerel.yxg.flutter

import android.content.Context
import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.telrerel.lib_network.util.GsonUtil
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.callback.TradeCallback
import com.telrerel.yxg.flutter.channel.FlutterChannelHandler
import com.telrerel.yxg.flutter.channel2.ChannelNames
import com.telrerel.yxg.flutter.channel2.FlutterEngineFactory
import com.telrerel.yxg.module.bean.GeneralDetailsBean
import com.telrerel.yxg.module.bean.TradeAddressbBean
import com.telrerel.yxg.module.bean.VendorBean
import com.telrerel.yxg.course.GeneralDetailsController
import com.telrerel.yxg.trade.vendor.TradeVendorApi
import com.telrerel.yxg.view.detail.JumpRouter
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import java.util.HashMap

class DefaultFlutterFragment : FlutterFragment(), TradeCallback, GeneralDetailsCallback {

    companion object {
        /**
         * Argument key for the initial Flutter route; when it is absent, provideFlutterEngine
         * falls back to "/".
         */
        const val INIT_ROUTE = "INIT_ROUTE"
        /**
         * Argument key for a JSON object string that configureFlutterEngine parses into the map
         * handed to the channel handler.
         */
        private const val FlutterParams = "flutterParams"
    }

    /**
     * Cached engine, created on the first provideFlutterEngine call and destroyed in onDestroy.
     */
    private var flutterEngine: FlutterEngine? = null

    private var flutterChannel: FlutterChannelHandler? = null

    private var generalDetailsModel: GeneralDetailsController? = null

    private var traderAddressPresenter: TradeVendorApi? = null

    /**
     * Subclassing TypeToken keeps the HashMap<String, Any?> type at runtime, so Gson can build a
     * map from the JSON instead of losing the type to erasure.
     */
    class ParamsMapType : TypeToken<HashMap<String, Any?>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Quotes are unsubscribed on every pause, not only at teardown.
        flutterChannel?.unsubscribeQuote()
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        // Later calls return the same engine, so the initial route is read from the arguments only
        // once.
        if (flutterEngine == null) {
            flutterEngine = FlutterEngineFactory.createEngine(context, arguments?.getString(INIT_ROUTE) ?: "/")
        }
        return flutterEngine
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterChannel = FlutterChannelHandler()
        //注册flutter与android的MethodChannel通讯
        // 从 Fragment 的 arguments Bundle 中获取参数值
        var flutterParams: HashMap<String, Any?>? = null
        // Params are optional: with no string under the key, null is passed to attachToEngine; for
        // example, {"id":3} becomes a map with the key "id".
        if (arguments != null && arguments?.getString(FlutterParams) != null) {
            flutterParams = GsonUtil.getInstance().fromJson(arguments?.getString(FlutterParams), ParamsMapType().type)
        }
        // With no attached activity the handler is not attached to the engine, yet the models
        // below are still created and bound.
        activity?.let { flutterChannel?.attachToEngine(it, flutterEngine, flutterParams) }
        //注册flutter与android的EventChannel通讯
        bindEventChannel(flutterEngine)
        //注册课程详情Model实例
        generalDetailsModel = GeneralDetailsController(this)
        //注册交易连接Presenter实例
        traderAddressPresenter = TradeVendorApi(activity, this)
        //绑定Model与Channel
        flutterChannel?.bindModels(generalDetailsModel = generalDetailsModel!!, traderAddressPresenter = traderAddressPresenter!!)
    }

    private fun bindEventChannel(engine: FlutterEngine) {
        // Dart listening on this channel sets the handler's primary sink, and cancelling clears
        // it, so the handler keeps no stale sink.
        val eventChannel = EventChannel(engine.dartExecutor.binaryMessenger, ChannelNames.eventChannel)
        eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                flutterChannel?.eventSink = events
            }

            override fun onCancel(arguments: Any?) {
                flutterChannel?.eventSink = null
            }
        })
        // This second channel feeds the handler's backup sink through setBackupEventSink, with the
        // same listen and cancel pairing.
        val commonEventChannel = EventChannel(engine.dartExecutor.binaryMessenger, ChannelNames.commonEventChannel)
        commonEventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                flutterChannel?.setBackupEventSink(events)
            }

            override fun onCancel(arguments: Any?) {
                flutterChannel?.setBackupEventSink(null)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine built in provideFlutterEngine is destroyed here; the handler's sinks are then
        // cleared and quotes are unsubscribed again.
        flutterEngine?.destroy()
        flutterChannel?.apply {
            eventSink = null
            setBackupEventSink(null)
            unsubscribeQuote()
        }
    }

    override fun onGeneralDetailsResut(bean: GeneralDetailsBean?) {
        // Passes the bean and the possibly null activity straight to JumpRouter.
        JumpRouter.jumpFromFileDetails(activity, bean)
    }

    override fun getTradeUrl(venderlist: MutableList<VendorBean?>?, vendorId: Int) {
        // The vendor list and selected id from the trade API go straight to JumpRouter.openVendor
        // with the host activity.
        JumpRouter.openVendor(venderlist, vendorId, activity)
    }

    override fun getTradeAddress(list: MutableList<TradeAddressbBean?>?) {}

    fun getOnlineVendorsInfo(vendors: MutableList<VendorBean?>?) {}

    override fun getRFLoginUrl(url: String?) {}

}
