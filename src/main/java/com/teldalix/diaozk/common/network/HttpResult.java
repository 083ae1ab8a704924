/*
 * Holds one decoded API response. parse(Response) keeps the headers, reads the whole body as UTF-8
 * text and passes it to parse(String). That method fills code, message and tipmsg, and stores the
 * top-level "data" as either an object or an array. The constructor sets defaults (code -1, empty
 * data and array), so callers can read the fields safely when a key is missing or parsing stops
 * early.
 */
package com.teldalix.diaozk.common.network;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelper;

import okhttp3.Headers;
import okhttp3.Response;
import okio.Okio;

@Keep
public class HttpResult {
    public int code;
    public String message;
    public String tipmsg;
    public JsonObject data;//只获取当前对象下第1级data
    public JsonArray dataJsonArray;//只获取当前对象下第1级data
    public long timestamp;

    public JsonObject rawDataObject;//保存接口返回的整个object

    public Headers headers;


    public HttpResult() {
        code = -1;//未解析到code时为-1
        data = new JsonObject();
        dataJsonArray=new JsonArray();
    }

    public void parse(Response response) {
        try {
            headers = response.headers();
            // The body is read in full here. Any exception is only printed, so the fields keep
            // their defaults while headers may already be set.
            String jsonString = Okio.buffer(response.body().source()).readUtf8();
            parse(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析数据
     */
    public void parse(String responseStr) {
        // Null or empty text returns at once, leaving every default and rawDataObject null.
        if (TextUtils.isEmpty(responseStr))
            return;

        JsonObject jsonObject = JsonHelper.fromJson(responseStr, JsonObject.class);
        rawDataObject=jsonObject;
        if (jsonObject.has("code"))
            code = jsonObject.get("code").getAsInt();
        if (jsonObject.has("message"))
            message = jsonObject.get("message").getAsString();
        if (jsonObject.has("tipmsg"))
            tipmsg = jsonObject.get("tipmsg").getAsString();
        JsonElement dataElement = jsonObject.get("data");

        // Only one of the two containers is filled. For example {"data":[1,2]} fills dataJsonArray
        // and leaves data as the empty object. A primitive or JSON null leaves both empty.
        if (dataElement != null) {
            if (dataElement.isJsonObject()) {
                data = dataElement.getAsJsonObject();
            }else if(dataElement.isJsonArray()){
                dataJsonArray=dataElement.getAsJsonArray();
            }
        }


    }
}
