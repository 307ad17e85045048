/*
 * Renders a vertical list of card promotion lines, each a bullet, the promotion text and a
 * trailing info icon that can be tapped. Tapping the icon opens a dialog built by DialogHelper
 * from that promotion's HTML content, with this view passed as the content click callback. When a
 * link inside that content is clicked, onContentClick dismisses the open dialog and forwards the
 * URL to the callback registered through setWebViewContentClickCallback.
 */
package com.galnoto.dorrotro.checkout.view;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applications.lifestyle.R;
import com.google.android.gms.common.util.CollectionUtils;
import com.galnoto.dorrotro.checkout.model.CardPromotion;
import com.galnoto.dorrotro.product.sdd.ContentClickCallback;
import com.galnoto.dorrotro.view.utils.DialogHelper;

import java.util.List;

public class CardPromotionsView extends LinearLayout implements ContentClickCallback {

    /**
     * Holds the result of the most recent showPromotionDialog call and is reset to null once
     * onContentClick dismisses it.
     */
    private AlertDialog dialog;
    private ContentClickCallback contentClickCallback;

    public CardPromotionsView(Context context) {
        super(context);
        init();
    }

    public CardPromotionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardPromotionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }


    /**
     * Each call overwrites the stored reference with a newly created one; the close button label
     * comes from the close_noun string.
     */
    private void showPromotionDialog(final String htmlContent) {
        dialog = DialogHelper.createDialog(getContext(), this, htmlContent, getContext().getString(R.string.close_noun));
    }

    /**
     * To hide the Promotion view
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * To show the Promotion view
     */
    public void show() {
        setVisibility(View.VISIBLE);
    }

    public ContentClickCallback getWebViewContentClickCallback() {
        return contentClickCallback;
    }

    @Override
    public void onContentClick(String url) {
        // Only a showing instance is dismissed; the URL is forwarded either way, and is dropped
        // when no callback has been registered.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (getWebViewContentClickCallback() != null)
            getWebViewContentClickCallback().onContentClick(url);
    }

    /**
     * Sets the Card Promotions to the View
     *
     * @param promotions
     */
    public void setPromotions(List<CardPromotion> promotions) {

        // A null or empty list adds nothing, and rows are only appended, so a second call keeps
        // the rows from the first call as well.
        if (!CollectionUtils.isEmpty(promotions)) {
            for (int i = 0; i < promotions.size(); i++) {
                final CardPromotion promotion = promotions.get(i);
                TextView textView = (TextView) inflate(getContext(), R.layout.item_card_promotion_message, null);
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_8));
                textView.setLayoutParams(params);
                // Worked example: for promotion text "10% off" the string is a bullet, two spaces,
                // "10% off" and three spaces, so the range from length-1 to length covers only the
                // final space, which the icon replaces.
                String text = "\u2022  " + promotion.text + "   ";
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
                ImageSpan imgSpan = new ImageSpan(getContext(), R.drawable.ic_info_icon);
                // The image span and the click span cover the same single last character, so only
                // the icon responds to taps.
                spannable.setSpan(imgSpan, text.length() - 1, text.length(), 0);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Clears the selection that LinkMovementMethod places over the tapped span
                        // before the dialog opens.
                        Selection.removeSelection(spannable);
                        showPromotionDialog(promotion.content);
                    }
                };
                spannable.setSpan(clickableSpan, text.length() - 1, text.length(), 0);
                // Without this movement method the ClickableSpan would never receive the tap.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannable);
                addView(textView);
            }
        }
    }

    /**
     * Sets the click callback listener for WebView
     *
     * @param contentClickCallback
     */
    public void setWebViewContentClickCallback(ContentClickCallback contentClickCallback) {
        this.contentClickCallback = contentClickCallback;
    }
}
