/*
 * Each test checks one visible job of the prayer screen end to end: starting the chalisa, turning
 * pages, the tap dialog, icons appearing, the flickering flame, both bells, the shankh, the flower
 * shower and the circling lamp. Timing is checked by moving the clock just short of and just past
 * each deadline. Rotation cases also check that the old screen's timers and players stop.
 * Animations are probed with offset, which replays one at a chosen time and reads its translation.
 */
package com.lannovo.shanichalisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

/** One test for each of the app's ten jobs. */
public class JobsTest extends AppTest {

    @Test
    public void startShowsPrayerScreenAndPlaysChalisa() {
        assertTrue(fragment.isResumed());
        assertNotNull(view(R.id.imgview));
        // MediaPlayer.create on a raw resource gives an android.resource URI of the package name
        // and the numeric id, which the shadow keeps as its data source.
        assertEquals(DataSource.toDataSource("android.resource://com.lannovo.shanichalisa/" + R.raw.shani_chalisa),
                shadowOf(MainActivity.mp).getDataSource());
        assertTrue(MainActivity.mp.isPlaying());
        assertTrue(MainActivity.myvalue);
    }

    @Test
    public void pagesShowFirstAtOnceThenNextEveryTenSeconds() {
        ImageView page = view(R.id.imgview);
        assertEquals(R.drawable.img_01, picture(page.getDrawable()));
        // 9.9 s and then 10.1 s bracket the 10 s page change with 100 ms on either side.
        waitMs(9900);
        assertEquals(R.drawable.img_01, picture(page.getDrawable()));
        waitMs(200);
        assertEquals(R.drawable.img_02, picture(page.getDrawable()));

        // Turned twice, the second time before the new screen's first turn, only the last screen
        // turns its pages: its second page comes after 10 s.
        rotate();
        waitMs(5000);
        // Had an earlier screen's timer kept running, it would also move the page on, and the page
        // seen after 10.1 s would not be img_02.
        rotate();
        waitMs(10100);
        assertEquals(R.drawable.img_02, picture(((ImageView) view(R.id.imgview)).getDrawable()));
    }

    @Test
    public void tappingPagePausesChalisaAndShowsItUntilDialogCloses() {
        // 10.1 s puts the second page up, so the dialog check shows it copies the current page,
        // not the first.
        waitMs(10100);
        tap(R.id.imgview);
        assertFalse(MainActivity.mp.isPlaying());
        assertFalse(MainActivity.myvalue);
        assertTrue(dialog().getDialog().isShowing());
        assertEquals(R.drawable.img_02, picture(((ImageView) dialog().getView()).getDrawable()));

        dialog().dismiss();
        // The 50 ms let the dismiss transaction and onDismiss run on the main looper.
        waitMs(50);
        assertTrue(MainActivity.mp.isPlaying());
        assertTrue(MainActivity.myvalue);
    }

    @Test
    public void iconsTurnVisibleAfterTwoSeconds() {
        int[] icons = {R.id.bellicon, R.id.bellicon1, R.id.shankhicon, R.id.flowericon};
        // 1.9 s and then 2.1 s bracket the 2 s delay before the icons appear.
        waitMs(1900);
        for (int icon : icons) {
            assertEquals(View.INVISIBLE, view(icon).getVisibility());
        }
        waitMs(200);
        for (int icon : icons) {
            assertEquals(View.VISIBLE, view(icon).getVisibility());
            assertNotNull(view(icon).getAnimation());
        }
    }

    @Test
    public void flameShowsNextFrameEveryHundredMs() {
        int[] flames = {R.id.Buttonforflame, R.id.flame, R.id.My_flam};
        // At 300 ms and 400 ms: one 100 ms step moves every flame view from f1 to f2.
        waitMs(300);
        for (int flame : flames) {
            assertEquals(R.drawable.f1, background(flame));
        }
        waitMs(100);
        for (int flame : flames) {
            assertEquals(R.drawable.f2, background(flame));
        }

        // A rotation ends the old screen's flicker.
        View oldFlame = view(R.id.flame);
        rotate();
        waitMs(200);
        // The detached view is kept; 200 ms covers two steps, so a flicker still running would
        // have moved it past f2.
        assertEquals(R.drawable.f2, picture(oldFlame.getBackground()));
    }

    @Test
    public void bellSwingsAndRings() {
        assertBellSwingsAndRings(R.id.bellicon);
    }

    @Test
    public void secondBellSwingsAndRings() {
        assertBellSwingsAndRings(R.id.bellicon1);
    }

    private void assertBellSwingsAndRings(int bell) {
        // The shadow records each playback by resource id.
        ShadowSoundPool pool = shadowOf(fragment.soundbell.soundPool);
        // 2.5 s is past the 2 s delay, so the bell is visible and tappable.
        waitMs(2500);
        assertFalse(pool.wasResourcePlayed(R.raw.bell));
        tap(bell);
        assertNotNull(view(bell).getAnimation());
        // Exactly one playback: one tap rings once.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.bell).size());
    }

