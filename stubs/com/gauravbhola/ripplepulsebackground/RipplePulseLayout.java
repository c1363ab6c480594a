// Stand-in for the ripple pulse background library (not served by any registry): a RelativeLayout that,
// while its animation runs, draws behind its children a circle that grows and fades, over and over.
package com.gauravbhola.ripplepulsebackground;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RipplePulseLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator pulse = ValueAnimator.ofFloat(0f, 1f);
    // Started and not stopped (Robolectric ends an endless animator after a few rounds).
    private boolean running;

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Colour, duration and size are fixed here, where the library's layout reads them from XML
        // attributes such as rippleColor and duration.
        paint.setColor(0xFF3A86FF);
        pulse.setDuration(1500);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(animator -> invalidate());
    }

    public void startRippleAnimation() {
        running = true;
        pulse.start();
    }

    public void stopRippleAnimation() {
        running = false;
        pulse.cancel();
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return running;
    }

    // From half to all of the smaller side, fading out.
    @Override
    protected void onDraw(Canvas canvas) {
        if (pulse.isRunning()) {
            float f = pulse.getAnimatedFraction();
            paint.setAlpha((int) (160 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 4f * (1 + f), paint);
        }
    }

    // An endless animator would outlive the screen.
    @Override
    protected void onDetachedFromWindow() {
        pulse.cancel();
        super.onDetachedFromWindow();
    }
}
