/*
 * Lets the user type a caption and pick its font from a grid of bundled asset fonts and its color
 * from a wheel dialog, with all three previewed live in one TextView. The choices live in fields
 * (Selected_font, selectedcolor) and in the preview's text. Done packs them into the launching
 * intent as "pass", "color" and "fonts" and returns RESULT_OK. Done refuses until a font has been
 * picked at least once, because only a grid tap makes font non-null. Close finishes without
 * setting a result.
 */
package talvitia.newyear;

import welnoro.photoframe.eye.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import talvitia.newyear.Adapter.FontAdapter;

public class Text_screen extends Activity{
    private EditText Text_write;
    private ImageView fonts,color_p,close,done;
    /**
     * Overwritten with an asset path on every grid tap; the initial value only ever reaches font,
     * copied there by the first tap.
     */
    String Selected_font="fonts_01.TTF";
    /**
     * Null until the first grid tap, when it receives the previous Selected_font; Done only checks
     * that it is non-null.
     */
    String font;

    /**
     * The color the picker opens at: the last one accepted with OK.
     */
    int pickerStartColor = Color.WHITE;
    /**
     * This is the value returned as "color". Only OK in the dialog changes it; cancel keeps it.
     */
    int selectedcolor = Color.BLACK;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_screen);
        // Final so the anonymous listeners below can update the preview.
        final TextView show_text=findViewById(R.id.edited_text);
        Text_write=findViewById(R.id.text_h);
        fonts=findViewById(R.id.font_style);
        color_p=findViewById(R.id.color_p);
        done=findViewById(R.id.done);
        close=findViewById(R.id.close);
        final GridView gridView=findViewById(R.id.fontstyle);
        // The font grid starts hidden and is revealed by the fonts button.
        gridView.setVisibility(View.GONE);
        fonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gridView.setVisibility(View.VISIBLE);
            }
        });

        // The switch below maps each grid position to a fixed asset path, so the adapter's item
        // order must match it.
        gridView.setAdapter(new FontAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("id", i);
                startActivity(intent);
            }
        });
        // Each tap loads the typeface from assets, applies it to the preview and records its path
        // for Done.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Runs before the switch, so on the first tap font gets the initial placeholder,
                // and afterwards it trails Selected_font by one tap. Its only role is to mark that
                // a tap happened.
                font=Selected_font;
                switch (i) {
                    case 0: {
                        // createFromAsset loads a new Typeface on every tap and throws if the
                        // asset is missing, so each name here must match its file exactly,
                        // including the case of ".TTF" versus ".ttf".
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f1.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f1.ttf";

                    }

                    break;

                    case 1: {
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f2.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f2.ttf";
                    }
                    break;

                    case 2: {
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f3.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f3.TTF";

                    }
                    break;

                    case 3: {
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f4.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f4.TTF";
                    }
                    break;

                    case 4: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f5.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f5.ttf";
                    }
                    break;

                    case 5: {
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f6.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f6.ttf";

                    }
                    break;

                    case 6: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f7.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f7.ttf";
                    }
                    break;

                    case 7: {
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f8.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f8.ttf";

                    }
                    break;

                    case 8: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f9.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f9.TTF";
                    }
                    break;

                    case 9: {
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f10.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f10.TTF";

                    }
                    break;

                    case 10: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f11.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f11.ttf";
                    }
                    break;

                    case 11: {
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f12.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f12.TTF";

                    }
                    break;

                    case 12: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f13.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f13.TTF";
                    }
                    break;

                    case 13: {
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f14.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f14.ttf";

                    }
                    break;

                    case 14: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f15.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f15.TTF";
                    }
                    break;

                    case 15: {
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f16.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f16.ttf";

                    }
                    break;

                    case 16: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f17.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f17.TTF";
                    }
                    break;

                    case 17: {
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f18.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f18.TTF";

                    }
                    break;

                    case 18: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f19.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f19.TTF";
                    }
                    break;

                    case 19: {
                        // Position 19 is the only OpenType file in the list.
                        Typeface font = Typeface.createFromAsset(getAssets(),  "fonts/f20.otf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f20.otf";

                    }
                    break;

                    case 20: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f21.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f21.ttf";
                    }
                    break;

                    case 21: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f22.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f22.TTF";
                    }
                    break;

                    case 22: {
                        // From position 22 on, the file number is two ahead of the position
                        // because no f23 is used; for example, position 24 loads f26.TTF.
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f24.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f24.TTF";
                    }
                    break;

                    case 23: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f25.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f25.ttf";
                    }
                    break;
                    case 24: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f26.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f26.TTF";
                    }
                    break;
                    case 25: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f27.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f27.TTF";
                    }
                    break;
                    case 26: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f28.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f28.TTF";
                    }
                    break;
                    case 27: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f29.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f29.TTF";
                    }
                    break;
                    case 28: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f30.TTF");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f30.TTF";
                    }
                    break;

                    // Any position past 28 falls back to the first font, so a grid with more than
                    // 29 items still yields a valid path.
                    default: {
                        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/f1.ttf");
                        show_text.setTypeface(font);
                        Selected_font="fonts/f1.ttf";
                    }
                }
            }
        });
        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        Text_write.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The preview follows the field, so clearing the field clears the text that Done
                // returns.
                if (!Text_write.getText().toString().equalsIgnoreCase("")){
                    show_text.setText(Text_write.getText());
                } else {
                    show_text.setText("");
                }
            }
        });
        // The dialog opens at pickerStartColor with a flower wheel of density 12 and commits a
        // color only through OK. Until the first OK it opens at white while Done would return
        // black, because the two fields start with different values.
        color_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder
                        .with(Text_screen.this)
                        .setTitle("Choose color")
                        .initialColor(pickerStartColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selcolor) {

                                // A pick alone changes nothing: cancel must leave the color as it was.

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Only OK changes the returned color, the preview's text color and
                                // the picker's next starting color.
                                changeTextColor(selectedColor);
                            }

                            // Keeps the three copies of the color in step: choosing red, for
                            // example, makes the next dialog open at red, tints the preview and
                            // makes Done return red.
                            private void changeTextColor(int selectedColor) {
                                pickerStartColor = selectedColor;
                                selectedcolor = selectedColor;
                                show_text.setTextColor(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Builds the result from the preview's current text, so the returned text is whatever the
        // field last held, possibly empty.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (font==null){

                    Toast.makeText(Text_screen.this,"Please select Text",Toast.LENGTH_SHORT).show();
                }
                else {
                    // Reuses the launching intent to carry the result, so its original extras
                    // travel back with the three new ones.
                    Intent intent=getIntent();
                    Bundle bundle=new Bundle();
                    bundle.putString("pass",show_text.getText().toString());
                    bundle.putInt("color",selectedcolor);
                    bundle.putString("fonts",Selected_font);
                    intent.putExtras(bundle);
                    // setResult must come before finish() for the caller to receive this intent.
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is set here, so the caller receives RESULT_CANCELED with no data.
                finish();
            }
        });
    }
}
