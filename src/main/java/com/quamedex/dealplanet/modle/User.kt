/*
 * Plain holder for a user's id, avatar and nickname, all nullable.
 */
package com.quamedex.dealplanet.modle

data class User(var id: String?, var avatar: String?, var nickname: String?) {

}
