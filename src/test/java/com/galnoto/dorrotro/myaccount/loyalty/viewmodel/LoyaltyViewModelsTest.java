package com.galnoto.dorrotro.myaccount.loyalty.viewmodel;

import static org.junit.Assert.assertEquals;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.backend.StandInBackend;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.loyalty.model.LinkShukranAccountModelResponse;
import com.galnoto.dorrotro.myaccount.loyalty.model.RequestOTPResponseModel;
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel;
import com.galnoto.dorrotro.myaccount.loyalty.model.VerifyOTPResponseModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyViewModelsTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    /** Omar links his card: unknown and blocked cards first, then his own, proved by the e-mailed code. */
    @Test
    public void cardIsLinkedByCodeAndClaimed() throws Exception {
        LoyaltySession.signIn("omar@example.com", "secret2");
        ShukranLandingViewModel landing = new ShukranLandingViewModel();

        landing.linkAccount(false, "6000000000099999");
        assertEquals("loyalty.data.not.found", LocalBackend.await(() -> landing.getResponseError().getValue()));

        landing.linkAccount(false, "6000000000088003");
        assertEquals("BLOCKED", LocalBackend.await(() -> landing.linkResult().getValue()).getMemberLinkingStatus());

        landing.clearRequests();
        landing.linkAccount(false, "6000 0000 0008 8002");
        LinkShukranAccountModelResponse link = LocalBackend.await(() -> landing.linkResult().getValue());
        assertEquals("VERIFICATION_PENDING", link.getMemberLinkingStatus());
        assertEquals("EMAIL", link.getLoyaltyVerificationMode());

        LoyaltyViewModel code = new LoyaltyViewModel();
        code.sendOtp("EMAIL");
        RequestOTPResponseModel sent = LocalBackend.await(() -> code.getRequestOtpResponse().getValue());
        assertEquals("omar.saleh@example.net", sent.getEmailID());

        String otp = StandInBackend.shared().loyaltyCode("omar@example.com");
        code.verifyOtp("EMAIL", otp.equals("000000") ? "111111" : "000000");
        assertEquals("The code you entered is not valid.", LocalBackend.await(() -> code.getOtpErrorMessage().getValue()));

        code.verifyOtp("EMAIL", otp);
        VerifyOTPResponseModel verified = LocalBackend.await(() -> code.getVerifyOtpResponse().getValue());
        assertEquals("VERIFICATION_COMPLETED", verified.getMemberLinkingStatus());
        assertEquals("UNLINKED_ACCOUNT", verified.getAccountEnquiryStatus());

        ShukranViewModel card = new ShukranViewModel();
        card.claimShukran();
        assertEquals("LINKED", LocalBackend.await(() -> card.getClaimResponse().getValue()).getMemberLinkingStatus());

        card.fetchShukranDetails();
        ShukranDetailsResponseModel details = LocalBackend.await(() -> card.getShukranDetailsResponse().getValue());
        assertEquals("LINKED", details.getMemberLinkingStatus());
        assertEquals("6000000000088002", details.getCardNumber());
        assertEquals(80.0, details.getPointsAvailable(), 0.001);
    }

    @Test
    public void linkedMemberCannotResetALink() throws Exception {
        LoyaltySession.signIn("amira@example.com", "secret1");
        LoyaltyViewModel model = new LoyaltyViewModel();

        model.resetAccountChanges();

        assertEquals("loyalty.operation.not.permitted", LocalBackend.await(() -> model.getResponseError().getValue()));
    }
}
