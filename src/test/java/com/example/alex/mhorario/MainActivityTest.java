package com.example.alex.mhorario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestData.reset(true);
    }

    @Test
    public void startShowsTodaysSubjectsInStartOrder() {
        int today = TestData.todayIndex();
        TestData.write(TestData.materia(1, "Física", today, 11, 13, "B-12"),
                TestData.materia(0, "Cálculo", today, 8, 10, "A-101"),
                TestData.materia(2, "Historia", (today + 1) % 7, 9, 10, ""));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<String> cards = TestData.cards(activity);
        assertEquals(2, cards.size());
        assertTrue(cards.get(0), cards.get(0).startsWith("Cálculo | 08:00 AM - 10:00 AM | A-101 | Prof Cálculo"));
        assertTrue(cards.get(1), cards.get(1).startsWith("Física | 11:00 AM - 01:00 PM | B-12"));
        assertEquals("Mi Horario", activity.getSupportActionBar().getTitle());
    }
}
