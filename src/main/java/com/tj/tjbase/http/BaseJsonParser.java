package com.tj.tjbase.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.rxjava.http.BaseResponse;

import org.json.JSONException;

/**
 * Helpers shared by the modules' parsers for the two answer envelopes:
 * {"suc":1,"message":"","data":{}} and {"code":"200","text":"","data":...}.
 */
public class BaseJsonParser {

    public static boolean isEmptyJSONArray(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    /**
     * suc and message of an answer. Empty or unreadable text gives a Result with suc 0.
     */
    public static Result getResult(String result) {
        Result res = new Result();
        if (TextUtils.isEmpty(result)) {
            return res;
        }
        try {
            JSONObject json = new JSONObject(result);
            int suc = json.getInt("suc");
            String message = json.has("message") ? json.getString("message") : "";
            res.setSuc(suc);
            res.setMsg(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * The points an action earned: data.points when suc is 1, else 0 (also for unreadable text).
     */
    public static int getPoints(String result) {
        if (!isSuccess(result)) {
            return 0;
        }
        try {
            return new JSONObject(result).getJSONObject("data").getInt("points");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True only when suc is 1.
     */
    public static boolean isSuccess(String result) {
        return getResult(result).isSuccess();
    }

    /**
     * For the "is subscribed" answer: true when the call succeeded and data says subscribed
     * (isSubscribe 1, or data itself true / 1).
     */
    public static boolean isSuccessMediaIsSub(String result) {
        if (!isSuccess(result)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(result);
            Object data = json.opt("data");
            if (data instanceof org.json.JSONObject) {
                return ((org.json.JSONObject) data).optInt("isSubscribe", 0) == 1;
            }
            if (data instanceof Boolean) {
                return (Boolean) data;
            }
            if (data instanceof Number) {
                return ((Number) data).intValue() == 1;
            }
            return "true".equals(String.valueOf(data)) || "1".equals(String.valueOf(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * code, text and data of a newer answer; data is a JSONObject or JSONArray when it is one.
     * Empty or unreadable text gives an empty BaseResponse.
     */
    public static BaseResponse getNewResult(String result) {
        BaseResponse<Object> response = new BaseResponse<>();
        if (TextUtils.isEmpty(result)) {
            return response;
        }
        try {
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String text = json.has("text") ? json.getString("text") : "";
            response.setCode(code);
            response.setText(text);
            Object data = json.opt("data");
            if (data instanceof org.json.JSONObject) {
                response.setData(new JSONObject(data.toString()));
            } else if (data instanceof org.json.JSONArray) {
                response.setData(new JSONArray(data.toString()));
            } else if (data != null && data != org.json.JSONObject.NULL) {
                response.setData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * The "data" object of an answer. Empty text, no data or a data that is not an object gives
     * an empty JSONObject; text that is not JSON throws.
     */
    public static JSONObject filterData(String result) throws JSONException {
        if (TextUtils.isEmpty(result)) {
            return new JSONObject();
        }
        JsonObject json;
        try {
            json = com.google.gson.JsonParser.parseString(result).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new JSONException("not a JSON object: " + e.getMessage());
        }
        JsonElement elem = json.get("data");
        if (elem == null || !elem.isJsonObject()) {
            return new JSONObject();
        }
        return new JSONObject(new Gson().toJson(elem));
    }

    /**
     * The "data" value of an answer as text (for Gson), or "" when there is none.
     */
    public static String getDataString(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(result);
            Object data = json.opt("data");
            if (data == null || data == org.json.JSONObject.NULL) {
                return "";
            }
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
