/*
 * The app's API (Retrofit, on NetworkClient's base URL). Every answer is the ApiResponse envelope.
 * Client logs: the grant (whether the server takes automatic uploads from this device), create (a
 * signed PUT target for a zip of the given hash and size), resign (a fresh target for the same
 * upload) and commit (seals the upload after the PUT). Account: sign in, email code, register,
 * password reset mail, slider captcha and the current user.
 */
package com.at.arknet.mine.http

import com.at.arknet.api.ApiResponse
import com.at.arknet.mine.entity.auth.BillingPolicyData
import com.at.arknet.mine.entity.CurrentUserData
import com.at.arknet.mine.entity.auth.CaptchaData
import com.at.arknet.mine.entity.auth.LoginData
import com.at.arknet.mine.entity.clientlog.ClientLogCreateData
import com.at.arknet.mine.entity.clientlog.ClientLogCreateRequest
import com.at.arknet.mine.entity.clientlog.ClientLogGrantData
import com.at.arknet.speed.entity.NodeConnectData
import com.at.arknet.speed.entity.NodeListData
import com.at.arknet.marketing.entity.AdDto
import com.at.arknet.marketing.entity.AdListData
import com.at.arknet.marketing.entity.AdEventReq
import com.at.arknet.mine.entity.auth.SendVerificationCodeRequest
import com.at.arknet.mine.entity.auth.VerificationCodeData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.ClientLogCreateReq
import unnamed.NetworkClient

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

    /** Signs in with account (email or username) and password; captchaId names a passed captcha. */
    @POST("api/v1/auth/login")
    suspend fun login(@Body body: Map<String, String?>): ApiResponse<LoginData>

    /** Sends an email code for scene ("register"). */
    @POST("api/v1/auth/send-code")
    suspend fun sendCode(@Body body: Map<String, String?>): ApiResponse<Any>

    /** Creates an account (email, username, password, code, invitationCode). */
    @POST("api/v1/auth/register")
    suspend fun register(@Body body: Map<String, String?>): ApiResponse<LoginData>

    /** Mails a password reset link to email. */
    @POST("api/v1/auth/password/reset")
    suspend fun requestPasswordReset(@Body body: Map<String, String?>): ApiResponse<Any>

    /** A new slider captcha. */
    @GET("api/v1/auth/captcha")
    suspend fun getCaptcha(): ApiResponse<CaptchaData>

    /** Checks the slider's position (captchaId, x). */
    @POST("api/v1/auth/captcha/verify")
    suspend fun verifyCaptcha(@Body body: Map<String, String?>): ApiResponse<Any>

    /** The signed-in user's profile and account values. */
    @GET("api/v1/user/me")
    suspend fun getCurrentUserBestEffort(): ApiResponse<CurrentUserData>

    /** The node groups of one tier ("free" or "pro"). */
    @GET("api/v1/nodes")
    suspend fun getNodes(@Query("tier") tier: String): ApiResponse<NodeListData>

    /** The account's billing policy (whether it may connect now, and under which entitlement). */
    @GET("api/v1/billing/policy")
    suspend fun getBillingPolicy(): ApiResponse<BillingPolicyData>

    /** What the tunnel needs to connect through one node; code 4011/4012 when the node cannot be used. */
    @GET("api/v1/nodes/{id}/connect")
    suspend fun getNodeConnectData(@Path("id") nodeId: String): ApiResponse<NodeConnectData>

    /** Ends the tunnel's session on its node. */
    @POST("api/v1/nodes/disconnect")
    suspend fun disconnectNode(): ApiResponse<Any>

    /** The ads of one placement. */
    @GET("api/v1/ads/{placement}")
    suspend fun getAdList(@Path("placement") placement: String): ApiResponse<AdListData>

    /** One ad of a placement by its id. */
    @GET("api/v1/ads/{placement}/{adId}")
    suspend fun getAdItemById(@Path("placement") placement: String, @Path("adId") adId: String): ApiResponse<AdDto>

    /** Reports an ad event (impression, click, browse with its duration). */
    @FormUrlEncoded
    @POST("api/v1/ads/events")
    suspend fun reportAdEvent(
        @Field("adId") adId: String,
        @Field("event") event: String,
        @Field("placement") placement: String,
        @Field("durationSec") durationSec: Int?,
    ): ApiResponse<Any>

    /** Reports an ad event as a JSON body (adId, eventType, eventId). */
    @POST("api/v1/ads/events")
    suspend fun reportAdEvent(@Body request: AdEventReq): ApiResponse<Any>

    /** Mails a verification code (email, type, deviceId, appTicket); retryAfter says when to ask again. */
    @POST("api/v1/user/email/code")
    suspend fun sendVerificationCode(@Body request: SendVerificationCodeRequest): ApiResponse<VerificationCodeData>
}

/** The app's API on the shared client. */
fun apiService(): ApiService = NetworkClient.instance.create(ApiService::class.java)

/** True when the business code is 0 and the HTTP status is 2xx. */
fun ApiResponse<*>.isOk(): Boolean = isSuccessful
