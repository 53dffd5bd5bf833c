package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Turns a stored content record into the item shape the app's list parsers read. One item
 * carries every key that JsonParser.getColumnHomePageData2 (contentList), getColumnHomePageDataForTop
 * (focusList) and getColumnPageDataForTopScroll (stickList) read without a has() check, so a
 * strict JSON reader finds each key; values come from the record or neutral defaults.
 *
 * Content types as the list adapter (NewsListAdapter.getItemViewType) tells them apart:
 * 1 activity, 2 vote, 4 live room, 5 news, 6 gallery, 7 special, 9 video (type 1 = short video),
 * 11 audio, 12 external link. styleType: 1 no picture, 2 right picture, 3 big picture,
 * 4 three pictures.
 */
public final class ContentViews {
    private ContentViews() {
    }

    public static JsonObject listItem(Store store, JsonObject c, JsonObject column) {
        int id = Store.num(c, "id", 0);
        int contentType = Store.num(c, "contentType", 5);
        int styleType = Store.num(c, "styleType", 1);
        String imgUrl = Store.str(c, "imgUrl", "");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("contentId", id);
        o.addProperty("contentType", contentType);
        o.addProperty("styleType", styleType);
        o.addProperty("style", String.valueOf(styleType));
        o.addProperty("specialType", Store.num(c, "specialType", 0));
        o.addProperty("specialListStyle", Store.num(c, "specialListStyle", 0));
        o.addProperty("isSpecialContent", 0);
        o.addProperty("isStudy", 0);
        o.addProperty("title", Store.str(c, "title", ""));
        o.addProperty("subtitle", Store.str(c, "subtitle", ""));
        o.addProperty("summary", Store.str(c, "summary", ""));
        o.addProperty("description", Store.str(c, "summary", ""));
        o.addProperty("introduction", Store.str(c, "summary", ""));
        o.addProperty("source", Store.str(c, "source", ""));
        o.addProperty("tagName", Store.str(c, "tagName", ""));
        o.addProperty("publishTime", Store.str(c, "publishTime", ""));
        o.addProperty("publishDetailedTime", Store.str(c, "publishTime", ""));
        o.addProperty("creationTime", Store.str(c, "publishTime", ""));
        o.addProperty("contentCreationTime", Store.str(c, "publishTime", ""));
        o.addProperty("editorName", Store.str(c, "editorName", ""));
        o.addProperty("editorId", Store.str(c, "editorId", ""));
        o.addProperty("commentCount", Store.num(c, "commentCount", 0));
        o.addProperty("playCount", Store.num(c, "playCount", 0));
        o.addProperty("topCount", Store.num(c, "topCount", 0));
        o.addProperty("participantsNumber", Store.num(c, "participantsNumber", 0));
        o.addProperty("isShowPartNum", contentType == 1 || contentType == 4);
        o.addProperty("isShowPlayCount", true);
        o.addProperty("startDate", datePart(Store.str(c, "startTime", "")));
        o.addProperty("endDate", datePart(Store.str(c, "endTime", "")));
        o.addProperty("startTime", Store.str(c, "startTime", ""));
        o.addProperty("endTime", Store.str(c, "endTime", ""));
        o.addProperty("status", Store.num(c, "status", 0));
        o.addProperty("address", Store.str(c, "address", ""));
        o.addProperty("city", Store.str(c, "city", ""));
        o.addProperty("memberNickname", "");
        o.addProperty("memberResourceUrl", "");
        o.addProperty("stickStatus", Store.bool(c, "stick", false) ? 1 : 0);
        o.addProperty("contentTag", 0);
        o.addProperty("duration", Store.str(c, "duration", ""));
        o.addProperty("likeType", "09");
        o.addProperty("likesSupport", 1);
        o.addProperty("allowComment", 1);
        o.addProperty("type", Store.num(c, "type", 0));
        o.addProperty("indexMode", 0);
        o.addProperty("classfyStyleMode", 0);
        o.addProperty("mobileUrl", "{base}h5/content/" + id);
        o.addProperty("shareUrl", "{base}h5/content/" + id);
        o.addProperty("sharePictureUrl", imgUrl);

        // links: an external-link content carries its URL; everything else opens in the app
        String link = Store.str(c, "linkUrl", "");
        o.addProperty("whetherToLink", link.isEmpty() ? 0 : 1);
        o.addProperty("externalLinkURL", link);
        o.addProperty("isLinkShare", link.isEmpty() ? 0 : 1);

        // pictures: imgUrl (focus/stick), listThumbnail (style 2), bigUrl (style 3), imgList and
        // pictureUrls (style 4 and galleries)
        JsonArray pictures = c.has("pictures") ? c.getAsJsonArray("pictures") : new JsonArray();
        if (pictures.size() == 0 && !imgUrl.isEmpty()) pictures.add(imgUrl);
        o.addProperty("imgUrl", imgUrl);
        o.addProperty("listThumbnail", imgUrl);
        o.addProperty("bigUrl", imgUrl);
        JsonArray imgList = new JsonArray();
        for (JsonElement p : pictures) {
            JsonObject img = new JsonObject();
            img.addProperty("url", p.getAsString());
            img.addProperty("bigUrl", p.getAsString());
            imgList.add(img);
        }
        o.add("imgList", imgList);
        o.add("pictureUrls", pictures.deepCopy());
        o.addProperty("imgCount", pictures.size());

        // video and audio play info; other types get an empty object
        JsonObject playInfo = new JsonObject();
        String playUrl = Store.str(c, "videoUrl", Store.str(c, "audioUrl", ""));
        if (!playUrl.isEmpty()) {
            playInfo.addProperty("coverUrl", imgUrl);
            playInfo.addProperty("playUrl", playUrl);
            playInfo.addProperty("videoWidth", Store.num(c, "videoWidth", 0));
            playInfo.addProperty("videoHeight", Store.num(c, "videoHeight", 0));
        }
        o.add("playInfo", playInfo);

        // special-only style arrays (styleType 5..8 of contentType 7); empty for the seeded kinds
        o.add("styleRollArray", new JsonArray());
        o.add("styleFlashArray", new JsonArray());
        o.add("styleSliceArray", new JsonArray());
        o.addProperty("flashPicUrl", "");

        // the column the item is listed in, and the self-media account that publishes it, if any
        o.addProperty("channelId", column == null ? "" : String.valueOf(Store.num(column, "id", 0)));
        o.addProperty("channelName", column == null ? "" : Store.str(column, "name", ""));
        JsonObject channelJson = new JsonObject();
        JsonObject account = accountOf(store, id);
        channelJson.addProperty("lconImagePath", account == null ? "" : Store.str(account, "headUrl", ""));
        channelJson.addProperty("name", account == null ? "" : Store.str(account, "name", ""));
        o.add("channelJson", channelJson);
        return o;
    }

    /** The first self-media account whose contentIds list this content. */
    static JsonObject accountOf(Store store, int contentId) {
        for (JsonObject a : store.list("mediaAccounts")) {
            if (Store.hasInt(a.getAsJsonArray("contentIds"), contentId)) return a;
        }
        return null;
    }

    /**
     * The short link record an ad or a float button carries for a content (JsonParser.getImageAd
     * "resultContent", FloatButtonAdBean items).
     */
    public static JsonObject linkRecord(JsonObject c) {
        JsonObject r = new JsonObject();
        int id = Store.num(c, "id", 0);
        r.addProperty("contentId", id);
        r.addProperty("originalId", id);
        r.addProperty("contentType", Store.num(c, "contentType", 5));
        r.addProperty("specialType", Store.num(c, "specialType", 0));
        r.addProperty("indexMode", 0);
        r.addProperty("classfyStyleMode", 0);
        r.addProperty("isLinkShare", 0);
        return r;
    }

    private static String datePart(String dateTime) {
        int space = dateTime.indexOf(' ');
        return space < 0 ? dateTime : dateTime.substring(0, space);
    }
}
