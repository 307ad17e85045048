package com.moengage.inapp.internal.engine.builder.nudges

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.moengage.inapp.internal.model.enums.DisplaySize

internal class ResizeableNudgeBuilderAttachDisplaySizeControllersClosure2x1(
    private val builder: ResizeableNudgeBuilder,
    private val primaryContainer: RelativeLayout,
    private val mediaContainer: FrameLayout,
    private val fullscreenController: ImageView,
    private val minimiseController: ImageView,
    private val animator: AnimatorSet,
    private val mediaView: View
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // on animation end change the layout height
        // for primary container, height = MATCH_PARENT
        (primaryContainer.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = gravity or Gravity.TOP
            height = ViewGroup.LayoutParams.MATCH_PARENT
            primaryContainer.layoutParams = this
        }

        // for media player container, height = MATCH_PARENT
        mediaContainer.parent.let {
            (it as View).layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = this
            }
        }

        // for indicator, display the close button & hide the fullscreen icon
        fullscreenController.visibility = View.GONE
        minimiseController.visibility = View.VISIBLE
        // remove the animation listener
        animator.removeListener(this)
        // notify the view creation API with the newState
        builder.onDisplaySizeChangeEnd(DisplaySize.FULLSCREEN)

        // center the media view within its parent
        (mediaView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            mediaView.layoutParams = this
        }
    }

    override fun onAnimationStart(animation: Animator) {
        builder.onDisplaySizeChangeStart(DisplaySize.MINIMISED)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
