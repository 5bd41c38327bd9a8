package com.ixrinex.element.player.listeners;

/**
 * Told when VidstaPlayer's full-screen toggle is tapped, with the state the tap asks for.
 */
public interface FullScreenClickListener {
    void onToggleClick(boolean fullScreen);
}
