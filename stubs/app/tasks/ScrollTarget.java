package app.tasks;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the pager library's inner RecyclerView (outside code, renamed). */
public class ScrollTarget extends RecyclerView {
    public ScrollTarget(Context context) {
        super(context);
    }
}
