/*
 * Gives view models shared repositories from the AppRepository singleton and one coroutine helper.
 * requestData runs a block on the IO dispatcher in viewModelScope, so it is cancelled when the
 * view model is cleared. Any Exception the block throws is passed to exceptionObservable for the
 * UI to observe.
 */
package com.mz.funny.voice.base.wm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.DbRepository
import com.mz.funny.voice.repo.net.NetRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.HLog
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {
    protected val appRepo = AppRepository.getInstance()
    protected val preRepo = appRepo.getRepo(PreRepository::class.java)
    val dbRepo = appRepo.getRepo(DbRepository::class.java)
    val netRepo = appRepo.getRepo(NetRepository::class.java)
    protected val moshi: Moshi = appRepo.moshi

    private val errorLiveData = MutableLiveData<Exception>()
    /**
     * It is exposed as read-only LiveData so that only this class can post errors.
     */
    val exceptionObservable: LiveData<Exception> = errorLiveData


    fun requestData(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                // Uses postValue because this runs off the main thread. If several errors post
                // before the main thread handles them, observers see only the last one.
                errorLiveData.postValue(e)
                HLog.e("BaseViewModel", "request url", e)
            }
        }
}
