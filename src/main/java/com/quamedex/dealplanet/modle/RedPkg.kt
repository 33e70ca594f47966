package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

/**
 * Describe: 红包json
 */
data class RedPkg(
    val id: String?,
    //单聊的会话ID:imUserID 拼接
    @SerializedName(value = "clientMsgID", alternate = ["client_msg_id"])
    var clientMsgID: String?,
    //祝福语
    val blessing: String?,
    //没用 图片地址
    val cover: String?,
    //发红包用户的id
    @SerializedName(value = "creatorId", alternate = ["creator","creator_id"])
    val creatorId: String?,

    @SerializedName(value = "createTime", alternate = ["create_time"])
    val createTime:String?,
    @SerializedName(value = "expirationTime", alternate = ["expiration_time"])
    val expirationTime:String?,
    //发红包用户头像
    @SerializedName(value = "faceUrl", alternate = ["face_url"])
    val faceUrl: String?,
    //发红包用户昵称
    @SerializedName(value = "nickName", alternate = ["nick_name"])
    val nickName: String?,
    //收款人的id
    @SerializedName(value = "receiveId", alternate = ["recipient_id","receive_id"])
    val receiveId: String?,

    //收款用户 昵称
    @SerializedName(value = "receiveNickName", alternate = ["receive_nick_name","recipient_nick_name"])
    val receiveNickName: String?,

    //收款用户 头像
    @SerializedName(value = "receiveFaceUrl", alternate = ["receive_face_url","recipient_face_url"])
    val receiveFaceUrl: String?,

    //自己领取的金额
    @SerializedName(value = "selfGetAmount", alternate = ["self_get_amount"])
    var selfGetAmount:String?,

    //总金额
    @SerializedName(value = "totalAmount", alternate = ["total_amount"])
    val totalAmount: String?,
    //每份的金额
    @SerializedName(value = "everyAmount", alternate = ["every_amount"])
    val everyAmount: String?,
    //总个数
    @SerializedName(value = "totalCount", alternate = ["total_count"])
    val totalCount: Int?,

    //0 正常红包 1 盲盒
    @SerializedName(value = "type", alternate = ["red_envelop_type"])
    val type: Int=0,

     //-1 领取过期 2 无 0未领取 1已领取
    @SerializedName(value = "state", alternate = ["status"])
    var state: Int=0,

    //0 未过期
    @SerializedName(value = "isExpired", alternate = ["is_expired"])
    var isExpired: Boolean=false,

    val content:String?,
    val content2:String?
)
