package com.galnoto.dorrotro.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing of the notification list: room below its last row, so that the row clears what lies over the list's foot. */
public class NotificationUtils extends RecyclerView.ItemDecoration {

    private final int bottomSpace;

    public NotificationUtils(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = bottomSpace;
        }
    }
}
