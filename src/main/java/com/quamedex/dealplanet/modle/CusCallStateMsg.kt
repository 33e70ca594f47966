/*
 * Holds sender, receiver, room, media type, state and duration; customType defaults to 20000.
 */
package com.quamedex.dealplanet.modle

data class CusCallStateMsg(
    var customType: Int = 20000,
    var mediaType: String,
    var state: Int,
    var duration: Long = 0,
    var content: String,
    var senderId: String,
    var senderFaceUrl: String,
    var receiveId: String,
    var roomId: String
)
