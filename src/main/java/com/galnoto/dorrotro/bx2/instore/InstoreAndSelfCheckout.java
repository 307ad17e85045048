/*
 * The in-store scan for missing sizes: the shopper enters the code under an item's barcode and the
 * home opens the search for it, where the other sizes of the item are; from here the shopper also
 * goes on to the in-store basket. Opened from the home's and the search page's scan buttons, the
 * Instore tab and the "/instore" link.
 */
package com.galnoto.dorrotro.bx2.instore;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;

import java.net.URLEncoder;

public class InstoreAndSelfCheckout extends AppCompatActivity {

    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.scan_missing_sizes);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setHint(R.string.scan_code_hint);
        codeInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        Button search = new Button(this);
        search.setText(R.string.scan_search);
        search.setOnClickListener(v -> searchCode());
        Button basket = new Button(this);
        basket.setText(R.string.instore_basket);
        basket.setOnClickListener(v -> startActivity(new Intent(this, BasketAddressPaymentActivity.class).putExtra("isInstoreCart", true)));
        layout.addView(codeInput);
        layout.addView(search);
        layout.addView(basket);
        setContentView(layout);
    }

    /** Opens the home on the search for the entered code; nothing for an empty one. */
    private void searchCode() {
        String code = codeInput.getText().toString().trim();
        if (code.isEmpty()) {
            codeInput.setError(getString(R.string.scan_code_hint));
            return;
        }
        try {
            code = URLEncoder.encode(code, "UTF-8");
        } catch (java.io.UnsupportedEncodingException ignored) {
            // UTF-8 is always there
        }
        startActivity(IntentHelper.getHomeIntent(this).putExtra("navigationIdentifier", "/search?q=" + code));
        finish();
    }
}
