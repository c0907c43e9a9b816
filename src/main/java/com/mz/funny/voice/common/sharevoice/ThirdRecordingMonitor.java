/*
 * Process-wide singleton that holds the path of a voice to share and listens to AudioManager for
 * recording-configuration changes. If some recording is active and the top registered activity is
 * not resumed, it plays the voice through a MediaPlayer. When no recording is left, it releases
 * the player. Activities register and unregister like a stack, one shared callback runs on the
 * main looper while the stack is non-empty, and everything is skipped below Android N.
 */
package com.mz.funny.voice.common.sharevoice;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音分享：记住要分享的语音，监听第三方应用（微信、QQ 等）占用录音声道。
 * 对方开始录音（按住说话）时播放这段语音，让它录进对方的语音消息；对方录音结束时停止播放。
 */
public class ThirdRecordingMonitor {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile ThirdRecordingMonitor instance;

    private AudioManager audioManager;
    private AudioManager.AudioRecordingCallback recordingCallback;
    //注册监听的页面，后注册的在上层（语音列表页在首页之上）
    private final List<FragmentActivity> activities = new ArrayList<>();
    /**
     * At most one player exists at a time. playVoice replaces it and stopVoice releases it.
     */
    private MediaPlayer mediaPlayer;
    //要分享的语音路径
    private String voicePath;

    public static ThirdRecordingMonitor getInstance() {
        if (instance == null) {
            synchronized (ThirdRecordingMonitor.class) {
                if (instance == null) {
                    instance = new ThirdRecordingMonitor();
                }
            }
        }
        return instance;
    }

    public void shareVoice(String path) {
        // Only stores the path. Playback waits for the next recording change.
        voicePath = path;
    }

    public void registerAudioRecordingCallback(FragmentActivity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        // The activity is pushed before re-registering. Registering the same activity twice means
        // it must be unregistered twice.
        activities.add(activity);
        // Unregistering first stops the same callback from being registered twice when a second
        // activity registers.
        if (audioManager != null && recordingCallback != null) {
            audioManager.unregisterAudioRecordingCallback(recordingCallback);
        }
        // Using the application context means the manager does not hold on to the activity.
        audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (recordingCallback == null) {
            recordingCallback = new AudioManager.AudioRecordingCallback() {
                @Override
                public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                    // An empty list means nothing is recording, so playback ends.
                    if (configs == null || configs.isEmpty()) {
                        stopVoice();
                    } else if (!isOwnRecording()) {
                        playVoice();
                    }
                }
            };
        }
        // The main-looper handler keeps the callbacks, and the player work they trigger, on the
        // main thread.
        audioManager.registerAudioRecordingCallback(recordingCallback, new Handler(Looper.getMainLooper()));
    }

    public void unRegisterAudioRecordingCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        // Pops the most recent activity whichever one calls, so unregister calls must mirror the
        // order of registration.
        if (!activities.isEmpty()) activities.remove(activities.size() - 1);
        // The callback is dropped only when the last activity leaves. The next register creates a
        // new one.
        if (activities.isEmpty() && audioManager != null && recordingCallback != null) {
            audioManager.unregisterAudioRecordingCallback(recordingCallback);
            recordingCallback = null;
        }
        // Playback stops on every unregister, even while other activities are still registered.
        stopVoice();
    }

    //最上层注册页面在前台时的录音是本应用自己的（变声录音），不播放
    private boolean isOwnRecording() {
        // With no activity registered, every recording counts as another app's, so the voice
        // plays.
        if (activities.isEmpty()) return false;
        return activities.get(activities.size() - 1).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    private void playVoice() {
        // Returns early when there is no path or while the voice is already playing, so repeated
        // changes during one recording do not restart it.
        if (TextUtils.isEmpty(voicePath) || (mediaPlayer != null && mediaPlayer.isPlaying())) return;
        // Releases a finished player before building a new one.
        stopVoice();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(voicePath);
            // prepare blocks, and here it runs on the main thread because the callback's handler
            // uses the main looper.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setup releases the half-built player, so the next recording change can try
            // again.
            stopVoice();
        }
    }

    private void stopVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
