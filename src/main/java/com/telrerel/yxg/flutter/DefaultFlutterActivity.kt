/*
 * Hosts one DefaultFlutterFragment per activity instance. start packs a route and optional params,
 * serialized to a JSON string by GsonUtil, into the intent. onCreate copies both into the
 * fragment's arguments, and the activity stays registered in ActivityStack from onCreate until
 * onDestroy.
 */
package com.telrerel.yxg.flutter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telrerel.lib_common.util.android.ActivityStack
import com.telrerel.lib_network.util.GsonUtil
import java.util.HashMap

/**
 * 承载 DefaultFlutterFragment 的页面：按 route 打开 flutter 页面，参数以 JSON 传给 fragment。
 */
class DefaultFlutterActivity : AppCompatActivity() {

    companion object {
        private const val FlutterParams = "flutterParams"

        @JvmStatic
        fun start(context: Context, route: String, params: HashMap<String, Any>?) {
            val intent = Intent(context, DefaultFlutterActivity::class.java)
            intent.putExtra(DefaultFlutterFragment.INIT_ROUTE, route)
            if (params != null) {
                // Null params add no extra, so the fragment receives a null params string instead
                // of a JSON object.
                intent.putExtra(FlutterParams, GsonUtil.getInstance().toJson(params))
            }
            context.startActivity(intent)
        }
    }

    /** 当前打开的 flutter 路由 */
    var route: String = "/"
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 入栈，通知跳转时据此判断当前页是否已是同一 flutter 页
        ActivityStack.push(this)
        // A missing route extra falls back to "/", so route is never null.
        route = intent.getStringExtra(DefaultFlutterFragment.INIT_ROUTE) ?: "/"
        // On recreation the fragment manager restores the existing fragment by itself, so adding
        // another here would stack a second copy over android.R.id.content.
        if (savedInstanceState == null) {
            val fragment = DefaultFlutterFragment()
            fragment.arguments = Bundle().apply {
                putString(DefaultFlutterFragment.INIT_ROUTE, route)
                putString(FlutterParams, intent.getStringExtra(FlutterParams))
            }
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal pairs with the push in onCreate, so a destroyed page no longer counts as the
        // current flutter page.
        ActivityStack.remove(this)
    }
}
