/*
 * Holds a TV or radio channel: id, name, image, type, current play name, next program, comment
 * count, share address and bit-stream list. Every field has a setter, while getters cover only the
 * id, name, image, play name and streams; values are stored as given without checks.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 电视/广播频道：当前与下一节目、码流与分享地址。
 */
public class Channel implements Serializable {

    private int channel_id;
    private String channel_name;
    private String channe_img;
    private int channeType;
    private String play_name;
    /**
     * The following program as a Program object, whereas the current one is only a name in
     * play_name.
     */
    private Program next_program;
    private int commentCount;
    private String channel_share;
    /**
     * getBitStreams returns this stored list itself, so changes made through it are seen by every
     * holder of the Channel.
     */
    private List<Stream> bitStreams;

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChanne_img(String channe_img) {
        this.channe_img = channe_img;
    }

    public void setChanneType(int channeType) {
        this.channeType = channeType;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    public void setNext_program(Program next_program) {
        this.next_program = next_program;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setChannel_share(String channel_share) {
        this.channel_share = channel_share;
    }

    public void setBitStreams(List<Stream> bitStreams) {
        this.bitStreams = bitStreams;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChanne_img() {
        return channe_img;
    }

    public String getPlay_name() {
        return play_name;
    }

    public List<Stream> getBitStreams() {
        return bitStreams;
    }
}
