/*
 * A result callback that, for any code, shows the message as a short toast on the activity of the
 * fragment held by the wrapped closure.
 */
package com.mz.funny.voice.page.floatwindow

import android.widget.Toast

internal class FloatWindowItemFragmentShowVipPayResultClosure(var closure: FloatWindowItemFragmentShowVipOpenVipDialogFragmentClosure) : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        Toast.makeText(closure.fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
    }
}
