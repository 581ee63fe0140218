/*
 * Checks two screens by starting each from an intent carrying the extras the lists would send.
 * TeamDetailsActivity, opened for team 22 named Mexico, must show two tabs and an ad, list three
 * Mexico matches, and show a players list with ad rows whose first row is a Mexican goalkeeper. It
 * must also finish when its toolbar button is clicked. AcvitivtyVideo must lock landscape, play
 * the given id, and answer a missing service with a dialog but other failures with a toast.
 */
package com.si.fifa2017;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.si.fifa2017.fragments.MatchesFragment;
import com.si.fifa2017.fragments.PlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.si.fifa2017.TabsTest.assertAdRows;
import static com.si.fifa2017.TabsTest.row;
import static com.si.fifa2017.TabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Team details and the video player, opened with the intents the lists send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DetailsTest extends TestSupport {

    @Test
    public void teamDetailsListTheTeamsMatchesAndPlayers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class)
                .putExtra("team", "22").putExtra("teamname", "Mexico");
        TeamDetailsActivity details = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get();

        TabLayout tabs = (TabLayout) details.findViewById(R.id.tablayout);
        assertEquals("Matches", tabs.getTabAt(0).getText());
        assertEquals("Players", tabs.getTabAt(1).getText());
        assertEquals(View.VISIBLE, details.findViewById(R.id.adview).getVisibility());

        RecyclerView matches = list(details, 0, MatchesFragment.class);
        assertEquals(3, matches.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View match = row(matches, i);
            // Each match row passes if Mexico appears in either team field.
            assertTrue(text(match, R.id.txt_team1).equals("Mexico") || text(match, R.id.txt_team2).equals("Mexico"));
        }

        RecyclerView players = list(details, 1, PlayerFragment.class);
        assertAdRows(players, 6);
        View player = row(players, 0);
        assertEquals("Mexico", text(player, R.id.txt_country));
        assertEquals("Goalkeeper", text(player, R.id.txt_role));

        Toolbar toolbar = (Toolbar) details.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar; one of them must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(details.isFinishing());
    }

    @Test
    public void videoPlayerPlaysTheGivenVideoInLandscapeAndReportsFailures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcvitivtyVideo.class).putExtra("id", "hl0000001");
        AcvitivtyVideo video = Robolectric.buildActivity(AcvitivtyVideo.class, intent).setup().get();

        // The video screen asks for landscape whatever the device orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        YouTubePlayerSupportFragment player = (YouTubePlayerSupportFragment)
                video.getSupportFragmentManager().findFragmentById(R.id.youtubefragment);
        // Under test the player fragment's view is a TextView naming the video it plays, so this
        // checks that the id reached the player.
        assertEquals("Playing hl0000001", ((TextView) player.getView()).getText().toString());

        // SERVICE_MISSING is expected to open a dialog rather than a toast.
        video.onInitializationFailure(player, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        video.onInitializationFailure(player, YouTubeInitializationResult.INTERNAL_ERROR);
        // Other failures show a toast built from the result's enum name.
        assertEquals("Error: INTERNAL_ERROR", ShadowToast.getTextOfLatestToast());
    }
}
