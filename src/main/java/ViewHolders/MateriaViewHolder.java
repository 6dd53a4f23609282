/*
 * Holds one card's bound views and forwards taps on the whole card to a RecyclerViewClickListener.
 * The constructor registers this holder as both the click and the long-click handler on the item
 * view, then binds the annotated fields. Both handlers pass the view, the current position from
 * getPosition() and a flag that is true only for a long press. They also pass materia_id, which
 * callers set after construction.
 */
package ViewHolders;

import Listeners.RecyclerViewClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribenix.alex.mhorario.R;

public class MateriaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

    @Bind(R.id.materia_card_profesor)
    TextView tProfesor;
    @Bind(R.id.materia_card_nombre)
    TextView tNombre;
    @Bind(R.id.materia_card_hora)
    TextView tHora;
    @Bind(R.id.materia_card_salon)
    TextView tSalon;
    @Bind(R.id.materia_card_buho)
    ImageView IBuho;
    @Bind(R.id.materia_card_pin)
    ImageView IPin;
    @Bind(R.id.materia_card_watch)
    ImageView IClock;
    @Bind(R.id.materia_card_color)
    View vColor;

    @Bind(R.id.materia_card_profesor_content)
    LinearLayout lProfesor;

    /**
     * Both ids are public and start at 0; only materia_id reaches the listener.
     */
    public int id;
    public int materia_id;

    /**
     * May be null, in which case taps are ignored; both handlers check it.
     */
    RecyclerViewClickListener clickListener;

    @Override
    public void onClick(View v) {
        if(clickListener != null)
            clickListener.onClick(v,getPosition(),false,materia_id);
    }

    @Override
    public boolean onLongClick(View v) {
        // Long presses go to the same onClick method and are told apart only by the third argument
        // being true.
        if(clickListener != null)
            clickListener.onClick(v, getPosition(), true, materia_id);
        // Returning true marks the long press as handled even when no listener exists, so Android
        // does not also deliver a normal click for it.
        return true;
    }

    public MateriaViewHolder(View v, RecyclerViewClickListener listener){
        super(v);
        clickListener = listener;
        // The entire item view, not a child, is the click target.
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        ButterKnife.bind(this,v);
    }


    public int getMateria_id() {
        return materia_id;
    }

    public void setMateria_id(int materia_id) {
        this.materia_id = materia_id;
    }

    public RecyclerViewClickListener getClickListener() {
        return clickListener;
    }

    /**
     * A new listener takes effect on the next tap; passing null stops forwarding.
     */
    public void setClickListener(RecyclerViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public TextView gettProfesor() {
        return tProfesor;
    }

    public void settProfesor(TextView tProfesor) {
        this.tProfesor = tProfesor;
    }

    public TextView gettNombre() {
        return tNombre;
    }

    public void settNombre(TextView tNombre) {
        this.tNombre = tNombre;
    }

    public TextView gettHora() {
        return tHora;
    }

    public void settHora(TextView tHora) {
        this.tHora = tHora;
    }

    public TextView gettSalon() {
        return tSalon;
    }

    public void settSalon(TextView tSalon) {
        this.tSalon = tSalon;
    }

    public ImageView getIBuho() {
        return IBuho;
    }

    public void setIBuho(ImageView IBuho) {
        this.IBuho = IBuho;
    }

    public ImageView getIPin() {
        return IPin;
    }

    public void setIPin(ImageView IPin) {
        this.IPin = IPin;
    }

    public ImageView getIClock() {
        return IClock;
    }

    public void setIClock(ImageView IClock) {
        this.IClock = IClock;
    }

    public View getvColor() {
        return vColor;
    }

    public void setvColor(View vColor) {
        this.vColor = vColor;
    }

    public LinearLayout getlProfesor() {
        return lProfesor;
    }

    public void setlProfesor(LinearLayout lProfesor) {
        this.lProfesor = lProfesor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
