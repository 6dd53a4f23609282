/*
 * Builds a labelled colour swatch row from XML attributes: the constructor reads the attributes,
 * inflates the children via init, then fills title, text and swatch colour before recycling. init
 * must run after inGroup is read and before any child view is touched.
 */
package com.pribenix.alex.customforms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomColorPicker extends LinearLayout{
    View color;
    TextView tvTitle;
    TextView tvText;
    LinearLayout content;
    boolean inGroup;

    String title;
    String text;

    public CustomColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomColorPicker);

        // Read before init because init picks the background from this flag; it defaults to true
        // when the attribute is absent.
        inGroup = a.getBoolean(R.styleable.CustomColorPicker_hasBackground, true);

        init();

        title = a.getString(R.styleable.CustomColorPicker_label);
        text = a.getString(R.styleable.CustomColorPicker_android_text);
        tvText.setText(text);
        if(title!=null){
            tvTitle.setText(title);
            // 10dp converted to pixels
            float padding = 10;
            float factor = getResources().getDisplayMetrics().density;
            // Converts 10dp to whole pixels, e.g. density 2.0 gives 10*2+0.5=20.5, truncated to
            // 20.
            int paddingF =  (int) (padding * factor + 0.5f);
            content.setPadding(paddingF, 0, paddingF, 0);
        }else{
            tvTitle.setVisibility(View.GONE);
        }
        // Falls back to black when no colour attribute is set.
        setColor(a.getColor(R.styleable.CustomColorPicker_android_color, Color.BLACK));

        a.recycle();
    }

    public void setColor(int color) {
        this.color.setBackgroundColor(color);
    }

    public void init() {
        // With this as root the layout attaches here and the returned view is the picker itself,
        // so the background covers the whole widget.
        View view = inflate(getContext(), R.layout.item_custom_color_picker, this);
        if (inGroup){
            view.setBackgroundResource(R.drawable.item_input_style);
        } else {
            view.setBackgroundResource(R.drawable.item_input_style_group);
        }
        color = view.findViewById(R.id.item_custom_color_picker_color);
        tvTitle = view.findViewById(R.id.item_custom_color_picker_title);
        content = view.findViewById(R.id.item_custom_color_picker_content);
        tvText =view.findViewById(R.id.item_custom_color_picker_text);
    }
}
