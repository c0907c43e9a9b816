/*
 * Contract for a voice-effect player: lifecycle hooks, plus playing, stopping, saving and timing a
 * recording by effect code.
 */
package com.dravoria.voicechanger;

public interface VoiceControl {
    void setRecordTime(long recordTime);
    boolean isPlaying();
    void onCreate();
    void onStart();
    void onStop();
    void onDestroy();
    void callPlaySound(final int value);
    void stopPlaySound();
    void callSaveSound(final int value,String saveFile);
    long getPlaySoundTime(int value);
}
