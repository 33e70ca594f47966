package io.openim.android.ouicore.utils;

import java.io.File;

import io.openim.android.ouicore.base.BaseApp;

/** Folders under the app's files dir; read once the app exists (on first use of this class). */
public class IMConstant {
    public static final String AUDIO_DIR = dir("audio");
    public static final String PICTURE_DIR = dir("picture");

    private static String dir(String name) {
        return new File(BaseApp.inst().getFilesDir(), name).getAbsolutePath();
    }
}
