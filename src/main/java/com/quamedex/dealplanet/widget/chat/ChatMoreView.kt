/*
 * Provides the "more" panel of a chat screen, with entries for picking media, shooting a photo or
 * video, sharing a location, starting a call, creating a red packet and toggling burn after
 * reading. The media, camera, location and call entries first request runtime permissions through
 * XXPermissions. Once every permission is granted, each starts a screen through one of three
 * launchers registered in init. The launchers' result callbacks turn the returned paths or
 * coordinates into messages sent through the ChatVM. The host context must be a ComponentActivity,
 * and a FragmentActivity for the settings dialog; setViewModel must run before anything can be
 * sent, and it also switches the layout between single and group chats.
 */
package com.quamedex.dealplanet.widget.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.cache.appCache
import com.quamedex.dealplanet.constant.AppConstant
import com.quamedex.dealplanet.databinding.WidgetChatMoreBinding
import com.quamedex.dealplanet.utils.OpenIMHelper
import com.quamedex.dealplanet.utils.permission.PermissionInterceptor
import com.quamedex.dealplanet.widget.PermissionDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import io.openim.android.ouiconversation.ui.ShootActivity
import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.ouicore.base.BaseApp
import io.openim.android.ouicore.utils.MediaFileUtil
import io.openim.android.ouicore.vm.GroupVM
import io.openim.android.ouicore.widget.WebViewActivity
import io.openim.android.sdk.OpenIMClient

class ChatMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: WidgetChatMoreBinding
    /**
     * Stays null until setViewModel runs; every click and result handler reaches it through ?., so
     * media or locations returned before then are dropped without sending anything.
     */
    private var viewModel: ChatVM? = null
    /**
     * All three launchers are registered once during construction; the Activity Result API throws
     * if registration happens after the host activity has started, so this view must be created
     * before that point.
     */
    private var captureLauncher: ActivityResultLauncher<Intent> //选图片
    private var cameraLauncher: ActivityResultLauncher<Intent> //拍照
    private var shareLocationLauncher: ActivityResultLauncher<Intent> //分享位置

    init {
        // attachToRoot is true, so the inflated views become direct children of this
        // ConstraintLayout rather than being returned detached.
        binding = WidgetChatMoreBinding.inflate(LayoutInflater.from(context), this, true)

        binding.apply {
            //相册
            clChatAlbum.setOnClickListener { goMediaPicker() }
            //拍照
            clChatCamera.setOnClickListener { goToCamera() }
            //视频通话
            clChatVideo.setOnClickListener { goToCall(true) }
            //语音通话
            clChatVoice.setOnClickListener { goToCall(false) }
            //位置
            clChatLocation.setOnClickListener { goToShareLocation() }
            // Location and red packet each have two entries sharing one handler; setViewModel
            // shows the "1" copies only in group chats and hides them in single chats.
            clChatLocation1.setOnClickListener { goToShareLocation() }
            //红包
            clChatRedPkg.setOnClickListener { viewModel?.goToCreateRedPkg() }
            clChatRedPkg1.setOnClickListener { viewModel?.goToCreateRedPkg() }

            clBurnAfterReading.setOnClickListener { viewModel?.goToBurnAfterReading() }
        }

        // The cast fails with ClassCastException if the view is inflated with a context that is
        // not itself a ComponentActivity, such as a wrapped context.
        captureLauncher = (context as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Matisse returns the chosen paths, at most 9 as limited in goMediaPicker; each
                // path is sent as its own message, in the order returned, with null as the fourth
                // argument.
                val pathList = Matisse.obtainPathResult(result.data)
                for (path in pathList) {
                    viewModel?.let {
                        //发送多媒体信息
                        OpenIMHelper.instance()
                            .verifyAndSendMsg(context, it, path, null)
                    }
                }
            }
        }
        cameraLauncher = context.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // ShootActivity returns the captured file under "fileUrl"; its media type decides
                // the message, and a path that is neither an image nor a video sends nothing.
                var fileUrl = result.data!!.getStringExtra("fileUrl")
                if (MediaFileUtil.isImageType(fileUrl)) {
                    viewModel?.let {
                        //图片
                        OpenIMHelper.instance().verifyAndSendMsg(
                            context,
                            it,
                            fileUrl!!,
                            null
                        )
                    }

                }
                // For videos the "firstFrameUrl" extra is passed as the fourth argument, where
                // images and album picks pass null.
                if (MediaFileUtil.isVideoType(fileUrl)) {
                    //视频
                    val firstFrameUrl = result.data!!.getStringExtra("firstFrameUrl")
                    viewModel?.let {
                        OpenIMHelper.instance()
                            .verifyAndSendMsg(context, it, fileUrl!!, firstFrameUrl)
                    }

                }
            }
        }

        // Handles results from the WebViewActivity opened with action "location", which returns a
        // Bundle under the "result" key.
        shareLocationLauncher =
            context.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
                // Without that bundle nothing is sent; getDouble gives 0.0 for a missing key, so a
                // bundle lacking coordinates produces a location at latitude 0, longitude 0.
                val bundle = result.data!!.getBundleExtra("result") ?: return@registerForActivityResult
                val latitude = bundle.getDouble("latitude")
                val longitude = bundle.getDouble("longitude")
                val description: String? = bundle.getString("description")
                // The location message is built by the OpenIM SDK and then sent through the view
                // model like any other message.
                val locationMessage = OpenIMClient.getInstance().messageManager.createLocationMessage(
                    latitude, longitude, description
                )
                viewModel?.sendMsg(locationMessage)
            }

    }

    /**
     * Call this whenever the view model is set or replaced, because entry visibility depends on
     * its chat type. Group chats hide the second row, both call entries and burn after reading,
     * and show the extra location and red-packet entries. Single chats reverse this, and there the
     * burn-after-reading entry also depends on the channel.
     */
    fun setViewModel(viewModel: ChatVM) {
        this.viewModel = viewModel
        this.viewModel?.let {
            if (!it.isSingleChat) {
                //群聊
                binding.llSecond.visibility = GONE
                binding.clChatVideo.visibility = GONE
                binding.clChatVoice.visibility = GONE
                binding.clChatLocation1.visibility = VISIBLE
                binding.clChatRedPkg1.visibility = VISIBLE
                binding.clBurnAfterReading.visibility = GONE
            } else {
                binding.llSecond.visibility = VISIBLE
                binding.clChatVideo.visibility = VISIBLE
                binding.clChatVoice.visibility = VISIBLE
                binding.clChatLocation1.visibility = GONE
                binding.clChatRedPkg1.visibility = GONE
                // The channel name is read from the app cache, defaulting to "official" when
                // unset; the cast throws if a non-String value is stored under that key.
                val channel: String = appCache.get(
                    "app_channel_name",
                    "official"
                ) as String
                // Only these two channel values hide burn after reading in single chats; any other
                // value, including the default, shows it.
                if ("huawei" == channel || "xiaomi" == channel) {
                    binding.clBurnAfterReading.visibility = GONE
                } else {
                   binding.clBurnAfterReading.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Only swaps the icon; whether burn after reading is active is tracked by the caller, which
     * must call this again after each change.
     */
    fun setBurnAfterReading(isBurnAfterReading: Boolean) {
        if (isBurnAfterReading) {
            binding.ivBurnAfterReading.setBackgroundResource(R.mipmap.ic_chat_burn_selected)
        } else {
            binding.ivBurnAfterReading.setBackgroundResource(R.mipmap.ic_chat_burn)
        }
    }

    /**
     * 前往图库、并获取文件路径
     */
    private fun goMediaPicker() {
        // Every permission-gated entry follows this pattern: the interceptor is labelled with the
        // feature name; onGranted proceeds only when allGranted is true, so a partial grant does
        // nothing; and onDenied offers the settings dialog when the user chose not to be asked
        // again, otherwise it shows a toast.
        XXPermissions.with(context)
            .permission(AppConstant.Permission13_STORAGE)
            .interceptor(PermissionInterceptor("相册"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted)
                        return
                    // Photo album
                    Matisse.from(context as Activity)
                        .choose(MimeType.ofAll()) // 选择全部类型
                        .countable(true) // 是否应该显示选定的图片数
                        .maxSelectable(9) // 最大选择图片计数
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(GlideEngine())
                        .forResult(captureLauncher)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        showPermissionSettingDialog("相册功能需要开启存储或媒体权限，是否前往设置页面进行允许存储或媒体权限？", *AppConstant.Permission13_STORAGE)
                    } else {
                        ToastUtils.show("获取存储或媒体权限失败")
                    }

                }
            })
    }

    /**
     * 前往相机
     */
    private fun goToCamera(){
        // Camera and microphone are requested together; if only one is granted, allGranted is
        // false and the camera never opens.
        XXPermissions.with(context)
            .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("拍摄"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted)
                        return
                    // The captured result comes back through cameraLauncher, which sends it as an
                    // image or a video.
                    cameraLauncher.launch(
                        Intent(context, ShootActivity::class.java)
                    )
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        showPermissionSettingDialog("拍摄功能需要开启相机、麦克风权限，是否前往设置页面进行允许相机、麦克风权限？", Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    } else {
                        ToastUtils.show("获取相机和麦克风权限失败")
                    }
                }

            })

    }

    /**
     * 前往分享地址
     */
    private fun goToShareLocation(){
        XXPermissions.with(context)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .interceptor(PermissionInterceptor("位置"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted)
                        return
                    // The chosen location comes back through shareLocationLauncher, which creates
                    // and sends the location message.
                    shareLocationLauncher.launch(
                        Intent(
                            context,
                            WebViewActivity::class.java
                        ).putExtra("action", "location")
                    )
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        showPermissionSettingDialog("发送位置功能需要开启位置权限，是否前往设置页面进行允许获取位置权限？", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    } else {
                        ToastUtils.show("获取位置权限失败")
                    }
                }

            })
    }

    /**
     * 前往视频通话
     */
    private fun goToCall(isVideoCall: Boolean){
        // Uses the same camera and microphone pair for both voice and video calls, so a voice call
        // still needs camera permission.
        XXPermissions.with(context)
            .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("音视频通话"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted)
                        return
                    // Single chats start the call directly with the video flag; group chats go to
                    // toSelectMember, which does not receive isVideoCall.
                    if (viewModel?.isSingleChat == true){
                        val userIds = arrayListOf<String>()
                        viewModel?.userID?.let { userIds.add(it) }
                        viewModel?.singleChatCall(isVideoCall)
                    }else{
                        toSelectMember()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        showPermissionSettingDialog("视频通话功能需要开启相机、麦克风权限，是否前往设置页面进行允许相机、麦克风权限？", Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    } else {
                        ToastUtils.show("获取相机和麦克风权限失败")
                    }
                }

            })

    }

    //选人
    private fun toSelectMember() {
        // Creates a GroupVM bound to the current group ID, which is null if no view model is set,
        // and registers it with BaseApp via putVM.
        val groupVM = GroupVM()
        groupVM.groupId= viewModel?.groupID
        BaseApp.inst().putVM(groupVM)
    }

    /**
     * The album, camera, both call entries and every location and red-packet entry follow the mute
     * flag.
     */
    fun setIsMut(isMut:Boolean){
        binding.clChatAlbum.isEnabled=!isMut
        binding.clChatCamera.isEnabled=!isMut
        binding.clChatVideo.isEnabled=!isMut
        binding.clChatVoice.isEnabled=!isMut
        binding.clChatLocation.isEnabled=!isMut
        binding.clChatLocation1.isEnabled=!isMut
        binding.clChatRedPkg.isEnabled=!isMut
        binding.clChatRedPkg1.isEnabled=!isMut
    }

    /**
     * The vararg keeps each caller's permission list so the settings page opens for exactly the
     * permissions that were denied.
     */
    private fun showPermissionSettingDialog(hintText:String,vararg permission:String){
        val dialog = PermissionDialog.newInstance(hintText)
        dialog.setAgreeCallBack(object : PermissionDialog.OnAgreeCallBack{
            override fun onAgree() {
                // Opens the system settings page for these permissions; the result is not awaited,
                // so the user has to tap the entry again afterwards.
                XXPermissions.startPermissionActivity(context,permission)
            }

            // Declining just dismisses the dialog; no toast or retry follows.
            override fun disAgree() {

            }

        })
        (context as FragmentActivity).supportFragmentManager.let { dialog.show(it, "permissionDialog") }
    }

}
