/*
 * Shows or dismisses one loading dialog, created for the given context, as a Boolean LiveData
 * changes: true shows it and false dismisses it.
 */
package com.quamedex.dealplanet.observer

import android.content.Context
import androidx.lifecycle.Observer
import com.quamedex.dealplanet.dialog.LoadingDialog

class LoadingObserver(context: Context) : Observer<Boolean> {

    private val loadingDialog: LoadingDialog = LoadingDialog(context)

    /**
     * The same dialog instance is reused for every change, so repeated true or false values just
     * call show or dismiss again.
     */
    override fun onChanged(show: Boolean) {
        if (show) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

}
