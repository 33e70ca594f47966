/*
 * Routes page requests either to native Android screens or to Flutter pages hosted by
 * FlutterBoost. Native routes are allowed only if they are keys of a private map filled when the
 * object initializes. openPageByUrl dispatches them by casting entries of a loose parameter map
 * into launch arguments. Flutter routes are named by the public path constants and opened in one
 * of two ways: through an explicitly built FlutterBoostActivity intent that returns a result, or
 * through FlutterBoost's own open call.
 */
package com.quamedex.dealplanet.flutter

import android.app.Activity
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.ui.AiAssistantChatActivity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.orhanobut.logger.Logger
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.openim.android.ouiconversation.ui.ChatActivity

object RouterManager {
    /**
     * Declared above the init block so it already exists when the block fills it; the constants
     * used there are inlined at compile time, so their later declaration is harmless.
     */
    private val pageName: MutableMap<String, String> = mutableMapOf()

    // 初始化页面
    init {
        // Only the keys matter: openPageByUrl checks membership, so a native route must be
        // registered here to be reachable.
        pageName[NATIVE_PAGE_URL_CHAT_ROOM] = NATIVE_PAGE_URL_CHAT_ROOM
        pageName[NATIVE_PAGE_URL_CHAT_ROOM_AI] = NATIVE_PAGE_URL_CHAT_ROOM_AI
    }

    private const val NATIVE_PAGE_URL_CHAT_ROOM = "route://chatRoom"
    private const val NATIVE_PAGE_URL_CHAT_ROOM_AI = "route://chatRoomAi"


    const val FLUTTER_PAGE_URL_CHAT_ROOM_MORE = "/ChatMorePage"

    const val FLUTTER_PAGE_USER_INFO = "/PersonInfoPage"

    const val FLUTTER_PAGE_RED_PKG_DETAIL = "/RedPackageDetailPage"
    const val FLUTTER_PAGE_CREATE_RED_PKG = "/CreateRedPackagePage"
    const val FLUTTER_PAGE_CREATE_GROUP_RED_PKG = "/CreateGroupRedPkgPage"
    const val FLUTTER_PAGE_GROUP_RED_PKG_DETAIL = "/GroupRedPackageDetailPage"


    const val FLUTTER_PAGE_URL_SALARY = "/PayWagePage"
    const val FLUTTER_PAGE_URL_SALARY_PERSON = "/ArrivalWagePage"
    const val FLUTTER_PAGE_URL_CONTRACT_DETAIL = "/AcceptContractPage"
    const val FLUTTER_PAGE_URL_CONTRACT_MEMBER = "/MemberInfoPage"
    const val FLUTTER_PAGE_URL_MY_CONTRACT = "/MyContractPage"

    const val FLUTTER_PAGE_URL_CHAT_GROUP_MORE_PLANET = "/ChatRoomInfoPage"
    const val FLUTTER_PAGE_URL_CHAT_GROUP_MORE_PERSON = "/PersonChatRoomInfoPage"
    const val FLUTTER_PAGE_GROUP_MEMBER_LIST_AT = "/GroupMemberListAtPage"
    const val FLUTTER_PAGE_GROUP_ALBUM = "/ChatGroupAlbumPage"
    const val FLUTTER_PAGE_SERVICE_DETAIL = "/ServicePlaneDetailPage"
    const val FLUTTER_PAGE_PLANET_HOME = "/PlanetHomePage"

    //ai相关页面
    const val FLUTTER_PAGE_AI_ASSISTANT_SUB_PKGS = "/AiAssistantPersonalSettingDetail"


    /**
     * 根据PATH_URL跳转页面
     *
     *  openPageByUrl(this, "route://chatRoom", params, 0)
     */
    @JvmOverloads
    fun openPageByUrl(
        activity: Activity,
        url: String,
        params: MutableMap<String, Any>,
        requestCode: Int = 0,
        uniqueId: String = ""
    ): Boolean {
        if (!url.startsWith("route") || !pageName.containsKey(url)) {
            Logger.e("参数非法")
            return false
        }
        return try {
            // Both registered keys have a branch, so no else is needed for URLs that passed the
            // check above.
            when (url) {
                //聊天页
                NATIVE_PAGE_URL_CHAT_ROOM -> {
                    // Each value is cast to a nullable type. A missing key passes null through,
                    // while a value of the wrong type, such as an Int under "Id", throws
                    // ClassCastException and is caught below.
                    ChatActivity.launch(
                        activity,
                        params["Id"] as String?,
                        params["group_id"] as String?,
                        params["name"] as String?,
                        params["group_type"] as Int?,
                        params["group_notify"] as Boolean?
                    )
                }

                //ai助手
                NATIVE_PAGE_URL_CHAT_ROOM_AI -> {
                    AiAssistantChatActivity.launch(activity)
                }
            }
            // True only means the launch call returned without throwing.
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 跳转FlutterBoostActivity页面并返回参数
     */
    @JvmStatic
    fun openFlutterPageWithResult(
        activity: Activity,
        routeName: String,
        args: HashMap<String, Any>,
        requestCode: Int
    ) {
        // Builds the intent around the cached Flutter engine; destroyEngineWithActivity(false)
        // keeps that shared engine alive after this activity finishes, and the opaque mode suits a
        // full-screen page.
        val intent = FlutterBoostActivity.CachedEngineIntentBuilder(
            FlutterBoostActivity::class.java
        )
            .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
            .destroyEngineWithActivity(false)
            .url(routeName)
            .urlParams(args)
            .build(activity).apply {
                putExtra("APP_PRIVACY_MODE", true)
                // The stored value defaults to true when absent and is cast to Boolean, so a value
                // of another type throws here, before the activity starts.
                putExtra("USER_PRIVACY_MODE", userCache.get("user_privacy_mode", true) as Boolean)
            }
        // The Flutter page's result comes back through the caller's onActivityResult under this
        // requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * 跳转FlutterBoostActivity页面
     */
    @JvmStatic
    fun openFlutterPage(
        routeName: String,
        args: HashMap<String, Any>
    ) {
        // No activity or request code is involved here; FlutterBoost picks the container itself,
        // so the caller gets no result.
        val options = FlutterBoostRouteOptions.Builder()
            .pageName(routeName)
            .arguments(args)
            .build()
        FlutterBoost.instance().open(options)
    }
}
