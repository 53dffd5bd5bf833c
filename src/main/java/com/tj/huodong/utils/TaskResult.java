package com.tj.huodong.utils;

/**
 * Outcome of a background task (image compression of the entry form).
 */
public enum TaskResult {
    OK, FAILED
}
