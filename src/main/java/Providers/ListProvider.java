/*
 * Supplies the rows of a home-screen collection widget. The constructor calls loadMaterias and
 * then loadDay, which read the schedule JSON from external storage into the static horario, sort
 * its subjects by time of day and copy those whose day text names today into the static mDay. The
 * widget then asks getCount and getViewAt for rows, and both read mDay. loadDay depends on
 * horario, so loadMaterias must run first. onDataSetChanged is empty, so the lists change only
 * through the constructor or direct calls to the two static loaders. The lists are static and
 * shared by every instance.
 */
package Providers;

import Models.Config;
import Models.Horario;
import Models.Materia;

import Utils.FileUtil;
import Utils.Statics;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.pribenix.alex.mhorario.R;
import com.example.alex.mhorario.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class ListProvider implements RemoteViewsService.RemoteViewsFactory {
    public static Horario horario;
    private Context context = null;
    private int appWidgetId;
    private static ArrayList<Materia> mMaterias=new ArrayList<>();
    /**
     * Today's subjects in time order, cleared and refilled by each loadDay call.
     */
    private static ArrayList<Materia> mDay=new ArrayList<>();
    Config config;
    // Compares only the time of day by moving both start times to the same date
    public static Comparator<Materia> comparator=new Comparator<Materia>() {
        @Override
        public int compare(Materia materia1, Materia materia2) {
            Calendar m1 = Calendar.getInstance();
            m1.setTimeInMillis(materia1.inicio);
            // Calendar.MONTH is zero-based, so this is February. Any fixed date works, because
            // only the hour, minute, second and millisecond of each start survive.
            m1.set(Calendar.YEAR,2015);
            m1.set(Calendar.MONTH,1);
            m1.set(Calendar.DAY_OF_MONTH,3);
            Long mInicio1 = m1.getTimeInMillis();
            m1.setTimeInMillis(materia2.inicio);
            m1.set(Calendar.YEAR,2015);
            m1.set(Calendar.MONTH,1);
            m1.set(Calendar.DAY_OF_MONTH,3);


            // Negative when the first subject starts earlier in the day. For example, 08:00
            // against 10:30 gives -1, whatever dates the two values carry.
            int result = mInicio1.compareTo(m1.getTimeInMillis());
            return result;
        }
    };

    public ListProvider(Context context, Intent intent) {
        this.context = context;
        horario=new Horario();
        // Falls back to AppWidgetManager.INVALID_APPWIDGET_ID when the intent carries no widget
        // id.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID);
        loadMaterias();
        loadDay();
    }


    @Override
    public int getCount() {
        return mDay.size();
    }

    @Override
    public RemoteViews getViewAt(int i) {
        RemoteViews remoteView = new RemoteViews( context.getPackageName(), R.layout.list_row);
        Materia materia=mDay.get(i);
        config = MainActivity.getAppConfig(context);
        int color;
        remoteView.setTextViewText(R.id.materia_card_nombre,materia.nombre);
        remoteView.setTextViewText(R.id.materia_card_hora,
                Statics.MillisecondsToString(materia.inicio,context)+" - "+
                        Statics.MillisecondsToString(materia.fin,context));
        remoteView.setTextViewText(R.id.materia_card_salon,materia.salon);
        // All three icons get the same fixed grey tint.
        color = Color.parseColor("#999999");
        remoteView.setInt(R.id.materia_card_buho,"setColorFilter", color);
        remoteView.setInt(R.id.materia_card_pin,"setColorFilter", color);
        remoteView.setInt(R.id.materia_card_watch,"setColorFilter",color);
        // The stored colour is hex digits without a '#'. Color.parseColor throws
        // IllegalArgumentException if the result is not a valid colour string.
        remoteView.setInt(R.id.materia_card_color,"setBackgroundColor",Color.parseColor("#"+materia.color));
        // salon defaults to "" in Materia, so a subject with no room hides the pin icon.
        if(materia.salon.equals("")){
            remoteView.setViewVisibility(R.id.materia_card_pin, View.GONE);
        }
        // The teacher text and owl icon appear only when the maestro setting is on; otherwise both
        // are removed from the layout.
        if(config.getMaestro()){
            remoteView.setTextViewText(R.id.materia_card_profesor, materia.profesor);
        }else{
            remoteView.setViewVisibility(R.id.materia_card_buho, View.GONE);
            remoteView.setViewVisibility(R.id.materia_card_profesor, View.GONE);
        }
        return remoteView;

    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, and hasStableIds reports true.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {

    }

    @Override
    public void onDestroy() {

    }


    /**
     * Starts from an empty Horario, so a missing file leaves an empty subject list. When the file
     * exists, Gson replaces the whole object.
     */
    public static void loadMaterias(){
        horario=new Horario();
        if(FileUtil.exist(Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME)){
            String json= FileUtil.getStringFromFile(Statics.APP_FOLDER,Statics.DATABASE_FILE_NAME);
            horario=new Gson().fromJson(json,Horario.class);
        }

        // Sorts in place, so horario.materias itself ends up in time-of-day order.
        Collections.sort(horario.materias,comparator);
    }

    public static void loadDay(){
        Calendar calendar= Calendar.getInstance();
        int day= calendar.get(Calendar.DAY_OF_WEEK);
        mDay.clear();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 2 maps Monday (2) to 0 and
        // Saturday (7) to 5, and leaves Sunday at -1.
        day-=2;
        // Sunday is the last entry of the week list
        if(day==-1){
            day=6;
        }

        for(Materia m:horario.materias){
            // A case-insensitive substring test. A dia text that names several days puts the
            // subject on each of those days.
            if(m.dia.toLowerCase().contains(MainActivity.dias[day].toLowerCase())){
                mDay.add(m);
            }
        }
    }
}
