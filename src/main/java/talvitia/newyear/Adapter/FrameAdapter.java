/*
 * Backs a grid with the caller's FrameModel list, held by reference, and getCount and getView read
 * that list on each call. Each cell is a square ImageView showing the model's getImgId drawable.
 * getItem hands back the model itself, so a click handler can read getFrmId.
 */
package talvitia.newyear.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import talvitia.newyear.FrameModel;

/**
 * Shows each frame's grid image, one cell per model, in list order.
 */
public class FrameAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FrameModel> frameList;

    public FrameAdapter(Context context, ArrayList<FrameModel> frameList) {
        this.context = context;
        this.frameList = frameList;
    }

    @Override
    public int getCount() {
        return frameList.size();
    }

    @Override
    public Object getItem(int position) {
        return frameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // 110 dp converted to pixels, e.g. 330 px at density 3.0, truncated by the int cast;
            // FIT_CENTER keeps the whole image visible inside the square.
            int size = (int) (110 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(frameList.get(position).getImgId());
        return imageView;
    }
}
