/*
 * Wraps ApiService with a fixed product id and turns ServiceResult replies into plain payloads or
 * exceptions through apiCall. The voice list and ad config calls bypass apiCall because their
 * endpoints return unwrapped bodies, so their errors come only from Retrofit or the network.
 */
package com.mz.funny.voice.repo.net

import com.mz.funny.voice.common.ad.model.AdConfig
import com.mz.funny.voice.common.model.ServiceResult

class ApiServiceCall(private val apiService: ApiService) {

    suspend fun login(userType: Int,
                      name: String,
                      pwd: String) = apiCall {
            apiService.login(1004, userType, name, pwd)
        }

    suspend fun preOrderWeiXin(userId: String) = apiCall {
        apiService.preOrderWeiXin(1004, userId)
    }

    suspend fun preOrderAliPay(userId: String) = apiCall {
        apiService.preOrderAliPay(1004, userId)
    }

    suspend fun queryPayResult(userId: String, orderId: String) = apiCall {
        apiService.queryPayResult(userId, orderId)
    }

    suspend fun checkActiveKey(key: String) = apiCall {
        apiService.checkActiveKey(key)
    }

    /**
     * No apiCall here: the endpoint returns the list itself, so there is no server code to check.
     */
    suspend fun getVoiceList(firstCategory: String,
                         secondCategory: String) = apiService.getVoiceList(firstCategory, secondCategory)

    suspend fun getAdConfig(): AdConfig = apiService.adConfig(1004)

    suspend fun randomCategory(tag: String) = apiCall {
        apiService.randomCategory(tag)
    }

    // Unwraps the service result, throwing when the server reports a non-200 code
    private suspend fun <T : Any> apiCall(call: suspend () -> ServiceResult<T>): T {
        val result = call()
        if (result.code == 200) {
            // A 200 reply with null data throws a NullPointerException here rather than
            // NetRequestException.
            return result.data!!
        } else {
            throw NetRequestException(result.code, result.message)
        }
    }

}
