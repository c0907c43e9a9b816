/*
 * As a no-argument callback, calls showPayVip(1) on the activity's weiXinPayManager and shows the
 * returned message as a toast, ignoring the code.
 */
package com.mz.funny.voice.page.voicelist

import android.widget.Toast

/**
 * <pre>
 * desc：弹出充值窗口
</pre> *
 */
internal class VoiceListActivityShowVipOpenVipDialogFragmentClosure(private val activity: VoiceListActivity) : () -> Unit{
	override fun invoke() {
		activity.weiXinPayManager.showPayVip(1) { code, message -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
	}
}
