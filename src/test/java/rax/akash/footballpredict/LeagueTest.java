/*
 * Tests the league screens. The country list and the featured list must show their rows and open a
 * league's detail. A tapped country must replace the countries with its own leagues in the same
 * activity, and back must bring the countries back without duplicating them. The league detail
 * must show its table and games, and it must ask nothing when no league id is given. The helpers
 * tap a row, read the toolbar title, and check that the next started intent targets the league
 * detail with a given id.
 */
package rax.akash.footballpredict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import rax.akash.footballpredict.ui.league.LeagueActivity;
import rax.akash.footballpredict.ui.league.LeagueDetailActivity;

public class LeagueTest extends AppTestBase {

    /**
     * Reads the name column first and discards the result, then taps the row.
     * findViewHolderForAdapterPosition gives null for a position with no bound holder, which would
     * make the click throw a NullPointerException.
     */
    private static void tapRow(View root, int listId, int position) {
        column(root, listId, R.id.league_name);
        ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String title(LeagueActivity activity) {
        // String.valueOf turns a null title into "null" instead of throwing, so the assertion
        // reports the mismatch.
        return String.valueOf(((Toolbar) activity.findViewById(R.id.app_tool_bar)).getTitle());
    }

    private static void assertOpensLeague(String leagueId) {
        // Takes the next intent that was started and checks that it names LeagueDetailActivity and
        // carries the expected "leagueId" extra.
        Intent detail = nextStarted();
        assertEquals(LeagueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(leagueId, detail.getStringExtra("leagueId"));
    }

    @Test
    public void countriesByNameAndFeaturedLeaguesThatOpenTheirDetail() {
        LeagueActivity activity = launch(LeagueActivity.class);
        View root = activity.getWindow().getDecorView();
        // Both lists load separately, so the wait holds until each one has three rows.
        waitFor("countries", () -> count(root, R.id.country_recycler) == 3 && count(root, R.id.featured_recycler) == 3);
        assertEquals("Countries", title(activity));
        assertEquals(Arrays.asList("England", "Kenya", "Spain"), column(root, R.id.country_recycler, R.id.league_name));
        assertEquals(Arrays.asList("Premier League", "Primera Division", "Kenyan Premier League"),
                column(root, R.id.featured_recycler, R.id.league_name));
        // Row 1 of the featured list is Primera Division, which must open league "20".
        tapRow(root, R.id.featured_recycler, 1);
        assertOpensLeague("20");
        // From the countries view, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCountryListsItsLeaguesThatOpenTheirDetailAndBackShowsTheCountriesOnce() {
        LeagueActivity activity = launch(LeagueActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor("countries", () -> count(root, R.id.country_recycler) == 3);
        // Tapping England, row 0, swaps the countries for that country's leagues inside the same
        // activity, and the toolbar title changes with it.
        tapRow(root, R.id.country_recycler, 0);
        settle();
        assertEquals("Country League", title(activity));
        waitFor("England's leagues", () -> count(root, R.id.countryLeagueRecycle) == 2);
        assertEquals(Arrays.asList("Premier League", "Championship"), column(root, R.id.countryLeagueRecycle, R.id.league_name));
        tapRow(root, R.id.countryLeagueRecycle, 1);
        assertOpensLeague("11");
        // Here back returns to the countries instead of finishing. The settle and the second
        // count, after the wait, check that the list stays at three rows and does not grow to six.
        activity.onBackPressed();
        waitFor("the countries again", () -> count(activity.getWindow().getDecorView(), R.id.country_recycler) == 3);
        settle();
        assertEquals(3, count(activity.getWindow().getDecorView(), R.id.country_recycler));
    }

    @Test
    public void leagueDetailShowsTitleEveryTeamOfTheTableAndTheGames() {
        LeagueDetailActivity activity = launch(LeagueDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeagueDetailActivity.class).putExtra("leagueId", "10"));
        View root = activity.getWindow().getDecorView();
        // The wait holds until the table has four teams and the games list has thirty rows.
        waitFor("the league", () -> count(root, R.id.detail_recycler) == 4 && count(root, R.id.game_recycler) == 30);
        assertEquals("Premier League", text(root, R.id.league_name));
        // By points, then goal difference: Riverside Rovers and Northgate City both have 22.
        assertEquals(Arrays.asList("Riverside Rovers", "Northgate City", "Harbour Athletic", "Kingsbridge United"),
                column(root, R.id.detail_recycler, R.id.team_name));
        // Points are 3 a win and 1 a draw. The first two teams each have 7×3 + 1 = 22, which is
        // why goal difference has to split them. The others have 4×3 + 1 = 13 and 3×3 + 3 = 12.
        assertEquals(Arrays.asList("7", "7", "4", "3"), column(root, R.id.detail_recycler, R.id.win_value));
        assertEquals(Arrays.asList("1", "1", "1", "3"), column(root, R.id.detail_recycler, R.id.draw_value));
    }

    @Test
    public void leagueDetailWithoutALeagueAsksNothing() {
        // Launched without a "leagueId" extra. No dialog at all, not even a progress one, shows
        // that no request was made, and both lists stay empty.
        LeagueDetailActivity activity = launch(LeagueDetailActivity.class);
        settle();
        View root = activity.getWindow().getDecorView();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", text(root, R.id.league_name));
        assertEquals(0, count(root, R.id.detail_recycler) + count(root, R.id.game_recycler));
    }
}
