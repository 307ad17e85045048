package com.galnoto.dorrotro.base.recyclerviewutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentAdapterTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    static class Row implements RecyclerItem {
        final int layout;
        final String text;

        Row(int layout, String text) {
            this.layout = layout;
            this.text = text;
        }

        @Override
        public int getLayoutId() {
            return layout;
        }
    }

    @Test
    public void aRowsLayoutIsItsViewTypeAndTheFactorysHolderBindsIt() {
        List<String> bound = new ArrayList<>();
        List<Object> clicked = new ArrayList<>();
        EventHandler handler = (viewId, data) -> clicked.add(data);
        ViewHolderFactory factory = new ViewHolderFactory() {
            @Override
            public BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler) {
                return new BaseViewHolder<Row>(view) {
                    @Override
                    public void bind(Row item) {
                        bound.add(viewType + ":" + item.text);
                        eventHandler.onViewClick(viewType, item.text);
                    }
                };
            }
        };
        List<Row> rows = new ArrayList<>(Arrays.asList(
                new Row(R.layout.dynamic_view_empty, "empty"), new Row(R.layout.dynamic_view_progress, "progress")));
        ComponentAdapter adapter = new ComponentAdapter(rows, handler, factory);

        assertEquals(R.layout.dynamic_view_progress, adapter.getItemViewType(1));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder<RecyclerItem> holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        assertNotNull("the row's layout was inflated", holder.itemView.findViewById(R.id.apiErrorTakeMeHome));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(Arrays.asList(R.layout.dynamic_view_empty + ":empty"), bound);
        assertEquals(Arrays.asList((Object) "empty"), clicked);

        // The adapter keeps its own rows: the caller's list changing does not change them.
        rows.clear();
        assertEquals(2, adapter.getItemCount());
    }
}
