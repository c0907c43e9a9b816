/*
 * Builds one OkHttp client, with request/response body logging only when HLog.checkDebug() is true
 * and 5-second limits, and gives it to a Retrofit instance using Moshi against
 * BuildConfig.BASE_URL. The ApiService proxy is created once at construction. api wraps it, and
 * pullVoiceCategoryData calls it directly from a coroutine. download uses OkDownload instead, not
 * this client. Property initializers run top-down, so loggingInterceptor and client must stay
 * above serviceApi.
 */
package com.mz.funny.voice.repo.net

import android.content.Context
import com.liulishuo.okdownload.DownloadTask
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.common.model.DownloadItem
import com.mz.funny.voice.common.model.VoiceCategoryBean
import com.mz.funny.voice.repo.IRepository
import com.mz.funny.voice.utils.HLog
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class NetRepository(private val context: Context) : IRepository {

    private val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            HLog.i("MZ_NET", message)
        }

    }).apply {
        level = if (HLog.checkDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    private val client = OkHttpClient()
        .newBuilder()
        .addInterceptor(loggingInterceptor)
        .callTimeout(5, TimeUnit.SECONDS)
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .build()

    private fun retrofit(): Retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(BuildConfig.BASE_URL)
        .addConverterFactory(MoshiConverterFactory.create())
        .build()

    private val serviceApi: ApiService = retrofit().create(ApiService::class.java)

    val api: ApiServiceCall = ApiServiceCall(serviceApi)

    override fun init() {

    }

    fun download(item: DownloadItem, listener: DownloadItemListener) {
        val task = DownloadTask.Builder(item.url, item.parentFile)
                .setFilename(item.fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .setHeaderMapFields(mapOf("valid" to listOf("voicehub")))
                .build()
        // Asynchronous: returns immediately, and results arrive through listener callbacks.
        task.enqueue(listener)
    }

    suspend fun pullVoiceCategoryData(category: String): List<VoiceCategoryBean> =
        serviceApi.pullVoiceCategoryConfig(category)
}
