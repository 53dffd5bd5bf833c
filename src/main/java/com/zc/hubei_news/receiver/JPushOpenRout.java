/*
 * Turns push and link payloads into a Content object and opens it through OpenHandler.openContent.
 * processNotificationOpen parses a JSON string of notification extras. The fields are either
 * nested under "android" and then "extras", or flat at the root. processULinkOpen reads the same
 * kind of values from a string map of link parameters, but a non-empty "weblink" is opened in
 * MyReadNewspaperActivity instead. Both methods are static and share no state. In both, a
 * contentType of 0 or an exception while parsing or opening ends in the same short toast instead
 * of navigation.
 */
package com.zc.hubei_news.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tj.libcustomkotlin.moudles.MyReadNewspaperActivity;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSONObject;

import java.util.Map;

public class JPushOpenRout {
    private static final String TAG = JPushOpenRout.class.getSimpleName();

    public static void processNotificationOpen(Context context, String notificationExtras) {
        // Null extras are ignored without a toast; the nested form is
        // {"android":{"extras":{...}}}, and any other object is read as the flat form.
        if (notificationExtras == null) return;
        try {
            Log.e("TAG", "推送: extras==" + notificationExtras);
            JSONObject root = new JSONObject(notificationExtras);
            if (root.has("android")) {
                JSONObject sub1 = root.getJSONObject("android");
                // When "android" exists but has no "extras", the method ends without opening
                // anything and without a toast.
                if (sub1.has("extras")) {
                    JSONObject sub2 = sub1.getJSONObject("extras");
                    int id = sub2.getInt("id");
                    int contentId = sub2.getInt("contentId");
                    int contentType = sub2.getInt("contentType");
                    int specialType = sub2.getInt("specialType");

                    // Each value also fills a second field: contentType as type, contentId as
                    // countId, and specialType as both isSpecialContent and fromFlag; the flat
                    // branch repeats this exact mapping.
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setContentType(contentType);
                    content.setSpecialType(specialType);

                    content.setIsSpecialContent(specialType);
                    content.setType(contentType);
                    content.setCountId(contentId);
                    content.setFromFlag(specialType);

                    Log.e("TAG", "processNotificationOpen: " + content.toString());

                    // A contentType of 0 is never routed, e.g. extras
                    // {"id":1,"contentId":5,"contentType":0,"specialType":0} end in the toast.
                    if (contentType != 0) {
                        OpenHandler.openContent(context, content);
                    } else {
                        Toast.makeText(context, "当前版本不支持此类型的内容", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Flat payload: the same four keys are read straight from the root object.
                int id = root.getInt("id");
                int contentId = root.getInt("contentId");
                int contentType = root.getInt("contentType");
                int specialType = root.getInt("specialType");

                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setContentType(contentType);
                content.setSpecialType(specialType);

                content.setIsSpecialContent(specialType);
                content.setType(contentType);
                content.setCountId(contentId);
                content.setFromFlag(specialType);

                Log.e("TAG", "processNotificationOpen: " + content.toString());

                if (contentType != 0) {
                    OpenHandler.openContent(context, content);
                } else {
                    Toast.makeText(context, "当前版本不支持此类型的内容", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            // Anything thrown while reading keys or inside openContent lands here, so a malformed
            // payload shows the toast rather than crashing the caller.
            e.printStackTrace();
            Toast.makeText(context, "当前版本不支持此类型的内容", Toast.LENGTH_SHORT).show();
        }
    }

    public static void processULinkOpen(Context context, Map<String, String> params) {
        // Every key is optional: a missing or empty value keeps its default (-1 for ids, 0 for
        // contentType); non-numeric text makes Integer.parseInt throw NumberFormatException, which
        // the catch turns into the toast.
        if (params == null) return;
        try {
            int id = -1;
            if (params.containsKey("id")) {
                String id_str = params.get("id");
                if (!TextUtils.isEmpty(id_str)) {
                    id = Integer.parseInt(id_str);
                }
            }

            int contentId = -1;
            if (params.containsKey("contentId")) {
                String contentId_str = params.get("contentId");
                if (!TextUtils.isEmpty(contentId_str)) {
                    contentId = Integer.parseInt(contentId_str);
                }
            }

            // Defaulting to 0 means a link with neither contentType nor weblink always ends in the
            // toast.
            int contentType = 0;
            if (params.containsKey("contentType")) {
                String contentType_str = params.get("contentType");
                if (!TextUtils.isEmpty(contentType_str)) {
                    contentType = Integer.parseInt(contentType_str);
                }
            }

            // The value stored as specialType comes from the "fromFlag" parameter.
            int specialType = -1;

            if (params.containsKey("fromFlag")) {
                String fromFlag_str = params.get("fromFlag");
                if (!TextUtils.isEmpty(fromFlag_str)) {
                    specialType = Integer.parseInt(fromFlag_str);
                }
            }

            String title = null;
            if (params.containsKey("title")) {
                title = params.get("title");
            }

            int articlePushApp = -1;
            if (params.containsKey("specialType")) {
                String articlePushApp_str = params.get("specialType");
                if (!TextUtils.isEmpty(articlePushApp_str)) {
                    articlePushApp = Integer.parseInt(articlePushApp_str);
                }
            }

            String url = null;
            if (params.containsKey("weblink")) {
                url = params.get("weblink");
            }
            int activityId = -1;
            if (params.containsKey("activityId")) {
                String activityId_str = params.get("activityId");
                if (!TextUtils.isEmpty(activityId_str)) {
                    activityId = Integer.parseInt(activityId_str);
                }
            }

            // A weblink takes priority over every other parameter, e.g. weblink set together with
            // contentType=3 still only starts MyReadNewspaperActivity with the URL under
            // "key_web_url".
            if (!TextUtils.isEmpty(url)) {
                Intent webIntent = new Intent(context, MyReadNewspaperActivity.class);
                webIntent.putExtra("key_web_url", url);
                context.startActivity(webIntent);
            } else {
                Content content = new Content();
                // For contentType 1 the activityId fills both ids, e.g. contentType "1",
                // activityId "42", id "7" gives id=42 and contentId=42.
                if (contentType == 1) {
                    content.setId(activityId);
                    content.setContentId(activityId);
                } else {
                    content.setId(id);
                    content.setContentId(contentId);
                }
                // Unlike processNotificationOpen, type and countId are left unset here.
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setFromFlag(specialType);
                content.setIsSpecialContent(specialType);

                if (contentType != 0) {
                    OpenHandler.openContent(context, content);
                } else {
                    Toast.makeText(context, "当前版本不支持此类型的内容", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "当前版本不支持此类型的内容", Toast.LENGTH_SHORT).show();

        }
    }

}
