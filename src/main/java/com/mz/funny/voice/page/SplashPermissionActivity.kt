/*
 * Explains and requests device permissions in two steps, then continues to SplashActivity.
 * onCreate shows the phone-state explanation and asks for READ_PHONE_STATE through the dispatcher.
 * Whether that is granted or denied, the text switches to the storage explanation and storage
 * permissions are requested. Either outcome of the storage request calls startSplash. Library and
 * SDK initialisation happens in startSplash, so it runs only after both prompts are answered.
 */
package com.mz.funny.voice.page

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.chat.voice.domesticsdk.DomesticSdk
import com.mz.funny.voice.R
import com.mz.funny.voice.init.App
import com.mz.funny.voice.init.Init
import com.mz.funny.voice.utils.HLog

class SplashPermissionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_permission)

        updateContent(0)
        requestReadPhoneWithPermissionCheck()
    }

    /**
     * Any type other than 0 shows the storage text; 1 is passed for the second step.
     */
    private fun updateContent(type: Int) {
        if (type == 0) {
            findViewById<TextView>(R.id.tv_title).text = "设备权限说明"
            findViewById<TextView>(R.id.tv_content).text =
                "我们的产品集成TakingData SDK：需要收集您的设备Mac地址、唯一设备识别码。以提供数据统计分析服务;" +
                        "集成TopOn SDK：需要收集您的设备Mac地址、手机状态码以提供广告的集成与数据统计分析服务;" +
                        "集成阿里云反馈推送服务 SDK：收集您的设备Mac地址、唯一设备识别码以用于用户反馈和推送服务;" +
                        "集成腾讯bugly SDK：需要获取您的唯一设备标识以统计APP的报错信息."
        } else {
            findViewById<TextView>(R.id.tv_title).text = "存储权限说明"
            findViewById<TextView>(R.id.tv_content).text =
                "我们的产品功能需要申请存储与读取权限，进行音频等文件的本地保存;" +
                        "集成TopOn SDK：需要文件存储权限以提供广告的集成与数据统计分析服务;" +
                        "集成阿里云反馈推送服务 SDK：需要文件存储权限以用于用户反馈和推送服务."
        }
    }

    /**
     * Called by the dispatcher when READ_PHONE_STATE is already held or has just been granted. It
     * does the same as the denied handler, so the flow never stops at this step.
     */
    fun requestReadPhone(){
        updateContent(1)
        requestWriteWithPermissionCheck()
    }

    fun onPermissionReadPhoneDenied(){
        updateContent(1)
        requestWriteWithPermissionCheck()
    }

    fun requestWrite(){
        startSplash()

    }

    fun onPermissionWriteDenied(){
        startSplash()
    }


    /**
     * Finishes this activity after starting SplashActivity, so back navigation does not return to
     * the permission screen.
     */
    private fun startSplash() {
        Utils.init(App.app)
        DomesticSdk.setAgreeInit(
            App.app,
            Init.getChannel(App.app),
            false,
            R.mipmap.ic_launcher
        )

        HLog.i("SplashPermissionActivity","Splash startMain start time -- ${System.currentTimeMillis()}")
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    /**
     * Passes the system result on to the dispatcher extension, which picks the granted or denied
     * handler by request code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode,grantResults)
    }

}
