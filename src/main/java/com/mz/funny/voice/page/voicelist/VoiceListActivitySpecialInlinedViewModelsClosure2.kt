/*
 * When invoked, returns the wrapped activity's ViewModelStore, so it can be passed wherever a ()
 * -> ViewModelStore is expected.
 */
package com.mz.funny.voice.page.voicelist

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class VoiceListActivitySpecialInlinedViewModelsClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}
