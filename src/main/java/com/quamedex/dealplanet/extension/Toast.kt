package com.quamedex.dealplanet.extension

// Call form of String?.toast() for code without a String receiver (same JVM name, so not in AppExtension.kt).
fun toast(msg: String?) = msg.toast()
