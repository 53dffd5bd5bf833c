package com.lzx.starrysky.common;

/**
 * Stand-in for StarrySky's player state (com.lzx.starrysky.common.PlaybackStage): one of the stage
 * names below. A Playback reports its changes with these names.
 */
public class PlaybackStage {
    /** Nothing has been played yet. */
    public static final String IDEA = "IDEA";
    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String COMPLETION = "COMPLETION";
    public static final String ERROR = "ERROR";

    private final String stage;

    public PlaybackStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}
