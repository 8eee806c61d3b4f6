/*
 * Confirmation dialog with one button that calls an optional OnConfirmListener and then closes.
 * Its window width is derived from the display width when it is created.
 */
package com.example.palmprints.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import com.palm.palmreader.fortuneteller.R;

public class ReviseDateDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional: onClick skips the callback when this is null but still dismisses the dialog.
     */
    private OnConfirmListener listener;
    private Button confirmButton;

    public interface OnConfirmListener {
        void onConfirm(ReviseDateDialog dialog);
    }

    public ReviseDateDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_button) {
            if (listener != null) {
                listener.onConfirm(this);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.palm.palmreader.fortuneteller.R.layout.revise_date_dialog);

        confirmButton = findViewById(R.id.dialog_button);

        // Set the width to 80% of the screen width
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // For example, a display 1080 pixels wide gives 864; the int cast drops any fraction.
        lp.width = (int) (size.x * 0.8);
        getWindow().setAttributes(lp);

        confirmButton.setOnClickListener(this);
    }
}
