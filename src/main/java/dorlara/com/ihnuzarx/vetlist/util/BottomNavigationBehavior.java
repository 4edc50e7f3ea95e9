/*
 * Hides a bottom bar by animating its translationY when content scrolls with positive dy, and
 * shows it again on negative dy, while keeping Snackbars clear of it. Pre-scroll and fling
 * directions from VerticalScrollingBehavior drive handleScrollDirection. Snackbar callbacks switch
 * auto-hide off while a Snackbar is present and adjust the Snackbar's margin or padding. When a
 * container is found by the declared id, its first child fades out and in along with the bar.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public final class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {
    private static final Interpolator interpolator = new LinearOutSlowInInterpolator();

    /**
     * From Lollipop on, the Snackbar gets extra bottom padding; on older versions its bottom
     * margin is moved instead.
     */
    private final SnackbarStrategy snackbarStrategy = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
            ? new SnackbarPaddingStrategy()
            : new SnackbarMarginStrategy();

    private boolean hidden = false;
    /**
     * -1 means not measured yet; the first Snackbar's height is cached and reused for every later
     * one.
     */
    private int snackbarHeight = -1;
    /**
     * Cleared by Snackbar changes and set again when the Snackbar is removed; while false,
     * scrolling does not move the bar.
     */
    private boolean autoHide = true;
    private boolean disabled;
    private ViewGroup contentView;
    private View targetView;
    private boolean initialized = false;

    private ViewPropertyAnimatorCompat animator;

    private int resourceId;

    int[] attributeIds = new int[]{android.R.attr.id};

    public BottomNavigationBehavior() {
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attributeIds holds one attribute, so index 0 is the android:id among the attributes this
        // behavior is inflated with, and -1 marks it absent.
        TypedArray a = context.obtainStyledAttributes(attrs, attributeIds);
        resourceId = a.getResourceId(0, -1);
        a.recycle();
    }

    private class SnackbarMarginStrategy implements SnackbarStrategy {
        @Override
        public void apply(CoordinatorLayout parent, View dependency, View child) {
            if (!disabled && dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }
                int childHeight = child.getMeasuredHeight();
                int childTranslationY = (int) ViewCompat.getTranslationY(child);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                // Example: a 56 px bar translated down by 20 px gives a 36 px margin, so the
                // Snackbar sits on the visible part of the bar.
                layoutParams.bottomMargin = childHeight - childTranslationY;
                child.bringToFront();
                // Before KitKat, bringToFront needs the parent to be laid out and redrawn for the
                // new order to show.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    child.getParent().requestLayout();
                    ((View) child.getParent()).invalidate();
                }
            }
        }
    }

    private class SnackbarPaddingStrategy implements SnackbarStrategy {
        @Override
        public void apply(CoordinatorLayout parent, View dependency, View child) {
            if (!disabled && dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }
                // Example: a 48 px Snackbar over a 56 px bar gets 104 px of bottom padding.
                int paddingBottom = snackbarHeight + child.getMeasuredHeight();
                dependency.setPadding(
                        dependency.getPaddingLeft(),
                        dependency.getPaddingTop(),
                        dependency.getPaddingRight(),
                        paddingBottom);
            }
        }
    }

    private interface SnackbarStrategy {
        void apply(CoordinatorLayout parent, View dependency, View child);
    }

    private ViewGroup findContainer(View view) {
        // Only 0 returns null here; onLayoutChild already skips -1, so the default constructor's 0
        // ends the lookup.
        if (resourceId == 0) return null;
        return (ViewGroup) view.findViewById(resourceId);
    }

    private void findTargetChild() {
        if (contentView != null) {
            targetView = contentView.getChildAt(0);
        }
    }

    @Override
    public void onVerticalScroll(CoordinatorLayout coordinatorLayout, V child, int direction, int currentOverScroll, int totalOverScroll) {
    }

    @Override
    public void onVerticalPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int scrollDirection) {
        // The direction is 0 until the first reversal, and 0 matches neither case in
        // handleScrollDirection, so nothing moves.
        handleScrollDirection(child, scrollDirection);
    }

    @Override
    protected boolean onVerticalFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int scrollDirection) {
        handleScrollDirection(child, scrollDirection);
        // Returning true reports the fling to CoordinatorLayout as consumed by this behavior.
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        // The strategy runs as a side effect of every dependency check, so Snackbar spacing is set
        // before layout; it ignores any view that is not a SnackbarLayout.
        snackbarStrategy.apply(parent, dependency, child);
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        // Passing false turns auto-hide off while a Snackbar is shown or moving;
        // onDependentViewRemoved passes true to turn it back on.
        handleDependentSnackbar(dependency, child, false);
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        handleDependentSnackbar(dependency, child, true);
        super.onDependentViewRemoved(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean layoutChild = super.onLayoutChild(parent, child, layoutDirection);
        // The lookup repeats on each layout until a container is found, and after that it is
        // cached.
        if (contentView == null && resourceId != -1) {
            contentView = findContainer(child);
            findTargetChild();
        }
        return layoutChild;
    }

    private void animateTargetVisibility(int scrollDirection) {
        if (targetView != null) {
            // translateTo passes its destination here, so hiding, a positive height, fades the
            // target out and showing, 0, fades it back in.
            int alpha = (scrollDirection > 0) ? 0 : 1;
            ViewCompat.animate(targetView).alpha((float) alpha).setDuration(200L).start();
        }
    }

    private void handleScrollDirection(V child, int scrollDirection) {
        if (autoHide) {
            // hidden stops the same animation from restarting on every scroll event; -1 shows the
            // bar, 1 hides it, and any other value is ignored.
            if (scrollDirection == -1 && hidden) {
                hidden = false;
                translateTo(child, 0);
            } else if (scrollDirection == 1 && !hidden) {
                hidden = true;
                translateTo(child, child.getHeight());
            }
        }
    }

    private void handleDependentSnackbar(View dependency, V child, boolean autoHide) {
        if (!disabled && dependency instanceof Snackbar.SnackbarLayout) {
            this.autoHide = autoHide;
            // The first Snackbar event that finds the bar off its rest position puts it back to 0
            // and marks the behavior initialized; once initialized, every Snackbar event hides the
            // bar.
            if (!initialized && ViewCompat.getTranslationY(child) != 0) {
                ViewCompat.setTranslationY(child, 0f);
                hidden = false;
                initialized = true;
            } else if (initialized) {
                hidden = true;
                translateTo(child, child.getHeight());
            }
        }
    }

    private void ensureAnimator(V child) {
        // One animator is created for the first child seen and then reused; later calls cancel it
        // so a new translation replaces the one in flight.
        if (animator == null) {
            animator = ViewCompat.animate(child);
            animator.setDuration(300L);
            animator.setInterpolator(interpolator);
        } else {
            animator.cancel();
        }
    }

    private void translateTo(V child, int destination) {
        ensureAnimator(child);
        animator
                .translationY(destination)
                .start();
        animateTargetVisibility(destination);
    }
}
