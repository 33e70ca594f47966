/*
 * Gathers shared string keys as compile-time constants in one object, so every user of a key reads
 * the same text.
 */
package com.quamedex.dealplanet.event

object EventBusKey {
    /**
     * Each value must stay unique, since two keys with equal text could not be told apart by
     * string comparison.
     */
    const val CHANGE_STATUE_BAR = "event_status"
    const val CUSTOMIZE_MUT = "event_mut"
    const val LOGIN_SUCCESS = "LoginSuccess"

    const val LOGIN_STATE = "login_state"
    const val INDEX_INSTALL_APK = "index_install_apk"

    const val VIEW_MODEL_LOADING = "view_model_loading"

    const val DELETE_CHAT_HISTORY = "DELETE_CHAT_HISTORY"
    const val EVENT_CALL_STATE_MSG = "EVENT_CALL_STATE_MSG"
    const val EVENT_CALL_STATE_MSG_ACTION = "EVENT_CALL_STATE_MSG_ACTION"
    const val POP_CHAT_PAGE = "POP_CHAT_PAGE"
    const val EVENT_UPDATE_MSG_BY_CLIENT_ID = "EVENT_UPDATE_MSG_BY_CLIENT_ID"

}
