package io.openim.android.ouicore.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/** The emoji keys typed into messages and their mipmap names, in the picker's order. */
public class EmojiUtil {
    public static final Map<String, String> emojiFaces = new LinkedHashMap<>();

    static {
        String[] keys = {"[微笑]", "[大笑]", "[流泪]", "[生气]", "[害羞]", "[惊讶]",
                "[爱心]", "[点赞]", "[鼓掌]", "[再见]", "[睡觉]", "[疑问]"};
        for (int i = 0; i < keys.length; i++) emojiFaces.put(keys[i], String.format("ic_face_%02d", i + 1));
    }
}
