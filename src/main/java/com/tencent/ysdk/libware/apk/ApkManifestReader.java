/*
 * Reads the manifest entry out of an APK file and returns whatever StringEncryptor.encryptStream
 * produces from its bytes. An empty string comes back when the file is absent, the entry is
 * missing or reading fails. All the work is in the static readManifest, and the class holds no
 * state.
 */
package com.tencent.ysdk.libware.apk;

import com.tencent.ysdk.libware.encrypt.StringEncryptor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkManifestReader {
    public ApkManifestReader() {
    }

    public static String readManifest(String apkName) {
        String channelInfo = "";
        ZipFile zipfile = null;
        InputStream manifestInputStream = null;

        try {
            zipfile = new ZipFile(apkName);
            File apkFile = new File(apkName);
            if(apkFile.exists()) {
                ZipEntry manifest = zipfile.getEntry("META-INF/MANIFEST.MF");
                if(manifest == null) {
                    // Fallback lookup for archives whose entry name uses a backslash as the
                    // separator.
                    manifest = zipfile.getEntry("META-INF\\MANIFEST.MF");
                }

                if(manifest != null) {
                    manifestInputStream = new BufferedInputStream(zipfile.getInputStream(manifest));
                    channelInfo = StringEncryptor.encryptStream(manifestInputStream);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream and the ZipFile are closed in separate try blocks, so a failing close of
            // the stream still lets the ZipFile be closed.
            if(manifestInputStream != null) {
                try {
                    manifestInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return channelInfo;
    }
}
