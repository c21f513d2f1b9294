/*
 * Builds a popup that shows a fixed risk disclosure rendered from HTML, with a checkbox that must
 * be ticked before the confirm button is enabled. The constructor finds the views, wires every
 * button and creates the PopupWindow through Tools.initPopupWindow; show() then places it near the
 * bottom of the screen. Confirming calls the caller's listener first and then dismisses, while
 * cancel and close only dismiss.
 */
package com.cyvivio.app.main.trade.fragment

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.telrerel.yxg.R
import com.telrerel.yxg.utils.market.BUtils
import com.telrerel.yxg.utils.market.Tools

class IPORiskHintPopupWindow(val mContext: Context, confirmListener: View.OnClickListener) {
    private var mView: View = LayoutInflater.from(mContext).inflate(R.layout.fragment_ipo_risk_hint, null)
    /**
     * Null until the end of init, which is why every click handler reaches it through a safe call.
     */
    private var mPopupWindow: PopupWindow? = null

    init {
        val agreeCkb = mView.findViewById<CheckBox>(R.id.cb_ipo_hint)
        val confirmTv = mView.findViewById<TextView>(R.id.btn_risk_confirm)
        val cancelTv = mView.findViewById<TextView>(R.id.btn_risk_cancel)
        val closeIv = mView.findViewById<ImageView>(R.id.iv_ipo_risk_close)
        val contentTv = mView.findViewById<TextView>(R.id.tv_risk_content)
        // Disclosure text kept inline as HTML paragraphs with bold headings; it is converted to
        // styled text for contentTv just below.
        val html = "<p style=\"text-align:left;\"><strong>客户保证及声明</strong><strong>&nbsp;</strong>" +
                "</p><p style=\"text-align:left;\">客户授权星河投资平台（以下简称“星河投资”）" +
                "填妥可能不时需要的首次公开发售的申请表，并向星河投资声明及保证客户于以下所载述或包含之一" +
                "切有关客户之声明、保证、确认及承诺，均为真实及准确。</p><p style=\"text-align:left;\">" +
                "客户同意受新发行证券之条款所约束并：</p><p style=\"text-align:left;\">保证及承诺该申购将在" +
                "同一次证券发行中为客户利益而作出之唯一申购，及于该次证券发行，客户不可同时进行其他申购；</p>" +
                "<p style=\"text-align:left;\">授权星河投资向交易所声明及保证客户不会亦不拟作出其他申购，" +
                "并且不会为客户的利益而作出其他申购；</p><p style=\"text-align:left;\">确认星河投资依据以上" +
                "之保证、承诺及授权而进行申购；</p><p style=\"text-align:left;\">声明及保证客户并非有关新发行证" +
                "券的证券发行者之关联人士（按有关监管规则下之定义）；</p><p style=\"text-align:left;\">对于客" +
                "户有关之申购，客户确认已从其他地方取得列明新发行之招股书，并已细阅及明白其中之条款及条件，" +
                "而客户是在不会违反该等条款及条件下而申购。</p><p style=\"text-align:left;\"><br /></p>" +
                "<p style=\"text-align:left;\"><strong>风险披露&nbsp;</strong></p><p style=\"text-align:left;\"" +
                ">星河投资将有绝对权利拒绝代客户申请新发行的证券。而星河投资将没有义务代客户申请，并可通" +
                "知客户。星河投资不应当在任何情况下承担客户由于上述星河投资权利之行使而蒙受或招致的任" +
                "何损失或损害。&nbsp;</p><p style=\"text-align:left;\">证券价格波动，有时尤其显著，亦可能变成" +
                "毫无价值。星河投资不保证证券交易会产生利润。</p><p style=\"text-align:left;\">互联网或其他" +
                "电子媒介上的任何通讯或交易涉及风险。互联网或其他电子媒介上的信息传输可能会遭到干扰、输送停顿" +
                "或传送延误。风险亦包括有关信息传输时失去数据或失去保密性。</p><p style=\"text-align:left;\">" +
                "<br /></p><p style=\"text-align:left;\"><strong>法律责任的免责声明&nbsp;</strong>" +
                "</p><p style=\"text-align:left;\">星河投资并没有任何责任把招股书交予客户。客户确认及" +
                "同意，星河投资并不保证任何由或经电子服务或透过网站所提供或所载的数据之及时性、准确性、足" +
                "够性或完整性。星河投资不会就该等数据作出明示或默示保证。</p><p style=\"text-align:left;\">" +
                "客户确认及同意，客户直接或间接因或就该等服务之任何方面而产生的任何损失、费用、支出、损害赔偿" +
                "、申索或责任（不论属任何性质），星河投资概无须对客户承担责任。</p><p style=\"text-align:left;\"" +
                "><br /></p><div></div><div></div>"


        // The one-argument Html.fromHtml is deprecated from API 24 but still turns tags such as
        // strong and p into spans and line breaks.
        contentTv.text = Html.fromHtml(html)

        // Confirm is enabled only while the box is ticked; its state before the first toggle comes
        // from the layout.
        agreeCkb?.setOnCheckedChangeListener { _, isChecked -> confirmTv?.isEnabled = isChecked }
        closeIv.setOnClickListener { mPopupWindow?.dismiss() }
        cancelTv.setOnClickListener { mPopupWindow?.dismiss() }
        confirmTv.setOnClickListener {
            // The listener receives the close icon as its view argument, not the confirm button,
            // and runs before the popup is dismissed.
            confirmListener.onClick(closeIv)
            mPopupWindow?.dismiss()
        }
        // mContext must be an Activity here or this cast throws ClassCastException; the trailing
        // empty lambda is passed as the last argument of initPopupWindow.
        mPopupWindow = Tools.initPopupWindow(mContext as Activity, mView, false) { }
    }

    fun show() {
        // mView is passed as the parent view; with Gravity.BOTTOM the y offset of BUtils.dp2px(40)
        // moves the popup up from the bottom edge.
        mPopupWindow?.showAtLocation(mView, Gravity.BOTTOM, 0, BUtils.dp2px(40))
    }
}
