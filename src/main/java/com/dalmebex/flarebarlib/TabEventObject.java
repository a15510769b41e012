/*
 * Wraps one tab-change callback, stored exactly as passed, including null.
 */
package com.dalmebex.flarebarlib;

import android.widget.LinearLayout;

public class TabEventObject {

    public TabChangedListener tabChangedListener;

    public TabEventObject(TabChangedListener listener) {
        tabChangedListener = listener;
    }

    public interface TabChangedListener {
        /**
         * Receives the tabs' root layout plus the previous and newly selected indices.
         */
        void onTabChanged(LinearLayout tabsRoot, int oldSelectedIndex, int newSelectedIndex);
    }
}
