package com.moengage.inapp.internal.engine.builder.nudges

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.model.enums.DisplaySize

internal class ResizeableNudgeBuilderAttachDisplaySizeControllersClosure3x1(
    private val builder: ResizeableNudgeBuilder,
    private val primaryContainer: RelativeLayout,
    private val minimiseController: ImageView,
    private val fullscreenController: ImageView,
    private val animator: AnimatorSet,
    private val mediaView: View
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // when minimise animation ends
        // change the indicator button visibility to gone & fullscreen button to visible
        minimiseController.visibility = View.GONE
        fullscreenController.visibility = View.VISIBLE
        // remove the animation listener
        animator.removeListener(this)
        // notify view creation API
        builder.onDisplaySizeChangeEnd(DisplaySize.MINIMISED)

        // center the media view within its parent
        (mediaView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            mediaView.layoutParams = this
        }
    }

    override fun onAnimationStart(animation: Animator) {
        // on animation start
        // restore the primary container's gravity for the in-app position
        setLayoutGravity(
            builder.widgetBuilderMeta.sdkInstance,
            (primaryContainer.layoutParams) as FrameLayout.LayoutParams,
            builder.widgetBuilderMeta.payload.position
        )
        // notify display size change from view creation API
        builder.onDisplaySizeChangeStart(DisplaySize.FULLSCREEN)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
