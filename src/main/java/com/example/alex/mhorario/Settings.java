/*
 * Lets the user pick a theme color and toggle teacher mode, alerts and server notifications. It
 * reads and changes the shared MainActivity.config and saves it through MainActivity.setAppConfig
 * after each change. onCreate binds the switches and the color row, paints the action bar and
 * status bar with the stored color, and sets the switches from config. It then builds one button
 * per entry of colores, and each button stores its own index when clicked. changeAlertas schedules
 * or cancels the alarm that starts AlertsService, and a menu item asks for confirmation before
 * deleting the data file. Closing the screen calls WidgetProvider.updateWidget.
 */
package com.example.alex.mhorario;

import Managers.MyAlarmManager;

import Models.Horario;

import Utils.FileUtil;
import Utils.Roboto;
import Utils.Statics;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.pribenix.alex.customforms.CustomEditText;
import com.rey.material.widget.Switch;

import java.util.Calendar;

import services.AlertsService;

public class Settings extends AppCompatActivity {

    public static String matricula, password;
    /**
     * These are thirteen theme colors as hex strings. The config stores an index into this array,
     * and both cargarColores and the button row read it, so reordering entries changes what
     * already saved indices mean.
     */
    public static String[] colores =
            new String[]{"#D32F2F",
                    "#C2185B",
                    "#F06292",
                    "#7B1FA2",
                    "#512DA8",
                    "#303F9F",
                    "#1976D2",
                    "#00796B",
                    "#388E3C",
                    "#F57C00",
                    "#E64A19",
                    "#5D4037",
                    "#000000"};
    /**
     * It has the same thirteen-entry length as colores, so any index valid there is valid here
     * too.
     */
    public static String[] colores_2 =
            new String[]{"#F44336",
                    "#E91E63",
                    "#F48FB1",
                    "#9C27B0",
                    "#673AB7",
                    "#3F51B5",
                    "#2196F3",
                    "#009688",
                    "#4CAF50",
                    "#FF9800",
                    "#FF5722",
                    "#795548",
                    "#727272"};
    /**
     * addExtraHorario sets this to true, and nothing in this class sets it back to false.
     */
    public static boolean extra_horario = false;
    /**
     * It holds the application context saved in onCreate, for static access.
     */
    public static Context c;
    public FragmentActivity fActivity;
    public Horario horario;
    @Bind(R.id.linearLay)
    LinearLayout ll;
    SweetAlertDialog pDialog;
    CustomEditText tvMatricula;
    CustomEditText tvPassword;

