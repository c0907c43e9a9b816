package com.mz.funny.voice.page.voicelist

import androidx.lifecycle.Observer
import com.mz.funny.voice.common.sharevoice.ThirdRecordingMonitor

class VoiceListActivityRegisterObserverInlinedObserveClosure4<T> : Observer<T> {

	override fun onChanged(o: T) {
		if ((o as String).isNotEmpty()) {
			ThirdRecordingMonitor.getInstance().shareVoice(o)
		}
	}
}
