package Adapters;

import Models.DiasTime;

import Utils.OnResultTimePickerFragment;
import Utils.Statics;

import ViewHolders.DiasTimeViewHolder;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenix.alex.mhorario.R;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One card per day, holding a start time, an end time and a salon. Also receives picked times
 * through OnResultTimePickerFragment.
 */
public class DiasTimeListAdapter extends RecyclerView.Adapter<DiasTimeViewHolder> implements OnResultTimePickerFragment {

    private static final String FRAG_TAG_TIME_PICKER = "timePickerDialogFragment";
    private ArrayList<DiasTime> Dias_list;
    public FragmentActivity fActivity;
    public OnResultTimePickerFragment onresult;


    /* *  Cada tarjeta se compara con el identificador con el que se setea el DialogFragment
    *  Si es Inicio es para asignar la hora de inicio */
    public static final int ID_START = 1;
    public static final int ID_END = 0;
    /**
     * id_selected and action are static, so every instance shares them. The dialog callbacks read
     * them when OK is pressed, so the most recently clicked button decides which day and which
     * field get the time.
     */
    public static int id_selected;

    /* Objeto que se usara para comprobar si se va a ingresar una hora de inicio o de fin en el datetimepicker
    * y poder cambiara mandar a imprimir el objeto en las vistas */
    private static int action = -1;

    public DiasTimeListAdapter(ArrayList<DiasTime> dias_list, FragmentActivity fragmentActivity){
        this.Dias_list = dias_list;
        this.fActivity = fragmentActivity;
        onresult = this;
    }

