/*
 * Checks the finer rules behind the jobs: pages wrap and stand still under the dialog, closing the
 * dialog restarts only a tap-paused chalisa, the flame cycles six frames, a paused shankh resumes
 * in place, and showers cycle six flower pictures.
 */
package com.lannovo.shanichalisa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Test;

/** The rules that the jobs rest on, grouped by part. */
public class RulesTest extends AppTest {

    // Chalisa pages and the dialog

    @Test
    public void pagesWrapFromLastToFirst() {
        ImageView page = view(R.id.imgview);
        // 95 s is nine 10 s changes plus 5 s, so the tenth page shows; 10 s more passes the change
        // at 100 s back to img_01.
        waitMs(95000);
        assertEquals(R.drawable.img_10, picture(page.getDrawable()));
        waitMs(10000);
        assertEquals(R.drawable.img_01, picture(page.getDrawable()));
    }

    @Test
    public void pagesStandStillWhileDialogIsOpen() {
        tap(R.id.imgview);
        // 30 s would be three page changes if the timer were running.
        waitMs(30000);
        assertEquals(R.drawable.img_01, picture(((ImageView) view(R.id.imgview)).getDrawable()));
    }

    @Test
    public void closingDialogResumesOnlyWhatTheTapPaused() {
        // Paused before the tap, so the tap finds the player stopped and myvalue stays true.
        MainActivity.mp.pause(); // as when the chalisa has ended
        tap(R.id.imgview);
        assertTrue(MainActivity.myvalue);
        dialog().dismiss();
        waitMs(50);
        assertFalse(MainActivity.mp.isPlaying());
    }

    // Flame

    @Test
    public void flameFramesWrapAfterTheSixth() {
        // Eight slots: six distinct frames plus two more to show the wrap.
        int[] seen = new int[8];
        int n = 0;
        waitMs(300);
        seen[n++] = background(R.id.Buttonforflame);
        // Polls every 10 ms for up to 1 s and records a frame only when it differs from the last
        // one seen, so each 100 ms frame counts once.
        for (int step = 0; step < 100 && n < seen.length; step++) {
            waitMs(10);
            int frame = background(R.id.Buttonforflame);
            if (frame != seen[n - 1]) {
                seen[n++] = frame;
            }
        }
        assertArrayEquals(new int[] {R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4,
                R.drawable.f5, R.drawable.f6, R.drawable.f1, R.drawable.f2}, seen);
    }

    // Shankh

    @Test
    public void pausedShankhResumesWhereItStopped() {
        tap(R.id.shankhicon);
        waitMs(1000);
        tap(R.id.shankhicon);
        MediaPlayer shankh = MusicFragment.mediaPlayerforshankh;
        // The shadow's position follows the clock, so a second of play gives at least 1000 ms.
        int stoppedAt = shankh.getCurrentPosition();
        assertTrue(stoppedAt >= 1000);
        waitMs(5000);
        // Unchanged after 5 s: a pause holds the position.
        assertEquals(stoppedAt, shankh.getCurrentPosition());
        tap(R.id.shankhicon);
        // Greater, not reset: resuming carries on from where it stopped, helped by the 50 ms the
        // tap waits.
        assertTrue(shankh.getCurrentPosition() > stoppedAt);
    }

    // Flowers

    @Test
    public void eachShowerTakesTheNextPictureBackToFirstAfterSixth() {
        int[] pictures = {R.drawable.flower1, R.drawable.flower2, R.drawable.flower3, R.drawable.flower4,
                R.drawable.flower5, R.drawable.flower6, R.drawable.flower1};
        // Each loop starts a shower and its second tap clears it; the seventh shower wraps back to
        // flower1.
        for (int flower : pictures) {
            tap(R.id.flowericon);
            // Only index 50 is checked for each shower.
            assertEquals(flower, picture(fragment.FL[50].getBackground()));
            tap(R.id.flowericon);
        }
    }
}
