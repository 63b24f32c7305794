/*
 * Binds one list row per annotation. Each row shows a message, a 1-based number and a copy of one
 * shared image with a red four-corner outline drawn on it. The corner coordinates arrive as eight
 * parallel string lists, an x and a y list for each corner, read at the row's position together
 * with the message list. onBindViewHolder parses the four corners, then redraws the image once per
 * corner, feeding each new bitmap into the next step so the marks build up. The view holder caches
 * the three child views that binding writes to.
 */
package com.example.croping_image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iasri.croping_image.R;

import java.util.ArrayList;

public final class AnnotationAdapter extends RecyclerView.Adapter<AnnotationAdapter.AnnotationViewHolder> {

    Context context;
    /**
     * Index i of every coordinate list and of messages belongs to row i, so the other eight lists
     * must be at least as long as x1s.
     */
    ArrayList<String> x1s;
    ArrayList<String> y1s;
    ArrayList<String> x2s;
    ArrayList<String> y2s;
    ArrayList<String> x3s;
    ArrayList<String> y3s;
    ArrayList<String> x4s;
    ArrayList<String> y4s;
    ArrayList<String> messages;
    /**
     * The base picture for every row; binding only draws it onto new bitmaps, so it is never
     * altered.
     */
    Bitmap image;

    public AnnotationAdapter(final Context context,
                             final ArrayList<String> x1s,
                             final ArrayList<String> y1s,
                             final ArrayList<String> x2s,
                             final ArrayList<String> y2s,
                             final ArrayList<String> x3s,
                             final ArrayList<String> y3s,
                             final ArrayList<String> x4s,
                             final ArrayList<String> y4s,
                             final Bitmap image,
                             final ArrayList<String> messages) {

        this.context = context;
        this.x1s = x1s;
        this.x2s = x2s;
        this.x3s = x3s;
        this.x4s = x4s;
        this.y1s = y1s;
        this.y2s = y2s;
        this.y3s = y3s;
        this.y4s = y4s;
        this.image = image;
        this.messages = messages;
    }

    @Override
    public final int getItemCount() {
        // Only x1s sets the row count; if any other list is shorter, binding throws
        // IndexOutOfBoundsException at the missing positions.
        return this.x1s.size();
    }

    @Override
    public final AnnotationViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.annotation_layout, parent, false);
        return new AnnotationViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final AnnotationAdapter.AnnotationViewHolder holder, final int position) {

        holder.messageText.setText("Message :" + this.messages.get(position));
        // Rows are numbered from 1, so position 0 shows " 1".
        holder.numberText.setText(" " + (position + 1));
        Bitmap source = this.image;

        ArrayList<MarkPoint> list = new ArrayList<>();

        // builing list for each point
        MarkPoint mp1 = new MarkPoint();
        // Coordinates are parsed from strings; a value such as "12.5" throws NumberFormatException
        // during binding.
        mp1.x = Integer.valueOf(this.x1s.get(position));
        mp1.y = Integer.valueOf(this.y1s.get(position));
        list.add(mp1);

        MarkPoint mp2 = new MarkPoint();
        mp2.x = Integer.valueOf(this.x2s.get(position));
        mp2.y = Integer.valueOf(this.y2s.get(position));
        list.add(mp2);

        MarkPoint mp3 = new MarkPoint();
        mp3.x = Integer.valueOf(this.x3s.get(position));
        mp3.y = Integer.valueOf(this.y3s.get(position));
        list.add(mp3);

        MarkPoint mp4 = new MarkPoint();
        mp4.x = Integer.valueOf(this.x4s.get(position));
        mp4.y = Integer.valueOf(this.y4s.get(position));
        list.add(mp4);


        // Each pass draws one corner and its edges on a fresh copy of the previous result. For
        // corners (10,10), (100,10), (100,80), (10,80), idx 1 adds the edge to (10,10), idx 2 the
        // edge to (100,10), and idx 3 the edge to (100,80) plus the closing edge from (10,10),
        // leaving a closed rectangle.
        for (int idx = 0; idx < list.size(); idx++) {

            MarkPoint p = list.get(idx);

            final int x = p.x;
            final int y = p.y;
            // RGB_565 has no alpha channel, so any transparency in the image is lost in the copy.
            final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(bitmap);
            // Copying the previous bitmap first is what makes the marks build up; without it each
            // pass would show only its own corner.
            canvas.drawBitmap(source, 0.0f, 0.0f, null);

            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(15.0f);
            // A 15-pixel stroke makes the point a visible dot; coordinates outside the bitmap are
            // clipped without error.
            canvas.drawPoint(x, y, paint);

            // if there are more than one point draw a line
            if (idx > 0) {
                // paint line
                Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint3.setStyle(Paint.Style.STROKE);
                paint3.setColor(Color.RED);
                paint3.setStrokeWidth(15f);

                // Draws from the current corner back to the previous one, so the order of the
                // corners sets the outline's shape.
                MarkPoint start = list.get(idx);
                MarkPoint end = list.get(idx - 1);

                canvas.drawLine(start.x, start.y, end.x, end.y, paint3);
            }

            // join first and last point
            if (idx == 3) {
                // paint line
                Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint3.setStyle(Paint.Style.STROKE);
                paint3.setColor(Color.RED);
                paint3.setStrokeWidth(15f);

                // Fixed indices 0 and 3 close the outline, which relies on exactly four corners,
                // as built above.
                MarkPoint start = list.get(0);
                MarkPoint end = list.get(3);

                canvas.drawLine(start.x, start.y, end.x, end.y, paint3);
            }

            // This is set on every pass, but each call replaces the last, so the row ends up
            // showing the bitmap with all four corners.
            holder.imageView.setImageBitmap(bitmap);

            // Makes the next pass start from this pass's drawing.
            source = bitmap;
        }



    }


    public final class AnnotationViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView messageText;
        TextView numberText;


        public AnnotationViewHolder(final View view) {
            super(view);
            // Looked up once when the holder is created, so each bind reuses these references.
            this.imageView = (ImageView)view.findViewById(R.id.image);
            this.messageText = (TextView)view.findViewById(R.id.message);
            this.numberText = (TextView)view.findViewById(R.id.number);
        }
    }
}
