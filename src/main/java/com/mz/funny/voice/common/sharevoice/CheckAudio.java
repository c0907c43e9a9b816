/*
 * Tests whether audio capture works by building an AudioRecord from the shared static settings,
 * trying to start it, and then reading its recording state. The recorder is released on both the
 * failure path and the success path, so no capture is left open after a call.
 */
package com.mz.funny.voice.common.sharevoice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class CheckAudio {

    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRateInHz = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO; //双声道
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT; //量化位数
    public static int bufferSizeInBytes = 0; //缓冲区大小

    //判断是否有录音权限
    public  static boolean isHasAudio(){
        bufferSizeInBytes = 0;
        // Recomputed on every call from the current static fields, so a change to the rate,
        // channels or encoding takes effect on the next check.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig,
                audioFormat, bufferSizeInBytes);
        //开始录制音频
        try{
            audioRecord.startRecording();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        /**
         * 根据开始录音判断是否有录音权限
         */
        if(audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING){
            audioRecord.release();
            return  false;
        }
        audioRecord.stop();
        audioRecord.release();
        return  true;
    }
}
