package com.galnoto.dorrotro.clickcollect.storeselection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.myaccount.model.StoreItem;

import java.util.List;

/**
 * The store pager below the map: one page a store (its number, name, address and hours, and a
 * button to pick it), repeated so that the pager can be scrolled round. Each page is tagged with
 * its store's index. Picking a store marks it in ClickCollectManager and tells the screen.
 */
public class StoreListAdapter extends PagerAdapter {

    /** How many times the stores are repeated, so the pager scrolls round in both directions. */
    private static final int ROUNDS = 200;

    private final List<StoreItem> stores;
    private final StoreSelectionView listener;

    public StoreListAdapter(List<StoreItem> stores, StoreSelectionView listener) {
        this.stores = stores;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return stores.size() * ROUNDS;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int index = position % stores.size();
        ViewGroup page = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.item_cc_store_page, container, false);
        page.setTag(index);
        updateItemView(page, index);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /** Binds the page of the store at index. */
    public void updateItemView(ViewGroup page, int index) {
        StoreItem store = stores.get(index);
        ((TextView) page.findViewById(R.id.cc_store_number)).setText(String.valueOf(store.position > 0 ? store.position : index + 1));
        ((TextView) page.findViewById(R.id.cc_store_title)).setText(store.title);
        ((TextView) page.findViewById(R.id.cc_store_address)).setText(store.address != null ? store.address.formattedAddress : null);
        ((TextView) page.findViewById(R.id.cc_store_hours)).setText(store.workingHours);
        Button select = page.findViewById(R.id.cc_store_select);
        select.setText(store.selected ? R.string.cc_store_selected : R.string.cc_select_store);
        select.setOnClickListener(v -> pick(index));
    }

    private void pick(int index) {
        int previous = -1;
        for (int i = 0; i < stores.size(); i++) {
            if (stores.get(i).selected) {
                previous = i;
            }
            stores.get(i).selected = i == index;
        }
        ClickCollectManager manager = ClickCollectManager.getInstance();
        if (index < manager.getStores().size()) {
            manager.setSelectedStore(manager.getStores().get(index));
        }
        listener.onStorePagerPositionChanged(index, previous, stores.size());
    }
}
