/*
 * Binds the views of an Agregar target. bind finds each required view id in source through the
 * finder, casts it, and stores it in the matching field. It also gathers the seven day checkboxes
 * into the CheckDias list in the fixed order checkBox1 to checkBox7. unbind sets every one of
 * those fields back to null. Agregar treats a checkbox's position in CheckDias as its day index,
 * so this order is part of the contract between the two classes.
 */
package com.example.alex.mhorario;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pribenix.alex.customforms.CustomColorPicker;
import com.pribenix.alex.customforms.CustomEditText;
import com.rey.material.widget.CheckBox;

public class Agregar$$ViewBinder<T extends Agregar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the target field, so ButterKnife's failure for a missing or
    // mistyped view says which field it could not fill.
    view = finder.findRequiredView(source, R.id.activity_agregar_viewColor, "field 'vColor'");
    target.vColor = finder.castView(view, R.id.activity_agregar_viewColor, "field 'vColor'");
    view = finder.findRequiredView(source, R.id.activity_agregar_rv_dias, "field 'rv_Dias'");
    target.rv_Dias = finder.castView(view, R.id.activity_agregar_rv_dias, "field 'rv_Dias'");
    view = finder.findRequiredView(source, R.id.diasTitle, "field 'diasTitle'");
    target.diasTitle = finder.castView(view, R.id.diasTitle, "field 'diasTitle'");
    view = finder.findRequiredView(source, R.id.diasGroup, "field 'diasGroup'");
    target.diasGroup = finder.castView(view, R.id.diasGroup, "field 'diasGroup'");
    view = finder.findRequiredView(source, R.id.materiaTitle, "field 'materiaTitle'");
    target.materiaTitle = finder.castView(view, R.id.materiaTitle, "field 'materiaTitle'");
    // The layout id is written mateiaGroup while the field is materiaGroup; both must keep these
    // exact names for the lookup to resolve.
    view = finder.findRequiredView(source, R.id.mateiaGroup, "field 'materiaGroup'");
    target.materiaGroup = finder.castView(view, R.id.mateiaGroup, "field 'materiaGroup'");
    view = finder.findRequiredView(source, R.id.activity_agregar_materia_arrow, "field 'mArrow'");
    target.mArrow = finder.castView(view, R.id.activity_agregar_materia_arrow, "field 'mArrow'");
    view = finder.findRequiredView(source, R.id.activity_agregar_dias_arrow, "field 'dArrow'");
    target.dArrow = finder.castView(view, R.id.activity_agregar_dias_arrow, "field 'dArrow'");
    view = finder.findRequiredView(source, R.id.eName, "field 'eNombre'");
    target.eNombre = finder.castView(view, R.id.eName, "field 'eNombre'");
    view = finder.findRequiredView(source, R.id.eTeacher, "field 'eProfesor'");
    target.eProfesor = finder.castView(view, R.id.eTeacher, "field 'eProfesor'");
    // The list position is the day index: checkBox1 is 0 and checkBox7 is 6. Agregar uses that
    // index for DiasTime ids and for Statics.dias lookups.
    target.CheckDias = ButterKnife.Finder.listOf(
        finder.<CheckBox>findRequiredView(source, R.id.checkBox1, "field 'CheckDias'"), 
        finder.<CheckBox>findRequiredView(source, R.id.checkBox2, "field 'CheckDias'"), 
        finder.<CheckBox>findRequiredView(source, R.id.checkBox3, "field 'CheckDias'"), 
        finder.<CheckBox>findRequiredView(source, R.id.checkBox4, "field 'CheckDias'"), 
        finder.<CheckBox>findRequiredView(source, R.id.checkBox5, "field 'CheckDias'"), 
        finder.<CheckBox>findRequiredView(source, R.id.checkBox6, "field 'CheckDias'"), 
        finder.<CheckBox>findRequiredView(source, R.id.checkBox7, "field 'CheckDias'"));
  }

  /**
   * Clears the same fields bind set, including the checkbox list, so the target no longer holds
   * references to the views.
   */
  @Override public void unbind(T target) {
    target.vColor = null;
    target.rv_Dias = null;
    target.diasTitle = null;
    target.diasGroup = null;
    target.materiaTitle = null;
    target.materiaGroup = null;
    target.mArrow = null;
    target.dArrow = null;
    target.eNombre = null;
    target.eProfesor = null;
    target.CheckDias = null;
  }
}
