// Stand-in for the sliding root navigation library (not served by any registry): what inject() returns.
package com.yarolegovich.slidingrootnav;

import android.view.ViewGroup;

public interface SlidingRootNav {
    // The host layout: the menu behind, the content in front.
    ViewGroup getLayout();

    void openMenu(boolean animated);

    void closeMenu(boolean animated);

    boolean isMenuClosed();
}
