/*
 * Adds nothing to the configuration-context WebView base and keeps every constructor overload
 * through JvmOverloads.
 */
package com.mz.funny.voice.page.privacy.view

import android.content.Context
import android.util.AttributeSet

class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LollipopFixedWebView(context, attrs, defStyleAttr, defStyleRes)
