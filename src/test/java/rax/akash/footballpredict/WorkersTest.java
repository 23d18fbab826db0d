/*
 * Tests the workers that load data for the home, jackpot and league detail screens, both through a
 * real screen and through Screen. Screen records every callback as a short string in got and
 * tracks the progress flag. The tests check that progress shows while a request runs, that a
 * failed request or an answer without success becomes an error, and that disposeAll stops late
 * results. They also check which games and companies a worker passes on. The server is stopped in
 * the failure tests, so the requests fail on connection.
 */
package rax.akash.footballpredict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rax.akash.footballpredict.models.FeaturedLeague;
import rax.akash.footballpredict.models.Game;
import rax.akash.footballpredict.models.Jackpot;
import rax.akash.footballpredict.models.LeagueDetail;
import rax.akash.footballpredict.models.Standing;
import rax.akash.footballpredict.ui.home.interactor.HomeViewInteractor;
import rax.akash.footballpredict.ui.home.workerImpl.HomeWorkerImpl;
import rax.akash.footballpredict.ui.jackpot.interactor.JackpotViewInteractor;
import rax.akash.footballpredict.ui.jackpot.workerImpl.JackpotWorkerImpl;
import rax.akash.footballpredict.ui.league.LeagueDetailActivity;
import rax.akash.footballpredict.ui.league.interactor.LeagueDetailViewInteractor;
import rax.akash.footballpredict.ui.league.workerImpl.LeagueDetailWorkerImpl;
import rax.akash.footballpredict.util.custom.RotateLoading;

public class WorkersTest extends AppTestBase {

    /** What a worker hands on to its screen. */
    private static class Screen implements HomeViewInteractor, JackpotViewInteractor, LeagueDetailViewInteractor {
        final List<String> got = new ArrayList<>();
        boolean progress;

        @Override public void setFeaturedLeague(FeaturedLeague league) { got.add("league"); }
        @Override public void setFeaturedGames(Game games) { got.add("featured " + games.getData().size()); }
        @Override public void setGames(Game games) {
            StringBuilder statuses = new StringBuilder("games");
            // One status is added per game, for example "games notstarted notstarted" for two
            // games.
            games.getData().forEach(game -> statuses.append(' ').append(game.getStatus()));
            got.add(statuses.toString());
        }
        @Override public void setCompanyDetail(Jackpot jackpot) { got.add("companies " + jackpot.getData().size()); }
        @Override public void setJackpotDetail(Jackpot.Data.Jackpot jackpot) { got.add("jackpot " + jackpot.getGames().size()); }
        @Override public void setLeagueData(LeagueDetail detail) { got.add("detail"); }
        @Override public void setStandingsData(Standing standing) { got.add("standings"); }
        @Override public void setGamesData(Game games) { got.add("league games"); }
        @Override public void showProgress() { progress = true; }
        @Override public void hideProgress() { progress = false; }
        @Override public void showError(String message) { got.add("error " + message); }
    }

    @Test
    public void progressShowsWhileLoadingAndErrorsToast() {
        launch(LeagueDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), LeagueDetailActivity.class).putExtra("leagueId", "10"));
        // The first launch runs with the server up. The dialog it shows must hold the
        // RotateLoading view and must close when loading ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(progress));
        assertTrue(progress.findViewById(R.id.rotateLoading) instanceof RotateLoading);
        waitFor("the end of loading", () -> !progress.isShowing());
        // With the server stopped, the second launch fails, and its toast must name the address
        // 127.0.0.1.
        server.stop();
        launch(LeagueDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), LeagueDetailActivity.class).putExtra("leagueId", "10"));
        waitFor("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1"));
    }

    @Test
    public void aFailedRequestShowsItsErrorAndHidesProgress() {
        server.stop();
        Screen screen = new Screen();
        List<Runnable> requests = Arrays.asList(
                () -> new LeagueDetailWorkerImpl(screen).getLeagueDetail("10"),
                () -> new LeagueDetailWorkerImpl(screen).getLeagueGames(new HashMap<>(Collections.singletonMap("league_id", "10"))),
                () -> new HomeWorkerImpl(screen).fetchGames("today", "notfinished"),
                () -> new JackpotWorkerImpl(screen).getCompanyDetail());
        // The four requests run one after another against the stopped server, and each goes
        // through the same checks.
        for (Runnable request : requests) {
            // Clearing got makes the wait see only this request's callback.
            screen.got.clear();
            request.run();
            // Progress is shown during the call itself, before any answer arrives.
            assertTrue(screen.progress);
            waitFor("the error", () -> !screen.got.isEmpty());
            // The error must be the first thing this request reports, and progress must be hidden
            // by then.
            assertTrue(screen.got.get(0).startsWith("error "));
            assertFalse(screen.progress);
        }
    }

    @Test
    public void homeWorkerKeepsGamesNotStartedAndRefusesAnAnswerWithoutSuccess() {
        Screen screen = new Screen();
        HomeWorkerImpl worker = new HomeWorkerImpl(screen);
        worker.fetchGames("today", "notfinished");
        // The expected line lists five games, and every one of them has the status notstarted.
        waitFor("today's games", () -> screen.got.contains("games notstarted notstarted notstarted notstarted notstarted"));
        // The server knows no date "someday" and answers without success. The screen gets the
        // worker's own message, not the server's.
        worker.fetchGames("someday", "notfinished");
        waitFor("the error", () -> screen.got.contains("error Sorry something went wrong"));
    }

    @Test
    public void disposeAllStopsResultsReachingTheScreen() {
        Screen screen = new Screen();
        HomeWorkerImpl worker = new HomeWorkerImpl(screen);
        worker.fetchGames("today", "notfinished");
        worker.fetchFeaturedLeaguesGames("today");
        // disposeAll runs straight after both requests start and before anything settles, so
        // neither result may reach the screen and got stays empty.
        worker.disposeAll();
        settle();
        assertEquals(new ArrayList<String>(), screen.got);
    }

    @Test
    public void jackpotWorkerDropsCompaniesWithoutJackpotAndRefusesAnUnknownOne() {
        Screen screen = new Screen();
        JackpotWorkerImpl worker = new JackpotWorkerImpl(screen);
        worker.getCompanyDetail();
        worker.getJackpotDetail("2");
        // The company list must hold two companies, and jackpot "2" must hold eight games. An
        // unknown id, "99", gives the worker's error.
        waitFor("the jackpots", () -> screen.got.contains("companies 2") && screen.got.contains("jackpot 8"));
        worker.getJackpotDetail("99");
        waitFor("the error", () -> screen.got.contains("error Sorry something went wrong"));
        // The company count must never have been reported as three, only as the two companies the
        // worker kept.
        assertFalse(screen.got.contains("companies 3"));
    }
}
