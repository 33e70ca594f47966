/*
 * Uploads a local media file, sends the returned URL to Api.service.shuMeiVerify for audit, and on
 * approval builds an OpenIM sound, image or video message from that URL and sends it through the
 * ChatVM. Each async block is awaited at once, so the steps run strictly one after another:
 * upload, audit, first-frame handling for video, message creation, then send. A failed check shows
 * a toast and returns without sending anything. A file that matches none of the three media types
 * is sent as a bracketed text placeholder instead. Only cancellation is caught, and it ends the
 * function silently; any other exception reaches the caller.
 */
package com.quamedex.dealplanet.utils

import androidx.activity.ComponentActivity
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.net.Api
import com.orhanobut.logger.Logger
import io.openim.android.ouiconversation.vm.ChatVM
import io.openim.android.ouicore.utils.IMConstant
import io.openim.android.ouicore.utils.MediaFileUtil
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.PictureInfo
import io.openim.android.sdk.models.SoundElem
import io.openim.android.sdk.models.VideoElem
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.verifyAndSendMsgBody(
    filePath: String, helper: OpenIMHelper, context: ComponentActivity, firstFrame: String?,
    voice: Long, vm: ChatVM
) {
    try {
        val file = File(filePath)
        // The upload finishes before anything else runs, and its response supplies both a status
        // code and the uploaded URL in result.
        val json = async {
            uploadFileBean(helper, file)
        }.await()
        Logger.e("XXXX setp1 path = ${json.result}")
        val fileType = helper.getFileTypeByContent(filePath)
        // The failure text depends on the detected file type, so the type has to be known before
        // the upload response is checked.
        val failReason = helper.getFailReason(context, fileType)
        // A non-200 code and an empty URL are both treated as upload failures and show the same
        // type-specific reason.
        if (json.code != 200) {
            failReason.toast()
            return
        }
        if (json.result.isNullOrEmpty()) {
            failReason.toast()
            return
        }
        val result = json.result!!;
        // The audit request carries the detected file type as audit_type and the uploaded URL as
        // content.
        val hashMap = HashMap<String, Any>()
        hashMap["audit_type"] = fileType;
        hashMap["content"] = result;

        //音视频审核
        val jsonObject = async {
            Api.service.shuMeiVerify(hashMap)
        }.await()
        Logger.e("XXXX setp2 path = ${jsonObject.data}")
        // On a failed audit, the server's own message is shown rather than the type-specific
        // failReason.
        if (!jsonObject.isSuccess) {
            jsonObject.message.toast()
            return
        }

        Logger.e("XXXX setp3 path = ${jsonObject.isSuccess}")
        //校验成功
        var msg: Message? = null
        //创建消息
        if (MediaFileUtil.isAudioType(filePath)) {
            Logger.e("XXXX setp4 path isAudioType path=${json.result}")
            val info = SoundElem()
            info.uuid = UUID.randomUUID().toString()
            info.sourceUrl = json.result// 网络链接
            // The duration is the caller-supplied voice value and is not measured from the file.
            info.duration = voice
            info.dataSize = file.length()
            msg = OpenIMClient.getInstance().messageManager.createSoundMessageByURL(info)
        }
        if (MediaFileUtil.isImageType(filePath)) {
            //处理图片
            Logger.e("XXXX setp4 path isImageType path=${json.result}")
            val info = PictureInfo()
            info.uuid = UUID.randomUUID().toString()
            info.type = MediaFileUtil.getFileType(filePath).mimeType
            info.size = file.length()
            info.url = json.result
            msg =
                OpenIMClient.getInstance().messageManager.createImageMessageByURL(info, null, null)
        }

        if (MediaFileUtil.isVideoType(filePath)) {
            //处理视频
            Logger.e("XXXX setp4 path isVideoType= ")
            // When the caller supplies a first frame, extraction is skipped; otherwise the first
            // frame is loaded, saved under PICTURE_DIR, and that saved path is used.
            var fristPath: String? = firstFrame
            if (firstFrame == null) {
                //生成首帧图片并保存
                val bitmap_frist = async {
                    loadFirstResource(helper, context, filePath)
                }.await()
                val returnPath = MediaFileUtil.saveBitmap(bitmap_frist, IMConstant.PICTURE_DIR)
                fristPath = returnPath
            }
            // The snapshot is uploaded separately, and if that upload fails the send is aborted
            // even though the video itself was already uploaded.
            val json_frist = async {
                uploadFirstFrame(helper, fristPath)
            }.await()
            Logger.e("XXXX setp1 path = ${json_frist.result}")
            if (json_frist.code != 200) {
                failReason.toast()
                return
            }
            if (json_frist.result.isNullOrEmpty()) {
                failReason.toast()
                return
            }
            val duration = MediaFileUtil.getDuration(filePath)
            val info = VideoElem()
            // The video message carries both the local path and the remote URL, for the video as
            // well as for its snapshot.
            info.videoPath = filePath
            info.videoUrl = json.result
            info.videoUUID = UUID.randomUUID().toString()
            info.videoType = MediaFileUtil.getFileType(filePath).mimeType
            info.videoSize = file.length()
            info.snapshotPath = fristPath
            info.snapshotUrl = json_frist.result
            info.snapshotSize = File(fristPath!!).length()
            info.snapshotUUID = UUID.randomUUID().toString()
            info.duration = duration
            msg = OpenIMClient.getInstance().messageManager.createVideoMessageByURL(info)
        }
        Logger.e("XXXX setp5 path msg is null = ${msg == null}")
        //发送消息
        if (msg == null) {
            //没有可用类型,不支持
            msg = OpenIMClient.getInstance().messageManager.createTextMessage(
                "[" + context.getString(R.string.unsupported_type) + "]"
            )
        }
        // sendMsg is always invoked on Dispatchers.Main, whatever dispatcher the calling scope
        // uses.
        withContext(Dispatchers.Main) {
            vm.sendMsg(msg)
        }
    } catch (e: CancellationException) {
        //协程取消时直接结束,不做处理
    }
}
