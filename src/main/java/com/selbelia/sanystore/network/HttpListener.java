/*
 * Reads an OkHttp response body as JSON and routes it by its "code" field: 200 goes to onSuccess,
 * anything else to onFail. Transport failures are ignored unless a subclass overrides onFailure.
 */
package com.selbelia.sanystore.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpListener implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody requestBody = response.body();
        if(requestBody != null) {
            // string() reads the whole body into memory and consumes it.
            String dataStr = requestBody.string();
            try {
                JSONObject json = new JSONObject(dataStr);
                // The HTTP status is not checked; optInt yields 0 when "code" is missing, so such
                // replies go to onFail.
                if (json.optInt("code") == 200) {
                    onSuccess(json);
                } else {
                    onFail(json);
                }
            } catch (JSONException e) {
                // A body that is not JSON reaches neither callback.
                e.printStackTrace();
            }
        }
    }

    public abstract void onSuccess(JSONObject json);


    public abstract void onFail(JSONObject json);
}
