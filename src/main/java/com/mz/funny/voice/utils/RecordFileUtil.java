/*
 * Decides where recordings and processed audio live on disk and holds the resource tables that the
 * voice-changer lists index into. A static initializer fixes one root directory, and every path
 * getter builds on it. Temp files have fixed names and are reused between calls, while kept
 * outputs get timestamped names. Some getters create their directory and others only return the
 * path, so callers writing into the ring tone, voice packet or config directories must make sure
 * those directories exist.
 */
package com.mz.funny.voice.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.mz.funny.voice.R;
import com.mz.funny.voice.init.App;

import java.io.File;
import java.util.Date;

public class RecordFileUtil {
    private static final String TAG = "RecordFileUtil";
    /**
     * The icon, name and lock flag of one voice effect share an index. For example, position 8 is
     * the robot icon, the robot name string and a true lock flag, so reordering one array means
     * reordering the others.
     */
    public static final int[] VOICE_CHANGE_ICON = {
            R.drawable.ic_normal_change,
            R.drawable.ic_drunk_change,
            R.drawable.ic_cave_change,
            R.drawable.ic_monster_change,
            R.drawable.ic_squirrel_change,
            R.drawable.ic_sharp_change,
            R.drawable.ic_smurfs_change,
            R.drawable.ic_rough_change,
            R.drawable.ic_robot_change,
            R.drawable.ic_chorus_change,
            R.drawable.ic_death_change,
            R.drawable.ic_fast_change,
            R.drawable.ic_back_change,
            R.drawable.ic_child_change,
            R.drawable.ic_alien_change,
            R.drawable.ic_bathroom_change,
            R.drawable.ic_bee_change,
            R.drawable.ic_radio_change,
            R.drawable.ic_underwater_change,
            R.drawable.ic_fan_change,
            R.drawable.ic_phone_change,
            R.drawable.ic_spacestation_change,
            R.drawable.ic_lowbattery_change,
            R.drawable.ic_wolf_change
    };
    public static final int[] VOICE_CHANGE_NAME = {
            R.string.voice_normal,
            R.string.voice_drunk,
            R.string.voice_cave,
            R.string.voice_monster,
            R.string.voice_quirrel,
            R.string.voice_helium,
            R.string.voice_murf,
            R.string.voice_hexafloride,
            R.string.voice_robot,
            R.string.voice_chorus,
            R.string.voice_death,
            R.string.voice_fast,
            R.string.voice_backwards,
            R.string.voice_kid,
            R.string.voice_alien,
            R.string.voice_bathroom,
            R.string.voice_bee,
            R.string.voice_oldradio,
            R.string.voice_underwater,
            R.string.voice_fan,
            R.string.voice_telephone,
            R.string.voice_space,
            R.string.voice_lowbattery,
            R.string.voice_wolf
    };
    /**
     * True marks an effect as locked; index 0, the normal voice, is unlocked.
     */
    public static final boolean[] VOICE_CHANGE_LOCK = {
            false,
            false,
            true,
            true,
            false,
            false,
            false,
            false,
            true,
            false,
            false,
            false,
            true,
            false,
            false,
            false,
            true,
            false,
            false,
            true,
            false,
            true,
            true,
            false
    };

    /**
     * Background sounds follow the same index convention: element i of the icon and name arrays
     * describes one background, and index 2 is the night club entry.
     */
    public static final int[] VOICE_BACKGROUND_ICON = {
            R.drawable.ic_rain_change,
            R.drawable.ic_bus_change,
            R.drawable.ic_nightclub_change,
            R.drawable.ic_constructionsite_change,
            R.drawable.ic_heartbeat_change,
            R.drawable.ic_horror_change,
            R.drawable.ic_scream_change,
            R.drawable.ic_thunder_change,
            R.drawable.ic_funny_change,
            R.drawable.ic_classroom_change,
            R.drawable.ic_cheerful_change,
            R.drawable.ic_waves_change,
            R.drawable.ic_train_change,
            R.drawable.ic_firework_change,
            R.drawable.ic_market_change
    };
    public static final int[] VOICE_BACKGROUND_NAME = {
            R.string.rain,
            R.string.bus,
            R.string.night_club,
            R.string.construction_site,
            R.string.heartbeat,
            R.string.terror,
            R.string.scream,
            R.string.thunder,
            R.string.funny,
            R.string.classroom,
            R.string.cheerful,
            R.string.ocean_waves,
            R.string.train,
            R.string.fireworks,
            R.string.vegetable_market};

    public static final boolean[] VOICE_BACKGROUND_LOCK = {
            false,
            false,
            true,
            false,
            true,
            false,
            false,
            true,
            false,
            true,
            false,
            false,
            true,
            false,
            false,
            false
    };

    /**
     * Absolute root for every other path, set once when the class loads.
     */
    private static String ROOT_PATH;

