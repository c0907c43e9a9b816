/*
 * Called by the VIP dialog; asks the fragment's pay manager to show payment with a result closure
 * wrapping this instance.
 */
package com.mz.funny.voice.page.floatwindow

/** 打开 VIP 支付弹窗 (类型 2), 支付结果交给 [FloatWindowItemFragmentShowVipPayResultClosure] 处理. */
internal class FloatWindowItemFragmentShowVipOpenVipDialogFragmentClosure(internal val fragment: FloatWindowItemFragment) : () -> Unit {
    override fun invoke() {
        fragment.weiXinPayManager.showPayVip(2, FloatWindowItemFragmentShowVipPayResultClosure(this))
    }
}
