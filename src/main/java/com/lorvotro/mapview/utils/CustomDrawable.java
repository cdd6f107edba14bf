/*
 * Draws a text label as a drawable. The constructor fixes the intrinsic size and sets a black,
 * centred paint whose text size is one third of the height; draw centres the text both ways in
 * whatever bounds it gets. Alpha and the colour filter go straight to the paint.
 */
package com.lorvotro.mapview.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 文字图标: 在给定大小内居中绘制文字, 并以该大小作为固有尺寸
 */
public class CustomDrawable extends Drawable {
    private final int width;
    private final int height;
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomDrawable(int width, int height, String text) {
        this.width = width;
        this.height = height;
        // Null text becomes empty, so draw paints nothing instead of passing null to drawText.
        this.text = text == null ? "" : text;
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // For example, a height of 60 gives 20 px text.
        paint.setTextSize(height / 3f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // until the glyphs' centre sits on the bounds' centre. With ascent -15 and descent 5, the
        // baseline lies 5 px below the centre.
        float y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), y, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the glyphs are painted and the rest stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
