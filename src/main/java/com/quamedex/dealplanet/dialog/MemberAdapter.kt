/*
 * Adapter for the member-select list: it inflates each row from the item_member_select binding and
 * passes the shared multi flag into MVH.bindData on every bind.
 */
package com.quamedex.dealplanet.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.dealplanet.databinding.ItemMemberSelectBinding
import com.quamedex.dealplanet.modle.GroupMember

class MemberAdapter : BaseQuickAdapter<GroupMember, MVH>() {

    /**
     * Changing multi rebinds every row through notifyDataSetChanged, so all checkboxes show or
     * hide together.
     */
    var multi: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: MVH, position: Int, item: GroupMember?) = holder.bindData(item, multi)

    /**
     * The row is inflated with attach set to false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = MVH(
        ItemMemberSelectBinding.inflate(LayoutInflater.from(context), parent, false).root
    )
}
