/*
 * Top-level helpers and Context extensions that mostly rely on the App singleton. They cover
 * screen metrics, content URI queries, network state, "x_y" position strings, the process name, dp
 * conversion, date and duration formatting, and cleaning up names.
 */
package com.mz.funny.voice.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import com.mz.funny.voice.R
import com.mz.funny.voice.init.App
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 获取屏幕宽度
 */
fun getScreenWidth(): Int {
    val dm: DisplayMetrics = App.app.resources.displayMetrics
    return dm.widthPixels
}


@SuppressLint("WrongConstant")
fun Context.jumpToMIUIPermissionSetting() {
    // The intent targets a fixed MIUI security-center activity and hardcodes the package extra. It
    // is not built from the calling context's package.
    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
    intent.putExtra("extra_pkgname", "com.voice.change.dc")
    startActivity(intent)
}


/**
 * 查询音频文件路径
 */
fun Context.queryAudioPathFromUri(uri: Uri) = queryDataFromUri(uri, MediaStore.Audio.Media.DATA)
fun Context.queryMIMEFromUri(uri: Uri) = contentResolver.getType(uri)

/**
 * 查询数据
 */
fun Context.queryDataFromUri(uri: Uri, column: String): String? {
    // The result stays null when the cursor is null or empty, or when the query or read throws.
    var result: String? = null
    try {
        val projection = arrayOf(column)
        val cursor = contentResolver.query(uri, projection, null, null, null)
        cursor?.let {
            try {
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the column is absent. getString then throws,
                    // the outer catch handles it, and the result stays null.
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    result = cursor.getString(columnIndex)
                }
            } finally {
                cursor.close()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result

}

/**
 *  查询显示名称
 */
fun Context.queryNameFromUri(uri: Uri) = queryDataFromUri(uri, MediaStore.MediaColumns.DISPLAY_NAME)

/**
 * 判断是否有网络连接
 */
fun isNetworkAvailable(): Boolean {
    try {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        val manager = App.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 获取NetworkInfo对象
        val networkInfo = manager.activeNetworkInfo
        //判断NetworkInfo对象是否为空 并且能否链接
        if (networkInfo != null && networkInfo.isAvailable) {
            return true
        }
        return false
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * 解析 x_y 形式的位置
 */
fun String.parsePosition(): Pair<Int, Int> {
    // For example, "3_5" gives (3, 5). "3_5_7", "35" or "a_5" all give (0, 0).
    val parts = this.split("_")
    if (parts.size != 2) {
        return Pair(0, 0)
    } else {
        return try {
            val x = Integer.parseInt(parts[0])
            val y = Integer.parseInt(parts[1])
            Pair(x, y)
        } catch (e: Exception) {
            Pair(0, 0)
        }
    }
}

/**
 *  Pair -> String
 */
fun Pair<Int, Int>.toPositionString(): String {
    // If either part is negative, the result is "0_0", so a negative value never produces a string
    // with a minus sign.
    if (this.first < 0 || this.second < 0) {
        return "0_0"
    } else {
        return "${this.first}_${this.second}"
    }
}

/**
 * 当前进程名
 */
fun getCurrentProcessName(): String? {
    // From Android P on, the platform API supplies the name. Older versions read this process's
    // /proc cmdline instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Application.getProcessName()
    }
    var processName: String? = null
    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(FileReader("/proc/${Process.myPid()}/cmdline"))
        var line = reader.readLine()
        if (!TextUtils.isEmpty(line)) {
            // cmdline ends with NUL characters. Trimming every char <= ' ' removes them along with
            // the whitespace.
            line = line.trim { it <= ' ' }
        }
        processName = line
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        try {
            reader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return processName
}

fun Float.dp2px(): Int {
    val resource = App.app.resources
    val displayMetrics = resource.displayMetrics
    val density = displayMetrics.density
    // Adding 0.5 rounds to the nearest pixel, for example 10f at density 2.75 gives 27.5 + 0.5 =
    // 28.
    return (this * density + 0.5f).toInt()
}

fun dp2pxInt(value: Float): Int {
    // This uses system Resources rather than the App instance, so no application context is
    // needed.
    val resource = Resources.getSystem()
    val displayMetrics = resource.displayMetrics
    val density = displayMetrics.density
    return (value * density + 0.5f).toInt()
}

fun timeToday(): String {
    val time = System.currentTimeMillis()
    // The date is formatted in the default time zone and locale.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    return dateFormat.format(Date(time))
}

fun getIntColor(resId: Int): Int {
    return ContextCompat.getColor(App.app, resId)
}

fun getTimeData(time: Long): String {
    return try {
        val calendar: Calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        calendar.timeInMillis = time
        dateFormat.format(calendar.time)
    } catch (e: Exception) {
        "未知"
    }
}

fun formatTime(time: Long): String {
    // For example, 3725000 ms gives 3725 s, which is 1 h 2 min 5 s, passed to the string-resource
    // format.
    val seconds = time / 1000
    val hours = (seconds / 3600)
    val mins = ((seconds % 3600) / 60)
    val secs = ((seconds % 3600) % 60)
    return String.format(Locale.getDefault(), App.app.getString(R.string.record_time_format),
            hours, mins, secs)
}

fun formatTimeWithMinuteAndSecond(time: Long): String {
    // Whole hours are dropped first, so 3725000 ms leaves 125 s, shown as 2 min 5 s.
    val secondsInHour = (time / 1000 % 3600)
    val mins = (secondsInHour / 60)
    val secs = (secondsInHour % 60)
    return String.format(Locale.getDefault(), App.app.getString(R.string.record_time_minute_second_format),
            mins, secs)
}

/**
 * 去除名称中的空格和点
 */
fun removeNameIrregular(str: String?): String {
    var result = ""
    if (!str.isNullOrEmpty()) {
        try {
            // Whitespace is removed first, then dots. A null or empty input, or any exception,
            // yields "".
            result = removePoint(removeSpace(str))
        } catch (e: Exception) {

        }
    }
    return result
}

/**
 * 去除空格
 */
fun removeSpace(s: String?): String {
    // \s matches every whitespace character: spaces, tabs and line breaks.
    val p: Pattern = Pattern.compile("\\s")
    val m: Matcher = p.matcher(s)
    return m.replaceAll("")
}

/**
 * 去除点
 */
fun removePoint(str: String?): String {
    var retStr = ""
    if (str != null) {
        // replace treats "." as a literal dot. A regex "." would match every character and empty
        // the string.
        retStr = str.replace(".", "") //必须是replace而非replaceAll
    }
    return retStr
}
