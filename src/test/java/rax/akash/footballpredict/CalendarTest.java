/*
 * Checks that CalendarActivity shows the date passed in its date extra with that day's games, then
 * switches to a date picked three days later and loads its games.
 */
package rax.akash.footballpredict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import java.time.LocalDate;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import rax.akash.footballpredict.ui.calendar.CalendarActivity;

public class CalendarTest extends AppTestBase {

    @Test
    public void showsTheGamesOfTheDateGivenThenOfTheDatePicked() {
        LocalDate today = LocalDate.now();
        // Built without zero padding, e.g. 2026-3-7, the form the date label is expected to show.
        String date = today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth();
        CalendarActivity activity = launch(CalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class).putExtra("date", date));
        View root = activity.getWindow().getDecorView();
        assertEquals(date, text(root, R.id.calender_date));
        // Waits until both the regular list and the featured list hold the server's games for that
        // date.
        waitFor("the games", () -> count(root, R.id.calendar_recycler) == 8 && count(root, R.id.featured_recycler) == 6);
        assertEquals("Riverside Rovers", column(root, R.id.calendar_recycler, R.id.first_team_name).get(0));

        activity.findViewById(R.id.calender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        LocalDate later = today.plusDays(3);
        // The listener's month is zero-based, hence the minus one; March is passed as 2 and the
        // label must read 3.
        activity.onDateSet(picker.getDatePicker(), later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        assertEquals(later.getYear() + "-" + later.getMonthValue() + "-" + later.getDayOfMonth(), text(root, R.id.calender_date));
        // Eight games again, the first between Riverside Rovers and Harbour Athletic.
        waitFor("the games picked", () -> count(root, R.id.calendar_recycler) == 8
                && "Riverside Rovers Harbour Athletic".equals(column(root, R.id.calendar_recycler, R.id.first_team_name).get(0)
                        + " " + column(root, R.id.calendar_recycler, R.id.second_team_name).get(0)));
    }
}
