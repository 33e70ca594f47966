/*
 * Fetches chat-related user and group data over the network on the IO dispatcher and publishes the
 * results through LiveData fields that the UI observes. Each public method launches a coroutine in
 * viewModelScope and wraps its Api call in suspendSafeCall. It publishes only when the response
 * carries data. followUser chains into checkFollowState, so a successful follow or unfollow
 * refreshes isFollow and wealthLevel. getMemberList switches to the main dispatcher before
 * assigning its value, while the other methods call postValue from the background thread.
 */
package com.quamedex.dealplanet.ui.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamedex.dealplanet.base.BaseViewModel
import com.quamedex.dealplanet.extension.toast
import com.quamedex.dealplanet.modle.GroupMembers
import com.quamedex.dealplanet.modle.GroupReward
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.vo.UserInfoVO
import com.quamedex.dealplanet.vo.WealthLevelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ChatFunViewModel : BaseViewModel() {
    val wealthLevel: MutableLiveData<WealthLevelInfo> = MutableLiveData()
    val isFollow: MutableLiveData<Boolean> = MutableLiveData()
    val isHasPermission: MutableLiveData<UserInfoVO> = MutableLiveData()
    val showReward: MutableLiveData<GroupReward> = MutableLiveData()
    val groupMembers: MutableLiveData<GroupMembers> = MutableLiveData()

    /**
     * Reads the user's home info and maps is_followed to true only when it equals 1; any other
     * value, including null, gives false. Both LiveData fields are posted from the same response,
     * but observers may receive them in separate callbacks.
     */
    fun checkFollowState(userid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = async {
                suspendSafeCall {
                    Api.service.getUserHomeInfo(userid)
                }
            }.await()
            response.takeIf { it.data != null }?.apply {
                isFollow.postValue(data?.is_followed == 1)
                wealthLevel.postValue(data?.wealthLevel)
            }
        }
    }

    /**
     * Calls the same endpoint as checkFollowState but packs the result into one UserInfoVO. It
     * defaults the follow state to 0 and view permission to false when either is missing, and
     * carries the requested userId along.
     */
    fun getUserInfo(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = async {
                suspendSafeCall {
                    Api.service.getUserHomeInfo(userId)
                }
            }.await()
            response.takeIf { it.data != null }?.apply {
                isHasPermission.postValue(UserInfoVO(data?.is_followed ?: 0, data?.is_view_permission ?: false, userId))
            }
        }
    }


    // 关注/取关
    fun followUser(userid: String, type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = async {
                // return@async makes the map-building run block hand the call's response back as
                // the async result, with cover_uid and type as the request body.
                hashMapOf<String, Any>().run {
                    this["cover_uid"] = userid
                    this["type"] = type
                    return@async suspendSafeCall { Api.service.followUser(this) }
                }
            }.await()
            // Only responses with non-null data are handled, so a failure that returns null data
            // shows no toast.
            response.takeIf { it.data != null }?.apply {
                if (isSuccess) {
                    //刷新关注状态
                    checkFollowState(userid)
                } else {
                    message.toast()
                }
            }
        }
    }

    // 获取红包
    fun getRewardInfo(groupId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = async {
                hashMapOf<String, Any>().run {
                    this["group_id"] = groupId
                    return@async suspendSafeCall { Api.service.getRewardInfo(this) }
                }
            }.await()
            // Requires both success and data, and showReward is posted only when showFirst is
            // true; a false or null showFirst posts nothing.
            response.takeIf { it.isSuccess && it.data != null }?.apply {
                if (data?.showFirst == true) {
                    showReward.postValue(data)
                }
            }
        }
    }

    // 获取群成员
    fun getMemberList(groupId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = async {
                hashMapOf<String, Any>().run {
                    this["group_id"] = groupId
                    return@async suspendSafeCall { Api.service.getMemberList(this) }
                }
            }.await()
            // Assigning LiveData.value is only allowed on the main thread, hence the switch to
            // Dispatchers.Main. Unlike followUser, this path toasts even when data is null.
            viewModelScope.launch(Dispatchers.Main) {
                if (response.data != null && response.isSuccess) {
                    groupMembers.value = response.data!!
                } else {
                    response.message.toast()
                }
            }
        }
    }
}
