/*
 * Tests the jackpot predictions screen and the jackpot link that other screens show. The first
 * test opens the company list, taps the first company and checks the prediction rows that open in
 * the same window. The links helper launches six screens and collects each one's jackpot link. The
 * link tests then change the server's country table for the loopback address and check that the
 * links hide, either on freshly launched screens or after a calendar asks the lookup again.
 */
package rax.akash.footballpredict;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import java.time.LocalDate;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import rax.akash.footballpredict.ui.calendar.CalendarActivity;
import rax.akash.footballpredict.ui.game.GameStatActivity;
import rax.akash.footballpredict.ui.home.HomeActivity;
import rax.akash.footballpredict.ui.jackpot.JackpotPredictionActivity;
import rax.akash.footballpredict.ui.league.LeagueActivity;
import rax.akash.footballpredict.ui.league.LeagueDetailActivity;

public class JackpotTest extends AppTestBase {

    @Test
    public void companiesWithAJackpotListedAndOneOpensItsPredictions() {
        JackpotPredictionActivity activity = launch(JackpotPredictionActivity.class);
        View root = activity.getWindow().getDecorView();
        // The companies arrive from the server after launch, so the test waits until the list
        // holds exactly two rows before it reads the names.
        waitFor("the companies", () -> count(root, R.id.company_recycler) == 2);
        assertEquals(Arrays.asList("Goal Bet", "Kick Bet"), column(root, R.id.company_recycler, R.id.company_name));
        ((RecyclerView) root.findViewById(R.id.company_recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The prediction list is looked up on the same decor view, so the tapped company's jackpot
        // must show inside this activity. The null check covers the time before that list is in
        // the view tree.
        waitFor("the predictions", () -> root.findViewById(R.id.company_prediction_recycler) != null
                && count(root, R.id.company_prediction_recycler) == 8);
        assertEquals("Goal Bet", text(root, R.id.bookmaker_name));
        View row = ((RecyclerView) root.findViewById(R.id.company_prediction_recycler)).findViewHolderForAdapterPosition(0).itemView;
        // The home team, away team, goals and result of the first row are joined into one string,
        // so one assertion checks all four fields in order.
        assertEquals("Riverside Rovers Harbour Athletic 3-2 1", text(row, R.id.first_team_name) + " " + text(row, R.id.second_team_name)
                + " " + text(row, R.id.match_goals) + " " + text(row, R.id.match_result));
    }

    /**
     * Builds an explicit intent against the Robolectric application, so extras can be added before
     * the activity is launched with it.
     */
    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The jackpot link of each screen that has one, once its country lookup is answered. */
    private static View[] links() {
        HomeActivity home = launch(HomeActivity.class);
        LeagueActivity leagues = launch(LeagueActivity.class);
        // The league screen's link sits in the view of its first fragment, not in the activity, so
        // that screen is launched first and its fragment is read here. Every other link is read
        // straight from its activity.
        View[] links = {
                home.findViewById(R.id.jackpot_predictions),
                launch(CalendarActivity.class, intent(CalendarActivity.class).putExtra("date", "today")).findViewById(R.id.jackpot_predictions),
                launch(GameStatActivity.class, intent(GameStatActivity.class).putExtra("gameId", "1013")
                        .putExtra("team1Id", "102").putExtra("team2Id", "103")).findViewById(R.id.jackpot_predictions),
                ((FragmentActivity) leagues).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.jackpot_predictions),
                launch(LeagueDetailActivity.class, intent(LeagueDetailActivity.class).putExtra("leagueId", "10")).findViewById(R.id.jackpot_predictions),
                launch(JackpotPredictionActivity.class).findViewById(R.id.jackpot_predictions)};
        settle();
        return links;
    }

    @Test
    public void jackpotLinkShowsOnlyInKenya() {
        // With the server's starting country table, each of the six links has to become visible.
        for (View link : links()) {
            waitFor("the link", () -> link.getVisibility() == View.VISIBLE);
        }
        // The country table changes only after the first pass. Calling links again launches new
        // screens, which ask the lookup again. Because links settles before it returns, the
        // invisibility is asserted at once, without waiting.
        server.countries.put("127.0.0.1", "Uganda");
        for (View link : links()) {
            assertEquals(View.INVISIBLE, link.getVisibility());
        }
    }

    @Test
    public void jackpotLinkHidesWhenTheLookupAnswersAnotherCountry() {
        CalendarActivity calendar = launch(CalendarActivity.class, intent(CalendarActivity.class).putExtra("date", "today"));
        View link = calendar.findViewById(R.id.jackpot_predictions);
        waitFor("the link", () -> link.getVisibility() == View.VISIBLE);
        server.countries.put("127.0.0.1", "Tanzania");
        LocalDate day = LocalDate.now();
        // Setting today's date again keeps the games on the same day but makes the screen ask the
        // lookup again. The picker callback takes a zero-based month, hence the minus one.
        calendar.onDateSet(new DatePickerDialog(calendar).getDatePicker(), day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        waitFor("the link hidden", () -> link.getVisibility() == View.INVISIBLE);
    }
}
