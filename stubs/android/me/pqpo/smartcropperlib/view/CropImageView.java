// Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib is not served here): shows
// the bitmap with four draggable corners, at first the whole image; crop() returns the content of
// the quad, straightened into a rectangle. Automatic edge detection is not rebuilt.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private static final float TOUCH_RADIUS = 60f;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /** Corners in bitmap coordinates: left-top, right-top, right-bottom, left-bottom (x, y). */
    private final float[] points = new float[8];
    private int dragging = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.rgb(87, 100, 255));
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(Color.rgb(87, 100, 255));
    }

    public void setImageToCrop(Bitmap bmp) {
        bitmap = bmp;
        setImageBitmap(bmp);
        if (bmp != null) {
            float w = bmp.getWidth(), h = bmp.getHeight();
            float[] whole = {0, 0, w, 0, w, h, 0, h};
            System.arraycopy(whole, 0, points, 0, 8);
        }
        invalidate();
    }

    public Bitmap crop() {
        if (bitmap == null) {
            return null;
        }
        float top = dist(0, 1), bottom = dist(3, 2), left = dist(0, 3), right = dist(1, 2);
        int w = Math.max(1, Math.round(Math.max(top, bottom)));
        int h = Math.max(1, Math.round(Math.max(left, right)));
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(points, 0, new float[]{0, 0, w, 0, w, h, 0, h}, 0, 4);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private float dist(int a, int b) {
        return (float) Math.hypot(points[2 * a] - points[2 * b], points[2 * a + 1] - points[2 * b + 1]);
    }

    private float[] onScreen() {
        float[] mapped = points.clone();
        getImageMatrix().mapPoints(mapped);
        for (int i = 0; i < 8; i += 2) {
            mapped[i] += getPaddingLeft();
            mapped[i + 1] += getPaddingTop();
        }
        return mapped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float[] p = onScreen();
        Path path = new Path();
        path.moveTo(p[0], p[1]);
        for (int i = 2; i < 8; i += 2) {
            path.lineTo(p[i], p[i + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawCircle(p[i], p[i + 1], 16f, pointPaint);
        }
    }

    /**
     * Only the four corners can be dragged here, and no magnifier is drawn. SmartCropper's view
     * can also drag the midpoints of the edges and can show a magnifier while dragging.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = onScreen();
                dragging = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(p[2 * i] - event.getX(), p[2 * i + 1] - event.getY()) < TOUCH_RADIUS) {
                        dragging = i;
                    }
                }
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    Matrix inverse = new Matrix();
                    getImageMatrix().invert(inverse);
                    float[] xy = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                    inverse.mapPoints(xy);
                    points[2 * dragging] = Math.max(0, Math.min(bitmap.getWidth(), xy[0]));
                    points[2 * dragging + 1] = Math.max(0, Math.min(bitmap.getHeight(), xy[1]));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
