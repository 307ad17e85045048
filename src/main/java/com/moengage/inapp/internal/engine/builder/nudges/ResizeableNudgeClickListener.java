/*
 * Click listener that stores every view and dimension the resizeable nudge toggle needs when it is
 * built. On each click it forwards them, together with the clicked view, to
 * ResizeableNudgeBuilder.handleResizableNudgeToggle. It holds no state of its own beyond these
 * final references, so all toggle logic and any state change happen in the builder.
 */
package com.moengage.inapp.internal.engine.builder.nudges;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.moengage.core.internal.model.ViewDimension;

/**
 * Click listener added to resizeable nudge to handle open close toggle operation.
 * Handles clicks on both expand and collapse.
 */
public final class ResizeableNudgeClickListener implements View.OnClickListener {
    /**
     * Passed back as the first argument, so the static handler acts on this builder instance.
     */
    public final ResizeableNudgeBuilder nudgeBuilder;
    public final RelativeLayout parentLayout;
    public final FrameLayout frameLayout;
    public final ViewDimension viewDimension;
    public final View targetView;
    public final ImageView expandImage;
    public final ImageView collapseImage;

    public ResizeableNudgeClickListener(
            ResizeableNudgeBuilder nudgeBuilder,
            RelativeLayout parentLayout,
            FrameLayout frameLayout,
            ViewDimension viewDimension,
            View targetView,
            ImageView expandImage,
            ImageView collapseImage) {
        this.nudgeBuilder = nudgeBuilder;
        this.parentLayout = parentLayout;
        this.frameLayout = frameLayout;
        this.viewDimension = viewDimension;
        this.targetView = targetView;
        this.expandImage = expandImage;
        this.collapseImage = collapseImage;
    }

    @Override
    public final void onClick(View view) {
        ResizeableNudgeBuilder.handleResizableNudgeToggle(
                nudgeBuilder,
                parentLayout,
                frameLayout,
                viewDimension,
                targetView,
                expandImage,
                collapseImage,
                view
        );
    }
}
