/*
 * Supplies a font-picker grid with one centred "Abc" sample per bundled font asset: cell n shows
 * FONTS[n], and getItem returns that asset path as a String. getView creates each Typeface the
 * first time its cell is shown and keeps it in a parallel array for as long as this adapter lives,
 * so scrolling back to a cell reuses it.
 */
package talvitia.newyear.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid of Text_screen: one sample per font, in the order of its switch (f1 to f22, then
 * f24 to f30).
 */
public class FontAdapter extends BaseAdapter {
    /**
     * Index order is what callers see. f1 to f22 sit at 0 to 21, so index 19 is "fonts/f20.otf",
     * and f24 starts at index 22; there are 29 entries in all.
     */
    private static final String[] FONTS = {
            "fonts/f1.ttf", "fonts/f2.ttf", "fonts/f3.TTF", "fonts/f4.TTF", "fonts/f5.ttf",
            "fonts/f6.ttf", "fonts/f7.ttf", "fonts/f8.ttf", "fonts/f9.TTF", "fonts/f10.TTF",
            "fonts/f11.ttf", "fonts/f12.TTF", "fonts/f13.TTF", "fonts/f14.ttf", "fonts/f15.TTF",
            "fonts/f16.ttf", "fonts/f17.TTF", "fonts/f18.TTF", "fonts/f19.TTF", "fonts/f20.otf",
            "fonts/f21.ttf", "fonts/f22.TTF", "fonts/f24.TTF", "fonts/f25.ttf", "fonts/f26.TTF",
            "fonts/f27.TTF", "fonts/f28.TTF", "fonts/f29.TTF", "fonts/f30.TTF"};

    private Context context;
    /** Each font is read from assets once, on first show, not on every getView. */
    private Typeface[] typefaces = new Typeface[FONTS.length];

    public FontAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return FONTS.length;
    }

    @Override
    public Object getItem(int position) {
        return FONTS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // A recycled cell already has its gravity, size and padding, so only the text and typeface
        // are set on it.
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(20);
            textView.setPadding(0, 16, 0, 16);
        }
        textView.setText("Abc");
        if (typefaces[position] == null) {
            typefaces[position] = Typeface.createFromAsset(context.getAssets(), FONTS[position]);
        }
        textView.setTypeface(typefaces[position]);
        return textView;
    }
}
