package com.galnoto.dorrotro.home.max.uber_home;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemSpacingDecorationTest {

    /** The offsets of the three rows of a laid out list. */
    private static Rect[] offsets(RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 500);
        Rect[] rects = new Rect[3];
        for (int i = 0; i < 3; i++) {
            rects[i] = new Rect();
            decoration.getItemOffsets(rects[i], list.getChildAt(i), list, new RecyclerView.State() {
                @Override
                public int getItemCount() {
                    return 3;
                }
            });
        }
        return rects;
    }

    @Test
    public void edgesGetTheOuterSpaceAndItemsTheInnerBetweenThem() {
        Rect[] rows = offsets(new ItemSpacingDecoration(16, 8));
        assertEquals(new Rect(16, 16, 16, 0), rows[0]);
        assertEquals(new Rect(16, 8, 16, 0), rows[1]);
        assertEquals(new Rect(16, 8, 16, 16), rows[2]);

        rows = offsets(new ItemSpacingDecoration(8, false, false));
        assertEquals("no edges", new Rect(0, 0, 0, 0), rows[0]);
        assertEquals(new Rect(0, 8, 0, 0), rows[2]);
        assertEquals("with edges", new Rect(8, 8, 8, 8), offsets(new ItemSpacingDecoration(8, true, false))[2]);
    }
}
