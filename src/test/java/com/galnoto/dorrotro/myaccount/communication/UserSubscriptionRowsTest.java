package com.galnoto.dorrotro.myaccount.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Concept;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSubscriptionRowsTest {

    private int clickedId;
    private Object clicked;

    @SuppressWarnings("unchecked")
    private View bind(RecyclerItem row) {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(row.getLayoutId(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        BaseViewHolder<RecyclerItem> holder = (BaseViewHolder<RecyclerItem>) new UserSubscriptionViewFactory()
                .create(view, row.getLayoutId(), (id, data) -> {
                    clickedId = id;
                    clicked = data;
                });
        holder.bind(row);
        return view;
    }

    @Test
    public void aProductRowShowsItsSizeAndAsksToUnsubscribe() {
        Concept concept = new Concept();
        concept.code = "lifestyle";
        UserSubscribedProductModel shirt = new UserSubscribedProductModel("Linen shirt", null, null, "M", concept, "N1", "P100");

        View row = bind(shirt);

        assertEquals("Linen shirt", ((TextView) row.findViewById(R.id.UserSubscribedProductName)).getText().toString());
        assertEquals("Size: M", ((TextView) row.findViewById(R.id.textProductsize)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.txtProductColor).getVisibility());
        row.findViewById(R.id.ProductUnsubscribeButton).performClick();
        assertEquals(R.id.ProductUnsubscribeButton, clickedId);
        assertSame(shirt, clicked);
    }

    @Test
    public void tickingABrandReportsTheBrandRow() {
        Concept concept = new Concept();
        concept.code = "max";
        UserSubscriptionConceptModel max = new UserSubscriptionConceptModel(concept, false);

        View row = bind(max);
        ((CheckBox) row.findViewById(R.id.SubscribeToggle)).setChecked(true);

        assertEquals(R.layout.item_usersubscription_concept_v2, clickedId);
        assertSame(max, clicked);
    }
}
