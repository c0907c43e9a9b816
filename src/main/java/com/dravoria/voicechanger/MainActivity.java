/*
 * Wraps native FMOD voice-effect routines: it loads the native libraries, runs the native main
 * loop on its own thread, and plays or saves a recording with a numeric effect code. Playback
 * state lives in isPlaying and currentPlayValue, and a playHandler timer ends each playback after
 * getPlaySoundTime by calling soundPlay again with the same code and notifying the listener.
 * Effect 22 also steps a native frequency down from 9 using delays from arrayBattery, which
 * onCreate computes from recordTime. onCreate must run before onDestroy, because onDestroy joins
 * the thread that onCreate creates.
 */
package com.dravoria.voicechanger;

import android.content.Context;
import android.os.Handler;

import com.mz.funny.voice.utils.RecordFileUtil;

import org.fmod.FMODAudioDevice;

public class MainActivity implements VoiceControl, Runnable {

    // Load the native libraries
    static {
        // Runs once when the class is initialized, before any native method here can be called.
        System.loadLibrary("fmodL");
        System.loadLibrary("stlport_shared");
        System.loadLibrary("example");
    }
    private Handler handler=new Handler();
    private Handler playHandler=new Handler();
    private Handler saveHandler=new Handler();
    private final Runnable freqTask=new FreqTask();
    private final Runnable freqSaveTask=new FreqSaveTask();
    private int freq,freqSave;
    private float[]arrayBattery;
    private float timeBattery;
    private boolean activeBattery=false;
    private boolean isPlaying=false;
    private int currentPlayValue=-1;
    private Context context;
    private String recordFile;
    private long recordTime;
    private VoicePlayStopListener stopListener;
    /**
     * Each run passes the current freq to updateFreq, decrements it, and reposts itself with delay
     * arrayBattery[9-freq]. Starting from 9 it sends 9 down to 3 and stops once freq reaches 2.
     */
    class FreqTask implements Runnable
    {
        public void run() {
            if(freq>2) {
                updateFreq(freq--);
                handler.postDelayed(freqTask, (long)arrayBattery[9-freq]);
            }

        }
    }
    /**
     * Same stepping for saving, through updateFreqSave. It is posted on the shared handler, but
     * the removeCallbacks(freqTask) calls do not cancel it.
     */
    class FreqSaveTask implements Runnable
    {
        public void run() {
            if(freqSave>2) {
                updateFreqSave(freqSave--);
                handler.postDelayed(freqSaveTask, (long)arrayBattery[9-freqSave]);
            }

        }
    }
    // Our main FMOD thread
    private Thread modThread;
    // Is it started?
    private boolean mainThreadStarted = false;

    // The native method that will run our FMOD program
    private native void main(String listenFilename);
    // The native method that releases FMOD
    private native void release();
    private native void releaseSave();
    private native void setStateStart();
    private native void setStateStop();
    private native void setStateCreate();
    private native void setStateDestroy();
    private native String getButtonLabel(int mode);
    private native void buttonUp(int mode);
    private native void createSound(String recordFile);
    private native void releaseSound();
    private native void playSound(int mode);
    private native void saveSound(int mode,String saveFile);
    private native void updateFreq(int mode);
    private native void updateFreqSave(int mode);
    public interface VoicePlayStopListener{
        void stop(int mode);
    }

    /**
     * Only stores the arguments; no native work happens until onCreate. recordTime ends up as
     * postDelayed delays, so it is treated as milliseconds.
     */
    public MainActivity(Context context,String recordFile,long recordTime, VoicePlayStopListener stopListener) {
        this.context=context;
        this.recordFile=recordFile;
        this.recordTime=recordTime;
        this.stopListener=stopListener;
    }

