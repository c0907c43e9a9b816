/*
 * Immutable value of a URL, a parent File and a file name.
 */
package com.mz.funny.voice.common.model

import java.io.File

data class DownloadItem(val url: String, val parentFile: File, val fileName: String)
