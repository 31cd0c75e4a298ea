/*
 * Background task started by uploadFile. It passes the chosen image through BitmapUtils.compByPath
 * and saves the result under App.storageDir with the same file name. It then uploads that saved
 * copy, not the original file, as a multipart form that also carries the user id from AdConfig.
 * The request is enqueued on a new OkHttpClient, and UploadResponseCallback handles the outcome.
 */
package com.fenvitro.im.http;

import android.graphics.Bitmap;

import com.genius.image.BitmapUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.fenvitro.im.App;
import com.fenvitro.im.config.AdConfig;

import java.io.File;

class UploadRunnable implements Runnable {
    final HttpClient client;
    final File file;
    final String url;
    final HttpClient.HttpCallback callback;

    UploadRunnable(HttpClient client,File file,String url,HttpClient.HttpCallback httpCallback) {
        this.client = client;
        this.file = file;
        this.url = url;
        this.callback = httpCallback;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapUtils.compByPath(file.getPath());
        BitmapUtils.saveBitmap(App.storageDir + File.separator + file.getName(), bitmap);
        // Rebuilds the path that saveBitmap was given; for example /x/photo.jpg maps to
        // App.storageDir/photo.jpg.
        File uploadFile = new File(App.storageDir, file.getName());

        OkHttpClient okHttpClient = new OkHttpClient();
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/*; charset=utf-8");
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("message_id", AdConfig.getInstance().userId)
                .addFormDataPart("filename", uploadFile.getName(), RequestBody.create(MEDIA_TYPE_JPG, uploadFile)).build();
        Request request = new Request.Builder().url(url).post(body).build();
        Callback responseCallback = new UploadResponseCallback(this);
        okHttpClient.newCall(request).enqueue(responseCallback);
    }
}
