package Listeners;

import android.view.View;

public interface RecyclerViewClickListener {
    /**
     * Receives the clicked view, its adapter position, whether it was a long press, and the
     * id_materia of the subject on the card.
     */
    public void onClick(View view, int position, boolean isLongClick, int materia_id);
}
