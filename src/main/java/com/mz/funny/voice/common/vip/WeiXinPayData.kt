/*
 * Mutable holder for eight string payment fields: app id, partner, prepay id, package, nonce,
 * timestamp, signature and order id.
 */
package com.mz.funny.voice.common.vip

data class WeiXinPayData(var appid: String,
                         var partnerid: String,
                         var prepayid: String,
                         var `package`: String,
                         var noncestr: String,
                         var timestamp: String,
                         var sign: String,
                         var orderid: String)
