/*
 * A FrameLayout that derives one dimension from the other using a width-to-height ratio, taken
 * from XML attributes or set in code. In MODE_HEIGHT the incoming height fixes the width, and in
 * MODE_WIDTH the incoming width fixes the height. The derived spec is forced to EXACTLY before the
 * normal FrameLayout measurement runs.
 */
package com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ex.game.vivo.R;

public class ImageContainerLayout extends FrameLayout {

    public static final int MODE_HEIGHT = 0;//model = 0-高度固定
    public static final int MODE_WIDTH = 1; //model = 1-宽度固定

    private float ratio = 0f;//测量的实际基于解析的比率，指的是宽高的数值之比，该值若为0，则不做计算
    private int mode = -1;//未配置时不做计算；XML中默认固定控件高度计算宽度，可以配置固定宽度计算高度
    public ImageContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Only this constructor reads the attributes, after delegating to the three-argument one.
        // The other constructors leave ratio at 0 and mode at -1, so no adjustment happens until
        // the setters are called.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{R.attr.model_ratio, R.attr.model_mode});
        ratio = ta.getFloat(0, 0);
        mode = ta.getInt(1, MODE_HEIGHT);
        ta.recycle();
    }

    public ImageContainerLayout(Context context) {
        super(context);
    }

    public ImageContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 根据宽或者高以及比率来确定宽或者高
     *
     * @param ratio 宽高比
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * 模式即为：是按照高度的固定比率算宽度，还是按照宽度的固定比率算高度*/
    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mode == MODE_HEIGHT) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (ratio != 0f) {
                // Example: a height of 300 with ratio 1.5 gives a width of 450; the cast
                // truncates, so 301 × 1.5 = 451.5 becomes 451.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY);
            }
        } else if (mode == MODE_WIDTH) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (ratio != 0f) {
                // Example: a width of 450 with ratio 1.5 gives a height of 300; the ratio != 0
                // check above keeps this from dividing by zero.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            }
        }
        // Any other mode value, such as the default -1, passes both specs through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
