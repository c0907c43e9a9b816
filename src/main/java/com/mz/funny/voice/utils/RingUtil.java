/*
 * Makes a local audio file a system default sound. It registers the file in the media store, then
 * rewrites the ringtone, notification and alarm defaults. Replacing the file's media row gives it
 * a new id, so all three current defaults are read first. Any default that pointed at the old row
 * is moved to the new one. A toast reports success for the requested type, or failure.
 */
package com.mz.funny.voice.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

public class RingUtil {
    private static final String TAG = "RingUtil";


    /**
     * @param context 上下文
     * @param type    设置铃声的类型：有RingtoneManager.TYPE_RINGTONE，RingtoneManager.TYPE_NOTIFICATION，RingtoneManager.TYPE_ALARM 三种
     * @param path    在本地sd卡中音乐的路径，如/mnt/sdcard/bobo.mp3,/moto.mp3等
     * @param title   设置铃声的名称，比如可以为：bobo，与音乐的名字无关
     */
    public static void setRing(Context context, int type, String path, String title) {
        // Read before the media row is touched, so their ids can still be compared with the row
        // about to be deleted.
        Uri oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);//获取当前系统的默认铃声、通知、闹钟
        Uri oldNotificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        Uri oldAlarmUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        File file = new File(path);//设置铃声

        // The row is flagged as ringtone, notification, alarm and music at once and typed
        // audio/mp3 whatever the file's real format. That makes it selectable for every type.
        ContentValues values = new ContentValues();//在资源库中实际插入一条此文件的记录
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        Uri newUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());// 先从资源库中找，看看之前是否已经有这个铃声记录
        Uri uri = null;
        String deleteId = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Finds any existing row for this path and keeps its id. A null cursor throws inside
            // the try and ends in the failure toast.
            try (Cursor cursor = contentResolver.query(newUri, null,
                    MediaStore.MediaColumns.DATA + "=?",
                    new String[]{path},
                    null)
            ) {
                if (cursor.moveToFirst()) {
                    deleteId = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                }
            }
            HLog.e(TAG, "deleteId:" + deleteId);
            // Deletes before inserting, so the path keeps a single record. Any exception in the
            // query, delete or insert leaves uri null.
            context.getContentResolver().delete(newUri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            uri = context.getContentResolver().insert(newUri, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri != null) {
            // The last path segment of a media content URI is the row id: .../audio/media/57 gives
            // 57, the same form as deleteId.
            String oldRingId = oldRingtoneUri != null ? oldRingtoneUri.getLastPathSegment() : "";
            String oldNotificationId = oldNotificationUri != null ? oldNotificationUri.getLastPathSegment() : "";
            String oldAlarmId = oldAlarmUri != null ? oldAlarmUri.getLastPathSegment() : "";

            // A type gets the new uri if it was requested or if its old default was the deleted
            // row. For example, asking for an alarm while the ringtone pointed at the replaced row
            // moves both alarm and ringtone and leaves notification unchanged. A null deleteId
            // never matches.
            Uri newRingtoneUri = type == RingtoneManager.TYPE_RINGTONE || oldRingId.equals(deleteId) ? uri : oldRingtoneUri;
            Uri newNotificationUri = type == RingtoneManager.TYPE_NOTIFICATION || oldNotificationId.equals(deleteId) ? uri : oldNotificationUri;
            Uri newAlarmUri = type == RingtoneManager.TYPE_ALARM || oldAlarmId.equals(deleteId) ? uri : oldAlarmUri;

            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newRingtoneUri);
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newNotificationUri);
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newAlarmUri);

            // A type outside the three constants shows no toast.
            switch (type) {
                case RingtoneManager.TYPE_RINGTONE:
                    Toast.makeText(context.getApplicationContext(), "设置来电铃声成功！", Toast.LENGTH_SHORT).show();
                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    Toast.makeText(context.getApplicationContext(), "设置通知铃声成功！", Toast.LENGTH_SHORT).show();
                    break;
                case RingtoneManager.TYPE_ALARM:
                    Toast.makeText(context.getApplicationContext(), "设置闹钟铃声成功！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(context.getApplicationContext(), "设置铃声失败！", Toast.LENGTH_SHORT).show();
        }
    }

}
