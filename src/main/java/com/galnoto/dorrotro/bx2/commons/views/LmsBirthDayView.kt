/*
 * A compound view for entering an optional birth day and month with two spinners under a styled
 * title. Each spinner keeps a placeholder at position 0, so a selected position equals the day
 * number or the 1-based month number. Choosing a month first resets a day that the month does not
 * have, then rebuilds the day list to that month's length. isDobValid and getSelectedDOB read the
 * raw positions. The validation check applies only when AppConfig enables it.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.utils.ConceptMapper
import com.galnoto.dorrotro.utils.LocaleUtils
import com.galnoto.dorrotro.utils.extensions.showMessage
import com.galnoto.dorrotro.utils.extensions.styledText
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class LmsBirthDayView : ConstraintLayout {

    /**
     * Delegates with null attributes, so the layout and both spinners are still built through the
     * two-argument constructor.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Puts the placeholder at index 0 and the days at indices 1 to n. For example, month 4 gives
     * the placeholder plus "1" to "30", 31 items. The list stays mutable because updateDayAdapter
     * clears and refills the adapter built on it.
     */
    private fun getDayOptions(selectedMonth: Int) : MutableList<String> {
        val list = mutableListOf(ConceptMapper.getString(R.string.day))
        val daysCount = getDaysInMonth(selectedMonth)
        for (i in 1..daysCount) {
            list.add(i.toString())
        }
        return list
    }

    /**
     * The month is a spinner position: 1 to 12 for a month, and below 1 for the placeholder or the
     * initial list, which gets 31. February is fixed at 29 so a leap-day birth date can still be
     * chosen. Other months use a current-year Calendar with the day set to 1 before the month, so
     * a current day such as 31 cannot roll the month over. Month 4 becomes Calendar month 3 and
     * yields 30.
     */
    private fun getDaysInMonth(month: Int): Int {
        return when {
            month < 1 -> 31
            month == 2 -> 29 // year doesn't matter
            else -> Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.MONTH, month - 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
    }

    /**
     * The layout is inflated before any findViewById lookup. The day adapter is created before the
     * month listener that later reads and replaces it.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_birthday, this, true)
        setupTitle()
        setupDaySpinner()
        setupMonthSpinner()
    }

    private fun setupDaySpinner() {
        // Starts with the full 31-day list because no month is chosen yet.
        val adapter = ArrayAdapter(
                context,
                R.layout.item_spinner_selected,
                getDayOptions(-1)
        )
        adapter.setDropDownViewResource(R.layout.item_spinner_drop_down)
        findViewById<AppCompatSpinner>(ViewIds.spinnerDobDay).adapter = adapter
    }

    private fun setupMonthSpinner() {
        val adapter = ArrayAdapter(
                context,
                R.layout.item_spinner_selected,
                getMonthNames()
        )
        adapter.setDropDownViewResource(R.layout.item_spinner_drop_down)
        findViewById<AppCompatSpinner>(ViewIds.spinnerDobMonth).adapter = adapter
        findViewById<AppCompatSpinner>(ViewIds.spinnerDobMonth).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                if (parent?.id == findViewById<AppCompatSpinner>(ViewIds.spinnerDobMonth)?.id) {
                    // Clamping runs while the old list is still in place. For example, day 31 with
                    // April selected gives 31 > 30, which resets the day to the placeholder, and
                    // then the list shrinks from 31 to 30 days.
                    clampDaySelection()
                    updateDayAdapter()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun updateDayAdapter() {
        val currentValues = getNumberOfDaysInDaysAdapter()
        val monthSelection = findViewById<AppCompatSpinner>(ViewIds.spinnerDobMonth).selectedItemPosition
        val daysInMonth = getDaysInMonth(monthSelection)
        // Rebuilds only when the count changes, so moving between months of equal length keeps the
        // chosen day. Month position 0 counts as 31 days.
        if (currentValues - daysInMonth != 0) {
            (findViewById<AppCompatSpinner>(ViewIds.spinnerDobDay).adapter as ArrayAdapter<*>).clear()
            (findViewById<AppCompatSpinner>(ViewIds.spinnerDobDay).adapter as ArrayAdapter<String>).addAll(getDayOptions(monthSelection))
            (findViewById<AppCompatSpinner>(ViewIds.spinnerDobDay).adapter as ArrayAdapter<*>).notifyDataSetChanged()
        }
    }

    private fun clampDaySelection() {
        val daySelection = findViewById<AppCompatSpinner>(ViewIds.spinnerDobDay).selectedItemPosition
        val monthSelection = findViewById<AppCompatSpinner>(ViewIds.spinnerDobMonth).selectedItemPosition
        val daysInMonth = getDaysInMonth(monthSelection)
        // Because positions equal day numbers, a position above the month's day count is a day
        // that does not exist, and it goes back to the placeholder.
        if (daySelection > daysInMonth) {
            findViewById<AppCompatSpinner>(ViewIds.spinnerDobDay).setSelection(0)
        }
    }

    /**
     * Joins a larger styled label and a smaller styled example line with a newline. The ?. skips
     * the assignment if the title view is not found.
     */
    private fun setupTitle() {
        val bdayString = ConceptMapper.getString(R.string.dob_optional)
        val example = ConceptMapper.getString(R.string.sign_up_birthday_label)
        val exampleString = styledText(
                example, R.dimen._12sp, android.graphics.Typeface.BOLD_ITALIC, R.color._929391,
                AppController.getInstance()
        )

        val bday = styledText(
                bdayString, R.dimen._14sp, android.graphics.Typeface.BOLD_ITALIC, R.color._000000,
                AppController.getInstance()
        )
        findViewById<LmsTextView>(ViewIds.tvBirthdayTitle)?.text = TextUtils.concat(bday, "\n", exampleString)
    }

    /**
     * Uses the app's configured language and country rather than the device default.
     * DateFormatSymbols returns 13 month entries, the last one empty for the Gregorian calendar,
     * so take(12) drops it. With the placeholder at 0, March lands at position 3.
     */
    private fun getMonthNames(): List<String> {
        val locale = Locale(LocaleUtils.getLanguage(context), LocaleUtils.getCountry(context))
        val selectMonthDropDownList = mutableListOf(ConceptMapper.getString(R.string.month))
        val months = DateFormatSymbols(locale).months
        selectMonthDropDownList.addAll(months.take(12))
        return selectMonthDropDownList
    }

    /**
     * Subtracts the placeholder row, giving the number of days currently listed.
     */
    private fun getNumberOfDaysInDaysAdapter() =
            (findViewById<AppCompatSpinner>(ViewIds.spinnerDobDay).adapter.count - 1)

    /**
     * Returns true whenever validation is disabled. Otherwise day and month must both be chosen or
     * both be left at the placeholder. For example, day 5 with no month fails, and the message is
     * shown on the day spinner.
     */
    fun isDobValid(): Boolean {
        var isValid = true
        if (AppConfig.isDobValidationEnabled) {
            val selectedDay = findViewById<AppCompatSpinner>(ViewIds.spinnerDobDay).selectedItemPosition
            val selectedMonth = findViewById<AppCompatSpinner>(ViewIds.spinnerDobMonth).selectedItemPosition
            // either both are left unselected or both are selected
            isValid = (selectedDay == 0 && selectedMonth == 0) || (selectedDay > 0 && selectedMonth > 0)
            if (!isValid) {

                findViewById<AppCompatSpinner>(ViewIds.spinnerDobDay).showMessage(R.string.please_select_valid_date_of_birth)
            }
        }
        return isValid
    }

    /**
     * Returns the positions as (day, month), which equal the day and the 1-based month, for
     * example (15, 3) for 15 March. A 0 means not chosen.
     */
    fun getSelectedDOB(): Pair<Int, Int> =
            Pair(
                    findViewById<AppCompatSpinner>(ViewIds.spinnerDobDay).selectedItemPosition,
                    findViewById<AppCompatSpinner>(ViewIds.spinnerDobMonth).selectedItemPosition
            )
}
