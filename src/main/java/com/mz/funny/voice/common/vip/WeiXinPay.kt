package com.mz.funny.voice.common.vip

object WeiXinPay {

    /**
     * 微信支付来的地方 1：音效包列表 2：变声列表 3：我的 vip 列表
     */
    const val PAY_VOICE_PACKET_LIST = 1
    const val PAY_VOICE_FLOAT_LIST = 2
    const val PAY_MINE_LIST = 3

    /**
     * This starts at 0, which matches none of the entry constants above.
     */
    var payForEnter = 0

}