    private static final String TEMP_RECORD_DIR = "temp";
    private static final String VOICE_PACKET_DIR = "voice_packet";
    private static final String CONFIG_DIR = "app_config";
    private static final String RECORD_CHANGE_DIR = "recordChange";
    private static final String RECORD_RINGTONE_DIR = "ringTone";
    private static final String LOCAL_CHANGE_DIR = "localChange";
    private static final String DEFAULT_DIR = "default";

    static {
        // Prefers the app-specific external files directory when external storage is mounted, and
        // falls back to internal app storage otherwise or when that directory is null.
        // App.getApp() must already return the application on first use of this class, because the
        // initializer runs at that moment.
        File externalDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                App.getApp().getExternalFilesDir(null) : null;
        File basePath = externalDir != null ? externalDir : App.getApp().getFilesDir();
        ROOT_PATH = basePath.getAbsolutePath();
        // Creates the root and the default subdirectory up front, so the fallback location of
        // getAppPath already exists.
        FileUtils.createOrExistsDir(ROOT_PATH);
        FileUtils.createOrExistsDir(ROOT_PATH + File.separator + DEFAULT_DIR);
    }

    /**
     * A null or empty name maps to the default subdirectory. Any other name is appended to the
     * root and is not created.
     */
    public static String getAppPath(String curPath) {
        if (TextUtils.isEmpty(curPath)) {
            return ROOT_PATH + File.separator + DEFAULT_DIR;
        }
        return ROOT_PATH + File.separator + curPath;
    }

    public static String getRecordAudioFile() {
        // Always returns the same temp/record.wav path, so each new recording overwrites the
        // previous one. The temp directory is created on demand.
        String tempPath = ROOT_PATH + File.separator + TEMP_RECORD_DIR;
        FileUtils.createOrExistsDir(tempPath);
        File recordFile = new File(tempPath, "record.wav");
        HLog.i("record file path:" + recordFile.getAbsolutePath());
        return recordFile.getAbsolutePath();
    }

    /**
     * Fixed name in temp, so each voice-change pass replaces the previous output.
     */
    public static String getVoiceChangeFile() {
        String tempPath = ROOT_PATH + File.separator + TEMP_RECORD_DIR;
        FileUtils.createOrExistsDir(tempPath);
        File recordFile = new File(tempPath, "voice_change.wav");
        return recordFile.getAbsolutePath();
    }

    public static String getBackgroundChangeFile() {
        String tempPath = ROOT_PATH + File.separator + TEMP_RECORD_DIR;
        FileUtils.createOrExistsDir(tempPath);
        File recordFile = new File(tempPath, "background_change.wav");
        return recordFile.getAbsolutePath();
    }

    /**
     * Creates the directory first, so the returned timestamped path can be written to directly.
     */
    public static String getRecordChangeFile(String tag, String suffix) {
        String changePath = getRecordChangeDir();
        FileUtils.createOrExistsDir(changePath);
        File changeFile = new File(changePath, getChangeFileName(tag, suffix));
        return changeFile.getAbsolutePath();
    }

    public static String getLocalChangeFile(String tag, String suffix) {//localChange
        String changePath = getLocalChangeDir();
        FileUtils.createOrExistsDir(changePath);
        File changeFile = new File(changePath, getChangeFileName(tag, suffix));
        return changeFile.getAbsolutePath();
    }

    /**
     * Returns the path only; getRecordChangeFile is what creates this directory.
     */
    public static String getRecordChangeDir() {//recordChange
        return ROOT_PATH + File.separator + RECORD_CHANGE_DIR;
    }

    /**
     * Path only; this class never creates the ringTone directory.
     */
    public static String getRecordRingToneDir() {//ringTone
        return ROOT_PATH + File.separator + RECORD_RINGTONE_DIR;
    }

    public static String getLocalChangeDir() {//localChange
        return ROOT_PATH + File.separator + LOCAL_CHANGE_DIR;
    }

    public static String getVoicePacketDir() {
        return ROOT_PATH + File.separator + VOICE_PACKET_DIR;
    }

    public static String getConfigDir() {
        return ROOT_PATH + File.separator + CONFIG_DIR;
    }


    /**
     * Builds tag_suffix_stamp.wav, where the stamp has 14 digits in yyyyMMddHHmmss form. An empty
     * suffix drops its part, so tag robot gives robot_, then the stamp, then .wav. The suffix is
     * only a label, and the extension is always wav. Two calls with the same tag and suffix within
     * one second produce the same name. The tag must not be null, because StringBuilder(String)
     * rejects null.
     */
    private static String getChangeFileName(String tag, String suffix) {
        String dateTime = TimeUtils.getSafeDateFormat("yyyyMMddHHmmss").format(new Date());
        StringBuilder builder = new StringBuilder(tag);
        builder.append("_");
        if (!TextUtils.isEmpty(suffix)) {
            builder.append(suffix);
            builder.append("_");
        }
        builder.append(dateTime);
        builder.append(".")
                .append("wav");
        return builder.toString();
    }

}
