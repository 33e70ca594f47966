package com.quamedex.dealplanet.modle

/**
 * @sound 苹果铃声的名字
 * @mutable_content 收到推送后是否先下载最新内容，可以是 0 和 1
 */
data class IosInfo(
    var alert: Alert,
    var filter_criteria: String = "active",
    var interruption_level: String,
    var mutable_content: Int,
    var sound: String,
    var thread_id: String
)
