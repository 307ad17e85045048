/*
 * Shows a same-day-delivery panel: a header message, an info icon that opens the info HTML in a
 * dialog, and a truck icon. setData draws the views at once and then passes the data and product
 * code to the SddPresenterImpl built in initViews. When startCountdown is called, a
 * DeliveryCountdownTimer asks the presenter on each tick to turn the remaining milliseconds into a
 * pair, and the header is redrawn with that pair appended. When the timer ends it tells the
 * presenter. At most one timer is kept; it is replaced on restart and cancelled when the view
 * leaves the window. A link click inside the dialog closes the dialog and is passed on to
 * webViewContentClickCallback.
 */
package com.galnoto.dorrotro.bx2.product.view.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.model.SameDayDelivery
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.product.data.ProductDataSource
import com.galnoto.dorrotro.bx2.product.data.ProductDataService
import com.galnoto.dorrotro.product.sdd.ContentClickCallback
import com.galnoto.dorrotro.utils.LocaleUtils
import com.galnoto.dorrotro.view.utils.DialogHelper
import java.util.Locale

class SameDayDeliveryView : ConstraintLayout, MyAccountParentItem, ContentClickCallback {
    private lateinit var header: TextView
    private lateinit var infoImage: ImageView
    private lateinit var imageDeliveryIcon: ImageView
    /**
     * The running countdown, if any; replaced in startCountdown and cancelled in
     * onDetachedFromWindow.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set in initViews, which every constructor calls, so it is ready before any other method
     * runs; DeliveryCountdownTimer also reads it.
     */
    private lateinit var presenter: MyAccountItemListener

    /**
     * Dialog opened from the info icon, or null; onContentClick acts only while it is showing.
     */
    private var dialog: Dialog? = null

    /**
     * Receives a clicked link's url after the info dialog has been dismissed.
     */
    var webViewContentClickCallback: ContentClickCallback? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * When delivery is today, one of the three concepts is active and the message holds "<br/>",
     * every "<br/>" becomes a newline. The text before the first newline is then coloured green
     * and made bold. For example, "Order now<br/>get it today" shows "Order now" styled and "get
     * it today" plain. In every other case the message is rendered as HTML.
     */
    private fun setHeaderText(message: String, isSddToday: Boolean) {
        if ((DeviceUtils.isPrimaryConcept() || DeviceUtils.isSecondaryConcept() || DeviceUtils.isTertiaryConcept())
            && isSddToday && message.contains("<br/>")
        ) {
            val correctMessage = message.replace("<br/>", "\n")
            val builder = SpannableStringBuilder(correctMessage)
            builder.setSpan(
                ForegroundColorSpan(
                    resources.getColor(R.color._46b275)
                ), 0, correctMessage.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, correctMessage.indexOf("\n"), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            header.text = builder
        } else {
            header.text = AppConfig.fromHtml(message)
        }
    }

    /**
     * Inflates the layout into this view itself and binds the three child views. It then builds a
     * presenter over a data source that uses the Retrofit instance from the AppController
     * singleton, so each instance gets its own presenter and service.
     */
    fun initViews() {
        inflate(context, R.layout.view_same_day_delivery_bx2, this)
        header = findViewById(R.id.textDeliveryHeader)
        infoImage = findViewById(R.id.imageDeliveryInfo)
        imageDeliveryIcon = findViewById(R.id.imageDeliveryIcon)
        val padding = resources.getDimensionPixelSize(R.dimen._16dp)
        // 16dp on the left, top and right; the bottom stays 0.
        setPadding(padding, padding, padding, 0)
        val service = AppController.getInstance().retrofit.create(ProductDataService::class.java)
        val productDataSource = ProductDataSource(service)
        presenter = SddPresenterImpl(this, productDataSource)
    }

    /**
     * The header becomes the message stored in the presenter, followed by the pair's two values in
     * order, formatted with sdd_time_format.
     */
    fun showCountdown(pair: Pair<Long, Long>) {
        val message = StringBuilder().append(
            presenter.getSameDayDelivery().message
        ).append(
            String.format(
                Locale.ENGLISH, context.getString(R.string.sdd_time_format),
                pair.first, pair.second
            )
        ).toString()

        // The time text is appended after the message, so when the message has "<br/>" only the
        // part before the first break is styled and the countdown stays plain.
        setHeaderText(message, presenter.getSameDayDelivery().isSddToday)
    }

    /**
     * Cancelling first stops an earlier timer from also updating the header; start() returns the
     * timer, so it can be stored directly.
     */
    override fun startCountdown(time: Long, interval: Long) {
        timer?.cancel()

        timer = DeliveryCountdownTimer(
            time, interval, this
        ).start()
    }

    /**
     * A nested class, not an inner one, so it holds the view through an explicit property and
     * reaches its private presenter through it.
     */
    class DeliveryCountdownTimer(
        time: Long,
        interval: Long,
        val view: SameDayDeliveryView
    ) : CountDownTimer(time, interval) {
        override fun onFinish() {
            view.presenter.onCountdownFinished()
        }

        override fun onTick(millisUntilFinished: Long) {
            // The presenter turns the remaining milliseconds into the pair that showCountdown
            // formats.
            val update = view.presenter.getRemainingTime(millisUntilFinished)
            view.showCountdown(update)
        }
    }

    /**
     * Stops ticks from redrawing a view that is no longer attached; nothing here restarts the
     * countdown when the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    /**
     * The click is acted on only while the info dialog is showing. Then the dialog is dismissed
     * and cleared before the url is forwarded; otherwise the click is dropped. This view is given
     * to showHtmlDialog in onInfoClick.
     */
    override fun onContentClick(url: String) {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
            webViewContentClickCallback?.onContentClick(url)
        }
    }

