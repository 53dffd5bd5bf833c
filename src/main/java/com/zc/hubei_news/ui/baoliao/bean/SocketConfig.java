package com.zc.hubei_news.ui.baoliao.bean;

/**
 * Where disclosure files are uploaded over a socket (getFileUploadInfo): server address, port and
 * the upload kind the parser gives it.
 */
public class SocketConfig {

    private String serverIp;
    private int port;
    private int type;

    public SocketConfig(String serverIp, int port, int type) {
        this.serverIp = serverIp;
        this.port = port;
        this.type = type;
    }
}
