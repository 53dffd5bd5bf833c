package com.zc.hubei_news.ui.liveroom.bean;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * A gift (flower) of a live room ("flowersOption"): its name, picture, gift type, price of one
 * (amount, yuan as the server gives it), charge type (1 paid, 0 free) and how many are sent.
 */
public class Flower {

    public static final int CHARGE_TYPE_PAID = 1;

    private String title;
    private String imageUrl;
    private String amount;
    private int type;
    private int chargeType;
    private int number = 1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Whether sending it costs money.
     */
    public boolean isMoney() {
        return chargeType == CHARGE_TYPE_PAID;
    }

    /**
     * The price of the flowers sent: amount times number, e.g. "0.5" and 3 give "1.5". A missing or
     * unreadable amount gives "0".
     */
    public String getTotal() {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        try {
            return new BigDecimal(amount.trim()).multiply(BigDecimal.valueOf(number))
                    .stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
