/*
 * Agregar is a screen for creating, editing or deleting one subject that meets on several days.
 * onCreate loads the Horario from the JSON database file. Any intent extras switch to edit mode,
 * where each stored Materia row with the given id becomes a DiasTime entry and its day box is
 * checked. Day checkbox clicks add or remove entries in Dias_list, which the RecyclerView adapter
 * displays. Saving runs agregar, then EditJson, then guardar or guardarOk: it validates, builds
 * one Materia row per day, merges the rows into horario, writes the file, refreshes the widget and
 * finishes. Deleting runs BorrarMateria, then borrarOk, then deleteMateria.
 */
package com.example.alex.mhorario;

import Adapters.DiasTimeListAdapter;

import Models.DiasTime;
import Models.Horario;
import Models.Materia;

import Utils.EditTextValidator;
import Utils.FileUtil;
import Utils.Roboto;
import Utils.Statics;
import Utils.Validator;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.pribenix.alex.customforms.CustomColorPicker;
import com.pribenix.alex.customforms.CustomEditText;
import com.google.gson.Gson;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import services.AlertsService;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Agregar extends AppCompatActivity {

    /**
     * Order matches checkBox1..checkBox7, and the index of a box in this list is its day index (0
     * to 6).
     */
    @Bind({R.id.checkBox1,R.id.checkBox2,R.id.checkBox3,R.id.checkBox4,R.id.checkBox5,R.id.checkBox6,R.id.checkBox7})
    List<CheckBox> CheckDias;

    /**
     * The rows for the subject being saved; in edit mode EditJson appends every other stored row
     * to this list before it replaces horario.materias.
     */
    ArrayList<Materia> mArray = new ArrayList<>();
    private String dias[]={"Lunes","Martes","Miércoles","Jueves","Viernes","Sábado","Domingo"};
    /**
     * Parsed from the "id" extra and set only in edit mode; every Materia row with this id counts
     * as part of the subject being edited or deleted.
     */
    private int materia_id;
    /**
     * In edit mode Profesor and Nombre hold the values from the last matching row, since each
     * match overwrites them.
     */
    String Profesor;
    String Nombre;
    /**
     * Set when the activity starts with extras. It hides or shows the delete item, skips the
     * duplicate-name check, keeps the existing id, and makes saving ask for confirmation.
     */
    private boolean isEditable = false;


    @Bind(R.id.activity_agregar_viewColor)
    CustomColorPicker vColor;
    @Bind(R.id.activity_agregar_rv_dias)
    RecyclerView rv_Dias;

    Horario horario;
    /**
     * Six hex digits without '#', for example "1a2b3c"; each use prepends '#' before
     * Color.parseColor. The field is static, so all instances share it.
     */
    public static String color;
    @Bind(R.id.eName)
    CustomEditText eNombre;
    @Bind(R.id.eTeacher)
    CustomEditText eProfesor;

    public String nombre;
    public String profesor;
    /**
     * Mutated in place by checkbox clicks and then followed by rvAdapter.notifyDataSetChanged.
     * rvAdapter was constructed with this list.
     */
    ArrayList<DiasTime> Dias_list = new ArrayList<>();
    /**
     * In edit mode this object becomes Dias_list itself, so later checkbox changes modify it.
     */
    ArrayList<DiasTime> Edit_Dias_list = new ArrayList<>();
    DiasTimeListAdapter rvAdapter;

    @Bind(R.id.diasTitle)
    LinearLayout diasTitle;
    @Bind(R.id.diasGroup)
    LinearLayout diasGroup;
    @Bind(R.id.materiaTitle)
    LinearLayout materiaTitle;
    @Bind(R.id.mateiaGroup)
    LinearLayout materiaGroup;
    @Bind(R.id.activity_agregar_materia_arrow)
    ImageView mArrow;
    @Bind(R.id.activity_agregar_dias_arrow)
    ImageView dArrow;

    /**
     * Ascending by id_materia, so after sorting the last row carries the largest id.
     */
    Comparator<Materia> comparator2 = new Comparator<Materia>() {
        @Override
        public int compare(Materia item, Materia item2) {
            return Integer.valueOf(item.id_materia).compareTo(Integer.valueOf(item2.id_materia));
        }
    };

    /**
     * Ascending by day index, which keeps Dias_list in weekday order.
     */
    Comparator<DiasTime> comparator = new Comparator<DiasTime>() {
        @Override
        public int compare(DiasTime item, DiasTime item2) {
            return Integer.valueOf(item.getId_dia()).compareTo(Integer.valueOf(item2.getId_dia()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar);
        cargarColores();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);


        ButterKnife.bind(this);
        // Parses the stored schedule; when parsing yields null, a fresh Horario is used so
        // horario.materias can be iterated below.
        horario = new Gson().fromJson(FileUtil.getStringFromFile(Statics.APP_FOLDER,Statics.DATABASE_FILE_NAME), Horario.class);
        if(horario==null){
            horario= new Horario();
        }


        // Default color for a new subject; in edit mode it is replaced by the stored color of the
        // matching rows.
        color = randomColor();
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_editar));
            // The "id" extra must be an integer string, otherwise parseInt throws.
            materia_id = Integer.parseInt(bundle.getString("id"));
            isEditable = true;
            // Each stored row is one day of a subject. findDia turns the row's day name back into
            // an index and falls back to 0 for a name it does not recognise.
            for(Materia m : horario.materias){
                if(m.id_materia==materia_id){
                    DiasTime time = new DiasTime();

                    time.setFin(m.fin);
                    time.setInicio(m.inicio);
                    time.setId_dia(findDia(m.dia));
                    time.setSalon(m.salon);

                    color = m.color;

                    Profesor = m.profesor;
                    Nombre = m.nombre;
                    Edit_Dias_list.add(time);
                    // Checking by index relies on CheckDias and Statics.dias using the same day
                    // order.
                    CheckDias.get(time.getId_dia()).setChecked(true);
                }
            }
            eNombre.getInput().setText(Nombre);
            eProfesor.getInput().setText(Profesor);
            // From here on Dias_list and Edit_Dias_list are the same list object.
            Dias_list = Edit_Dias_list;

        }

        vColor.setColor(Color.parseColor("#"+color));

        rvAdapter = new DiasTimeListAdapter(Dias_list, this);
        rv_Dias.setAdapter(rvAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_Dias.setLayoutManager(layoutManager);
        rv_Dias.setHasFixedSize(true);


        for(int x = 0;x<CheckDias.size();x++){
            // The tag keeps the day index, so the shared handler knows which day was clicked
            // without capturing the loop variable.
            CheckDias.get(x).setTag(x);
            CheckDias.get(x).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cb = (CheckBox)view;
                    // An unchecked state removes only the first entry for that day. A checked
                    // state appends a new entry for it.
                    if(!cb.isChecked()) {
                        for (int x=0;x<Dias_list.size();x++) {
                            if(Dias_list.get(x).getId_dia()==Integer.parseInt(view.getTag().toString())){
                                Dias_list.remove(x);
                                break;
                            }
                        }
                    }else{
                        DiasTime tiempo = new DiasTime();
                        tiempo.setId_dia(Integer.parseInt(""+view.getTag()));
                        // Start and end get the same fixed millisecond value, so a newly added day
                        // has zero duration until it is edited in the list.
                        tiempo.setInicio(1478930400000L);
                        tiempo.setFin(1478930400000L);

                        Dias_list.add(tiempo);
                        // Re-sorts after appending. For example, adding day 2 to days [0, 4] gives
                        // [0, 2, 4].
                        Collections.sort(Dias_list, comparator);
                    }
                    rvAdapter.notifyDataSetChanged();

                }
            });
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        System.out.println("debug::Width:"+width);
        System.out.println("debug::Height:"+height);

        // Only one section is open at a time. The open section's arrow gets the down icon through
        // arrowCollapse, and the closed section's arrow gets the right icon through arrowExpand.
        diasGroup.setVisibility(View.GONE);
        arrowCollapse(mArrow);

        diasTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Statics.collapse(materiaGroup);
                Statics.expand(diasGroup);
                arrowCollapse(dArrow);
                arrowExpand(mArrow);
            }
        });
        materiaTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Statics.collapse(diasGroup);
                Statics.expand(materiaGroup);
                arrowCollapse(mArrow);
                arrowExpand(dArrow);
            }
        });


        vColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the current color; cancelling leaves color unchanged.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(Agregar.this, Color.parseColor("#" + color), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color2) {
                        // The mask drops the alpha byte and %06X prints six uppercase hex digits.
                        // For example, 0xFF12AB34 becomes "12AB34".
                        color = String.format("%06X", (0xFFFFFF & color2));
                        vColor.setColor(Color.parseColor("#" + color));
                    }
                });
                dialog.show();

            }
        });



    }



    /**
     * Shows the down-pointing icon; the callers use it on the section being opened.
     */
    public void arrowCollapse(ImageView imageView){
        imageView.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
    }

    /**
     * Shows the right-pointing icon; the callers use it on the section being closed.
     */
    public void arrowExpand(ImageView imageView){
        imageView.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
    }



    /**
     * Returns the position of the first Statics.dias entry equal to dia, using an exact,
     * case-sensitive comparison. An unknown name returns 0, which cannot be told apart from the
     * first day.
     */
    public int findDia(String dia){
        int x =0;
        for(String d:Statics.dias){
            if(d.equals(dia)){
                return x;
            }
            x++;
        }
        return 0;
    }

    /**
     * nextInt(255) gives 0 to 254 per channel, and each channel is printed as two lowercase hex
     * digits. The pairs are written in the order red, blue, green; for example, red 10, blue 200,
     * green 0 gives "0ac800".
     */
    public static String randomColor() {
        Random rand = new Random();
        int red = rand.nextInt(255);
        int blue = rand.nextInt(255);
        int green = rand.nextInt(255);

        return String.format("%02x%02x%02x",red,blue,green);
    }

    public void cambiarColor(View view){
        // Seeds the picker with color read as a base-16 integer, which has no alpha bits; the
        // result is stored in the same way as the vColor click handler.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Integer.parseInt(color,16), new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color2) {
                color = String.format("%06X", (0xFFFFFF & color2));
                vColor.setColor(Color.parseColor("#" + color));
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_agregar, menu);

        // The delete item exists only when an existing subject is being edited.
        if(!isEditable){
            menu.findItem(R.id.delete).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each branch still falls through to the superclass call below.
        if(id==R.id.ok){
            agregar();
        }else if(id==R.id.delete){
            BorrarMateria();

        }else if(id==android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The check is an exact, case-sensitive name match against every stored row; it returns false
     * when horario is null.
     */
    public boolean checkifExist(String nombre){
        boolean exist = false;
        if(horario!=null){
            for(Materia m : horario.materias){
                if(m.nombre.equals(nombre)){
                    exist = true;
                    break;
                }
            }
        }
        return exist;
    }

    /**
     * Validates name and teacher, rejects a duplicate name for a new subject, picks the id, and
     * builds one row per selected day. It hands the rows to EditJson or warns that no day was
     * chosen.
     */
    public void agregar(){

        EditTextValidator editTextValidator = new EditTextValidator();
        // Both fields get the NOT_NULL and TRIM rules with the same message for null and empty
        // input; editTextValidator.validate below decides whether saving proceeds.
        editTextValidator.add(eNombre.getInput(),new Validator.ValidatorBuilder(eNombre.getInput().getText().toString()).addRule(Validator.NOT_NULL).addRule(Validator.TRIM).setMsg_error_null(getResources().getString(R.string.MSG_ERROR_NULL)).setMsg_error_empty(getResources().getString(R.string.MSG_ERROR_NULL)).validate());
        editTextValidator.add(eProfesor.getInput(),new Validator.ValidatorBuilder(eProfesor.getInput().getText().toString()).addRule(Validator.NOT_NULL).addRule(Validator.TRIM).setMsg_error_null(getResources().getString(R.string.MSG_ERROR_NULL)).setMsg_error_empty(getResources().getString(R.string.MSG_ERROR_NULL)).validate());

        if(editTextValidator.validate()) {
            boolean ok = true;
            // The duplicate check applies only when adding, so an edited subject can keep its own
            // name.
            if (checkifExist(eNombre.getInput().getText().toString()) && !isEditable) {
                ok = false;
                SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText(getString(R.string.ERROR_DUPLICATE_ENTRY));
                alertDialog.setConfirmText(getResources().getString(R.string.ACCEPT));
                alertDialog.show();
            }

            if (ok) {
                int id_materia = 0;
                if (!isEditable) {
                    if (horario != null && horario.materias.size() > 0) {
                        // Sorting reorders horario.materias in place, and that order is later
                        // saved. The new id is the largest id plus 1; for example, ids 1, 3 and 7
                        // give 8, and an empty schedule gives 0.
                        Collections.sort(horario.materias, comparator2);
                        id_materia = horario.materias.get(horario.materias.size() - 1).id_materia + 1;
                    }
                } else {
                    id_materia = materia_id;
                }


                ArrayList<Materia> materiaArrayList = new ArrayList<>();
                String nombre = eNombre.getInput().getText().toString().trim();
                String profesor = eProfesor.getInput().getText().toString().trim();
                boolean DiaOk = false;
                // Every row shares the id, color, trimmed name and teacher, and edificio is always
                // empty; only the day, room and times differ.
                for (DiasTime dt : Dias_list) {
                    Materia mat = new Materia();
                    mat.color = color;
                    mat.id_materia = id_materia;
                    // Turns the day index back into its name, the form the rows are stored and
                    // read in.
                    mat.dia = Statics.dias[dt.getId_dia()];
                    mat.salon = dt.salon;
                    mat.edificio = "";
                    mat.inicio = dt.inicio;
                    mat.fin = dt.fin;
                    mat.profesor = profesor;
                    mat.nombre = nombre;
                    materiaArrayList.add(mat);
                    DiaOk = true;
                }

                // DiaOk is true exactly when Dias_list had at least one entry.
                if (DiaOk) {
                    mArray = materiaArrayList;
                    EditJson();
                } else {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                    alertDialog.setTitleText(getString(R.string.ERROR_CHOOSE_DAY));
                    alertDialog.setConfirmText(getResources().getString(R.string.ACCEPT));
                    alertDialog.show();
                }
            }
        }else{
            // On a validation failure the subject section is opened so the field errors are
            // visible.
            Statics.collapse(diasGroup);
            Statics.expand(materiaGroup);
        }
    }

    /**
     * Uses the theme color chosen by MainActivity.config as an index into Settings.colores, so
     * MainActivity.config must already be set. It colors the action bar, and on Lollipop and above
     * the status bar as well.
     */
    public void cargarColores(){
        ColorDrawable cd = new ColorDrawable(Color.parseColor(Settings.colores[MainActivity.config.getColor()]));
        getSupportActionBar().setBackgroundDrawable(cd);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(Settings.colores[MainActivity.config.getColor()]));
        }
    }



    /**
     * In edit mode this keeps every stored row with a different id, clears horario.materias and
     * refills it, so the edited subject's old rows are replaced by the new ones. If the
     * confirmation in guardar is cancelled, the file is not written, but horario in memory already
     * holds the merged list.
     */
    public void EditJson(){
        if(isEditable){
            for(int x=0;x<horario.materias.size();x++){
               if(horario.materias.get(x).id_materia!=materia_id) {
                   mArray.add(horario.materias.get(x));
               }
            }
            horario.materias.clear();
        }

        for(Materia mm:mArray){
            horario.materias.add(mm);
        }

        if(isEditable)
            guardar();
        else
            guardarOk();

    }

    /**
     * Serialises the whole horario and writes it to the database file. It starts AlertsService
     * with the flag "restart" only when alerts are enabled, then refreshes the widget and closes
     * the screen.
     */
    public void guardarOk(){
        String json = new Gson().toJson(horario);
        FileUtil.createJson(json,Statics.APP_FOLDER,Statics.DATABASE_FILE_NAME);
        if(MainActivity.config.getAlertas()) {
            Intent i = new Intent(this, AlertsService.class);
            i.putExtra("flag","restart");
            startService(i);
        }
        WidgetProvider.updateWidget(getApplicationContext());
        finish();
    }

    /**
     * Asks for confirmation before an edit is written; only the confirm button reaches guardarOk.
     */
    public void guardar(){
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText(getResources().getString(R.string.CONFIRM_ALERT));
        alertDialog.setContentText(getResources().getString(R.string.CONFIRM_EDIT));
        alertDialog.setConfirmText(getResources().getString(R.string.ACCEPT));
        alertDialog.setCancelText(getResources().getString(R.string.CANCEL));
        alertDialog.setCancelable(true);
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                guardarOk();
            }
        });
        alertDialog.show();

    }

    /**
     * Asks for confirmation before deleting; only the confirm button reaches borrarOk.
     */
    public void BorrarMateria(){
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText(getResources().getString(R.string.CONFIRM_ALERT));
        alertDialog.setContentText(getResources().getString(R.string.EDIT_DELETE));
        alertDialog.setConfirmText(getResources().getString(R.string.ACCEPT));
        alertDialog.setCancelText(getResources().getString(R.string.CANCEL));
        alertDialog.setCancelable(true);
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                borrarOk();
            }
        });
        alertDialog.show();
    }


    public void borrarOk(){
        deleteMateria();
        WidgetProvider.updateWidget(getApplicationContext());
        finish();
    }

    /**
     * Keeps every row whose id differs from materia_id and writes the result. Unlike guardarOk, it
     * starts AlertsService without checking whether alerts are enabled.
     */
    public void deleteMateria(){
        ArrayList<Materia> tempArray = new ArrayList<>();
        for(Materia m:horario.materias){
            if(m.id_materia!=materia_id){
                tempArray.add(m);
            }
        }
        horario.materias.clear();
        horario.materias=tempArray;
        String json = new Gson().toJson(horario);
        FileUtil.createJson(json,Statics.APP_FOLDER,Statics.DATABASE_FILE_NAME);
        Intent i = new Intent(this, AlertsService.class);
        i.putExtra("flag","restart");
        startService(i);
    }

    @Override
    protected void onStart() {
        // Roboto.create runs before the superclass onStart.
        Roboto.create(this);
        super.onStart();
    }
}
