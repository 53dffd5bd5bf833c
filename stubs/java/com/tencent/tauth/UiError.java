package com.tencent.tauth;

/** Stand-in for the QQ SDK's error (com.tencent.tauth.UiError). */
public class UiError {
    public String errorMessage;
}
