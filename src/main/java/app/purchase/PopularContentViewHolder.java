/*
 * Holds the image and title views of a popular-content row, looked up once by id when the holder
 * is built.
 */
package app.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.roku.R;

public final class PopularContentViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;

    public PopularContentViewHolder(View view) {

        super(view);

        // The casts require the row layout to declare these ids with these view types.
        View findViewById = view.findViewById(R.id.popular_content_image);
        this.image = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.popular_content_title);
        this.title = (TextView) findViewById2;
    }
}
