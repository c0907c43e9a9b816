/*
 * Loads one category for the list screen inside the ViewModel's requestData. It posts the
 * category, fetches the voice list, merges each item with stored state, drops failed items, posts
 * the list, then saves it.
 */
package com.mz.funny.voice.page.voicelist.vm

import com.mz.funny.voice.repo.AppRepository
import kotlinx.coroutines.CoroutineScope

internal class VoiceListViewModelSetIntentDataClosure(
    private val viewModel: VoiceListViewModel,
    private val firstCategory: String,
    private val secondCategory: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * 根据指定的category去请求数据
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestData {
            //查询category
            val item = AppRepository.getInstance().queryAndGetCategory(firstCategory, secondCategory)
            viewModel._voiceCategoryLiveData.postValue(item)

            // 根据category去拉取数据
            val voiceDataList = viewModel.netRepo.api.getVoiceList(firstCategory = firstCategory, secondCategory = secondCategory).map {
                viewModel.transformPacketBean(it, firstCategory, secondCategory)
            }.filter { it.id != -1L }.toList()
            // Posted before insertAll, so the screen shows the list even if the database write is
            // slow.
            viewModel._voiceItemListLiveData.postValue(voiceDataList)

            // insert db
            viewModel.dbRepo.voicePacketDao().insertAll(voiceDataList)
        }
    }
}