    @Override
    public void setRecordTime(long recordTime) {
        // Only getPlaySoundTime picks up the new value; arrayBattery and timeBattery are computed
        // once, in onCreate.
        this.recordTime=recordTime;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }
    @Override
    public void onCreate() {
        FMODAudioDevice.init(context);
        //Initialize our thread
        modThread = new Thread(this, "FMOD");
        setStateCreate();
        initializeBattery();
        // On a fresh instance the flag is false, so the new thread runs main through run(). A
        // later onCreate calls main directly on the caller's thread and leaves the new modThread
        // unstarted.
        if(mainThreadStarted) {
            main(recordFile);
        }
        else {
            modThread.start();
            mainThreadStarted = true;
        }
    }
    @Override
    public void onStart() {
        setStateStart();
    }
    @Override
    public void onStop() {
        setStateStop();
        playHandler.removeCallbacksAndMessages(null);
        soundPlay(currentPlayValue);
        stopListener.stop(currentPlayValue);
        isPlaying=false;
        currentPlayValue=-1;
    }
    @Override
    public void onDestroy() {
        release();
        setStateDestroy();
        // Wait for the FMOD thread to exit
        try {
            // Blocks until native main returns on the FMOD thread; the audio device is closed only
            // after that.
            modThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        FMODAudioDevice.close();
    }
    @Override
    public void callPlaySound(final int value)
    {
        // Ends the current playback the same way stopPlaySound does, then recurses once. The
        // recursive call sees isPlaying false and starts the new code.
        if(isPlaying)
        {
            playHandler.removeCallbacksAndMessages(null);
            soundPlay(currentPlayValue);
            stopListener.stop(currentPlayValue);
            isPlaying=false;
            currentPlayValue=-1;
            callPlaySound(value);
        }
        else
        {
            isPlaying=true;
            currentPlayValue=value;
            soundPlay(value);
            // Ends playback after the effect's duration; for code 22 this is timeBattery, the sum
            // of the frequency step delays.
            playHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    soundPlay(currentPlayValue);
                    stopListener.stop(currentPlayValue);
                    isPlaying=false;
                    currentPlayValue=-1;
                }
            }, getPlaySoundTime(value));
        }
    }
    @Override
    public void stopPlaySound()
    {
        if(isPlaying)
        {
            playHandler.removeCallbacksAndMessages(null);
            soundPlay(currentPlayValue);
            stopListener.stop(currentPlayValue);
            isPlaying=false;
            currentPlayValue=-1;
        }
    }
    @Override
    public void callSaveSound(final int value,String saveFile)
    {
        if(isPlaying)
        {
            playHandler.removeCallbacksAndMessages(null);
            soundPlay(currentPlayValue);
            stopListener.stop(currentPlayValue);
            isPlaying=false;
            currentPlayValue=-1;
        }
        saveSound(value, RecordFileUtil.getVoiceChangeFile());
        // Code 122 is the saved form of effect 22, because getPlaySoundTime subtracts 100, so it
        // drives freqSaveTask from 9.
        if(value==122)
        {
            freqSave=9;
            handler.postDelayed(freqSaveTask, (long)arrayBattery[9-freqSave]);
        }
        // saveHandler is never cleared, so this notification and releaseSave always fire after the
        // effect's duration.
        saveHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopListener.stop(value);
                releaseSave();
            }
        }, getPlaySoundTime(value));
    }
    // Called by our thread, starts FMOD
    public void run() {
        main(recordFile);
    }
    // Delays between the frequency steps of the battery effect
    private void initializeBattery() {
        // Each divide runs in long arithmetic before the float divide. For recordTime 2000:
        // [0]=250, [1]=2222/8=277.75, up to [7]=6666/8=833.25, so later steps wait longer and
        // timeBattery is about 3572.
        arrayBattery=new float[8];
        arrayBattery[0]= (recordTime * 10 / 10 / 8.0F);
        arrayBattery[1]= (recordTime * 10 / 9 / 8.0F);
        arrayBattery[2]= (recordTime * 10 / 8 / 8.0F);
        arrayBattery[3]= (recordTime * 10 / 7 / 8.0F);
        arrayBattery[4]= (recordTime * 10 / 6 / 8.0F);
        arrayBattery[5]= (recordTime * 10 / 5 / 8.0F);
        arrayBattery[6]= (recordTime * 10 / 4 / 8.0F);
        arrayBattery[7]= (recordTime * 10 / 3 / 8.0F);
        timeBattery=arrayBattery[0]+arrayBattery[1]+arrayBattery[2]+arrayBattery[3]+arrayBattery[4]+arrayBattery[5]+arrayBattery[6]+arrayBattery[7];
        activeBattery=false;
    }
    private void soundPlay(int value){
        // Code 22 toggles. The first call starts the frequency steps and playback, and the next
        // call (from a stop path) cancels the steps and releases the sound. Any other code cancels
        // freqTask and calls playSound, both when starting and when stopping.
        switch (value)
        {
            case 22:
                if(activeBattery)
                {
                    activeBattery=false;
                    handler.removeCallbacks(freqTask);
                    releaseSound();
                }
                else
                {
                    activeBattery=true;
                    freq=9;
                    handler.postDelayed(freqTask, (long)arrayBattery[9-freq]);
                    playSound(value);
                }
                break;
            default:
                handler.removeCallbacks(freqTask);
                playSound(value);
        }
    }
    @Override
    public long getPlaySoundTime(int value){
        long time=0L;
        int id=value;
        // Codes from 100 up share durations with the code minus 100, e.g. 110 maps to 10, giving
        // 2000*3/2=3000 for recordTime 2000. Unlisted ids return 0.
        if(value>=100)id-=100;
        switch (id)
        {
            case 0:return recordTime;
            case 1:time=recordTime*2;break;
            case 2:return recordTime+3;
            case 3:time=recordTime*2;break;
            case 4:return recordTime*3/5;
            case 5:return recordTime;
            case 6:return recordTime;
            case 7:return recordTime;
            case 8:time=recordTime*10/9;break;
            case 9:return recordTime;
            case 10:time=recordTime*3/2;break;
            case 11:time=recordTime/2;break;
            case 12:return recordTime;
            case 13:return recordTime;
            case 14:return recordTime;
            case 15:return recordTime;
            case 16:time=recordTime*5/9;break;
            case 17:return recordTime;
            case 18:return recordTime;
            case 19:return recordTime;
            case 20:return recordTime;
            case 21:return recordTime;
            case 22:return (long)timeBattery;
            case 23:time=recordTime*2;break;
        }
        return time;
    }

}
