package com.galnoto.dorrotro.viewinterfaces;

import androidx.appcompat.app.ActionBar;

/** A screen host whose toolbar its fragments title. */
public interface ActivityHost {

    ToolbarManager getToolbarManager();

    /** The host's toolbar, as its fragments set it. */
    final class ToolbarManager {
        private final ActionBar actionBar;

        public ToolbarManager(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void setTitle(String title) {
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }
}
