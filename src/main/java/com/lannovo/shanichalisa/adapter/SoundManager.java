/*
 * Wraps one SoundPool; load must run first, and the id it returns is what play takes.
 */
package com.lannovo.shanichalisa.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/** Plays short sounds, such as the bell, through one SoundPool. */
public class SoundManager {

    /**
     * Up to four sounds at once on the music stream; the tests read this field through its shadow.
     */
    public final SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    private final Context context;

    public SoundManager(Context context) {
        this.context = context;
    }

    /** Loads the sound resId from the context and returns its id for play. */
    public int load(int resId) {
        return soundPool.load(context, resId, 1);
    }

    /** Plays the loaded sound once. */
    public void play(int soundId) {
        // Full volume on both sides, priority 1, no loop, normal rate.
        soundPool.play(soundId, 1, 1, 1, 0, 1);
    }
}
