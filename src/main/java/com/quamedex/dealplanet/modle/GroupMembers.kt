/*
 * Wraps a list of GroupMember entries under a single list key.
 */
package com.quamedex.dealplanet.modle

data class GroupMembers(
    val list: List<GroupMember>
)
