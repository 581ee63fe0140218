package com.si.fifa2017;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in around each test and waits for the app's background work. */
public abstract class TestSupport {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, with real time passing for the AsyncTasks and Picasso, until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms real sleep, about 10 s, for background threads; each round
        // also runs the main looper for 20 ms on Robolectric's clock.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more so that a condition met on the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows page n of the activity's pager and gives the list of that page's fragment once it is filled. */
    public static RecyclerView list(FragmentActivity activity, int n, Class<? extends Fragment> type) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(n);
        // Idle so the pager creates the page's fragment before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
                // Filled means an adapter is set and at least one row is laid out.
                await(() -> list.getAdapter() != null && list.getChildCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
