package com.mz.funny.voice.page.floatwindow

/** Fragment 参数键 */
private const val FRAGMENT_TYPE = "fragment_type"
