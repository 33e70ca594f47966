package unnamed;

/** Pigeon enum: the share target, sent on the channel as its index. */
public enum ShareType {
    QQ
}
