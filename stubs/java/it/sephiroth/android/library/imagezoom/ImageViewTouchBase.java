/*
 * Stand-in for sephiroth's ImageViewTouchBase: an ImageView with a display type (how the image is
 * fitted) and a zoom factor, applied as the view's scaleX/scaleY.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        /** The image keeps its own size. */
        NONE,
        /** The image is scaled up or down to fit the view. */
        FIT_TO_SCREEN,
        /** The image is scaled down when larger than the view, and kept as is otherwise. */
        FIT_IF_BIGGER
    }

    protected static final float MIN_ZOOM = 1f;
    protected static final float MAX_ZOOM = 4f;

    private DisplayType displayType = DisplayType.FIT_IF_BIGGER;
    protected float scale = 1f;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisplayType(displayType);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type == null ? DisplayType.NONE : type;
        switch (displayType) {
            case FIT_TO_SCREEN:
                setScaleType(ScaleType.FIT_CENTER);
                break;
            case FIT_IF_BIGGER:
                setScaleType(ScaleType.CENTER_INSIDE);
                break;
            default:
                setScaleType(ScaleType.CENTER);
                break;
        }
        zoomTo(1f);
    }

    protected void zoomTo(float newScale) {
        scale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newScale));
        setScaleX(scale);
        setScaleY(scale);
    }
}
