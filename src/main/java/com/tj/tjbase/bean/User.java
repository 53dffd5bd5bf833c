/*
 * Holds the signed-in member's profile in one shared, lazily created User. getInstance builds it
 * on first use with double-checked locking, and every caller then reads and writes that same
 * object. isAlreadyLogined only reads the isLogined flag, so that flag, not userId or any other
 * field, decides whether the member counts as signed in. clearUserInfo resets every field on the
 * same instance rather than replacing it. The nested Sex enum turns third-party gender text into a
 * numbered value.
 */
package com.tj.tjbase.bean;

import java.util.List;

/**
 * The signed-in member. One instance serves the whole app (getInstance); the parsers and
 * SharedUser fill it, screens read it.
 */
public class User {

    /**
     * Gender as the member interface numbers it (sex): 0 unknown, 1 male, 2 female.
     */
    public enum Sex {
        UNKNOWN(0),
        MALE(1),
        FEMALE(2);

        private final int value;

        Sex(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Reads the gender text of a third-party profile ("男"/"女", "m"/"f", "1"/"2", ...);
         * anything else, null included, is UNKNOWN.
         */
        public static Sex parse(String gender) {
            // Null is checked before trim, which would otherwise throw NullPointerException.
            if (gender == null) {
                return UNKNOWN;
            }
            // Trims and lower-cases first, so " Male ", "M" and "m" all match; lower-casing leaves
            // "男" and "女" unchanged.
            String g = gender.trim().toLowerCase();
            if (g.equals("男") || g.equals("m") || g.equals("male") || g.equals("1")) {
                return MALE;
            }
            if (g.equals("女") || g.equals("f") || g.equals("female") || g.equals("2")) {
                return FEMALE;
            }
            // Empty text, "unknown" or "3" all end here.
            return UNKNOWN;
        }
    }

    /**
     * volatile makes the double-checked locking below sound. Without it, another thread could see
     * the reference before the constructor's writes.
     */
    private static volatile User instance;

    private boolean isLogined;
    private int userId;
    private int platformFlag;
    private String username;
    private String password;
    private String phone;
    private String email;
    private String photoUrl;
    private String gender;
    private String province;
    private String city;
    private String county;
    private String invitationCode;
    private String inviterInvitationCode;
    private String shareUlr;
    private boolean thirdPartyUser;
    private int isStudyMember;
    private int unStudyCount;
    private String pictureId;
    private int anchorId;
    private int score;
    private String signToday;
    private int userType;
    private boolean isWXLogin;
    private boolean isQQLogin;
    /**
     * null until setBindThirdPlatforms runs and again after clearUserInfo, so readers must check
     * before iterating.
     */
    private List<ThirdPlatform> bindThirdPlatforms;

    public static User getInstance() {
        // The unlocked first check keeps later calls free of synchronization once the instance
        // exists.
        if (instance == null) {
            synchronized (User.class) {
                // Second check inside the lock: two threads can both pass the first check. Without
                // it, the later thread would replace the User the earlier one had already handed
                // out and filled.
                if (instance == null) {
                    instance = new User();
                }
            }
        }
        return instance;
    }

    /**
     * True while the shared user is signed in.
     */
    public static boolean isAlreadyLogined() {
        // Creates the instance when none exists yet; a new User starts with isLogined false.
        return getInstance().isLogined();
    }

    public boolean isLogined() {
        return isLogined;
    }

    /**
     * Not tied to any other field: setting it true does not require a userId, and setting it false
     * keeps the profile until clearUserInfo runs.
     */
    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPlatformFlag() {
        return platformFlag;
    }

    public void setPlatformFlag(int platformFlag) {
        this.platformFlag = platformFlag;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    public void setInviterInvitationCode(String inviterInvitationCode) {
        this.inviterInvitationCode = inviterInvitationCode;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public int getIsStudyMember() {
        return isStudyMember;
    }

    public void setIsStudyMember(int isStudyMember) {
        this.isStudyMember = isStudyMember;
    }

    public int getUnStudyCount() {
        return unStudyCount;
    }

    public void setUnStudyCount(int unStudyCount) {
        this.unStudyCount = unStudyCount;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSignToday() {
        return signToday;
    }

    public void setSignToday(String signToday) {
        this.signToday = signToday;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isWXLogin() {
        return isWXLogin;
    }

    public void setIsWXLogin(boolean isWXLogin) {
        this.isWXLogin = isWXLogin;
    }

    public boolean isQQLogin() {
        return isQQLogin;
    }

    public void setIsQQLogin(boolean isQQLogin) {
        this.isQQLogin = isQQLogin;
    }

    /**
     * Signs the shared user out: every field back to its initial value.
     */
    public void clearUserInfo() {
        // Resets in place, so every holder of the getInstance reference sees the cleared values. A
        // field added to the class needs a line here too, or its value survives into the next
        // sign-in.
        isLogined = false;
        userId = 0;
        platformFlag = 0;
        username = null;
        password = null;
        phone = null;
        email = null;
        photoUrl = null;
        gender = null;
        province = null;
        city = null;
        county = null;
        invitationCode = null;
        inviterInvitationCode = null;
        shareUlr = null;
        thirdPartyUser = false;
        isStudyMember = 0;
        unStudyCount = 0;
        pictureId = null;
        anchorId = 0;
        score = 0;
        signToday = null;
        userType = 0;
        isWXLogin = false;
        isQQLogin = false;
        // Drops the list reference only; the ThirdPlatform objects in it stay as they were for
        // anyone still holding the list.
        bindThirdPlatforms = null;
    }

    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getBindThirdPlatforms.
     */
    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        this.bindThirdPlatforms = bindThirdPlatforms;
    }
}
