/*
 * Inflates a title-over-input layout into this LinearLayout and reads an optional label attribute
 * from the XML that declares the view. When the label is absent the title is hidden, so the field
 * shows only its input. Callers read and write the text through getInput.
 */
package com.pribenix.alex.customforms;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Labelled text field, the companion of CustomColorPicker: a title over an EditText that
 * getInput returns.
 */
public class CustomEditText extends LinearLayout{
    TextView tvTitle;
    EditText input;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styled attribute array is recycled once the label has been read below, after the
        // views exist to receive it.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomEditText);

        View view = inflate(getContext(), R.layout.item_custom_edit_text, this);
        view.setBackgroundResource(R.drawable.item_input_style);
        tvTitle = view.findViewById(R.id.item_custom_edit_text_title);
        input = view.findViewById(R.id.item_custom_edit_text_input);

        String title = a.getString(R.styleable.CustomEditText_label);
        // A missing label attribute comes back as null; GONE rather than INVISIBLE also frees the
        // space the title would take.
        if(title!=null){
            tvTitle.setText(title);
        }else{
            tvTitle.setVisibility(View.GONE);
        }
        a.recycle();
    }

    public EditText getInput() {
        return input;
    }
}
