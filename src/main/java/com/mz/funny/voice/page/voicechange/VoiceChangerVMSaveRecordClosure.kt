/*
 * Saves the changed voice and reports each stage through saveVoiceTypeLiveData. It posts a loading
 * event, then success with the path returned by SaveChangerVoice, then records the path on the IO
 * dispatcher. Any exception posts failure with an empty path.
 */
package com.mz.funny.voice.page.voicechange

import com.mz.funny.voice.base.wm.SingleEvent
import com.mz.funny.voice.page.voicechange.model.SaveChangerVoice
import com.mz.funny.voice.utils.HLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VoiceChangerVMSaveRecordClosure(
    private val vm: VoiceChangerVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            HLog.i(vm.TAG, "start save --")

            vm.saveVoiceTypeLiveData.postValue(SingleEvent(VOICE_SAVE_LOAD to ""))

            // A null voiceChangeControl throws here and ends as a failure event.
            val filePath = SaveChangerVoice(vm.voiceChangeId, vm.backgroundChangeId, vm.sourcePath, vm.voiceChangeControl!!).save()

            vm.saveVoiceTypeLiveData.postValue(SingleEvent(VOICE_SAVE_SUCCESS to filePath))

            // Success is already posted, so a failing database write posts failure after it.
            withContext(Dispatchers.IO) {
                //保存到数据库
                vm.saveFloatDao(filePath)
            }

            HLog.i(vm.TAG, "save finish - $filePath")
        } catch (e: Exception) {
            vm.saveVoiceTypeLiveData.postValue(SingleEvent(VOICE_SAVE_FAIL to ""))
            HLog.e(vm.TAG, "save change voice error!!", e)
        }
    }
}
