/*
 * Holds the callback the player calls, passing itself, each time playback begins.
 */
package com.ixrinex.element.player.listeners;

import com.ixrinex.element.player.VidstaPlayer;

/**
 * Callbacks about a VidstaPlayer's playback.
 */
public class VideoStateListeners {

    public interface OnVideoStartedListener {
        void OnVideoStarted(VidstaPlayer player);
    }
}
