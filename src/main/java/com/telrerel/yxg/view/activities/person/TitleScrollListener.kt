/*
 * Forwards each scroll of the guess list to MyGuessActivity.changeTitleLabel, but only when a
 * layout manager was given and both the pre and open lists are non-empty.
 */
package com.telrerel.yxg.view.activities.person

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.lib_common.util.strings.CollectionUtils

class TitleScrollListener internal constructor(private val manager: LinearLayoutManager?, private val activity: MyGuessActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (manager == null)
            return
        if (CollectionUtils.isEmpty(activity.preDataList))
            return
        if (CollectionUtils.isEmpty(activity.openDataList))
            return
        activity.changeTitleLabel(manager)
    }
}
