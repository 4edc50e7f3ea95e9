/*
 * Slides a FloatingActionButton down out of view in step with an AppBarLayout. The base FAB
 * behavior still handles its usual dependencies. Each AppBarLayout move sets the FAB's
 * translationY from the bar's y divided by the action-bar height.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Behavior for a floating action button that moves the FAB off screen
 * in step with the scroll offset of the AppBarLayout.
 * <p>
 * Using designated `behaviour` attribute to use this behaviour class, for the FAB
 */
public class ScrollingFABBehavior extends FloatingActionButton.Behavior {

    private int scrollRange;

    public ScrollingFABBehavior(Context context, AttributeSet attrs) {
        super();
        scrollRange = CommonUtil.getActionBarSize(context);
    }

    public boolean dependsOnAppBar(CoordinatorLayout parent, FloatingActionButton child,
                                   View dependency) {
        // Keeps the base dependencies and adds any AppBarLayout.
        return super.layoutDependsOn(parent, child, dependency) || dependency instanceof AppBarLayout;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependsOnAppBar(parent, (FloatingActionButton) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        final boolean result = super.onDependentViewChanged(parent, child, dependency);
        if (dependency instanceof AppBarLayout) {

            int bottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            int distance = child.getHeight() + bottomMargin;


            // A negative bar y gives a negative ratio and a downward offset. For example, a 56 px
            // FAB with a 16 px margin (distance 72) and bar y -28 over a 56 px range give ratio
            // -0.5 and a 36 px shift; at y -56 the FAB moves the full 72 px.
            float ratio = (dependency.getY() / scrollRange);
            // Logs the margin and distance at error level on every app bar change.
            Log.e("fab", "bottomMargin : " + bottomMargin + "distance : " + distance);

            float offset = ratio * -distance;
            child.setTranslationY(offset);
        }
        return result;
    }

}
