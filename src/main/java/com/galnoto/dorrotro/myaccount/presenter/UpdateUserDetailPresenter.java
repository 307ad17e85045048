package com.galnoto.dorrotro.myaccount.presenter;

import android.text.TextUtils;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.myaccount.contract.UpdateUserDetailView;
import com.galnoto.dorrotro.myaccount.contract.UserDetailActions;

/**
 * The profile screen's presenter: the form shows the details kept on the device (name, e-mail,
 * birthday, gender), or only the password fields where the screen was opened to change the
 * password. Saving sends the name to the backend and, where a current and a new password are
 * given (an account signed in with Facebook has none), changes the password; the device keeps what
 * was saved and the screen closes. The codes: 2 change password, 3 edit information, 4 server
 * error, 5 wrong current password.
 */
public class UpdateUserDetailPresenter implements UserDetailActions, ApiResponseListener {

    static final byte CHANGE_PASSWORD = 2;
    static final byte EDIT_INFORMATION = 3;
    static final byte SERVER_ERROR = 4;
    static final byte WRONG_PASSWORD = 5;

    private final UpdateUserDetailView view;
    private boolean passwordOnly;
    private boolean changePassword;

    public UpdateUserDetailPresenter(UpdateUserDetailView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
        view.initPrefs();
        view.bindClickListeners();
        view.addFieldWatchers();
        view.applyGrayBorders();
        passwordOnly = view.isOpenChangePasswordRequested();
        if (passwordOnly) {
            view.hideFormSection();
            view.showToolbarMessage(CHANGE_PASSWORD);
        } else {
            view.showFormSection();
            view.showToolbarMessage(EDIT_INFORMATION);
        }
        view.setPasswordInstructionText();
        view.requestPresenterLoad();
    }

    @Override
    public void load() {
        view.setFirstName();
        view.appendLastName();
        view.setEmail();
        view.setDateOfBirthFromConfig();
        if ("Male".equalsIgnoreCase(view.getGender())) {
            view.checkMale();
        } else if ("Female".equalsIgnoreCase(view.getGender())) {
            view.checkFemale();
        }
        view.hideGenderError();
        view.showRootView();
    }

    @Override
    public void submit() {
        changePassword = view.getFacebookTokenLength() == 0
                && (passwordOnly || !TextUtils.isEmpty(view.getOldPassword()) || !TextUtils.isEmpty(view.getNewPassword()));
        if (!passwordOnly) {
            if (!view.isMaleChecked() && !view.isFemaleChecked()) {
                view.showGenderError();
            } else {
                view.hideGenderError();
            }
            if (!view.validateProfileFields()) {
                return;
            }
        }
        if (changePassword && !view.validatePasswordFields()) {
            return;
        }
        view.showProgressDialog();
        if (passwordOnly) {
            GeocodeApi.changePassword(this, view.getOldPassword(), view.getNewPassword());
        } else {
            GeocodeApi.updateCurrentUser(this, view.getFirstName(), view.getLastName());
        }
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        boolean ok = "success".equals(apiResponse.status);
        if ("updateCurrentUser".equals(apiResponse.tag) && ok) {
            view.saveProfileFields(view.isMaleChecked() ? "Male" : "Female");
            if (changePassword) {
                GeocodeApi.changePassword(this, view.getOldPassword(), view.getNewPassword());
                return;
            }
        } else if ("changePassword".equals(apiResponse.tag) && ok) {
            view.saveNewPassword();
            view.saveRememberFlag();
        } else if ("updateCurrentUser".equals(apiResponse.tag) || "changePassword".equals(apiResponse.tag)) {
            view.hideProgressDialog();
            view.showErrorCode(apiResponse.statusCode == 400 && "changePassword".equals(apiResponse.tag) ? WRONG_PASSWORD : SERVER_ERROR);
            return;
        } else {
            return;
        }
        view.hideProgressDialog();
        view.finishWithResult();
    }
}
