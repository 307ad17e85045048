package dorrotro.galnoto.com.apprater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.Room;

import com.applications.lifestyle.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dorrotro.galnoto.com.apprater.listener.AppRaterListener;
import dorrotro.galnoto.com.apprater.persistance.AppRaterDatabase;
import dorrotro.galnoto.com.apprater.persistance.DayDao;
import dorrotro.galnoto.com.apprater.persistance.DayTable;
import dorrotro.galnoto.com.apprater.ui.AppRaterStarWidget;

/**
 * Counts app launches per day and asks the user to rate the app once one of the
 * configured rules "[days:launches]" is met. Each {@link #show} call records one launch.
 */
public class AppRater {

    private static final String TAG = "AppRater";

    private static final String KEY_DONE = "rating_done";

    private static final int POSITIVE_RATING = 4;

    private static final Pattern RULE = Pattern.compile("\\[\\s*(\\d+)\\s*:\\s*(\\d+(?:\\s*,\\s*\\d+)*)\\s*]");

    private final Context context;

    private final int icon;

    private final AppRaterListener listener;

    private final Typeface titleFont;

    private final String message;

    private final Typeface messageFont;

    private final String buttonText;

    private final Typeface buttonFont;

    private final List<Rule> rules;

    private final int maxDays;

    private final SharedPreferences preferences;

    private final DayDao dayDao;

    private AlertDialog dialog;

    private AppRater(Builder builder) {

        context = builder.context;
        icon = builder.icon;
        listener = builder.listener;
        titleFont = builder.titleFont;
        message = builder.message;
        messageFont = builder.messageFont;
        buttonText = builder.buttonText;
        buttonFont = builder.buttonFont;
        rules = builder.rules;

        int days = 1;
        for (Rule rule : rules) {
            days = Math.max(days, rule.days);
        }
        maxDays = days;

        preferences = context.getSharedPreferences("apprater_" + builder.tag, Context.MODE_PRIVATE);

        AppRaterDatabase database = Room.databaseBuilder(context, AppRaterDatabase.class, "apprater_" + builder.tag)
                .allowMainThreadQueries()
                .build();
        dayDao = database.getDayDao();
    }

