package app.vector.view.element;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xmlpull.v1.XmlPullParser;

import app.formula.FormulaNode;
import app.formula.PropertyValue;
import app.vector.view.BaseDrawView;
import widget.AnimationHost;

/**
 * Text element: "text" is shown as is, "textExp" is a formula (#var, @var, 'literal', a + b,
 * ifelse) kept up to date; color, size (scaled) and align (left, center, right).
 */
public class TextItem extends BaseDrawView implements FormulaNode.ResultCallback {
    public String text = "";
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean autoSize;

    public TextItem(AnimationHost host) {
        super(host);
    }

    /**
     * Returns false if any attribute fails to parse, such as a color string Color.parseColor
     * rejects. The exception is printed and swallowed.
     */
    public boolean inflate(XmlPullParser p, String tag) {
        try {
            parseBaseAttributes(p);
            String color = p.getAttributeValue(null, "color");
            paint.setColor(color != null ? Color.parseColor(color) : Color.BLACK);
            // The size attribute falls back to 24 when absent. It has to reach the paint before
            // onResult measures the text.
            paint.setTextSize(new PropertyValue(host, null, p.getAttributeValue(null, "size"), 24, null, true).getValue());
            String align = p.getAttributeValue(null, "align");
            paint.setTextAlign("center".equals(align) ? Paint.Align.CENTER : "right".equals(align) ? Paint.Align.RIGHT : Paint.Align.LEFT);
            // Must be set before the first onResult call below, because onResult only resizes the
            // element to fit the text when autoSize is true.
            autoSize = width.getValue() == 0 || height.getValue() == 0;
            String exp = p.getAttributeValue(null, "textExp");
            if (exp != null) {
                new FormulaNode(host, exp, this);
            } else {
                onResult(p.getAttributeValue(null, "text"));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResult(String value) {
        // Null becomes "" so that measureText and drawText never receive null.
        text = value == null ? "" : value;
        if (autoSize) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Rounds up so glyphs are not clipped. Ascent is negative, so ascent -22.3 and descent
            // 5.9 give a height of 28.2, rounded to 29.
            setSize((float) Math.ceil(paint.measureText(text)), (float) Math.ceil(fm.descent - fm.ascent));
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The x anchor follows the paint's alignment: the middle of the bounds for center, the
        // right edge for right.
        float x = paint.getTextAlign() == Paint.Align.CENTER ? boundsRect.width() / 2f
                : paint.getTextAlign() == Paint.Align.RIGHT ? boundsRect.width() : 0;
        // A baseline at -ascent puts the top of the tallest glyphs at y = 0.
        canvas.drawText(text, x, -paint.getFontMetrics().ascent, paint);
    }
}
