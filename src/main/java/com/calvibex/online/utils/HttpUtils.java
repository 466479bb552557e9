/*
 * Static helpers for screens. loadNetImage runs downloadBitmap on an RxJava io thread and hands
 * the decoded Bitmap to the main thread. The two progress helpers show or dismiss a
 * SweetAlertDialog that the caller owns, and encrypt32 hashes a string to lowercase hex. None of
 * the helpers keep state of their own; the only state a call leaves behind is the url tag on the
 * ImageView, which the subscriber checks before it sets the image.
 */
package com.calvibex.online.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络工具类
 */
public class HttpUtils {

    /**
     * Fetches and decodes the image on the io thread and sets it on the main thread. On any
     * failure the view keeps what it shows. The url is kept as the view's tag, so a view that was
     * rebound to another url meanwhile (a recycled list row) does not get the old image.
     */
    public static void loadNetImage(Context context, final String url, final ImageView imageView) {
        // The tag is set before subscribing. A later call for the same view overwrites it, so this
        // call's onNext then leaves that view alone.
        imageView.setTag(url);
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    // downloadBitmap throws rather than returning null, so a failed fetch or
                    // decode reaches onError and never reaches onNext with a null bitmap.
                    subscriber.onNext(downloadBitmap(url));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is only logged; the caller gets no signal.
                        Logs.info("图片加载失败:" + url);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    private static Bitmap downloadBitmap(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each get 10 s (10000 ms); a timeout throws and ends in onError.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        InputStream in = null;
        try {
            in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data that is not an image, such as an HTML error page;
            // turning that into an IOException keeps null out of onNext.
            if (bitmap == null) {
                throw new IOException("图片无法解码:" + url);
            }
            return bitmap;
        } finally {
            // This runs on success and on failure, so the stream and the connection are released
            // even when decoding throws.
            if (in != null) {
                in.close();
            }
            connection.disconnect();
        }
    }

    /**
     * 显示加载框；已经显示时不再重复显示
     */
    public static void showProgressDialog(SweetAlertDialog pDialog) {
        if (!pDialog.isShowing()) {
            pDialog.setTitleText("加载中...");
            pDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public static void exitProgressDialog(SweetAlertDialog pDialog) {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * 32位小写MD5
     */
    public static String encrypt32(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes a negative byte such as -1 print as "ff" instead of
                // being sign-extended. Two digits per byte give 32 characters for the 16-byte
                // digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 must be supported on every Java platform, so neither wrapped exception
            // is expected in practice.
            throw new RuntimeException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
