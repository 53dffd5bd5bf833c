/*
 * Holds one program entry: name, start time, duration, play address, channel and streams. Timing
 * status is derived from startTime and duration: both go through Utils.timeToSeconds and are
 * compared with Utils.getCurrentSeconds. getStartTimeFormatMS instead joins today's date with
 * startTime and parses the result to epoch milliseconds. Each status method reads the clock on its
 * own, so two calls in a row can disagree across a boundary.
 */
package com.zc.hubei_news.bean;

import com.zc.hubei_news.utils.Utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Program implements Serializable {

    private String localProgramID;
    private String programid;
    private String name;
    private String startTime;
    private String playUrl;
    private int index;
    private Channel channel;
    private String mobileParams;
    private String duration;
    private String terminalType;
    private String videoId;
    private String countParams;
    private String videType;
    private List<Stream> streamList;
    private String params;

    public String getLocalProgramID() {
        return localProgramID;
    }

    public void setLocalProgramID(String localProgramID) {
        this.localProgramID = localProgramID;
    }

    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * True only while the current value is strictly below the start, so the exact start second
     * returns false; with a start of 72000, a current value of 71999 returns true and 72000
     * returns false.
     */
    public boolean isUnplayProgram() {
        int programStartSeconds = Utils.timeToSeconds(getStartTime());
        int currentSeconds = Utils.getCurrentSeconds();
        if (currentSeconds < programStartSeconds) {
            return true;
        }
        return false;
    }

    /**
     * The window is half-open, start included and end excluded; with start 72000 and duration 1800
     * the end is 73800, so 72000 through 73799 return true and 73800 returns false.
     */
    public boolean isPlaying() {
        int programStartSeconds = Utils.timeToSeconds(getStartTime());
        int currentSeconds = Utils.getCurrentSeconds();
        int programEndSeconds = programStartSeconds + Utils.timeToSeconds(getDuration());
        if (currentSeconds >= programStartSeconds && currentSeconds < programEndSeconds) {

            return true;
        }
        return false;
    }

    /**
     * 本地节目没有播放时间，但是秒直播需要判断有没有发生变化 先使用今天的时间+StartTime做为比较
     * data eg:yyyy-MM-dd HH:mm:ss
     * **/
    public long getStartTimeFormatMS() {
        // Stays 0 when parsing fails; a null startTime becomes the text "null" after the date and
        // fails to parse, so it also yields 0.
        long millSeconds = 0;
        // The trailing space in the first pattern puts a space between today's date and startTime,
        // matching the layout of the second pattern; the same startTime gives a different value on
        // each day.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA).format(new Date()) + getStartTime();
        // Neither formatter sets a time zone, so the result follows the device's default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date d;
        try {
            d = sdf.parse(timeStr);
            millSeconds = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millSeconds;
    }

    public int getIndex() {
        return index;
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getMobileParams() {
        return mobileParams;
    }

    public void setMobileParams(String mobileParams) {
        this.mobileParams = mobileParams;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Kept as text and only turned into seconds by isPlaying, through the same conversion as
     * startTime.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCountParams() {
        return countParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    public String getVideType() {
        return videType;
    }

    public void setVideType(String videType) {
        this.videType = videType;
    }

    /**
     * Null until setStreamList is called; the list reference is stored and returned as is.
     */
    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
