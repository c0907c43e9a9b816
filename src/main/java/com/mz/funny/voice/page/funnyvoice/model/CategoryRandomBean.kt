package com.mz.funny.voice.page.funnyvoice.model

import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryItem

/**
 * Desc: 随机类型
 */
data class CategoryRandomBean(
    val data: VoiceCategoryItem?,
    val tag: String /*标签名称*/,
    val type: Int
)