    @Override
    public DiasTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
        return new DiasTimeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DiasTimeViewHolder DiasTime_ViewHolder, final int position) {

        DiasTime_ViewHolder.getbHInicio().setText(Statics.MillisecondsToString(Dias_list.get(position).getInicio(), fActivity.getApplicationContext()));
        DiasTime_ViewHolder.getbHFin().setText(Statics.MillisecondsToString(Dias_list.get(position).getFin(), fActivity.getApplicationContext()));

        int color_salon = Color.parseColor("#999999");
        ImageView ico = DiasTime_ViewHolder.gettIcon();
        ico.setColorFilter(color_salon);
        DiasTime_ViewHolder.settIcon(ico);

        /* Guardar el salón escrito en el día correspondiente cada vez que cambie el texto */
        // A recycled card first drops the watcher of the day it showed before, kept in the field's tag.
        DiasTime_ViewHolder.getEtSalon().getInput().removeTextChangedListener((TextWatcher) DiasTime_ViewHolder.getEtSalon().getInput().getTag());
        TextWatcher salonWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Writes to the position captured when this holder was bound. Any exception is
                    // swallowed, and the text is then simply not stored.
                    Dias_list.get(position).salon = DiasTime_ViewHolder.getEtSalon().getInput().getText().toString();
                } catch (Exception e) {

                }

            }
        };
        DiasTime_ViewHolder.getEtSalon().getInput().setTag(salonWatcher);
        DiasTime_ViewHolder.getEtSalon().getInput().addTextChangedListener(salonWatcher);

        /* mostrar nombre del día en su toolbar */
        String[] dias_sem = fActivity.getResources().getStringArray(R.array.DAYS_ARRAY);
        // This setText fires the watcher added above, which stores the same value back into the
        // list.
        DiasTime_ViewHolder.getEtSalon().getInput().setText(Dias_list.get(position).getSalon());
        // getId_dia is used as an index into DAYS_ARRAY, so it must be within that array's bounds.
        DiasTime_ViewHolder.getTvDia().setText(dias_sem[Dias_list.get(position).getId_dia()]);

        DiasTime_ViewHolder.getbHInicio().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the dialog opens because the OK callback uses these statics, not the
                // captured position.
                action=ID_START; //asignar la hora de inicio
                id_selected=position; //indentificador del día correspondiente a la tarjeta

                Calendar default_time = Calendar.getInstance(); //Calendar variable para almacenar la hora por defecto en el datepicker
                default_time.setTimeInMillis(Dias_list.get(position).getInicio()); //Agregamos la hora por defecto en milisegundos

                // The picker opens at the stored start time's hour and minute, read in the device
                // time zone.
                final Dialog.Builder builder =new TimePickerDialog.Builder(R.style.Material_App_Dialog_TimePicker_Light, default_time.get(Calendar.HOUR_OF_DAY), default_time.get(Calendar.MINUTE)){

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        TimePickerDialog dialog2 = (TimePickerDialog) fragment.getDialog();
                        // Only hour and minute are replaced, so the stored value keeps today's
                        // date and the current seconds. For example, picking 09:30 at 14:05:12
                        // today stores today at 09:30:12.
                        Calendar c = Calendar.getInstance();

                        c.set(Calendar.HOUR_OF_DAY, dialog2.getHour());
                        c.set(Calendar.MINUTE, dialog2.getMinute());

                        // Verificamos la hora que se asignará, puede ser la de inicio o la de fin de la materia
                        if(action==ID_START){

                            Dias_list.get(id_selected).setInicio(c.getTimeInMillis());
                        }else{

                            Dias_list.get(id_selected).setFin(c.getTimeInMillis());
                        }
                        notifyDataSetChanged();//Actualizar la vista
                        // Opens the end picker straight after a start time is saved, chaining
                        // start and then end. That click sets action to ID_END.
                        DiasTime_ViewHolder.getbHFin().performClick(); //Invocamos al click de la hora final
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {

                        super.onNegativeActionClicked(fragment);
                    }

                };
                //Usamos el resource string STAR para ponerle título  y luego mostramos el datetimepicker
                builder.title(fActivity.getResources().getString(R.string.STAR));
                /* Label de algunos botones **/
                builder.positiveAction("OK").negativeAction("CANCEL");

                DialogFragment.newInstance(builder)
                        .show(fActivity.getSupportFragmentManager(), null);


            }
        });




        /* Evento que se ejecutará cuando se seleccione la hora de fin de la materia */
        DiasTime_ViewHolder.getbHFin().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action=ID_END; //asignar hora final
                id_selected=position; //identificador del dia correspondiente a la tarjeta

                Calendar default_time = Calendar.getInstance();
                default_time.setTimeInMillis(Dias_list.get(position).getFin());


                final Dialog.Builder builder =new TimePickerDialog.Builder(R.style.Material_App_Dialog_TimePicker_Light, default_time.get(Calendar.HOUR_OF_DAY), default_time.get(Calendar.MINUTE)){

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        TimePickerDialog dialog2 = (TimePickerDialog) fragment.getDialog();

                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.HOUR_OF_DAY, dialog2.getHour());
                        c.set(Calendar.MINUTE, dialog2.getMinute());

                        /* Verificamos que el tiempo seleccionado es la hora de inicio o de fin */
                        if(action==ID_START){

                            Dias_list.get(id_selected).setInicio(c.getTimeInMillis());
                        }else{

                            Dias_list.get(id_selected).setFin(c.getTimeInMillis());
                        }
                        notifyDataSetChanged(); //Actualizamos la lista
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {

                        super.onNegativeActionClicked(fragment);
                    }

                };
                builder.title(fActivity.getResources().getString(R.string.END));
                /* Label de algunos botones **/
                builder.positiveAction("OK").negativeAction("CANCEL");

                DialogFragment.newInstance(builder)
                        .show(fActivity.getSupportFragmentManager(), null);


            }
        });

    }

    @Override
    public int getItemCount() {
        return Dias_list.size();
    }

    /**
     * id_dia is used as a list position here. Any tipo_tiempo other than ID_START sets the end
     * time.
     */
    @Override
    public void onResult(long milliseconds, int id_dia, int tipo_tiempo) {
        if(tipo_tiempo==ID_START){
            Dias_list.get(id_dia).setInicio(milliseconds);
        }else{
            Dias_list.get(id_dia).setFin(milliseconds);
        }
        notifyDataSetChanged();



        Toast.makeText(fActivity.getApplicationContext(), "milliseconds: " + milliseconds, Toast.LENGTH_SHORT).show();
    }

}
