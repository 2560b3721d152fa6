/*
 * Exercises the quiz flow: PlayCheckActivity, a gate that enforces a two-minute pause after the
 * last quiz, QuizActivity with ten timed arithmetic questions, and QuizResultActivity, which
 * credits coins and shows previous winners. The screens share state through StoreUserData: the
 * quiz writes quiz_count and its right, wrong and missed tallies, the result screen shows them,
 * and the gate reads quiz_finish_time. result seeds those tallies directly so the result screen
 * can be tested without playing a round. Timers, dialog delays and fragment transitions are
 * stepped with idleFor and waitFor, so each test keeps its actions in the order the screens
 * expect.
 */
package com.app.spingreedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.app.spingreedy.activity.PlayCheckActivity;
import com.app.spingreedy.activity.QuizActivity;
import com.app.spingreedy.activity.QuizResultActivity;
import com.app.spingreedy.fragment.PreviousWinnerFragment;
import com.app.spingreedy.util.StoreUserData;
import com.robinhood.ticker.TickerView;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class QuizTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String ticker(Activity a, int id) {
        return ((TickerView) a.findViewById(id)).getText();
    }

    /**
     * Class name of the next started activity; throws if none was started.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Stores the total as the sum of the three tallies; result(6, 3, 1) stores quiz_count 10, true
     * 6, false 3 and missed 1.
     */
    private ActivityController<QuizResultActivity> result(int right, int wrong, int missed) {
        StoreUserData store = new StoreUserData(app);
        store.setInt("quiz_count", right + wrong + missed);
        store.setInt("quiz_count_true", right);
        store.setInt("quiz_count_false", wrong);
        store.setInt("quiz_count_missed", missed);
        return Robolectric.buildActivity(QuizResultActivity.class).setup();
    }

    // J7
    @Test
    public void gateCountsDownTwoMinutesThenPlayOpensQuiz() {
        StoreUserData store = new StoreUserData(app);
        // A finish time 121 s ago is just past the two-minute pause, so the play button shows and
        // the timer is hidden.
        store.setString("quiz_finish_time", "" + (System.currentTimeMillis() - 121000));
        Activity open = Robolectric.buildActivity(PlayCheckActivity.class).setup().get();
        assertEquals(View.VISIBLE, open.findViewById(R.id.ll_play).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.ll_time).getVisibility());

        // 50 s ago leaves about 70 s; once the countdown has ticked it reads 01:0x (for example
        // 01:09), and 30 s later 00:3x.
        store.setString("quiz_finish_time", "" + (System.currentTimeMillis() - 50000));
        Activity a = Robolectric.buildActivity(PlayCheckActivity.class).setup().get();
        idleFor(16);
        View play = a.findViewById(R.id.ll_play);
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_time).getVisibility());
        assertTrue((ticker(a, R.id.txt_time_minute) + ":" + ticker(a, R.id.txt_time_second)).matches("01:0\\d"));
        idleFor(30000);
        assertTrue((ticker(a, R.id.txt_time_minute) + ":" + ticker(a, R.id.txt_time_second)).matches("00:3\\d"));
        // The remaining time runs out within these 40 s, so play replaces the timer.
        idleFor(40000);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_time).getVisibility());

        play.performClick();
        // QuizActivity opens after a delay of up to 700 ms, and the gate finishes.
        idleFor(700);
        assertEquals(QuizActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    // J8
    @Test
    public void roundOfTenTalliesRightWrongAndTimedOut() {
        // Question text has the form "Q. n)  x op y = ?", with two spaces after the parenthesis.
        Pattern question = Pattern.compile("Q\\. (\\d+)\\)  (\\d+) (.) (\\d+) = \\?");
        QuizActivity a = Robolectric.buildActivity(QuizActivity.class).setup().get();
        for (int q = 1; q <= 10; q++) {
            View view = a.getSupportFragmentManager().findFragmentById(R.id.frame_quiz).getView();
            Matcher m = question.matcher(((TextView) view.findViewById(R.id.txt_question)).getText());
            assertTrue(m.matches());
            assertEquals(q, Integer.parseInt(m.group(1)));
            double x = Double.parseDouble(m.group(2)), y = Double.parseDouble(m.group(4));
            String sign = m.group(3);
            // Any sign other than +, - or × is treated as division.
            double answer = sign.equals("+") ? x + y : sign.equals("-") ? x - y : sign.equals("×") ? x * y : x / y;
            // Two decimals, matching the button text; for example 7 / 2 shows 3.50.
            String right = String.format("%.2f", answer);
            TextView one = view.findViewById(R.id.btn_one), two = view.findViewById(R.id.btn_two);
            // Exactly one of the two buttons holds the right answer.
            assertTrue(one.getText().toString().equals(right) ^ two.getText().toString().equals(right));
            String title;
            // Questions 1 to 5 are answered right, 6 to 8 wrong, and 9 and 10 left to time out.
            if (q <= 5) {
                (one.getText().toString().equals(right) ? one : two).performClick();
                title = "Congratulation...";
            } else if (q <= 8) {
                (one.getText().toString().equals(right) ? two : one).performClick();
                title = "Opps...";
            } else {
                idleFor(10000);
                // No time-out dialog at 10 s but one by 11 s, so the question limit lies between
                // them.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                idleFor(1000);
                title = "Times UP!";
            }
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals(title, ((TextView) d.findViewById(R.id.txt_title)).getText().toString());
            d.findViewById(R.id.iv_next_question).performClick();
            // Gives the next question fragment 360 ms to replace the current one.
            idleFor(360);
        }
        idleFor(700);
        assertEquals(QuizResultActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        StoreUserData store = new StoreUserData(app);
        // Tallies match the plan: 10 questions, 5 right, 3 wrong, 2 missed.
        assertEquals(10, store.getInt("quiz_count"));
        assertEquals(5, store.getInt("quiz_count_true"));
        assertEquals(3, store.getInt("quiz_count_false"));
        assertEquals(2, store.getInt("quiz_count_missed"));
    }

    // J9
    @Test
    public void resultCreditsTwoCoinsPerRightAnswer() throws Exception {
        login("quiz9", "Quinn");
        ActivityController<QuizResultActivity> screen = result(6, 3, 1);
        QuizResultActivity a = screen.get();
        // Two coins per right answer: 6 right gives 12 earned.
        assertEquals("10 6 3 1 12", text(a, R.id.txt_question_count) + " " + text(a, R.id.txt_correct) + " "
                + text(a, R.id.txt_incorrect) + " " + text(a, R.id.txt_missed) + " " + text(a, R.id.txt_earn_coin));
        idleFor(1000);
        // The credit dialog appears only after the reply, so its title view is polled for.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_title) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("12 coins added to your wallet", ((TextView) d.findViewById(R.id.txt_title)).getText().toString());
        // The balance is 12 and the newest transaction is titled Quiz Bonus.
        assertEquals("12", new JSONObject(call(10004, Map.of())).getJSONObject("data").getString("current_balance"));
        assertEquals("Quiz Bonus", new JSONObject(call(10005, Map.of("type", "0")))
                .getJSONArray("data").getJSONObject(0).getString("title"));
        Bundle state = new Bundle(); // a rotation: the new screen credits nothing more
        screen.pause().stop().saveInstanceState(state).destroy();
        screen = Robolectric.buildActivity(QuizResultActivity.class).setup(state);
        idleFor(1000);
        // The same dialog is still the latest, so the recreated screen showed no second credit.
        assertSame(d, ShadowDialog.getLatestDialog());
        a = screen.get();
        a.findViewById(R.id.iv_back).performClick();
        Intent gate = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayCheckActivity.class.getName(), gate.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The gate started from the result screen shows the countdown, not the play button.
        Activity g = Robolectric.buildActivity(PlayCheckActivity.class, gate).setup().get();
        assertEquals(View.VISIBLE, g.findViewById(R.id.ll_time).getVisibility());

        // Left within the second: nothing runs against the closed screen.
        ActivityController<QuizResultActivity> left = result(6, 3, 1);
        // The screen is left and destroyed before the one-second delay passes; afterwards no new
        // dialog appears.
        left.get().findViewById(R.id.iv_back).performClick();
        left.pause().stop().destroy();
        idleFor(1000);
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    // J10
    @Test
    public void trophyShowsTenPreviousWinners() {
        // One right answer is enough to open the result screen.
        QuizResultActivity a = result(1, 0, 0).get();
        a.findViewById(R.id.iv_previous_winner).performClick();
        idleFor(16);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.frame_fragment);
        assertTrue(f instanceof PreviousWinnerFragment);
        RecyclerView list = f.getView().findViewById(R.id.rv_winner_list);
        // A 20000-pixel-tall exact measure lets the RecyclerView lay out every row at once, so the
        // child count equals the number of winners, 10.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        assertEquals(10, list.getChildCount());
        f.getView().findViewById(R.id.iv_back).performClick();
        // Back pops the fragment within 600 ms, leaving frame_fragment empty.
        idleFor(600);
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.frame_fragment));
    }
}
