/*
 * Implements the main module's service: it turns server-unavailable requests into Boolean events
 * on a shared flow, runs reachability probing and auth refresh on the IO dispatcher through
 * RuntimeServer, and picks the channel website URL from two sources.
 */
package com.at.arknet.main

import android.content.Context

import com.at.arknet.export.main.IMainService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.AppUtils2
import unnamed.EventFlow
import unnamed.MineServiceRouter
import unnamed.RuntimeServer
import unnamed.StartupConfig
import unnamed.StringUtils

/**
 * 主模块对外服务实现。
 */
class MainServiceImpl : IMainService {

    private val _serverUnavailableRequests: EventFlow<Boolean> = AppUtils2.createSharedFlowDefault(1, 5)

    /**
     * Exposed as the same object, so consumers read exactly what the two dialog methods emit: true
     * asks for the dialog at once, false asks for a probe first.
     */
    override val serverUnavailableRequests: EventFlow<Boolean> = _serverUnavailableRequests

    override fun init(context: Context) {
    }

    override fun showServerUnavailableDialog() {
        // 服务器不可用弹窗
        _serverUnavailableRequests.tryEmit(true)
    }

    override fun probeServerAndShowUnavailableDialog() {
        // 先探测服务器，不可达时再弹窗
        _serverUnavailableRequests.tryEmit(false)
    }

    override suspend fun probeServerReachable(): Boolean = withContext(Dispatchers.IO) {
        // 服务器可达性
        RuntimeServer.probeReachable()
    }

    override suspend fun refreshAuthConfiguration(): Boolean = withContext(Dispatchers.IO) {
        // 刷新授权配置
        val baseUrl = StartupConfig.primaryHost
        // A blank base URL is passed as null; for example "" becomes null, while a non-blank URL
        // goes through unchanged.
        RuntimeServer.refreshAuthConfiguration(baseUrl.takeUnless { StringUtils.isBlank(it) })
    }

    override fun resolveChannelWebsiteUrl(): String {
        // 优先使用我的模块提供的频道官网地址，其次使用本地保存的地址
        val raw = MineServiceRouter.getMineService().channelWebsiteUrl.value
        val local = RuntimeServer.channelWebsiteUrl.value ?: ""
        return when {
            !StringUtils.isBlank(raw) -> raw
            !StringUtils.isBlank(local) -> local
            else -> ""
        }
    }
}
