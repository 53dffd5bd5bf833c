package com.lzx.starrysky;

import com.lzx.starrysky.playback.Playback;

/** Stand-in for StarrySky's setup (com.lzx.starrysky.StarrySkyConfig): the player to use and whether to show a notification. */
public class StarrySkyConfig {
    final Playback playback;
    /**
     * Never read by this stub's StarrySky, so no notification shows, unlike the library's player
     * when this is true.
     */
    final boolean openNotification;

    private StarrySkyConfig(Builder builder) {
        playback = builder.playback;
        openNotification = builder.openNotification;
    }

    public static class Builder {
        private Playback playback;
        private boolean openNotification;

        public Builder setPlayback(Playback playback) {
            this.playback = playback;
            return this;
        }

        public Builder isOpenNotification(boolean openNotification) {
            this.openNotification = openNotification;
            return this;
        }

        public StarrySkyConfig build() {
            return new StarrySkyConfig(this);
        }
    }
}
