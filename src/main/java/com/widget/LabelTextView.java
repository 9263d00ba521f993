package com.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

/** One line of text in a notice's content. */
@SuppressLint("AppCompatCustomView")
public class LabelTextView extends TextView {
    /**
     * Built in code only: there is no (Context, AttributeSet) constructor for XML inflation.
     */
    public LabelTextView(Context context) {
        super(context);
    }
}
