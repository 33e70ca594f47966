/*
 * Declares the backend's HTTP endpoints as one Retrofit interface and builds four lazily created
 * clients from it, each with its own base URL, timeouts, interceptors and converters. Endpoints
 * come in three styles: suspend functions, LiveData results and a raw Call. Each style works only
 * on a client set up for it: LiveData needs the LiveData call adapter, and ApiResponse bodies need
 * the Gson converter. Callers pick a client from the companion object and call an endpoint on it,
 * and Retrofit rejects a method whose types that client cannot handle when the method is first
 * used.
 */
package com.quamedex.dealplanet.net

import androidx.lifecycle.LiveData
import com.quamedex.dealplanet.modle.AppVersionVO
import com.quamedex.dealplanet.modle.CusMsgCall
import com.quamedex.dealplanet.modle.CusMsgContract
import com.quamedex.dealplanet.modle.GroupMembers
import com.quamedex.dealplanet.modle.GroupReward
import com.quamedex.dealplanet.modle.RedPkg
import com.quamedex.dealplanet.modle.SMVerifyResult
import com.quamedex.dealplanet.net.interceptor.HandleAPIErrorInterceptor
import com.quamedex.dealplanet.net.interceptor.LoggerInterceptor
import com.quamedex.dealplanet.net.interceptor.ProxyExceptionInterceptor
import com.quamedex.dealplanet.vo.UserInfoVO
import com.hjq.gson.factory.GsonFactory
import io.openim.android.ouicore.entity.OnlineStatus
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.HashMap
import java.util.concurrent.TimeUnit

interface Api {

    /**
     * Paths that start with a slash replace any path in the base URL, so they resolve from the
     * host root.
     */
    @GET("/api/v1/api_users/latest")
    suspend fun checkAppVersion(): ApiResponse<AppVersionVO>

    @GET("")
    @Streaming
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>

    @Multipart
    @POST("uploadImgs")
    suspend fun uploadSingleImg(
        @Part("description") description: RequestBody,
        @Part file: MultipartBody.Part
    ): ApiResponse<GroupMembers>

    @POST("/api/v1/group/get_group_all_member_list")
    suspend fun getMemberList(@Body paramsMap: HashMap<String, Any>): ApiResponse<GroupMembers>

    @POST("/api/v1/interest_group/reward/first_into")
    suspend fun getRewardInfo(@Body paramsMap: HashMap<String, Any>): ApiResponse<GroupReward>

    /**
     * LiveData return types are produced by LiveDataCallAdapter, so the request starts only when
     * the LiveData first gets an active observer.
     */
    @POST("/api/v1/rtc/token")
    fun getRTCToke(@Body paramsMap: HashMap<String, String>): LiveData<ApiResponse<CusMsgCall>>

    @POST("/api/v1/rtc/dismiss_room")
    fun cancelRtcRoom(@Body paramsMap: HashMap<String, String>): LiveData<ApiResponse<CusMsgCall>>

    @POST("/api/v1/celestial/get_enterprise_status")
    fun getContractState(@Body paramsMap: HashMap<String, String>): LiveData<ApiResponse<CusMsgContract>>

    @POST("/api/v1/equity/airobot/sendmsg")
    fun sendToAiRobot(@Body paramsMap: HashMap<String, Any>): LiveData<ApiResponse<String>>

    @POST("/api/v1/im/conversation/update_ex")
    fun updateConversation(@Body paramsMap: HashMap<String, Any>): LiveData<ApiResponse<Any>>

    @POST("/api/v1/redenvelop/get_detail")
    fun getRedPkgDetail(@Body paramsMap: HashMap<String, Any>): LiveData<ApiResponse<RedPkg>>

    @POST("/api/v1/redenvelop/receive")
    fun receiveRedPkg(@Body paramsMap: HashMap<String, Any>): LiveData<ApiResponse<Any>>

    @GET("/api/v1/equity/airobot/sayhello")
    fun aiRobotSayHello(): LiveData<ApiResponse<String>>


    /**
     * Retrofit fills {oid} from the argument and URL-encodes it.
     */
    @GET("/api/v1/api_users/home/{oid}")
    suspend fun getUserHomeInfo(@Path("oid") oid: String): ApiResponse<UserInfoVO>

    @POST("/api/v1/user_follows/follow")
    suspend fun followUser(@Body paramsMap: HashMap<String, Any>): ApiResponse<Any>

    @POST("/api/v1/shumei/audit")
    suspend fun shuMeiVerify(@Body paramsMap: HashMap<String, Any>): ApiResponse<SMVerifyResult>

    @GET("/api/v1/shumei/text/audit")
    suspend fun verifyText(@QueryMap paramsMap: HashMap<String, Any>): ApiResponse<SMVerifyResult>

    /**
     * The token goes in a header and the body is sent as given, with no converter. Of the clients
     * below, only imService uses IM_API_DOMAIN as its base URL.
     */
    @POST("/user/get_users_online_status")
    fun getUsersOnlineStatus(
        @Header("token") token: String,
        @Body requestBody: RequestBody
    ): LiveData<ApiResponse<MutableList<OnlineStatus>>>


    companion object {

        val API_VERSION = "1"

        // Status value that LiveDataCallAdapter treats as a lost login.
        const val API_TOKEN_EXCEPTION = -1
        const val API_ERROR = -99

        // Read from a JVM system property once, when the companion object initializes, with a
        // fallback default, so later changes to the property are not seen.
        internal val API_REST_DOMAIN = System.getProperty("dealplanet.api", "https://api.app.example")
        val IM_API_DOMAIN = System.getProperty("dealplanet.im.api", "https://im.app.example")

        // Built on first access under a lock and then shared. The interceptors run in the order
        // they are added for each request. The scalars converter comes before Gson, so String and
        // primitive bodies are handled as plain text, and everything else, including ApiResponse,
        // goes to Gson.
        val service: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val builder = OkHttpClient.Builder()
                .addInterceptor(HandleAPIErrorInterceptor())
                .addInterceptor(LoggerInterceptor(false, false))
                .addInterceptor(ProxyExceptionInterceptor())

            Retrofit.Builder()
                .baseUrl(API_REST_DOMAIN)
                .client(builder.build())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
                .build()
                .create(Api::class.java)
        }

        // This client has no converter and no LiveData adapter, so downloadFile is the only
        // declared method usable on it. No logging or error-handling interceptor is added.
        val downloadService: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(ProxyExceptionInterceptor())

            Retrofit.Builder()
                .baseUrl(API_REST_DOMAIN)
                .client(builder.build())
                .build()
                .create(Api::class.java)
        }


        /**
         * 获取图片上传服务
         * */
        val uploadService: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // This client has longer timeouts than service. It uses a fresh default Gson instead
            // of the shared singleton and has no scalars converter, so String bodies also go
            // through Gson.
            val builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HandleAPIErrorInterceptor())
                .addInterceptor(LoggerInterceptor(false, false))
                .addInterceptor(ProxyExceptionInterceptor())

            Retrofit.Builder()
                .baseUrl(API_REST_DOMAIN)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .client(builder.build())
                .build()
                .create(Api::class.java)
        }

        // Same setup as service, but pointed at IM_API_DOMAIN.
        val imService: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val builder = OkHttpClient.Builder()
                .addInterceptor(HandleAPIErrorInterceptor())
                .addInterceptor(LoggerInterceptor(false, false))
                .addInterceptor(ProxyExceptionInterceptor())

            Retrofit.Builder()
                .baseUrl(IM_API_DOMAIN)
                .client(builder.build())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
                .build()
                .create(Api::class.java)
        }
    }
}
