package com.tj.tjbase.bean;

/**
 * Content types as the server numbers them (contentType): 0 text, 4 live, 6 gallery, 9 video,
 * 18 short video, 36 self-media, as the column and content screens compare them.
 */
public enum TypeContent {
    NEWS(0),
    LIVEROOM(4),
    GALLERY(6),
    VIDEO(9),
    SHORTVIDEO(18),
    LOTTERY(20),
    MEDIA(36);

    private final int value;

    TypeContent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The type with the given server value, or null when none matches.
     */
    public static TypeContent parse(int value) {
        for (TypeContent type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
