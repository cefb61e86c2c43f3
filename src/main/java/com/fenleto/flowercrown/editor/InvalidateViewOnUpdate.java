/*
 * Redraws a view on every animation frame by invalidating it from a ValueAnimator update callback.
 * The view is held only through a weak reference, so the listener does not keep it alive.
 */
package com.fenleto.flowercrown.editor;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class InvalidateViewOnUpdate implements ValueAnimator.AnimatorUpdateListener {
    private final WeakReference<View> viewRef;

    public InvalidateViewOnUpdate(View view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = viewRef.get();
        // Once the view has been garbage collected, updates do nothing.
        if (view != null) {
            view.invalidate();
        }
    }
}
