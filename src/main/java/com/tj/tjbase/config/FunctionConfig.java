package com.tj.tjbase.config;

/**
 * @describe 功能配置类
 */
public class FunctionConfig {

    //是否支持语音播报
    public static final boolean IS_SUPPORT_VOICE_BROADCAST = false;

}
