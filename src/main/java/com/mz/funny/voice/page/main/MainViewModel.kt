/*
 * Fetches the ad configuration on an IO coroutine, keeps the entry whose name equals the app's
 * channel, and stores its closed flag and fetch time in preRepo. getAdConfig then always calls
 * checkActiveResult, which runs without waiting for that fetch. checkActiveResult sends the stored
 * activeKey to the server at most once per timeToday() value, and it clears the key when the
 * server answers with state 0.
 */
package com.mz.funny.voice.page.main

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.mz.funny.voice.base.wm.BaseViewModel
import com.mz.funny.voice.init.App
import com.mz.funny.voice.init.Init
import com.mz.funny.voice.utils.HLog
import com.mz.funny.voice.utils.timeToday
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {


    fun getAdConfig() {
        viewModelScope.launch(Dispatchers.IO){
            val adConfig  =try {
                // Skip the request if the config was fetched within the last hour
                if (System.currentTimeMillis()> preRepo.lastAdConfigTime && System.currentTimeMillis() < preRepo.lastAdConfigTime + 1000*60*60){
                    return@launch
                }
                netRepo.api.getAdConfig()
            }catch (e : Exception){
                return@launch
            }
            try {
                val adConfigList = adConfig?.adConfigList
                if (adConfigList!=null && adConfigList.size > 0){
                    for ( item in adConfigList){
                        if (item!=null && item.name == Init.getChannel(App.app)){
                            HLog.i("MAIN","checkActiveResult -- ${item.name}====${item.openAd}")
                            preRepo.closeAd = item.isAdClosed()
                            // The time is stored only on a channel match, so a list with no
                            // matching entry leaves the next call free to fetch again.
                            preRepo.lastAdConfigTime = System.currentTimeMillis()
                        }
                    }
                }
            }catch (e : Exception){

            }
        }
        checkActiveResult()
    }

    /**
     * 微信激活key 返回结果
     */
    fun checkActiveResult(){
        HLog.i("MAIN","checkActiveResult ${preRepo.activeKey}")
        val activeKey = preRepo.activeKey
        if (TextUtils.isEmpty(activeKey)){
            return
        }
        if (preRepo.vipLastTime == timeToday()){
            return
        }
        Log.e("checkTime","onCreate:${timeToday()} " )
        // The day is recorded before the request, so a failed request is not repeated until
        // timeToday() changes.
        preRepo.vipLastTime = timeToday()
        viewModelScope.launch(Dispatchers.IO){
            try {
                val checkActiveKey = netRepo.api.checkActiveKey(activeKey)
                HLog.i("MAIN","checkActiveResult -- $checkActiveKey")
                if (checkActiveKey.state == 0){
                    preRepo.activeKey = ""
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

    }
}
