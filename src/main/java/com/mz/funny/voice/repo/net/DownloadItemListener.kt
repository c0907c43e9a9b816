/*
 * Abstract OkDownload listener whose callbacks only write log lines through HLog: info level for
 * every lifecycle event, and error level (with the exception) for failures. Subclasses override
 * just the events they care about and can call super to keep the log line.
 */
package com.mz.funny.voice.repo.net

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.mz.funny.voice.utils.HLog

/**
 * 下载回调，默认只输出日志
 */
abstract class DownloadItemListener : DownloadListener3() {

    private val tag: String = "DownloadItemListener"

    override fun connected(
        task: DownloadTask,
        blockCount: Int,
        currentOffset: Long,
        totalLength: Long
    ) {
        HLog.i(tag, "connected - task: $task")
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        HLog.i(tag, "retry - task: $task, cause: $cause")
    }

    override fun warn(task: DownloadTask) {
        HLog.i(tag, "warn - task: $task")
    }

    override fun canceled(task: DownloadTask) {
        HLog.i(tag, "canceled - task: $task")
    }

    override fun started(task: DownloadTask) {
        HLog.i(tag, "started - task: $task")
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        // Logs on every progress callback, so the rate follows the task's callback interval;
        // download() in NetRepository sets 30 ms, about 33 lines per second.
        HLog.i(tag, "progress - task: $task, currentOffset: $currentOffset, total: $totalLength")
    }

    override fun completed(task: DownloadTask) {
        HLog.i(tag, "completed - task: $task")
    }

    override fun error(task: DownloadTask, e: Exception) {
        HLog.e(tag, "error - task: $task", e)
    }
}
