/*
 * Pairs a sponsor with its link address; both are set only, with no getters here.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 活动主办方及链接。
 */
public class SponsorUrlListItem implements Serializable {

    private String sponsor;
    private String linkAddress;

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
