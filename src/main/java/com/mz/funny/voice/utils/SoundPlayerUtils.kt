/*
 * A singleton that wraps one MediaPlayer shared by all callers. playMusic resets the player, sets
 * the path and prepares it asynchronously. The prepared callback starts playback, reports the
 * duration and begins a loop of message 1 on the handler. That loop reports the remaining time
 * every second until completion, error, a new playMusic or stopMusic removes it. Only the most
 * recently passed listener receives events. A new call replaces the earlier one.
 */
package com.mz.funny.voice.utils

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import com.tencent.bugly.crashreport.BuglyLog

object SoundPlayerUtils {
    private val audioAttributes: AudioAttributes
    private var player: MediaPlayer

    private var listener: OnSoundPlayListener? = null

    /**
     * The handler reposts message 1 to itself every 1000 ms. Each tick sends the remaining
     * playback time in ms to the listener.
     */
    val handler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message?) {
            if (msg?.what == 1) {
                listener?.onPlayRemainDuration(getRemainDuration().toLong())
                sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    init {
        val attributesBuilder = AudioAttributes.Builder()
        attributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        attributesBuilder.setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
        attributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA)
        audioAttributes = attributesBuilder.build()

        player = MediaPlayer()
        try {
            player.setAudioAttributes(audioAttributes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener { _, _, _ ->
            handler.removeMessages(1)
            listener?.onError()
            true
        }
        player.setOnCompletionListener {
            handler.removeMessages(1)
            listener?.onComplete()
        }
        // prepareAsync ends here: playback starts, onStart gets the total duration in ms, and the
        // ticking loop begins at once.
        player.setOnPreparedListener { mp ->
            mp.start()
            listener?.onStart(mp.duration.toLong())
            handler.sendEmptyMessage(1)
        }
    }

    fun playMusic(path: String, listener: OnSoundPlayListener? = null) {
        try {
            if (path.isEmpty()) {
                return
            }
            HLog.i("SoundPlayerUtils", "path -- $path")
            // The listener is replaced before the reset, and pending ticks are cleared. This keeps
            // stale progress from the earlier track from reaching the new listener.
            this.listener = listener
            handler.removeMessages(1)
            if (player.isPlaying) {
                player.stop()
            }
            // reset returns the player to its idle state, which setDataSource requires. That holds
            // whether or not the player was playing.
            player.reset()
            player.setDataSource(path)
            player.prepareAsync()
        } catch (e: Exception) {
            BuglyLog.e("SoundPlayerUtils", "path -- $path")
            e.printStackTrace()
            // This notifies the listener passed to this call. An empty path returns earlier
            // without any callback.
            listener?.onError()
        }
    }

    fun getProgress(): Int {
        try {
            if (player.isPlaying && player.duration > 0) {
                // The result is a percentage from integer math, for example position 30000 of
                // duration 120000 gives 25. When the player is not playing, the method returns 0.
                return player.currentPosition * 100 / player.duration
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    private fun getRemainDuration():Int{
        try {
            if (player.isPlaying && player.duration > 0) {
                // The result is milliseconds left, for example 120000 - 30000 = 90000. When
                // playback is paused or stopped, it is 0.
                return player.duration - player.currentPosition
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun stopMusic() {
        try {
            // Passing null removes every pending message and callback on the handler, which ends
            // the tick loop.
            handler.removeCallbacksAndMessages(null)
            if (player.isPlaying) {
                player.stop()
            }
            player.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
