/*
 * One node of a region tree: a code, a name and child nodes of the same class; fields have getters
 * only, and children is null until filled, so code walking the tree must check it.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区树的一个节点（code、name 与下级 children）。
 */
public class AreaListBean implements Serializable {

    private String code;
    private String name;
    private List<AreaListBean> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<AreaListBean> getChildren() {
        return children;
    }
}
