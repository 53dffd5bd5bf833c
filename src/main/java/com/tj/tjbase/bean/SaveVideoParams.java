/*
 * Flat Gson model of one stream to save: each field is written under its own name as a JSON key,
 * so a list of these becomes an array of flat objects. Many of its names also appear across the
 * nested beans of PushVideoFileResponse (code, nodeUserId, key, absoluteFullPath,
 * originalFilename, fileSize), but here they sit in one flat object.
 */
package com.tj.tjbase.bean;

/**
 * One stream of an uploaded video as Manage/amc/saveUploadStreamButch takes it (Gson writes the list).
 */
public class SaveVideoParams {
    /**
     * With Gson's default settings a String field left null is left out of the JSON. Every int or
     * long field is always written, as 0 when never set.
     */
    private String absoluteFullPath;
    private String accessUrl;
    private String bitStreamName;
    private int classifyType;
    /**
     * No format check: whatever is set is sent as is.
     */
    private String code;
    private String fileName;
    private long fileSize;
    /**
     * Gson writes the field name verbatim as the key, so this spelling is what the server
     * receives. Renaming the field changes the JSON.
     */
    private String flieLayout;
    /**
     * isShare, source and classifyType are plain ints: any value set is sent, and an unset one
     * goes out as 0, which the server reads as a real value.
     */
    private int isShare;
    private int nodeUserId;
    private String originalFilename;
    private String picAccessUrl;
    /**
     * resourceAudioBps and resourceVideoBps are int while resourceLength and fileSize are long;
     * the types fix the number range each can carry.
     */
    private int resourceAudioBps;
    private long resourceLength;
    private int resourceVideoBps;
    private int source;
    private String sourceAccessUrl;
    private int videoHeight;
    private int videoWidth;
    private String key;

    /**
     * Getters and setters copy no data and check nothing; values go to the JSON exactly as stored.
     */
    public String getAbsoluteFullPath() {
        return absoluteFullPath;
    }

    public void setAbsoluteFullPath(String absoluteFullPath) {
        this.absoluteFullPath = absoluteFullPath;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getBitStreamName() {
        return bitStreamName;
    }

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    public int getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(int classifyType) {
        this.classifyType = classifyType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFlieLayout() {
        return flieLayout;
    }

    public void setFlieLayout(String flieLayout) {
        this.flieLayout = flieLayout;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getNodeUserId() {
        return nodeUserId;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public String getPicAccessUrl() {
        return picAccessUrl;
    }

    public void setPicAccessUrl(String picAccessUrl) {
        this.picAccessUrl = picAccessUrl;
    }

    public int getResourceAudioBps() {
        return resourceAudioBps;
    }

    public void setResourceAudioBps(int resourceAudioBps) {
        this.resourceAudioBps = resourceAudioBps;
    }

    public long getResourceLength() {
        return resourceLength;
    }

    public void setResourceLength(long resourceLength) {
        this.resourceLength = resourceLength;
    }

    public int getResourceVideoBps() {
        return resourceVideoBps;
    }

    public void setResourceVideoBps(int resourceVideoBps) {
        this.resourceVideoBps = resourceVideoBps;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSourceAccessUrl() {
        return sourceAccessUrl;
    }

    public void setSourceAccessUrl(String sourceAccessUrl) {
        this.sourceAccessUrl = sourceAccessUrl;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
