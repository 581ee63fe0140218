/*
 * Drives RateUsHelper's launch counting and timing through Robolectric's clock, and checks when
 * the rate dialog appears and what each of its three buttons does afterwards. Instrumenting the
 * Utils package makes the helper's System.currentTimeMillis follow ShadowSystemClock, so advanceBy
 * moves time for it too. Within a test, each launch builds on the earlier ones, so the sequence of
 * launch calls and clock steps is the scenario itself. The tests pin the rule down as follows: the
 * first two launches and anything in the first hour show nothing, and the third or a later launch
 * two hours on shows the dialog.
 */
package com.si.fifa2017;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.si.fifa2017.Utils.RateUsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// RateUsHelper reads System.currentTimeMillis(): instrumented, it follows Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.si.fifa2017.Utils")
public class RateUsTest extends TestSupport {

    /**
     * One plain Activity hosts every dialog that the direct launch() calls show. JUnit builds a
     * new test instance, and so a new activity, for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void clockFarPast1970() {
        // Robolectric's clock starts near 1970; a device's is decades past it.
        ShadowSystemClock.advanceBy(Duration.ofDays(1000));
    }

    /** The rate dialog on screen, if any. */
    private static Dialog rateDialog() {
        // ShadowDialog keeps every dialog ever shown, dismissed ones included. isShowing narrows
        // the list to what is on screen, and the tv_ratenow view tells the rate dialog apart from
        // any other.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_ratenow) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** One launch's check; gives the rate dialog when it shows one. */
    private Dialog launch() {
        RateUsHelper.checkAndShowRateDialog(activity);
        return rateDialog();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Every button must dismiss the dialog; that is what lets a later rateDialog() call return
        // null.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mainActivityShowsTheDialogFromTheThirdLaunchAnHourOnAndRateNowOpensTheStore() {
        startMain();
        startMain();
        // Two launches at the same moment show nothing. The third launch, two hours later, is the
        // first one with a dialog.
        assertNull(rateDialog());
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        MainActivity main = startMain();

        click(rateDialog(), R.id.tv_ratenow);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.si.fifa2017", store.getDataString());

        // Rate now ends the prompts. Even two days on, which is long enough for remind me later to
        // show the dialog again, a launch gives none.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        assertNull(launch());
    }

    @Test
    public void notBeforeTheThirdLaunch() {
        assertNull(launch());
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        assertNull(launch());
        // The third launch shows the dialog because the hour has passed by then, even though the
        // clock moved only before the second launch.
        assertNotNull(launch());
    }

    @Test
    public void noDialogWithinTheFirstHourWhateverTheLaunches() {
        // Five launches ten minutes apart span 50 minutes, all inside the first hour, so even the
        // third to fifth launches show nothing.
        for (int i = 0; i < 5; i++) {
            assertNull(launch());
            ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        }
    }

    @Test
    public void remindMeLaterWaitsBeforeShowingItAgain() {
        launch();
        launch();
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        click(launch(), R.id.tv_remindmelater);
        // Right after remind me later the next launch is silent; two days on, a launch shows the
        // dialog again.
        assertNull(launch());
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        assertNotNull(launch());
    }

    @Test
    public void noThanksEndsIt() {
        launch();
        launch();
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        click(launch(), R.id.tv_nothanx);
        // Three more launches, two days apart and six days in all, each stay silent after no
        // thanks.
        for (int i = 0; i < 3; i++) {
            ShadowSystemClock.advanceBy(Duration.ofDays(2));
            assertNull(launch());
        }
    }
}