    @Bind(R.id.maestro)
    Switch cMaestro;
    @Bind(R.id.alertas)
    Switch cAlertas;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every close, after super.onDestroy, so the widget update sees any setting
        // changed on this screen.
        WidgetProvider.updateWidget(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // This must run before the lines below, which use cMaestro, cAlertas and ll; until binding
        // they are null.
        ButterKnife.bind(this);
        fActivity = this;
        c = getApplicationContext();


        // MainActivity.config must already be loaded, and its color index must lie in 0..12, or
        // the colores lookup in cargarColores throws ArrayIndexOutOfBoundsException.
        this.cargarColores(MainActivity.config.getColor());

        cMaestro.setChecked(MainActivity.config.getMaestro());
        cAlertas.setChecked(MainActivity.config.getAlertas());


        // There is one button per color, each with weight 1 and MATCH_PARENT, so the layout
        // divides its space evenly among them; with 13 colors each gets a thirteenth.
        Button[] colorButtons = new Button[colores.length];
        LinearLayout.LayoutParams lparams;
        for (int i = 0; i < colores.length; i++) {
            colorButtons[i] = new Button(this.getApplicationContext());
            colorButtons[i].setBackgroundColor(Color.parseColor(colores[i]));
            lparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1);
            colorButtons[i].setLayoutParams(lparams);
            // Each listener captures its own value of i through getOnClickSetColor, not the loop
            // variable itself.
            colorButtons[i].setOnClickListener(getOnClickSetColor(i));
            ll.addView(colorButtons[i]);
        }
    }

    /**
     * Opens Messages with the policy text and its title passed as the "message" and "title"
     * extras.
     */
    public void politicas(View v) {
        Intent l = new Intent(getApplicationContext(),
                Messages.class);
        Bundle bundle = new Bundle();
        bundle.putString("message", getResources().getString(R.string.POLITICS));
        bundle.putString("title", getResources().getString(R.string.POLITICS_TITLE));
        l.putExtras(bundle);
        startActivity(l);
    }


    /**
     * Returns a listener bound to one palette index. On click it stores the index in config,
     * recolors the bars at once, then saves the config, so the choice persists even if the screen
     * is closed right after.
     */
    public View.OnClickListener getOnClickSetColor(final int button) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.config.setColor(button);
                cargarColores(button);
                MainActivity.setAppConfig(MainActivity.config);
            }
        };
    }


    public void changeServerNotifications(View v) {
        // Only the off branch writes the serverNotifications flag and saves it; the on branch
        // calls ServerNotifications, whose returned value is not read.
        if (((Switch) v).isChecked()) {
            ServerNotifications(this, getApplicationContext());
        } else {
            MainActivity.config.setServerNotifications(false);
            MainActivity.setAppConfig(MainActivity.config);
        }
    }

    public void setIntervalo(View v) {
        // Shows TimePickerFragment under the tag "timePicker"; the chosen time arrives in its
        // onTimeSet.
        DialogFragment newFragment = new TimePickerFragment();
        newFragment.show(getSupportFragmentManager(), "timePicker");


    }

    public void addExtraHorario() {
        extra_horario = true;
    }

    /**
     * The request code Statics.ID_MAINALARMN must be the same in addAlarm and stopAlarm, or
     * stopAlarm will not find the alarm that was scheduled. The config is saved in both branches.
     */
    public void changeAlertas(View v) {
        if (((Switch) v).isChecked()) {
            MainActivity.config.setAlertas(true);
            // Schedules AlertsService at Statics.START_HOUR and Statics.START_MINUTE.
            MyAlarmManager.addAlarm(getApplicationContext(), Statics.START_HOUR, Statics.START_MINUTE, AlertsService.class, Statics.ID_MAINALARMN);

        } else {
            MainActivity.config.setAlertas(false);
            // Besides removing the scheduled alarm, this branch starts AlertsService once with the
            // extra flag set to "cancel".
            MyAlarmManager.stopAlarm(getApplicationContext(), AlertsService.class, Statics.ID_MAINALARMN);
            Intent myService = new Intent(this, AlertsService.class);
            myService.putExtra("flag", "cancel");
            startService(myService);
        }
        MainActivity.setAppConfig(MainActivity.config);
    }

    public void changeMaestro(View v) {
        if (((Switch) v).isChecked()) {
            MainActivity.config.setMaestro(true);
        } else {
            MainActivity.config.setMaestro(false);
        }
        MainActivity.setAppConfig(MainActivity.config);
    }


    /**
     * Applies colores[i] to the action bar, and on Lollipop and later to the status bar too; i
     * must be in 0..12.
     */
    public void cargarColores(int i) {
        ColorDrawable colorDrawable
                = new ColorDrawable(Color.parseColor(colores[i]));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect while the window draws system bar backgrounds
            // and the status bar is not translucent, which is why both flags change first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(colores[i]));
        }
    }

    public void borrarArchivo() {

        // This local dialog shadows the pDialog field, and the field is left unchanged.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(getResources().getString(R.string.CONFIRM_ALERT));
        pDialog.setContentText(getResources().getString(R.string.DELETE_CONFIRM));
        pDialog.setConfirmText(getResources().getString(R.string.ACCEPT));
        pDialog.setCancelText(getResources().getString(R.string.CANCEL));
        // Cancel or back only closes the dialog; only the confirm listener goes on to delete.
        pDialog.setCancelable(true);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // The dialog is dismissed first, then borrarOk runs on the UI thread within the
                // same click.
                sDialog.dismissWithAnimation();
                borrarOk();
            }
        });
        pDialog.show();

    }

    public void borrarOk() {
        // Deletes Statics.DATABASE_FILE_NAME inside Statics.APP_FOLDER; the horario field and
        // MainActivity.config are not changed here.
        FileUtil.deleteFile(Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME);
    }

    public static boolean ServerNotifications(Activity ma, Context context) {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }


    public void addHorario(View v) {
        this.addExtraHorario();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Both handled ids still fall through to super, and its result is what gets returned.
        if (id == R.id.borrar) {
            borrarArchivo();
        } else if (id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This is the time picker dialog that setIntervalo opens.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            // The picker starts at the current time, and 24-hour mode follows the device setting.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        /**
         * Builds a calendar for today at the picked hour and minute, then saves
         * MainActivity.config through setAppConfig.
         */
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar calNow = Calendar.getInstance();
            Calendar calSet = (Calendar) calNow.clone();

            calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calSet.set(Calendar.MINUTE, minute);
            MainActivity.setAppConfig(MainActivity.config);
        }
    }

    @Override
    protected void onStart() {
        // Roboto.create runs on every start, before super.onStart.
        Roboto.create(this);
        super.onStart();
    }
}
