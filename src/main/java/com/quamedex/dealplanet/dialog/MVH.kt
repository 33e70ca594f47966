/*
 * Holds the views of one member row. It looks each view up only once and reuses it on later binds.
 * It fills the row from a GroupMember and shows the checkbox only in multi-select mode.
 */
package com.quamedex.dealplanet.dialog

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.modle.GroupMember
import com.quamedex.dealplanet.widget.CircleImageView

class MVH(val root: View) : RecyclerView.ViewHolder(root) {

    var avatar: CircleImageView? = null
    var nickName: TextView? = null
    private var select: AppCompatCheckBox? = null

    fun bindData(item: GroupMember?, multi: Boolean) {
        // Each lookup runs only while its field is still null, so a recycled holder skips
        // findViewById on later binds.
        avatar = avatar ?: root.findViewById(R.id.avatar)
        nickName = nickName ?: root.findViewById(R.id.nickName)
        select = select ?: root.findViewById(R.id.select)
        select?.visibility = if (multi) View.VISIBLE else View.GONE

        // A null item leaves the previous row's avatar, name and check state in place; only the
        // checkbox visibility is updated.
        item?.let {
            avatar?.load(item.avatar ?: "")
            nickName?.text = item.nickname ?: ""
            select?.isChecked = item.isChecked
        }
    }
}
