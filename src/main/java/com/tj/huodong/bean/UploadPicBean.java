package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * Upload state of the entry form. The form creates it before an upload; it carries no data of
 * its own.
 */
public class UploadPicBean implements Serializable {
}
