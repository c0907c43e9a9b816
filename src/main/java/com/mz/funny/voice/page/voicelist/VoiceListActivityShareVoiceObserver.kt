/*
 * A LiveData observer that passes each non-empty voice path to ThirdRecordingMonitor for sharing
 * and ignores empty strings.
 */
package com.mz.funny.voice.page.voicelist

import androidx.lifecycle.Observer
import com.mz.funny.voice.common.sharevoice.ThirdRecordingMonitor

class VoiceListActivityShareVoiceObserver : Observer<String> {

	override fun onChanged(path: String) {
		if (path.isNotEmpty()) {
			ThirdRecordingMonitor.getInstance().shareVoice(path)
		}
	}
}
