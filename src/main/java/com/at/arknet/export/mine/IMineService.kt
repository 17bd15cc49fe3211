/*
 * The account module's service, handed out by Router under "/mine/service": login state, the
 * channel's website (from the current-user answer), the billing policy and the app log viewer.
 */
package com.at.arknet.export.mine

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import unnamed.IService

interface IMineService : IService {
    fun isLoggedIn(): Boolean

    /** The channel's website as the server last named it; "" when none. */
    val channelWebsiteUrl: StateFlow<String>

    /** The account's billing policy as last fetched; null while none is known (unpaid). */
    val billingPolicy: StateFlow<Any?>

    /** Fetches the billing policy again and keeps it in billingPolicy; null when there is none or it fails. */
    suspend fun refreshBillingPolicy(): Any?

    /** Shows the app log viewer over activity, which must be the LogViewerOwner that opened it. */
    fun openLogViewer(activity: Activity)
}
