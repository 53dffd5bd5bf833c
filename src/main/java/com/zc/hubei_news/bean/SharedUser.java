/*
 * Saves the logged-in User to the private SharedPreferences file user_info and restores it. The
 * constructor opens the file and one editor that every write method shares. writeUserInfo stores
 * the profile and commits, then stores third-party bindings keyed by platform type and commits
 * again. readUserInfo fills the object from User.getInstance only when isExistUserInfo finds a
 * positive id and a true login flag, and otherwise returns null. clearUserInfo empties the whole
 * file.
 */
package com.zc.hubei_news.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

public class SharedUser {
    /**
     * The key constants are shared by the write and read paths; changing a value leaves data
     * already saved under the old key unread.
     */
    public static final String USER_INFO = "user_info";
    public static final String key_loginstate = "state";
    public static final String key_userId = "userid";
    public static final String key_username = "username";
    public static final String key_password = "password";
    public static final String key_phone = "phone";
    public static final String key_email = "email";
    public static final String key_photo = "userphoto";
    public static final String key_sex = "usersex";
    public static final String key_province = "province";
    public static final String key_city = "city";
    public static final String key_county = "county";
    public static final String key_invitationCode = "invitationCode";
    public static final String key_platformFlag = "platformFlag";
    public static final String key_inviterInvitationCode = "inviterInvitationCode";
    public static final String key_shareUlr = "shareUrl";
    public static final String key_thirdPartyUser = "thirdPartyUser";
    public SharedPreferences shared;
    /**
     * Created once in the constructor and reused, so edits queued by one method are written by
     * whichever commit comes next.
     */
    public SharedPreferences.Editor editor;

    public SharedUser(Context ctx) {
        shared = ctx.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        editor = shared.edit();
    }

    /**
     * user must not be null, since its getters are called at once; platform keys for types missing
     * from the list keep their earlier values.
     */
    public void writeUserInfo(User user) {
        editor.putBoolean(key_loginstate, user.isLogined());
        editor.putInt(key_userId, user.getUserId());
        editor.putInt(key_platformFlag, user.getPlatformFlag());
        editor.putInt(key_userId, user.getUserId());
        editor.putString(key_username, user.getUsername());
        // The password is never kept on the device; one stored by an earlier version is removed.
        editor.remove(key_password);
        editor.putString(key_phone, user.getPhone());
        editor.putString(key_email, user.getEmail());
        editor.putString(key_photo, user.getPhotoUrl());
        editor.putString(key_sex, user.getGender());
        editor.putString(key_province, user.getProvince());
        editor.putString(key_city, user.getCity());
        editor.putString(key_county, user.getCounty());
        editor.putString(key_invitationCode, user.getInvitationCode());
        editor.putString(key_inviterInvitationCode, user.getInviterInvitationCode());
        editor.putString(key_shareUlr, user.getShareUlr());
        editor.putBoolean(key_thirdPartyUser, user.isThirdPartyUser());
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();  // 提交保存

        List<ThirdPlatform> platforms = user.getBindThirdPlatforms();
        if (platforms != null) {
            for (int i = 0; i < platforms.size(); i++) {
                ThirdPlatform platform = platforms.get(i);
                // Entries with no platform or no type are skipped, because the key is built from
                // the type's value.
                if (platform != null && platform.getPlatformType() != null) {
                    String openid = platform.getOpenid();
                    String nickname = platform.getNickname();

                    editor.putString("third_platform_openid_" + platform.getPlatformType().value(), openid);
                    editor.putString("third_platform_nickname_" + platform.getPlatformType().value(), nickname);
                }
            }
            editor.commit();
        }
    }

    public User readUserInfo() {
        // Stored values are written onto the object from User.getInstance rather than onto a new
        // User.
        User user = User.getInstance();
        try {
            if (isExistUserInfo()) {
                user.setIsLogined(shared.getBoolean(key_loginstate, false));
                user.setUserId(shared.getInt(key_userId, 0));
                user.setPlatformFlag(shared.getInt(key_platformFlag, 0));
                user.setUsername(shared.getString(key_username, ""));
                // The password key is removed by writeUserInfo, so after that method this reads
                // the default.
                user.setPassword(shared.getString(key_password, ""));
                user.setPhone(shared.getString(key_phone, ""));
                user.setEmail(shared.getString(key_email, ""));
                user.setPhotoUrl(shared.getString(key_photo, ""));
                user.setGender(shared.getString(key_sex, ""));
                user.setProvince(shared.getString(key_province, ""));
                user.setCity(shared.getString(key_city, ""));
                user.setCounty(shared.getString(key_county, ""));
                user.setInvitationCode(shared.getString(key_invitationCode, ""));
                user.setInviterInvitationCode(shared.getString(key_inviterInvitationCode, ""));
                user.setShareUlr(shared.getString(key_shareUlr, ""));
                user.setThirdPartyUser(shared.getBoolean(key_thirdPartyUser, false));

                ThirdPlatform.PlatformType[] platformTypes = ThirdPlatform.PlatformType.values();
                if (platformTypes != null) {
                    List<ThirdPlatform> listPlatform = new ArrayList<>();
                    for (ThirdPlatform.PlatformType platformType : platformTypes) {
                        String openid = shared.getString("third_platform_openid_" + platformType.value(), null);
                        String nickname = shared.getString("third_platform_nickname_" + platformType.value(), null);

                        // Only types with a non-empty stored openid become bindings; the nickname
                        // may still be null.
                        if (!TextUtils.isEmpty(openid)) {
                            ThirdPlatform platform = new ThirdPlatform();
                            platform.setOpenid(openid);
                            platform.setNickname(nickname);
                            platform.setPlatformType(platformType);
                            listPlatform.add(platform);
                        }
                    }
                    // When no binding is found the list on the user object is left as it was.
                    if (listPlatform.size() > 0) {
                        user.setBindThirdPlatforms(listPlatform);
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            // On an exception the stack trace is printed and the partly filled user is still
            // returned.
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 清除用户信息
     */
    public boolean clearUserInfo() {
        try {
            // Removes every key in the file, platform bindings included, and leaves nothing for
            // the next commit to write.
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean isExistUserInfo() {
        int userId = shared.getInt(key_userId, 0);
        boolean state = shared.getBoolean(key_loginstate, false);
        // Both conditions are needed: a stored id of 15 with the login flag false returns false,
        // and so does id 0 with the flag true.
        if (userId > 0 && state) {
            return true;
        }
        return false;
    }
}
