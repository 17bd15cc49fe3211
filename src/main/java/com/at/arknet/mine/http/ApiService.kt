/*
 * The app's API (Retrofit, on NetworkClient's base URL). Every answer is the ApiResponse envelope.
 * Client logs: the grant (whether the server takes automatic uploads from this device), create (a
 * signed PUT target for a zip of the given hash and size), resign (a fresh target for the same
 * upload) and commit (seals the upload after the PUT).
 */
package com.at.arknet.mine.http

import com.at.arknet.api.ApiResponse
import com.at.arknet.mine.entity.clientlog.ClientLogCreateData
import com.at.arknet.mine.entity.clientlog.ClientLogCreateRequest
import com.at.arknet.mine.entity.clientlog.ClientLogGrantData
import com.at.arknet.speed.entity.NodeConnectData
import com.at.arknet.speed.entity.NodeListData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.ClientLogCreateReq

interface ApiService {
    @GET("api/v1/client-logs/grant")
    suspend fun getClientLogGrant(): ApiResponse<ClientLogGrantData>

    @POST("api/v1/client-logs")
    suspend fun createClientLogUpload(@Body request: ClientLogCreateRequest): ApiResponse<ClientLogCreateData>

    @POST("api/v1/client-logs")
    suspend fun createClientLogUpload(@Body request: ClientLogCreateReq): ApiResponse<ClientLogCreateData>

    @POST("api/v1/client-logs/{id}/resign")
    suspend fun resignClientLogUpload(@Path("id") uploadId: String): ApiResponse<ClientLogCreateData>

    @POST("api/v1/client-logs/{id}/commit")
    suspend fun commitClientLogUpload(@Path("id") uploadId: String): ApiResponse<ClientLogGrantData>

    /** Changes the signed-in account's password (oldPassword, newPassword). */
    @POST("api/v1/user/password")
    suspend fun changePassword(@Body body: Map<String, String>): ApiResponse<Any>

    /** Binds a friend's invite code (inviteCode) to the signed-in account. */
    @POST("api/v1/user/invite-code")
    suspend fun bindInviteCode(@Body body: Map<String, String>): ApiResponse<Any>

    /** The node groups of one tier ("free" or "pro"). */
    @GET("api/v1/nodes")
    suspend fun getNodes(@Query("tier") tier: String): ApiResponse<NodeListData>

    /** What the tunnel needs to connect through one node; code 4011/4012 when the node cannot be used. */
    @GET("api/v1/nodes/{id}/connect")
    suspend fun getNodeConnectData(@Path("id") nodeId: String): ApiResponse<NodeConnectData>
}

/** True when the business code is 0 and the HTTP status is 2xx. */
fun ApiResponse<*>.isOk(): Boolean = isSuccessful
