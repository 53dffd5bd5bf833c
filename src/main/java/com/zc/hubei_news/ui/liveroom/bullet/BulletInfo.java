package com.zc.hubei_news.ui.liveroom.bullet;

import com.zc.hubei_news.ui.liveroom.bean.Flower;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the live room sends along with its bullet comments and gifts.
 */
public class BulletInfo {

    /**
     * The "flowerJson" a gift is logged with, in the shape the flowers log reads back: type, name,
     * picUrl and amount of the flower. Null gives "{}".
     */
    public static String getFlowerJson(Flower flower) {
        JSONObject json = new JSONObject();
        if (flower == null) {
            return json.toString();
        }
        try {
            json.put("type", flower.getType());
            json.put("name", flower.getTitle());
            json.put("picUrl", flower.getImageUrl());
            json.put("amount", flower.getAmount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
