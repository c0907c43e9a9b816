/*
 * Makes a local audio file the device's default ringtone and records it in the app database.
 * setRingTone is the entry point: it asks for storage permission, then either calls setRing when
 * the app may write system settings, or sends the user to grant that right, in which case nothing
 * is set on this call. setRing re-registers the file in the MediaStore audio table, repoints the
 * system defaults at the new entry, shows a toast and hands off to saveFloatDao. saveFloatDao
 * stores the model under the ringtone category on a background coroutine tied to the activity's
 * lifecycle.
 */
package com.mz.funny.voice.common.ringtoneset

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.mz.funny.voice.page.floatwindow.FloatCategoryConstant
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.db.DbRepository
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModel
import com.mz.funny.voice.utils.HLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RingToneManager {

    /**
     * Obtained once, when the object is first used, and shared by every later save.
     */
    val dbRepo: DbRepository =
        AppRepository.getInstance().getRepo(DbRepository::class.java)

    /**
     * type selects which of the three system defaults is replaced; a null model or an empty local
     * path returns without any effect.
     */
    private fun setRing(context: FragmentActivity, type: Int, floatModel: FloatModel?) {
        val path = floatModel?.localPath
        if (floatModel == null || path.isNullOrEmpty()) {
            return
        }
        // All three current defaults are read before the media row is replaced, so any of them
        // that pointed at the old row can be moved to the new one below.
        var oldRing = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        var oldNotice =
            RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
        var oldAlarm =
            RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)
        val file = File(path)
        var uri: Uri?
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        values.put(MediaStore.MediaColumns.TITLE, floatModel.mName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*")
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
        values.put(MediaStore.Audio.Media.IS_ALARM, true)
        values.put(MediaStore.Audio.Media.IS_MUSIC, true)
        // The content URI depends on the file's location and can be null; in that case the !!
        // below throws inside the try, which ends in the failure toast.
        val audioContentUri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
        var deleteId: String? = null
        try {
            // Looks up an existing row for the same path so its id is known before the row is
            // deleted; if several rows match, only the first id is kept.
            val cursor = context.contentResolver.query(
                audioContentUri!!, null,
                MediaStore.MediaColumns.DATA + "=?", arrayOf(
                    path
                ), null
            )!!
            if (cursor.moveToFirst()) deleteId =
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            HLog.e("RingToneManager", "deleteId:$deleteId")
            // Deleting and then inserting gives the file a fresh row carrying the flags set above;
            // any exception here or in the insert leaves uri null.
            context.contentResolver.delete(
                audioContentUri, MediaStore.MediaColumns.DATA + "=\""
                        + file.absolutePath + "\"", null
            )
            uri = context.contentResolver.insert(audioContentUri, values)
        } catch (e: Exception) {
            e.printStackTrace()
            uri = null
        }
        if (uri != null) {
            val oldRingId = oldRing?.lastPathSegment ?: ""
            val oldNoticeId = oldNotice?.lastPathSegment ?: ""
            val oldAlarmId = oldAlarm?.lastPathSegment ?: ""
            // A default is replaced when it is the requested type or when it still points at the
            // deleted row. Example: the old ringtone ends in segment 42, deleteId is "42" and type
            // is notification, so ringtone and notification both get the new uri and the alarm
            // stays. A missing old default gives "", which never equals a null deleteId.
            oldRing = if (type == RingtoneManager.TYPE_RINGTONE || oldRingId == deleteId)
                uri
            else oldRing
            oldNotice = if (type == RingtoneManager.TYPE_NOTIFICATION || oldNoticeId == deleteId)
                uri
            else oldNotice
            oldAlarm = if (type == RingtoneManager.TYPE_ALARM || oldAlarmId == deleteId)
                uri
            else oldAlarm
            // All three defaults are written back, including the unchanged ones.
            RingtoneManager.setActualDefaultRingtoneUri(
                context, RingtoneManager.TYPE_RINGTONE, oldRing
            )
            RingtoneManager.setActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_NOTIFICATION, oldNotice
            )
            RingtoneManager.setActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_ALARM, oldAlarm
            )
            when (type) {
                RingtoneManager.TYPE_RINGTONE -> Toast.makeText(
                    context, "设置来电铃声成功！", Toast.LENGTH_SHORT
                ).show()

                RingtoneManager.TYPE_NOTIFICATION -> Toast.makeText(
                    context, "设置通知铃声成功！", Toast.LENGTH_SHORT
                ).show()

                RingtoneManager.TYPE_ALARM -> Toast.makeText(
                    context, "设置闹钟铃声成功！", Toast.LENGTH_SHORT
                ).show()

                else -> {}
            }
            // The flag is set before the database write, which runs asynchronously and may finish
            // later.
            FloatCategoryConstant.updateRingTone = true
            saveFloatDao(context, floatModel)
        } else {
            Toast.makeText(context, "设置铃声失败！", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only the incoming-call ringtone is set from this entry point.
     */
    fun setRingTone(context: FragmentActivity, floatModel: FloatModel) {
        val permission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // The request is asynchronous and is not awaited; execution continues to the settings
        // check in the same call.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                context, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 9
            )
        }

        // Before API 23, WRITE_SETTINGS is checked like an ordinary permission; from API 23 on, it
        // is granted through a system settings screen and queried with canWrite.
        val canWriteSettings: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.System.canWrite(context)
        } else {
            val writeSettingsPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_SETTINGS
            )
            writeSettingsPermission == PackageManager.PERMISSION_GRANTED
        }
        if (canWriteSettings) {
            // 修改系统默认铃声
            setRing(context, RingtoneManager.TYPE_RINGTONE, floatModel)
        } else {
            // 打开修改写入设置界面，让用户授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent =
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:" + context.packageName)
                // The user comes back through the activity's result callback with request code 10;
                // the ringtone is not set in this call, so setting it takes another call once
                // access is granted.
                context.startActivityForResult(intent, 10)
            } else {
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf<String>(Manifest.permission.WRITE_SETTINGS),
                    10
                )
            }
        }
    }

    /**
     * Skips the save when the activity is finishing or destroyed, or when the file is missing,
     * because the coroutine below is bound to the activity's lifecycleScope.
     */
    private fun saveFloatDao(activity: FragmentActivity, floatNewModel: FloatModel) {
        if (activity.isFinishing || activity.isDestroyed || floatNewModel.localPath.isEmpty()
            || !FileUtils.isFileExists(floatNewModel.localPath)
        ) {
            return
        }
        // Database calls run on the IO dispatcher, and the launch is cancelled when the activity's
        // lifecycle ends.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            var newModel: FloatModel
            // 2 是铃声类型
            val floatModel: FloatModel? = dbRepo.floatModelDao()
                .queryFloatModel(floatNewModel.localPath, FloatCategoryConstant.VOICE_FLOAT_RINGTONE)
            // Removing the existing ringtone row for the same path means re-setting a file
            // replaces its row instead of adding a second one.
            if (floatModel != null) {
                dbRepo.floatModelDao().delete(floatModel)
            }
            // Counted after the delete, so re-setting a file that was one of 3 rows passes 2; a
            // null count becomes 0.
            val count = dbRepo.floatModelDao().getCount(FloatCategoryConstant.VOICE_FLOAT_RINGTONE)
            // A new model is built from the incoming fields, with 0 as the first argument and the
            // category fields forced to the ringtone values, rather than inserting floatNewModel
            // itself.
            newModel = FloatModel(
                0, floatNewModel.mName,
                floatNewModel.mVoiceName,
                floatNewModel.mVoiceId,
                floatNewModel.voiceTime,
                floatNewModel.localPath,
                floatNewModel.fileCreateTime,
                FloatCategoryConstant.VOICE_FLOAT_RINGTONE,
                FloatCategoryConstant.VOICE_FLOAT_RINGTONE_NAME,
                floatNewModel.urlCloud,
                count ?: 0
            )
            dbRepo.floatModelDao().insert(newModel)
        }
    }
}
