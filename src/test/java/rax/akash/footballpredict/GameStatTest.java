/*
 * Tests GameStatActivity for game 1013 between teams 102 and 103: the texts and lists it fills,
 * the colours of the last-five cells, that its requests outlive another activity's destruction,
 * and its header buttons. open() waits until every part has loaded.
 */
package rax.akash.footballpredict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import rax.akash.footballpredict.ui.calendar.CalendarActivity;
import rax.akash.footballpredict.ui.game.GameStatActivity;
import rax.akash.footballpredict.ui.home.HomeActivity;
import rax.akash.footballpredict.ui.jackpot.JackpotPredictionActivity;
import rax.akash.footballpredict.ui.league.LeagueActivity;
import rax.akash.footballpredict.ui.splash.SplashActivity;

public class GameStatTest extends AppTestBase {

    /**
     * The five last-five result cells of each team in screen order; cells() joins their letters,
     * e.g. DWWWL.
     */
    private static final int[] TEAM1 = {R.id.team1_result1, R.id.team1_result2, R.id.team1_result3, R.id.team1_result4, R.id.team1_result5};
    private static final int[] TEAM2 = {R.id.team2_result1, R.id.team2_result2, R.id.team2_result3, R.id.team2_result4, R.id.team2_result5};

    private static Intent game() {
        // The same three extras a game row on Home puts in the intent it starts.
        return new Intent(RuntimeEnvironment.getApplication(), GameStatActivity.class)
                .putExtra("gameId", "1013").putExtra("team1Id", "102").putExtra("team2Id", "103");
    }

    private GameStatActivity open() {
        GameStatActivity activity = launch(GameStatActivity.class, game());
        View root = activity.getWindow().getDecorView();
        // Waits for one sign of each part the screen fills: score, away line, head-to-head,
        // statistics, latest games and the last result cell of team1.
        waitFor("the statistics", () -> !text(root, R.id.score).isEmpty() && !text(root, R.id.last_5_away).isEmpty()
                && count(root, R.id.head_to_head_Recycler) > 0 && count(root, R.id.gameStat_recycler2) > 0
                && count(root, R.id.latest_game_Recycler2) > 0 && !text(root, R.id.team1_result5).isEmpty());
        return activity;
    }

    /**
     * Joins the cells' texts in order; an empty cell adds nothing, so a missing letter shows as a
     * shorter string.
     */
    private static String cells(View root, int[] ids) {
        StringBuilder letters = new StringBuilder();
        for (int id : ids) {
            letters.append(text(root, id));
        }
        return letters.toString();
    }

    @Test
    public void showsTheMatchTheTeamsAndTheirLastFive() {
        View root = open().getWindow().getDecorView();
        // Team names, league in parentheses and the word Predictions run together with no spaces
        // around the parentheses.
        assertEquals("Northgate City vs Harbour Athletic(Premier League)Predictions", text(root, R.id.teams_name));
        assertEquals("Premier League", text(root, R.id.leauge_name));
        assertEquals("19 : 45", text(root, R.id.date_time));
        assertEquals("3 - 2", text(root, R.id.score));
        assertEquals("1", text(root, R.id.result_of_game));
        assertEquals("DWWWL", cells(root, TEAM1));
        assertEquals("LLLWD", cells(root, TEAM2));
        assertEquals("Both teams scored in 3 of 6 home games", text(root, R.id.last_five_home));
        assertEquals("Over 2.5 goals in 4 of 6 away games", text(root, R.id.last_5_away_o));
        // Five latest games, in the order the screen lists them; row 1 is the 3-2 game against
        // Riverside Rovers.
        assertEquals(Arrays.asList("Northgate City", "Northgate City", "Harbour Athletic", "Kingsbridge United", "Riverside Rovers"),
                column(root, R.id.latest_game_Recycler, R.id.home_latest));
        assertEquals("3-2", column(root, R.id.latest_game_Recycler, R.id.score_latest).get(1));
        assertEquals("Riverside Rovers", column(root, R.id.latest_game_Recycler, R.id.away_latest).get(1));
        assertEquals(Arrays.asList("Played", "Won", "Drawn", "Lost", "Goals scored", "Goals conceded"),
                column(root, R.id.gameStat_recycler, R.id.stat_name));
        assertEquals("7", column(root, R.id.gameStat_recycler, R.id.stat_total).get(1));
        assertEquals(Arrays.asList("0:1", "4:0", "1:2", "4:1"), column(root, R.id.head_to_head_Recycler, R.id.result_head_to_head));
    }

    @Test
    public void anotherScreenClosingLeavesThisScreensRequestsRunning() {
        // Every Schedulers.io() call made while the handler is set returns this TestScheduler, so
        // the screen's requests are queued, not run, during launch.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        GameStatActivity activity;
        try {
            activity = launch(GameStatActivity.class, game());
            // A second activity runs its whole lifecycle through destroy while this screen's
            // requests are still waiting.
            Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        } finally {
            // Reset in finally so later tests get the real schedulers even if launch throws; work
            // already queued on io stays queued.
            RxJavaPlugins.reset();
        }
        // Runs the queued work now, on the test thread; the link becoming visible afterwards shows
        // the destroyed activity did not stop it.
        io.triggerActions();
        waitFor("the jackpot link", () -> activity.findViewById(R.id.jackpot_predictions).getVisibility() == View.VISIBLE);
    }

    @Test
    public void resultCellsAreColouredWonLostDraw() {
        View root = open().getWindow().getDecorView();
        int won = RuntimeEnvironment.getApplication().getColor(R.color.won);
        int lost = RuntimeEnvironment.getApplication().getColor(R.color.lost);
        int draw = RuntimeEnvironment.getApplication().getColor(R.color.draw);
        for (int[] row : new int[][]{TEAM1, TEAM2}) {
            for (int id : row) {
                TextView cell = root.findViewById(id);
                String letter = cell.getText().toString();
                // W expects the won colour, L the lost one and any other letter draw; the letter
                // is the failure message, and the cast fails on a non-colour background.
                int expected = "W".equals(letter) ? won : "L".equals(letter) ? lost : draw;
                assertEquals(letter, expected, ((ColorDrawable) cell.getBackground()).getColor());
            }
        }
    }

    @Test
    public void headerLinksAndGoDownScrollsToTheTop() {
        GameStatActivity activity = open();
        activity.findViewById(R.id.jackpot_predictions).performClick();
        // startedClass takes the next started intent off the queue, so each check sees only the
        // click just before it.
        assertEquals(JackpotPredictionActivity.class.getName(), startedClass());
        activity.findViewById(R.id.home).performClick();
        assertEquals(HomeActivity.class.getName(), startedClass());
        activity.findViewById(R.id.leagues).performClick();
        assertEquals(LeagueActivity.class.getName(), startedClass());
        activity.findViewById(R.id.calender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Month 0 is January, so the date extra reads 2027-1-9, unpadded.
        activity.onDateSet(picker.getDatePicker(), 2027, 0, 9);
        Intent calendar = nextStarted();
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals("2027-1-9", calendar.getStringExtra("date"));
        ScrollView scroll = activity.findViewById(R.id.scrool_view);
        scroll.scrollTo(0, 300);
        activity.findViewById(R.id.go_down).performClick();
        // Advances the main looper's clock a second so a posted or animated scroll has ended
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, scroll.getScrollY());
        activity.findViewById(R.id.title_).performClick();
        assertTrue(activity.isFinishing());
    }
}
