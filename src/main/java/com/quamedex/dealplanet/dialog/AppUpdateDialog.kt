/*
 * Shows an app-update prompt built from an AppVersionVO and, once the user confirms, downloads the
 * update package through a DownLoadScope whose callbacks drive the update button's text and
 * enabled state. A forced update (update_force == 1) hides the cancel button and ignores back,
 * while other updates can be closed either way. When the download finishes, the saved file path is
 * posted on the "index_install_apk" LiveEventBus channel and the dialog closes. Dismissing at any
 * point calls cancelIO on the current download. The binding exists only after onCreate, so
 * initView and the download callbacks depend on it having run.
 */
package com.quamedex.dealplanet.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.databinding.DialogAppUpdateBinding
import com.quamedex.dealplanet.extension.clickWithTrigger
import com.quamedex.dealplanet.extension.toNonNullString
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.modle.AppVersionVO
import com.quamedex.dealplanet.net.io.DownLoadScope
import com.quamedex.zhw.lite.net.io.DownloadProgressDSL
import com.jeremyliao.liveeventbus.LiveEventBus

class AppUpdateDialog(context: Context, private val appVersionVO: AppVersionVO) : AppCompatDialog(context, R.style.popup_dialog_style) {
    lateinit var binding: DialogAppUpdateBinding
    /**
     * A new scope is assigned on each update click, and dismiss uses it to cancel the transfer; it
     * stays null until the first click.
     */
    var downloadScope: DownLoadScope? = null


    private var isCancelable = false

    /**
     * The window is sized to its content and centered, and outside touches never close it, so only
     * the buttons or back (when not forced) dismiss it.
     */
    init {
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)

        isCancelable = false
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAppUpdateBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        binding.tvVersion.setText(appVersionVO.app_version_name.toNonNullString())
        binding?.tvDesc?.setText(appVersionVO.description.toNonNullString("暂无更新信息"))
        // A forced update hides the cancel button
        if (appVersionVO.update_force != null && appVersionVO.update_force == 1) {
            binding.blCancel.visibility = View.GONE

        } else {
            binding.blCancel.visibility = View.VISIBLE
        }
        binding.blCancel.clickWithTrigger { dismiss() }
        binding.blUpdate.clickWithTrigger {
            appUpgradeDownLoadStart()

        }
    }

    private fun appUpgradeDownLoadStart() {
        // A null url becomes empty, so the request then goes to the host prefix alone.
        val fullUrl = appVersionVO.url ?: ""
        // Relative paths are resolved against the static resource host
        val url = if (fullUrl.startsWith("http")) fullUrl else System.getProperty("dealplanet.static.update", "https://static.appupdate.example") + fullUrl
        // Every busy callback disables the button, and finish or failure re-enables it so the user
        // can install or retry.
        downloadScope = DownLoadScope(url, fileName = "") {
            onBefore {
                binding.blUpdate.setText("准备下载")
                binding.blUpdate.setEnabled(false)
            }
            onStart {
                binding?.blUpdate?.setText("正在升级")
                binding?.blUpdate?.setEnabled(false)
            }
            onProgress {
                binding?.blUpdate?.setEnabled(false)
                // The callback value is shown as a percentage in the button label.
                binding?.blUpdate?.setText("正在升级($it%)")

            }
            onFinish() { savedFilePath ->
                binding?.blUpdate?.setText("下载完成，安装")
                binding?.blUpdate?.setEnabled(true)
                // Installation is left to whatever observes this channel; the path is posted
                // before dismiss, which then calls cancelIO on the finished scope.
                LiveEventBus.get<String>("index_install_apk").post(savedFilePath)
                dismiss()
            }
            onFailure {
                binding.blUpdate.setEnabled(true)
                binding.blUpdate.setText("重新下载")
                "APP更新，下载失败".toast()
            }
        }
        // The button is disabled from onBefore on, which keeps a second download from starting
        // while one runs.
        downloadScope?.start()

    }

    override fun onBackPressed() {
        // Back is ignored while an update is forced
        if (appVersionVO.update_force == null || appVersionVO.update_force != 1) {
            super.onBackPressed()
        }
    }

    /**
     * Closing by cancel, by back or after finishing all pass through here, so the download is
     * cancelled in each case.
     */
    override fun dismiss() {
        super.dismiss()
        downloadScope?.cancelIO()
    }

}
