/*
 * Passed by submit for an empty order result: confirming finishes the activity, then the dialog
 * and which value (null and -1) reach tracking.
 */
package com.cyvivio.app.main.trade.activity

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SubmitEmptyClickListener(private val activity: IPOSubscribeActivity): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

}
