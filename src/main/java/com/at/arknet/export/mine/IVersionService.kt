/*
 * Declares the version-check service: a suspending check that returns VersionInfo and an update
 * dialog for that info; the static accessor delegates to VersionServiceRouter.
 */
package com.at.arknet.export.mine

import android.content.Context

import unnamed.DialogHost
import unnamed.IService
import unnamed.VersionInfo
import unnamed.VersionServiceRouter

/**
 * 版本检查对外服务。
 */
interface IVersionService : IService {
    /**
     * 检查是否有新版本。
     */
    suspend fun check(context: Context): VersionInfo

    override fun init(context: Context)

    /**
     * 展示更新对话框。
     */
    fun showUpdateDialog(host: DialogHost, info: VersionInfo)

    companion object {
        // @JvmStatic lets Java callers use IVersionService.getVersionService() without going
        // through Companion.
        @JvmStatic
        fun getVersionService(): IVersionService = VersionServiceRouter.getVersionService()
    }
}
