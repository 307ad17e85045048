package com.galnoto.dorrotro.myaccount.v1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** Hosts one account section screen as MyAccountActivity does, and records what it asks of the host. */
public class AccountHost extends AppCompatActivity implements AccountContract {

    public final List<String> titles = new ArrayList<>();
    public final List<String> deepLinks = new ArrayList<>();

    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    /** The texts of the text views under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public void openLink(String url) { }

    public void configureActionBar(String title) { titles.add(title); }

    public void openInstore() { }

    public void openHome() { }

    public void openProduct(String code) { }

    public void openDeepLink(String linkUrl) { deepLinks.add(linkUrl); }
}
