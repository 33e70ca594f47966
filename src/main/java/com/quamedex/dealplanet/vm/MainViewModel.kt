/*
 * Connects the main screen to app-version checks and to whatever intent launched it.
 * checkAppUpdate fetches version info on the IO dispatcher and posts it to updateDialogLiveData
 * only when data is present. deepLinkSchemeInterceptor records the launch type and starts an IM
 * login when no login certificate exists. It then handles either push-notification extras or a
 * deep-link URI: notification payloads are parsed from JSON and published on notify as (type,
 * payload) pairs, while some URI paths open Flutter pages directly. toConversionList later takes a
 * text-notification payload and opens the chat screen, with a delay that depends on the launchType
 * stored by the interceptor.
 */
package com.quamedex.dealplanet.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.jpush.android.api.JPushInterface
import com.quamedex.dealplanet.BuildConfig
import com.quamedex.dealplanet.base.BaseViewModel
import com.quamedex.dealplanet.constant.AppConstant
import com.quamedex.dealplanet.extension.toNonNullString
import com.quamedex.dealplanet.flutter.RouterManager
import com.quamedex.dealplanet.modle.AppVersionVO
import com.quamedex.dealplanet.modle.CusMsgCall
import com.quamedex.dealplanet.modle.OfflineData
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.utils.OpenIMHelper
import com.orhanobut.logger.Logger
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.net.bage.GsonHel
import io.openim.android.ouiconversation.ui.ChatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {

    private val TAG = "MainViewModel"

    val updateDialogLiveData: MutableLiveData<AppVersionVO> = MutableLiveData()
    fun checkAppUpdate() {
        viewModelScope.launch(Dispatchers.IO) {
            // 并发请求
            val checkAppUpdate = async {
                val params = HashMap<String, Any>()
                params.put("versioncode", BuildConfig.VERSION_CODE)
                // The request is awaited right after it starts; when the wrapped call returns null
                // data, no dialog is posted.
                suspendSafeCall {
                    Api.service.checkAppVersion()
                }
            }

            val appUpdateResult = checkAppUpdate.await()
            if (appUpdateResult.data != null) {
                // postValue is used because this coroutine runs on Dispatchers.IO rather than the
                // main thread.
                updateDialogLiveData.postValue(appUpdateResult.data!!)
            }
        }
    }

    /**
     * first is the notification type (10001 or 10002) and second is the parsed payload. For 10002
     * the payload is published even when parsing yields null, whereas 10001 is published only when
     * parsing yields an object.
     */
    val notify: MutableLiveData<Pair<Int, Any?>> = MutableLiveData()
    /**
     * Written on every deepLinkSchemeInterceptor call and read by toConversionList; 0 selects the
     * 2000 ms delay and any other value selects 200 ms.
     */
    private var launchType: Int = 0

    /**
     * notify is set with value rather than postValue, so LiveData requires this to be called on
     * the main thread.
     */
    fun deepLinkSchemeInterceptor(context: Context, intent: Intent, type: Int) {
        launchType = type
        if (BaseApp.inst().loginCertificate == null) {
            OpenIMHelper.instance().loginIM()
        }

        // A missing extra reads as 0 and falls through to URI handling; only a positive
        // notify_type is treated as a push notification.
        val notifyType = intent.getIntExtra("notify_type", 0)
        Log.e(TAG, "deepLinkSchemeInterceptor notifyType=${notifyType}")
        if (notifyType > 0) {
            // The Long id is truncated to Int to fit clearNotificationById.
            val notifyId = intent.getLongExtra("notify_id", 0).toInt()
            //关闭对应的系统通知
            JPushInterface.clearNotificationById(context, notifyId)
            val data: String? = intent.getStringExtra("data")
            when (notifyType) {
                // 点击音视频通知
                10001 -> {
                    val call = GsonHel.fromJson<CusMsgCall>(data, CusMsgCall::class.java)
                    call?.let {
                        notify.value = Pair(notifyType, it)
                    }
                }
                // 点击文本通知
                10002 -> {
                    val call = GsonHel.fromJson<OfflineData>(data, OfflineData::class.java)
                    notify.value = Pair(notifyType, call)
                }
            }
        } else {
            val uri = intent.data
            Log.e(TAG, uri.toString())
            uri?.let {
                val planetId = uri.getQueryParameter("planet_id")
                planetId?.let {
                    Log.e("main param", it)
                }
            }
            uri?.let {
                val condition =
                    uri.toString().startsWith("dealplanet://quamedex.com")
                Log.e(TAG, "path =" + uri.path)
                when (uri.path) {
                    AppConstant.DeepLinkPath.PLANET_HOME -> {
                        Log.e(TAG,(uri.isHierarchical && condition && uri.getQueryParameter("planet_id").toNonNullString().length > 0).toString())
                        if (uri.isHierarchical && condition && uri.getQueryParameter("planet_id").toNonNullString().length > 0) {
                            try {
                                val planet_id = uri.getQueryParameter("planet_id").toNonNullString()
                                val params = HashMap<String, Any>()
                                params["planet_id"] = planet_id
                                RouterManager.openFlutterPage("/PlanetHomePage", params)
                            } catch (e: Exception) {
                                Logger.e("Scheme uri= $uri")
                            }
                        }
                    }
                    AppConstant.DeepLinkPath.RTC_ROOM -> {
                        val pushType = uri.getQueryParameter("push_type")
                        val rtcInfo = uri.getQueryParameter("data")
                        Log.e(TAG,"pushType=${pushType}  rtcInfo =${rtcInfo}")
                        // A non-numeric push_type becomes null through toIntOrNull, so it matches
                        // neither branch and nothing is published.
                        when (pushType?.toIntOrNull()) {
                            // 音视频通过
                            10001 -> {
                                val call =
                                    GsonHel.fromJson<CusMsgCall>(rtcInfo, CusMsgCall::class.java)
                                call?.let {
                                    notify.value = Pair(10001, it)
                                }
                            }
                            // 文本通知
                            10002 -> {
                                val call =
                                    GsonHel.fromJson<OfflineData>(rtcInfo, OfflineData::class.java)
                                notify.value = Pair(10002, call)
                            }
                        }
                    }
                    AppConstant.DeepLinkPath.PLAN_DETAIL -> {
                        val planId: String? = uri.getQueryParameter("planId")
                        Log.e(TAG,"planId =${planId}")
                        planId?.let {
                            try {
                                val params = HashMap<String, Any>()
                                // For example, planId "42" is passed as the Int 42; planId "abc"
                                // throws NumberFormatException, which is caught, so no page opens.
                                params["planId"] = it.toInt()
                                RouterManager.openFlutterPage("/ServicePlaneDetailPage", params)

                            }catch (e:NumberFormatException){

                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    fun toConversionList(second: Any?, activity: Activity) {
        viewModelScope.launch {
            // Runs on viewModelScope's default dispatcher; a cold start (launchType 0) waits 2000
            // ms instead of 200 ms before opening the chat.
            delay(if (launchType == 0) 2000 else 200)
            (second as? OfflineData)?.let {
                viewModelScope.launch(Dispatchers.Main) {
                    ChatActivity.launch(
                        activity, it.userId, it.groupId, it.showName,
                        it.groupType, false
                    )
                }
            }
        }

    }
}
