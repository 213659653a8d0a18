/*
 * Draws the view's drawable as a centre-cropped disc, with an optional ring around it. onDraw
 * turns whatever drawable is set into a bitmap through getBitmap and scales it so it covers the
 * circle inscribed in the padded area. It paints that bitmap through a BitmapShader, then draws
 * the border as a second, stroke-only circle on top. Border width and colour are read from XML
 * attributes in the constructor and can be changed later by the setters, which redraw only when
 * the value actually differs.
 */
package com.bridetra.libs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bridetra.libs.StyleableIds;

/**
 * 圆形图片,可带边框
 */
public class CircleImageView extends ImageView {

    /**
     * Reused on every draw; onDraw installs a new shader on it each time, and the anti-alias flag
     * smooths the disc's edge.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw; setScale replaces the previous matrix before postTranslate, so nothing
     * carries over from one frame to the next.
     */
    private final Matrix shaderMatrix = new Matrix();

    private int borderWidth = 0;
    private int borderColor = Color.BLACK;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CircleImageView, defStyle, 0);
        try {
            // Width in pixels, where 0 means no ring; both values fall back to their defaults when
            // the attribute is absent.
            borderWidth = a.getDimensionPixelSize(StyleableIds.CircleImageView_border_width, 0);
            borderColor = a.getColor(StyleableIds.CircleImageView_border_color, Color.BLACK);
        } finally {
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            invalidate();
        }
    }

    public void setBorderColor(int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // Radius of the largest circle that fits the padded box: a 200x120 content area gives 60,
        // centred at (100, 60) plus the padding.
        float radius = Math.min(w, h) / 2f;
        // 居中裁剪填满圆形
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        // Taking the larger ratio makes the shorter bitmap side span the diameter: a 400x200
        // bitmap with radius 60 gives max(0.3, 0.6) = 0.6, so it is drawn at 240x120 and the sides
        // fall outside the circle.
        shaderMatrix.setScale(scale, scale);
        // Shifts the scaled bitmap so its centre lands on (cx, cy); with the numbers above, the
        // 240-wide image at cx 100 starts at x = -20.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        // Shrunk by the full border width, so the image ends exactly where the ring begins.
        canvas.drawCircle(cx, cy, radius - borderWidth, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so radius minus half the width fills the band from
            // radius - borderWidth to radius: width 4 and radius 60 give a path at 58 that covers
            // 56 to 60.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A ColorDrawable reports no intrinsic size, so a 2x2 bitmap holds its flat colour and the
        // CLAMP shader spreads it across the whole circle.
        int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        // Drawables with no size are rendered at the view's size, at least 1x1 because
        // createBitmap rejects zero dimensions.
        if (w <= 0 || h <= 0) {
            w = Math.max(getWidth(), 1);
            h = Math.max(getHeight(), 1);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
