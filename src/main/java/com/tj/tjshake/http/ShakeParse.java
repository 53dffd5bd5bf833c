/*
 * Turns lottery JSON responses into DrawRaffle beans, lists of beans, or single result strings.
 * Every method first passes the raw text through BaseJsonParser.filterData and then reads named
 * fields from the returned object with typed getters. Most failures come back as return values
 * rather than thrown exceptions. The draw and list parsers return an empty bean or empty list for
 * empty input and null when parsing throws, while the two string readers fall back to fixed
 * defaults. The class holds no state, so its methods can be called in any order.
 */
package com.tj.tjshake.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjshake.bean.DrawRaffle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ShakeParse {

    /**
     * 抽奖
     */
    public static DrawRaffle doDrawRaffle(String json) {
        // An empty or null response yields a blank DrawRaffle rather than null, so callers can
        // tell an empty reply apart from a body whose parsing threw, which ends in null below.
        if (TextUtils.isEmpty(json)) {
            return new DrawRaffle();//请求失败
        }
        try {
            JSONObject source = BaseJsonParser.filterData(json);
            DrawRaffle drawRaffle = new DrawRaffle();
            // If any getter here throws, the partly filled bean is dropped and the method returns
            // null.
            drawRaffle.setId(source.getInt("drawRaffleId"));
            drawRaffle.setSurplusTimes(source.getInt("surplusTimes"));
            drawRaffle.setResult(source.getInt("result"));
            drawRaffle.setRaffleType(source.getInt("raffleType"));
            drawRaffle.setRaffleForm(source.getInt("raffleForm"));
            drawRaffle.setAwardid(source.getString("awardid"));
            drawRaffle.setAwardName(source.getString("awardName"));
            drawRaffle.setAwardType(source.getInt("awardType"));
            // The award amount is read from the coins key, not from a key named after the award.
            drawRaffle.setAwardNum(source.getInt("coins"));

            return drawRaffle;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 抽奖匹配
     */
    public static DrawRaffle getDrawRaffleItem(String json) {
        // Unlike doDrawRaffle there is no empty-input check, so an empty string goes straight to
        // filterData and any exception it raises ends in null.
        try {
            DrawRaffle bean = new DrawRaffle();
            JSONObject o = BaseJsonParser.filterData(json);
            int id = o.getInt("id");
            bean.setId(id);

            // The raffle id is stored a second time as the content id.
            bean.setContentId(id);

            bean.setTitle(o.getString("raffleName"));
            bean.setStartDate(o.getString("startDate"));
            bean.setEndDate(o.getString("endDate"));
            bean.setRaffleType(o.getInt("raffleType"));
            bean.setRaffleForm(o.getInt("raffleForm"));

            bean.setNodeUserId(o.getInt("nodeUserId"));
            bean.setNodeCode(o.getString("nodeCode"));
            bean.setResourceId(o.getInt("resourceId"));
            bean.setResourceUrl(o.getString("resourceUrl"));
            bean.setBackgroundMusicId(o.getInt("backgroundMusicId"));
            bean.setSubtitle(o.getString("subhead"));
            bean.setDetails(o.getString("details"));
            bean.setStatus(o.getInt("status"));
            // The editor name comes from nickName, while editorId is kept as a string.
            bean.setEditor(o.getString("nickName"));
            bean.setEditorId(o.getString("editorId"));
            bean.setContentCreationTime(o.getString("contentCreationTime"));
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 活动详情
     */
    public static List<DrawRaffle> listAwardByDrawRaffleId(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();//请求失败
        }
        try {
            List<DrawRaffle> list = new ArrayList<>();
            JSONObject source = BaseJsonParser.filterData(json);
            JSONArray array = source.getJSONArray("awards");


            // An empty awards array returns the empty list, not null; null is reserved for a
            // thrown exception.
            if (BaseJsonParser.isEmptyJSONArray(array))
                return list;

            for (int i = 0; i < array.length(); i++) {
                // Each award keeps only its image URL, details and name; every other DrawRaffle
                // field stays at its default.
                JSONObject j = array.getJSONObject(i);
                DrawRaffle raffle = new DrawRaffle();
                raffle.setResourceUrl(j.getString("resourceUrl"));
                raffle.setDetails(j.getString("details"));
                raffle.setAwardName(j.getString("awardName"));
                list.add(raffle);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Parses the list array of raffle summaries. Like listAwardByDrawRaffleId, it returns an empty
     * list for empty input or an empty array, and null if parsing throws.
     */
    public static List<DrawRaffle> listDrawRaffle(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();//请求失败
        }
        try {
            List<DrawRaffle> list = new ArrayList<>();
            JSONObject source = BaseJsonParser.filterData(json);
            JSONArray array = source.getJSONArray("list");
            if (BaseJsonParser.isEmptyJSONArray(array))
                return list;
            for (int i = 0; i < array.length(); i++) {
                DrawRaffle raffle = new DrawRaffle();
                JSONObject j = array.getJSONObject(i);
                raffle.setId(j.getInt("id"));
                raffle.setTitle(j.getString("raffleName"));
                // Here startDate is stored through setStartTime, whereas getDrawRaffleItem uses
                // setStartDate, so code reading list items must use the start-time field.
                raffle.setStartTime(j.getString("startDate"));
                raffle.setEndDate(j.getString("endDate"));
                raffle.setRaffleType(j.getInt("raffleType"));
                raffle.setRaffleForm(j.getInt("raffleForm"));

                raffle.setNodeUserId(j.getInt("nodeUserId"));
                raffle.setNodeCode(j.getString("nodeCode"));
                raffle.setResourceId(j.getInt("resourceId"));
                raffle.setResourceUrl(j.getString("resourceUrl"));
                raffle.setBackgroundMusicId(j.getInt("backgroundMusicId"));
                raffle.setSubtitle(j.getString("subhead"));
                raffle.setDetails(j.getString("details"));
                raffle.setStatus(j.getInt("status"));

                // Every list item is tagged as lottery content with lottery type 1, which
                // getDrawRaffleItem does not set.
                raffle.setTypeContent(TypeContent.LOTTERY);
                raffle.setLottery_type(1);

                list.add(raffle);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户摇奖匹配结果
     */
    public static String getResultCode(String json) {
        // Only JSONException is caught, yielding the default "0"; any other exception from
        // filterData propagates to the caller.
        try {
            JSONObject o = BaseJsonParser.filterData(json);
            String code = o.getString("result");
            return code;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "0";
    }


    /**
     * 用户摇奖形式匹配结果
     */
    public static String getResultDaffleForm(String json) {
        try {
            JSONObject o = BaseJsonParser.filterData(json);
            // Reads the key daffleForm. A JSONException yields "1", and other exceptions
            // propagate.
            String draffleForm = o.getString("daffleForm");
            return draffleForm;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "1";
    }


}
