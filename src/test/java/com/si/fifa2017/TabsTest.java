/*
 * Walks the main screen's ViewPager pages under Robolectric and checks that each list is filled
 * from the local HTTP server started before every test. It covers rows, images, ad placement and
 * the intents that row taps start. The h2000dp qualifier gives a 2000dp-tall screen, so more rows
 * are laid out at once. Data and images arrive on background threads, so the helpers row and
 * awaitImage, like TestSupport's list, wait through await. The last two tests stop the server
 * first to check failures: no toasts once the screens are gone, and no-data toasts while they
 * stay.
 */
package com.si.fifa2017;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.si.fifa2017.fragments.FeedFragment;
import com.si.fifa2017.fragments.HistoryFragment;
import com.si.fifa2017.fragments.HomeFragment;
import com.si.fifa2017.fragments.MatchesFragment;
import com.si.fifa2017.fragments.PointFragment;
import com.si.fifa2017.fragments.TeamFragment;
import com.si.fifa2017.fragments.VenueFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seven tabs of the main screen, filled from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TabsTest extends TestSupport {

    /**
     * A holder exists only for laid-out positions. Scrolling makes the RecyclerView bind that
     * position, and the wait lasts until its holder appears, whose root view is returned.
     */
    static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void awaitImage(View row, int id) throws InterruptedException {
        ImageView image = (ImageView) row.findViewById(id);
        await(() -> image.getDrawable() != null);
    }

    /** An ad row stands before every fifth entry. */
    static void assertAdRows(RecyclerView list, int entries) {
        // Worked counts: 8 entries give 8 + 7/5 = 9 rows, 36 give 36 + 35/5 = 43, 24 give 28 and 6
        // give 7. Integer division adds one ad per five entries but never one after the last
        // entry. For 6 entries, the ad is row 5 and the sixth entry is row 6.
        assertEquals(entries + (entries - 1) / 5, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // View type 0 marks an ad. It must appear exactly at rows 5, 11, 17 and so on, and at
            // no other row.
            assertEquals("row " + i, (i + 1) % 6 == 0, list.getAdapter().getItemViewType(i) == 0);
        }
    }

    @Test
    public void newsListsRowsWithAdsAndOpensVideosAndLinks() throws Exception {
        MainActivity main = startMain();
        RecyclerView list = list(main, 0, HomeFragment.class);

        // The first dialog shown since startMain must be a ProgressDialog, and it must already be
        // dismissed by the time the list has rows.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertAdRows(list, 8);
        View video = row(list, 0);
        assertEquals("Highlights, match day 1", text(video, R.id.txt_title));
        // A video row hides the more-details link. Tapping its video area starts AcvitivtyVideo
        // with the video id in the "id" extra.
        assertEquals(View.GONE, video.findViewById(R.id.txt_moredetails).getVisibility());
        video.findViewById(R.id.joke_video_layout).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(AcvitivtyVideo.class.getName(), player.getComponent().getClassName());
        assertEquals("hl0000001", player.getStringExtra("id"));

        View link = row(list, 1);
        // The link row must load its image from the server's image path. Its more-details tap then
        // opens the article URL as the intent's data.
        awaitImage(link, R.id.row_img);
        link.findViewById(R.id.txt_moredetails).performClick();
        assertEquals("http://news.example/reports/2", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void matchesShowLogosAndVotesOnlyForCurrentMatches() throws Exception {
        MainActivity main = startMain();
        RecyclerView list = list(main, 1, MatchesFragment.class);

        assertAdRows(list, 36);
        View played = row(list, 0);
        assertEquals("India", text(played, R.id.txt_team1));
        assertEquals("USA", text(played, R.id.txt_team2));
        assertEquals("India 3 - 2 USA", text(played, R.id.txt_notes));
        awaitImage(played, R.id.img_team1);
        awaitImage(played, R.id.img_team2);
        // A played match hides the vote count and vote buttons; only current matches offer voting.
        assertEquals(View.GONE, played.findViewById(R.id.txt_count1).getVisibility());
        assertEquals(View.GONE, played.findViewById(R.id.img_vote2).getVisibility());

        // The last adapter position holds the final entry, because no ad follows the last entry
        // (for 36 entries, position 42, where 43 % 6 is 1).
        View current = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("Mexico", text(current, R.id.txt_team1));
        assertEquals("0 follow(s)", text(current, R.id.txt_count1));
        // Voting for team 1 disables the other team's button at once. The server's answer later
        // brings the "vote Added" toast.
        current.findViewById(R.id.img_vote1).performClick();
        assertFalse(current.findViewById(R.id.img_vote2).isEnabled());
        await(() -> "vote Added".equals(ShadowToast.getTextOfLatestToast()));
        // The voted row's holder, recycled for another match, can vote again.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(current), list.getAdapter().getItemCount() - 3);
        // Position count - 3 (position 40 here) is an entry, not an ad. Rebinding the reused
        // holder there must re-enable voting on its views.
        assertTrue(current.findViewById(R.id.img_vote2).isEnabled());
    }

    @Test
    public void pointTableShowsEachGroupsStandings() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idling the main looper lets the pager create and attach the point table's fragment
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PointFragment points = (PointFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PointFragment).findFirst().get();
        ViewPager groups = (ViewPager) points.getView().findViewById(R.id.viewpager);
        // Group pages are titled by letter, with page 5 titled F. The loop turns a letter into its
        // page with charAt(0) - 'A', so D opens page 3.
        assertEquals("F", groups.getAdapter().getPageTitle(5));

        String[][] teams = {{"A", "India"}, {"D", "North Korea"}};
        for (String[] group : teams) {
            groups.setCurrentItem(group[0].charAt(0) - 'A');
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = points.getChildFragmentManager().getFragments().stream()
                    .filter(f -> group[0].equals(f.getArguments().getString("group"))).findFirst().get();
            RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler_view);
            // Each group table has four rows. Waiting for four children ensures every row is laid
            // out before any is read.
            await(() -> list.getAdapter() != null && list.getChildCount() == 4);
            boolean found = false;
            for (int i = 0; i < 4; i++) {
                found |= text(row(list, i), R.id.txt_team).equals(group[1]);
                // Every team in the group shows 3 played, and the named team must appear in one of
                // the four rows.
                assertEquals("3", text(row(list, i), R.id.txt_pld));
            }
            assertTrue(group[1], found);
        }
    }

    @Test
    public void teamsListWithLogosAndATapOpensTheTeamsDetails() throws Exception {
        MainActivity main = startMain();
        RecyclerView list = list(main, 3, TeamFragment.class);

        assertAdRows(list, 24);
        View india = row(list, 0);
        assertEquals("Asia", text(india, R.id.txt_description));
        awaitImage(india, R.id.img_team);
        // Tapping a team's main layout starts TeamDetailsActivity with the team id and name as
        // string extras.
        india.findViewById(R.id.ll_main).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("team"));
        assertEquals("India", details.getStringExtra("teamname"));
    }

    @Test
    public void venuesListAndDirectionsOpenAGeoIntent() throws Exception {
        MainActivity main = startMain();
        RecyclerView list = list(main, 4, VenueFragment.class);

        assertAdRows(list, 6);
        View venue = row(list, 0);
        assertEquals("Eastern Stadium", text(venue, R.id.txt_title));
        assertEquals("Kolkata", text(venue, R.id.txt_city));
        assertEquals("1984", text(venue, R.id.txt_establish));
        assertEquals("66000", text(venue, R.id.txt_capacity));
        awaitImage(venue, R.id.img_venue);
        venue.findViewById(R.id.img_direct).performClick();
        Intent directions = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The geo URI's scheme-specific part is split on the comma into latitude and longitude,
        // and each is compared within 1e-4.
        String[] position = directions.getData().getSchemeSpecificPart().split(",");
        assertEquals("geo", directions.getScheme());
        assertEquals(22.56, Double.parseDouble(position[0]), 1e-4);
        assertEquals(88.41, Double.parseDouble(position[1]), 1e-4);
    }

    @Test
    public void historyListsPastTournaments() throws Exception {
        RecyclerView list = list(startMain(), 5, HistoryFragment.class);

        // History has no ad rows: six tournaments give exactly six rows.
        assertEquals(6, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("2015", text(first, R.id.txt_year));
        assertEquals("Played at : Chile", text(first, R.id.txt_country));
        assertEquals("Winner : Nigeria", text(first, R.id.txt_winner));
        assertEquals("Total Teams : 24", text(first, R.id.txt_teamsize));
    }

    @Test
    public void feedsListTheAccountsTweetsWithAdsAndDates() throws Exception {
        RecyclerView list = list(startMain(), 6, FeedFragment.class);

        assertAdRows(list, 8);
        View first = row(list, 0);
        assertEquals("U-17 World Cup", text(first, R.id.txt_title));
        assertEquals("Match day 1: goals, saves and big moments.", text(first, R.id.txt_text));
        // The tweet's date is shown reformatted as date, 12-hour time and AM/PM.
        assertEquals("2017-10-06 10:30:00 AM", text(first, R.id.txt_description));
    }

    @Test
    public void screensLeftBeforeTheAnswerComesShowNothing() {
        server.stop();
        List<Runnable> background = new ArrayList<>();
        // overrideExecutor collects each AsyncTask's background work in the list instead of
        // running it. Every request then stays pending until the list is run by hand.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Intent team = new Intent().putExtra("team", "22").putExtra("teamname", "Mexico");
        ActivityController<TeamDetailsActivity> details = Robolectric.buildActivity(TeamDetailsActivity.class, team).setup();

        // Both activities are destroyed first. Only then does the queued work run and post its
        // results to the main looper, and no toast may result for screens that are gone.
        main.pause().stop().destroy();
        details.pause().stop().destroy();
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void noResponseGivesNoDataToasts() throws Exception {
        server.stop();
        MainActivity main = startMain();
        // Two differently cased toasts are expected: "No data Found" after start, and "no data
        // found" once page 6, the feeds, is shown.
        await(() -> ShadowToast.showedToast("No data Found"));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(6);
        await(() -> ShadowToast.showedToast("no data found"));
    }
}
