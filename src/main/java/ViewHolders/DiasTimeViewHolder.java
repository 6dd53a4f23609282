/*
 * Keeps references to one row's views (two buttons, a day label, a CustomEditText and an icon),
 * which ButterKnife fills when the holder is constructed, plus a day number that the caller sets
 * separately.
 */
package ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribenix.alex.customforms.CustomEditText;
import com.pribenix.alex.mhorario.R;

public class DiasTimeViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.item_time_hInicio)
    Button bHInicio;
    @Bind(R.id.item_time_hFin)
    Button bHFin;
    @Bind(R.id.item_time_dia)
    TextView tvDia;
    @Bind(R.id.item_time_salon)
    CustomEditText etSalon;
    @Bind(R.id.item_time_time_icon)
    ImageView tIcon;

    /**
     * Not set by the constructor, so it reads 0 until setDia is called.
     */
    int dia;

    public DiasTimeViewHolder(View v) {
        super(v);

        // Fills the @Bind fields from v; before this call they are null.
        ButterKnife.bind(this,v);

    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public ImageView gettIcon() {
        return tIcon;
    }

    public void settIcon(ImageView tIcon) {
        this.tIcon = tIcon;
    }

    public CustomEditText getEtSalon() {
        return etSalon;
    }

    public void setEtSalon(CustomEditText etSalon) {
        this.etSalon = etSalon;
    }

    public Button getbHInicio() {
        return bHInicio;
    }

    /**
     * Setters only swap the stored reference; the view hierarchy is not changed.
     */
    public void setbHInicio(Button bHInicio) {
        this.bHInicio = bHInicio;
    }

    public Button getbHFin() {
        return bHFin;
    }

    public void setbHFin(Button bHFin) {
        this.bHFin = bHFin;
    }

    public TextView getTvDia() {
        return tvDia;
    }

    public void setTvDia(TextView tvDia) {
        this.tvDia = tvDia;
    }
}
