/*
 * Shows a card with either a delivery offer or a city's delivery status, plus an underlined action
 * link whose clicks go to an outside listener. Every constructor calls initViews, which inflates
 * the layout into this view, sets padding, background and size, and caches the child views that
 * later calls write to. showDeliveryStatus and bindOfferData write to the same header and detail
 * views, so whichever runs last decides what is shown.
 */
package com.galnoto.dorrotro.bx2.product.view.custom;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView;
import com.galnoto.dorrotro.bx2.product.domain.model.DeliveryStatus;

public class CitySelectionView extends ConstraintLayout implements View.OnClickListener{

    private LmsTextView offerHeader;
    private LmsTextView offerDetail;
    private LmsTextView actionLinkText;
    private ImageView offerIcon;
    private ImageView infoIcon;
    /**
     * Set by the host; while it is null, link clicks are ignored.
     */
    public ProductDeliveryAndPaymentInfoView.ActionButtonClickListener actionListener;

    public CitySelectionView(Context context) {
        super(context);
        initViews();
    }

    public CitySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CitySelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        this.setId(R.id.city_selection_view);

        // Passing this view as the root attaches the inflated children here, which is what lets
        // the findViewById calls below find them.
        ViewGroup.inflate(getContext(),
                R.layout.product_city_selection_bx2, this);
        // Padding
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_16);
        setPadding(padding, padding, padding, padding);
        setPaddingRelative(padding, padding, padding, padding);

        setBackgroundColor(AppConfig.getColor(getContext(), R.color.white_two));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        offerHeader = findViewById(R.id.textOfferHeader);
        offerDetail = findViewById(R.id.textOfferDetail);
        offerIcon = findViewById(R.id.imageOfferIcon);
        infoIcon = findViewById(R.id.imageInfo);
        actionLinkText = findViewById(R.id.action_link_txt);
        actionLinkText.setOnClickListener(this);
        // The bitwise OR keeps the existing paint flags and adds only the underline.
        actionLinkText.setPaintFlags(actionLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Lets links inside the detail text respond to taps.
        offerDetail.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the header from a localized message, a space and the city name, hides the detail, and
     * colours the header red when delivery is unavailable and black otherwise. Header visibility
     * is not changed here, so a header hidden earlier by bindOfferData stays hidden.
     */
    public void showDeliveryStatus(DeliveryStatus status){
        actionLinkText.setText(getContext().getString(R.string.try_diff_city));
        offerDetail.setVisibility(GONE);
        if(status.notAvailable){
            offerHeader.setTextColor(AppConfig.getColor(getContext(), R.color.dusty_red));
            offerHeader.setText(getContext().getString(R.string.delivery_not_available) + " " + status.city.name);
        }else{
            offerHeader.setTextColor(AppConfig.getColor(getContext(), R.color._000000));
            offerHeader.setText(getContext().getString(R.string.delivery_available) + " " + status.city.name);
        }
    }

    /**
     * The header and the detail are shown only when they have text; the detail is null-checked and
     * then tested in its string form. The offer icon is always replaced, and the info icon follows
     * showInfoIcon.
     */
    public void bindOfferData(DeliveryInfo info) {

        if (!TextUtils.isEmpty(info.getOfferHeader())) {
            offerHeader.setText(info.getOfferHeader());
            offerHeader.setVisibility(VISIBLE);
        } else {
            offerHeader.setVisibility(GONE);
        }

        if (info.getOfferDetail() != null && !TextUtils.isEmpty(info.getOfferDetail().toString())) {
            offerDetail.setVisibility(VISIBLE);
            offerDetail.setText(info.getOfferDetail());
        } else {
            offerDetail.setVisibility(GONE);
        }
        offerIcon.setImageResource(info.getIconRes());

        if (info.showInfoIcon()) {
            infoIcon.setVisibility(VISIBLE);
        } else {
            infoIcon.setVisibility(GONE);
        }

    }


    @Override
    public void onClick(View v) {
        // Only the action link is handled, and its case has no break, so any case added below it
        // would also run after an action click.
        switch (v.getId()){
            case R.id.action_link_txt:
                if(actionListener!=null){
                    actionListener.onActionClick();
                }
        }
    }
}
