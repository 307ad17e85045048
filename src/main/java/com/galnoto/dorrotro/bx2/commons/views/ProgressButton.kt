/*
 * Wraps an LmsButton and a ProgressBar from one inflated layout and shows one of them at a time. A
 * button tap set up through setOnClickListener switches to the spinner and disables the frame
 * before the listener runs, and the caller must call showButton to bring the button back.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.applications.lifestyle.R
import com.galnoto.dorrotro.Styleables

class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    lateinit var progress: ProgressBar
    lateinit var button: LmsButton
    var clickListener: OnClickListener? = null

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_progress_button, this)
        progress = findViewById(R.id.progressBar)
        button = findViewById(R.id.button)

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, Styleables.ProgressButton)
            // getString yields null when the attribute is not set, which leaves the button without
            // text.
            val text = array.getString(0)
            button.text = text
            array.recycle()
        }
        isClickable = true
    }


    fun showButton() {
        progress.visibility = View.GONE
        button.visibility = View.VISIBLE
        isEnabled = true
    }

    fun showProgress() {
        progress.visibility = View.VISIBLE
        isEnabled = false
        button.visibility = View.GONE
    }

    fun getText() = button.text.toString()

    fun setClickStatus(isClickable: Boolean) {
        isEnabled = isClickable
        this.isClickable = isClickable
        button.isEnabled = isClickable
        button.isClickable = isClickable
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        this.clickListener = listener
        // The button is the visible tap target, so its click is wrapped, and the listener receives
        // this frame, not the button, as its view.
        button.setOnClickListener {
            showProgress()
            clickListener?.onClick(this)
        }

    }

    fun setText(text: String) {
        button.text = text
    }
}
