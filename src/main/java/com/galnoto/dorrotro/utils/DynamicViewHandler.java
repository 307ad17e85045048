package com.galnoto.dorrotro.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applications.lifestyle.R;

/**
 * Shows one state view at a time over a screen's root view, by state: 1 an API error, 2 loading,
 * 3 no internet, 4 an empty result, 5 the server down; a state without a layout (6, the content)
 * only takes the state view away. The listener may give a layout of its own for a state
 * (getErrorLayout, 0 for the default one) and is handed each inflated state view.
 */
public class DynamicViewHandler {

    /** Told of each state view shown; getErrorLayout gives a state's own layout, 0 for the default. */
    public interface DynamicViewHandlerListener {
        void onDynamicViewCreated(View view, int state);

        default int getErrorLayout(int state) {
            return 0;
        }
    }

    private final ViewGroup root;
    private DynamicViewHandlerListener listener;
    private View stateView;

    public DynamicViewHandler(View root) {
        this.root = (ViewGroup) root;
    }

    public void setListener(DynamicViewHandlerListener listener) {
        this.listener = listener;
    }

    public void showState(int state) {
        hide();
        int layout = listener != null ? listener.getErrorLayout(state) : 0;
        if (layout == 0) {
            layout = defaultLayout(state);
        }
        if (layout == 0) {
            return;
        }
        stateView = LayoutInflater.from(root.getContext()).inflate(layout, root, false);
        stateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(stateView);
        if (listener != null) {
            listener.onDynamicViewCreated(stateView, state);
        }
    }

    /** Takes the state view away, so the content shows. */
    public void hide() {
        if (stateView != null) {
            root.removeView(stateView);
            stateView = null;
        }
    }

    private static int defaultLayout(int state) {
        switch (state) {
            case 1:
                return R.layout.dynamic_view_api_error;
            case 2:
                return R.layout.dynamic_view_progress;
            case 3:
                return R.layout.dynamic_view_no_internet;
            case 4:
                return R.layout.dynamic_view_empty;
            case 5:
                return R.layout.dynamic_view_server_down;
            default:
                return 0;
        }
    }
}
