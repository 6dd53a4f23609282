/*
 * Tests the first-start tour. With the tour flag cleared, MainActivity starts TourActivity for a
 * result. Each test captures that intent, builds the tour from it, and drives its pager and
 * buttons. The tests check the page-by-page walk, skipping, and the last page's two buttons.
 */
package com.example.alex.mhorario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utils.FileUtil;
import Utils.Statics;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TourActivityTest {

    @Before
    public void setUp() {
        // false leaves the tour unseen so MainActivity launches it. Emptying the app folder means
        // the last test reads only the schedule the tour writes.
        TestData.reset(false);
    }

    /**
     * Builds the tour from the intent MainActivity actually started, after checking it targets
     * TourActivity, so anything that intent carries reaches the tour.
     */
    private TourActivity firstStartTour() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent tour = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TourActivity.class.getName(), tour.getComponent().getClassName());
        return Robolectric.buildActivity(TourActivity.class, tour).setup().get();
    }

    /** Lets the pager's scroll run to its end, as the frames of a screen would. */
    private static void settle(ViewPager pager) {
        // Robolectric's main looper is paused, so advancing its clock by two seconds runs the
        // frames posted by the smooth scroll. computeScroll then lets the pager apply the
        // scroller's final position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pager.computeScroll();
    }

    @Test
    public void firstStartShowsTheTourAndNextWalksItToTheEnd() {
        TourActivity tour = firstStartTour();
        ViewPager pager = tour.findViewById(R.id.pager);
        Button next = tour.findViewById(R.id.next);
        Button skip = tour.findViewById(R.id.skip);

        // Each press moves one page. After two presses the pager is on index 2, the last page,
        // where next reads "Listo" and skip is gone.
        next.performClick();
        settle(pager);
        assertEquals(1, pager.getCurrentItem());
        next.performClick();
        settle(pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Listo", next.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());
        // Reaching the last page does not close the tour; only the third press does.
        assertFalse(tour.isFinishing());
        next.performClick();
        settle(pager);
        assertTrue(tour.isFinishing());

        // A later MainActivity starts nothing for a result, which shows that finishing the tour
        // recorded it as seen.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivityForResult());
    }

    @Test
    public void skipClosesTheTour() {
        TourActivity tour = firstStartTour();
        tour.findViewById(R.id.skip).performClick();
        assertTrue(tour.isFinishing());
    }

    @Test
    public void privacyPageOpensThePoliciesAndStartsANewSchedule() {
        TourActivity tour = firstStartTour();
        ViewPager pager = tour.findViewById(R.id.pager);
        // Jumps straight to the last page without animation; settle still runs the posted layout
        // work.
        pager.setCurrentItem(2, false);
        settle(pager);
        // The root view of a view on that page gives a tree whose touchables include its buttons.
        // The buttons are then matched by their visible text.
        View page = pager.findViewById(R.id.title_4).getRootView();
        View privacy = null, nouv = null;
        for (View v : page.getTouchables()) {
            if (v instanceof Button && "Políticas de privacidad".contentEquals(((Button) v).getText())) privacy = v;
            if (v instanceof Button && "Empezar un horario nuevo".contentEquals(((Button) v).getText())) nouv = v;
        }

        // If either label was not found, its variable stays null and this click fails the test.
        privacy.performClick();
        // getNextStartedActivity consumes the intent, so each started activity is checked once.
        Intent messages = shadowOf(tour).getNextStartedActivity();
        assertEquals(Messages.class.getName(), messages.getComponent().getClassName());
        assertEquals(tour.getString(R.string.POLITICS_TITLE), messages.getStringExtra("title"));
        assertEquals(tour.getString(R.string.POLITICS), messages.getStringExtra("message"));

        nouv.performClick();
        assertTrue(tour.isFinishing());
        // The folder was emptied in setUp, so this file is exactly what the new-schedule button
        // saved: an empty materias list and two null matriculas.
        assertEquals("{\"matriculas\":[null,null],\"materias\":[]}",
                FileUtil.getStringFromFile(Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME));
    }
}
