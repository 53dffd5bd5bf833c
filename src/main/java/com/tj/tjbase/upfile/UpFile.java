package com.tj.tjbase.upfile;

import java.io.File;

/**
 * A file queued for upload: its PushFileManager type (IMAGE, AUDIO, VIDEO) and how many of its
 * bytes have been sent so far.
 */
public class UpFile extends File {
    private int type;
    private long current;

    public UpFile(File file, int type) {
        super(file.getAbsolutePath());
        this.type = type;
    }

    public UpFile(String path, int type) {
        super(path);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }
}
