package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.SparseArray;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.baoliao.bean.BaoLVideo;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.baoliao.bean.SocketConfig;
import com.zc.hubei_news.ui.integral.bean.Category;
import com.zc.hubei_news.ui.integral.bean.Order;
import com.zc.hubei_news.ui.integral.bean.Product;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server JSON responses into app beans. Parse failures are printed and not rethrown, and
 * each method has its own result for empty or bad input (null, an empty bean, a default string, or
 * a partly filled list), so check the method before relying on a null check.
 */
public class JsonParser {

    /**
     * Returns an empty list for null or "" input, but null if parsing throws. Missing item fields
     * fall back to 0 or null rather than dropping the item.
     */
    public static List<BaoliaoContent> listProgramByUser(String str) {
        List<BaoliaoContent> partList = new ArrayList<BaoliaoContent>();
        // Both tests are needed: the null check runs first, so equals is never called on null.
        if(str == null || str.equals(""))
            return partList;
        try {
            JSONObject result = new JSONObject(str);
            JSONArray array = result.getJSONArray("programList");
            // The null test on array means a null from getJSONArray ends the loop instead of
            // throwing.
            for(int i = 0; array != null && i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                int id = obj.has("id") ? obj.getInt("id") : 0;
                String title = obj.has("title") ? obj.getString("title") : null;
                String keyWord = obj.has("keyWord") ? obj.getString("keyWord") : null;
                String site = obj.has("site") ? obj.getString("site") : null;
                String discloseMember = obj.has("discloseMember") ? obj.getString("discloseMember") : null;
                String createTime = obj.has("createTime") ? obj.getString("createTime") : null;
                String videoStreamId = obj.has("videoStreamId") ? obj.getString("videoStreamId") : null;
                String picFileId = obj.has("picFileId") ? obj.getString("picFileId") : null;
                int status = obj.has("status") ? obj.getInt("status") : 0;

                BaoliaoContent item = new BaoliaoContent();
                item.setId(id);
                item.setTitle(title);
                // keyWord is stored as tags, site as address, discloseMember as username,
                // videoStreamId as video URL and picFileId as image URL.
                item.setTags(keyWord);
                item.setAddress(site);
                item.setUsername(discloseMember);
                item.setTime(createTime);
                item.setVideoUrl(videoStreamId);
                item.setImgUrl(picFileId);
                item.setStatus(status);
                partList.add(item);
            }
            return partList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty input gives an empty BaoliaoContent, not null. A JSONException gives null, and then
     * none of the fields read so far are applied to the returned object.
     */
    public static BaoliaoContent getProgram(String str) {
        BaoliaoContent item = new BaoliaoContent();
        if (StringUtil.isEmpty(str)) return  item;
        try {
            JSONObject obj = new JSONObject(str);
            int id = obj.getInt("id");
            String title = obj.getString("title");
            String message = obj.getString("description");
            String keyWord = obj.getString("keyWord");
            String site = obj.getString("site");
            String discloseMember = obj.getString("discloseMember");
            String createTime = obj.getString("createTime");
            String longitude = obj.getString("longitude");
            String latitude = obj.getString("latitude");
            String replyContent = obj.getString("replyContent");
            String amcShareUrl = obj.getString("amcShareUrl");
            // discloseMember is read twice, so username and user nickname always hold the same
            // value.
            String nickname = obj.getString("discloseMember");
            // videoScreenshot is optional and defaults to "". The keys around it are required, and
            // a missing one ends parsing with null.
            String videoScreenshot = obj.has("videoScreenshot") ? obj.getString("videoScreenshot") : "";
            int commentTotal = obj.getInt("commentTotal");
            JSONArray videoArr = obj.has("videos") ? obj.getJSONArray("videos") : null;
            // The video list is always non-null, possibly empty, but picUrlList below stays null
            // when there are no pictures. Callers must handle the two cases differently.
            List<BaoLVideo> videos = new ArrayList<BaoLVideo>();
            JSONObject videoObj;
            if (videoArr != null && videoArr.length() > 0){
                for (int i = 0; i < videoArr.length(); i++) {
                    BaoLVideo video = new BaoLVideo();
                    videoObj = videoArr.getJSONObject(i);
                    String vUrl = videoObj.getString("videoUrl");
                    int vHeight = videoObj.getInt("videoHeight");
                    int vWidth = videoObj.getInt("videoWidth");
                    video.setVideoUrl(vUrl);
                    video.setVideoHeight(vHeight);
                    video.setVideoWidth(vWidth);
                    videos.add(video);
                }
            }
            JSONArray imgArr = obj.has("picUrlList") ? obj.getJSONArray("picUrlList") : null;
            JSONObject imgObj;
            List<String> picUrlList = null;
            if (imgArr != null && imgArr.length() > 0) {
                picUrlList = new ArrayList<String>();
                for (int i = 0; i < imgArr.length(); i++) {
                    imgObj = imgArr.getJSONObject(i);
                    String picUrl = imgObj.getString("picUrl");
                    picUrlList.add(picUrl);
                }
            }

            item.setId(id);
            item.setTitle(title);
            item.setMessage(message);
            item.setTags(keyWord);
            item.setAddress(site);
            item.setUsername(discloseMember);
            item.setUsernickname(nickname);
            item.setTime(createTime);
            item.setVideoList(videos);
            item.setImgUrlList(picUrlList);
            item.setReply(replyContent);
            item.setShareUrl(amcShareUrl);
            item.setVideoScreenshot(videoScreenshot);
            item.setCommentTotal(commentTotal);
            // An empty longitude or latitude becomes 0. Only JSONException is caught here, so a
            // parse error from parseDouble propagates to the caller.
            double mapLongitude = TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
            item.setLongitude(mapLongitude);
            double mapLatitude = TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
            item.setLatitude(mapLatitude);
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null for empty input. A JSONException keeps the comments already parsed and returns that
     * partial list.
     */
    public static List<Comment> getComments(String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Comment> commentLinkedList = new ArrayList<Comment>();
        try {
            JSONObject result = new JSONObject(str);
            JSONArray array = result.getJSONArray("commentList");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // The id value is discarded. Reading it still ends the loop if an item has no
                // readable id.
                obj.getInt("id");
                String commentTime = obj.getString("commentTime");
                String commentUserNick = obj.getString("commentUserNick");
                String commentContent = obj.getString("commentContent");
                Comment comment = new Comment();

                comment.setMemberName(commentUserNick);
                // commentTime is parsed as a long and formatted by Utils.formatData. An empty
                // value leaves the create time unset. A NumberFormatException is caught by nothing
                // here.
                if (!TextUtils.isEmpty(commentTime))
                    comment.setCreateTime(Utils.formatData(Long.parseLong(commentTime)));
                comment.setText(commentContent);
                commentLinkedList.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentLinkedList;
    }

    /**
     * Key 2 holds the video upload config and key 1 the image config. A key maps to null when its
     * block is absent, has no serverIp, or has port 0. Null input returns null rather than an
     * empty array.
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String str) {
        if (StringUtil.isEmpty(str)) return null;
        SparseArray<SocketConfig> array = new SparseArray<SocketConfig>(2);
        try {
            JSONObject obj = new JSONObject(str);
            JSONObject videoObj = obj.has("videoFileUploadInfo") ? obj.getJSONObject("videoFileUploadInfo") : null;
            SocketConfig videoConfig = null;
            if (videoObj != null) {
                String serverIP = videoObj.has("serverIp") ? videoObj.getString("serverIp") : null;
                int port = videoObj.has("port") ? videoObj.getInt("port") : 0;
                // A port of 0 is the default for a missing port, so a config is made only when
                // both host and port are present.
                if (!TextUtils.isEmpty(serverIP) && port != 0) {
                    videoConfig = new SocketConfig(serverIP, port, 2);
                }
            }
            JSONObject imgObj = obj.has("picFileUploadInfo") ? obj.getJSONObject("picFileUploadInfo") : null;
            SocketConfig imageConfig = null;
            if (imgObj != null) {
                String serverIP = imgObj.has("serverIp") ? imgObj.getString("serverIp") : null;
                int port = imgObj.has("port") ? imgObj.getInt("port") : 0;
                if (!TextUtils.isEmpty(serverIP) && port != 0) {
                    imageConfig = new SocketConfig(serverIP, port, 2);
                }
            }
            // The puts come after both blocks are parsed, so any exception above returns the array
            // with neither key set.
            array.put(2, videoConfig);
            array.put(1, imageConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;

    }

    /**
     * Falls back to "0" when "result" cannot be read from the filtered data.
     */
    public static String getResultCode(String str) {
        String result = "0";
        try {
            result = filterData(str).getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Falls back to "" when "message" cannot be read.
     */
    public static String getResultMessage(String str) {
        String result = "";
        try {
            JSONObject obj = filterData(str);
            result = obj.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Falls back to "1" when "daffleForm" cannot be read.
     */
    public static String getResultDaffleForm(String str) {
        String daffleForm = "1";
        try {
            JSONObject oo = filterData(str);
            daffleForm = oo.getString("daffleForm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return daffleForm;
    }

    /**
     * Reads "result" straight from the raw string without filterData, and falls back to "0".
     */
    public static String getResultCodeBaoliao(String str) {
        String result = "0";
        try {
            JSONObject oo = new JSONObject(str);
            result = oo.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes into the shared User.getInstance() object and returns it, so the caller and every
     * other holder see the update. Profile fields are all read before any setter runs, so a
     * missing profile key leaves the user unchanged. A failure at userType or thirdPlatform leaves
     * the profile updated but the bound platforms as they were.
     */
    public static User memberLogin(String data) {
        User user = User.getInstance();
        try {
            JSONObject obj = filterData(data);
            JSONObject memberInfo = obj.getJSONObject("memberInfo");
            int id = memberInfo.getInt("id");
            String phone = memberInfo.getString("mobilePhone");
            String nickName = memberInfo.getString("nickName");
            int sex = memberInfo.getInt("sex");
            int score = memberInfo.getInt("score");
            int isStudyMember = memberInfo.getInt("isStudyMember");
            int unStudyCount = memberInfo.getInt("unStudyCount");
            String photoUrl = memberInfo.getString("resourceUrl");

            String photoid = memberInfo.getString("pictureId");
            String email = memberInfo.getString("email");
            int anchorId = memberInfo.getInt("anchorId");
            String province = memberInfo.getString("province");
            String city = memberInfo.getString("city");
            String county = memberInfo.getString("county");
            String invitationCode = memberInfo.getString("invitationCode");
            String inviterInvitationCode = memberInfo.getString("inviterInvitationCode");
            String shareUrl = memberInfo.getString("shareUrl");
            String signToday = memberInfo.getString("signToday");//今天是否签到
            user.setUserId(id);
            user.setPhone(phone);
            user.setUsername(nickName);
            // sex is stored as a string, e.g. 1 becomes "1".
            user.setGender(sex + "");
            user.setIsStudyMember(isStudyMember);
            user.setUnStudyCount(unStudyCount);
            user.setPhotoUrl(photoUrl);
            user.setPictureId(photoid);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setAnchorId(anchorId);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setScore(score);
            user.setSignToday(signToday);

            // userType is read from the top-level object, not memberInfo. Without it the user's
            // existing type is kept.
            if (obj.has("userType")) {
                int userType  = obj.getInt("userType", 0);
                user.setUserType(userType);
            }

            JSONArray thirdPlatformArray = memberInfo.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> bindPlatforms = new ArrayList<>();
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject obj2 = thirdPlatformArray.getJSONObject(i);
                    int platform_flag = obj2.getInt("platformFlag");
                    // Platform flags that parseMemberLoginStatus does not recognise give null and
                    // are skipped. The bound list then holds only the known platforms.
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(platform_flag);
                    if (platformType != null){
                        ThirdPlatform bindPlatform = new ThirdPlatform();
                        String openid = obj2.getString("openid");
                        String nickname = obj2.getString("nickName");
                        bindPlatform.setOpenid(openid);
                        bindPlatform.setNickname(nickname);
                        bindPlatform.setPlatformType(platformType);
                        bindPlatforms.add(bindPlatform);
                    }
                }
                user.setBindThirdPlatforms(bindPlatforms);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Also updates the shared User.getInstance() object. It sets fewer fields than memberLogin: no
     * gender, score, picture id, anchor id or sign-in state.
     */
    public static User thirdPlatformLogin(String data) {
        User user = User.getInstance();
        try {
            JSONObject obj = filterData(data);
            JSONObject memberInfo = obj.getJSONObject("memberInfo");
            int id = memberInfo.getInt("id");
            String phone = memberInfo.getString("mobilePhone");
            String nickName = memberInfo.getString("nickName");
            // The value is unused, but a missing sex still ends parsing before any field is set.
            memberInfo.getInt("sex");
            String photoUrl = memberInfo.getString("resourceUrl");
            String email = memberInfo.getString("email");
            String province = memberInfo.getString("province");
            String city = memberInfo.getString("city");
            String county = memberInfo.getString("county");
            String invitationCode = memberInfo.getString("invitationCode");
            String inviterInvitationCode = memberInfo.getString("inviterInvitationCode");
            String shareUrl = memberInfo.getString("shareUrl");
            user.setUserId(id);
            user.setPhone(phone);
            user.setUsername(nickName);
            user.setPhotoUrl(photoUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);

            JSONArray thirdPlatformArray = memberInfo.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> bindPlatforms = new ArrayList<ThirdPlatform>();
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject obj2 = thirdPlatformArray.getJSONObject(i);
                    int platform_flag = obj2.getInt("platformFlag");
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(platform_flag);
                    if (platformType != null) {
                        ThirdPlatform bindPlatform = new ThirdPlatform();
                        String openid = obj2.getString("openid");
                        String nickname = obj2.getString("nickName");
                        bindPlatform.setOpenid(openid);
                        bindPlatform.setNickname(nickname);
                        bindPlatform.setPlatformType(platformType);
                        bindPlatforms.add(bindPlatform);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Reads data.suc from the raw string. Returns 0 for empty input or any failure, so 0 cannot be
     * told apart from a real 0 result.
     */
    public static int boundOrRemoveBoundOpenid(String str) {
        if (StringUtil.isEmpty(str)) return 0;
        int result = 0;
        try {
            result = new JSONObject(str).getJSONObject("data").getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Always returns a list. On a JSONException it holds the addresses parsed before the failing
     * item.
     */
    public static List<UserReceiveAddress> getAddresses(String str) {
        List<UserReceiveAddress> addList = new ArrayList<UserReceiveAddress>();
        JSONObject obj = null;
        try {
            obj = filterData(str);
            JSONArray list = obj.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                UserReceiveAddress addr = new UserReceiveAddress();
                JSONObject obj2 = list.getJSONObject(i);
                String rid = obj2.getString("id");
                String nice = obj2.getString("nice");
                String phone = obj2.getString("phone");
                String province = obj2.getString("province");
                String city = obj2.getString("city");
                String county = obj2.getString("county");
                String address = obj2.getString("address");
                int isDefaultAddress = obj2.getInt("isDefaultAddress");
                boolean iDfa = false;
                // Only exactly 1 marks the default address. Any other value, including 2, counts
                // as not default.
                if (1 == isDefaultAddress) iDfa = true;
                addr.setAddressId(rid);
                addr.setReceiverName(nice);
                addr.setPhone(phone);
                addr.setProvince(province);
                addr.setCity(city);
                addr.setCounty(county);
                addr.setDetailAddress(address);
                addr.setIsDefaultAddress(iDfa);

                addList.add(addr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addList;
    }

    /**
     * Always returns a list, partial if a later item fails. The signtime strings are kept as sent.
     */
    public static List<String> getSignedDates(final String str) {

        List<String> signedTimes = new ArrayList<String>();
        try {
            JSONObject obj = filterData(str);
            JSONArray list = obj.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject object = list.getJSONObject(i);
                String signtime = object.getString("signtime");
                signedTimes.add(signtime);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        return signedTimes;
    }

    /**
     * Empty input gives an empty list, but any exception gives null, unlike the other list parsers
     * here.
     */
    public static List<Content> listAwardLogsByMemberId(final String str) {
        if (StringUtil.isEmpty(str)) return  new ArrayList<Content>();
        try {
            List<Content> finishedParticipates = new ArrayList<>();
            JSONObject data = filterData(str);
            JSONArray list = data.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    Content item = new Content();
                    JSONObject pObj = list.getJSONObject(i);
                    item.setId(pObj.getInt("id"));
                    // Award logs reuse Content: raffleName becomes title, drawTime becomes start
                    // time and luckerStatus becomes status.
                    item.setTitle(pObj.getString("raffleName"));
                    item.setStartTime(pObj.getString("drawTime"));
                    item.setAwardid(pObj.getString("awardId"));
                    item.setAwardName(pObj.getString("awardName"));
                    item.setAward(pObj.getString("award"));
                    item.setResourceUrl(pObj.getString("resourceUrl"));
                    item.setStatus(pObj.getInt("luckerStatus"));
                    item.setAwardRule(pObj.getString("awardRule"));
                    finishedParticipates.add(item);
                }
            }
            return finishedParticipates;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the raw string without filterData. Null for empty input, partial list on a
     * JSONException.
     */
    public static List<Comment> getTVComments(final String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Comment> commentList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(str);
            JSONArray list = object.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                Comment comment = new Comment();
                comment.setId(obj.getString("id"));
                comment.setMemberId(obj.getInt("memberid"));
                comment.setText(obj.getString("commentContent"));
                comment.setCreateTime(obj.getString("createdTimeDescription"));
                comment.setMemberName(obj.getString("memberNickName"));
                comment.setMemberImg(obj.getString("portraitUrl"));
                commentList.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentList;
    }

    /**
     * Null for empty input. Any exception returns the categories already parsed. Each category's
     * children list is non-null, possibly empty.
     */
    public static List<Category> getCommodityCate(final String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Category> cgList = new ArrayList<>();
        try {
            JSONObject obj = filterData(str);
            JSONArray list = obj.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i ++) {
                    JSONObject cate = list.getJSONObject(i);
                    Category cgi = new Category();
                    cgi.setId(cate.getInt("id"));
                    cgi.setName(cate.getString("name"));
                    // Top-level categories take their count from "commodityTotal", children from
                    // "commodityCount".
                    cgi.setCommodityCount(cate.getInt("commodityTotal"));
                    JSONArray children = cate.getJSONArray("children");
                    List<Category> childrenList = new ArrayList<>();

                    if (!isEmptyJSONArray(children)) {
                        for (int j = 0; j < children.length(); j ++) {
                            JSONObject jsonObject = children.getJSONObject(j);
                            Category child = new Category();
                            child.setId(jsonObject.getInt("id"));
                            child.setName(jsonObject.getString("name"));
                            child.setCommodityCount(jsonObject.getInt("commodityCount"));
                            childrenList.add(child);
                        }
                    }
                    cgi.setChildCg(childrenList);
                    cgList.add(cgi);
                }

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return cgList;
    }

    /**
     * Null for empty input. A JSONException returns the products parsed so far.
     */
    public static List<Product> listCommodity(final String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Product> productList = new ArrayList<>();
        try {
            JSONObject object = filterData(str);
            JSONArray list = object.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i ++) {
                JSONObject obj = list.getJSONObject(i);
                Product product = new Product();
                product.setId(obj.getInt("id"));
                product.setName(obj.getString("name"));
                product.setPicUrl(obj.getString("picUrl"));
                product.setPrice(obj.getInt("price"));
                product.setRemain(obj.getInt("remain"));
                productList.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productList;
    }

    /**
     * Never returns null. On failure the product keeps whatever was set before the failing key,
     * e.g. only the name when "pics" is missing.
     */
    public static Product getCommodityDetailed(final String str) {
        if (StringUtil.isEmpty(str)) return new Product();
        Product product = new Product();
        try {
            JSONObject obj = filterData(str);
            product.setName(obj.getString("name"));
            JSONArray pics = obj.getJSONArray("pics");
            List<String> picUrls = new ArrayList<>();
            if (!isEmptyJSONArray(pics)) {
                for (int i = 0; i < pics.length(); i ++) {
                    JSONObject jsonObject = pics.getJSONObject(i);
                    String picUrl = jsonObject.getString("picUrl");
                    picUrls.add(picUrl);
                }
            }
            // Pictures are set before price and the rest, so a bad picture entry skips all later
            // fields.
            product.setPics(picUrls);
            product.setPrice(obj.getInt("price"));
            product.setRemain(obj.getInt("remain"));
            product.setMerchantName(obj.getString("merchantName"));
            product.setCommodityType(obj.getInt("commodityType"));
            product.setDeliveryType(obj.getInt("deliveryType"));
            product.setDetail(obj.getString("detail"));
            product.setPickUpAddress(obj.getString("pickUpAddress"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return product;
    }

    /**
     * Null for empty input. A JSONException returns the orders parsed so far.
     */
    public static List<Order> listOrderFormByMerchantId(final String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Order> orderList = new ArrayList<>();
        try {
            JSONObject obj = filterData(str);
            JSONArray list = obj.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i ++) {
                JSONObject jsonObject = list.getJSONObject(i);
                Order order = new Order();
                order.setId(jsonObject.getInt("id"));
                order.setCommodityName(jsonObject.getString("commodityName"));
                order.setPicUrl(jsonObject.getString("picUrl"));
                order.setPrice(jsonObject.getInt("price"));
                order.setCommodityNumber(jsonObject.getInt("commodityNumber"));
                order.setStatus(jsonObject.getInt("status"));
                order.setOrderFormTime(jsonObject.getString("orderFormTime"));
                orderList.add(order);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orderList;
    }
}
