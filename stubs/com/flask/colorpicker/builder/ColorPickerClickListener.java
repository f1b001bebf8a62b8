/*
 * Small replacement for the colour picker library com.flask.colorpicker, which no registry here
 * serves: written from the calls Text_screen makes, with only those members.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
