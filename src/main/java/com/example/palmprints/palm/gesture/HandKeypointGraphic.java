/*
 * Paints a background bitmap, center-cropped to the view's aspect ratio, and lets callers draw a
 * hand skeleton onto that bitmap one segment at a time. setBGBitmap must run first, because it
 * creates the mutable backgroundBitmap and the bitmapCanvas that setHandKeyResults and
 * setWristResults draw into. Both drawing methods sleep between steps and call postInvalidate
 * after each, so calling them on the UI thread would block it; ShowPalmprintActivity calls them
 * from a worker thread. Each frame of draw then shows the partly drawn bitmap. Keypoints are used
 * as bitmap pixel coordinates, and only the first hand in a result list is drawn.
 */
package com.example.palmprints.palm.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hms.mlsdk.handkeypoint.MLHandKeypoint;
import com.huawei.hms.mlsdk.handkeypoint.MLHandKeypoints;
import com.palm.palmreader.fortuneteller.R;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class HandKeypointGraphic extends View {
    /**
     * Draws into backgroundBitmap. It is null until setBGBitmap runs, and both drawing methods
     * dereference it.
     */
    private Canvas bitmapCanvas;
    private Bitmap backgroundBitmap;
    private List<RectF> rectFList = new ArrayList<>();
    private Paint linePaint;
    private Paint pointPaint;
    /**
     * Start point of the next segment. It is reset at the first index of each finger group, so one
     * group's chain never joins the previous one.
     */
    private int lastIndex=2;
    private int currentIndex;

    public HandKeypointGraphic(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null when either keypoint is missing or sits at (0,0), which counts as not detected.
     * Callers then skip the line but still draw the end circles.
     */
    private Path createBonePath(MLHandKeypoint start, MLHandKeypoint end) {
        if (start == null || end == null) {
            return null;
        }

        if ((start.getPointX() == 0 && start.getPointY() == 0) || (end.getPointX() == 0 && end.getPointY() == 0)) {
            return null;
        }

        Path path = new Path();
        path.moveTo(scaleX(start.getPointX()), scaleY(start.getPointY()));
        path.lineTo(scaleX(end.getPointX()), scaleY(end.getPointY()));
        return path;
    }

    /**
     * The background is painted after super.draw, so it covers whatever the base view drew.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (backgroundBitmap != null) {
            Paint paint = new Paint();

            // Crop the bitmap horizontally around its center to the view's aspect ratio
            Rect originalRect = new Rect();

            // Finds the width of a centered bitmap region with the view's aspect ratio. For a
            // 2400x3200 bitmap in a 1080x1920 view, 1080*3200/1920 = 1800 and rate = (2400-1800)/2
            // = 300, so columns 300 to 2100 are used. The int multiply runs before the divide, so
            // little is lost to truncation.
            float rate = (backgroundBitmap.getWidth() - getWidth() * backgroundBitmap.getHeight() / getHeight()) / 2f;
            int left = (int) rate;
            int right = (int) (getWidth() * backgroundBitmap.getHeight() / getHeight() + left);
            originalRect.left = left;
            originalRect.right = right;
            originalRect.top = 0;
            originalRect.bottom = backgroundBitmap.getHeight();

            int rectHeight = getWidth() * backgroundBitmap.getHeight() / backgroundBitmap.getWidth();

            // The target is the whole view, so the cropped region is scaled to fill it. Both
            // rectangles have the same ratio apart from rounding, so the image is not distorted.
            RectF targetRect = new RectF();
            targetRect.left = 0;
            targetRect.right = getWidth();
            targetRect.top = 0;
            targetRect.bottom = getHeight();

            canvas.drawBitmap(backgroundBitmap, originalRect, targetRect, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    /**
     * Identity mapping: coordinates from the analyzer are already bitmap pixels, and points are
     * drawn onto the bitmap, not onto the view.
     */
    public float scaleX(float x) {
        return x;
    }

    public float scaleY(float y) {
        return y;
    }

    /**
     * Copies the input into a new mutable ARGB_8888 bitmap, so the skeleton can be drawn without
     * touching the caller's bitmap, which the caller may then recycle. A null input keeps the
     * previous background.
     */
    public void setBGBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            backgroundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(backgroundBitmap);
            bitmapCanvas.drawBitmap(bitmap, 0, 0, null);
            invalidate();
        }
    }

    /**
     * Blocks for 19 × 400 ms while walking indices 2 to 20. The paints are rebuilt on each call,
     * and the line shadow colour changes per finger group.
     */
    public void setHandKeyResults(List<MLHandKeypoints> mlHandKeypointsList) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + mlHandKeypointsList);
        if (mlHandKeypointsList != null && mlHandKeypointsList.size() > 0) {
            MLHandKeypoints mlHandKeypoints = mlHandKeypointsList.get(0);
            rectFList = new ArrayList<>();
            linePaint = new Paint();
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(12);
            linePaint.setAntiAlias(true);

            pointPaint = new Paint();
            pointPaint.setColor(Color.RED);
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setStrokeWidth(1);
            pointPaint.setAntiAlias(true);
            for (currentIndex=2; currentIndex<=20; currentIndex++) {
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The groups are 2–4, 5–8, 9–12, 13–16 and 17–20, each using the shadow colour
                // from its own color resource. The reset to the group's first index happens only
                // on that index.
                if (currentIndex<=4) {
                    linePaint.setShadowLayer(15,10,10, getResources().getColor(R.color.thumb));
                    if (currentIndex==2) {
                        lastIndex=2;
                    }
                }else if (currentIndex<=8) {
                    linePaint.setShadowLayer(15,10,10, getResources().getColor(R.color.forefinger));
                    if (currentIndex==5) {
                        lastIndex=5;
                    }
                }else if (currentIndex<=12) {
                    linePaint.setShadowLayer(15,10,10, getResources().getColor(R.color.middle_finger));
                    if (currentIndex==9) {
                        lastIndex=9;
                    }
                }else if (currentIndex<=16) {
                    linePaint.setShadowLayer(15,10,10, getResources().getColor(R.color.ring_finger));
                    if (currentIndex==13) {
                        lastIndex=13;
                    }
                }else {
                    linePaint.setShadowLayer(15,10,10, getResources().getColor(R.color.little_finger));
                    if (currentIndex==17) {
                        lastIndex=17;
                    }
                }
                if (lastIndex!=currentIndex) {
                    Path path = createBonePath(mlHandKeypoints.getHandKeypoint(lastIndex), mlHandKeypoints.getHandKeypoint(currentIndex));
                    // A null path skips only the line; both circles, radius 15, are still drawn at
                    // the raw keypoint positions.
                    if (path != null) bitmapCanvas.drawPath(path, linePaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(lastIndex).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(lastIndex).getPointY()),15,pointPaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(currentIndex).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(currentIndex).getPointY()),15,pointPaint);
                    lastIndex=currentIndex;
                }else {
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(lastIndex).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(lastIndex).getPointY()),15,pointPaint);
                }
                // postInvalidate is used because this runs off the UI thread; each step becomes
                // visible on the next frame.
                postInvalidate();
            }
        }
    }

    /**
     * Draws a closed loop 0→2→5→9→13→17→0 in six 500 ms steps, 3 s in total. The line paint is
     * recreated without a shadow layer, so these lines have no shadow.
     */
    public void setWristResults(List<MLHandKeypoints> mlHandKeypointsList) {
        if (mlHandKeypointsList != null && mlHandKeypointsList.size() > 0) {
            MLHandKeypoints mlHandKeypoints = mlHandKeypointsList.get(0);
            linePaint = new Paint();
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(12);
            linePaint.setAntiAlias(true);

            pointPaint = new Paint();
            pointPaint.setColor(Color.RED);
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setStrokeWidth(1);
            pointPaint.setAntiAlias(true);
            for (int i = 0; i <6 ; i++) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Each step draws one segment and circles both its ends, so shared points such as
                // 2 and 5 are drawn twice.
                if (i == 0) {
                    Path path = createBonePath(mlHandKeypoints.getHandKeypoint(0), mlHandKeypoints.getHandKeypoint(2));
                    if (path != null) bitmapCanvas.drawPath(path, linePaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(0).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(0).getPointY()),15,pointPaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(2).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(2).getPointY()),15,pointPaint);
                }else if (i==1) {
                    Path path = createBonePath(mlHandKeypoints.getHandKeypoint(2), mlHandKeypoints.getHandKeypoint(5));
                    if (path != null) bitmapCanvas.drawPath(path, linePaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(2).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(2).getPointY()),15,pointPaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(5).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(5).getPointY()),15,pointPaint);
                }else if (i==2) {
                    Path path = createBonePath(mlHandKeypoints.getHandKeypoint(5), mlHandKeypoints.getHandKeypoint(9));
                    if (path != null) bitmapCanvas.drawPath(path, linePaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(9).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(9).getPointY()),15,pointPaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(5).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(5).getPointY()),15,pointPaint);
                }else if (i==3) {
                    Path path = createBonePath(mlHandKeypoints.getHandKeypoint(9), mlHandKeypoints.getHandKeypoint(13));
                    if (path != null) bitmapCanvas.drawPath(path, linePaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(9).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(9).getPointY()),15,pointPaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(13).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(13).getPointY()),15,pointPaint);
                }else if (i==4) {
                    Path path = createBonePath(mlHandKeypoints.getHandKeypoint(13), mlHandKeypoints.getHandKeypoint(17));
                    if (path != null) bitmapCanvas.drawPath(path, linePaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(13).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(13).getPointY()),15,pointPaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(17).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(17).getPointY()),15,pointPaint);
                }else {
                    Path path = createBonePath(mlHandKeypoints.getHandKeypoint(17), mlHandKeypoints.getHandKeypoint(0));
                    if (path != null) bitmapCanvas.drawPath(path, linePaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(17).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(17).getPointY()),15,pointPaint);
                    bitmapCanvas.drawCircle(scaleX(mlHandKeypoints.getHandKeypoint(0).getPointX()),scaleY(mlHandKeypoints.getHandKeypoint(0).getPointY()),15,pointPaint);
                }
                postInvalidate();
            }
        }
    }
}
