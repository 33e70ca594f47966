package com.quamedex.dealplanet.cache

/**
 * 缓存的Key
 */
object CacheKey{
    // app
    const val APP_CHANNEL_NAME = "app_channel_name" // app渠道名称
    const val APP_GUIDE_ORDER_SUCCESS_AUTO_SH= "app_guide_order_success_auto_sh"

    // user
    const val USER_LOGIN_STATE = "user_login_state" // 用户登录状态
    /**
     * These keys are grouped by area and only need to be unique within one area's store.
     */
    const val USER_TOKEN = "user_token" // 用户登录token
    const val USER_PRIVACY_MODE = "user_privacy_mode" // 个人信息保护模式


    // device
    const val DEVICE_OAID = "device_oaid" // 设备oaid
}
