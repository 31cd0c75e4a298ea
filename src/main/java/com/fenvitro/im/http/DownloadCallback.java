/*
 * Saves an OkHttp download response to a file while driving a horizontal progress dialog. On a
 * network failure it cancels the dialog and calls onFailure. On a response it streams the body in
 * chunks of up to 1024 bytes, sets the progress to the running byte count and calls
 * onSuccess(null) once the file is written.
 */
package com.fenvitro.im.http;

import android.app.ProgressDialog;

import com.genius.image.Logger;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class DownloadCallback implements Callback {
    final HttpClient client;
    final HttpClient.HttpCallback callback;
    final String path;
    final ProgressDialog dialog;

    DownloadCallback(HttpClient client, HttpClient.HttpCallback callback, String path, ProgressDialog dialog) {
        this.client = client;
        this.callback = callback;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        dialog.cancel();
        this.callback.onFailure();
    }

    @Override
    public void onResponse(Response response) throws IOException {
        File file = new File(path);
        long fileSize = response.body().contentLength();
        // The dialog maximum is the declared length cast to int. Progress counts bytes, so a
        // 3000-byte body read as 1024, 1024 and 952 bytes reaches 3000.
        dialog.setMax((int) fileSize);
        InputStream inputStream = response.body().byteStream();
        byte[] buff = new byte[1024];
        int hasRead;
        int readBytes = 0;
        // try-with-resources closes the output file on every path; the finally block cancels the
        // dialog even when a read or write throws, and the exception then propagates, so onSuccess
        // is not reached.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            while ((hasRead = inputStream.read(buff)) != -1) {
                fos.write(buff, 0, hasRead);
                readBytes += hasRead;
                dialog.setProgress(readBytes);
            }
        } finally {
            dialog.cancel();
        }
        Logger.d("文件下载完成……");
        this.callback.onSuccess(null);
    }
}
