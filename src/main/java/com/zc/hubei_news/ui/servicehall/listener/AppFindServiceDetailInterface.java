package com.zc.hubei_news.ui.servicehall.listener;

/**
 * What the service hall list asks its screen to open: a service (by its id), the edit page of the
 * user's services, or all services of a class (by the class id).
 */
public interface AppFindServiceDetailInterface {
    void openServiceDetailCallback(int id);

    void openServiceEdit();

    void openServiceMore(int classifyId);
}
