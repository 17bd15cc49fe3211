/*
 * The version-check service (Router's "/mine/version"): check asks the API through
 * VersionRepository.checkVersion off the main thread and throws the error of a failed check;
 * showUpdateDialog offers a newer release with its note, and its update button opens the version
 * screen (VersionUpdateActivity), which downloads and installs it.
 */
package com.at.arknet.mine

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.at.arknet.export.mine.IVersionService
import com.at.arknet.mine.ui.settings.VersionUpdateActivity
import com.at.arknetdefault.R
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DialogHost
import unnamed.ErrorHolder
import unnamed.ResultCallback
import unnamed.VersionInfo
import unnamed.VersionRepository

class VersionServiceImpl : IVersionService {

    override fun init(context: Context) {
    }

    override suspend fun check(context: Context): VersionInfo {
        val error = ErrorHolder<Any?>()
        return withContext(Dispatchers.IO) { VersionRepository.checkVersion(context, ResultCallback(1, error)) }
            ?: throw (error.value as? Throwable ?: IOException("version check failed"))
    }

    override fun showUpdateDialog(host: DialogHost, info: VersionInfo) {
        AlertDialog.Builder(host)
            .setTitle(R.string.mine_version_new_title)
            .setMessage(info.note.orEmpty())
            .setPositiveButton(R.string.mine_version_update) { _, _ ->
                host.startActivity(Intent(host, VersionUpdateActivity::class.java))
            }
            .setNegativeButton(R.string.mine_version_later, null)
            .show()
    }
}
