package com.galnoto.dorrotro.myaccount.contract;

import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.utils.CardTag;

/** What the saved-cards screen asks of its presenter. */
public interface PaymentPresenterContract {

    void onCreate();

    void loadCards();

    void retry();

    void setDefaultCard(CardTag tag);

    void deleteCard(CardTag tag);

    void handleActivityResult(int requestCode, SavedCard card);
}
