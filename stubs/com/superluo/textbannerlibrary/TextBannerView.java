// Stand-in for TextBannerView (com.github.ChessLuo:TextBannerView, not served): shows a list of texts one after another.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts change in one TextView every 3 seconds with no animation; XML attributes only reach
 * FrameLayout, unlike the library, which reads its own styling attributes.
 */
public class TextBannerView extends FrameLayout {
    private static final long INTERVAL_MS = 3000;
    private final TextView textView;
    private final List<String> datas = new ArrayList<>();
    private int position;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!datas.isEmpty()) {
                position = (position + 1) % datas.size();
                textView.setText(datas.get(position));
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDatas(List<String> texts) {
        datas.clear();
        datas.addAll(texts);
        position = 0;
        textView.setText(datas.isEmpty() ? "" : datas.get(0));
    }

    public void startViewAnimator() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    public void stopViewAnimator() {
        removeCallbacks(next);
    }
}
