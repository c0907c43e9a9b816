/*
 * Shows the about screen: fills the version text from BuildConfig.VERSION_NAME, lets the back
 * image close the activity, and calls DomesticSdk.checkNewVersion() each time the activity is
 * created.
 */
package com.mz.funny.voice.page.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chat.voice.domesticsdk.DomesticSdk
import com.mz.funny.voice.BuildConfig
import com.mz.funny.voice.R

class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        findViewById<AppCompatTextView>(R.id.text_version).text = BuildConfig.VERSION_NAME

        findViewById<AppCompatImageView>(R.id.image_about_back)
            .setOnClickListener {
                finish()
            }

        // This runs in onCreate, so a rotation or any recreation repeats the call.
        DomesticSdk.checkNewVersion()
    }

}
