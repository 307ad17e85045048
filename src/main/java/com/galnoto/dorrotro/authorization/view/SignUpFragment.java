package com.galnoto.dorrotro.authorization.view;

/**
 * The sign-up page of LoginSignupActivity's pager: the sign-in screen's account form
 * (bx2 SignUpFragment), which opens the account, signs it in and ends the screen with RESULT_OK
 * and its arguments.
 */
public class SignUpFragment extends com.galnoto.dorrotro.bx2.authentication.signup.SignUpFragment {
}
