/*
 * A ViewPager that sizes its height to one child, chosen by index, instead of filling the space it
 * is given. The child is measured with the pager's width and no height limit. That height is then
 * imposed on the pager unless wrapping has been turned off.
 */
package dorlara.com.ihnuzarx.vetlist.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentViewPager extends ViewPager {
  private int childIndex = 0;
  private boolean stopWrapContent = false;

  public WrapContentViewPager(Context context) {
    super(context);
  }

  public WrapContentViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setChildIndex(final int index){
    childIndex = index;
    // Requests a new layout so the height is remeasured for the newly chosen child.
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (!stopWrapContent) {
      try {
        View tab = this.getChildAt(childIndex);
        if (tab != null) {
          int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
          tab.measure(widthMeasureSpec, w);
          heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(tab.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }

    // On any failure, or when no child sits at the index, the pager measures with the original
    // height spec.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setStopWrapContent(final boolean stop) {
    stopWrapContent = stop;
  }
}
