/*
 * Adapts two index-matched lists to a grid. It inflates crop_grid_item for each cell and fills its
 * image and its label from the same position.
 */
package com.example.croping_image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iasri.croping_image.R;

import java.util.ArrayList;

/**
 * Grid of tiles from two parallel lists: cell i shows icons[i] above labels[i].
 */
public final class CropGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> labels;
    /**
     * Drawable resource ids, one per label. This list needs at least as many entries as labels,
     * because the cell count comes from labels alone.
     */
    ArrayList<Integer> icons;

    public CropGridAdapter(Context context, ArrayList<String> labels, ArrayList<Integer> icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the grid passes one, and a new cell is inflated only
        // otherwise. Either way both views are rewritten, so no stale image or text stays behind.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.crop_grid_item, parent, false);
        ((ImageView) cell.findViewById(R.id.image)).setImageResource(icons.get(position));
        ((TextView) cell.findViewById(R.id.label)).setText(labels.get(position));
        return cell;
    }
}
