/*
 * Room entity for one second-level category under categoryName, holding its display data and
 * counters.
 */
package com.mz.funny.voice.repo.db.table.voicecategory

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id has a default, so every other field must be supplied; id 0 lets Room assign the key.
 */
@Entity(tableName = "VoiceCategoryItem")
data class VoiceCategoryItem(
    /**
     * 主键ID
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    /**
     *一级分类名
     */
    var categoryName: String,

    /**
     * 二级分类id
     */
    var childId: String,

    /**
     * 二级分类名
     */
    var childName: String,

    /**
     * 音频文件总数
     */
    var count: Int,

    /**
     * 二级分类logo
     */
    var logo: String,

    /**
     * 二级分类大小
     */
    var size: Long,

    /**
     * 二级分类热度
     */
    var popularCount: Double
)
