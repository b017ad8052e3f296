package com.zhixueyun.commonlib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptUtils {
    /** Encrypts each downloaded file (external files/download) into name.enc: a random IV, then AES-CBC keyed by the package. */
    public static void encryptThread(Context context) {
        File dir = context.getExternalFilesDir("download");
        String packageName = context.getPackageName();
        ZXYThreadPools.getInstance().submit(() -> {
            for (File file : dir.listFiles()) {
                if (file.getName().endsWith(".enc")) continue;
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(file + ".enc")) {
                    byte[] iv = new byte[16];
                    new SecureRandom().nextBytes(iv);
                    out.write(iv);
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(packageName.getBytes()), "AES"), new IvParameterSpec(iv));
                    OutputStream encrypted = new CipherOutputStream(out, cipher);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) encrypted.write(buffer, 0, n);
                    encrypted.close();
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
