/*
 * Finds five views by resource id in the source and assigns each, cast to its field's type, to the
 * matching field of a DiasTimeViewHolder; unbind later sets those same five fields back to null.
 */
package ViewHolders;

import android.view.View;

import butterknife.ButterKnife;

import com.pribenix.alex.mhorario.R;

public class DiasTimeViewHolder$$ViewBinder<T extends DiasTimeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the quoted field name appears in that
    // error message.
    view = finder.findRequiredView(source, R.id.item_time_hInicio, "field 'bHInicio'");
    target.bHInicio = finder.castView(view, R.id.item_time_hInicio, "field 'bHInicio'");
    view = finder.findRequiredView(source, R.id.item_time_hFin, "field 'bHFin'");
    target.bHFin = finder.castView(view, R.id.item_time_hFin, "field 'bHFin'");
    view = finder.findRequiredView(source, R.id.item_time_dia, "field 'tvDia'");
    target.tvDia = finder.castView(view, R.id.item_time_dia, "field 'tvDia'");
    view = finder.findRequiredView(source, R.id.item_time_salon, "field 'etSalon'");
    target.etSalon = finder.castView(view, R.id.item_time_salon, "field 'etSalon'");
    view = finder.findRequiredView(source, R.id.item_time_time_icon, "field 'tIcon'");
    target.tIcon = finder.castView(view, R.id.item_time_time_icon, "field 'tIcon'");
  }

  /**
   * Clears the references only; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.bHInicio = null;
    target.bHFin = null;
    target.tvDia = null;
    target.etSalon = null;
    target.tIcon = null;
  }
}
