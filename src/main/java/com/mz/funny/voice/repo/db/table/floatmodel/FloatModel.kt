/*
 * Room entity for one saved voice entry in table FloatModel; FloatModelDao finds rows by mVoiceId
 * or localPath, each paired with voiceCategoryType.
 */
package com.mz.funny.voice.repo.db.table.floatmodel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With id left at 0, Room assigns a new key on insert; voiceCategoryType and voiceCategory have no
 * defaults.
 */
@Entity(tableName = "FloatModel")
class FloatModel(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    /**
     * 名字
     */
    var mName: String = "",
    /**
     * 原图的名字
     */
    var mVoiceName: String = "",
    /**
     * 原图id
     */
    var mVoiceId: Long = 0,

    var voiceTime: Long = 0,
    /**
     * 文件路径
     */
    var localPath: String = "",
    /**
     * 创建时间
     */
    var fileCreateTime: String = "",
    /**
     * 分类Type
     */
    var voiceCategoryType: Int,
    /**
     * 分类
     */
    var voiceCategory: String,

    var urlCloud: String = "",
    /**
     * 排序方式
     */
    var sortType: Int = 0,
)
