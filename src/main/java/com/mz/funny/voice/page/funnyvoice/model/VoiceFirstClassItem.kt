package com.mz.funny.voice.page.funnyvoice.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Desc: 语音一级类型
 */
data class VoiceFirstClassItem(
    val id: Int,
    val name: String,
    @DrawableRes val imageRes: Int,  //背景下方图片资源
    @ColorInt val backgroundShadowColor: Int, //背景阴影颜色
    @DrawableRes val backgroundRes: Int  //背景图片资源
)
