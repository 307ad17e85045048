package com.galnoto.dorrotro.checkout.viewmodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.model.AppliedGiftCard;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift card section: the cards applied to the cart and whether another may be applied; as a
 * payload, the number and PIN to apply or the id of the card to remove.
 */
public class GiftCardData implements HomeItem {
    public String cardId;
    public String cardNumber;
    public String pin;
    public boolean showApply = true;
    public List<AppliedGiftCard> appliedCards = new ArrayList<>();

    @Override
    public int getViewType() {
        return R.layout.item_gift_card_remove_layout;
    }
}
