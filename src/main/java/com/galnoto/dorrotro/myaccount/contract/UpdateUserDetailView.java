package com.galnoto.dorrotro.myaccount.contract;

import com.galnoto.dorrotro.model.DateOfBirth;

/** The profile screen (myaccount.view.UpdateUserDetailActivity) as its presenter drives it. */
public interface UpdateUserDetailView {
    String getEmail();

    String getFirstName();

    String getLastName();

    DateOfBirth getDateOfBirth();

    void showSnackbarText(String text);

    void showToolbarMessage(byte errorCode);

    void showFormSection();

    void setPasswordInstructionText();

    void setToolbarTitle(String title);

    void initPrefs();

    void setFirstName();

    void appendLastName();

    void setEmail();

    void setDateOfBirthFromConfig();

    boolean isFemaleChecked();

    void checkFemale();

    void uncheckFemale();

    boolean isMaleChecked();

    void checkMale();

    void uncheckMale();

    void bindClickListeners();

    void addFieldWatchers();

    void showRootView();

    void requestPresenterLoad();

    void showSnackbar(String text);

    void showProgressDialog();

    void hideProgressDialog();

    void hideFormSection();

    void confirmNewPassword();

    void applyGrayBorders();

    boolean validateProfileFields();

    void hideGenderError();

    void showGenderError();

    boolean validatePasswordFields();

    int getFacebookTokenLength();

    String getGender();

    void finishWithResult();

    boolean isOpenChangePasswordRequested();

    String getOldPassword();

    String getNewPassword();

    String getStoredEmail();

    void saveProfileFields(String gender);

    void saveNewPassword();

    void saveRememberFlag();

    void showErrorCode(byte errorCode);
}
