package com.zc.hubei_news.bean;

/**
 * The app's name for tjbase's {"suc":1,"message":"..."} envelope (JsonParser.getResult); the
 * fields and the success rule are tjbase's.
 */
public class Result extends com.tj.tjbase.bean.Result {
}
