package com.mz.funny.voice.page.voicechange.model

/**
 * 变声/背景音列表项：id（变声为 100+序号，背景音为序号），名称、图标资源，是否锁定
 */
data class ChangerModelItem(
    val id: Int,
    val nameRes: Int,
    val iconRes: Int,
    var lockStatus: Boolean
)
