// Stand-in for the AppLovin SDK's consent terms dialog (the SDK is not served): shows a terms step's texts and reports the user's answer.
package com.applovin.impl.b.b;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.applovin.impl.b.a.h_2;
import com.applovin.impl.sdk.p_2;

public class e_2 extends Dialog {
    public interface a_2 {
        /** isAccept: the user accepted; isApply: the user answered rather than leaving the dialog. */
        void a(boolean isAccept, boolean isApply);
    }

    private final a_2 listener;
    private boolean answered;

    public e_2(Activity activity, Bundle savedState, h_2 step, p_2 sdk, a_2 listener) {
        super(activity);
        this.listener = listener;
        setTitle(step.e());
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(step.g() + "\n\n" + step.h());
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(text);
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(button(activity, android.R.string.ok, true));
        layout.addView(button(activity, android.R.string.cancel, false));
        setContentView(layout);
        setOnCancelListener(dialog -> answer(false, false));
        if (savedState != null) {
            onRestoreInstanceState(savedState);
        }
    }

    private Button button(Activity activity, int label, boolean accept) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(v -> {
            answer(accept, true);
            dismiss();
        });
        return button;
    }

    private void answer(boolean accept, boolean apply) {
        if (!answered) {
            answered = true;
            listener.a(accept, apply);
        }
    }

    /** The dialog's state, to show it again as it was. */
    public Bundle a() {
        return onSaveInstanceState();
    }
}
