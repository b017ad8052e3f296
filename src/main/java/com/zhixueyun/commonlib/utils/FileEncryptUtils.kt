/*
 * Works on the thread pool over the external download directory and skips names already ending in
 * .enc, so a rerun leaves them alone. Each output holds a fresh random 16-byte IV followed by the
 * ciphertext, and the plain file is then deleted. Example: a 5-byte file becomes 16 IV bytes plus
 * one padded 16-byte block, 32 bytes in all.
 */
package com.zhixueyun.commonlib.utils

import android.content.Context
import java.io.File
import java.security.*
import javax.crypto.*
import javax.crypto.spec.*

object FileEncryptUtils {
    /** Encrypts each downloaded file into name.enc. */
    @JvmStatic fun encryptThread(context: Context) {
        val dir = context.getExternalFilesDir("download")!!
        val key = SecretKeySpec(MessageDigest.getInstance("MD5").digest(context.packageName.toByteArray()), "AES")
        ZXYThreadPools.submit {
            for (file in dir.listFiles()!!.filter { !it.name.endsWith(".enc") }) {
                val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv)) }
                File("$file.enc").outputStream().use { out ->
                    out.write(iv)
                    CipherOutputStream(out, cipher).use { file.inputStream().copyTo(it) }
                }
                file.delete()
            }
        }
    }
}
