/*
 * The account module's service, handed out by Router under "/mine/service": login state and the
 * app log viewer.
 */
package com.at.arknet.export.mine

import android.app.Activity
import unnamed.IService

interface IMineService : IService {
    fun isLoggedIn(): Boolean

    /** Shows the app log viewer over activity, which must be the LogViewerOwner that opened it. */
    fun openLogViewer(activity: Activity)
}
