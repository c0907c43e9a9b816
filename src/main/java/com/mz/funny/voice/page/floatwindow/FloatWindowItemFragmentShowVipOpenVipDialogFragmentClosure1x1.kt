package com.mz.funny.voice.page.floatwindow

import android.widget.Toast

internal class FloatWindowItemFragmentShowVipOpenVipDialogFragmentClosure1x1(var closure: FloatWindowItemFragmentShowVipOpenVipDialogFragmentClosure) : (Int, String?) -> Unit {
    override fun invoke(p1: Int, message: String?) {
        Toast.makeText(closure.fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
    }
}
