// Stand-in for the ShapeBuilder of SuperTextView's shape views (com.allen.library, not served by any
// registry here): keeps the solid, stroke, corner and gradient settings a shape view takes from its
// XML attributes and its setters, and draws them as the view's GradientDrawable background.
package com.allen.library.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.router.ShapeGradientAngle;
import app.router.ShapeGradientType;
import com.teldalix.diaozk.R;

public class ShapeBuilder {

    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private float cornersRadius;
    // -1 means "not set": the corner takes cornersRadius.
    private float topLeftRadius = -1f;
    private float topRightRadius = -1f;
    private float bottomLeftRadius = -1f;
    private float bottomRightRadius = -1f;
    private Integer gradientStartColor;
    private Integer gradientEndColor;
    private ShapeGradientType gradientType = ShapeGradientType.LINEAR;
    private ShapeGradientAngle gradientOrientation = ShapeGradientAngle.LEFT_RIGHT;

    /** Reads the shape attributes of a layout and, where it sets any, draws them on the view. */
    public void init(View view, AttributeSet attrs) {
        if (attrs != null) {
            Context context = view.getContext();
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
            if (a.getIndexCount() == 0) {
                // A layout without shape attributes keeps its own background.
                a.recycle();
                return;
            }
            // Only solid, stroke, corner and gradient colour attributes are read, and the drawable
            // is always a rectangle. The library's shape views also take a shape type such as
            // oval, dashed strokes, and the gradient type and angle from XML; this stub drops
            // them, so those two stay LINEAR and LEFT_RIGHT unless their setters are called.
            solidColor = a.getColor(R.styleable.ShapeView_shapeSolidColor, 0);
            strokeColor = a.getColor(R.styleable.ShapeView_shapeStrokeColor, 0);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeWidth, 0);
            cornersRadius = a.getDimension(R.styleable.ShapeView_shapeCornersRadius, 0f);
            topLeftRadius = a.getDimension(R.styleable.ShapeView_shapeCornersTopLeftRadius, -1f);
            topRightRadius = a.getDimension(R.styleable.ShapeView_shapeCornersTopRightRadius, -1f);
            bottomLeftRadius = a.getDimension(R.styleable.ShapeView_shapeCornersBottomLeftRadius, -1f);
            bottomRightRadius = a.getDimension(R.styleable.ShapeView_shapeCornersBottomRightRadius, -1f);
            if (a.hasValue(R.styleable.ShapeView_shapeGradientStartColor)) {
                gradientStartColor = a.getColor(R.styleable.ShapeView_shapeGradientStartColor, 0);
            }
            if (a.hasValue(R.styleable.ShapeView_shapeGradientEndColor)) {
                gradientEndColor = a.getColor(R.styleable.ShapeView_shapeGradientEndColor, 0);
            }
            a.recycle();
            into(view);
        }
    }

    public ShapeBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public ShapeBuilder setCornersRadius(float radius) {
        cornersRadius = radius;
        return this;
    }

    public ShapeBuilder setTopLeftRadius(float radius) {
        topLeftRadius = radius;
        return this;
    }

    public ShapeBuilder setTopRightRadius(float radius) {
        topRightRadius = radius;
        return this;
    }

    public ShapeBuilder setGradientStartColor(int color) {
        gradientStartColor = color;
        return this;
    }

    public ShapeBuilder setGradientEndColor(int color) {
        gradientEndColor = color;
        return this;
    }

    public ShapeBuilder setGradientType(ShapeGradientType type) {
        gradientType = type;
        return this;
    }

    public ShapeBuilder setGradientOrientation(ShapeGradientAngle orientation) {
        gradientOrientation = orientation;
        return this;
    }

    /** Draws the current settings as the view's background. */
    public void into(View view) {
        GradientDrawable drawable = new GradientDrawable();
        if (gradientStartColor != null || gradientEndColor != null) {
            int start = gradientStartColor != null ? gradientStartColor : solidColor;
            int end = gradientEndColor != null ? gradientEndColor : solidColor;
            drawable.setColors(new int[]{start, end});
            drawable.setGradientType(gradientType.getValue());
            drawable.setOrientation(GradientDrawable.Orientation.valueOf(gradientOrientation.name()));
        } else {
            drawable.setColor(solidColor);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (topLeftRadius < 0 && topRightRadius < 0 && bottomLeftRadius < 0 && bottomRightRadius < 0) {
            drawable.setCornerRadius(cornersRadius);
        } else {
            float tl = corner(topLeftRadius);
            float tr = corner(topRightRadius);
            float br = corner(bottomRightRadius);
            float bl = corner(bottomLeftRadius);
            drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        }
        view.setBackground(drawable);
    }

    private float corner(float radius) {
        return radius < 0 ? cornersRadius : radius;
    }
}
