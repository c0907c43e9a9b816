/*
 * Produces and stores a voice-change recording in stages. save() calls createSound(), which first
 * writes the changed voice on the IO dispatcher and then, when a background id of 0 or more is
 * set, mixes that voice with a background track. The chosen file is then copied to a path built
 * from the voice and background names. Ids below 1 copy the source recording unchanged. Other ids
 * ask VoiceControl to save the sound, then wait for its play time before reading the fixed output
 * path.
 */
package com.mz.funny.voice.page.voicechange.model

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.dravoria.voicechanger.VoiceControl
import com.mz.funny.voice.common.change.Audio
import com.mz.funny.voice.common.change.AudioEditUtil
import com.mz.funny.voice.init.App
import com.mz.funny.voice.utils.HLog
import com.mz.funny.voice.utils.RecordFileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class SaveChangerVoice(
    private val voiceChangeId: Int,
    private val backgroundChangeId: Int,
    private val sourcePath: String,
    private val voiceChangeControl: VoiceControl
) {

    private val TAG = "SaveChangerVoice"

    //存储生成的声音  返回生成的声音文件的路徑
    suspend fun save(): String {
        //根據参数生成声音（变声，有背景音乐时再与背景音乐混合）
        val soundPath = createSound()
        //将生成的声音复制到最终的路径
        val resultPath = createChangeFilePath()
        val sourceSound = File(soundPath)
        val resultFile = File(resultPath)
        // Overwrite is true, so a file already at the result path is replaced; 16384 is the copy
        // buffer size in bytes.
        sourceSound.copyTo(resultFile, true, 16384)
        return resultPath
    }

    private fun createChangeFilePath(): String {
        // Negative ids are clamped before indexing VOICE_CHANGE_NAME, so -1 reads entry 0.
        val voiceChangeIndex = if (voiceChangeId < 0) 0 else voiceChangeId
        val voiceName = App.app.getString(RecordFileUtil.VOICE_CHANGE_NAME[voiceChangeIndex])
        // An empty or missing sound path gives an empty background name; only otherwise is
        // VOICE_BACKGROUND_NAME indexed with the same id.
        val backgroundName = BackgroundSound.soundMap[backgroundChangeId].let {
            if (TextUtils.isEmpty(it)) {
                ""
            } else {
                App.app.getString(RecordFileUtil.VOICE_BACKGROUND_NAME[backgroundChangeId])
            }
        }
        return RecordFileUtil.getRecordChangeFile(voiceName, backgroundName)
    }

    private suspend fun createSound(): String {
        HLog.i(TAG,"create Sound -- start")
        //生成变声
        val voicePath = createVoiceChange()
        HLog.i(TAG,"create voice change success")
        //是否有背景音乐
        if (backgroundChangeId > -1) {
            //存在背景音乐
            val backgroundSound = createBackgroundSound(voicePath)
            HLog.i(TAG,"create background sound -- $backgroundSound")
            // An empty result means there was no background path to mix, so the plain changed
            // voice is used instead.
            return if (TextUtils.isEmpty(backgroundSound)) {
                voicePath
            } else {
                backgroundSound
            }
        }
        return voicePath
    }

    //混合背景音乐
    private suspend fun createBackgroundSound(voicePath: String): String {
        return withContext(Dispatchers.IO) {
            val backgroundPath = BackgroundSound.soundMap[backgroundChangeId]
            // Returning an empty string here is the signal createSound() checks to fall back to
            // the voice file.
            if (TextUtils.isEmpty(backgroundPath)) {
                return@withContext ""
            }
            //混合声音
            val background = File(backgroundPath!!)
            val voiceChangerFile = File(voicePath)
            //变声
            val voiceAudio = Audio.createAudioFromFile(voiceChangerFile)
            //背景音乐
            val backgroundAudio = Audio.createAudioFromFile(background)
            //新的混合声音路径
            val voiceMix = Audio()
            val path = RecordFileUtil.getBackgroundChangeFile()
            voiceMix.path = path
            // The mix is written to the file at voiceMix.path, which is then returned as the mixed
            // sound's location.
            AudioEditUtil.mixAudioWithSame(voiceAudio, backgroundAudio, voiceMix, 0f, 0.5f, 0.2f)
            HLog.i(TAG,"mix audio success")
            return@withContext voiceMix.path
        }
    }

    /**
     * 最终的音频保存
     */
    private suspend fun createVoiceChange(): String {
        return withContext(Dispatchers.IO) {
            // With ids 0 and below no effect is applied; the old output is deleted first because
            // copyTo without overwrite fails when the target exists.
            if (voiceChangeId < 1) {
                val file = File(RecordFileUtil.getVoiceChangeFile())
                FileUtils.delete(file)
                val source = File(sourcePath)
                source.copyTo(file)
            } else {
                //生成变声
                val voiceName = App.app.getString(RecordFileUtil.VOICE_CHANGE_NAME[voiceChangeId])
                // This call returns no completion result, so the delay below is the only thing
                // that gives the save time to finish.
                voiceChangeControl.callSaveSound(voiceChangeId + 100, voiceName)
                val needWaitTime = voiceChangeControl.getPlaySoundTime(voiceChangeId)
                //变声文件播放时长  +1秒  做基本的时间同步
                delay(needWaitTime + 1000)
            }
            // Both branches return this same fixed path, so save() copies whatever file is there
            // once the steps above are done.
            RecordFileUtil.getVoiceChangeFile()
        }
    }
}
