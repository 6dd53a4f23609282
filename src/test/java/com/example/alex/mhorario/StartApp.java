/*
 * Copies the schedule file named by the schedule system property into the app folder under the
 * database file name, then launches MainActivity. It prints the title and either the shown day
 * with its cards or the calendar texts, and saves the laid-out window as a PNG. texts flattens any
 * view tree into one line.
 */
package com.example.alex.mhorario;

import Utils.Statics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The host's part, as Android does it: puts the schedule given by -Dschedule=FILE where the app
 * keeps it, launches MainActivity, prints what the screen shows and writes it to
 * target/screen.png. Run it with: mvn -q test -Dtest=StartApp -Dschedule=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String schedule = System.getProperty("schedule");
        // With the property unset or empty, nothing is copied and the app reads whatever the app
        // folder already holds.
        if (schedule != null && !schedule.isEmpty()) {
            File folder = new File(Statics.APP_FOLDER);
            // The folder may not exist on a first run, and the copy needs its parent;
            // REPLACE_EXISTING overwrites a file left by an earlier run.
            folder.mkdirs();
            Files.copy(new File(schedule).toPath(), new File(folder, Statics.DATABASE_FILE_NAME).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        // setup() runs create, start and resume with a layout pass, so views have sizes and
        // contents before they are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        ViewPager vp = activity.findViewById(R.id.viewpager);
        // A visible pager means the day view is shown; otherwise the calendar columns are printed.
        if (vp.getVisibility() == View.VISIBLE) {
            int page = vp.getCurrentItem();
            System.out.println("Day: " + vp.getAdapter().getPageTitle(page));
            for (String card : TestData.cards(activity)) {
                System.out.println("Card: " + card);
            }
        } else {
            System.out.println("Calendar: " + texts(activity.findViewById(R.id.calendar_columns)));
        }

        View root = activity.getWindow().getDecorView();
        // The decor view's size comes from the layout pass done by setup(); createBitmap rejects a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }

    /**
     * Walks the tree depth first and emits each visible, non-empty TextView's text followed by " |
     * ". Any hidden view drops its whole subtree. For example, a card holding "Cálculo" and an
     * empty TextView gives "Cálculo | ".
     */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // TextView is tested before ViewGroup, so buttons and other TextView subclasses contribute
        // their text and are not descended into.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return t.length() > 0 ? t + " | " : "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
