/*
 * Computes MD5 digests as 32-character lowercase hex strings for a file, an input stream or a
 * string. getFileMD5 opens the file and hands the stream to getMD5, which reads it in 100 KB
 * chunks. Null or missing input and any exception give an empty string.
 */
package com.tortenex.woodpeckerlib

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest

/**
 *@desc: md5算法
 */
object Md5Utils{
    fun getFileMD5(file:File?):String{
        if (file == null)return ""
        if (!file.exists())return ""
        var fileInputStream: FileInputStream? = null
        return try {
            fileInputStream = FileInputStream(file)
             getMD5(fileInputStream)
        }catch (e:Exception){
            ""
        }finally {
            // The stream is closed here whether getMD5 returned or threw, because getMD5 never
            // closes what it reads.
            fileInputStream?.close()
        }
    }

    fun getMD5(input:InputStream?):String{
        if (input == null)return ""
        return try {
            val bis = BufferedInputStream(input)
            val digest = MessageDigest.getInstance("MD5")
            val sb = StringBuilder(32)
            val array = ByteArray(102400 /*byte buffer*/)
            // read returns -1 at end of stream, which ends the loop; each chunk's real length is
            // fed to the digest.
            var length = bis.read(array)
            while (length != -1) {
                digest.update(array, 0, length)
                length = bis.read(array)
            }
            for (b in digest.digest()) {
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two; for
                // example, byte 0x0a gives 266, then "10a", then "0a".
                sb.append(Integer.toString((b.toInt() and 0xff) + 0x100, 16).substring(1))
            }
            sb.toString()
        }catch (e:Exception){
            ""
        }
    }

    fun getStringMd5(plainText:String):String{
        try {
            val buf = StringBuffer()
            val dgl = MessageDigest
                .getInstance("MD5")
            // Kotlin's toByteArray encodes as UTF-8, so the digest is of the UTF-8 bytes.
            dgl.update(plainText.toByteArray())
            val b = dgl.digest()
            var i: Int
            for (offset in b.indices) {
                i = b[offset].toInt()
                // Signed bytes are mapped to 0..255, so -7 becomes 249 ("f9"); values below 16 get
                // a leading "0" to keep two digits.
                if (i < 0) {
                    i += 256
                }
                if (i < 16) {
                    buf.append("0")
                }
                buf.append(Integer.toHexString(i))
            }
            return buf.toString()
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


}
