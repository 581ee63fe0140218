/*
 * Checks the start of the app under Robolectric. The splash waits two seconds and then opens
 * MainActivity with the stored token, or stays with a toast when offline. The main screen shows a
 * titled toolbar, seven tabs in a set order and an ad, and sends the token to the server. Crash
 * reporting is installed at start.
 */
package com.si.fifa2017;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.si.fifa2017.Utils.AppController;

import org.acra.ErrorReporter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends TestSupport {

    /**
     * Robolectric creates the app's own Application class, so the cast gives the AppController the
     * activities use.
     */
    private AppController app() {
        return (AppController) RuntimeEnvironment.getApplication();
    }

    @Test
    public void splashOpensMainWithTokenAfterTwoSeconds() {
        // Set before the splash starts so that it can be read when the next intent is built.
        app().setToken("stored-token");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing starts before the clock moves: the splash only schedules the switch.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token travels to MainActivity under the extra "tkn".
        assertEquals("stored-token", next.getStringExtra("tkn"));
        assertTrue(splash.isFinishing());
        // getDia must read 1 after one splash, online or not.
        assertEquals(1, app().getDia());
    }

    @Test
    public void offlineSplashShowsToastAndStays() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app count as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        // Three seconds, past the two-second delay, shows that no delayed start happens offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("Network not Connected..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertEquals(1, app().getDia());
    }

    @Test
    public void mainScreenHasSevenTabsAnAdAndResendsTheToken() throws Exception {
        app().setToken("stored-token");
        MainActivity main = startMain();

        assertEquals(main.getString(R.string.app_name), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout);
        String[] titles = {"News", "Matches", "Point-Table", "Team", "Venue", "History", "Feeds"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.adview).getVisibility());
        // The token is sent in the background, so the test waits until the server has recorded it.
        await(() -> server.pushTokens.contains("stored-token"));
    }

    @Test
    public void crashReportsAreSetUpAtStart() {
        // The ACRA ErrorReporter must be the default handler for uncaught exceptions.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
    }
}
