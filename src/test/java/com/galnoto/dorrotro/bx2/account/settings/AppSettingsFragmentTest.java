package com.galnoto.dorrotro.bx2.account.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.deeplink.DeepLinkResolver;
import com.galnoto.dorrotro.utils.BitmapUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsFragmentTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private final Locale locale = Locale.getDefault();

    @After
    public void reset() {
        Locale.setDefault(locale);
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        preferences.removeKey(AppConfig.PREF_COUNTRY);
        preferences.removeKey(LocaleUtils.PREF_LANGUAGE);
        AppConfig.country = "ae";
    }

    private static Host host() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AppSettingsFragment()).commitNow();
        return host;
    }

    private RecyclerView open() {
        return laidOut(host().findViewById(R.id.rvSettings));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> values(RecyclerView list) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView value = list.getChildAt(i).findViewById(R.id.tvSettingsValue);
            values.add(value == null ? null : value.getText().toString());
        }
        return values;
    }

    @Test
    public void theCountryPickedInTheListIsKeptAndAsksForARestart() {
        RecyclerView list = open();
        assertEquals(List.of("English", "United Arab Emirates"), values(list).subList(0, 2));

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("in", LocaleUtils.getCountry(AppController.getInstance()));
        assertTrue(BitmapUtils.needsRestart(AppController.getInstance()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLanguageRowSwitchesToArabic() {
        RecyclerView list = open();
        list.getChildAt(0).performClick();

        assertEquals("ar", LocaleUtils.getLanguage(AppController.getInstance()));
        laidOut(list);
        assertEquals("the row shows the language in force", "العربية", values(list).get(0));
    }

    @Test
    public void turningPushesOffIsKept() {
        RecyclerView list = open();
        View toggle = list.getChildAt(2).findViewById(R.id.switchSettings);
        assertTrue(((android.widget.CompoundButton) toggle).isChecked());

        toggle.performClick();

        assertFalse(new AppPreferences(AppController.getInstance()).getBoolean(SettingsDataSource.PREF_PUSH_ENABLED, true));
    }

    @Test
    public void theRowsShowAgainWhenTheScreenComesBackFromTheBackStack() {
        Host host = host();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        host.getSupportFragmentManager().popBackStackImmediate();

        RecyclerView list = laidOut(host.findViewById(R.id.rvSettings));
        assertEquals(List.of("English", "United Arab Emirates"), values(list).subList(0, 2));
    }

    @Test
    public void theAccountTabsSettingsLinkLeadsHere() {
        DeepLinkResolver.Route route = DeepLinkResolver.resolve("/app_settings/", null, new Bundle());
        assertEquals(DeepLinkResolver.Route.DESTINATION, route.kind);
        assertEquals(R.id.navigation_app_settings_dest, route.destinationId);
    }
}
