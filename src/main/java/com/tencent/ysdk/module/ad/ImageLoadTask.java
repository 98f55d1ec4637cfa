/*
 * Loads one image off the UI thread for ImageLoader.loadImage. doInBackground fetches the bitmap
 * through ImageLoader.getBitmap. onPostExecute then runs back on the UI thread, puts the bitmap
 * into the target view and reports success or failure to the optional callback.
 */
package com.tencent.ysdk.module.ad;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.file.LogUtil2;

final class ImageLoadTask extends AsyncTask
{
    final ImageView imageView;

    final ImageLoader.LoadCallback callback;

    final String url;

    ImageLoadTask(ImageView imageView, ImageLoader.LoadCallback callback, String url)
    {

        this.imageView = imageView;
        this.callback = callback;
        this.url = url;
        // 引用热修复标记类
        Class<Fix> fixClass = Fix.class;
    }

    protected Object doInBackground(Object[] params)
    {
        Bitmap bitmap = null;

        try
        {
            // This runs on a worker thread, so only the fetch happens here; the view is touched
            // only in onPostExecute.
            bitmap = ImageLoader.getBitmap(this.url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (this.callback != null)
            {
                this.callback.onFailure();
            }
        }
        return bitmap;
    }

    protected void onPostExecute(Object result)
    {
        super.onPostExecute(result);

        try
        {
            // A null result, from a failed download or a file that does not decode, takes the
            // failure branch and logs the URL.
            if (result != null && result instanceof Bitmap)
            {
                this.imageView.setImageBitmap((Bitmap) result);

                if (this.callback != null)
                {
                    this.callback.onSuccess();
                }
            }
            else
            {
                if (this.callback != null)
                {
                    this.callback.onFailure();
                }

                LogUtil2.logMessage("Image can`t be load");
                LogUtil2.logMessage("Url:" + this.url);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
