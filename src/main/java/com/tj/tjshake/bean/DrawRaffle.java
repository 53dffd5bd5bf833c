/*
 * Plain data holder that a parser fills through its setters; besides setTypeContent it has no
 * logic. One class serves several answer shapes, so in any one instance only the fields of that
 * answer are set and the rest keep their defaults, null for strings and 0 for ints. result,
 * surplusTimes and the award fields carry the draw and award parts. typeContent and the inherited
 * content type stay in step only when setTypeContent is the one used.
 */
package com.tj.tjshake.bean;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;

/**
 * A raffle (lottery) as ShakeParse reads it: the raffle itself (list and detail answers), a draw
 * result (doDrawRaffle: result, award, remaining tries) or one award of it. The raffle id is also
 * its content id; setTypeContent sets the content type it is opened as.
 */
public class DrawRaffle extends BaseContent {
    private String title;
    private String subtitle;
    private String details;
    /**
     * Dates and times stay as the strings received; nothing in this class parses or compares them.
     */
    private String startDate;
    private String endDate;
    private String startTime;
    private int raffleType;
    /**
     * TJShakeImpl.launchShakeDetialActivity opens the native shake screen for forms 0 and 1 and
     * the web screen for any other form, so this value picks the screen when it is passed there.
     */
    private int raffleForm;
    private int status;
    private int nodeUserId;
    private String nodeCode;
    private int resourceId;
    private String resourceUrl;
    private int backgroundMusicId;
    private String editor;
    private String editorId;
    private String contentCreationTime;
    /**
     * Kept apart from raffleType; this class links neither to the other.
     */
    private int lottery_type;
    /**
     * 0 is both the default and a real answer of no tries left, so an answer that lacked this
     * field also reads as no tries.
     */
    private int surplusTimes;
    /**
     * 0 is also what an answer without a result leaves here, so a zero cannot tell a missing
     * result from a real one.
     */
    private int result;
    /**
     * Unlike the int ids above this id is a String, so compare it with equals rather than ==.
     */
    private String awardid;
    private String awardName;
    private int awardType;
    private int awardNum;

    /**
     * Matches the inherited content type only while every change goes through setTypeContent.
     */
    private TypeContent typeContent;

    /**
     * Returns the object last given to setTypeContent; setting the content type through
     * BaseContent directly leaves this field unchanged.
     */
    public TypeContent getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(TypeContent typeContent) {
        this.typeContent = typeContent;
        // A null type stores content type 0, so setTypeContent(null) leaves getTypeContent() null
        // and the content type 0; any other type stores its value().
        setContentType(typeContent == null ? 0 : typeContent.value());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getRaffleType() {
        return raffleType;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNodeUserId() {
        return nodeUserId;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    /**
     * Stored as given; nothing in this class lowers it after a draw, so a fresh answer has to set
     * it again.
     */
    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAwardid() {
        return awardid;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getAwardNum() {
        return awardNum;
    }

    /**
     * Stored as given; no range check is made on the count.
     */
    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }
}
