/*
 * Turns an inflated view into the right data-binding object for one of the app's 152 layouts, and
 * answers the reverse questions the binding library asks. A layout id comes into getDataBinder and
 * is looked up in layoutIds to get a local number from 1 to 152. That number selects one of four
 * createBindingGroup methods and then a single case. The case checks the root view's tag string
 * and then constructs the matching binding class. getLayoutId goes the other way, from a tag
 * string to the layout id, through LayoutIdHolder. collectDependencies names the two other mappers
 * that are consulted alongside this one.
 */
package com.galnoto.dorrotro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.databinding.AccountBlueHeaderBinding;
import com.galnoto.dorrotro.databinding.ActivityAddCardBinding;
import com.galnoto.dorrotro.databinding.ActivityAddOrEditAddressBindingImpl;
import com.galnoto.dorrotro.databinding.ActivityMainBinding;
import com.galnoto.dorrotro.databinding.ActivitySearchClickCollectStoreBinding;
import com.galnoto.dorrotro.databinding.ActivitySelectShippingBinding;
import com.galnoto.dorrotro.databinding.ActivityShukranLinkAccountBinding;
import com.galnoto.dorrotro.databinding.ActivityShukranLinkErrorBinding;
import com.galnoto.dorrotro.databinding.ActivityThankyouLayoutBinding;
import com.galnoto.dorrotro.databinding.AddFavoritePopupBinding;
import com.galnoto.dorrotro.databinding.AddReviewBindingImpl;
import com.galnoto.dorrotro.databinding.AddReviewV2BindingImpl;
import com.galnoto.dorrotro.databinding.AddressCardBinding;
import com.galnoto.dorrotro.databinding.AddressSpinnerRowBinding;
import com.galnoto.dorrotro.databinding.AddtobasketPopupBinding;
import com.galnoto.dorrotro.databinding.BannerImageBinding;
import com.galnoto.dorrotro.databinding.BasketAddressPaymentActivityLayoutBinding;
import com.galnoto.dorrotro.databinding.BasketHelpBinding;
import com.galnoto.dorrotro.databinding.BillingFooterAbBinding;
import com.galnoto.dorrotro.databinding.BottomviewCheckoutBinding;
import com.galnoto.dorrotro.databinding.CartDetailsFragmentBinding;
import com.galnoto.dorrotro.databinding.CartTopBannerLayoutBinding;
import com.galnoto.dorrotro.databinding.CartUspStripLayoutBinding;
import com.galnoto.dorrotro.databinding.CategorypgSearchpgLayoutBinding;
import com.galnoto.dorrotro.databinding.CheckoutBasketAddressPaymentBinding;
import com.galnoto.dorrotro.databinding.CheckoutBillingBinding;
import com.galnoto.dorrotro.databinding.CheckoutBillingFragmentBinding;
import com.galnoto.dorrotro.databinding.CheckoutBillingPaytmFragmentBinding;
import com.galnoto.dorrotro.databinding.CheckoutInstalmentHandlerBinding;
import com.galnoto.dorrotro.databinding.CheckoutSddViewBinding;
import com.galnoto.dorrotro.databinding.CheckoutShippingAddressRowBinding;
import com.galnoto.dorrotro.databinding.ComponentAddCardAddressBinding;
import com.galnoto.dorrotro.databinding.ComponentAddCardBinding;
import com.galnoto.dorrotro.databinding.ComponentAddressBinding;
import com.galnoto.dorrotro.databinding.ComponentBnplBinding;
import com.galnoto.dorrotro.databinding.ComponentClaimShukranAccountBinding;
import com.galnoto.dorrotro.databinding.ComponentCreditNotesBinding;
import com.galnoto.dorrotro.databinding.ComponentEmiAddCardAddressBinding;
import com.galnoto.dorrotro.databinding.ComponentLinkShukranAccountBinding;
import com.galnoto.dorrotro.databinding.ComponentUpiIntentBinding;
import com.galnoto.dorrotro.databinding.ComponentUpiOptionBinding;
import com.galnoto.dorrotro.databinding.ContentSelectShippingActivityBinding;
import com.galnoto.dorrotro.databinding.CountryRowBinding;
import com.galnoto.dorrotro.databinding.CreditItemViewBinding;
import com.galnoto.dorrotro.databinding.DrawerExpandMenuParentBinding;
import com.galnoto.dorrotro.databinding.DrawerMenuParentBinding;
import com.galnoto.dorrotro.databinding.FeedbackFragmentBinding;
import com.galnoto.dorrotro.databinding.ForgotPasswordLayoutBinding;
import com.galnoto.dorrotro.databinding.FragmentCtcBinding;
import com.galnoto.dorrotro.databinding.FragmentFurnitureExchangeBinding;
import com.galnoto.dorrotro.databinding.FragmentFurnitureExchangeConfirmationBinding;
import com.galnoto.dorrotro.databinding.FragmentShukranAccountGettingCreatedBinding;
import com.galnoto.dorrotro.databinding.FragmentShukranCardAlreadyUsedBinding;
import com.galnoto.dorrotro.databinding.FragmentShukranConfirmAccountBinding;
import com.galnoto.dorrotro.databinding.FragmentShukranConfirmExistAccountBinding;
import com.galnoto.dorrotro.databinding.FragmentShukranNoAccountFoundBinding;
import com.galnoto.dorrotro.databinding.FragmentShukranNotFoundBinding;
import com.galnoto.dorrotro.databinding.FragmentShukranOtpVerificationBinding;
import com.galnoto.dorrotro.databinding.FragmentShukranTryAnotherCardAccountBinding;
import com.galnoto.dorrotro.databinding.FragmentStoreLocatorBinding;
import com.galnoto.dorrotro.databinding.FreeShippingHeaderLayoutAbBinding;
import com.galnoto.dorrotro.databinding.FreeShippingNudgeBinding;
import com.galnoto.dorrotro.databinding.GeneralPaymentsBinding;
import com.galnoto.dorrotro.databinding.GiftCardLandingPageLayoutBinding;
import com.galnoto.dorrotro.databinding.ItemAddressCardBinding;
import com.galnoto.dorrotro.databinding.ItemAddressLayoutBinding;
import com.galnoto.dorrotro.databinding.ItemApplyGiftCardLayoutBinding;
import com.galnoto.dorrotro.databinding.ItemClickCollectAddressBinding;
import com.galnoto.dorrotro.databinding.ItemClickCollectPickUpAddressBinding;
import com.galnoto.dorrotro.databinding.ItemClickCollectSearchStoreBinding;
import com.galnoto.dorrotro.databinding.ItemClickCollectStoreSelectedBinding;
import com.galnoto.dorrotro.databinding.ItemCtcAddAllToBasketBinding;
import com.galnoto.dorrotro.databinding.ItemCtcAddedToBasketBinding;
import com.galnoto.dorrotro.databinding.ItemCtcAddedToBasketBx2Binding;
import com.galnoto.dorrotro.databinding.ItemCtcHeaderBinding;
import com.galnoto.dorrotro.databinding.ItemCtcProductBinding;
import com.galnoto.dorrotro.databinding.ItemFacebookButtonBinding;
import com.galnoto.dorrotro.databinding.ItemGiftCardApplyInputLayoutBinding;
import com.galnoto.dorrotro.databinding.ItemLayoutCodVerificationBinding;
import com.galnoto.dorrotro.databinding.ItemOrderDetailPaymentBinding;
import com.galnoto.dorrotro.databinding.ItemSavedAddressBinding;
import com.galnoto.dorrotro.databinding.ItemSearchBindingImpl;
import com.galnoto.dorrotro.databinding.ItemShippingAddressHeaderBinding;
import com.galnoto.dorrotro.databinding.ItemShowAllAddressLayoutBinding;
import com.galnoto.dorrotro.databinding.ItemStorelocatorBinding;
import com.galnoto.dorrotro.databinding.ItemThankYouClickCollectMapBinding;
import com.galnoto.dorrotro.databinding.LandmarkRewardsBinding;
import com.galnoto.dorrotro.databinding.LayoutAddressContainerBinding;
import com.galnoto.dorrotro.databinding.LayoutClickCollectContactDetailsBinding;
import com.galnoto.dorrotro.databinding.ListCreditNotesBinding;
import com.galnoto.dorrotro.databinding.LoginSignupLayoutBinding;
import com.galnoto.dorrotro.databinding.LoyaltyAccountCreatedBinding;
import com.galnoto.dorrotro.databinding.LoyaltyCardActivityBinding;
import com.galnoto.dorrotro.databinding.LoyaltyLinkVerifyBinding;
import com.galnoto.dorrotro.databinding.MyAccountPaymentListRowBinding;
import com.galnoto.dorrotro.databinding.MyaccountCreditBinding;
import com.galnoto.dorrotro.databinding.NavigationBodyBinding;
import com.galnoto.dorrotro.databinding.NavigationHeaderBinding;
import com.galnoto.dorrotro.databinding.NearbyRtsToastBottomViewLayoutBinding;
import com.galnoto.dorrotro.databinding.NewLoyaltyCountryCodeBinding;
import com.galnoto.dorrotro.databinding.NewMyAccountPaymentListRowBinding;
import com.galnoto.dorrotro.databinding.NewShukranCardViewBinding;
import com.galnoto.dorrotro.databinding.NpsThankyouCategoryAdapterBinding;
import com.galnoto.dorrotro.databinding.NpsThankyouMainActivityBinding;
import com.galnoto.dorrotro.databinding.NpsThankyouRatingAdapterBinding;
import com.galnoto.dorrotro.databinding.NpsThankyouSubCategoryAdapterBinding;
import com.galnoto.dorrotro.databinding.NpsThankyouSubmitNpsDetailBinding;
import com.galnoto.dorrotro.databinding.OffersItemLayoutBinding;
import com.galnoto.dorrotro.databinding.OffersLayoutBinding;
import com.galnoto.dorrotro.databinding.OffersLayoutEmptyBinding;
import com.galnoto.dorrotro.databinding.OosAddProductsLayoutBinding;
import com.galnoto.dorrotro.databinding.OosSeeProductsLayoutBinding;
import com.galnoto.dorrotro.databinding.OrderDetailConsignmentRowBinding;
import com.galnoto.dorrotro.databinding.OrderStatusMultipleReturnViewBinding;
import com.galnoto.dorrotro.databinding.OtpVerficationCompletedScreenFragmentBinding;
import com.galnoto.dorrotro.databinding.PartialClickCollectAddressBinding;
import com.galnoto.dorrotro.databinding.PaymentDetailLayoutBinding;
import com.galnoto.dorrotro.databinding.PaymentListRowBinding;
import com.galnoto.dorrotro.databinding.PaymentOptionsComponentBinding;
import com.galnoto.dorrotro.databinding.PaymentOptionsStripBinding;
import com.galnoto.dorrotro.databinding.PaymentShukranCardBinding;
import com.galnoto.dorrotro.databinding.PdpReviewsBinding;
import com.galnoto.dorrotro.databinding.ProceedToCheckoutBinding;
import com.galnoto.dorrotro.databinding.ProceedToCheckoutNewBinding;
import com.galnoto.dorrotro.databinding.ProductTileBinding;
import com.galnoto.dorrotro.databinding.ProductpageBinding;
import com.galnoto.dorrotro.databinding.ProgressbarAndErrorsLayoutBinding;
import com.galnoto.dorrotro.databinding.SelectShippingFragmentBinding;
import com.galnoto.dorrotro.databinding.ShukranAccountSuccessBindingImpl;
import com.galnoto.dorrotro.databinding.ShukranAddNewBindingImpl;
import com.galnoto.dorrotro.databinding.ShukranEnterMobileNumberFragmentLayoutBinding;
import com.galnoto.dorrotro.databinding.ShukranLandingScreenFragmentBinding;
import com.galnoto.dorrotro.databinding.ShukranLandingScreenLayoutBinding;
import com.galnoto.dorrotro.databinding.ShukranLayoutCountryCodeBinding;
import com.galnoto.dorrotro.databinding.ShukranLinkStateFragmentBinding;
import com.galnoto.dorrotro.databinding.ShukranRewardsBinding;
import com.galnoto.dorrotro.databinding.ShukranVerificationConfirmationStatusBinding;
import com.galnoto.dorrotro.databinding.SigninLayoutBinding;
import com.galnoto.dorrotro.databinding.SignupLayoutBinding;
import com.galnoto.dorrotro.databinding.SpinnerDropDownItemLayoutBinding;
import com.galnoto.dorrotro.databinding.SpinnerItemLayoutBinding;
import com.galnoto.dorrotro.databinding.SpinnerPaymentStripBinding;
import com.galnoto.dorrotro.databinding.UserdetailPasswordLayoutBinding;
import com.galnoto.dorrotro.databinding.ViewAddressMapBindingImpl;
import com.galnoto.dorrotro.databinding.ViewAddressSearchBinding;
import com.galnoto.dorrotro.databinding.ViewIndiaAddressFormAbBinding;
import com.galnoto.dorrotro.databinding.ViewIndiaAddressFormBinding;
import com.galnoto.dorrotro.databinding.ViewIndiaAddressFormNewBinding;
import com.galnoto.dorrotro.databinding.ViewShukranCardBinding;
import com.galnoto.dorrotro.databinding.ViewUaeAddressFormAbBinding;
import com.galnoto.dorrotro.databinding.ViewUaeAddressFormBinding;
import com.galnoto.dorrotro.databinding.ViewUaeAddressFormNewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the layouts of this module. It keeps no instance state, so all lookups go through
 * static tables that are filled when a class is first initialised. Three tables must stay in step
 * for any layout: its local number in layoutIds, the case with that number in a createBindingGroup
 * method, and the tag key in LayoutIdHolder that maps back to the same R.layout id. If a layout is
 * added to only one of them, the result is a null binding or an IllegalArgumentException at
 * runtime.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps an R.layout id to a local number from 1 to 152. These numbers are what the switch
   * statements test. The capacity of 152 matches the number of puts below, so the array is not
   * grown while the static block fills it. A layout id that was never put reads back as 0 from
   * SparseIntArray.get. getDataBinder and the array overload treat a result of 0 or less as a
   * layout this mapper does not handle.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(152);

  static {
    // Local numbers follow the alphabetical order of the layout names, starting at 1. A leading
    // underscore sorts before letters, so _order_status_multiple_return_view comes first. Number 0
    // is never used, because 0 is what a lookup returns for a missing key. If an entry is inserted
    // in the middle, every number after it moves, and the case labels have to move with them.
    layoutIds.put(R.layout._order_status_multiple_return_view, 1);
    layoutIds.put(R.layout.account_blue_header, 2);
    layoutIds.put(R.layout.activity_add_card, 3);
    layoutIds.put(R.layout.activity_add_or_edit_address, 4);
    layoutIds.put(R.layout.activity_main, 5);
    layoutIds.put(R.layout.activity_search_click_collect_store, 6);
    layoutIds.put(R.layout.activity_select_shipping, 7);
    layoutIds.put(R.layout.activity_shukran_link_account, 8);
    layoutIds.put(R.layout.activity_shukran_link_error, 9);
    layoutIds.put(R.layout.activity_thankyou_layout, 10);
    layoutIds.put(R.layout.add_favorite_popup, 11);
    layoutIds.put(R.layout.add_review, 12);
    layoutIds.put(R.layout.add_review_v2, 13);
    layoutIds.put(R.layout.address_card, 14);
    layoutIds.put(R.layout.address_spinner_row, 15);
    layoutIds.put(R.layout.addtobasket_popup, 16);
    layoutIds.put(R.layout.banner_image, 17);
    layoutIds.put(R.layout.basket_address_payment_activity_layout, 18);
    layoutIds.put(R.layout.basket_help, 19);
    layoutIds.put(R.layout.billing_footer_ab, 20);
    layoutIds.put(R.layout.bottomview_checkout, 21);
    layoutIds.put(R.layout.cart_details_fragment, 22);
    layoutIds.put(R.layout.cart_top_banner_layout, 23);
    layoutIds.put(R.layout.cart_usp_strip_layout, 24);
    layoutIds.put(R.layout.categorypg_searchpg_layout, 25);
    layoutIds.put(R.layout.checkout_basket_address_payment, 26);
    layoutIds.put(R.layout.checkout_billing, 27);
    layoutIds.put(R.layout.checkout_billing_fragment, 28);
    layoutIds.put(R.layout.checkout_billing_paytm_fragment, 29);
    layoutIds.put(R.layout.checkout_instalment_handler, 30);
    layoutIds.put(R.layout.checkout_sdd_view, 31);
    layoutIds.put(R.layout.checkout_shipping_address_row, 32);
    layoutIds.put(R.layout.component_add_card, 33);
    layoutIds.put(R.layout.component_add_card_address, 34);
    layoutIds.put(R.layout.component_address, 35);
    layoutIds.put(R.layout.component_bnpl, 36);
    layoutIds.put(R.layout.component_claim_shukran_account, 37);
    layoutIds.put(R.layout.component_credit_notes, 38);
    layoutIds.put(R.layout.component_emi_add_card_address, 39);
    layoutIds.put(R.layout.component_link_shukran_account, 40);
    layoutIds.put(R.layout.component_upi_intent, 41);
    layoutIds.put(R.layout.component_upi_option, 42);
    layoutIds.put(R.layout.content_select_shipping_activity, 43);
    layoutIds.put(R.layout.country_row, 44);
    layoutIds.put(R.layout.credit_item_view, 45);
    layoutIds.put(R.layout.drawer_expand_menu_parent, 46);
    layoutIds.put(R.layout.drawer_menu_parent, 47);
    layoutIds.put(R.layout.feedback_fragment, 48);
    layoutIds.put(R.layout.forgot_password_layout, 49);
    // 50 is the last number in the first group: (50 - 1) / 50 = 0, so fragment_ctc is handled by
    // createBindingGroup0.
    layoutIds.put(R.layout.fragment_ctc, 50);
    // 51 starts the second group: (51 - 1) / 50 = 1, so fragment_furniture_exchange is built by
    // createBindingGroup1.
    layoutIds.put(R.layout.fragment_furniture_exchange, 51);
    layoutIds.put(R.layout.fragment_furniture_exchange_confirmation, 52);
    layoutIds.put(R.layout.fragment_shukran_account_getting_created, 53);
    layoutIds.put(R.layout.fragment_shukran_card_already_used, 54);
    layoutIds.put(R.layout.fragment_shukran_confirm_account, 55);
    layoutIds.put(R.layout.fragment_shukran_confirm_exist_account, 56);
    layoutIds.put(R.layout.fragment_shukran_no_account_found, 57);
    layoutIds.put(R.layout.fragment_shukran_not_found, 58);
    layoutIds.put(R.layout.fragment_shukran_otp_verification, 59);
    layoutIds.put(R.layout.fragment_shukran_try_another_card_account, 60);
    layoutIds.put(R.layout.fragment_store_locator, 61);
    layoutIds.put(R.layout.free_shipping_header_layout_ab, 62);
    layoutIds.put(R.layout.free_shipping_nudge, 63);
    layoutIds.put(R.layout.general_payments, 64);
    layoutIds.put(R.layout.gift_card_landing_page_layout, 65);
    layoutIds.put(R.layout.item_address_card, 66);
    layoutIds.put(R.layout.item_address_layout, 67);
    layoutIds.put(R.layout.item_apply_gift_card_layout, 68);
    layoutIds.put(R.layout.item_click_collect_address, 69);
    layoutIds.put(R.layout.item_click_collect_pick_up_address, 70);
    layoutIds.put(R.layout.item_click_collect_search_store, 71);
    layoutIds.put(R.layout.item_click_collect_store_selected, 72);
    layoutIds.put(R.layout.item_ctc_add_all_to_basket, 73);
    layoutIds.put(R.layout.item_ctc_added_to_basket, 74);
    layoutIds.put(R.layout.item_ctc_added_to_basket_bx2, 75);
    layoutIds.put(R.layout.item_ctc_header, 76);
    layoutIds.put(R.layout.item_ctc_product, 77);
    layoutIds.put(R.layout.item_facebook_button, 78);
    layoutIds.put(R.layout.item_gift_card_apply_input_layout, 79);
    layoutIds.put(R.layout.item_layout_cod_verification, 80);
    layoutIds.put(R.layout.item_order_detail_payment, 81);
    layoutIds.put(R.layout.item_saved_address, 82);
    layoutIds.put(R.layout.item_search, 83);
    layoutIds.put(R.layout.item_shipping_address_header, 84);
    layoutIds.put(R.layout.item_show_all_address_layout, 85);
    layoutIds.put(R.layout.item_storelocator, 86);
    layoutIds.put(R.layout.item_thank_you_click_collect_map, 87);
    layoutIds.put(R.layout.landmark_rewards, 88);
    layoutIds.put(R.layout.layout_address_container, 89);
    layoutIds.put(R.layout.layout_click_collect_contact_details, 90);
    layoutIds.put(R.layout.list_credit_notes, 91);
    layoutIds.put(R.layout.login_signup_layout, 92);
    layoutIds.put(R.layout.loyalty_account_created, 93);
    layoutIds.put(R.layout.loyalty_card_activity, 94);
    layoutIds.put(R.layout.loyalty_link_verify, 95);
    layoutIds.put(R.layout.my_account_payment_list_row, 96);
    layoutIds.put(R.layout.myaccount_credit, 97);
    layoutIds.put(R.layout.navigation_body, 98);
    layoutIds.put(R.layout.navigation_header, 99);
    // 100 is the top of group 1, because (100 - 1) / 50 = 1. It must therefore appear as a case in
    // createBindingGroup1 and not in createBindingGroup2.
    layoutIds.put(R.layout.nearby_rts_toast_bottom_view_layout, 100);
    // 101 starts group 2: (101 - 1) / 50 = 2.
    layoutIds.put(R.layout.new_loyalty_country_code, 101);
    layoutIds.put(R.layout.new_my_account_payment_list_row, 102);
    layoutIds.put(R.layout.new_shukran_card_view, 103);
    layoutIds.put(R.layout.nps_thankyou_category_adapter, 104);
    layoutIds.put(R.layout.nps_thankyou_main_activity, 105);
    layoutIds.put(R.layout.nps_thankyou_rating_adapter, 106);
    layoutIds.put(R.layout.nps_thankyou_sub_category_adapter, 107);
    layoutIds.put(R.layout.nps_thankyou_submit_nps_detail, 108);
    layoutIds.put(R.layout.offers_item_layout, 109);
    layoutIds.put(R.layout.offers_layout, 110);
    layoutIds.put(R.layout.offers_layout_empty, 111);
    layoutIds.put(R.layout.oos_add_products_layout, 112);
    layoutIds.put(R.layout.oos_see_products_layout, 113);
    layoutIds.put(R.layout.order_detail_consignment_row, 114);
    layoutIds.put(R.layout.otp_verfication_completed_screen_fragment, 115);
    layoutIds.put(R.layout.partial_click_collect_address, 116);
    layoutIds.put(R.layout.payment_detail_layout, 117);
    layoutIds.put(R.layout.payment_list_row, 118);
    layoutIds.put(R.layout.payment_options_component, 119);
    layoutIds.put(R.layout.payment_options_strip, 120);
    layoutIds.put(R.layout.payment_shukran_card, 121);
    layoutIds.put(R.layout.pdp_reviews, 122);
    layoutIds.put(R.layout.proceed_to_checkout, 123);
    layoutIds.put(R.layout.proceed_to_checkout_new, 124);
    layoutIds.put(R.layout.product_tile, 125);
    layoutIds.put(R.layout.productpage, 126);
    layoutIds.put(R.layout.progressbar_and_errors_layout, 127);
    layoutIds.put(R.layout.select_shipping_fragment, 128);
    layoutIds.put(R.layout.shukran_account_success, 129);
    layoutIds.put(R.layout.shukran_add_new, 130);
    layoutIds.put(R.layout.shukran_enter_mobile_number_fragment_layout, 131);
    layoutIds.put(R.layout.shukran_landing_screen_fragment, 132);
    layoutIds.put(R.layout.shukran_landing_screen_layout, 133);
    layoutIds.put(R.layout.shukran_layout_country_code, 134);
    layoutIds.put(R.layout.shukran_link_state_fragment, 135);
    layoutIds.put(R.layout.shukran_rewards, 136);
    layoutIds.put(R.layout.shukran_verification_confirmation_status, 137);
    layoutIds.put(R.layout.signin_layout, 138);
    layoutIds.put(R.layout.signup_layout, 139);
    layoutIds.put(R.layout.spinner_drop_down_item_layout, 140);
    layoutIds.put(R.layout.spinner_item_layout, 141);
    layoutIds.put(R.layout.spinner_payment_strip, 142);
    layoutIds.put(R.layout.userdetail_password_layout, 143);
    layoutIds.put(R.layout.view_address_map, 144);
    layoutIds.put(R.layout.view_address_search, 145);
    layoutIds.put(R.layout.view_india_address_form, 146);
    layoutIds.put(R.layout.view_india_address_form_ab, 147);
    layoutIds.put(R.layout.view_india_address_form_new, 148);
    layoutIds.put(R.layout.view_shukran_card, 149);
    // 150 closes group 2, because (150 - 1) / 50 = 2. Its case therefore lives in
    // createBindingGroup2.
    layoutIds.put(R.layout.view_uae_address_form, 150);
    // 151 is the first number whose group index is 3: (151 - 1) / 50 = 3. That is why
    // createBindingGroup3 exists, even though it holds only two layouts.
    layoutIds.put(R.layout.view_uae_address_form_ab, 151);
    // 152 is the last local number. A new number 153 would still give (153 - 1) / 50 = 3 and would
    // go to createBindingGroup3. Group 3 reaches up to 200 before getDataBinder's switch needs a
    // fifth case.
    layoutIds.put(R.layout.view_uae_address_form_new, 152);
  }

  /**
   * Builds bindings for local numbers 1 to 50. getDataBinder passes in a tag it has already
   * checked for null. Each case compares the tag with one exact string. On a match it returns a
   * new binding built from the component and the view. On a mismatch it throws
   * IllegalArgumentException, so a layout that is known but wrongly tagged fails loudly instead of
   * giving null. A new binding object is created on every call; nothing is cached here.
   */
  private final ViewDataBinding createBindingGroup0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The switch has no default branch. A number outside 1 to 50 falls through to the return null
    // at the end, and getDataBinder hands that null back to its caller.
    switch(localizedLayoutId) {
      // A number matched here means layoutIds already recognised the R.layout id as
      // _order_status_multiple_return_view. The tag check below confirms that the view really came
      // from that layout before the binding is built on top of it.
      case  1: {
        // The string literal is the receiver of equals, so a tag of any type, even a non-String
        // object, is simply compared: a mismatch gives false, never a NullPointerException. The
        // comparison is exact and case-sensitive. The key in LayoutIdHolder must be spelled the
        // same way.
        if ("layout/_order_status_multiple_return_view_0".equals(tag)) {
          return new OrderStatusMultipleReturnViewBinding(component, view);
        }
        // String concatenation calls toString on the tag, so the message shows what the view
        // actually carried. This helps when a layout file and its expected tag have drifted apart.
        throw new IllegalArgumentException("The tag for _order_status_multiple_return_view is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/account_blue_header_0".equals(tag)) {
          return new AccountBlueHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_blue_header is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_add_card_0".equals(tag)) {
          return new ActivityAddCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_card is invalid. Received: " + tag);
      }
      // Here the class built is ActivityAddOrEditAddressBindingImpl, not a class named only
      // ...Binding as in most cases. The return type is still ViewDataBinding, so callers see the
      // same type either way.
      case  4: {
        if ("layout/activity_add_or_edit_address_0".equals(tag)) {
          // Only the class name differs from the neighbouring cases. The arguments, component and
          // view, are passed the same way.
          return new ActivityAddOrEditAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_or_edit_address is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_search_click_collect_store_0".equals(tag)) {
          return new ActivitySearchClickCollectStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_click_collect_store is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_select_shipping_0".equals(tag)) {
          return new ActivitySelectShippingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_shipping is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_shukran_link_account_0".equals(tag)) {
          return new ActivityShukranLinkAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shukran_link_account is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_shukran_link_error_0".equals(tag)) {
          return new ActivityShukranLinkErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shukran_link_error is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_thankyou_layout_0".equals(tag)) {
          return new ActivityThankyouLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_thankyou_layout is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/add_favorite_popup_0".equals(tag)) {
          return new AddFavoritePopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_favorite_popup is invalid. Received: " + tag);
      }
      // add_review and add_review_v2 (case 13) both construct ...BindingImpl classes. They are two
      // separate local numbers with separate tags, so neither can stand in for the other.
      case  12: {
        if ("layout/add_review_0".equals(tag)) {
          return new AddReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_review is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/add_review_v2_0".equals(tag)) {
          return new AddReviewV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_review_v2 is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/address_card_0".equals(tag)) {
          return new AddressCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for address_card is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/address_spinner_row_0".equals(tag)) {
          return new AddressSpinnerRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for address_spinner_row is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/addtobasket_popup_0".equals(tag)) {
          return new AddtobasketPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for addtobasket_popup is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/banner_image_0".equals(tag)) {
          return new BannerImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_image is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/basket_address_payment_activity_layout_0".equals(tag)) {
          return new BasketAddressPaymentActivityLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for basket_address_payment_activity_layout is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/basket_help_0".equals(tag)) {
          return new BasketHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for basket_help is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/billing_footer_ab_0".equals(tag)) {
          return new BillingFooterAbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for billing_footer_ab is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/bottomview_checkout_0".equals(tag)) {
          return new BottomviewCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomview_checkout is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/cart_details_fragment_0".equals(tag)) {
          return new CartDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_details_fragment is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/cart_top_banner_layout_0".equals(tag)) {
          return new CartTopBannerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_top_banner_layout is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/cart_usp_strip_layout_0".equals(tag)) {
          return new CartUspStripLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_usp_strip_layout is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/categorypg_searchpg_layout_0".equals(tag)) {
          return new CategorypgSearchpgLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for categorypg_searchpg_layout is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/checkout_basket_address_payment_0".equals(tag)) {
          return new CheckoutBasketAddressPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_basket_address_payment is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/checkout_billing_0".equals(tag)) {
          return new CheckoutBillingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_billing is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/checkout_billing_fragment_0".equals(tag)) {
          return new CheckoutBillingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_billing_fragment is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/checkout_billing_paytm_fragment_0".equals(tag)) {
          return new CheckoutBillingPaytmFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_billing_paytm_fragment is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/checkout_instalment_handler_0".equals(tag)) {
          return new CheckoutInstalmentHandlerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_instalment_handler is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/checkout_sdd_view_0".equals(tag)) {
          return new CheckoutSddViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_sdd_view is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/checkout_shipping_address_row_0".equals(tag)) {
          return new CheckoutShippingAddressRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_shipping_address_row is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/component_add_card_0".equals(tag)) {
          return new ComponentAddCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_add_card is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/component_add_card_address_0".equals(tag)) {
          return new ComponentAddCardAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_add_card_address is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/component_address_0".equals(tag)) {
          return new ComponentAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_address is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/component_bnpl_0".equals(tag)) {
          return new ComponentBnplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_bnpl is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/component_claim_shukran_account_0".equals(tag)) {
          return new ComponentClaimShukranAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_claim_shukran_account is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/component_credit_notes_0".equals(tag)) {
          return new ComponentCreditNotesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_credit_notes is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/component_emi_add_card_address_0".equals(tag)) {
          return new ComponentEmiAddCardAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_emi_add_card_address is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/component_link_shukran_account_0".equals(tag)) {
          return new ComponentLinkShukranAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_link_shukran_account is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/component_upi_intent_0".equals(tag)) {
          return new ComponentUpiIntentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_upi_intent is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/component_upi_option_0".equals(tag)) {
          return new ComponentUpiOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for component_upi_option is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/content_select_shipping_activity_0".equals(tag)) {
          return new ContentSelectShippingActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_select_shipping_activity is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/country_row_0".equals(tag)) {
          return new CountryRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for country_row is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/credit_item_view_0".equals(tag)) {
          return new CreditItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for credit_item_view is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/drawer_expand_menu_parent_0".equals(tag)) {
          return new DrawerExpandMenuParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_expand_menu_parent is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/drawer_menu_parent_0".equals(tag)) {
          return new DrawerMenuParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_menu_parent is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/feedback_fragment_0".equals(tag)) {
          return new FeedbackFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_fragment is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/forgot_password_layout_0".equals(tag)) {
          return new ForgotPasswordLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_password_layout is invalid. Received: " + tag);
      }
      // The last case of this group. Local numbers from 51 upward go to createBindingGroup1,
      // because getDataBinder's division sends them there.
      case  50: {
        if ("layout/fragment_ctc_0".equals(tag)) {
          return new FragmentCtcBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ctc is invalid. Received: " + tag);
      }
    }
    // Reached only when the number has no case in this method. With the current tables that cannot
    // happen for a number from 1 to 50, because each of them has a case above.
    return null;
  }

  /**
   * Builds bindings for local numbers 51 to 100. It uses the same check-tag-then-construct pattern
   * as createBindingGroup0. Splitting the cases over four methods keeps each method's switch to at
   * most 50 branches. A number outside 51 to 100 reaches the final return null.
   */
  private final ViewDataBinding createBindingGroup1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // For example, item_search has local number 83. getDataBinder computes (83 - 1) / 50 = 1, so
    // it lands in this switch, and case 83 below builds an ItemSearchBindingImpl.
    switch(localizedLayoutId) {
      // The first case of this group. It pairs with the put of 51 for fragment_furniture_exchange
      // in the static block.
      case  51: {
        if ("layout/fragment_furniture_exchange_0".equals(tag)) {
          return new FragmentFurnitureExchangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_furniture_exchange is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/fragment_furniture_exchange_confirmation_0".equals(tag)) {
          return new FragmentFurnitureExchangeConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_furniture_exchange_confirmation is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_shukran_account_getting_created_0".equals(tag)) {
          return new FragmentShukranAccountGettingCreatedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shukran_account_getting_created is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_shukran_card_already_used_0".equals(tag)) {
          return new FragmentShukranCardAlreadyUsedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shukran_card_already_used is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_shukran_confirm_account_0".equals(tag)) {
          return new FragmentShukranConfirmAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shukran_confirm_account is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/fragment_shukran_confirm_exist_account_0".equals(tag)) {
          return new FragmentShukranConfirmExistAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shukran_confirm_exist_account is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_shukran_no_account_found_0".equals(tag)) {
          return new FragmentShukranNoAccountFoundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shukran_no_account_found is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/fragment_shukran_not_found_0".equals(tag)) {
          return new FragmentShukranNotFoundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shukran_not_found is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/fragment_shukran_otp_verification_0".equals(tag)) {
          return new FragmentShukranOtpVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shukran_otp_verification is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/fragment_shukran_try_another_card_account_0".equals(tag)) {
          return new FragmentShukranTryAnotherCardAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shukran_try_another_card_account is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/fragment_store_locator_0".equals(tag)) {
          return new FragmentStoreLocatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_locator is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/free_shipping_header_layout_ab_0".equals(tag)) {
          return new FreeShippingHeaderLayoutAbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_shipping_header_layout_ab is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/free_shipping_nudge_0".equals(tag)) {
          return new FreeShippingNudgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_shipping_nudge is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/general_payments_0".equals(tag)) {
          return new GeneralPaymentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for general_payments is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/gift_card_landing_page_layout_0".equals(tag)) {
          return new GiftCardLandingPageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_card_landing_page_layout is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/item_address_card_0".equals(tag)) {
          return new ItemAddressCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_card is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/item_address_layout_0".equals(tag)) {
          return new ItemAddressLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_layout is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/item_apply_gift_card_layout_0".equals(tag)) {
          return new ItemApplyGiftCardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_apply_gift_card_layout is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/item_click_collect_address_0".equals(tag)) {
          return new ItemClickCollectAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_click_collect_address is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/item_click_collect_pick_up_address_0".equals(tag)) {
          return new ItemClickCollectPickUpAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_click_collect_pick_up_address is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/item_click_collect_search_store_0".equals(tag)) {
          return new ItemClickCollectSearchStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_click_collect_search_store is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/item_click_collect_store_selected_0".equals(tag)) {
          return new ItemClickCollectStoreSelectedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_click_collect_store_selected is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/item_ctc_add_all_to_basket_0".equals(tag)) {
          return new ItemCtcAddAllToBasketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ctc_add_all_to_basket is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/item_ctc_added_to_basket_0".equals(tag)) {
          return new ItemCtcAddedToBasketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ctc_added_to_basket is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/item_ctc_added_to_basket_bx2_0".equals(tag)) {
          return new ItemCtcAddedToBasketBx2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ctc_added_to_basket_bx2 is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/item_ctc_header_0".equals(tag)) {
          return new ItemCtcHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ctc_header is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/item_ctc_product_0".equals(tag)) {
          return new ItemCtcProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ctc_product is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/item_facebook_button_0".equals(tag)) {
          return new ItemFacebookButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_facebook_button is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/item_gift_card_apply_input_layout_0".equals(tag)) {
          return new ItemGiftCardApplyInputLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_card_apply_input_layout is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/item_layout_cod_verification_0".equals(tag)) {
          return new ItemLayoutCodVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_cod_verification is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/item_order_detail_payment_0".equals(tag)) {
          return new ItemOrderDetailPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_detail_payment is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/item_saved_address_0".equals(tag)) {
          return new ItemSavedAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_saved_address is invalid. Received: " + tag);
      }
      // item_search, local number 83. Its tag must be exactly "layout/item_search_0"; any other
      // tag throws.
      case  83: {
        if ("layout/item_search_0".equals(tag)) {
          // One of the ...BindingImpl classes. The constructor arguments are the same as in the
          // plain ...Binding cases.
          return new ItemSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/item_shipping_address_header_0".equals(tag)) {
          return new ItemShippingAddressHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shipping_address_header is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/item_show_all_address_layout_0".equals(tag)) {
          return new ItemShowAllAddressLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_all_address_layout is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/item_storelocator_0".equals(tag)) {
          return new ItemStorelocatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_storelocator is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/item_thank_you_click_collect_map_0".equals(tag)) {
          return new ItemThankYouClickCollectMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_thank_you_click_collect_map is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/landmark_rewards_0".equals(tag)) {
          return new LandmarkRewardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for landmark_rewards is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/layout_address_container_0".equals(tag)) {
          return new LayoutAddressContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_address_container is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/layout_click_collect_contact_details_0".equals(tag)) {
          return new LayoutClickCollectContactDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_click_collect_contact_details is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/list_credit_notes_0".equals(tag)) {
          return new ListCreditNotesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_credit_notes is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/login_signup_layout_0".equals(tag)) {
          return new LoginSignupLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_signup_layout is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/loyalty_account_created_0".equals(tag)) {
          return new LoyaltyAccountCreatedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loyalty_account_created is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/loyalty_card_activity_0".equals(tag)) {
          return new LoyaltyCardActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loyalty_card_activity is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/loyalty_link_verify_0".equals(tag)) {
          return new LoyaltyLinkVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loyalty_link_verify is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/my_account_payment_list_row_0".equals(tag)) {
          return new MyAccountPaymentListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_account_payment_list_row is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/myaccount_credit_0".equals(tag)) {
          return new MyaccountCreditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myaccount_credit is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/navigation_body_0".equals(tag)) {
          return new NavigationBodyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_body is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/navigation_header_0".equals(tag)) {
          return new NavigationHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_header is invalid. Received: " + tag);
      }
      // The last case of this group, matching (100 - 1) / 50 = 1. Number 101 belongs to
      // createBindingGroup2.
      case  100: {
        if ("layout/nearby_rts_toast_bottom_view_layout_0".equals(tag)) {
          return new NearbyRtsToastBottomViewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nearby_rts_toast_bottom_view_layout is invalid. Received: " + tag);
      }
    }
    // Returned only for a number that has no case here. getDataBinder passes it straight through
    // to its caller.
    return null;
  }

  /**
   * Builds bindings for local numbers 101 to 150, with the same tag check and exception as the
   * other groups. Any number without a case here returns null.
   */
  private final ViewDataBinding createBindingGroup2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case of this group, matching the put of 101 for new_loyalty_country_code.
      case  101: {
        if ("layout/new_loyalty_country_code_0".equals(tag)) {
          return new NewLoyaltyCountryCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_loyalty_country_code is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/new_my_account_payment_list_row_0".equals(tag)) {
          return new NewMyAccountPaymentListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_my_account_payment_list_row is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/new_shukran_card_view_0".equals(tag)) {
          return new NewShukranCardViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_shukran_card_view is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/nps_thankyou_category_adapter_0".equals(tag)) {
          return new NpsThankyouCategoryAdapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nps_thankyou_category_adapter is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/nps_thankyou_main_activity_0".equals(tag)) {
          return new NpsThankyouMainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nps_thankyou_main_activity is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/nps_thankyou_rating_adapter_0".equals(tag)) {
          return new NpsThankyouRatingAdapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nps_thankyou_rating_adapter is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/nps_thankyou_sub_category_adapter_0".equals(tag)) {
          return new NpsThankyouSubCategoryAdapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nps_thankyou_sub_category_adapter is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/nps_thankyou_submit_nps_detail_0".equals(tag)) {
          return new NpsThankyouSubmitNpsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nps_thankyou_submit_nps_detail is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/offers_item_layout_0".equals(tag)) {
          return new OffersItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for offers_item_layout is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/offers_layout_0".equals(tag)) {
          return new OffersLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for offers_layout is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/offers_layout_empty_0".equals(tag)) {
          return new OffersLayoutEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for offers_layout_empty is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/oos_add_products_layout_0".equals(tag)) {
          return new OosAddProductsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for oos_add_products_layout is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/oos_see_products_layout_0".equals(tag)) {
          return new OosSeeProductsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for oos_see_products_layout is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/order_detail_consignment_row_0".equals(tag)) {
          return new OrderDetailConsignmentRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_detail_consignment_row is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/otp_verfication_completed_screen_fragment_0".equals(tag)) {
          return new OtpVerficationCompletedScreenFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for otp_verfication_completed_screen_fragment is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/partial_click_collect_address_0".equals(tag)) {
          return new PartialClickCollectAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_click_collect_address is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/payment_detail_layout_0".equals(tag)) {
          return new PaymentDetailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_detail_layout is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/payment_list_row_0".equals(tag)) {
          return new PaymentListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_list_row is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/payment_options_component_0".equals(tag)) {
          return new PaymentOptionsComponentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_options_component is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/payment_options_strip_0".equals(tag)) {
          return new PaymentOptionsStripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_options_strip is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/payment_shukran_card_0".equals(tag)) {
          return new PaymentShukranCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_shukran_card is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/pdp_reviews_0".equals(tag)) {
          return new PdpReviewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdp_reviews is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/proceed_to_checkout_0".equals(tag)) {
          return new ProceedToCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for proceed_to_checkout is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/proceed_to_checkout_new_0".equals(tag)) {
          return new ProceedToCheckoutNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for proceed_to_checkout_new is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/product_tile_0".equals(tag)) {
          return new ProductTileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_tile is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/productpage_0".equals(tag)) {
          return new ProductpageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for productpage is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/progressbar_and_errors_layout_0".equals(tag)) {
          return new ProgressbarAndErrorsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progressbar_and_errors_layout is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/select_shipping_fragment_0".equals(tag)) {
          return new SelectShippingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_shipping_fragment is invalid. Received: " + tag);
      }
      // Cases 129 and 130 both construct ...BindingImpl classes. A tag mismatch still throws,
      // exactly as in the plain cases.
      case  129: {
        if ("layout/shukran_account_success_0".equals(tag)) {
          return new ShukranAccountSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shukran_account_success is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/shukran_add_new_0".equals(tag)) {
          return new ShukranAddNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shukran_add_new is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/shukran_enter_mobile_number_fragment_layout_0".equals(tag)) {
          return new ShukranEnterMobileNumberFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shukran_enter_mobile_number_fragment_layout is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/shukran_landing_screen_fragment_0".equals(tag)) {
          return new ShukranLandingScreenFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shukran_landing_screen_fragment is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/shukran_landing_screen_layout_0".equals(tag)) {
          return new ShukranLandingScreenLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shukran_landing_screen_layout is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/shukran_layout_country_code_0".equals(tag)) {
          return new ShukranLayoutCountryCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shukran_layout_country_code is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/shukran_link_state_fragment_0".equals(tag)) {
          return new ShukranLinkStateFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shukran_link_state_fragment is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/shukran_rewards_0".equals(tag)) {
          return new ShukranRewardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shukran_rewards is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/shukran_verification_confirmation_status_0".equals(tag)) {
          return new ShukranVerificationConfirmationStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shukran_verification_confirmation_status is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/signin_layout_0".equals(tag)) {
          return new SigninLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for signin_layout is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/signup_layout_0".equals(tag)) {
          return new SignupLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for signup_layout is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/spinner_drop_down_item_layout_0".equals(tag)) {
          return new SpinnerDropDownItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_drop_down_item_layout is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/spinner_item_layout_0".equals(tag)) {
          return new SpinnerItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_item_layout is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/spinner_payment_strip_0".equals(tag)) {
          return new SpinnerPaymentStripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_payment_strip is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/userdetail_password_layout_0".equals(tag)) {
          return new UserdetailPasswordLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for userdetail_password_layout is invalid. Received: " + tag);
      }
      // view_address_map, local number 144: (144 - 1) / 50 = 2, so its case is in this method, and
      // it builds ViewAddressMapBindingImpl.
      case  144: {
        if ("layout/view_address_map_0".equals(tag)) {
          return new ViewAddressMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_map is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/view_address_search_0".equals(tag)) {
          return new ViewAddressSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_search is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/view_india_address_form_0".equals(tag)) {
          return new ViewIndiaAddressFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_india_address_form is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/view_india_address_form_ab_0".equals(tag)) {
          return new ViewIndiaAddressFormAbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_india_address_form_ab is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/view_india_address_form_new_0".equals(tag)) {
          return new ViewIndiaAddressFormNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_india_address_form_new is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/view_shukran_card_0".equals(tag)) {
          return new ViewShukranCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shukran_card is invalid. Received: " + tag);
      }
      // The last case of this group. Numbers 151 and 152 go to createBindingGroup3.
      case  150: {
        if ("layout/view_uae_address_form_0".equals(tag)) {
          return new ViewUaeAddressFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_uae_address_form is invalid. Received: " + tag);
      }
    }
    // Returned only when the number has no case in this method.
    return null;
  }

  /**
   * Builds bindings for local numbers 151 and 152, the two layouts left over after three full
   * groups of 50. A layout whose number is appended after 152 needs its case added here as long as
   * the number stays at or below 200.
   */
  private final ViewDataBinding createBindingGroup3(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // view_uae_address_form_ab, local number 151: (151 - 1) / 50 = 3.
      case  151: {
        if ("layout/view_uae_address_form_ab_0".equals(tag)) {
          return new ViewUaeAddressFormAbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_uae_address_form_ab is invalid. Received: " + tag);
      }
      // view_uae_address_form_new, local number 152, the highest number in layoutIds.
      case  152: {
        if ("layout/view_uae_address_form_new_0".equals(tag)) {
          return new ViewUaeAddressFormNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_uae_address_form_new is invalid. Received: " + tag);
      }
    }
    // Returned only for a number that has no case in this method.
    return null;
  }

  /**
   * Turns a binding-variable id back into its name, using the one-entry table in InnerBrLookup.
   * Only BR._all is registered there, so for any other id the lookup gives null. The first call to
   * this method initialises InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that is absent. The null is passed back to the caller
    // unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers to be consulted together with this one. A new list and two new
   * mapper objects are created on every call; nothing is shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches exactly the two add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from androidx.databinding.library.baseAdapters is added first, ahead of the
    // second library's mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from the paytm.assist.easypay.easypay.appinvoke package. It is referred to by its
    // fully qualified name because its simple name, DataBinderMapperImpl, is the same as this
    // class's own name.
    result.add(new paytm.assist.easypay.easypay.appinvoke.DataBinderMapperImpl());
    // The caller receives the list typed as List<DataBinderMapper>, although the object is an
    // ArrayList.
    return result;
  }

  /**
   * Builds the binding for a single root view. It looks up the local number, insists that the view
   * carries a tag, picks the group method from the number, and returns whatever that method
   * returns. It returns null when the layout id is unknown to layoutIds. It throws when a known
   * layout's view has no tag, or when the tag does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from layoutIds reads back as 0. That includes ids of layouts that belong
    // to the other mappers returned by collectDependencies.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive numbers are dispatched. A result of 0 skips everything and returns null, and
    // the view is never touched.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null view here would throw NullPointerException
      // from getTag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched against any case, so the method
      // stops here with a RuntimeException rather than building a binding over the wrong view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method.
      switch((localizedLayoutId - 1) / 50) {
        // Worked numbers for the group index (localizedLayoutId - 1) / 50: number 1 gives 0, 50
        // gives 49 / 50 = 0, 51 gives 1, 100 gives 1, 101 gives 2, 150 gives 2, 151 gives 3, and
        // 152 gives 151 / 50 = 3. Subtracting 1 first is what keeps 50, 100 and 150 in the lower
        // group.
        case 0: {
          return createBindingGroup0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100.
        case 1: {
          return createBindingGroup1(component, view, localizedLayoutId, tag);
        }
        // Numbers 101 to 150.
        case 2: {
          return createBindingGroup2(component, view, localizedLayoutId, tag);
        }
        // Numbers 151 to 200. Currently only 151 and 152 exist.
        case 3: {
          return createBindingGroup3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is unknown. It would also be reached if a number ever gave a
    // group index above 3, because the switch has no default.
    return null;
  }

  /**
   * The overload for a layout given as several root views. It never builds a binding itself: each
   * path either returns null or throws. It returns null when the array is null or empty, when the
   * layout is unknown, or when the first view has a tag. It throws only for a known layout whose
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // The conditions are checked from left to right. The null check protects views.length, and the
    // length check protects views[0]. Only views[0]'s tag is read; the later views in the array
    // are not examined. A null first element would make getTag throw NullPointerException.
    if(views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
      // The same null result covers every case listed in the condition.
      return null;
    }
    // Reached only when all of the following hold: the array is non-empty, layoutIds knows the
    // layout, and views[0] has no tag.
    throw new RuntimeException("view must have a tag");
  }

  /**
   * Maps a root tag string such as "layout/item_search_0" to its R.layout id, here
   * R.layout.item_search. It returns 0 when the tag is null or not registered. This is the reverse
   * of the tag checks in the createBindingGroup methods.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here before touching LayoutIdHolder means a null tag never triggers that class's
    // static initialisation.
    if (tag == null) {
      return 0;
    }
    // The first non-null call initialises LayoutIdHolder and fills its map. Later calls only
    // perform the HashMap lookup.
    final Integer tmpVal = LayoutIdHolder.tagToLayoutId.get(tag);
    // tmpVal is checked for null before it is unboxed. Returning tmpVal directly when the tag is
    // unknown would throw NullPointerException during auto-unboxing to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class, so its table is built only when convertBrIdToString first reads sKeys,
   * not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1, matching the single put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only id registered. Its name string is "_all".
      sKeys.put(BR._all, "_all");
    }
  }

  /**
   * A nested holder, so the 152-entry map is created on the first getLayoutId call with a non-null
   * tag, and not before.
   */
  private static class LayoutIdHolder {
    /**
     * HashMap rounds the capacity of 152 up to a 256-slot table. With the default load factor of
     * 0.75 that table has a resize threshold of 192, so the 152 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(152);

    static {
      // Each key is the exact string tested in a case above, and each value is an R.layout id.
      // Passing this value into getDataBinder leads back to the same case. For example, the key
      // "layout/_order_status_multiple_return_view_0" gives
      // R.layout._order_status_multiple_return_view, which layoutIds maps to 1, which is case 1 in
      // createBindingGroup0.
      tagToLayoutId.put("layout/_order_status_multiple_return_view_0", R.layout._order_status_multiple_return_view);
      tagToLayoutId.put("layout/account_blue_header_0", R.layout.account_blue_header);
      tagToLayoutId.put("layout/activity_add_card_0", R.layout.activity_add_card);
      tagToLayoutId.put("layout/activity_add_or_edit_address_0", R.layout.activity_add_or_edit_address);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_search_click_collect_store_0", R.layout.activity_search_click_collect_store);
      tagToLayoutId.put("layout/activity_select_shipping_0", R.layout.activity_select_shipping);
      tagToLayoutId.put("layout/activity_shukran_link_account_0", R.layout.activity_shukran_link_account);
      tagToLayoutId.put("layout/activity_shukran_link_error_0", R.layout.activity_shukran_link_error);
      tagToLayoutId.put("layout/activity_thankyou_layout_0", R.layout.activity_thankyou_layout);
      tagToLayoutId.put("layout/add_favorite_popup_0", R.layout.add_favorite_popup);
      tagToLayoutId.put("layout/add_review_0", R.layout.add_review);
      tagToLayoutId.put("layout/add_review_v2_0", R.layout.add_review_v2);
      tagToLayoutId.put("layout/address_card_0", R.layout.address_card);
      tagToLayoutId.put("layout/address_spinner_row_0", R.layout.address_spinner_row);
      tagToLayoutId.put("layout/addtobasket_popup_0", R.layout.addtobasket_popup);
      tagToLayoutId.put("layout/banner_image_0", R.layout.banner_image);
      tagToLayoutId.put("layout/basket_address_payment_activity_layout_0", R.layout.basket_address_payment_activity_layout);
      tagToLayoutId.put("layout/basket_help_0", R.layout.basket_help);
      tagToLayoutId.put("layout/billing_footer_ab_0", R.layout.billing_footer_ab);
      tagToLayoutId.put("layout/bottomview_checkout_0", R.layout.bottomview_checkout);
      tagToLayoutId.put("layout/cart_details_fragment_0", R.layout.cart_details_fragment);
      tagToLayoutId.put("layout/cart_top_banner_layout_0", R.layout.cart_top_banner_layout);
      tagToLayoutId.put("layout/cart_usp_strip_layout_0", R.layout.cart_usp_strip_layout);
      tagToLayoutId.put("layout/categorypg_searchpg_layout_0", R.layout.categorypg_searchpg_layout);
      tagToLayoutId.put("layout/checkout_basket_address_payment_0", R.layout.checkout_basket_address_payment);
      tagToLayoutId.put("layout/checkout_billing_0", R.layout.checkout_billing);
      tagToLayoutId.put("layout/checkout_billing_fragment_0", R.layout.checkout_billing_fragment);
      tagToLayoutId.put("layout/checkout_billing_paytm_fragment_0", R.layout.checkout_billing_paytm_fragment);
      tagToLayoutId.put("layout/checkout_instalment_handler_0", R.layout.checkout_instalment_handler);
      tagToLayoutId.put("layout/checkout_sdd_view_0", R.layout.checkout_sdd_view);
      tagToLayoutId.put("layout/checkout_shipping_address_row_0", R.layout.checkout_shipping_address_row);
      tagToLayoutId.put("layout/component_add_card_0", R.layout.component_add_card);
      tagToLayoutId.put("layout/component_add_card_address_0", R.layout.component_add_card_address);
      tagToLayoutId.put("layout/component_address_0", R.layout.component_address);
      tagToLayoutId.put("layout/component_bnpl_0", R.layout.component_bnpl);
      tagToLayoutId.put("layout/component_claim_shukran_account_0", R.layout.component_claim_shukran_account);
      tagToLayoutId.put("layout/component_credit_notes_0", R.layout.component_credit_notes);
      tagToLayoutId.put("layout/component_emi_add_card_address_0", R.layout.component_emi_add_card_address);
      tagToLayoutId.put("layout/component_link_shukran_account_0", R.layout.component_link_shukran_account);
      tagToLayoutId.put("layout/component_upi_intent_0", R.layout.component_upi_intent);
      tagToLayoutId.put("layout/component_upi_option_0", R.layout.component_upi_option);
      tagToLayoutId.put("layout/content_select_shipping_activity_0", R.layout.content_select_shipping_activity);
      tagToLayoutId.put("layout/country_row_0", R.layout.country_row);
      tagToLayoutId.put("layout/credit_item_view_0", R.layout.credit_item_view);
      tagToLayoutId.put("layout/drawer_expand_menu_parent_0", R.layout.drawer_expand_menu_parent);
      tagToLayoutId.put("layout/drawer_menu_parent_0", R.layout.drawer_menu_parent);
      tagToLayoutId.put("layout/feedback_fragment_0", R.layout.feedback_fragment);
      tagToLayoutId.put("layout/forgot_password_layout_0", R.layout.forgot_password_layout);
      tagToLayoutId.put("layout/fragment_ctc_0", R.layout.fragment_ctc);
      tagToLayoutId.put("layout/fragment_furniture_exchange_0", R.layout.fragment_furniture_exchange);
      tagToLayoutId.put("layout/fragment_furniture_exchange_confirmation_0", R.layout.fragment_furniture_exchange_confirmation);
      tagToLayoutId.put("layout/fragment_shukran_account_getting_created_0", R.layout.fragment_shukran_account_getting_created);
      tagToLayoutId.put("layout/fragment_shukran_card_already_used_0", R.layout.fragment_shukran_card_already_used);
      tagToLayoutId.put("layout/fragment_shukran_confirm_account_0", R.layout.fragment_shukran_confirm_account);
      tagToLayoutId.put("layout/fragment_shukran_confirm_exist_account_0", R.layout.fragment_shukran_confirm_exist_account);
      tagToLayoutId.put("layout/fragment_shukran_no_account_found_0", R.layout.fragment_shukran_no_account_found);
      tagToLayoutId.put("layout/fragment_shukran_not_found_0", R.layout.fragment_shukran_not_found);
      tagToLayoutId.put("layout/fragment_shukran_otp_verification_0", R.layout.fragment_shukran_otp_verification);
      tagToLayoutId.put("layout/fragment_shukran_try_another_card_account_0", R.layout.fragment_shukran_try_another_card_account);
      tagToLayoutId.put("layout/fragment_store_locator_0", R.layout.fragment_store_locator);
      tagToLayoutId.put("layout/free_shipping_header_layout_ab_0", R.layout.free_shipping_header_layout_ab);
      tagToLayoutId.put("layout/free_shipping_nudge_0", R.layout.free_shipping_nudge);
      tagToLayoutId.put("layout/general_payments_0", R.layout.general_payments);
      tagToLayoutId.put("layout/gift_card_landing_page_layout_0", R.layout.gift_card_landing_page_layout);
      tagToLayoutId.put("layout/item_address_card_0", R.layout.item_address_card);
      tagToLayoutId.put("layout/item_address_layout_0", R.layout.item_address_layout);
      tagToLayoutId.put("layout/item_apply_gift_card_layout_0", R.layout.item_apply_gift_card_layout);
      tagToLayoutId.put("layout/item_click_collect_address_0", R.layout.item_click_collect_address);
      tagToLayoutId.put("layout/item_click_collect_pick_up_address_0", R.layout.item_click_collect_pick_up_address);
      tagToLayoutId.put("layout/item_click_collect_search_store_0", R.layout.item_click_collect_search_store);
      tagToLayoutId.put("layout/item_click_collect_store_selected_0", R.layout.item_click_collect_store_selected);
      tagToLayoutId.put("layout/item_ctc_add_all_to_basket_0", R.layout.item_ctc_add_all_to_basket);
      tagToLayoutId.put("layout/item_ctc_added_to_basket_0", R.layout.item_ctc_added_to_basket);
      tagToLayoutId.put("layout/item_ctc_added_to_basket_bx2_0", R.layout.item_ctc_added_to_basket_bx2);
      tagToLayoutId.put("layout/item_ctc_header_0", R.layout.item_ctc_header);
      tagToLayoutId.put("layout/item_ctc_product_0", R.layout.item_ctc_product);
      tagToLayoutId.put("layout/item_facebook_button_0", R.layout.item_facebook_button);
      tagToLayoutId.put("layout/item_gift_card_apply_input_layout_0", R.layout.item_gift_card_apply_input_layout);
      tagToLayoutId.put("layout/item_layout_cod_verification_0", R.layout.item_layout_cod_verification);
      tagToLayoutId.put("layout/item_order_detail_payment_0", R.layout.item_order_detail_payment);
      tagToLayoutId.put("layout/item_saved_address_0", R.layout.item_saved_address);
      // item_search again: this key gives R.layout.item_search, which layoutIds maps to 83, which
      // is case 83 in createBindingGroup1.
      tagToLayoutId.put("layout/item_search_0", R.layout.item_search);
      tagToLayoutId.put("layout/item_shipping_address_header_0", R.layout.item_shipping_address_header);
      tagToLayoutId.put("layout/item_show_all_address_layout_0", R.layout.item_show_all_address_layout);
      tagToLayoutId.put("layout/item_storelocator_0", R.layout.item_storelocator);
      tagToLayoutId.put("layout/item_thank_you_click_collect_map_0", R.layout.item_thank_you_click_collect_map);
      tagToLayoutId.put("layout/landmark_rewards_0", R.layout.landmark_rewards);
      tagToLayoutId.put("layout/layout_address_container_0", R.layout.layout_address_container);
      tagToLayoutId.put("layout/layout_click_collect_contact_details_0", R.layout.layout_click_collect_contact_details);
      tagToLayoutId.put("layout/list_credit_notes_0", R.layout.list_credit_notes);
      tagToLayoutId.put("layout/login_signup_layout_0", R.layout.login_signup_layout);
      tagToLayoutId.put("layout/loyalty_account_created_0", R.layout.loyalty_account_created);
      tagToLayoutId.put("layout/loyalty_card_activity_0", R.layout.loyalty_card_activity);
      tagToLayoutId.put("layout/loyalty_link_verify_0", R.layout.loyalty_link_verify);
      tagToLayoutId.put("layout/my_account_payment_list_row_0", R.layout.my_account_payment_list_row);
      tagToLayoutId.put("layout/myaccount_credit_0", R.layout.myaccount_credit);
      tagToLayoutId.put("layout/navigation_body_0", R.layout.navigation_body);
      tagToLayoutId.put("layout/navigation_header_0", R.layout.navigation_header);
      tagToLayoutId.put("layout/nearby_rts_toast_bottom_view_layout_0", R.layout.nearby_rts_toast_bottom_view_layout);
      tagToLayoutId.put("layout/new_loyalty_country_code_0", R.layout.new_loyalty_country_code);
      tagToLayoutId.put("layout/new_my_account_payment_list_row_0", R.layout.new_my_account_payment_list_row);
      tagToLayoutId.put("layout/new_shukran_card_view_0", R.layout.new_shukran_card_view);
      tagToLayoutId.put("layout/nps_thankyou_category_adapter_0", R.layout.nps_thankyou_category_adapter);
      tagToLayoutId.put("layout/nps_thankyou_main_activity_0", R.layout.nps_thankyou_main_activity);
      tagToLayoutId.put("layout/nps_thankyou_rating_adapter_0", R.layout.nps_thankyou_rating_adapter);
      tagToLayoutId.put("layout/nps_thankyou_sub_category_adapter_0", R.layout.nps_thankyou_sub_category_adapter);
      tagToLayoutId.put("layout/nps_thankyou_submit_nps_detail_0", R.layout.nps_thankyou_submit_nps_detail);
      tagToLayoutId.put("layout/offers_item_layout_0", R.layout.offers_item_layout);
      tagToLayoutId.put("layout/offers_layout_0", R.layout.offers_layout);
      tagToLayoutId.put("layout/offers_layout_empty_0", R.layout.offers_layout_empty);
      tagToLayoutId.put("layout/oos_add_products_layout_0", R.layout.oos_add_products_layout);
      tagToLayoutId.put("layout/oos_see_products_layout_0", R.layout.oos_see_products_layout);
      tagToLayoutId.put("layout/order_detail_consignment_row_0", R.layout.order_detail_consignment_row);
      tagToLayoutId.put("layout/otp_verfication_completed_screen_fragment_0", R.layout.otp_verfication_completed_screen_fragment);
      tagToLayoutId.put("layout/partial_click_collect_address_0", R.layout.partial_click_collect_address);
      tagToLayoutId.put("layout/payment_detail_layout_0", R.layout.payment_detail_layout);
      tagToLayoutId.put("layout/payment_list_row_0", R.layout.payment_list_row);
      tagToLayoutId.put("layout/payment_options_component_0", R.layout.payment_options_component);
      tagToLayoutId.put("layout/payment_options_strip_0", R.layout.payment_options_strip);
      tagToLayoutId.put("layout/payment_shukran_card_0", R.layout.payment_shukran_card);
      tagToLayoutId.put("layout/pdp_reviews_0", R.layout.pdp_reviews);
      tagToLayoutId.put("layout/proceed_to_checkout_0", R.layout.proceed_to_checkout);
      tagToLayoutId.put("layout/proceed_to_checkout_new_0", R.layout.proceed_to_checkout_new);
      tagToLayoutId.put("layout/product_tile_0", R.layout.product_tile);
      tagToLayoutId.put("layout/productpage_0", R.layout.productpage);
      tagToLayoutId.put("layout/progressbar_and_errors_layout_0", R.layout.progressbar_and_errors_layout);
      tagToLayoutId.put("layout/select_shipping_fragment_0", R.layout.select_shipping_fragment);
      tagToLayoutId.put("layout/shukran_account_success_0", R.layout.shukran_account_success);
      tagToLayoutId.put("layout/shukran_add_new_0", R.layout.shukran_add_new);
      tagToLayoutId.put("layout/shukran_enter_mobile_number_fragment_layout_0", R.layout.shukran_enter_mobile_number_fragment_layout);
      tagToLayoutId.put("layout/shukran_landing_screen_fragment_0", R.layout.shukran_landing_screen_fragment);
      tagToLayoutId.put("layout/shukran_landing_screen_layout_0", R.layout.shukran_landing_screen_layout);
      tagToLayoutId.put("layout/shukran_layout_country_code_0", R.layout.shukran_layout_country_code);
      tagToLayoutId.put("layout/shukran_link_state_fragment_0", R.layout.shukran_link_state_fragment);
      tagToLayoutId.put("layout/shukran_rewards_0", R.layout.shukran_rewards);
      tagToLayoutId.put("layout/shukran_verification_confirmation_status_0", R.layout.shukran_verification_confirmation_status);
      tagToLayoutId.put("layout/signin_layout_0", R.layout.signin_layout);
      tagToLayoutId.put("layout/signup_layout_0", R.layout.signup_layout);
      tagToLayoutId.put("layout/spinner_drop_down_item_layout_0", R.layout.spinner_drop_down_item_layout);
      tagToLayoutId.put("layout/spinner_item_layout_0", R.layout.spinner_item_layout);
      tagToLayoutId.put("layout/spinner_payment_strip_0", R.layout.spinner_payment_strip);
      tagToLayoutId.put("layout/userdetail_password_layout_0", R.layout.userdetail_password_layout);
      tagToLayoutId.put("layout/view_address_map_0", R.layout.view_address_map);
      tagToLayoutId.put("layout/view_address_search_0", R.layout.view_address_search);
      tagToLayoutId.put("layout/view_india_address_form_0", R.layout.view_india_address_form);
      tagToLayoutId.put("layout/view_india_address_form_ab_0", R.layout.view_india_address_form_ab);
      tagToLayoutId.put("layout/view_india_address_form_new_0", R.layout.view_india_address_form_new);
      tagToLayoutId.put("layout/view_shukran_card_0", R.layout.view_shukran_card);
      tagToLayoutId.put("layout/view_uae_address_form_0", R.layout.view_uae_address_form);
      tagToLayoutId.put("layout/view_uae_address_form_ab_0", R.layout.view_uae_address_form_ab);
      // The last of the 152 keys. If a layout is added, its key, its layoutIds put and its case
      // must all be added together.
      tagToLayoutId.put("layout/view_uae_address_form_new_0", R.layout.view_uae_address_form_new);
    }
  }
}
