/*
 * Fetches an image from a URL on a new background thread and decodes it with BitmapFactory. It
 * then hands the result to the caller's ImageCallBack on the main thread through a Handler bound
 * to the main looper, so the callback may touch the ImageView directly.
 */
package com.talsalia.vtsgougj.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 后台线程下载图片, 主线程回调.
 */
public class AsyncBitmapLoader {
    /**
     * Bound to the main looper when the loader is built, so every posted runnable runs on the UI
     * thread whichever thread called loadBitmap.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void loadBitmap(String tag, Context context, final ImageView imageView, final String url,
                           final ImageCallBack callBack) {
        new Thread() {
            @Override
            public void run() {
                // Stays null when opening, reading or decoding fails, and decodeStream also gives
                // null for data it cannot decode; the callback then receives null.
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local because bitmap is reassigned above and the anonymous
                // Runnable may only capture final values.
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.imageLoad(imageView, result);
                    }
                });
            }
        }.start();
    }

    public interface ImageCallBack {
        void imageLoad(ImageView imageView, Bitmap bitmap);
    }
}
