package com.zc.hubei_news.ui.answer.bean;

/**
 * The data part of the experts' answer list (listDiscloseMaterialByPublish). No screen reads its
 * fields.
 */
public class ProfessorDataBean {
}
