/*
 * Swipe on the basket's rows: a product row swiped away is removed as if its remove button had been
 * tapped (the row's btnRemove or img_delete_product reports to the screen); rows without one don't
 * swipe.
 */
package com.galnoto.dorrotro.checkout.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeCallback(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return removeView(viewHolder) == null ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        View remove = removeView(viewHolder);
        if (remove != null) remove.performClick();
    }

    private static View removeView(RecyclerView.ViewHolder holder) {
        View remove = holder.itemView.findViewById(R.id.btnRemove);
        return remove != null ? remove : holder.itemView.findViewById(R.id.img_delete_product);
    }
}
