/*
 * A full-screen popup that lists delivery areas for the current country and closes when its cancel
 * button is tapped. In the GCC region, the text is chosen by checking KSA, then Bahrain, then
 * Qatar, with the UAE list as the fallback. Outside that region, the text view keeps whatever the
 * layout sets.
 */
package com.galnoto.dorrotro.checkout.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.utils.LocaleUtils;

public class AreasPopupActivity extends Activity {

    @Override
    protected void attachBaseContext(Context context) {
        // The base context is wrapped through LocaleUtils.updateLocale before it is attached, so
        // this activity resolves its strings and layouts with that locale.
        super.attachBaseContext(LocaleUtils.updateLocale(context, ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView, or
        // Android throws AndroidRuntimeException.
        requestWindowFeature(1);
        setContentView(R.layout.theseareas_layout);
        // A value of -1 is MATCH_PARENT, so the window fills the screen in both width and height.
        getWindow().setLayout(-1, -1);
        TextView areaList = (TextView) findViewById(R.id.text_delivery_areas);
        AppCompatImageView mCancelButton = (AppCompatImageView) findViewById(R.id.cancelButton);
        if(AppConfig.isGccRegion()){
            if(AppConfig.isKsa()) {
                areaList.setText(getString(R.string.ksa_areas_list));
            } else if(AppConfig.isBahrain()) {
                areaList.setText(getString(R.string.bahrain_areas_list));
            } else if(AppConfig.isQatar()) {
                areaList.setText(getString(R.string.qatar_area_list));
            } else {
                areaList.setText(getString(R.string.uae_areas_list));
            }
        }
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
