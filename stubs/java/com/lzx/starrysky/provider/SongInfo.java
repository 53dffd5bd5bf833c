/*
 * Holds a track's id, name and play url, each empty until set.
 */
package com.lzx.starrysky.provider;

/** Stand-in for StarrySky's track (com.lzx.starrysky.provider.SongInfo): id, name and the url to play. */
public class SongInfo {
    private String songId = "";
    private String songName = "";
    private String songUrl = "";

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
