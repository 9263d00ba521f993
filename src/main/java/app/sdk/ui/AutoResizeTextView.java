/*
 * TextView that, on every draw, shrinks its text size in proportion so the measured text fits the
 * width from the last measure less a margin, then clamps the size between a minimum and maximum.
 * The limits start from dp defaults, can be overridden by XML attributes and later by the setters.
 */
package app.sdk.ui;

import app.assets.Logger;
import app.util.crypto.StringDecoder;
import app.sdk.util.common.display.DensityUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ex.app.vivo.R;

@SuppressLint("AppCompatCustomView")
public class AutoResizeTextView extends TextView {

    /**
     * 可用于绘制文字的宽度
     */
    private int viewWidth;
    /**
     * 文字的最小尺寸
     */
    private float minTextSize = 4f;
    /**
     * 文字的最大尺寸
     */
    private float maxTextSize = 10f;
    /**
     * 误差修正
     */
    private float margin = 6f;

    public AutoResizeTextView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * 初始化参数
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Defaults of 8, 14 and 6 dp replace the field initialisers on every constructor path.
        minTextSize = DensityUtil.dpToPx(context, 8);
        maxTextSize = DensityUtil.dpToPx(context, 14);
        margin = DensityUtil.dpToPx(context, 6);
        TypedArray typedArray = null;
        if (attrs != null) {
            // Results follow this array's order, so index 0 is the margin, 1 the maximum and 2 the
            // minimum.
            typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.autoResizeMargin, R.attr.autoResizeMaxTextSize, R.attr.autoResizeMinTextSize});
            minTextSize = typedArray.getDimension(2, minTextSize);
            maxTextSize = typedArray.getDimension(1, maxTextSize);
            margin = typedArray.getDimension(0, margin);
            typedArray.recycle();
        }
    }


    /**
     * 计算字符串占用多宽
     */
    public int measureText(Paint paint, String str) {
        // Sums each character width rounded up: widths 3.2, 4.0 and 5.1 give 4 + 4 + 6 = 14; null
        // or empty text gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public float getmMargin() {
        return margin;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float textSize = getTextSize();
        int textWidth = measureText(getPaint(), getText().toString());
        if (textWidth > viewWidth) {
            // Scaling keeps the width-to-size ratio: at size 40 with 500 px of text and 300 px
            // available, the ratio is 12.5 and the new size 24.
            float scaleRatio = textWidth / textSize;
            textSize = viewWidth / scaleRatio;
        }

        // Clamping applies even when the text fits, so a size above the maximum is lowered; the
        // maximum is checked last, so it wins if the minimum exceeds it.
        if (textSize < minTextSize) {
            textSize = minTextSize;
        }
        if (textSize > maxTextSize) {
            textSize = maxTextSize;
        }
        Logger.info(StringDecoder.decode( new byte[] {}, 238), StringDecoder.decode( new byte[] {}, 215)+ textSize);
        Logger.info(StringDecoder.decode( new byte[] {}, 17), StringDecoder.decode( new byte[] {}, 205)+maxTextSize );
        // The size is set in pixels because the limits are already pixel values.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Available width is the measured spec size minus the margin, truncated to int.
        viewWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) - margin);
    }

    public void setmMargin(float mMargin) {
        this.margin = mMargin;
    }

    public void setmMaxTextSize(float mMaxTextSize) {
        this.maxTextSize = mMaxTextSize;
    }

    public void setmMinTextSize(float mMinTextSize) {
        this.minTextSize = mMinTextSize;
    }
}
