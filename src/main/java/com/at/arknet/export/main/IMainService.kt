/*
 * The main module's service, handed out by Router under "/main/service": requests to tell the user
 * that the server can't be reached (shown at once, or after a failed probe), the probe itself, the
 * refresh of the server's sign-in settings, and the channel's website.
 */
package com.at.arknet.export.main

import unnamed.EventFlow
import unnamed.IService

interface IMainService : IService {
    /** true: show the server-unavailable dialog now; false: probe the server first. */
    val serverUnavailableRequests: EventFlow<Boolean>

    fun showServerUnavailableDialog()

    fun probeServerAndShowUnavailableDialog()

    suspend fun probeServerReachable(): Boolean

    suspend fun refreshAuthConfiguration(): Boolean

    fun resolveChannelWebsiteUrl(): String
}
