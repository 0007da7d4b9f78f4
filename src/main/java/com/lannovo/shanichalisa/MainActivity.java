/*
 * Sets up the single screen and, on a fresh start only, adds the prayer fragment and starts the
 * chalisa player, whose static handle and playing flag other classes read and change.
 */
package com.lannovo.shanichalisa;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher: shows the prayer screen (MusicFragment) and starts the chalisa audio.
 * myvalue is true while the chalisa runs, and the pages change only then.
 */
public class MainActivity extends FragmentActivity {

    public static MediaPlayer mp;
    public static boolean myvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A restored state means the fragment manager brings the fragment back and the static
        // player lives on, so adding or creating again here would duplicate both.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MusicFragment()).commit();
            mp = MediaPlayer.create(this, R.raw.shani_chalisa);
            mp.start();
            myvalue = true;
        }
    }
}
