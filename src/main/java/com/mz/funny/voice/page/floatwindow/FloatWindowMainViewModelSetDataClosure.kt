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
                1 -> {
                    FloatCategoryConstant.updateCollect = false
                    model._collectListLiveData.postValue(AppRepository.getInstance().getFavoriteVoiceData())
                }
                2 -> {
                    FloatCategoryConstant.updateRingTone = false
                    model._ringToneListLiveData.postValue(AppRepository.getInstance().getRecordRingToneData())
                }
                3 -> {
                    FloatCategoryConstant.updateRecord = false
                    model._recordListLiveData.postValue(AppRepository.getInstance().getRecordChangeData())
                }
                else -> {

                }
            }
        }
    }
}