    /**
     * Draws the given data right away, then hands it with the product code to the presenter.
     */
    fun setData(sdd: SameDayDelivery, productCode: String) {
        setDataToViews(sdd)
        presenter.loadData(
            sdd, productCode
        )
    }

    /**
     * Sets the header, shows or hides the info icon and picks the truck icon, all from one
     * SameDayDelivery.
     */
    override fun setDataToViews(sdd: SameDayDelivery) {
        setHeaderText(sdd.message, sdd.isSddToday)

        // With no info HTML the icon is hidden and no new click listener is set.
        if (TextUtils.isEmpty(sdd.infoHtml)) {
            infoImage.visibility = View.GONE
        } else {
            // Info content is shown as HTML with a stylesheet matching the current language
            var htmlToLoad: String
            // Arabic gets a right-to-left body, its own font faces and right-side list padding,
            // with the stylesheet placed before the info HTML.
            if (LocaleUtils.isArabic()) {
                htmlToLoad = "<style>\n" +
                        "            @font-face {\n" +
                        "                    font-family: 'dubai-regular';\n" +
                        "                    src: url('https://assets.storefront.example/website_images/fonts/dubai/DubaiW23-Regular.woff') format('woff');\n" +
                        "                    /*  Pretty Modern Browsers  */\n" +
                        "                    src: url('https://assets.storefront.example/website_images/fonts/dubai/DubaiW23-Regular.woff2') format('woff2');\n" +
                        "                    /*  Super Modern Browsers  */\n" +
                        "                    src: url('https://assets.storefront.example/website_images/fonts/dubai/DubaiW23-Regular.eot') format('opentype');\n" +
                        "                    /*  IE9 Compat Modes  */\n" +
                        "                    src: url('https://assets.storefront.example/website_images/fonts/dubai/DubaiW23-Regular.ttf') format('truetype');\n" +
                        "                    /*  Safari, Android, iOS  */\n" +
                        "                    font-style: normal;\n" +
                        "                    font-display: swap;\n" +
                        "                }\n" +
                        "                @font-face {\n" +
                        "                    font-family: 'dubai-bold';\n" +
                        "                    src: url('https://assets.storefront.example/website_images/fonts/dubai/DubaiW23-Bold.woff') format('woff');\n" +
                        "                    /* / Pretty Modern Browsers / */\n" +
                        "                    src: url('https://assets.storefront.example/website_images/fonts/dubai/DubaiW23-Bold.woff2') format('woff2');\n" +
                        "                    /* / Super Modern Browsers / */\n" +
                        "                    src: url('https://assets.storefront.example/website_images/fonts/dubai/DubaiW23-Bold.eot') format('opentype');\n" +
                        "                    /* / IE9 Compat Modes / */\n" +
                        "                    src: url('https://assets.storefront.example/website_images/fonts/dubai/DubaiW23-Bold.ttf') format('truetype');\n" +
                        "                    /* / Safari, Android, iOS / */\n" +
                        "                    font-style: normal;\n" +
                        "                    font-display: swap;\n" +
                        "                }        \n" +
                        "            body{\n" +
                        "                font-family: \"dubai-regular\";\n" +
                        "                direction: rtl;\n" +
                        "            }\n" +
                        "            \n" +
                        "            a{\n" +
                        "                color: #303ab2;\n" +
                        "                text-decoration: none;\n" +
                        "            }               \n" +
                        "            .question {\n" +
                        "                font-family: \"dubai-bold\";\n" +
                        "                font-size: 16px;\n" +
                        "            }\n" +
                        "            ul {\n" +
                        "                list-style: none;\n" +
                        "                padding-right: 20px;\n" +
                        "            }\n" +
                        "            ul li{\n" +
                        "                color: #5d5e5c;\n" +
                        "                font-size: 16px;\n" +
                        "                line-height: 22px;\n" +
                        "                /* list-style-position: outside; */\n" +
                        "                text-indent: -0.5em;\n" +
                        "                font-weight: 600;\n" +
                        "                padding-bottom: 16px;\n" +
                        "            }\n" +
                        "            ul li::before {\n" +
                        "                content: \"\\2022\";\n" +
                        "                color: black;\n" +
                        "                font-weight: bold;\n" +
                        "                display: inline-block; \n" +
                        "                font-size: 20px;\n" +
                        "                width: 0.4em;\n" +
                        "            }               \n" +
                        "            .for-more-info{\n" +
                        "                font-family: \"dubai-regular\";\n" +
                        "                font-weight: 600;\n" +
                        "                font-size: 16px;\n" +
                        "                line-height: 22px;\n" +
                        "                padding-right: 0px;\n" +
                        "                margin-top: -15px;\n" +
                        "            }\n" +
                        "            .same-day-delivery{\n" +
                        "                padding: 20px;\n" +
                        "            }  \n" +
                        "        </style>" + sdd.infoHtml
            } else {
                // Non-Arabic languages get the same list, link and section rules with left-side
                // padding and different font families.
                htmlToLoad = "<style>\n" +
                        "            @font-face {\n" +
                        "                font-family: \"Figtree\";\n" +
                        "                src: url(\"https://assets-cloud.storefront.example/web/fonts/figtree/figtree-black.woff2\") format(\"truetype\");\n" +
                        "            }\n" +
                        "\n" +
                        "            @font-face {\n" +
                        "                font-family: \"Figtree Bold\";\n" +
                        "                src: url(\"https://assets-cloud.storefront.example/web/fonts/figtree/figtree-bold.woff2\") format(\"truetype\");\n" +
                        "            }\n" +
                        "\n" +
                        "            @font-face {\n" +
                        "                font-family: \"Figtree Semi Bold\";\n" +
                        "                src: url(\"https://assets-cloud.storefront.example/web/fonts/figtree/figtree-semibold.woff2.ttf\") format(\"truetype\");\n" +
                        "            }           \n" +
                        "\n" +
                        "            body{\n" +
                        "                font-family: \"Proxima Nova\";\n" +
                        "            }\n" +
                        "            \n" +
                        "            a{\n" +
                        "                color: #303ab2;\n" +
                        "                text-decoration: none;\n" +
                        "            }               \n" +
                        "            .question {\n" +
                        "                font-family: \"Proxima Nova Bold\";\n" +
                        "                font-size: 16px;\n" +
                        "            }\n" +
                        "            ul {\n" +
                        "                list-style: none;\n" +
                        "                padding-left: 20px;\n" +
                        "            }\n" +
                        "            ul li{\n" +
                        "                color: #5d5e5c;\n" +
                        "                font-size: 16px;\n" +
                        "                line-height: 22px;\n" +
                        "                /* list-style-position: outside; */\n" +
                        "                text-indent: -0.5em;\n" +
                        "                font-weight: 600;\n" +
                        "                padding-bottom: 16px;\n" +
                        "            }\n" +
                        "            ul li::before {\n" +
                        "                content: \"\\2022\";\n" +
                        "                color: black;\n" +
                        "                font-weight: bold;\n" +
                        "                display: inline-block; \n" +
                        "                font-size: 20px;\n" +
                        "                width: 0.4em;\n" +
                        "            }               \n" +
                        "            .for-more-info{\n" +
                        "                font-family: \"Proxima Semi Bold\";\n" +
                        "                font-size: 16px;\n" +
                        "                line-height: 22px;\n" +
                        "                padding-left: 0px;\n" +
                        "                margin-top: -15px;\n" +
                        "            }\n" +
                        "            .same-day-delivery{\n" +
                        "                padding: 20px;\n" +
                        "            }              \n" +
                        "        </style>" + sdd.infoHtml
            }

            infoImage.visibility = VISIBLE
            // The lambda captures this call's htmlToLoad, so each setDataToViews call rebinds the
            // icon to the newest content.
            infoImage.setOnClickListener {
                onInfoClick(this, htmlToLoad, it)
            }
        }

        // isSddToday chooses between the two truck drawables.
        if (sdd.isSddToday) {
            imageDeliveryIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_sdd_truck))
        } else {
            imageDeliveryIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_sdd_truck_black))
        }
    }

    companion object {
        /**
         * Close is the button label for the three concepts and okay otherwise. The returned dialog
         * is kept in view.dialog so that onContentClick can check and dismiss it.
         */
        private fun onInfoClick(view: SameDayDeliveryView, htmlToLoad: String, v: View) {
            val context = view.context
            val btnText = if ((DeviceUtils.isPrimaryConcept() || DeviceUtils.isSecondaryConcept() || DeviceUtils.isTertiaryConcept())) {
                R.string.close
            } else {
                R.string.okay
            }
            view.dialog = DialogHelper.showHtmlDialog(context, view, htmlToLoad, context.getString(btnText))
        }
    }
}
