package Listeners;

import android.view.View;

public interface RecyclerViewClickListener {
    /**
     * Receives the clicked view, its adapter position, whether it was a long press, and the
     * whatFrg value.
     */
    public void onClick(View view, int position, boolean isLongClick, int whatFrg);
}
