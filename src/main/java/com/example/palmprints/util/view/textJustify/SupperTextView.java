/*
 * Turns on inter-word justification when the view is constructed, on API 26 and later, and older
 * devices keep the default layout.
 */
package com.example.palmprints.util.view.textJustify;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose lines are justified (both edges straight). */
public class SupperTextView extends AppCompatTextView {
    public SupperTextView(Context context) {
        this(context, null);
    }

    public SupperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setJustificationMode exists only from API level 26 (O), so this check keeps it from
        // being called on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
