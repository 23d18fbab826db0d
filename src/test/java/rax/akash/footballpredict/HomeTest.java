/*
 * Tests HomeActivity: its three tabs and the screens its bottom bar opens, the bar hiding while
 * Today scrolls down, tips shown as HTML or failing with a toast, the games Today and Tomorrow
 * list, and what a game row shows and opens.
 */
package rax.akash.footballpredict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rax.akash.footballpredict.ui.calendar.CalendarActivity;
import rax.akash.footballpredict.ui.game.GameStatActivity;
import rax.akash.footballpredict.ui.home.HomeActivity;
import rax.akash.footballpredict.ui.home.fragments.TipsFragment;
import rax.akash.footballpredict.ui.home.fragments.TodayFragment;
import rax.akash.footballpredict.ui.home.fragments.TomorrowFragment;
import rax.akash.footballpredict.ui.jackpot.JackpotPredictionActivity;
import rax.akash.footballpredict.ui.league.LeagueActivity;

public class HomeTest extends AppTestBase {

    /**
     * Finds a tab by its fragment class among the fragments already added to Home and returns its
     * view; a tab whose fragment has not been created ends in an AssertionError.
     */
    private static View tab(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("No tab " + type);
    }

    @Test
    public void homeOpensOnTodayAndItsBarLinksTheScreens() {
        HomeActivity home = launch(HomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.home_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Tips Today Tomorrow", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // Home opens on index 1, the Today tab.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_fragment_container)).getCurrentItem());
        home.findViewById(R.id.leagues).performClick();
        assertEquals(LeagueActivity.class.getName(), startedClass());
        home.findViewById(R.id.jackpot_predictions).performClick();
        assertEquals(JackpotPredictionActivity.class.getName(), startedClass());
        home.findViewById(R.id.home).performClick();
        assertEquals(HomeActivity.class.getName(), startedClass());
        home.findViewById(R.id.calender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Month 11 is December, so the extra reads 2026-12-5, unpadded.
        home.onDateSet(picker.getDatePicker(), 2026, 11, 5);
        Intent calendar = nextStarted();
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals("2026-12-5", calendar.getStringExtra("date"));
    }

    @Test
    public void barHidesWhileTodayScrollsDownAndShowsAgain() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView games = tab(home, TodayFragment.class).findViewById(R.id.games_recycler);
        // RecyclerView keeps its scroll listeners in a private field, read here by reflection to
        // call the first one directly without a real scroll.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // The cast is unchecked; whichever listener was added first is used.
        RecyclerView.OnScrollListener listener = ((List<RecyclerView.OnScrollListener>) listeners.get(games)).get(0);
        View bar = home.findViewById(R.id.bottom_navigation);
        // A positive dy is a downward scroll and must hide the bar; a negative one must bring it
        // back.
        listener.onScrolled(games, 0, 12);
        assertEquals(View.GONE, bar.getVisibility());
        listener.onScrolled(games, 0, -12);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void tipsShowAsHtmlWithLinks() {
        HomeActivity home = launch(HomeActivity.class);
        View tips = tab(home, TipsFragment.class);
        waitFor("tips", () -> count(tips, R.id.tip_recycler) == 3);
        RecyclerView list = tips.findViewById(R.id.tip_recycler);
        // Called only to lay the list out, so findViewHolderForAdapterPosition below finds a bound
        // row instead of null.
        column(tips, R.id.tip_recycler, R.id.tip_text);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tip_text);
        assertTrue(first.getText().toString().startsWith("Home advantage: back Riverside Rovers"));
        // The tip text carries link spans, so it was parsed as HTML; the first span's URL is
        // checked.
        assertEquals("https://en.wikipedia.org/wiki/Home_advantage", ((Spanned) first.getText()).getSpans(0, first.length(), URLSpan.class)[0].getURL());
    }

    @Test
    public void tipsWithoutSuccessToastSorryAndAFailedCallItsMessage() {
        // Removes the first three tips from the server's data; the app must then toast its sorry
        // message.
        server.data.getAsJsonArray("tips").remove(0);
        server.data.getAsJsonArray("tips").remove(0);
        server.data.getAsJsonArray("tips").remove(0);
        launch(HomeActivity.class);
        waitFor("a toast", () -> "Sorry, something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        ShadowToast.reset();
        launch(HomeActivity.class);
        // String.valueOf turns a missing toast into the text null instead of throwing.
        waitFor("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1"));
    }

    @Test
    public void todayListsFeaturedAndOtherGamesNotYetStarted() {
        HomeActivity home = launch(HomeActivity.class);
        View today = tab(home, TodayFragment.class);
        // Three featured games and five in all; each featured first team appears again in the full
        // list.
        waitFor("today's games", () -> count(today, R.id.games_recycler) == 5 && count(today, R.id.featured_games_recycler) == 3);
        assertEquals(Arrays.asList("Northgate City", "Deportivo Mar", "Kisumu Lakers"),
                column(today, R.id.featured_games_recycler, R.id.first_team_name));
        assertEquals(Arrays.asList("Millbrook Town", "Northgate City", "Stoneford FC", "Deportivo Mar", "Kisumu Lakers"),
                column(today, R.id.games_recycler, R.id.first_team_name));
        assertTrue(today.findViewById(R.id.app_add) instanceof AdView);
    }

    @Test
    public void tomorrowListsTomorrowsGames() {
        HomeActivity home = launch(HomeActivity.class);
        View tomorrow = tab(home, TomorrowFragment.class);
        // Tomorrow's tab uses featured_recycler, not Today's featured_games_recycler, and expects
        // eight games and six featured.
        waitFor("tomorrow's games", () -> count(tomorrow, R.id.games_recycler) == 8 && count(tomorrow, R.id.featured_recycler) == 6);
        assertEquals("Riverside Rovers", column(tomorrow, R.id.featured_recycler, R.id.first_team_name).get(0));
    }

    @Test
    public void gameRowShowsThePredictionAndOpensItsStatistics() {
        HomeActivity home = launch(HomeActivity.class);
        View today = tab(home, TodayFragment.class);
        waitFor("today's games", () -> count(today, R.id.featured_games_recycler) == 3);
        // Lays the list out so row 0 has a bound view holder.
        column(today, R.id.featured_games_recycler, R.id.first_team_name);
        View row = ((RecyclerView) today.findViewById(R.id.featured_games_recycler)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Harbour Athletic", text(row, R.id.second_team_name));
        // Kick-off is shown with spaces around the colon, as on the statistics screen.
        assertEquals("19 : 45", text(row, R.id.match_time));
        assertEquals("Premier League", text(row, R.id.leauges_name));
        assertEquals("3-2", text(row, R.id.match_goals));
        // match_result reads 1 for the 3-2 game, matching result_of_game on its statistics screen.
        assertEquals("1", text(row, R.id.match_result));
        row.findViewById(R.id.stat_button).performClick();
        Intent stats = nextStarted();
        assertEquals(GameStatActivity.class.getName(), stats.getComponent().getClassName());
        // The row passes game, team1 and team2 ids as string extras, the ones GameStatTest opens
        // with.
        assertEquals("1013 102 103", stats.getStringExtra("gameId") + " " + stats.getStringExtra("team1Id") + " " + stats.getStringExtra("team2Id"));
    }
}
