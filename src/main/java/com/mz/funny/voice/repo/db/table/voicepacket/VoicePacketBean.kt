/*
 * Defines the Room row for one voice clip in table voice_packet, holding its cloud and local
 * sources plus per-clip collect and share counters.
 */
package com.mz.funny.voice.repo.db.table.voicepacket

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "voice_packet")
data class VoicePacketBean(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val name: String,//声音名称
    var voiceTime: Long,//声音时常
    var urlCloud: String,//云声音
    var pathLocal: String,//本地声音
    var collectState: Int = 0,//是否收藏
    var collectStateUpdateTime: Long,
    var collectCount: Int = 0,//本地点击次数
    var shareCount: Int = 0,//本地分享次数
    var voiceCategory: String,
)
