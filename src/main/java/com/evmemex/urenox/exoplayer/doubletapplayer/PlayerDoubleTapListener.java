/*
 * Callback contract for double-tap seek gestures; each event has an empty default, so implementers
 * override only what they need.
 */
package com.evmemex.urenox.exoplayer.doubletapplayer;

public interface PlayerDoubleTapListener {
    default void onDoubleTapProgressUp(float posX, float posY) {
    }

    default void onDoubleTapProgressDown(float posX, float posY) {
    }

    default void onDoubleTapStarted(float posX, float posY) {
    }

    default void onDoubleTapFinished() {
    }
}