    @Test
    public void shankhStartsPausesAndResumes() {
        waitMs(2500);
        tap(R.id.shankhicon);
        assertTrue(MusicFragment.mediaPlayerforshankh.isPlaying());
        assertNotNull(view(R.id.shankhicon).getAnimation());
        // The second tap pauses and clears the swing animation; the third resumes the same player.
        tap(R.id.shankhicon);
        assertFalse(MusicFragment.mediaPlayerforshankh.isPlaying());
        assertNull(view(R.id.shankhicon).getAnimation());
        tap(R.id.shankhicon);
        assertTrue(MusicFragment.mediaPlayerforshankh.isPlaying());

        // A rotation releases the old screen's shankh before the new screen makes its own.
        MediaPlayer oldShankh = MusicFragment.mediaPlayerforshankh;
        rotate();
        // END is the shadow's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(oldShankh).getState());
    }

    @Test
    @Config(qualifiers = "w1440dp-h2560dp") // a large phone: the fall's sums outgrow an int
    public void flowersFallInOnePictureAndNextTapClearsThem() {
        // Waits past the 2 s delay so the flower icon can be tapped.
        waitMs(2500);
        tap(R.id.flowericon);
        for (int i = 0; i <= 50; i++) {
            assertEquals(R.drawable.flower1, picture(fragment.FL[i].getBackground()));
            // Between 16 and 34 only the even flowers fall.
            assertEquals(i < 16 || i > 34 || i % 2 == 0, fragment.FL[i].getAnimation() != null);
        }
        // A middle flower has fallen when its 3.5 s fall ends, and none falls out of the span.
        assertTrue(offset(fragment.FL[24].getAnimation(), 0, 3500)[1] > 0);
        // Each falling flower must end between 0 and fragment.ylast; on this tall screen a sum
        // that wrapped past the int range would land outside.
        for (int i = 0; i <= 50; i++) {
            if (fragment.FL[i].getAnimation() != null) {
                float y = offset(fragment.FL[i].getAnimation(), 0, 3500)[1];
                assertTrue("flower " + i + " ends at " + y, y >= 0 && y <= fragment.ylast);
            }
        }

        // A second tap on the icon ends every fall.
        tap(R.id.flowericon);
        for (int i = 0; i <= 50; i++) {
            assertNull(fragment.FL[i].getAnimation());
        }
    }

    @Test
    public void lampCirclesWithItsFlameAndNextTapStopsIt() {
        // Tapped with no wait: the lamp button does not depend on the 2 s icon reveal.
        tap(R.id.Buttonforother);
        assertEquals(R.drawable.divado_click, background(R.id.Buttonforother));
        assertEquals(View.GONE, view(R.id.Buttonforflame).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.My_img).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.My_flam).getVisibility());
        Animation circle = view(R.id.My_img).getAnimation();
        assertTrue(circle instanceof MusicFragment.MyAnimation);
        // One shared MyAnimation instance moves the lamp and its flame, so they stay together.
        assertSame(circle, view(R.id.My_flam).getAnimation());
        // Both go round one 150 px circle, a quarter turn each 1.5 s (the start is 10 ms early).
        for (float[] at : new float[][] {{1500, 150, 0}, {3000, 0, 150}}) {
            // Both views share circle, so each pass replays the same animation with its start
            // reset to 10 ms.
            for (int shown = 0; shown < 2; shown++) { // the lamp, then its flame
                float[] moved = offset(circle, 10, (long) at[0]);
                // The 0.5 px tolerance absorbs float rounding.
                assertEquals(at[1], moved[0], 0.5);
                assertEquals(at[2], moved[1], 0.5);
            }
        }

        tap(R.id.Buttonforother);
        // A second tap restores the normal button and the still flame and clears the animation.
        assertEquals(R.drawable.divado_normal, background(R.id.Buttonforother));
        assertEquals(View.VISIBLE, view(R.id.Buttonforflame).getVisibility());
        assertEquals(View.GONE, view(R.id.My_img).getVisibility());
        assertEquals(View.GONE, view(R.id.My_flam).getVisibility());
        assertNull(view(R.id.My_img).getAnimation());
    }

    /** How far the animation, started at start, has moved its view at time: {x, y}. */
    static float[] offset(Animation animation, long start, long time) {
        Transformation moved = new Transformation();
        // Overwrites the animation's own start, so getTransformation computes the state at time
        // minus start; the matrix's translation entries give the move in px.
        animation.setStartTime(start);
        animation.getTransformation(time, moved);
        float[] values = new float[9];
        moved.getMatrix().getValues(values);
        return new float[] {values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }
}
