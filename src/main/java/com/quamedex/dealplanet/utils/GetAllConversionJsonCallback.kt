/*
 * Receives the groups behind a conversation list and caches each group's parsed extension data,
 * with the group's status copied in, under its group ID in the helper's groupExt map. It then
 * passes the helper's JSON form of the captured conversations to the listener. Errors are logged
 * and forwarded.
 */
package com.quamedex.dealplanet.utils

import com.orhanobut.logger.Logger

import io.openim.android.ouicore.entity.GroupExt
import io.openim.android.ouicore.net.bage.GsonHel
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.GroupInfo

import org.json.JSONException

class GetAllConversionJsonCallback(
    private val listener: OpenIMHelper.ConversationListener,
    private val helper: OpenIMHelper,
    private val covList: List<ConversationInfo>
) : OnBase<List<GroupInfo>> {
    override fun onSuccess(data: List<GroupInfo>?) {
        data?.forEach {
            if (it.ex != null) {
                try {
                    val ext = GsonHel.fromJson(it.ex, GroupExt::class.java)
                    ext?.let { ext1 ->
                        ext1.status = it.status
                        helper.groupExt[it.groupID] = ext1
                    }
                } catch (jsonException: JSONException) {
                    // groups with unparsable extension data are skipped
                }
            }
        }
        // This runs after the loop, so every extension parsed above is already in groupExt; it
        // also runs when data is null.
        listener.onSuccess(helper.conversationListToJson(covList))
    }

    /**
     * The listener gets the error.
     */
    override fun onError(code: Int, error: String?) {
        Logger.t("OpenIMHelper").e("error=$error")
        listener.onError(code, error)
    }
}