    /**
     * Records one launch and, if a rule matches, the rating was neither given nor dismissed
     * before and the listener does not defer or block it, shows the rating dialog.
     */
    public void show(Activity activity, int accentColor, int themeResId) {

        try {

            if (isDone()) {
                return;
            }

            recordLaunch();

            if (activity == null || activity.isFinishing()) {
                return;
            }

            if (listener != null && (listener.isRatingDeferred() || listener.isRatingBlocked())) {
                return;
            }

            if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                return;
            }

            if (matchesRule()) {
                showDialog(activity, accentColor, themeResId);
            }

        } catch (RuntimeException e) {
            Log.e(TAG, "Unable to show app rater", e);
        }
    }

    private boolean isDone() {
        return preferences.getBoolean(KEY_DONE, false);
    }

    private void markDone() {
        preferences.edit().putBoolean(KEY_DONE, true).apply();
    }

    private void recordLaunch() {

        long today = startOfDay(0);

        DayTable day = dayDao.getDay(String.valueOf(today));

        if (day == null) {
            day = new DayTable(today, 1);
        } else {
            day.appLaunchCount = String.valueOf(day.getAppLaunchCount() + 1);
        }

        dayDao.insert(day);

        dayDao.deleteOlderThan(startOfDay(maxDays - 1));
    }

    private boolean matchesRule() {

        List<DayTable> days = dayDao.getAll();

        for (Rule rule : rules) {

            long from = startOfDay(rule.days - 1);
            int launches = 0;

            for (DayTable day : days) {
                if (day.getEpochTime() >= from) {
                    launches += day.getAppLaunchCount();
                }
            }

            for (int count : rule.launchCounts) {
                if (launches >= count) {
                    return true;
                }
            }
        }

        return false;
    }

    /** Start (local midnight, epoch millis) of the day {@code daysAgo} days before today. */
    private static long startOfDay(int daysAgo) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);

        return calendar.getTimeInMillis();
    }

    private void showDialog(final Activity activity, int accentColor, int themeResId) {

        final int[] rating = new int[1];

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(activity, 24);
        content.setPadding(padding, padding, padding, 0);

        if (icon != 0) {
            ImageView iconView = new ImageView(activity);
            iconView.setImageResource(icon);
            content.addView(iconView, new LinearLayout.LayoutParams(dp(activity, 64), dp(activity, 64)));
        }

        TextView titleView = new TextView(activity);
        titleView.setText(R.string.apprater_title);
        titleView.setTypeface(titleFont);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(activity, 12), 0, dp(activity, 8));
        content.addView(titleView, matchWidth());

        TextView messageView = new TextView(activity);
        messageView.setText(TextUtils.isEmpty(message) ? activity.getString(R.string.apprater_message) : message);
        messageView.setTypeface(messageFont);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView, matchWidth());

        final AppRaterStarWidget stars = new AppRaterStarWidget(activity, null);
        stars.setGravity(Gravity.CENTER);
        stars.setPadding(0, dp(activity, 16), 0, 0);
        content.addView(stars, matchWidth());

        // The theme is the application theme: the dialog theme is resolved from it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                themeResId != 0 ? new ContextThemeWrapper(activity, themeResId) : activity);

        dialogBuilder.setView(content)
                .setPositiveButton(TextUtils.isEmpty(buttonText) ? activity.getString(R.string.apprater_button) : buttonText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                markDone();
                                if (rating[0] >= POSITIVE_RATING) {
                                    openStore(activity);
                                }
                            }
                        })
                .setNegativeButton(R.string.apprater_not_now, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        markDone();
                        if (dialog == dialogInterface) {
                            dialog = null;
                        }
                    }
                });

        dialog = dialogBuilder.create();
        dialog.setOwnerActivity(activity);
        dialog.show();

        final Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        styleButton(positive, accentColor);
        styleButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), accentColor);
        if (positive != null) {
            positive.setEnabled(false);
        }

        bindStars(stars, rating, positive);
    }

    /** The widget re-creates its children on every selection, so listeners are re-attached each time. */
    private void bindStars(final AppRaterStarWidget stars, final int[] rating, final Button positive) {

        for (int i = 0; i < stars.getChildCount(); i++) {

            final int selected = i + 1;

            stars.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rating[0] = selected;
                    stars.setSelectedStars(stars, selected);
                    bindStars(stars, rating, positive);
                    if (positive != null) {
                        positive.setEnabled(true);
                    }
                }
            });
        }
    }

    private void styleButton(Button button, int accentColor) {
        if (button != null) {
            button.setTypeface(buttonFont);
            button.setTextColor(accentColor);
        }
    }

    private void openStore(Activity activity) {

        String packageName = activity.getPackageName();

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
                Log.w(TAG, "No activity to open the store");
            }
        }
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static final class Rule {

        final int days;

        final int[] launchCounts;

        Rule(int days, int[] launchCounts) {
            this.days = days;
            this.launchCounts = launchCounts;
        }
    }

    public static class Builder {

        private final Context context;

        private int icon;

        private AppRaterListener listener;

        private Typeface titleFont;

        private String message;

        private Typeface messageFont;

        private String buttonText;

        private Typeface buttonFont;

        private String tag = "default";

        private final List<Rule> rules = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setListener(AppRaterListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitleFont(Typeface titleFont) {
            this.titleFont = titleFont;
            return this;
        }

        /** An empty message means the default from string resources. */
        public Builder setMessage(String message, Typeface messageFont) {
            this.message = message;
            this.messageFont = messageFont;
            return this;
        }

        /** An empty text means the default from string resources. */
        public Builder setButton(String buttonText, Typeface buttonFont) {
            this.buttonText = buttonText;
            this.buttonFont = buttonFont;
            return this;
        }

        /** Names the launch database and the preferences, so several raters can coexist. */
        public Builder setTag(String tag) {
            if (!TextUtils.isEmpty(tag)) {
                this.tag = tag;
            }
            return this;
        }

        /**
         * Rules as "[days:launches]" or "[days:launches,launches,...]": the dialog is shown when,
         * within the last {@code days} days (today included), the app was launched at least
         * {@code launches} times for any of the listed counts. Replaces earlier rules.
         *
         * @throws IllegalArgumentException for a malformed rule
         */
        public Builder setRules(String... rules) {

            this.rules.clear();

            if (rules == null) {
                return this;
            }

            for (String rule : rules) {

                Matcher matcher = RULE.matcher(rule == null ? "" : rule.trim());

                if (!matcher.matches()) {
                    throw new IllegalArgumentException("Invalid app rater rule: " + rule);
                }

                int days = Integer.parseInt(matcher.group(1));
                String[] parts = matcher.group(2).split(",");
                int[] counts = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    counts[i] = Integer.parseInt(parts[i].trim());
                }

                if (days <= 0) {
                    throw new IllegalArgumentException("Invalid app rater rule: " + rule);
                }

                this.rules.add(new Rule(days, counts));
            }

            return this;
        }

        public AppRater build() {
            return new AppRater(this);
        }
    }

}
