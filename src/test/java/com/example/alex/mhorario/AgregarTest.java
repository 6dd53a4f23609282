/*
 * Drives the add and edit screen Agregar under Robolectric, from the main screen's button or a
 * long press, through typing, the colour and time dialogs and the ok and delete menu items. It
 * then reads the saved schedule back with TestData.read. The tests cover a full add, rooms kept
 * while day cards scroll, three refused saves, an edit and a delete behind a confirm dialog, and
 * the delete item hidden when adding. Every test starts from TestData.reset and a clock set by
 * TestData.clock; tearDown calls TestData.clockBack.
 */
package com.example.alex.mhorario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Models.Horario;
import Models.Materia;

import Utils.FileUtil;
import Utils.Statics;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.pribenix.alex.customforms.CustomEditText;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgregarTest {

    /**
     * Pinning the clock to a Wednesday makes the day the main screen opens on the same on every
     * run.
     */
    @Before
    public void setUp() {
        TestData.reset(true);
        TestData.clock(Calendar.WEDNESDAY, 6);
    }

    @After
    public void tearDown() {
        TestData.clockBack();
    }

    /**
     * Click handlers post their dialogs and fragment work to the main looper, so tests idle it
     * before they look for them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup runs create, start and resume, so the views and options menu exist before the test
     * touches them.
     */
    private static Agregar open(Intent intent) {
        return Robolectric.buildActivity(Agregar.class, intent).setup().get();
    }

    private static void type(Agregar agregar, int id, String text) {
        ((CustomEditText) agregar.findViewById(id)).getInput().setText(text);
    }

    /** Sets the time on the time dialog shown last and presses its OK. */
    private static void pickTime(Agregar agregar, int hour, int minute) {
        // The time dialog fragment is added by a queued transaction, so idling first makes it the
        // last fragment in the manager.
        idle();
        List<Fragment> fragments = agregar.getSupportFragmentManager().getFragments();
        // Takes the newest fragment as the dialog that was just opened; if another fragment were
        // added later, it would be picked instead.
        Dialog dialog = ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog();
        ((TimePickerDialog) dialog).hour(hour).minute(minute);
        // The positive action hands the picked time back. Idling afterwards lets any dialog opened
        // in response appear before the next call.
        dialog.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        idle();
    }

    private static RecyclerView days(Agregar agregar) {
        // A RecyclerView creates no rows until it is measured and laid out, so getChildAt would
        // return null. A 2000-pixel height is enough for the one or two rows these tests read.
        RecyclerView rv = agregar.findViewById(R.id.activity_agregar_rv_dias);
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 2000);
        return rv;
    }

    /**
     * Refusals and confirms are both SweetAlert dialogs, so the title text is what tells them
     * apart.
     */
    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    /**
     * Covers the whole add path: the main pager is moved to page 4, the floating button starts
     * Agregar for a result, and the fields, colour, day, times and room are filled in. Saving must
     * write the file, start the reminder service and show the new card on that page.
     */
    @Test
    public void addASubjectFromTheButtonAndFindItOnThePageLeft() {
        TestData.write(TestData.materia(0, "Cálculo", 2, 8, 10, "A-101"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager vp = main.get().findViewById(R.id.viewpager);
        vp.setCurrentItem(4, false);
        main.get().findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        Agregar agregar = open(intent);

        type(agregar, R.id.eName, "Química");
        type(agregar, R.id.eTeacher, "Rosa Díaz");
        // A known starting colour lets the final assertion prove the picker changed it, rather
        // than merely finding some value there.
        Agregar.color = "D32F2F";
        String color = Agregar.color;
        agregar.findViewById(R.id.activity_agregar_viewColor).performClick();
        idle();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // A touch one third of the way down the hue bar picks a new hue, and the dialog's positive
        // button then stores it in Agregar.color.
        hue.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 3f, 0));
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(color.equalsIgnoreCase(Agregar.color));
        ((CheckBox) agregar.findViewById(R.id.checkBox5)).performClick();
        RecyclerView rv = days(agregar);
        // Only checked days get a card, so one checked box gives one row.
        assertEquals(1, rv.getChildCount());
        rv.getChildAt(0).findViewById(R.id.item_time_hInicio).performClick();
        // One click on the start field is followed by two picks, so the start dialog's OK is
        // expected to open the end-time dialog by itself.
        pickTime(agregar, 9, 30);
        pickTime(agregar, 11, 0);
        ((CustomEditText) days(agregar).getChildAt(0).findViewById(R.id.item_time_salon)).getInput().setText("Lab 3");
        shadowOf(agregar).clickMenuItem(R.id.ok);

        assertTrue(agregar.isFinishing());
        // The save starts the reminder service with the "restart" flag.
        assertEquals("restart", shadowOf(agregar).getNextStartedService().getStringExtra("flag"));
        Horario h = TestData.read();
        assertEquals(2, h.materias.size());
        Materia added = h.materias.get(1);
        assertEquals("Química", added.nombre);
        // checkBox5 is saved as "Viernes", matching pager page 4 when Monday is page 0.
        assertEquals("Viernes", added.dia);
        assertEquals("Lab 3", added.salon);
        assertEquals(Agregar.color, added.color);
        // With one subject already holding id 0, the new one is expected to get id 1.
        assertEquals(1, added.id_materia);
        assertEquals("09:30 AM", Statics.MillisecondsToString(added.inicio, agregar));
        assertEquals("11:00 AM", Statics.MillisecondsToString(added.fin, agregar));

        // Taking main through restart and resume is when it rereads the file; the pager must still
        // be on page 4 afterwards.
        main.pause().stop().restart().start().resume();
        assertEquals(4, vp.getCurrentItem());
        List<String> cards = TestData.cards(main.get());
        assertEquals(1, cards.size());
        // Card text reads name | start - end | room | teacher.
        assertTrue(cards.get(0), cards.get(0).startsWith("Química | 09:30 AM - 11:00 AM | Lab 3 | Rosa Díaz"));
    }

    /** On a short screen the day cards scroll, and a card scrolled away is bound again to another day. */
    @Test
    public void eachDayKeepsItsRoomWhenTheDayCardsScroll() {
        MainActivity.config = MainActivity.getAppConfig(null);
        Agregar agregar = open(new Intent());
        type(agregar, R.id.eName, "Química");
        type(agregar, R.id.eTeacher, "Rosa Díaz");
        // All seven boxes checked give seven day rows, more than the 300-pixel list below can show
        // at once.
        for (int box : new int[]{R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5, R.id.checkBox6, R.id.checkBox7}) {
            ((CheckBox) agregar.findViewById(box)).performClick();
        }
        RecyclerView rv = agregar.findViewById(R.id.activity_agregar_rv_dias);
        // Exact measure specs fix the list at 320 by 300 pixels, so only the top rows are bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 300);
        ((CustomEditText) rv.getChildAt(0).findViewById(R.id.item_time_salon)).getInput().setText("A-101");
        // Scrolling far down and back reuses the first row's view for other days. The room typed
        // for Lunes must still be saved with Lunes, and Sunday (entry 6) must stay empty, so the
        // room has to follow the day and not the view.
        rv.scrollBy(0, 5000);
        rv.scrollBy(0, -5000);
        shadowOf(agregar).clickMenuItem(R.id.ok);

        Horario h = TestData.read();
        // One schedule entry is written per checked day.
        assertEquals(7, h.materias.size());
        assertEquals("Lunes", h.materias.get(0).dia);
        assertEquals("A-101", h.materias.get(0).salon);
        assertEquals("", h.materias.get(6).salon);
    }

    @Test
    public void saveRefusesEmptyFieldsADuplicateNameAndNoDay() {
        TestData.write(TestData.materia(0, "Cálculo", 2, 8, 10, "A-101"));
        // A copy of the file taken before any attempt proves at the end that none of the three
        // refused saves wrote anything.
        String before = FileUtil.getStringFromFile(Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME);
        MainActivity.config = MainActivity.getAppConfig(null);
        Agregar agregar = open(new Intent());
        String empty = agregar.getString(R.string.MSG_ERROR_NULL);

        // The name is left empty and the teacher holds only spaces; both fields must show
        // MSG_ERROR_NULL, so blank text that trims to nothing counts as empty.
        type(agregar, R.id.eTeacher, "   ");
        shadowOf(agregar).clickMenuItem(R.id.ok);
        assertEquals(empty, ((CustomEditText) agregar.findViewById(R.id.eName)).getInput().getError().toString());
        assertEquals(empty, ((CustomEditText) agregar.findViewById(R.id.eTeacher)).getInput().getError().toString());

        // A name that matches an existing subject clears the field error and raises the
        // duplicate-entry dialog instead.
        type(agregar, R.id.eName, "Cálculo");
        type(agregar, R.id.eTeacher, "Ana");
        ((CheckBox) agregar.findViewById(R.id.checkBox1)).performClick();
        shadowOf(agregar).clickMenuItem(R.id.ok);
        assertNull(((CustomEditText) agregar.findViewById(R.id.eName)).getInput().getError());
        assertEquals(agregar.getString(R.string.ERROR_DUPLICATE_ENTRY), title(ShadowDialog.getLatestDialog()));

        type(agregar, R.id.eName, "Química");
        ((CheckBox) agregar.findViewById(R.id.checkBox1)).performClick();
        shadowOf(agregar).clickMenuItem(R.id.ok);
        assertEquals(agregar.getString(R.string.ERROR_CHOOSE_DAY), title(ShadowDialog.getLatestDialog()));

        assertFalse(agregar.isFinishing());
        assertEquals(before, FileUtil.getStringFromFile(Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME));
    }

    @Test
    public void longPressEditsTheSubjectAfterAConfirm() {
        // Two entries that share id 0, on days 0 and 2, form one subject spread over two days.
        Materia lunes = TestData.materia(0, "Cálculo", 0, 8, 10, "A-101");
        Materia miercoles = TestData.materia(0, "Cálculo", 2, 12, 14, "B-2");
        TestData.write(lunes, TestData.materia(1, "Física", 2, 10, 11, ""), miercoles);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the Wednesday clock the shown page is Wednesday. Cards are in start order, Física
        // at 10 and then Cálculo at 12, so child 1 is Cálculo.
        TestData.shownPage(main).getChildAt(1).performLongClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The id travels as a String extra.
        assertEquals("0", intent.getStringExtra("id"));
        Agregar agregar = open(intent);

        assertEquals("Cálculo", ((CustomEditText) agregar.findViewById(R.id.eName)).getInput().getText().toString());
        assertEquals("Prof Cálculo", ((CustomEditText) agregar.findViewById(R.id.eTeacher)).getInput().getText().toString());
        // Opening for an edit restores every day of the subject: boxes 1 and 3 are checked, and
        // the second row shows Miércoles, 12:00 PM and B-2.
        assertTrue(((CheckBox) agregar.findViewById(R.id.checkBox1)).isChecked());
        assertFalse(((CheckBox) agregar.findViewById(R.id.checkBox2)).isChecked());
        assertTrue(((CheckBox) agregar.findViewById(R.id.checkBox3)).isChecked());
        View second = days(agregar).getChildAt(1);
        assertEquals("Miércoles", ((TextView) second.findViewById(R.id.item_time_dia)).getText().toString());
        assertEquals("12:00 PM", ((TextView) second.findViewById(R.id.item_time_hInicio)).getText().toString());
        assertEquals("B-2", ((CustomEditText) second.findViewById(R.id.item_time_salon)).getInput().getText().toString());

        type(agregar, R.id.eTeacher, "Ana Ruiz");
        ((CheckBox) agregar.findViewById(R.id.checkBox1)).performClick();
        shadowOf(agregar).clickMenuItem(R.id.ok);
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(agregar.getString(R.string.CONFIRM_ALERT), title(confirm));
        // Until the confirm button is pressed, the file still holds all three entries.
        assertEquals(3, TestData.read().materias.size());
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        assertTrue(agregar.isFinishing());
        Horario h = TestData.read();
        // After the confirm, Cálculo remains only on Miércoles with the new teacher and its room,
        // and Física follows it.
        assertEquals(2, h.materias.size());
        assertEquals("Ana Ruiz", h.materias.get(0).profesor);
        assertEquals("Miércoles", h.materias.get(0).dia);
        assertEquals("B-2", h.materias.get(0).salon);
        assertEquals("Física", h.materias.get(1).nombre);
    }

    @Test
    public void deleteRemovesOnlyThatSubjectAfterAConfirm() {
        TestData.write(TestData.materia(0, "Cálculo", 0, 8, 10, ""), TestData.materia(1, "Física", 2, 10, 11, ""),
                TestData.materia(0, "Cálculo", 2, 12, 14, ""));
        MainActivity.config = MainActivity.getAppConfig(null);
        // An id extra alone is what puts Agregar in edit mode.
        Agregar agregar = open(new Intent().putExtra("id", "0"));

        shadowOf(agregar).clickMenuItem(R.id.delete);
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Cancel must leave all three entries in place.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(3, TestData.read().materias.size());

        shadowOf(agregar).clickMenuItem(R.id.delete);
        confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(agregar.getString(R.string.EDIT_DELETE),
                ((TextView) confirm.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        assertTrue(agregar.isFinishing());
        Horario h = TestData.read();
        // Both id 0 entries go, and the entry with any other id stays.
        assertEquals(1, h.materias.size());
        assertEquals("Física", h.materias.get(0).nombre);
        Intent service = shadowOf(agregar).getNextStartedService();
        assertEquals("restart", service.getStringExtra("flag"));
    }

    @Test
    public void deleteIsOfferedOnlyWhenEditing() {
        MainActivity.config = MainActivity.getAppConfig(null);
        // A RoboMenu lets the test call onCreateOptionsMenu directly and read the item's
        // visibility; an Intent with no id means adding.
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(RuntimeEnvironment.getApplication());
        open(new Intent()).onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.delete).isVisible());
    }
}
