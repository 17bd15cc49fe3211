/*
 * Shows the main module's server-unavailable requests on a screen while it is started: a request
 * for the dialog shows it at once; a request to probe first shows it only when the server does
 * not answer.
 */
package com.at.arknet.main.ui.main

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.at.arknet.export.main.IMainService
import com.at.arknetdefault.R
import kotlinx.coroutines.launch
import unnamed.RouteRequest
import unnamed.Router

fun watchServerUnavailable(activity: AppCompatActivity) {
    val main = RouteRequest.navigate(Router.build("/main/service"), null, 3) as IMainService
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            main.serverUnavailableRequests.collect { showNow ->
                if (showNow || !main.probeServerReachable()) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.main_server_unavailable_title)
                        .setMessage(R.string.main_server_unavailable_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }
        }
    }
}
