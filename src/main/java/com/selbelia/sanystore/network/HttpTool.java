/*
 * Wraps an OkHttpClient for one activity, showing a non-cancelable progress dialog while a GET or
 * JSON POST is in flight. When the call finishes, the dialog is dismissed and the result is
 * forwarded to an HttpListener, which parses the body. The dialog text set through
 * setProgressDialogMsg applies to later calls; null turns the dialog off.
 */
package com.selbelia.sanystore.network;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpTool {
    /**
     * Each HttpTool builds its own client.
     */
    private final OkHttpClient client;
    private static String TAG = HttpTool.class.getSimpleName();
    private final Activity mActivity;
    /**
     * Null means no dialog is shown.
     */
    private String progressDialogMsg = "加载中";

    public HttpTool(Activity activity){
        mActivity = activity;
        client = new OkHttpClient();
    }

    /**
     * Affects only calls made after it; returns this for chaining.
     */
    public HttpTool setProgressDialogMsg(String msg){
        progressDialogMsg = msg;
        return this;
    }

    public void get(String url, final HttpListener listener){
        // Created and shown on the calling thread; it is dismissed later from OkHttp's callback
        // thread.
        final ProgressDialog dialog = getProgressDialog(mActivity,progressDialogMsg);
        if(dialog!=null)
            dialog.show();
        Request request = new Request.Builder().url(url).build();
        // enqueue is asynchronous, so these callbacks and the listener run on OkHttp's background
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(dialog!=null)
                    dialog.dismiss();
                // Dismissing first closes the dialog even if the listener throws.
                listener.onFailure(call,e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(dialog!=null)
                    dialog.dismiss();
                listener.onResponse(call,response);
            }
        });
    }

    /**
     * post提交json数据，request Content Type:application/json
     * @param url
     * @param params
     * @param listener
     */
    public void post(String url, final Map<String,String> params, final HttpListener listener){
        final ProgressDialog dialog = getProgressDialog(mActivity,progressDialogMsg);
        if(dialog!=null)
            dialog.show();
        MediaType mediaType = MediaType.parse("application/json");
        // Every parameter becomes a string field, e.g. {"id":"7"}.
        String json = new JSONObject(params).toString();

        // This is RequestBody.create inherited through FormBody, so the body is raw JSON, not form
        // encoded.
        RequestBody requestBody = FormBody.create(mediaType, json);
        Request request = new Request.Builder().addHeader("content-type", "application/json").url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(dialog!=null)
                    dialog.dismiss();
                listener.onFailure(call,e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(dialog!=null)
                    dialog.dismiss();
                listener.onResponse(call,response);
            }
        });

    }

    /**
     * Back presses and outside touches do not close the dialog, so it stays until the request
     * callback dismisses it.
     */
    private ProgressDialog getProgressDialog(Activity a, String progressDialogMsg) {
        ProgressDialog dialog =null;
        if(progressDialogMsg!=null){
            dialog = new ProgressDialog(a);
            dialog.setMessage(progressDialogMsg);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        return dialog;
    }
}
