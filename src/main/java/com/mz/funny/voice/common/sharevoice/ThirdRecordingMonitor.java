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

import java.util.List;

/**
 * 语音分享：记住要分享的语音，监听第三方应用（微信、QQ 等）占用录音声道。
 * 对方开始录音（按住说话）时播放这段语音，让它录进对方的语音消息；对方录音结束时停止播放。
 */
public class ThirdRecordingMonitor {

    private static volatile ThirdRecordingMonitor instance;

    private AudioManager audioManager;
    private AudioManager.AudioRecordingCallback recordingCallback;
    private FragmentActivity activity;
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
        voicePath = path;
    }

    public void registerAudioRecordingCallback(FragmentActivity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        unRegisterAudioRecordingCallback();
        this.activity = activity;
        audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        recordingCallback = new AudioManager.AudioRecordingCallback() {
            @Override
            public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                if (configs == null || configs.isEmpty()) {
                    stopVoice();
                } else if (!isOwnRecording()) {
                    playVoice();
                }
            }
        };
        audioManager.registerAudioRecordingCallback(recordingCallback, new Handler(Looper.getMainLooper()));
    }

    public void unRegisterAudioRecordingCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        if (audioManager != null && recordingCallback != null) {
            audioManager.unregisterAudioRecordingCallback(recordingCallback);
        }
        recordingCallback = null;
        activity = null;
        stopVoice();
    }

    //本应用在前台时的录音是自己的（变声录音），不播放
    private boolean isOwnRecording() {
        return activity != null && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    private void playVoice() {
        if (TextUtils.isEmpty(voicePath) || (mediaPlayer != null && mediaPlayer.isPlaying())) return;
        stopVoice();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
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
