/*
 * Holds one category of the service hall: its name, its numeric id and two lists of button
 * records, one of services and one of child categories. It only stores and returns these values,
 * with no null checks.
 */
package com.zc.hubei_news.ui.servicehall.bean;

import java.util.List;

public class AppFindServiceBean {

    private String classifyName;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    private List<AppFindButtonBean> serviceInfoArray;//名称和enctype

    public List<AppFindButtonBean> getServiceInfoArray() {
        return serviceInfoArray;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through the getter.
     */
    public void setServiceInfoArray(List<AppFindButtonBean> serviceInfo) {
        this.serviceInfoArray = serviceInfo;
    }

    private int classifyId;//分类ID
    private List<AppFindButtonBean> childClassifyArray;//名称和id

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int id) {
        this.classifyId = id;
    }

    public List<AppFindButtonBean> getChildClassifyArray() {
        return childClassifyArray;
    }

    public void setChildClassifyArray(List<AppFindButtonBean> childClassify) {
        this.childClassifyArray = childClassify;
    }

    private String logoPictureUrl;

}
