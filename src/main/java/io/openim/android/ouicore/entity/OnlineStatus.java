package io.openim.android.ouicore.entity;

/** One user's entry in the online-status reply (/user/get_users_online_status). */
public class OnlineStatus {
}
