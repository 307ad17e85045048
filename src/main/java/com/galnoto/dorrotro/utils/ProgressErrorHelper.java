package com.galnoto.dorrotro.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applications.lifestyle.R;

/**
 * Shows a page's loading and error states in the screen's progress/error container (an empty
 * frame the layout keeps over or beside the content): one state at a time, the container gone
 * while none shows. Each error state carries the retry the screen hands in on its button.
 */
public class ProgressErrorHelper {
    private final ViewGroup container;

    public ProgressErrorHelper(View container) {
        this.container = (ViewGroup) container;
    }

    /** A progress spinner over the page. */
    public void showProgress() {
        show(R.layout.dynamic_view_progress);
    }

    /** Takes away whatever state shows. */
    public void hide() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    /** The message, with a retry button. */
    public void showError(String message, View.OnClickListener retry) {
        View view = show(R.layout.progress_error_message);
        ((TextView) view.findViewById(R.id.progressErrorMessage)).setText(message);
        view.findViewById(R.id.progressErrorRetry).setOnClickListener(retry);
    }

    /** A retry button alone, with no message. */
    public void showRetry(View.OnClickListener retry) {
        showError("", retry);
    }

    /** The no-connection notice with its try-again button. */
    public void showNoInternet(View.OnClickListener retry) {
        show(R.layout.dynamic_view_no_internet).findViewById(R.id.noInternetTryAgain).setOnClickListener(retry);
    }

    /** The server-down notice; its button runs the retry. */
    public void showServerFailure(View.OnClickListener retry) {
        show(R.layout.dynamic_view_server_down).findViewById(R.id.apiErrorTakeMeHome).setOnClickListener(retry);
    }

    /** The failed-request notice; its button runs the retry. */
    public void showApiError(View.OnClickListener retry) {
        show(R.layout.dynamic_view_api_error).findViewById(R.id.apiErrorTakeMeHome).setOnClickListener(retry);
    }

    private View show(int layout) {
        container.removeAllViews();
        View view = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        container.addView(view);
        container.setVisibility(View.VISIBLE);
        return view;
    }
}
