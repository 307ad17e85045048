package com.galnoto.dorrotro.myaccount.favourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.client.FavouritesService;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class FavouriteFragmentTest {

    /** Hosts the fragment as MyAccountActivity does: its own toolbar, a menu of six items it hides. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            for (int i = 0; i < 6; i++) {
                menu.add("item " + i);
            }
            return super.onCreateOptionsMenu(menu);
        }
    }

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
        new AppPreferences(AppController.getInstance()).putBoolean("LOGIN", false);
    }

    private void signInWithFavourites(String... codes) throws Exception {
        AppController app = AppController.getInstance();
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "omar@example.com").add("password", "secret2").build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(signIn).execute()) {
            AccessTokenModel token = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(), "false", app);
        }
        new AppPreferences(app).putBoolean("LOGIN", true);
        app.getRetrofit().create(FavouritesService.class).removeAllFavourites().execute();
        for (String code : codes) {
            Request add = new Request.Builder().url(ApiConfig.baseUrl + "users/current/favourites")
                    .header("Authorization", "Bearer " + ApiConfig.accessToken)
                    .post(RequestBody.create("{\"product\":\"" + code + "\"}", MediaType.get("application/json"))).build();
            app.getRetrofit().callFactory().newCall(add).execute().close();
        }
    }

    private Host open() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FavouriteFragment.Factory.create(0)).commitNow();
        return host;
    }

    /** The names the list shows once it holds the given number of rows. */
    private List<String> rows(RecyclerView list, int count) throws InterruptedException {
        LocalBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count ? true : null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textFavProductName)).getText().toString());
        }
        return names;
    }

    @Test
    public void favouritesShowAndOneIsRemovedAfterConfirming() throws Exception {
        signInWithFavourites("P100", "P101", "P102");
        Host host = open();
        RecyclerView list = host.findViewById(R.id.favouriteList);
        assertEquals(List.of("Linen shirt", "Pleated skirt", "Cotton tee"), rows(list, 3));
        assertEquals(View.VISIBLE, host.findViewById(R.id.textRemoveAll).getVisibility());

        list.getChildAt(1).findViewById(R.id.imageFavRemove).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.alert_delete_favorite), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Linen shirt", "Cotton tee"), rows(list, 2));
    }

    @Test
    public void aGuestSeesTheSignInState() {
        Host host = open();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(host.findViewById(R.id.btnSignInFavourite));
        assertEquals(View.GONE, host.findViewById(R.id.textRemoveAll).getVisibility());
    }
}
