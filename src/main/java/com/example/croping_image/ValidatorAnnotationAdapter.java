/*
 * Fills a RecyclerView with validator annotation rows built from annotation_layout_validator. Each
 * row carries a message, its 1-based position and the shared image with four red corner marks
 * joined into a closed outline. Corners come from eight parallel string lists, an x and a y list
 * for each of four corners, read at the row's position together with messages. Binding parses the
 * corners, then copies the image and draws on it four times in sequence, each copy built from the
 * one before. The holder keeps direct references to the image view and the two text views.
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

public final class ValidatorAnnotationAdapter extends RecyclerView.Adapter<ValidatorAnnotationAdapter.ValidatorViewHolder> {

    Context context;
    /**
     * Parallel to the other coordinate lists and to messages: position i in each one describes row
     * i.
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
     * Shared by every row and only read, since all marks go onto new bitmaps.
     */
    Bitmap image;

    public ValidatorAnnotationAdapter(final Context context,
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
        // The count follows x1s alone, so every other list needs at least as many entries or
        // binding fails with IndexOutOfBoundsException.
        return this.x1s.size();
    }

    @Override
    public final ValidatorAnnotationAdapter.ValidatorViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.annotation_layout_validator, parent, false);
        return new ValidatorAnnotationAdapter.ValidatorViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final ValidatorAnnotationAdapter.ValidatorViewHolder holder, final int position) {

        holder.messageText.setText("Message :" + this.messages.get(position));
        // Numbering starts at 1, so the first row shows " 1".
        holder.numberText.setText(" " + (position + 1));
        Bitmap source = this.image;

        ArrayList<MarkPoint> list = new ArrayList<>();

        // builing list for each point
        MarkPoint mp1 = new MarkPoint();
        // Integer.valueOf accepts only whole numbers here; text such as "7.0" throws
        // NumberFormatException while the row binds.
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


        // Pass idx adds corner idx and, from idx 1 on, the edge to corner idx-1; idx 3 also adds
        // the edge to corner 0. Corners (0,0), (50,0), (50,50), (0,50) thus give the edges
        // (50,0)-(0,0), (50,50)-(50,0), (0,50)-(50,50) and (0,0)-(0,50), a closed square.
        for (int idx = 0; idx < list.size(); idx++) {

            MarkPoint p = list.get(idx);

            final int x = p.x;
            final int y = p.y;
            // RGB_565 stores no alpha, so transparent areas of the image become opaque in the
            // copy.
            final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
            final Canvas canvas = new Canvas(bitmap);
            // Starting the canvas from the previous result keeps the earlier corners and edges
            // visible.
            canvas.drawBitmap(source, 0.0f, 0.0f, null);

            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(15.0f);
            // The canvas clips coordinates that fall outside the bitmap rather than rejecting
            // them.
            canvas.drawPoint(x, y, paint);

            // if there are more than one point draw a line
            if (idx > 0) {
                // paint line
                Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint3.setStyle(Paint.Style.STROKE);
                paint3.setColor(Color.RED);
                paint3.setStrokeWidth(15f);

                // The edge runs from the current corner back to the one before it, so list order
                // decides the outline.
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

                // Indices 0 and 3 are fixed, which matches the four corners added above.
                MarkPoint start = list.get(0);
                MarkPoint end = list.get(3);

                canvas.drawLine(start.x, start.y, end.x, end.y, paint3);
            }

            // Only the bitmap from the last pass stays in the view; each earlier call is
            // overwritten within the same bind.
            holder.imageView.setImageBitmap(bitmap);

            // The next pass draws on top of everything drawn so far.
            source = bitmap;
        }



    }


    public final class ValidatorViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView messageText;
        TextView numberText;


        public ValidatorViewHolder(final View view) {
            super(view);
            // Resolved once per holder, so binding avoids repeated view lookups.
            this.imageView = (ImageView)view.findViewById(R.id.image);
            this.messageText = (TextView)view.findViewById(R.id.message);
            this.numberText = (TextView)view.findViewById(R.id.number);
        }
    }
}
