/*
 * Holds the event names the native side sends to Flutter when IM events happen. They are
 * compile-time constants in the companion of an annotation kept only at source level, so the
 * constants stay usable while the annotation itself is not kept in compiled output.
 */
package com.quamedex.dealplanet.flutter

@Retention(AnnotationRetention.SOURCE)
annotation class IMCategoryConst {
    companion object {
        // 原生端监听IM事件发送到Flutter端
        const val FLUTTER_IM_EVENT_LOGIN_SUCCESS = "EVENT_LOGIN_SUCCESS"

        const val FLUTTER_IM_EVENT_ON_NEW_MESSAGE = "EVENT_IM_ON_NEW_MESSAGE"

        const val FLUTTER_IM_EVENT_ON_NEW_CONVERSION = "EVENT_ON_NEW_CONVERSION"

        const val FLUTTER_IM_EVENT_UPDATE_CONVERSION = "EVENT_UPDATE_CONVERSION"

        const val FLUTTER_IM_EVENT_UPDATE_ALL_CONVERSION = "EVENT_UPDATE_ALL_CONVERSION"

        const val FLUTTER_IM_EVENT_ON_PLANET_INVITE = "EVENT_ON_PLANET_INVITE"
        const val FLUTTER_IM_EVENT_LOGOUT = "EVENT_LOGOUT"
        // 全员禁言事件
        const val FLUTTER_IM_EVENT_MUT = "IM_EVENT_MUT"
    }
}
