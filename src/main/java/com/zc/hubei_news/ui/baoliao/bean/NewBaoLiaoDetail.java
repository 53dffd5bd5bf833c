package com.zc.hubei_news.ui.baoliao.bean;

/**
 * The answer of getDiscloseMaterialInfo (a disclosure's detail) as Gson reads it. No screen reads
 * its fields.
 */
public class NewBaoLiaoDetail {
}
