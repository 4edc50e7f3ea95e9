/*
 * Base CoordinatorLayout behavior that accepts only vertical nested scrolls and turns them into
 * direction-aware callbacks for subclasses. Pre-scroll deltas feed onVerticalPreScroll, unconsumed
 * scroll feeds onVerticalScroll, and flings feed onVerticalFling. Directions are 1 for positive dy
 * and -1 for negative; scroll directions stay 0 until the first reversal. Pre-scroll and fling
 * share flingDirection, so a fling's direction is passed to later pre-scrolls until a reversal
 * changes it.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("unused")
public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
  /**
   * Unconsumed dy accumulated since the last reversal; it goes back to 0 on each reversal.
   */
  private int scrollDistance = 0;
  /**
   * Pre-scroll dy accumulated since the last reversal, reset the same way.
   */
  private int preScrollDistance = 0;

  private int scrollDirection = 0;
  /**
   * Starts at 0, is set by reversals in onNestedPreScroll and is overwritten by each fling.
   */
  private int flingDirection = 0;

  public VerticalScrollingBehavior() {
    super();
  }

  public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Called when dependent view is scrolled vertically
   */
  public abstract void onVerticalScroll(CoordinatorLayout coordinatorLayout, V child, int direction, int currentOverscroll, int totalOverscroll);

  /**
   * Called from onNestedPreScroll, before the target consumes the scroll
   */
  public abstract void onVerticalPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int scrollDirection);

  /**
   * Called when the dependent view is flung vertically
   */
  protected abstract boolean onVerticalFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int scrollDirection);

  @Override
  public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, V child, WindowInsetsCompat insets) {
    return super.onApplyWindowInsets(coordinatorLayout, child, insets);
  }

  // The target is the view that triggered the nested scrolling.
  @Override
  public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, boolean consumed) {
    super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    // A velocity of exactly 0 counts as -1.
    flingDirection = velocityY > 0 ? 1 : -1;
    return onVerticalFling(coordinatorLayout, child, target, velocityX, velocityY, flingDirection);
  }

  @Override
  public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
    return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  // The target is the view that triggered the nested scrolling.
  //
  // This callback will be invoked before the target scrolls.
  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

    // The direction changes only when dy opposes the accumulated distance, so a first run in one
    // direction reports 0. For example, dy +10 then +10 gives distance 20 and direction 0, and a
    // following dy -5 resets it to -5 with direction -1.
    if (dy > 0 && preScrollDistance < 0) {
      preScrollDistance = 0;
      flingDirection = 1;
    } else if (dy < 0 && preScrollDistance > 0) {
      preScrollDistance = 0;
      flingDirection = -1;
    }
    preScrollDistance += dy;
    onVerticalPreScroll(coordinatorLayout, child, target, dx, dy, consumed, flingDirection);
  }

  // This callback will be invoked when the target has scrolled.
  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    // The same reversal rule applies to the unconsumed part, so scrolling past the content edge is
    // tracked apart from the pre-scroll.
    if (dyUnconsumed > 0 && scrollDistance < 0) {
      scrollDistance = 0;
      scrollDirection = 1;
    } else if (dyUnconsumed < 0 && scrollDistance > 0) {
      scrollDistance = 0;
      scrollDirection = -1;
    }
    scrollDistance += dyUnconsumed;
    // The subclass gets the consumed dy as currentOverscroll and the accumulated unconsumed dy as
    // totalOverscroll.
    onVerticalScroll(coordinatorLayout, child, scrollDirection, dyConsumed, scrollDistance);
  }

  @Override
  public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
    super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
  }

  /**
   * Called when the system wants us to save the state of this widget.
   */
  @Override
  public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
    return super.onSaveInstanceState(parent, child);
  }

  /**
   * Start vertical nested scroll transaction
   */
  @Override
  public boolean onStartNestedScroll(
      CoordinatorLayout coordinatorLayout,
      V child, View directTargetChild, View target, int nestedScrollAxes) {
    // Horizontal-only scrolls are declined, so CoordinatorLayout sends no further nested callbacks
    // for them to this behavior.
    return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override
  public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
    super.onStopNestedScroll(coordinatorLayout, child, target);
  }

}
