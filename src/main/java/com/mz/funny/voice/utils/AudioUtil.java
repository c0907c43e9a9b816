/*
 * Static helpers for local audio files: a duration read through the platform media extractor, a
 * formatted file date, and a file suffix taken from a MIME type. Failures are logged and mapped to
 * fallback values rather than thrown.
 */
package com.mz.funny.voice.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class AudioUtil {

    private static final String TAG = "AudioUtil";

    /**
     * Explicit MIME-to-suffix entries, consulted before the generic fallback in getSuffix.
     */
    private static final HashMap<String, String> suffixMap;

    static {
        suffixMap = new HashMap<>();
        suffixMap.put("audio/mp3", "mp3");
        suffixMap.put("audio/wav", "wav");
    }

    // 暂时只支持本地目录文件
    public static long getAudioDuration(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return 0;
        }
        // Only track 0 is read. Its duration is in microseconds, so dividing by 1000 gives
        // milliseconds: 3,500,000 becomes 3500. An empty path, a missing file, no duration key or
        // any extractor error all return 0, and the finally block releases the extractor in every
        // case.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            MediaFormat format = extractor.getTrackFormat(0);
            if (format.containsKey(MediaFormat.KEY_DURATION)) {
                return format.getLong(MediaFormat.KEY_DURATION) / 1000;
            }
        } catch (Exception e) {
            HLog.e(TAG, "getAudioDuration error!!", e);
        } finally {
            extractor.release();
        }
        return 0;
    }

    public static String getFileCreateTime(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "未知";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return "未知";
        }
        try {
            Calendar cal = Calendar.getInstance();
            // Uses the last-modified time, formatted as yyyy-MM-dd in the default time zone.
            long time = file.lastModified();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            cal.setTimeInMillis(time);
            return formatter.format(cal.getTime());
        } catch (Exception e) {
            HLog.e(TAG, "getFileCreateTime error!!", e);
        }
        return "未知";
    }

    public static String getSuffix(String mimeType) {
        String suffix = suffixMap.get(mimeType);
        if (!TextUtils.isEmpty(suffix)) {
            return suffix;
        }
        // Without a map hit, this takes the text after the last slash, so audio/ogg gives ogg.
        // With no slash, lastIndexOf is -1 and the whole string comes back.
        return mimeType.substring(mimeType.lastIndexOf("/") + 1);
    }

}
