/*
 * Dialog for binding a VIP account, either through third-party entries or with a username and
 * password. It reports each outcome through bindCallback with a code: 0 from ll_bind_wechat with
 * empty strings, 1 with the trimmed username and password, and -1 when the dialog is cancelled.
 * bindByOther chooses which section is visible, and showBindView applies that choice. show() sets
 * the window width after the dialog is displayed.
 */
package com.mz.funny.voice.common.vip

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ConvertUtils
import com.mz.funny.voice.R
import com.mz.funny.voice.utils.getScreenWidth

class VipAccountBindDialog(context: Context, private val bindCallback: (Int, String, String) -> Unit) :
    Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_vip_account_bind)
        // showBindView looks views up by id, so it must run after setContentView; here it applies
        // the starting mode, in which bindByOther is true.
        showBindView()
        findViewById<TextView>(R.id.text_bind_switch).setOnClickListener {
            // Each tap flips the mode and reapplies visibility, so the switch label always names
            // the mode not currently shown.
            bindByOther = !bindByOther
            showBindView()
        }
        findViewById<LinearLayout>(R.id.ll_bind_qq).setOnClickListener {

        }
        findViewById<LinearLayout>(R.id.ll_bind_wechat).setOnClickListener {
            dismiss()
            bindCallback(0, "", "")
        }
        // Only a cancel (back press or outside touch) reports -1; the other branches call
        // dismiss(), which does not fire this listener, so each path reports once.
        setOnCancelListener {
            bindCallback(-1, "", "")
        }

        findViewById<TextView>(R.id.text_bind_active).setOnClickListener {
            val username = findViewById<EditText>(R.id.edit_name).text.toString().trim()
            val password = findViewById<EditText>(R.id.edit_pwd).text.toString().trim()
            // If either field is blank after trimming, nothing happens and the dialog stays open
            // with no message.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                dismiss()
                bindCallback(1, username, password)
            }
        }
    }

    /**
     * Starts true, so the dialog first opens on the third-party section with the password fields
     * and active button hidden.
     */
    private var bindByOther = true
    private fun showBindView() {
        if (bindByOther) {
            findViewById<LinearLayout>(R.id.ll_bind_other).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_bind_mobile).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bind_password).visibility = View.GONE
            findViewById<TextView>(R.id.text_bind_active).visibility = View.GONE
            findViewById<TextView>(R.id.text_bind_switch).text = "使用账号密码"
        } else {
            findViewById<LinearLayout>(R.id.ll_bind_other).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bind_mobile).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_bind_password).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_bind_active).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_bind_switch).text = "使用第三方账号"
        }
    }

    /**
     * 下单时服务端返回已激活（激活码已保存）
     */
    fun payActiveSuccess(payType: Int, userId: String, payForEnter: Int) {
        Toast.makeText(context, "VIP开通成功", Toast.LENGTH_SHORT).show()
    }

    override fun show() {
        super.show()
        val params = window?.attributes
        if (params != null) {
            // Leaves 20dp on each side; e.g. a 1080px-wide screen at density 3 gives 1080 - 120 =
            // 960px.
            params.width = getScreenWidth() - ConvertUtils.dp2px(40f)
            window?.attributes = params
        }

    }
}
