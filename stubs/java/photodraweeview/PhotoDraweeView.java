// Stand-in for PhotoDraweeView (me.relex:photodraweeview; in the package the app imports it
// from): a SimpleDraweeView for a full-screen photo, shown whole (fitCenter). Pinch zoom is not
// offered; clicks work as on any view.
package photodraweeview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    public PhotoDraweeView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
