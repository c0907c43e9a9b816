/*
 * Declares the Retrofit endpoints the app calls: form-encoded POSTs for login, payment pre-orders,
 * order lookup and key activation, and GETs for voice lists, category indexes, random categories
 * and ad config. The POST replies and the random category lookup come wrapped in ServiceResult,
 * while the voice list, category index and ad config GETs return their payload directly, so
 * callers unwrap only the wrapped ones.
 */
package com.mz.funny.voice.repo.net

import com.mz.funny.voice.common.ad.model.AdConfig
import com.mz.funny.voice.common.model.PayResult
import com.mz.funny.voice.common.model.ServiceResult
import com.mz.funny.voice.common.model.UserResult
import com.mz.funny.voice.common.model.VoiceCategoryBean
import com.mz.funny.voice.common.model.VoiceItemBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @FormUrlEncoded
    @POST("/user/login")
    suspend fun login(@Field("product") productId: Int,
                      @Field("type") userType: Int,
                      @Field("name") name: String,
                      @Field("pwd") pwd: String): ServiceResult<UserResult>

    @FormUrlEncoded
    @POST("/pay/wxPay/preOrder")
    suspend fun preOrderWeiXin(@Field("product") productId: Int,
                               @Field("user") userId: String): ServiceResult<PayResult>

    @FormUrlEncoded
    @POST("/pay/aliPay/preOrder")
    suspend fun preOrderAliPay(@Field("product") productId: Int,
                               @Field("user") userId: String): ServiceResult<PayResult>

    @FormUrlEncoded
    @POST("/pay/order")
    suspend fun queryPayResult(@Field("userId") userId: String,
                               @Field("orderId") orderId: String): ServiceResult<PayResult>

    @FormUrlEncoded
    @POST("/user/activeKey")
    suspend fun checkActiveKey(@Field("key") name: String): ServiceResult<UserResult>

    /**
     * Both path segments are substituted into the URL, so getVoiceList("a", "b") requests
     * /funnyvoice/a/b/index.json.
     */
    @GET("/funnyvoice/{firstCategory}/{secondCategory}/index.json")
    @Headers("valid:catpad")
    suspend fun getVoiceList(@Path("firstCategory") firstCategory: String,
                         @Path("secondCategory") secondCategory: String):  List<VoiceItemBean>

    @GET("/config/ad")
    @Headers("versionCode: 5")
    suspend fun adConfig(@Query("id") productId: Int): AdConfig

    @GET("/funnyvoice/{category}/index/index.json")
    @Headers("valid:catpad")
    suspend fun pullVoiceCategoryConfig(@Path("category") category: String):  List<VoiceCategoryBean>

    @GET("/voicefunny/random")
    suspend fun randomCategory(@Query("tag") tag: String): ServiceResult<List<VoiceCategoryBean>>

}
