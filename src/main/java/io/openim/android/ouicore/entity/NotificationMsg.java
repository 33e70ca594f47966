package io.openim.android.ouicore.entity;

import java.io.Serializable;

/** A notification handed to the chat screen as the intent extra "notice". */
public class NotificationMsg implements Serializable {
}
