/*
 * Pins the splash screen's delayed hand-over. At 4900 ms nothing has started; by 5000 ms
 * StartActivity has started and the splash is finishing. Leaving and destroying the splash before
 * the delay means nothing starts at all.
 */
package com.dorvenix.videoplayerallnewformat2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvenix.videoplayerallnewformat2020.activity.SplashScreenActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void opensStartScreenAfterFiveSeconds() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The looper runs 100 ms short of the delay, so no start may have happened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.get().onBackPressed();
        // Back and a full teardown both happen before the delay runs out; the later idle must then
        // start nothing.
        splash.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
