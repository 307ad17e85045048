/*
 * Builds the delivery scheduling section, one block per concept, each tagged with the concept name
 * and holding a title, product rows, a horizontal strip of delivery dates and, once the presenter
 * supplies them, rows of time slots or a delivery message. User actions such as slot taps, product
 * removal and date picks go to a GdmsPresenterImpl made in initView, which calls back into this
 * view through the ConceptView and DeliveryView methods. Loading, scroll and change notices go out
 * to an optional GdmsCallback. Later calls find a block again by findViewWithTag with the concept
 * name, so they only reach concepts that showConcepts has already built. Slot selection state
 * lives on the TimeSlot objects stored as view tags.
 */
package com.galnoto.dorrotro.gdms.view;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.bumptech.glide.Glide;
import com.galnoto.dorrotro.api.service.model.SlotModel;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.checkout.model.Product;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.gdms.model.Concept;
import com.galnoto.dorrotro.gdms.model.DeliveryDate;
import com.galnoto.dorrotro.gdms.model.ProductItem;
import com.galnoto.dorrotro.gdms.model.TimeSlot;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;
import com.galnoto.dorrotro.utils.ListUtils;
import com.galnoto.dorrotro.utils.Logger;
import com.galnoto.dorrotro.view.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GdmsView extends LinearLayout implements ConceptView, DeliveryView, View.OnClickListener {
    /**
     * Created in initView, which every constructor calls, so it is set for the whole life of the
     * view.
     */
    private GdmsPresenter presenter;

    /**
     * Set through setGDMSCallBack; getNormalDeliveryCostList, setDeliveryMessageForConcept and
     * setupTimeSlots call it without a null check, so it must be set before the presenter reaches
     * them.
     */
    private GdmsCallback callback;
    /**
     * One pool shared by the date strip of every concept block, so date item views can be reused
     * across blocks.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    public GdmsView(Context context) {
        super(context);
        initView(null, 0);
    }

    public GdmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public GdmsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }

    /**
     * Lays slots out two per row, and with an odd count puts the last slot alone in a single-slot
     * row after the pairs; a null or empty list adds nothing.
     */
    private void addTimeSlotRows(List<TimeSlot> timeSlots, LinearLayout linearLayout) {
        if (ListUtils.isNotEmpty(timeSlots)) {
            TimeSlot slotElementForOddCount = null;
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());

            // for any odd numbers, show last element separately
            if (timeSlots.size() % 2 != 0) {
                slotElementForOddCount = timeSlots.get(timeSlots.size() - 1);
            }
            // Example: 5 slots gives 4 here, so the rows hold slots 0 and 1, then 2 and 3, and
            // slot 4 goes to the odd row; 4 slots give two paired rows and no odd row.
            int slotsForEvenCount = (timeSlots.size() % 2 == 0 ? timeSlots.size() : (timeSlots.size() - 1));
            for (int i = 0; i < slotsForEvenCount; i += 2) {
                View view = layoutInflater.inflate(R.layout.item_gdms_time_even_slot, this, false);
                // bindSlotTime also reports an already-selected slot to the presenter, so
                // rebuilding rows keeps the presenter aware of that selection.
                bindSlotTime(view, timeSlots.get(i), R.id.tv_time_slot_1);
                bindSlotTime(view, timeSlots.get(i + 1), R.id.tv_time_slot_2);
                view.clearFocus();
                view.requestFocus();
                linearLayout.addView(view);
            }

            if (slotElementForOddCount != null) {
                View view = layoutInflater.inflate(R.layout.item_gdms_time_odd_slot, this, false);
                bindSlotTime(view, slotElementForOddCount, R.id.tv_odd_slot_time);
                view.clearFocus();
                view.requestFocus();
                linearLayout.addView(view);
            }
        }
    }

    /**
     * Concept blocks stack vertically, and the presenter gets this view as the target of its
     * callbacks.
     */
    private void initView(AttributeSet attrs, int defStyle) {
        setOrientation(LinearLayout.VERTICAL);
        presenter = new GdmsPresenterImpl(this);
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Returns the first direct child of one slot row whose TimeSlot tag is selected, or null when
     * none is. If the view is not a ViewGroup or a child has no TimeSlot tag, the exception stops
     * the scan and null is returned.
     */
    private View findSelectedSlotView(View child) {
        try {
            ViewGroup viewGroup = (ViewGroup) child;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View timeSlotChild = viewGroup.getChildAt(i);
                TimeSlot timeSlot = (TimeSlot) timeSlotChild.getTag();
                if (timeSlot.isSelected()) {
                    return timeSlotChild;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Clears the selected slot of each row in the concept's slot container, both on the TimeSlot
     * model and in the view's selected state. Any failure, such as no block for the tag or no slot
     * container yet, is swallowed; rows already handled stay cleared.
     */
    private void clearSlotSelection(String conceptTag) {
        try {
            LinearLayout linearLayout = findViewWithTag(conceptTag);
            linearLayout = linearLayout.findViewById(R.id.gdms_time_slots);

            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View slotChild = linearLayout.getChildAt(i);
                // The delivery message view can sit among the rows; it is not a ViewGroup, so
                // findSelectedSlotView gives null for it and it is skipped.
                slotChild = findSelectedSlotView(slotChild);
                if (slotChild != null) {
                    TimeSlot timeSlot = (TimeSlot) slotChild.getTag();
                    timeSlot.setSelected(false);
                    slotChild.setSelected(false);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void bindSlotTime(View layout, TimeSlot timeSlot, int id) {
        TextView textView = layout.findViewById(id);
        if (textView != null) {
            // The TimeSlot is kept as the tag so onClick and findSelectedSlotView can read it back
            // from the view; if the layout lacks this id, the slot is not bound at all.
            textView.setTag(timeSlot);
            textView.setText(textView.getContext().getString(R.string.gdms_slot_time_structure, timeSlot.getStartTime(), timeSlot.getEndTime()));
            textView.setOnClickListener(this);
            textView.setSelected(timeSlot.isSelected());
            if (timeSlot.isSelected()) {
                presenter.onSlotSelected(timeSlot.getConcept());
            }
        }
    }

    /**
     * The strip always starts with one extra entry of type 4 dated now, followed by the concept's
     * own dates when it has any, so a concept with no dates still shows one entry.
     */
    private void addDeliveryDates(LinearLayout linearLayout, LayoutInflater layoutInflater, List<DeliveryDate> deliveryDates) {
        final View timeLayout = layoutInflater.inflate(R.layout.gdms_v1_date_item, this, false);
        RecyclerView recyclerView = timeLayout.findViewById(R.id.rv_gdms_delivery_date);
        recyclerView.setRecycledViewPool(recycledViewPool);

        linearLayout.addView(timeLayout);

        DeliveryDate today = new DeliveryDate();
        today.setType(4);
        today.setDate(new Date());
        today.prepare();
        List<DeliveryDate> deliveryDateList = new ArrayList<>();
        deliveryDateList.add(today);
        if (ListUtils.isNotEmpty(deliveryDates)) {
            deliveryDateList.addAll(deliveryDates);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new DeliveryDateAdapter(this, deliveryDateList));
    }

    /**
     * No product rows are added in click-and-collect mode or when the list is null or empty.
     */
    private void addConceptProducts(LinearLayout linearLayout, LayoutInflater layoutInflater, List<ProductItem> productItems) {
        if (ListUtils.isNotEmpty(productItems) && !ClickCollectManager.getInstance().isClickCollect()) {
            for (ProductItem productItem : productItems) {
                View productItemView = layoutInflater.inflate(R.layout.item_gdms_product_v1, this, false);
                // Both the row and its cross carry the product id as an Integer tag;
                // showProductCrosses matches on it and onClick unboxes it.
                productItemView.setTag(productItem.getId());
                ImageView productImageView = productItemView.findViewById(R.id.gdms_product_image);
                Glide.with(getContext()).load(productItem.getImageUrl()).into(productImageView);

                TextView categoryTxt = productItemView.findViewById(R.id.gdms_concept_txt);
                categoryTxt.setText(AppConfig.getConceptLabel(getContext(), productItem.getConcept()));

                TextView productTitleTxt = productItemView.findViewById(R.id.gdms_product_title_txt);
                productTitleTxt.setText(productItem.getTitle());

                View closeImg = productItemView.findViewById(R.id.gdms_product_cross);
                closeImg.setOnClickListener(this);
                closeImg.setTag(productItem.getId());
                if (productItem.isRemovable()) {
                    closeImg.setVisibility(View.VISIBLE);
                } else {
                    closeImg.setVisibility(GONE);
                }

                linearLayout.addView(productItemView);
            }
        }
    }

    private void addConceptTitle(LinearLayout linearLayout, Concept concept) {
        TextView textView = linearLayout.findViewById(R.id.tv_gdms_concept_title);
        String conceptName;
        // In non-Babyshop builds the babyshop concept gets its own label string; every other case
        // looks up conceptNames by the lowercased name.
        if (!AppConfig.isBabyshopApp() && concept.getName().equalsIgnoreCase("babyshop")) {
            conceptName = getContext().getString(R.string.schedule_products_babyshop);
        } else {
            conceptName = AppConfig.conceptNames.get(concept.getName().toLowerCase());
        }
        // AbsoluteSizeSpan(int) takes pixels, so the sp sizes are converted first; for example,
        // 16sp at a scaled density of 2.0 gives 32 pixels, and the cast drops any fraction.
        int conceptSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        int descSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        String message = getContext().getString(R.string.delivery_following);

        SpannableString conceptNameString = new SpannableString(conceptName);
        conceptNameString.setSpan(new AbsoluteSizeSpan(conceptSize), 0, conceptName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString descriptionString = new SpannableString(message);
        descriptionString.setSpan(new AbsoluteSizeSpan(descSize), 0, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The result is the name at 16sp, a line break, then the description at 12sp.
        CharSequence finalText = TextUtils.concat(conceptNameString, "\n", descriptionString);
        textView.setText(finalText);
    }

    @Override
    public void showToastFromResource(int resId) {
        String message = AppController.getInstance().getText(resId).toString();
        if (message != null)
            Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConcepts(List<Concept> concepts) {
        // Every call rebuilds everything from scratch, discarding earlier slot rows and messages;
        // a null or empty list leaves the view empty.
        removeAllViews();
        if (ListUtils.isNotEmpty(concepts)) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            for (Concept concept : concepts) {
                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.gdms_v1_static, this, false);
                linearLayout.setTag(concept.getName());
                // Each block is attached before it is filled, so findViewWithTag can already reach
                // it when the presenter reacts in onConceptShown. With duplicate concept names,
                // lookups return the first matching block.
                addView(linearLayout);

                addConceptTitle(linearLayout, concept);
                addConceptProducts(linearLayout, layoutInflater, concept.getProducts());
                Logger.log(this, "Concept " + concept.getName());
                addDeliveryDates(linearLayout, layoutInflater, concept.getDeliveryDates());
                presenter.onConceptShown(concept.getName());
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (message != null)
            Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Without a callback, loading changes are not shown anywhere.
        if (callback != null) {
            if (isLoading) {
                callback.showLoading();
            } else {
                callback.hideLoading();
            }
        }
    }

    @Override
    public void onDeliveryDateSelected(DeliveryDate deliveryDate) {
        // The date is sent to analytics before the presenter acts on it.
        AnalyticsTracker.trackDeliveryDate(getContext(), deliveryDate);
        presenter.onDeliveryDateSelected(deliveryDate);
    }

    @Override
    public void notifyDeliveryChanged() {
        if (callback != null) {
            callback.onDeliveryChanged();
        }
    }

    public boolean hasSelectedSlot() {
        return presenter.isSlotSelected();
    }

    public void getGDMSSelectedInfo() {
        presenter.requestSelectedInfo();
    }

    @Deprecated
    public List<SlotModel> getGDMSSelectedInfoAsGDMSSlotModel() {
        return presenter.getSelectedSlotModels();
    }

    @Override
    public void getNormalDeliveryCostList() {
        // The list comes from the presenter and goes straight to the callback, which must already
        // be set.
        callback.onNormalDeliveryCostList(presenter.getNormalDeliveryCostList());
    }

    public void showProductCrosses(List<String> productTags) {
        // Removable ids go to the presenter first, so the state is kept even for products whose
        // rows are not currently shown.
        presenter.setRemovableProducts(productTags);
        if (ListUtils.isNotEmpty(productTags)) {
            for (String tag : productTags) {
                // Tags are parsed to Integer because the rows carry Integer ids and
                // findViewWithTag compares with equals, so a String tag would never match; a
                // non-numeric tag throws NumberFormatException.
                View productView = findViewWithTag(Integer.valueOf(tag));
                // The id check limits this to the row root, so another view that carries the same
                // id tag is skipped.
                if (productView != null && productView.getId() == R.id.cl_item_gdms_product) {
                    productView.findViewById(R.id.gdms_product_cross).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_time_slot_1 || v.getId() == R.id.tv_time_slot_2 || v.getId() == R.id.tv_odd_slot_time) {
            // Tapping a slot that is already selected does nothing.
            if (!v.isSelected()) {
                TimeSlot timeSlot = (TimeSlot) v.getTag();
                // The concept's old selection is cleared before the new slot is marked; in the
                // reverse order the clearing would find the new slot in its row and deselect it
                // again.
                clearSlotSelection(timeSlot.getConcept());
                timeSlot.setSelected(true);
                presenter.setSelectedSlot(timeSlot);
                presenter.onSlotSelected(timeSlot.getConcept());
                v.setSelected(true);
            }
        } else if (v.getId() == R.id.gdms_product_cross) {
            // The cross tag is the Integer product id set in addConceptProducts, unboxed here; the
            // callback hears of the removal only after the presenter has handled it.
            int pid = (int) v.getTag();
            presenter.removeProduct(pid);

            if (callback != null) {
                callback.onProductRemoved();
            }
        }
    }

    public void setAddress(Address address) {
        presenter.setAddress(address);
    }

    @Override
    public void setDeliveryMessageForConcept(String conceptTag, String message, String displayMessage) {
        // The display message goes to the callback, while the message argument is shown inside the
        // concept's block.
        callback.setDeliveryMessage(displayMessage);

        LinearLayout linearLayout = findViewWithTag(conceptTag);
        RelativeLayout relativeLayout = linearLayout.findViewById(R.id.rv_gdms_time);
        // Nothing is shown inside the block until setupTimeSlots has created its slot section.
        if (relativeLayout != null) {
            LinearLayout timeLayout = relativeLayout.findViewById(R.id.gdms_time_slots);
            TextView tvMessage = timeLayout.findViewById(R.id.tv_gdms_delivery_msg);

            // An existing message view is reused; otherwise one is inflated and appended after the
            // slot rows.
            if (tvMessage == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                View child = layoutInflater.inflate(R.layout.item_gdms_delivery_msg, this, false);
                tvMessage = child.findViewById(R.id.tv_gdms_delivery_msg);
                timeLayout.addView(child);
            }
            tvMessage.clearFocus();
            tvMessage.requestFocus();
            tvMessage.setText(message);
            // getBottom stays 0 until the section has been laid out, so there is no scroll before
            // the first layout pass.
            if (callback != null && relativeLayout.getBottom() > 0) {
                callback.scrollTo(relativeLayout.getBottom());
            }
        }
    }

    public void setGDMSCallBack(GdmsCallback callBack) {
        this.callback = callBack;
    }

    public void setGDMSProduct(final List<Product> products) {
        presenter.setProducts(products);
    }

    @Override
    public void setupTimeSlots(List<TimeSlot> timeSlots, String conceptTag) {
        // Any earlier delivery message passed to the callback is cleared each time slots are
        // rebuilt.
        callback.setDeliveryMessage("");

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        LinearLayout linearLayout = findViewWithTag(conceptTag);
        RelativeLayout relativeLayout = linearLayout.findViewById(R.id.rv_gdms_time);
        if (relativeLayout != null) {
            LinearLayout timeLayout = relativeLayout.findViewById(R.id.gdms_time_slots);
            // Emptying the container also removes any message view that
            // setDeliveryMessageForConcept added, before the new rows go in.
            timeLayout.removeAllViews();
            addTimeSlotRows(timeSlots, timeLayout);
        } else {
            // With no section yet, a new one is filled and appended to the concept block.
            relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.item_gdms_time, this, false);
            LinearLayout timeSlotLayout = relativeLayout.findViewById(R.id.gdms_time_slots);
            addTimeSlotRows(timeSlots, timeSlotLayout);
            linearLayout.addView(relativeLayout);
        }

        // With no slots the section is still shown, but dimmed to half opacity.
        relativeLayout.setAlpha(ListUtils.isNotEmpty(timeSlots) ? 1 : 0.5f);

        // A newly inserted section has not been laid out yet, so the scroll only happens on
        // refills of a section that is already on screen.
        if (callback != null && relativeLayout.getBottom() > 0) {
            callback.scrollTo(relativeLayout.getBottom());
        }
    }
}
