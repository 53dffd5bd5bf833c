package com.zc.hubei_news.event;

/**
 * description：应用主题变更事件（首页顶部背景图随主题重新加载）
 */
public class AppThemeEvents {
}
