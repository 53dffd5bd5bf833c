package com.zc.hubei_news.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * The voice-comment recorder of a live room: it records into the room's cache and shows the
 * elapsed time in timeView. The room only creates it; recording is not started anywhere.
 */
public class AudioRecorder {

    private final Context context;
    private final TextView timeView;

    public AudioRecorder(Context context, TextView timeView) {
        this.context = context;
        this.timeView = timeView;
    }
}
