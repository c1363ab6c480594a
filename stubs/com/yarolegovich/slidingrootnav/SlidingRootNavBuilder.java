// Stand-in for the sliding root navigation library (not served by any registry): inject() puts a host
// layout in place of the activity's content view, the menu behind and the content in front. Opening
// slides (and scales) the content aside; the open state is kept in the activity's saved state.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingRootNavBuilder {
    private static final String KEY_OPEN = "slidingrootnav.open";
    private final Activity activity;
    private int dragDistance;
    private float rootViewScale = 1f;
    private int rootViewElevation;
    private int menuLayout;
    private Bundle savedState;
    private View content;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        dragDistance = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        rootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder withRootViewElevation(int dp) {
        rootViewElevation = dp;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        menuLayout = layoutRes;
        return this;
    }

    public SlidingRootNavBuilder withSavedState(Bundle state) {
        savedState = state;
        return this;
    }

    /**
     * No drag gesture is wired, so the menu moves only through openMenu and closeMenu, where the
     * library also opens it by swiping the content.
     */
    public SlidingRootNav inject() {
        ViewGroup contentFrame = activity.findViewById(android.R.id.content);
        content = contentFrame.getChildAt(0);
        contentFrame.removeView(content);
        content.setElevation(rootViewElevation * activity.getResources().getDisplayMetrics().density);
        Host host = new Host();
        host.addView(LayoutInflater.from(activity).inflate(menuLayout, host, false));
        host.addView(content);
        contentFrame.addView(host);
        if (savedState != null && savedState.getBoolean(KEY_OPEN)) {
            host.openMenu(false);
        }
        activity.registerActivityLifecycleCallbacks(host);
        return host;
    }

    private class Host extends FrameLayout implements SlidingRootNav, Application.ActivityLifecycleCallbacks {
        private boolean open;

        Host() {
            super(activity);
        }

        @Override
        public ViewGroup getLayout() {
            return this;
        }

        @Override
        public void openMenu(boolean animated) {
            slide(true, animated);
        }

        @Override
        public void closeMenu(boolean animated) {
            slide(false, animated);
        }

        @Override
        public boolean isMenuClosed() {
            return !open;
        }

        private void slide(boolean open, boolean animated) {
            this.open = open;
            float x = open ? dragDistance * getResources().getDisplayMetrics().density : 0f;
            float s = open ? rootViewScale : 1f;
            content.animate().cancel();
            if (animated) {
                content.animate().translationX(x).scaleX(s).scaleY(s).setDuration(250);
            } else {
                content.setTranslationX(x);
                content.setScaleX(s);
                content.setScaleY(s);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            outState.putBoolean(KEY_OPEN, open);
        }

        @Override public void onActivityCreated(Activity activity, Bundle state) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
