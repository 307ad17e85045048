package com.galnoto.dorrotro.authorization.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.bx2.authentication.signinsignup.SignInSignUpFragment;

/**
 * The sign-in page of LoginSignupActivity's pager: the sign-in screen's e-mail and password step
 * (SignInSignUpFragment), which on success ends the screen with RESULT_OK and its arguments. The
 * pager's own sign-up page takes the place of the step's create-account button.
 */
public class SignInFragment extends SignInSignUpFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnAuthCreateAccount).setVisibility(View.GONE);
    }
}
