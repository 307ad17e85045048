package com.galnoto.dorrotro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;

/**
 * Assorted helpers: the app version check, the update prompt, the restart flag, opening links.
 */
public final class BitmapUtils {

    public static final String PREF_REFRESH_REQUIRED = "refresh_required";

    private BitmapUtils() {
    }

    /** True once, after something asked for a restart through the settings. */
    public static boolean needsRestart(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        boolean required = preferences.getBoolean(PREF_REFRESH_REQUIRED);
        if (required) {
            preferences.putBoolean(PREF_REFRESH_REQUIRED, false);
        }
        return required;
    }

    /** Whether the installed version is at least the given one ("13.0", "13.1.2"). */
    public static boolean isLatestVersion(String version, Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return compareVersions(info.versionName, version) >= 0;
        } catch (Exception e) {
            return true;
        }
    }

    static int compareVersions(String installed, String latest) {
        if (latest == null || latest.trim().isEmpty()) {
            return 0;
        }
        String[] a = (installed == null ? "0" : installed).trim().split("\\.");
        String[] b = latest.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parsePart(a[i]) : 0;
            int y = i < b.length ? parsePart(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Asks to update; a forced update can't be put off. */
    public static void showUpdateDialog(Activity activity, String title, String message, String url, boolean forceUpdate) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!forceUpdate)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openUrl(activity, url));
        if (!forceUpdate) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    /** When the kept access token expires (ms since the epoch, as AppUtils.saveToken keeps it); 0 without one. */
    public static long getExpiryTime(Context context) {
        try {
            return Long.parseLong(new AppPreferences(context).getString(AppUtils.PREF_TOKEN_EXPIRY));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks (true) for the restart that needsRestart reports once, or withdraws the request. */
    public static void setRefreshRequired(boolean required) {
        new AppPreferences(AppController.getInstance()).putBoolean(PREF_REFRESH_REQUIRED, required);
    }

    /** The drawable as a bitmap of its own size. */
    public static Bitmap getBitmap(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        return draw(drawable, Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
    }

    /** The drawable as a bitmap of the given size. */
    public static Bitmap getScaledBitmap(Context context, int drawableRes, int width, int height) {
        return draw(ContextCompat.getDrawable(context, drawableRes), width, height);
    }

    private static Bitmap draw(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** A new id for an analytics event's visitor. */
    public static String generateUid() {
        return java.util.UUID.randomUUID().toString();
    }

    /** The time of an Unbxd event: milliseconds since 1970, as text. */
    public static String createTimeStampForUnbxdEvent() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
