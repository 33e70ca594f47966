/*
 * Resolves two directory paths once, on first use of the object, and offers helpers to collect
 * files by suffix, read a text asset, copy assets to disk on a background thread and hash a file
 * with MD5. The init block reads ContextProvider.mAppContext, so that context must be set before
 * any member here is touched. getFileMD5 passes the digest through bufferToHex and appendHexPair,
 * which map each half-byte onto hexDigits.
 */
package com.quamedex.dealplanet.utils

import android.content.Context
import android.os.Environment
import com.quamedex.dealplanet.context.ContextProvider
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest

object FileUtil {
    private val FileCachePath: String
    private val StoragePublicPath: String

    init {
        FileCachePath = ContextProvider.mAppContext
            .getExternalFilesDir(null)?.absolutePath.toString()
        // The zhwpro folder under public Downloads is created here if it does not exist yet.
        StoragePublicPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .absolutePath + "/zhwpro"
        val file = File(StoragePublicPath)
        if (!file.exists()) file.mkdirs()
    }

    fun getFileCachePath(): String {
        return FileCachePath
    }

    fun getStoragePublicPath(): String {
        return StoragePublicPath
    }

    /**
     * Depth-first walk collecting every file whose name ends with endType, matched
     * case-sensitively; e.g. ".png" takes a/c/d.png but not a/e.PNG, and a null or missing start
     * yields an empty list.
     */
    fun getChildFilesType(file: File?, endType: String): List<File> {
        val files: MutableList<File> = ArrayList()
        if (file == null || !file.exists()) {
            return files
        }
        if (file.isDirectory) {
            for (f in file.listFiles()) {
                files.addAll(getChildFilesType(f, endType))
            }
        } else {
            val fileEndName = file.name
            if (fileEndName.endsWith(endType)) {
                files.add(file)
            }
        }
        return files
    }

    fun loadFromAssetFile(context: Context, assetFileName: String): String {
        return try {
            val inputStream = context.assets.open(assetFileName)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val builder = StringBuilder()
            var line: String?
            reader.use {
                // Each line, the last one too, gets a trailing newline, so an asset holding
                // "a\r\nb" comes back as "a\nb\n".
                while (reader.readLine().also { line = it } != null) {
                    builder.append(line)
                    builder.append('\n')
                }
            }
            builder.toString()
        } catch (e: IOException) {
            ""
        }
    }

    fun copyAssetsToStorage(
        context: Context,
        dir: String,
        files: Array<String>,
        loadSuccess: () -> Unit
    ) {
        // loadSuccess runs on this new thread, not the caller's, and only after every file was
        // copied or was already present.
        Thread {
            val buffer = ByteArray(1024 * 4)
            var len: Int
            for (fileName in files) {
                try {
                    // An existing target is never overwritten, even if the asset has changed.
                    if (!File(dir + "/" + fileName).exists()) {
                        val inputStream = context.assets.open(fileName)
                        val outputStream = FileOutputStream(dir + "/" + fileName)
                        // read returns -1 at end of stream, so the copy loop stops there. Both
                        // streams are closed whether or not the copy fails.
                        inputStream.use { outputStream.use {
                            while (inputStream.read(buffer).also { len = it } > 0) {
                                outputStream.write(buffer, 0, len)
                            }
                        } }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // The first IOException, e.g. FileOutputStream failing because dir does not
                    // exist, ends the thread: later files are skipped and loadSuccess is not
                    // called.
                    return@Thread
                }
            }
            loadSuccess()
        }.start()
    }


    //获取指定文件的MD5值
    fun getFileMD5(file: File): String? {

        // Missing paths, directories and empty files give null; otherwise the result is 32
        // lowercase hex characters.
        if (!(file.exists() && file.isFile && file.length() > 0)) {
            return null
        }
        var `in`: FileInputStream? = null
        return try {
            val digest = MessageDigest.getInstance("MD5")
            `in` = FileInputStream(file)
            val buffer = ByteArray(1024 * 4)
            var len: Int
            while (`in`.read(buffer).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
            `in`.close()
            val raw = digest.digest() ?: return null
            bufferToHex(raw)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        } finally {
            if (null != `in`) {
                try {
                    `in`.close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun bufferToHex(bytes: ByteArray): String {
        return bufferToHex(bytes, 0, bytes.size)
    }

    private fun bufferToHex(bytes: ByteArray, m: Int, n: Int): String {
        val stringBuffer = StringBuffer(2 * n)
        val k = m + n
        for (l in m until k) {
            appendHexPair(bytes[l], stringBuffer)
        }
        return stringBuffer.toString()
    }

    private fun appendHexPair(bt: Byte, stringBuffer: StringBuffer) {
        // Infix calls bind left to right, so this is (value and 240) ushr 4, the high half-byte;
        // for byte 0xA7, toInt gives -89, masking leaves 160, the shift gives 10 for 'a', and the
        // next line's and 15 gives 7.
        val c0: Char = hexDigits.get(bt.toInt() and 240 ushr 4)
        val c1: Char = hexDigits.get(bt.toInt() and 15)
        stringBuffer.append(c0)
        stringBuffer.append(c1)
    }

    private val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')


}
