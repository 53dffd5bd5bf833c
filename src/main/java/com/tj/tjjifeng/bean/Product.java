/*
 * Carries one commodity through both the list and the detail answers. JifenParser.listCommodity
 * fills id, name, picUrl, price and remain, and getCommodityDetailed fills the rest, so a Product
 * from either path leaves the other path's fields at null or 0.
 */
package com.tj.tjjifeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A commodity of the points mall. The list answer fills id, name, picUrl, price and remain; the
 * detail answer the pictures, merchant, commodityType (1 physical, 2 virtual), deliveryType
 * (1 pick-up, 2 courier), the detail HTML and the pick-up address.
 */
public class Product implements Serializable {
    /**
     * Not part of the detail answer; whoever calls getCommodityDetailed sets it.
     * ProductListFragment passes it to the detail screen on a tap.
     */
    private int id;
    private String name;
    private String picUrl;
    /**
     * Price in points, shown by ProductListAdapter with "积分" appended.
     */
    private int price;
    /**
     * Stock left, shown by ProductListAdapter after "剩余".
     */
    private int remain;
    /**
     * Null for products from the list answer. The detail answer gives one URL for each entry of
     * "pics", in order.
     */
    private List<String> pics;
    private String merchantName;
    private int commodityType;
    private int deliveryType;
    private String detail;
    /**
     * Read only as a string from the detail answer, whatever the deliveryType.
     */
    private String pickUpAddress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }
}
