/*
 * Carries everything shown for one activity: plain text and number fields, child lists of
 * sponsors, backers, organizers, ad videos and tab pages, the attached HuodongVote, and a set of
 * flags. Each accessor only reads or writes its own field, except IsMultiselect, which turns the
 * int isMultiselect into a boolean by comparing it with 1. No field is derived from another, so
 * counts, raffle ids and flags may disagree without this class noticing. Unset object fields stay
 * null and unset numbers stay 0, so callers must check before using the lists or the vote.
 */
package com.tj.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one activity (getActivityById answer).
 */
public class HuodongDetail implements Serializable {
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real id of 0.
     */
    private int id;
    private String activityName;
    /**
     * Both counts are stored as given; neither is computed from the other or from any list here.
     */
    private int applyCount;
    private int participantsNumber;
    /**
     * Start and end times stay as text; nothing here parses them or checks that the start comes
     * before the end.
     */
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String address;
    /**
     * Coordinates default to 0.0 when unset, so a point at 0.0, 0.0 may mean no location was
     * given.
     */
    private double longitude;
    private double latitude;
    private String pictureUrl;
    private String shareUrl;
    private String sharePictureUrl;
    /**
     * Status is free text here; this class matches it against no fixed set of values.
     */
    private String status;
    private String description;
    private String editor;
    private String editorId;
    private int applyFormType;
    private String liveRoomId;
    /**
     * Several raffle ids follow, each an independent int that is 0 until set; none of them is
     * looked up or checked against the others or against the vote's voteRaffleId.
     */
    private int signUpRaffleId;
    private int applyRaffleId;
    private int applyRaffleTimes;
    /**
     * activityDetail is a separate String from description; neither is filled from the other.
     */
    private String activityDetail;
    private int relatedSignedRaffleId;
    private int raffleId;
    private int raffleForm;
    /**
     * Kept apart from isMultiselect: a value here does not switch on multiple choice, and
     * IsMultiselect does not read it.
     */
    private int multiselectNumber;
    private int voteTimes;
    /**
     * Each list below is null until its setter runs, and the getters hand back the very list
     * stored, so edits through a returned list change this object.
     */
    private List<SponsorUrlListItem> sponsorUrlList;
    private List<BackerItem> backers;
    private List<Organizers> organizers;
    private List<AdVideoItem> adVideo;
    private List<VoteTabPage> tabPages;
    /**
     * Null when no vote was set; read its ids only after a null check.
     */
    private HuodongVote vote;

    /**
     * A tab of the entry list screen: category "comment" (by time), "live" (by votes) or "tw".
     */
    public static class VoteTabPage implements Serializable {
        /**
         * 0 until set; the class gives the int no meaning of its own.
         */
        private int tabType;
        private String label;
        /**
         * Stored as given; nothing here checks it against the categories named above.
         */
        private String category;

        public int getTabType() {
            return tabType;
        }

        public void setTabType(int tabType) {
            this.tabType = tabType;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }

    /**
     * All six boolean flags start false, so a detail whose flags were never set reads as allowing
     * nothing.
     */
    private boolean isNeedApply;
    private boolean isSupportSignUp;
    private boolean isSupportVote;
    private boolean isApplyValid;
    private boolean isVoteValid;
    private boolean isLiveSignUp;
    /**
     * An int rather than a boolean; callers read it through IsMultiselect, which turns it into
     * true or false.
     */
    private int isMultiselect;

    /**
     * Whether works can be uploaded (isSupportApply).
     */
    public boolean isNeedApply() {
        return isNeedApply;
    }

    public void setIsNeedApply(boolean isNeedApply) {
        this.isNeedApply = isNeedApply;
    }

    public boolean isSupportSignUp() {
        return isSupportSignUp;
    }

    public void setIsSupportSignUp(boolean isSupportSignUp) {
        this.isSupportSignUp = isSupportSignUp;
    }

    public boolean isSupportVote() {
        return isSupportVote;
    }

    public void setSupportVote(boolean isSupportVote) {
        this.isSupportVote = isSupportVote;
    }

    public boolean isApplyValid() {
        return isApplyValid;
    }

    public void setIsApplyValid(boolean isApplyValid) {
        this.isApplyValid = isApplyValid;
    }

    public boolean isVoteValid() {
        return isVoteValid;
    }

    public void setIsVoteValid(boolean isVoteValid) {
        this.isVoteValid = isVoteValid;
    }

    /**
     * Whether sign-up is open (applyType 1 or 3).
     */
    public boolean isLiveSignUp() {
        return isLiveSignUp;
    }

    public void setIsLiveSignUp(boolean isLiveSignUp) {
        this.isLiveSignUp = isLiveSignUp;
    }

    /**
     * Multiple-choice voting: the server's isMultiselect is 1.
     */
    public boolean IsMultiselect() {
        // Only exactly 1 counts: 1 gives true, while 0, 2 or -1 all give false.
        return isMultiselect == 1;
    }

    /**
     * Takes any int unchanged; the comparison with 1 happens only when IsMultiselect is read.
     */
    public void setIsMultiselect(int isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePictureUrl() {
        return sharePictureUrl;
    }

    public void setSharePictureUrl(String sharePictureUrl) {
        this.sharePictureUrl = sharePictureUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getApplyFormType() {
        return applyFormType;
    }

    public void setApplyFormType(int applyFormType) {
        // Stored unchanged; this class attaches no meaning to the number.
        this.applyFormType = applyFormType;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        // liveRoomId is text, not a number like the other ids, so it is null rather than 0 when
        // unset.
        this.liveRoomId = liveRoomId;
    }

    public int getSignUpRaffleId() {
        return signUpRaffleId;
    }

    public void setSignUpRaffleId(int signUpRaffleId) {
        this.signUpRaffleId = signUpRaffleId;
    }

    public int getApplyRaffleId() {
        return applyRaffleId;
    }

    public void setApplyRaffleId(int applyRaffleId) {
        this.applyRaffleId = applyRaffleId;
    }

    public int getApplyRaffleTimes() {
        return applyRaffleTimes;
    }

    public void setApplyRaffleTimes(int applyRaffleTimes) {
        this.applyRaffleTimes = applyRaffleTimes;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public int getRelatedSignedRaffleId() {
        return relatedSignedRaffleId;
    }

    public void setRelatedSignedRaffleId(int relatedSignedRaffleId) {
        this.relatedSignedRaffleId = relatedSignedRaffleId;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public int getVoteTimes() {
        return voteTimes;
    }

    public void setVoteTimes(int voteTimes) {
        this.voteTimes = voteTimes;
    }

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }

    public List<BackerItem> getBackers() {
        return backers;
    }

    public void setBackers(List<BackerItem> backers) {
        this.backers = backers;
    }

    public List<Organizers> getOrganizers() {
        return organizers;
    }

    public void setOrganizers(List<Organizers> organizers) {
        this.organizers = organizers;
    }

    public List<AdVideoItem> getAdVideo() {
        return adVideo;
    }

    public void setAdVideo(List<AdVideoItem> adVideo) {
        this.adVideo = adVideo;
    }

    public List<VoteTabPage> getTabPages() {
        // Returns the stored list itself or null; callers that loop over the tabs should guard for
        // null.
        return tabPages;
    }

    public void setTabPages(List<VoteTabPage> tabPages) {
        this.tabPages = tabPages;
    }

    public HuodongVote getVote() {
        return vote;
    }

    public void setVote(HuodongVote vote) {
        // Replaces the whole vote object by reference; passing null clears it.
        this.vote = vote;
    }
}
