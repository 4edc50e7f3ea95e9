/*
 * Moves and shrinks a SimpleDraweeView avatar as the Toolbar it depends on moves. Each toolbar
 * change calls updateAvatarPosition, which first caches measurements through computeLayout and
 * then places and sizes the avatar. While the toolbar's y stays above a collapse ratio of its
 * starting y, the avatar keeps full size, centered on its cached center x. Below that ratio it
 * slides toward the toolbar's start inset and shrinks toward insetSize. Dimensions come from the
 * ContentAvatarImageBehavior styleable attributes.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import dorlara.com.ihnuzarx.vetlist.R;

public class ContentAvatarImageBehavior extends CoordinatorLayout.Behavior {
    private float insetSize;
    private int avatarSize;
    private float collapseRatio;
    private float horizontalOffset;
    private float largeImageSize;
    private float anchorStartY;
    /**
     * Kept for the resource lookups in computeLayout.
     */
    private Context context;

    // Spacing value
    private float startSpacing;
    private float endSpacing;
    private float topSpacing;
    private float bottomSpacing;

    // var cache
    private int centerX;
    private int endInsetX;
    private int anchorY;
    private int anchorOffset;

    public ContentAvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContentAvatarImageBehavior);
            // Attributes are read by index in R.styleable order. Without attrs, all spacing and the
            // inset stay 0.
            startSpacing = a.getDimension(0, 0f);
            endSpacing = a.getDimension(1, 0f);
            topSpacing = a.getDimension(2, 0f);
            bottomSpacing = a.getDimension(3, 0f);
            insetSize = a.getDimension(4, 0f);
            a.recycle();
        }
        init();
        // Fetch default values when initiated
        horizontalOffset = context.getResources().getDimension(R.dimen.spacing_normal);
    }

    private void init() {
        loadImageSize();
    }

    private void computeLayout(SimpleDraweeView dependency, View toolbar) {
        // Cache positions and sizes measured from the toolbar and the avatar
        if (anchorY == 0) {
            anchorY = (int) toolbar.getY();
        }
        // calculate anchor offset
        if (anchorOffset == 0) {
            anchorOffset = toolbar.getHeight() / 2;
        }
        if (avatarSize == 0) {
            avatarSize = dependency.getHeight();
        }
        if (centerX == 0) {
            centerX = (int) (dependency.getX() + (dependency.getWidth() / 2));
        }
        if (endInsetX == 0) {
            // The (int) cast binds before the division; for example, a 16 px content inset and
            // insetSize 40 give 16 + 20 = 36.
            endInsetX =
                    context.getResources().getDimensionPixelOffset(
                            R.dimen.abc_action_bar_content_inset_material) + (int) insetSize / 2;
        }
        // Anchor Y
        if (anchorStartY == 0) {
            anchorStartY = toolbar.getY();
        }

        // calculate collapse ratio
        if (collapseRatio == 0) {
            // This is the ratio of toolbar y to its start at which collapsing begins. For example,
            // a 120 px avatar, insetSize 40, anchorY 400 and a 112 px toolbar (offset 56) give 80
            // / 688, about 0.116.
            collapseRatio = (dependency.getHeight() - insetSize)
                    / (2 * (anchorY - anchorOffset));
        }
    }

    private void loadImageSize() {
        largeImageSize = context.getResources().getDimension(R.dimen.profile_image_lg);
    }

    public boolean dependsOnToolbar(CoordinatorLayout parent, SimpleDraweeView child,
                                    View dependency) {

        return dependency instanceof Toolbar;
    }

    public boolean updateAvatarPosition(CoordinatorLayout parent, SimpleDraweeView child, View toolbar) {
        computeLayout(child, toolbar);
        int anchor = (int) anchorStartY;
        // anchor truncates the starting y to int; ratio starts at 1 and falls as the toolbar moves
        // up.
        float ratio = toolbar.getY() / anchor;

        if (ratio < collapseRatio) {
            // collapsedRatio runs from 0 at the threshold to 1 when the toolbar reaches y 0; with
            // the numbers above, a ratio of 0.058 gives 0.5.
            float collapsedRatio = (collapseRatio - ratio)
                    / collapseRatio;
            float xOffset = (centerX - endInsetX) * collapsedRatio
                    + child.getHeight() / 2;
            float yOffset = (1f - ratio) * (anchorY - anchorOffset)
                    + child.getHeight() / 2;
            // Update x position same to toolbar logo
            child.setX(centerX - xOffset + horizontalOffset);
            // Update positon at TOOLBAR.
            child.setY(anchorY - yOffset);
            // Update image size dynamically
            float sizeOffset = (avatarSize - insetSize) * collapsedRatio;
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child
                    .getLayoutParams();
            // At collapsedRatio 0.5, a 120 px avatar with insetSize 40 becomes 120 - 40 = 80 px;
            // at 1 it equals insetSize.
            lp.width = (int) (avatarSize - sizeOffset);
            lp.height = (int) (avatarSize - sizeOffset);
            child.setLayoutParams(lp);
        } else {
            // Uncollapsed branch: the avatar keeps full avatarSize, centered on centerX, while its
            // y still follows the toolbar's offset from the anchor.
            float yOffset = (1f - ratio) * (anchorY - anchorOffset)
                    + avatarSize / 2;
            child.setX(centerX - child.getWidth() / 2);

            child.setY(anchorY - yOffset);
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child
                    .getLayoutParams();
            lp.width = (int) avatarSize;
            lp.height = (int) avatarSize;
            child.setLayoutParams(lp);
        }
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast requires this behavior to sit only on a SimpleDraweeView; any other child
        // throws ClassCastException.
        return dependsOnToolbar(parent, (SimpleDraweeView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return updateAvatarPosition(parent, (SimpleDraweeView) child, dependency);
    }
}
