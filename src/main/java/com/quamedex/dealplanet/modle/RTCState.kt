/*
 * Lists the eight integer states of a real-time call, numbered 1 to 8, for use as an
 * annotation-checked int type.
 */
package com.quamedex.dealplanet.modle

import androidx.annotation.IntDef

/**
 * With source retention, the check on allowed values runs only at lint time; at runtime these are
 * plain ints.
 */
@IntDef(RTCState.receive,RTCState.cancel,RTCState.refuse,RTCState.timeout,RTCState.hungUp,RTCState.connectFail,RTCState.calling,RTCState.connectBroken)
@Retention(AnnotationRetention.SOURCE)
annotation class RTCState{
    companion object{
        //收到呼叫，未操作状态
        const val  receive =1
        //主动取消
        const val  cancel =2
        //主动拒绝
        const val  refuse =3
        //呼叫超时
        const val  timeout =4
        //挂断通话
        const val  hungUp =5
        //连接失败
        const val  connectFail =6
        //通话中
        const val  calling =7
        //断开通话
        const val  connectBroken =8
    }

}
