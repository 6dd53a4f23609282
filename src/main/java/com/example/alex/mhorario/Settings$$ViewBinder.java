/*
 * Looks up the three views Settings needs by id, casts each to its field's type and assigns it to
 * cMaestro, cAlertas and ll. unbind clears the same three fields back to null.
 */
package com.example.alex.mhorario;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rey.material.widget.Switch;

public class Settings$$ViewBinder<T extends Settings> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent and puts the quoted field description in the
        // message. A layout that drops one of these ids therefore fails here at bind time, not
        // later as a null field.
        view = finder.findRequiredView(source, R.id.maestro, "field 'cMaestro'");
        target.cMaestro = finder.castView(view, R.id.maestro, "field 'cMaestro'");
        view = finder.findRequiredView(source, R.id.alertas, "field 'cAlertas'");
        target.cAlertas = finder.castView(view, R.id.alertas, "field 'cAlertas'");
        view = finder.findRequiredView(source, R.id.linearLay, "field 'll'");
        target.ll = finder.castView(view, R.id.linearLay, "field 'll'");
    }

    @Override public void unbind(T target) {
        target.cMaestro = null;
        target.cAlertas = null;
        target.ll = null;
    }
}
