package com.payu.commonui.model.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** PayU's bottom sheet shown by a host screen. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetFragmentTest {

    @Test
    public void showsTheGivenLayoutAsASheetThatOnlyTheHostOrBackCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> events = new ArrayList<>();
        BottomSheetFragment sheet = new BottomSheetFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("layoutId", android.R.layout.simple_list_item_1);
        sheet.setArguments(arguments);
        sheet.setListener(new BottomSheetFragment.BottomSheetListener() {
            @Override
            public void onSheetCreated(View view, BottomSheetFragment fragment) {
                events.add(view);
            }

            @Override
            public void onSheetCancelled() {
                events.add("cancelled");
            }
        });

        sheet.show(host.getSupportFragmentManager(), "payu");
        ShadowLooper.idleMainLooper();

        BottomSheetDialog dialog = (BottomSheetDialog) sheet.getDialog();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.getBehavior().isHideable());
        assertTrue(events.get(0) instanceof TextView);
        assertSame(sheet.getView(), events.get(0));

        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("cancelled", events.get(1));
    }
}
