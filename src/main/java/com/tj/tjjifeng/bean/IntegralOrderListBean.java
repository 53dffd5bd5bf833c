/*
 * Holds exchange orders for two paths. Gson fills data, list and each Order directly from the
 * answer's field names, while JifenParser.getOrderFormDetailed builds a single Order through the
 * setters. On the Gson path the Order field names must match the JSON keys, and a renamed field is
 * left at its default. MyOrderListActivity reads getData().getList() and checks both steps for
 * null.
 */
package com.tj.tjjifeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The member's exchange orders in the shape of the order list answer: {"data":{"list":[...]}}.
 */
public class IntegralOrderListBean implements Serializable {

    /**
     * Null when the answer has no "data" object. There is no setter because Gson writes the field
     * directly.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The data part: one page of orders.
     */
    public static class DataBean implements Serializable {
        /**
         * Null when "list" is missing; the order list passes that null on unchanged.
         */
        private List<Order> list;

        public List<Order> getList() {
            return list;
        }

        /**
         * An exchange order. status: 1 not shipped, 2 not exchanged, 3 shipped, 4 exchanged.
         */
        public static class Order implements Serializable {
            /**
             * The order's id, which the list screen sends to OrderDetailActivity as "orderFormId".
             */
            private int id;
            /**
             * serialNumber, authenticationCode and the delivery and express fields below are not
             * shown in the list row. The row reads only id, commodityName, price, commodityNumber
             * and orderFormTime.
             */
            private String serialNumber;
            private String authenticationCode;
            private int commodityId;
            private String commodityName;
            private String commodityDetail;
            private String picUrl;
            /**
             * Points per item. The list shows price times commodityNumber, so price 30 with
             * commodityNumber 3 shows 90.
             */
            private int price;
            /**
             * An absent key leaves this at 0, which makes the total shown in the list 0 whatever
             * the price.
             */
            private int commodityNumber;
            private int commodityType;
            private int deliveryType;
            private String deliveryAddress;
            private String pickUpAddress;
            private String linkMan;
            private String phoneNumber;
            private String expressName;
            private String expressSerialNumber;
            /**
             * One of the codes in the class comment. An absent key leaves 0, which matches none of
             * them.
             */
            private int status;
            /**
             * Kept as the string the server sends and shown unchanged in the list row.
             */
            private String orderFormTime;
            /**
             * Like orderFormTime, this and exchangeTime are plain strings; nothing here parses
             * them as dates.
             */
            private String deliveryTime;
            private String exchangeTime;

            public int getId() {
                return id;
            }

            /**
             * The setters serve JifenParser.getOrderFormDetailed. It sets each field from its JSON
             * key in turn and stops at the first missing key, so every field after that keeps its
             * default.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getAuthenticationCode() {
                return authenticationCode;
            }

            public void setAuthenticationCode(String authenticationCode) {
                this.authenticationCode = authenticationCode;
            }

            public int getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(int commodityId) {
                this.commodityId = commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public String getCommodityDetail() {
                return commodityDetail;
            }

            public void setCommodityDetail(String commodityDetail) {
                this.commodityDetail = commodityDetail;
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

            public int getCommodityNumber() {
                return commodityNumber;
            }

            public void setCommodityNumber(int commodityNumber) {
                this.commodityNumber = commodityNumber;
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

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public void setDeliveryAddress(String deliveryAddress) {
                this.deliveryAddress = deliveryAddress;
            }

            public String getPickUpAddress() {
                return pickUpAddress;
            }

            public void setPickUpAddress(String pickUpAddress) {
                this.pickUpAddress = pickUpAddress;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getExpressName() {
                return expressName;
            }

            public void setExpressName(String expressName) {
                this.expressName = expressName;
            }

            public String getExpressSerialNumber() {
                return expressSerialNumber;
            }

            public void setExpressSerialNumber(String expressSerialNumber) {
                this.expressSerialNumber = expressSerialNumber;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getOrderFormTime() {
                return orderFormTime;
            }

            public void setOrderFormTime(String orderFormTime) {
                this.orderFormTime = orderFormTime;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getExchangeTime() {
                return exchangeTime;
            }

            public void setExchangeTime(String exchangeTime) {
                this.exchangeTime = exchangeTime;
            }
        }
    }
}
