/*
 * Subclasses the JPush JCommonService without overriding anything, so all behaviour comes from the
 * library.
 */
package com.quamedex.dealplanet.service

import cn.jpush.android.service.JCommonService

class JGPushService : JCommonService() {

}
