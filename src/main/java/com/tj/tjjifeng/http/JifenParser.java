package com.tj.tjjifeng.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.bean.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers for the points mall answers (getCommodityCate, listCommodity,
 * getCommodityDetailed, getOrderFormDetailed, listAddress). Every method reads the "data" part
 * through filterData. Empty input gives null, except getAddresses, which always returns a list.
 */
public class JifenParser extends BaseJsonParser {

    /**
     * Returns null for empty input. On a JSONException it returns the categories parsed before the
     * failing one. Each category's child list is non-null, possibly empty.
     */
    public static List<Category> getCommodityCate(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        List<Category> categoryList = new ArrayList<Category>();
        try {
            JSONObject jsData = filterData(jsonData);
            JSONArray list = jsData.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject cateObj = list.getJSONObject(i);
                Category category = new Category();
                category.setId(cateObj.getInt("id"));
                category.setName(cateObj.getString("name"));
                // A top-level category counts its commodities in "commodityTotal", a child in
                // "commodityCount".
                category.setCommodityCount(cateObj.getInt("commodityTotal"));
                List<Category> childList = new ArrayList<Category>();
                JSONArray children = cateObj.getJSONArray("children");
                for (int j = 0; j < children.length(); j++) {
                    JSONObject childObj = children.getJSONObject(j);
                    Category child = new Category();
                    child.setId(childObj.getInt("id"));
                    child.setName(childObj.getString("name"));
                    child.setCommodityCount(childObj.getInt("commodityCount"));
                    childList.add(child);
                }
                category.setChildCg(childList);
                categoryList.add(category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categoryList;
    }

    /**
     * Returns null for empty input. On a JSONException it returns the products parsed before the
     * failing one, so an answer without "list" gives an empty list.
     */
    public static List<Product> listCommodity(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        List<Product> productList = new ArrayList<Product>();
        try {
            JSONObject jsData = filterData(jsonData);
            JSONArray list = jsData.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject productObj = list.getJSONObject(i);
                Product product = new Product();
                product.setId(productObj.getInt("id"));
                product.setName(productObj.getString("name"));
                product.setPicUrl(productObj.getString("picUrl"));
                product.setPrice(productObj.getInt("price"));
                product.setRemain(productObj.getInt("remain"));
                productList.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productList;
    }

    /**
     * Returns null for empty input. On a JSONException it still returns the Product, holding the
     * fields read before the failing key. The id is not in the answer: the caller sets it.
     */
    public static Product getCommodityDetailed(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        Product product = new Product();
        try {
            JSONObject jsData = filterData(jsonData);
            product.setName(jsData.getString("name"));
            JSONArray pics = jsData.getJSONArray("pics");
            List<String> picUrls = new ArrayList<String>();
            for (int i = 0; i < pics.length(); i++) {
                picUrls.add(pics.getJSONObject(i).getString("picUrl"));
            }
            product.setPics(picUrls);
            product.setPrice(jsData.getInt("price"));
            product.setRemain(jsData.getInt("remain"));
            product.setMerchantName(jsData.getString("merchantName"));
            product.setCommodityType(jsData.getInt("commodityType"));
            product.setDeliveryType(jsData.getInt("deliveryType"));
            product.setDetail(jsData.getString("detail"));
            product.setPickUpAddress(jsData.getString("pickUpAddress"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return product;
    }

    /**
     * Returns null for empty input. On a JSONException it still returns the Order, holding the
     * fields read before the failing key.
     */
    public static IntegralOrderListBean.DataBean.Order getOrderFormDetailed(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        IntegralOrderListBean.DataBean.Order order = new IntegralOrderListBean.DataBean.Order();
        try {
            JSONObject jsData = filterData(jsonData);
            order.setId(jsData.getInt("id"));
            order.setSerialNumber(jsData.getString("serialNumber"));
            order.setAuthenticationCode(jsData.getString("authenticationCode"));
            order.setCommodityName(jsData.getString("commodityName"));
            order.setCommodityId(jsData.getInt("commodityId"));
            order.setCommodityDetail(jsData.getString("commodityDetail"));
            order.setPicUrl(jsData.getString("picUrl"));
            order.setDeliveryType(jsData.getInt("deliveryType"));
            order.setCommodityType(jsData.getInt("commodityType"));
            order.setDeliveryAddress(jsData.getString("deliveryAddress"));
            order.setPickUpAddress(jsData.getString("pickUpAddress"));
            order.setLinkMan(jsData.getString("linkMan"));
            order.setPhoneNumber(jsData.getString("phoneNumber"));
            order.setExpressName(jsData.getString("expressName"));
            order.setExpressSerialNumber(jsData.getString("expressSerialNumber"));
            order.setStatus(jsData.getInt("status"));
            order.setOrderFormTime(jsData.getString("orderFormTime"));
            order.setDeliveryTime(jsData.getString("deliveryTime"));
            order.setExchangeTime(jsData.getString("exchangeTime"));
            order.setPrice(jsData.getInt("price"));
            order.setCommodityNumber(jsData.getInt("commodityNumber"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * Always returns a list: empty for empty input, and on a JSONException the addresses parsed
     * before the failing one. Only isDefaultAddress 1 marks the default address.
     */
    public static List<UserReceiveAddress> getAddresses(String jsonData) {
        List<UserReceiveAddress> addressList = new ArrayList<UserReceiveAddress>();
        if (TextUtils.isEmpty(jsonData)) {
            return addressList;
        }
        try {
            JSONObject jsData = filterData(jsonData);
            JSONArray list = jsData.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject addressObj = list.getJSONObject(i);
                UserReceiveAddress address = new UserReceiveAddress();
                address.setId(addressObj.getInt("id"));
                address.setReceiverName(addressObj.getString("nice"));
                address.setPhone(addressObj.getString("phone"));
                address.setProvince(addressObj.getString("province"));
                address.setCity(addressObj.getString("city"));
                address.setCounty(addressObj.getString("county"));
                address.setDetailAddress(addressObj.getString("address"));
                address.setDefaultAddress(addressObj.getInt("isDefaultAddress") == 1);
                addressList.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressList;
    }
}
