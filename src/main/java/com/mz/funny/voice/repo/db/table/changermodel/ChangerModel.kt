package com.mz.funny.voice.repo.db.table.changermodel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 变声器的ID和变声器模块名称类
 */
@Entity
data class ChangerModel(
    @PrimaryKey val id: Int, // 主键ID
    val modelType: Int, // 模块
    val modelName: String, // 变声器模块名称
    var lockState: Int // 锁定状态
)
