package com.fenvitro.im.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.File;

/**
 * 需要为请求时的提示窗口提供 Context 参数，建议在 Activity 中使用.
 */
public class HttpClient {
    Handler handler;
    Context context;
    ProgressDialog progressDialog;

    public HttpClient(Context c) {
        context = c;
        handler = new ToastHandler(this);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在请求服务器……");
    }

    /**
     * 使用 Post 方式请求服务器
     *
     * @param requestURL  服务器接口的URL地址
     * @param requestBody 发送的表单数据
     * @param showDialog  是否显示进度条
     * @param callback    处理返回的JSON
     */
    public void HttpAsynPostRequest(String requestURL, FormEncodingBuilder requestBody, boolean showDialog, HttpCallback callback) {
        if (showDialog)
            progressDialog.show();
        new Thread(new PostRunnable(this, requestURL, requestBody, callback)).start();
    }

    /**
     * 下载文件
     *
     * @param fileURL  网络地址
     * @param filePath 要保存的文件路径
     * @param callback 下载完成时以 null 调用 onSuccess
     */
    public void downloadFile(String fileURL, String filePath, HttpCallback callback) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载...");
        dialog.setProgress(0);
        dialog.setCancelable(false);
        dialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(fileURL).build();
        Callback responseCallback = new DownloadCallback(this, callback, filePath, dialog);
        okHttpClient.newCall(request).enqueue(responseCallback);
    }

    /**
     * 使用 Post 方式将文件上传至服务器
     *
     * @param file         将要上传的文件
     * @param requestURL   服务器接口的地址
     * @param httpCallback 上传失败时的回调
     */
    public void uploadFile(File file, String requestURL, HttpCallback httpCallback) {
        progressDialog = ProgressDialog.show(context, "", "正在上传中……", false, true);
        new Thread(new UploadRunnable(this,file,requestURL,httpCallback)).start();
    }

    public interface HttpCallback {
        /**
         * 请求服务器成功并以JSON形式返回结果时的回调
         *
         * @param response JSON 数据
         */
        void onSuccess(JSONObject response);

        /**
         * 请求失败或 code 字段不为 0 时的回调
         */
        void onFailure();
    }
}
