package com.galnoto.dorrotro.checkout.contract;

import com.galnoto.dorrotro.api.service.model.AddressModel;
import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.checkout.model.Product;
import com.galnoto.dorrotro.checkout.orderreview.model.BillingResponseModel;
import com.galnoto.dorrotro.checkout.orderreview.model.OrderReviewItem;
import com.galnoto.dorrotro.checkout.orderreview.model.ProductInfoItem;
import com.galnoto.dorrotro.checkout.viewmodel.ConceptData;
import com.galnoto.dorrotro.checkout.viewmodel.CouponData;
import com.galnoto.dorrotro.checkout.viewmodel.GiftCardData;
import com.galnoto.dorrotro.checkout.viewmodel.ShukranData;

import java.util.HashMap;

/**
 * The billing page as its presenter drives it: the address or store, the shipping speed, the
 * order review, vouchers, gift cards and points, the totals and the place-order button, and the
 * screens that follow the placed order.
 */
public interface CheckoutView {

    void showLoader();

    void refreshCart();

    void hideOrderSummary();

    void showVoucherMessage(String message);

    void hideDiscountRow();

    void showOutOfStock();

    void showOrderReview(BillingResponseModel info);

    void enablePlaceOrder();

    void applyPlaceOrderConfig(HashMap<String, Object> configMap);

    void applyTabbyConfig(HashMap<String, Object> configMap);

    void navigateAfterStock();

    void showDiscount(BillingResponseModel info);

    void hideTotalDiscount();

    void addOrderReviewBundle(OrderReviewItem item);

    void closeScreen();

    void showMessage(boolean val, String message);

    void showShippingSpeed(boolean isExpress);

    void hideKeyboardFromWindow();

    void showAddress(AddressModel address);

    void openWebPage(String pageId);

    void hideTotalRow();

    void showAlert(String message);

    void addProductInfo(ProductInfoItem item);

    void showToastResource(int messageId);

    void disablePlaceOrder();

    void openHomeAfterOrder();

    void addShukranSection(ShukranData shukranData);

    void bindGiftCard(GiftCardData giftCard, boolean giftCardError);

    void dismissProgress();

    void resetPlaceOrder();

    void showProgress();

    void openTerms();

    void saveContactInfo(Order order);

    void showTotal(BillingResponseModel info);

    void setPromoText(String text);

    void refreshPlaceOrder();

    void showStoreSection(Boolean collectMode);

    void addStoreInfo(CCStoreModel store);

    void openThankYou(Order order, CCStoreModel storeModel);

    void showToast(String message);

    void bindCartSummary();

    void refreshPrice();

    void openThreeDSecure(String htmlData, CCStoreModel storeModel, Order order, String data, Boolean optimised);

    void bindCoupon(CouponData coupon);

    void clearProducts();

    void hideEmptyState();

    void setProduct(Product product);

    void setPlaceOrderText(String text, boolean border);

    void addConceptImage(ConceptData concept);
}
