/*
 * String constants naming the font files shipped as app assets; FontsManage.getFont loads a name
 * like these from the assets font/ folder, so each value must match a file name there exactly,
 * case included.
 */
package com.tj.tjbase.font;

public class FontConfig {
    public static final String AN_QING = "SourceHanSerifCN-Regular.otf"; //思源宋体
    public static final String FANG_SONG = "fangsong.TTF"; //仿宋体
    public static final String SIMKAI = "simkai.ttf"; //楷体
    public static final String SIMLI = "SIMLI.TTF"; //隶书
    public static final String FZSTK = "FZSTK.TTF";
    public static final String SIMYOU = "SIMYOU.TTF"; //幼圆
    public static final String STHUPO = "STHUPO.TTF"; //华文琥珀
    public static final String STXING_KA = "STXINGKA.TTF"; //华文行楷
    public static final String FZYTK = "FZYTK.TTF";
    public static final String BRUSHSCI = "BRUSHSCI.TTF";
    public static final String FZZYS = "FZBiaoYS_GBK_YS.ttf";
}
