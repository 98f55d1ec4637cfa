/*
 * Fetches images by URL through two cache levels and binds them to views. loadImage rejects empty
 * URLs and hands the rest to an ImageLoadTask, whose background step calls getBitmap. getBitmap
 * checks an in-memory map of soft references, then falls back to downloadToCache and decodes the
 * file. The map is one static ConcurrentHashMap shared by all tasks, and the files live in the app
 * cache directory.
 */
package com.tencent.ysdk.module.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.ysdk.framework.SdkContext;
import com.tencent.ysdk.libware.encrypt.StringEncryptor;
import com.tencent.ysdk.libware.file.LogUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader
{
    public interface LoadCallback
    {
        // 加载成功
        void onSuccess();

        // 加载失败
        void onFailure();
    }

    /**
     * Maps each URL to a SoftReference of its Bitmap, so the garbage collector can clear entries
     * under memory pressure; they are then rebuilt from the disk copy.
     */
    private static ConcurrentHashMap bitmapCache = new ConcurrentHashMap();

    public static void loadImage(String imgUrl, ImageView imageView, LoadCallback callback)
    {
        if (TextUtils.isEmpty(imgUrl))
        {
            LogUtil2.logWarning("Image url is empty");
            if (callback != null)
            {
                // Fails at once on the caller's thread, and no task is started.
                callback.onFailure();
            }
            return;
        }

        new ImageLoadTask(imageView, callback, imgUrl).execute();
    }


    private static Bitmap decodeBitmap(File f)
    {
        Bitmap b;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;


        b = BitmapFactory.decodeFile(f.getPath(), options);

        return b;
    }

    private static Bitmap toBitmap(File imageFile)
    {
        Bitmap result = null;

        if (imageFile != null)
        {
            result = decodeBitmap(imageFile);
        }

        return result;
    }

    private static File downloadToCache(String url)
    {
        String fileName = StringEncryptor.encryptString(url);
        File cacheFile = SdkContext.getInstance().getContext().getCacheDir();// 得到cached目录
        File imgFile = new File(cacheFile.toString(), fileName);
        URLConnection urlConnection = null;
        InputStream inputStream = null;
        byte[] buff = new byte[1024];
        int readlength = 0;
        OutputStream outputStream = null;
        // A file already present under this name is returned as it is, with no network request.
        if (!imgFile.exists())
        {
            try
            {
                imgFile.createNewFile();
            } catch (IOException e)
            {
                e.printStackTrace();
                // Without a created file there is nothing to download into, so the caller gets
                // null.
                return null;
            }

            try
            {
                URL httpurl = new URL(url);
                urlConnection = httpurl.openConnection();
                inputStream = urlConnection.getInputStream();
                outputStream = new FileOutputStream(imgFile);
                while ((readlength = inputStream.read(buff)) != -1)
                {
                    outputStream.write(buff, 0, readlength);
                }
                outputStream.close();
                inputStream.close();
            } catch (Exception e)
            {
                e.printStackTrace();
                // 下载失败时删除不完整的缓存文件
                imgFile.delete();
                return null;
            }
        }
        return imgFile;
    }

    /**
     * Example: the first call for a URL misses the map, downloads to the cache directory, decodes
     * the file and stores a soft reference. A later call returns the held bitmap, or, if the
     * reference was cleared, decodes the existing file again without downloading. A null bitmap is
     * never stored, so a failed load is tried again on the next call.
     */
    static Bitmap getBitmap(String url)
    {
        Bitmap result = null;
        // Is the bitmap in our cache?
        SoftReference bitmapRef = (SoftReference) bitmapCache.get(url);
        if (bitmapRef != null)
        {
            result = (Bitmap) bitmapRef.get();
        }
        if (result == null)
        {
            File bitmapFile = downloadToCache(url);

            result = toBitmap(bitmapFile);
            if (result != null)
            {
                bitmapCache.put(url, new SoftReference(result));
            }
        }
        return result;
    }

}
