package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * A third-party account bound to the member.
 */
public class ThirdPlatform implements Serializable {

    /**
     * value() is the member interface's platformFlag: 3 WeChat, 4 QQ, 5 Weibo.
     */
    public enum PlatformType {
        WeiXin(3),
        QQ(4),
        SinaWeibo(5);

        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * The type for a platformFlag of the member interface, or null for an unknown flag.
         */
        public static PlatformType parseMemberLoginStatus(int platformFlag) {
            for (PlatformType type : values()) {
                if (type.value == platformFlag) {
                    return type;
                }
            }
            return null;
        }
    }

    private String openid;
    private String nickname;
    private PlatformType platformType;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }
}
