/*
 * Declares the operations a call room implements: engine setup, joining, media capture, answering,
 * microphone, speaker, camera and hang-up.
 */
package com.quamedex.dealplanet.rtc

interface RtcOperateInterface {
    fun initEngine()
    fun joinRoom()
    fun startLocalMediaCapture()
    fun receiveCall()
    fun switchMicroPhone()
    fun switchSpeakPhone()
    fun switchCamera()
    fun hungUp()
    fun shouldMut()

}
