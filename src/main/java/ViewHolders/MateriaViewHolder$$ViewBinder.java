/*
 * Looks up nine views in the source by resource id and stores them in the fields of a
 * MateriaViewHolder: four text views, three image views, a plain view and a linear layout. unbind
 * sets all nine fields back to null.
 */
package ViewHolders;

import android.view.View;

import butterknife.ButterKnife;

import com.pribenix.alex.mhorario.R;

public class MateriaViewHolder$$ViewBinder<T extends MateriaViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids makes findRequiredView throw,
    // naming the field from the quoted text.
    view = finder.findRequiredView(source, R.id.materia_card_profesor, "field 'tProfesor'");
    target.tProfesor = finder.castView(view, R.id.materia_card_profesor, "field 'tProfesor'");
    view = finder.findRequiredView(source, R.id.materia_card_nombre, "field 'tNombre'");
    target.tNombre = finder.castView(view, R.id.materia_card_nombre, "field 'tNombre'");
    view = finder.findRequiredView(source, R.id.materia_card_hora, "field 'tHora'");
    target.tHora = finder.castView(view, R.id.materia_card_hora, "field 'tHora'");
    view = finder.findRequiredView(source, R.id.materia_card_salon, "field 'tSalon'");
    target.tSalon = finder.castView(view, R.id.materia_card_salon, "field 'tSalon'");
    view = finder.findRequiredView(source, R.id.materia_card_buho, "field 'IBuho'");
    target.IBuho = finder.castView(view, R.id.materia_card_buho, "field 'IBuho'");
    view = finder.findRequiredView(source, R.id.materia_card_pin, "field 'IPin'");
    target.IPin = finder.castView(view, R.id.materia_card_pin, "field 'IPin'");
    view = finder.findRequiredView(source, R.id.materia_card_watch, "field 'IClock'");
    target.IClock = finder.castView(view, R.id.materia_card_watch, "field 'IClock'");
    view = finder.findRequiredView(source, R.id.materia_card_color, "field 'vColor'");
    // vColor is declared as View, so the found view is assigned as is, with no castView step.
    target.vColor = view;
    view = finder.findRequiredView(source, R.id.materia_card_profesor_content, "field 'lProfesor'");
    target.lProfesor = finder.castView(view, R.id.materia_card_profesor_content, "field 'lProfesor'");
  }

  /**
   * Only the nine view fields are cleared; other holder fields are not touched.
   */
  @Override public void unbind(T target) {
    target.tProfesor = null;
    target.tNombre = null;
    target.tHora = null;
    target.tSalon = null;
    target.IBuho = null;
    target.IPin = null;
    target.IClock = null;
    target.vColor = null;
    target.lProfesor = null;
  }
}
