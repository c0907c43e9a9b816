/*
 * The states of a recording as tracked by AudioRecorderExt.
 */
package com.mz.funny.voice.common.recorder

/**
 * 录音状态
 */
enum class RecordStatus {
    NO_INIT, STOPPED, RECORDING, PAUSE
}
