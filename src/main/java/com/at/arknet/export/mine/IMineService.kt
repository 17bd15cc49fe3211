/*
 * The account module's service, handed out by Router under "/mine/service": login state, the
 * channel website address, the billing policy and its refresh, and the log viewer.
 */
package com.at.arknet.export.mine

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import unnamed.IService

interface IMineService : IService {
    fun isLoggedIn(): Boolean

    /** The channel's website from the user profile; "" until known. */
    val channelWebsiteUrl: StateFlow<String>

    /** The current billing policy, null until one is loaded. */
    val billingPolicy: StateFlow<Any?>

    /** Fetches the billing policy again; null when the fetch fails. */
    suspend fun refreshBillingPolicy(): Any?

    fun openLogViewer(activity: Activity)
}
