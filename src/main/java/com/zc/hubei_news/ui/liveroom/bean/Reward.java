package com.zc.hubei_news.ui.liveroom.bean;

/**
 * A reward option of a live room ("donationOption.options"): its description and its amount as the
 * server gives it (yuan, e.g. "5.00").
 */
public class Reward {

    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
