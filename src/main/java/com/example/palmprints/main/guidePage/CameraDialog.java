/*
 * Shows a dialog built from the camera_dialog layout, sized in onCreate to 80% of the display
 * width, with a single close control. Tapping the view with id close first notifies an optional
 * OnCloseListener, set beforehand through setListener, and then dismisses the dialog, so the
 * callback runs while the dialog is still showing.
 */
package com.example.palmprints.main.guidePage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.palm.palmreader.fortuneteller.R;

public class CameraDialog extends Dialog implements View.OnClickListener {
    private ImageView closeButton;
    private OnCloseListener listener;

    public CameraDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored. The listener may be null, but the dialog is
        // dismissed either way.
        if (v.getId() == R.id.close) {
            if (listener != null) {
                listener.onClose(this);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_dialog);
        closeButton = findViewById(R.id.close);

        // 获取屏幕宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // The width is 80% of the display width in pixels, truncated by the cast: a
        // 1080-pixel-wide display gives 864.
        params.width = (int) (point.x * 0.8);
        getWindow().setAttributes(params);

        // The listener is attached only after the width is set, so the close view must exist in
        // camera_dialog or this line throws.
        closeButton.setOnClickListener(this);
    }

    public interface OnCloseListener {
        void onClose(CameraDialog dialog);
    }
}
