package com.zc.hubei_news.ui.study.bean;

/**
 * An item of listStudyContent (the user's study material). No screen reads its fields.
 */
public class MineStudyBean {
}
