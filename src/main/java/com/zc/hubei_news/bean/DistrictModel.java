/*
 * Holds a district's name and zip code, both fixed by the constructor, as a serializable value.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 地址选择器中的区县。
 */
public class DistrictModel implements Serializable {

    private String name;
    private String zipcode;

    public String getName() {
        return name;
    }

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }
}
