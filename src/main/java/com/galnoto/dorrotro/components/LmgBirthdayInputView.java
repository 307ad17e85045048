/*
 * Lets the user pick a birthday day and month, with no year, from two spinners. Each spinner's
 * position 0 is a placeholder label, so positions 1 onward equal the day or month number.
 * Selecting a month trims or extends the day list to that month's length and resets a day that no
 * longer fits. validateDateOfBirth accepts both-or-neither, while getDateOfBirth returns a
 * DateOfBirth only when both are chosen.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.model.DateOfBirth;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.StringUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LmgBirthdayInputView extends ConstraintLayout implements AdapterView.OnItemSelectedListener {

    private Spinner daySpinner;
    private Spinner monthSpinner;

    public LmgBirthdayInputView(Context context) {
        super(context);
        initViews();
    }

    public LmgBirthdayInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LmgBirthdayInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns the placeholder followed by "1" up to the day count that getDaysInMonth gives for
     * the argument; 4 gives 31 entries, placeholder plus 1 to 30.
     */
    private ArrayList<String> buildDayList(int days) {
        ArrayList<String> lDaysList = new ArrayList<>();
        if (AppConfig.useDateLabel && AppConfig.isDateLabelSupported())
            lDaysList.add(getContext().getString(R.string.date));
        else
            lDaysList.add(getContext().getString(R.string.day));
        for (int i = 1; i <= getDaysInMonth(days); i++) {
            lDaysList.add(i + "");
        }
        return lDaysList;
    }

    /**
     * Month 0 or less means no month chosen and allows 31 days; February always allows 29 because
     * no year is asked.
     */
    private int getDaysInMonth(int month) {
        if (month <= 0)
            return 31;
        else if (month == 2) { // february
            return 29;
        } else {
            Calendar mycal = Calendar.getInstance();
            // Day set to 1 first so changing the month cannot roll over; on the 31st, setting
            // April would otherwise land in May. The current year is used.
            mycal.set(Calendar.DAY_OF_MONTH, 1);
            mycal.set(Calendar.MONTH, month - 1);
            // For month 4, Calendar.MONTH becomes 3 (April) and the result is 30.
            return mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_birthday_input, this, true);
        daySpinner = (Spinner) findViewById(R.id.dob_day_spinner);
        monthSpinner = (Spinner) findViewById(R.id.dob_month_spinner);
        setupHeading();
        setupDayAdapter();
        setupMonthAdapter();
    }

    private void setupDayAdapter() {
        // Built with -1, so all 31 days are offered until a month is chosen.
        ArrayAdapter<String> daySpinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.lmg_medium_size_spinner_selected_item, buildDayList(-1));
        daySpinnerAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        daySpinner.setAdapter(daySpinnerAdapter);
    }

    private void setupMonthAdapter() {
        ArrayAdapter<String> monthSpinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.lmg_medium_size_spinner_selected_item, getMonthNames());
        monthSpinnerAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthSpinnerAdapter);
        // Only the month spinner gets a listener; day changes need no reaction.
        monthSpinner.setOnItemSelectedListener(this);
    }

    private void refreshDayOptions() {
        // Compares the days now listed, without the placeholder, with the selected month's length;
        // 31 listed and February chosen gives 31 - 29 = 2, so the list is rebuilt with 29 days.
        // Equal counts skip the rebuild.
        int numberOfDaysDifference = getNumberOfDaysInDaysAdapter() - getDaysInMonth(monthSpinner.getSelectedItemPosition());
        if (numberOfDaysDifference == 0) return;
        ((ArrayAdapter<String>) daySpinner.getAdapter()).clear();
        ((ArrayAdapter<String>) daySpinner.getAdapter()).addAll(buildDayList(monthSpinner.getSelectedItemPosition()));
        ((ArrayAdapter<String>) daySpinner.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Called before refreshDayOptions; since positions equal day numbers, day 31 followed by April
     * (30 days) resets to the placeholder.
     */
    private void clampDaySelection() {
        int selectedMonthDays = getDaysInMonth(monthSpinner.getSelectedItemPosition());
        if (daySpinner.getSelectedItemPosition() > selectedMonthDays)
            daySpinner.setSelection(0);
    }

    private void setupHeading() {
        TextView headingTxt = (TextView) findViewById(R.id.dob_input_heading_txt);
        headingTxt.setText(StringUtils.getStyledText(getContext().getString(R.string.dob_heading), AppConfig.getColor(getContext(), R.color.dob_heading_color),
                getContext().getResources().getDimensionPixelSize(R.dimen.small_text_one), Typeface.BOLD));

        headingTxt.append(" ");
        // Appended after a space in smaller, normal, light grey text next to the bold heading.
        headingTxt.append(StringUtils.getStyledText(getContext().getString(R.string.text_indicate_as_optional), AppConfig.getColor(getContext(), R.color.light_grey),
                getContext().getResources().getDimensionPixelSize(R.dimen.small_text), Typeface.NORMAL));
    }

    private List<String> getMonthNames() {
        // Month names follow the language and country from LocaleUtils rather than the device
        // default.
        Locale locale = new Locale(LocaleUtils.getLanguage(getContext()), LocaleUtils.getCountry(getContext()));
        List<String> monthsList = new ArrayList<>();
        monthsList.add(getContext().getString(R.string.month));
        DateFormatSymbols dfs = new DateFormatSymbols(locale);
        // getMonths returns 13 entries, the last empty for Gregorian calendars, so only the first
        // 12 are kept.
        String[] months = dfs.getMonths();
        monthsList.addAll(Arrays.asList(months).subList(0, 12));
        return monthsList;
    }

    private int getNumberOfDaysInDaysAdapter() {
        // Minus 1 for the placeholder at position 0.
        return daySpinner.getAdapter().getCount() - 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Switch on the view id; only the month spinner is handled.
        switch (adapterView.getId()) {
            case R.id.dob_month_spinner:
                clampDaySelection();
                refreshDayOptions();
                break;
        }
    }

    /**
     * Fails with a toast when exactly one of day or month is chosen; both chosen or both left
     * empty pass.
     */
    public boolean validateDateOfBirth() {
        int selectedDay = daySpinner.getSelectedItemPosition();
        int selectedMonth = monthSpinner.getSelectedItemPosition();
        if ((selectedDay != 0 && selectedMonth == 0) || (selectedDay == 0 && selectedMonth != 0)) {
            Toast.makeText(getContext(), R.string.please_select_valid_date_of_birth, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    private boolean isDateSelectionValid() {
        int selectedDay = daySpinner.getSelectedItemPosition();
        int selectedMonth = monthSpinner.getSelectedItemPosition();
        // True only when both day and month are non-zero.
        return ((selectedDay != 0 && selectedMonth == 0) || (selectedDay == 0 && selectedMonth != 0) || (selectedDay == 0 && selectedMonth == 0)) ? false : true;
    }

    /**
     * Positions equal day and month numbers, so values are used directly; out-of-range values
     * leave that spinner unchanged. Month is set before day.
     */
    public void setSelectedDateOfBirth(DateOfBirth dateOfBirth){
        if(dateOfBirth.getMonth()>=0 && dateOfBirth.getMonth() <=12)
            monthSpinner.setSelection(dateOfBirth.getMonth());
        if(dateOfBirth.getDay()>=0 && dateOfBirth.getDay() <=31)
            daySpinner.setSelection(dateOfBirth.getDay());
    }

    public DateOfBirth getDateOfBirth() {
        // Returns null whenever either part is unset, including when both are.
        if (isDateSelectionValid()) {
            int selectedDay = daySpinner.getSelectedItemPosition();
            int selectedMonth = monthSpinner.getSelectedItemPosition();
            // The constructor takes month first, then day.
            return new DateOfBirth(selectedMonth, selectedDay);
        } else {
            return null;
        }
    }
}
