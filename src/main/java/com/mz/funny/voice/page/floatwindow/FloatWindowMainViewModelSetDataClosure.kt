/*
 * Builds a suspend block that hands the view model's requestData a reload step for one float
 * window tab. The step picks the tab by type, clears that tab's update flag in
 * FloatCategoryConstant, fetches the tab's list from AppRepository and posts it to the matching
 * LiveData. A type that matches none of the three constants does nothing.
 */
package com.mz.funny.voice.page.floatwindow

import com.mz.funny.voice.repo.AppRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the list of the given float window tab (1 collect, 2 ring tone, 3 record).
 */
internal class FloatWindowMainViewModelSetDataClosure(
    private val model: FloatWindowMainViewModel,
    private val type: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.requestData {
            when (type) {
                FloatCategoryConstant.VOICE_FLOAT_COLLECT -> {
                    FloatCategoryConstant.updateCollect = false
                    // postValue may be called off the main thread, and observers receive the list
                    // later on the main thread.
                    model._collectListLiveData.postValue(AppRepository.getInstance().getFavoriteVoiceData())
                }
                FloatCategoryConstant.VOICE_FLOAT_RINGTONE -> {
                    FloatCategoryConstant.updateRingTone = false
                    model._ringToneListLiveData.postValue(AppRepository.getInstance().getRecordRingToneData())
                }
                FloatCategoryConstant.VOICE_FLOAT_RECORD -> {
                    FloatCategoryConstant.updateRecord = false
                    model._recordListLiveData.postValue(AppRepository.getInstance().getRecordChangeData())
                }
                else -> {

                }
            }
        }
    }
}
