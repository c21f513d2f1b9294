/*
 * Shows an IPO subscription risk statement in a popup and reports the user's confirmation through
 * the listener passed in. The constructor inflates the layout and fills in the fixed HTML
 * statement. It then wires a checkbox that enables the confirm button, two dismiss-only controls,
 * and a confirm button that calls the listener and closes the popup. The popup window is created
 * last, and show then places it near the bottom of the screen.
 */
package com.cyvivio.app.main.trade.fragment

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.utils.market.BUtils
import com.telrerel.yxg.utils.market.Tools
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * ipo 打新风险声明提示框
 */
class IpoRiskHintPopup(
    private val context: Context,
    confirmListener: View.OnClickListener
) {
    /**
     * Inflated once with no parent, so the layout's root parameters are not applied from a parent;
     * every view looked up in init comes from this single tree, and show also passes it as the
     * parent view.
     */
    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.fragment_ipo_risk_hint, null)
    /**
     * Stays null until the end of init. The handlers read this field only when clicked, not when
     * registered, so wiring them before it is assigned works; every use goes through a safe call.
     */
    private var popupWindow: PopupWindow? = null

    init {
        val cbIpoHint = contentView.findViewById<CheckBox>(R.id.cb_ipo_hint)
        val btnRiskConfirm = contentView.findViewById<TextView>(R.id.btn_risk_confirm)
        val btnRiskCancel: TextView = contentView.findViewById(R.id.btn_risk_cancel)
        val ivIpoRiskClose: ImageView = contentView.findViewById(R.id.iv_ipo_risk_close)
        // Html.fromHtml turns the fixed markup into styled text, so the bold headings, paragraph
        // breaks and non-breaking spaces come from the tags.
        contentView.findViewById<TextView>(R.id.tv_risk_content)
            .text = Html.fromHtml(
            "<p style=\"text-align:left;\"><strong>客户保证及声明</strong><strong>&nbsp;</strong></p>" +
                    "<p style=\"text-align:left;\">客户授权星海金融平台（以下简称“星海金融”）填妥可能不时需要的首次公开发售的申请表，并向星海金融声明及保证客户于以下所载述或包含之一切有关客户之声明、保证、确认及承诺，均为真实及准确。</p>" +
                    "<p style=\"text-align:left;\">客户同意受新发行证券之条款所约束并：</p>" +
                    "<p style=\"text-align:left;\">保证及承诺该申购将在同一次证券发行中为客户利益而作出之唯一申购，及于该次证券发行，客户不可同时进行其他申购；</p>" +
                    "<p style=\"text-align:left;\">授权星海金融向交易所声明及保证客户不会亦不拟作出其他申购，并且不会为客户的利益而作出其他申购；</p>" +
                    "<p style=\"text-align:left;\">确认星海金融依据以上之保证、承诺及授权而进行申购；</p>" +
                    "<p style=\"text-align:left;\">声明及保证客户并非有关新发行证券的证券发行者之关联人士（按有关监管规则下之定义）；</p>" +
                    "<p style=\"text-align:left;\">对于客户有关之申购，客户确认已从其他地方取得列明新发行之招股书，并已细阅及明白其中之条款及条件，而客户是在不会违反该等条款及条件下而申购。</p>" +
                    "<p style=\"text-align:left;\"><br /></p>" +
                    "<p style=\"text-align:left;\"><strong>风险披露&nbsp;</strong></p>" +
                    "<p style=\"text-align:left;\">星海金融将有绝对权利拒绝代客户申请新发行的证券。而星海金融将没有义务代客户申请，并可通知客户。星海金融不应当在任何情况下承担客户由于上述星海金融权利之行使而蒙受或招致的任何损失或损害。&nbsp;</p>" +
                    "<p style=\"text-align:left;\">证券价格波动，有时尤其显著，亦可能变成毫无价值。星海金融不保证证券交易会产生利润。</p>" +
                    "<p style=\"text-align:left;\">互联网或其他电子媒介上的任何通讯或交易涉及风险。互联网或其他电子媒介上的信息传输可能会遭到干扰、输送停顿或传送延误。风险亦包括有关信息传输时失去数据或失去保密性。</p>" +
                    "<p style=\"text-align:left;\"><br /></p>" +
                    "<p style=\"text-align:left;\"><strong>法律责任的免责声明&nbsp;</strong></p>" +
                    "<p style=\"text-align:left;\">星海金融并没有任何责任把招股书交予客户。客户确认及同意，星海金融并不保证任何由或经电子服务或透过网站所提供或所载的数据之及时性、准确性、足够性或完整性。星海金融不会就该等数据作出明示或默示保证。</p>" +
                    "<p style=\"text-align:left;\">客户确认及同意，客户直接或间接因或就该等服务之任何方面而产生的任何损失、费用、支出、损害赔偿、申索或责任（不论属任何性质），星海金融概无须对客户承担责任。</p>" +
                    "<p style=\"text-align:left;\"><br /></p><div></div><div></div>"
        )

        //协议选择框
        cbIpoHint?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            btnRiskConfirm?.isEnabled = isChecked
            // The confirm button's enabled state follows the checkbox on every change. The
            // analytics call runs after that update.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // Closing dismisses without notifying the listener, the same as cancel.
        ivIpoRiskClose.setOnClickListener {
            popupWindow?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnRiskCancel.setOnClickListener {
            popupWindow?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnRiskConfirm.setOnClickListener {
            // The listener receives the close icon view as its argument, not the confirm button.
            // It runs before the popup is dismissed.
            confirmListener.onClick(ivIpoRiskClose)
            popupWindow?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The cast throws ClassCastException if the context given to the constructor is not an
        // Activity.
        popupWindow =
            Tools.initPopupWindow(context as Activity, contentView, false) { }
    }

    fun show() {
        // Does nothing if popupWindow is null. Otherwise the popup is placed at the bottom with a
        // y offset of 40 dp converted to pixels, for example 120 px at density 3.
        popupWindow?.showAtLocation(
            contentView, Gravity.BOTTOM, 0,
            BUtils.dp2px(40)
        )
    }

}
