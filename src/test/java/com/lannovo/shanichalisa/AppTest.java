/*
 * Base for the Robolectric tests. Before each test it freezes frame timing, gives every sound a
 * fixed length, builds and resumes MainActivity, and finds its fragment. Tests then drive the app
 * only through the clock (waitMs), taps and rotations, and read which drawable a view shows
 * through the picture helpers.
 */
package com.lannovo.shanichalisa;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app from MainActivity, as a user does, for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    MusicFragment fragment;

    @Before
    public void startApp() {
        // Frames come only as the test moves the clock, so time is the test's alone.
        ShadowChoreographer.setPaused(true);
        // Robolectric has no media decoder: tell it every sound lasts ten minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // setup runs create, start, resume and the first layout, so the fragment is attached when
        // found reads it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        found();
    }

    /**
     * Must run again after every recreate, since the old fields point at the destroyed screen.
     */
    private void found() {
        activity = controller.get();
        fragment = (MusicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    SetDFragment dialog() {
        // Returns null while no dialog with this tag has been shown.
        return (SetDFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
    }

    /** Turns the phone: the activity and the fragment's view are made anew. */
    void rotate() {
        // The new window needs its first frame at once, so frames stop waiting for the clock.
        ShadowChoreographer.setPaused(false);
        waitMs(20);
        // recreate passes saved state to the new activity, so MainActivity skips its start branch
        // and the static player keeps playing.
        controller.recreate();
        found();
    }

    /** Taps the view and lets a few frames pass. */
    void tap(int id) {
        view(id).performClick();
        waitMs(50);
    }

    /** Moves the clock in 10 ms steps, so that tasks that post themselves again keep their pace. */
    static void waitMs(long ms) {
        for (long step = 0; step < ms; step += 10) {
            // Math.min shortens the last step: waitMs(25) idles 10, 10, then 5 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - step)));
        }
    }

    /** The drawable resource that a picture was made from. */
    static int picture(Drawable drawable) {
        // Compares by the resource id Robolectric recorded when loading the drawable, not by
        // pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    int background(int id) {
        return picture(view(id).getBackground());
    }
}
