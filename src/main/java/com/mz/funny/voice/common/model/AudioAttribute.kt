/*
 * Open, mutable holder of a name, a Long time, a path and a creation-time string.
 */
package com.mz.funny.voice.common.model

open class AudioAttribute(
    var mName: String,
    var time: Long,
    var path: String,
    var fileCreateTime: String)
