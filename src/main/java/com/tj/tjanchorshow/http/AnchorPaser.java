package com.tj.tjanchorshow.http;

import android.text.TextUtils;

import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Parsers of the anchor live module. The live detail is read with Gson from the inherited
 * getDataString; the comment (text barrage) pages are read here.
 */
public class AnchorPaser extends BaseJsonParser {

    /**
     * One page of comments from getTextBarrageLogList: data.list. Returns null for empty input or
     * malformed JSON, never a partial list; an answer without "list" gives null too.
     */
    public static List<CommentBean> getTextBarrageLogList(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        List<CommentBean> commentList = null;
        try {
            JSONObject jsData = filterData(jsonData);
            JSONArray list = jsData.getJSONArray("list");
            commentList = new ArrayList<CommentBean>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject commentObj = list.getJSONObject(i);
                CommentBean comment = new CommentBean();
                comment.setId(commentObj.getInt("id"));
                comment.setMemberId(commentObj.getInt("memberId"));
                comment.setMemberNickName(commentObj.getString("memberNickName"));
                comment.setPortraitUrl(commentObj.getString("portraitUrl"));
                comment.setContent(commentObj.getString("content"));
                comment.setCreateTime(commentObj.getString("createTime"));
                commentList.add(comment);
            }
        } catch (JSONException e) {
            commentList = null;
            e.printStackTrace();
        }
        return commentList;
    }

    /**
     * The number of all comments of the live (data.total), not of one page. Empty input or a
     * missing total gives 0.
     */
    public static int getTextBarrageTotal(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return 0;
        }
        try {
            return filterData(jsonData).getInt("total", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
