/*
 * Helpers that turn a text into stacked label rows inside a LinearLayout, convert dp to pixels,
 * and read the full screen size by the API level present. appendLines splits the text and hands
 * each piece to appendText, which builds the row through createTextView.
 */
package app.sdk.ui;

import app.assets.Logger;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.widget.LabelTextView;

/**
 * 视图操作工具类
 */
public class ViewUtils {

    /**
     * 将文本按行追加到指定的父视图中
     */
    public static void appendLines(String text, View parentView){

        if(parentView == null) {
            return;
        }

        // A decoded token is replaced before splitting; the strings for the check, the replacement
        // and the split are each decoded separately.
        if( !TextUtils.isEmpty(text) && text.contains(StringDecrypt.decrypt2(new byte[] {}, 199) ) ){
            text = text.replace(StringDecrypt.decrypt2(new byte[] {}, 237), StringDecrypt.decrypt2(new byte[] {}, 109));
        }

        String[] lines = null;
        // Text without the decoded separator becomes one row.
        if( !text.contains(StringDecoder.decode(new byte[] {(byte) 189}, 183)) ){

            Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 171), StringDecrypt.decrypt2(new byte[] {}, 109) );
            appendText(text, parentView);
            return;
        }

        lines = text.split(StringDecoder.decode(new byte[] {}, 68));

        // split drops trailing empty strings, so text made only of the split pattern yields no
        // pieces and is added whole as one row.
        if(lines == null || lines.length <= 0){
            Logger.debugTraced(StringDecoder.decode(new byte[] {}, 104), StringDecrypt.decrypt2(new byte[] {}, 121) );
            appendText(text, parentView);
            return;
        }

        for(int i = 0; i < lines.length; i ++){
            appendText(lines[i], parentView);
        }
    }

    /**
     * 追加内容至父视图
     */
    public static void appendText(String text, View parentView){
        // Only a LinearLayout parent gets a row; any other view is left untouched.
        if (parentView instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) parentView;
            LabelTextView textView = createTextView(linearLayout.getContext());
            textView.setText(text);
            linearLayout.addView(textView);
        }
    }

    /**
     * dp 转换为 px
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5,
        // giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 创建文本显示条目
     */
    public static LabelTextView createTextView(Context context) {
        LabelTextView textView = new LabelTextView(context);
        int lineSpacingPx = dpToPx(context, 10);
        // Adds 10 dp of extra spacing between lines, with the multiplier left at 1.
        textView.setLineSpacing(lineSpacingPx, 1.0f);

        textView.setTextColor(Color.BLACK);
        textView.setTextSize(16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // setMargins takes pixels, so the 4 px top gap does not scale with density.
        layoutParams.setMargins(0, 4, 0, 0);
        textView.setLayoutParams(layoutParams);

        return textView;
    }
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static Size getRealScreenSize30(Context ctx) {
        // 获取当前窗口属性。
        WindowManager wm = (WindowManager) ctx.getSystemService(StringDecrypt.decrypt2(new byte[] {}, 127));

        // Without a window manager the size is 0 by 0.
        if (wm != null) {
            WindowMetrics windowMetrics = wm.getCurrentWindowMetrics();

            // 获得真实屏幕大小，包括系统栏。
            Rect bounds = windowMetrics.getBounds();

            return new Size(bounds.width(), bounds.height());
        }
        return new Size(0, 0);
    }

    /**
     * Width and height start at -1 and stay there below API 21, which returns 0 by 0; API 30 and
     * up use window metrics, 21 to 29 the default display's real size.
     */
    public static Pair<Integer, Integer> getScreenSize(Context ctx) {
        int sdkInt = Build.VERSION.SDK_INT;
        int w = -1;
        int h = -1;

        if (sdkInt >= Build.VERSION_CODES.R) {
            Size size = getRealScreenSize30(ctx);
            w = size.getWidth();
            h = size.getHeight();
        } else if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            Size size = getRealScreenSize21(ctx);
            w = size.getWidth();
            h = size.getHeight();
        }

        if (w == -1 || h == -1) {
            return new Pair<>(0, 0);
        } else {
            return new Pair<>(w, h);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Size getRealScreenSize21(Context ctx) {
        // 获取当前窗口属性。
        WindowManager wm = (WindowManager) ctx.getSystemService(StringDecoder.decode( new byte[] {}, 202));

        if (wm != null) {
            // getDefaultDisplay is used here because WindowMetrics only exists from API 30.
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            // 获得真实屏幕大小，包括系统栏。
            display.getRealSize(point);

            return new Size(point.x, point.y);
        }
        return new Size(0, 0);
    }
}
