/*
 * Thank-you screen that greets the user by their stored first name, or by a guest label when not
 * logged in, and closes itself when the keep-shopping button is tapped.
 */
package com.galnoto.dorrotro.nps_thankyou.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.NpsThankyouSubmitNpsDetailBinding;

public class NPSThankyouSurveySubmission extends MasterActivity implements View.OnClickListener{


    NpsThankyouSubmitNpsDetailBinding binding;
    private void setupViews() {
        String firstName;
        AppPreferences preferences = new AppPreferences(getApplicationContext());
        // The LOGIN flag decides where the name comes from. The chosen text is placed directly
        // before the thank-you string, and no separator is added here.
        if (preferences.getBoolean("LOGIN")) {
            firstName = preferences.getString("FIRSTNAME");
        } else {
            firstName = getString(R.string.nps_guest_text);
        }

        binding.tvThankyouMessage.setText(firstName + getString(R.string.nps_thankyou_for_helping));
        binding.btnKeepShopping.setOnClickListener(this::onClick);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_keep_shopping:
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before setupViews, which reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.nps_thankyou_submit_nps_detail);
        setupViews();


    }


}
