/*
 * Binds a list of Materia records to materia_card rows in a RecyclerView, showing name, time
 * range, room and, when the app config enables it, the teacher. The click listener set through
 * SetRecyclerViewClickListener is passed to each view holder when onCreateViewHolder builds it, so
 * it should be set before the list first creates its cards. Binding also copies the record's id
 * and id_materia onto the holder.
 */
package Adapters;

import Listeners.RecyclerViewClickListener;

import Models.Config;
import Models.Materia;

import Utils.Statics;

import ViewHolders.MateriaViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenix.alex.mhorario.R;
import com.example.alex.mhorario.MainActivity;

import java.util.ArrayList;

public class MateriaListAdapter  extends RecyclerView.Adapter<MateriaViewHolder> {

    private final ArrayList<Materia> materias;
    Context context;
    /**
     * Static, so it is shared by every instance and reloaded from MainActivity.getAppConfig each
     * time an adapter is constructed.
     */
    public static Config config;
    RecyclerViewClickListener mItemClickListener;

    /* Método para asignar un RecyclerViewClickListener */
    public void SetRecyclerViewClickListener(RecyclerViewClickListener mItemClickListener){

        this.mItemClickListener = mItemClickListener;
    }

    public MateriaListAdapter(ArrayList<Materia> materias, Context context) {
        this.context = context;
        // Config is read once here, so a later change to it shows only in adapters built
        // afterwards.
        config = MainActivity.getAppConfig(context);
        this.materias = materias;
    }

    @Override
    public MateriaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.materia_card, parent, false);
      /* Se crea el MViewHolder y se devuelve para poder capturar más adelante los eventos y seteos de variables */


        return new MateriaViewHolder(v, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(MateriaViewHolder MViewHolder, final int position) {

        // The teacher row appears only when the config's getMaestro flag is true; otherwise its
        // whole layout is hidden.
        if(config.getMaestro()) {
            MViewHolder.gettProfesor().setText(materias.get(position).profesor);
        }else{
            MViewHolder.getlProfesor().setVisibility(View.GONE);
        }
        MViewHolder.gettNombre().setText(materias.get(position).nombre);

        // inicio and fin are millisecond values, each formatted by Statics.MillisecondsToString
        // and joined with " - " into one time range.
        MViewHolder.gettHora().setText(Statics.MillisecondsToString(materias.get(position).inicio, context) + " - " + Statics.MillisecondsToString(materias.get(position).fin, context));

        MViewHolder.gettSalon().setText(materias.get(position).salon);

        int color_salon = Color.parseColor("#999999");
        MViewHolder.getIBuho().setColorFilter(color_salon);
        MViewHolder.getIClock().setColorFilter(color_salon);
        MViewHolder.getIPin().setColorFilter(color_salon);

        /* Asignar el id de la materia a la tarjeta */
        MViewHolder.id = materias.get(position).id;
        MViewHolder.setMateria_id(materias.get(position).id_materia);
        // The stored color lacks the hash sign, so one is prefixed; for example "FF5722" becomes
        // "#FF5722", and a malformed value makes Color.parseColor throw.
        MViewHolder.getvColor().setBackgroundColor(Color.parseColor("#"+materias.get(position).color));

        // Ocultar el icono de ubicación cuando la materia no tiene salón
        if(materias.get(position).salon.trim().equals("")) MViewHolder.getIPin().setVisibility(View.GONE);
        else MViewHolder.getIPin().setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return materias.size();
    }

}
