/*
 * Entry screen that sends a launch either straight to SplashActivity or through a privacy consent
 * dialog, based on two flags in PreRepository. While `first` is set, the privacy dialog is shown.
 * Agreeing clears `first`, so later launches skip consent. The first agreement also clears
 * `isFirstPermission` and hands off to SplashPermissionActivity, which does the library and SDK
 * initialisation itself. Refusing opens a second dialog that either finishes the activity or
 * reopens consent.
 */
package com.mz.funny.voice.page

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.chat.voice.domesticsdk.DomesticSdk
import com.mz.funny.voice.R
import com.mz.funny.voice.base.ui.registerObserver
import com.mz.funny.voice.init.App
import com.mz.funny.voice.init.Init
import com.mz.funny.voice.repo.AppRepository
import com.mz.funny.voice.repo.preference.PreRepository
import com.mz.funny.voice.utils.HLog

class SplashInitActivity: AppCompatActivity() {
    /**
     * Resolved lazily, so the repository is looked up on first use in onCreate rather than when
     * the activity is constructed.
     */
    private val preRepo: PreRepository by lazy { AppRepository.getInstance().getRepo(PreRepository::class.java) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_init)

        if(!preRepo.first){
            startSplash()
        }else{
            checkAgreePrivacy()
        }
    }

    private fun checkAgreePrivacy() {
        val dialog = PrivacyDialog(this).setListener(object :  PrivacyDialog.OnPrivacyDialogClickListener{
            override fun click(agree: Boolean) {
                if(agree){
                    // Cleared before branching, so a later launch goes straight to startSplash
                    // even if this one continues to the permission screen.
                    preRepo.first = false
                    if (preRepo.isFirstPermission) {
                        preRepo.isFirstPermission = false
                        startSplashPermission()
                    } else {
                        // Libraries are initialised here only after agreement; on the permission
                        // path this step runs in SplashPermissionActivity.startSplash instead.
                        Utils.init(App.app)
                        DomesticSdk.setAgreeInit(
                            App.app,
                            Init.getChannel(App.app),
                            false,
                            R.mipmap.ic_launcher
                        )
                        startSplash()
                    }
                }else{
                    showExitDialog()
                }
            }
        })
        dialog.show()
        dialog.registerObserver(this)
    }


    private fun startSplashPermission() {
        startActivity(Intent(this, SplashPermissionActivity::class.java))
        finish()
    }

    private fun showExitDialog() {
        // A true result finishes the activity and leaves the flow; false reopens the privacy
        // dialog.
        val dialog = RefusePrivacyDialog(this){agree-> if (agree) finish() else checkAgreePrivacy() }
        dialog.show()
        dialog.registerObserver(this)
    }

    private fun startSplash(){
        HLog.i("SplashInitActivity","Splash startMain start time -- ${System.currentTimeMillis()}")
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }
}
