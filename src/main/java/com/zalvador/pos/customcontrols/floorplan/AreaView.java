/*
 * Draws a zoomable, scrollable floor plan of one Area and turns taps into table clicks. It draws a
 * background colour and a stretched image, then each table as a square or circle with its number.
 * setArea builds a ClickableTable per table with bounds in density-scaled area pixels, and
 * setPbDetails attaches PbDetail entries to those tables by number. onDraw renders in that same
 * pixel space, scaled by scaleFactor and offset by the view's scroll, and onSingleTapUp maps taps
 * back into it. A handler task runs once a second to recolour in-use tables by the time since
 * their last order, and pinch and drag gestures change scaleFactor and the scroll position.
 */
package com.zalvador.pos.customcontrols.floorplan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.TableType;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.floorplan.Area;
import com.zalvador.pos.localdata.models.floorplan.Table;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Misctool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own scale and gesture listener: onTouchEvent feeds every touch to both detectors,
 * which call back into onScale, onScroll and onSingleTapUp.
 */
public class AreaView extends View implements ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener
{
    /**
     * ARGB border colours for in-use tables: TABLE_IN_USE before the first service limit,
     * TABLE_IN_WARNING1 before the second, and TABLE_IN_WARNING2 after it.
     */
    private static final int TABLE_IN_WARNING1 = 0xFFF0BE5C;
    private static final int TABLE_IN_WARNING2 = 0xFFA42B64;
    private static final int TABLE_IN_USE = 0xFF468F0B;
    /**
     * Table label size in sp, converted in drawTables; because the label is drawn on the scaled
     * canvas, it grows and shrinks with the zoom.
     */
    private static final int TABLE_TEXT_SIZE = 24;
    private static final float CM_TO_INCH = 0.393701f; // Conversion factor from cm to inches
    private Area area;

    /**
     * Last list passed to setPbDetails, kept so that setArea can reapply it to the tables of a new
     * area.
     */
    private List<PbDetail> pbDetails;
    /**
     * Built by setArea, one entry per area table in area.Tables order; it stays null until the
     * first setArea, which the tap handler and the colour timer check for.
     */
    private List<ClickableTable> clickableTables;
    private Bitmap backgroundImage;
    /**
     * Zoom applied to the canvas in onDraw and divided out of tap coordinates; setArea sets it to
     * fit the area, and onScale keeps it between 0.1 and 5.
     */
    private float scaleFactor = 1.0f;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private float focusX = 0f;
    private float focusY = 0f;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself after each run, so once started it repeats about every 1000 ms until
     * stopPeriodicUpdate removes it.
     */
    private Runnable updateTableColorsRunnable = new Runnable() {
        @Override
        public void run() {
            updateTableColors();
            handler.postDelayed(this, 1000);
        }
    };

    private OnTableItemClickListener onTableItemClickListener;
    private OnTableActionClickListener onTableActionClickListener;
    
    public AreaView(Context context) {
        super(context);

        init();
    }

    public AreaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Recomputes each table's border colour from its PbDetail and requests a redraw only when at
     * least one colour changed. Example: if the two limits come out at 12:10 and 12:20, then at
     * 12:05 the colour is TABLE_IN_USE, at 12:15 TABLE_IN_WARNING1, and at 12:25
     * TABLE_IN_WARNING2.
     */
    private void updateTableColors() {
        if (clickableTables != null && clickableTables.size() != 0) {
            boolean invalidate = false;
            for (ClickableTable table : clickableTables) {
                Date serviceLimit1 = null;
                Date serviceLimit2 = null;
                Date serviceLimit3 = null;

                // Stays 0 when the table has no PbDetail or no last order time, which clears any
                // earlier border colour.
                int color = 0;

                if (table.pbDetail != null && table.pbDetail.LastOrderDateTime != null) {
                    Date nowTime = DateTimeUtils.getCurrentDateTime();
                    // Limits are derived from the last order time and the area's ServiceWarning1
                    // and ServiceWarning2 values, added as Calendar.MINUTE. area is set here
                    // because clickableTables is only ever filled by setArea.
                    serviceLimit1 = DateTimeUtils.addToDate(table.pbDetail.LastOrderDateTime, Calendar.MINUTE, area.ServiceWarning1);
                    serviceLimit2 = DateTimeUtils.addToDate(table.pbDetail.LastOrderDateTime, Calendar.MINUTE, area.ServiceWarning2);
                    serviceLimit3 = DateTimeUtils.addToDate(table.pbDetail.LastOrderDateTime, Calendar.MINUTE, area.ServiceWarning2 + area.ServiceWarning2);

                    if (nowTime.before(serviceLimit1)) {
                        color = TABLE_IN_USE;
                    } else if (nowTime.before(serviceLimit2)) {
                        color = TABLE_IN_WARNING1;
                    } else {
                        color = TABLE_IN_WARNING2;
                    }
                }
                // Comparing first avoids an invalidate every second when nothing has changed.
                if (table.getBorderColor() != color) {
                    table.setBorderColor(color);
                    invalidate = true;
                }
            }

            if (invalidate) {
                invalidate();
            }
        }
    }

    /**
     * Called from init, so the timer starts as soon as the view is constructed, before any area is
     * set; until then each run finds no tables and does nothing.
     */
    private void startPeriodicUpdate() {
        handler.post(updateTableColorsRunnable);
    }

    private void stopPeriodicUpdate() {
        handler.removeCallbacks(updateTableColorsRunnable);
    }

    /**
     * Removing the pending runnable here stops the handler from calling into a view that has left
     * the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopPeriodicUpdate();
    }

    /**
     * Shared by both constructors; the detectors must exist before any touch event or
     * resetEverything call.
     */
    private void init() {
        gestureDetector = new GestureDetector(getContext(), this);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), this);

        startPeriodicUpdate();
    }

    /**
     * Returns the view to the unzoomed, unscrolled state. The synthetic ACTION_CANCEL events make
     * both detectors drop any gesture in progress, so a half-finished pinch or drag does not carry
     * on into the next touch.
     */
    public void resetEverything() {
        // Reset gesture detectors
        gestureDetector.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        scaleGestureDetector.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Reset other relevant variables
        focusX = 0.0f;
        focusY = 0.0f;
        scaleFactor = 1.0f;
        scrollTo(0, 0);
        invalidate();
    }

    /**
     * Replaces the shown area: it clears the old image, resets zoom and scroll, computes a fit
     * scale, rebuilds the clickable tables, starts the image load, reapplies stored PbDetails and
     * redraws. It expects the view to be laid out, because the fit scale divides getWidth and
     * getHeight; with a zero size the scale comes out as 0.
     */
    public void setArea(Area area) {
        this.area = area;
        // Cleared so that the previous area's image is not drawn under the new area while the new
        // image loads.
        backgroundImage = null;

        resetEverything();

        float density = getResources().getDisplayMetrics().density;

        // Convert dimensions to pixels
        int widthInDensityPixels = (int) (area.Dimension.Width * density);
        int lengthInDensityPixels = (int) (area.Dimension.Length * density);

        // Calculate scale to fit the view
        float scaleX = (float) getWidth() / widthInDensityPixels;
        float scaleY = (float) getHeight() / lengthInDensityPixels;

        // The fit scale is the smaller of the two axis ratios, so the whole area is visible.
        // Example: a 1000x600 view and a 400x300 area at density 2 give 800x600 px, ratios 1.25
        // and 1.0, and a scale of 1.0.
        scaleFactor = Math.min(scaleX, scaleY);

        // Convert table dimensions and positions to pixels
        density = getResources().getDisplayMetrics().density;

        // A fresh list, so PbDetails attached to the previous area's tables are dropped.
        clickableTables = new ArrayList<>();

        for (Table table : area.Tables) {
            int widthInPixels = (int) (table.Dimension.Width * density);
            int lengthInPixels = (int) (table.Dimension.Length * density);

            // Convert position to pixels
            int centerXInPixels = (int) (table.Location.Left * density);
            // Location holds the table's centre, not its corner.
            int centerYInPixels = (int) (table.Location.Top * density);

            // Adjusted position to position the table's center at the specified coordinates
            int leftInPixels = centerXInPixels - widthInPixels / 2;
            // Uses integer division. Example: Left 100 and Width 60 at density 2 give a centre of
            // 200, a width of 120, and bounds from 140 to 260.
            int topInPixels = centerYInPixels - lengthInPixels / 2;

            // Create RectF with the adjusted position and size
            RectF bounds = new RectF(leftInPixels, topInPixels, leftInPixels + widthInPixels, topInPixels + lengthInPixels);

            // These first bounds use the raw Width and Length; drawTables later replaces them
            // through updatePosition, with length forced to width for non-square tables.
            clickableTables.add(new ClickableTable(table, bounds));
        }

        // Load the background image using Glide
        Glide.with(PosApplication.appContext)
                .asBitmap()
                .load(area.BackgroundImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                    {
                        // The identity check drops a result that arrives after setArea was called
                        // again with another area, so a slow load cannot show the wrong image.
                        if (AreaView.this.area == area) {
                            setBackgroundImage(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable)
                    {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // This is called when the bitmap should no longer be used, e.g., when the view is recycled.
                    }
                });

        // Passes false because the invalidate below redraws anyway.
        updatePbDetails(false);

        invalidate();

    }

    /**
     * Stores the list, attaches matching entries to the current tables, then redraws; if no area
     * is set yet, it only stores them.
     */
    public void setPbDetails(List<PbDetail> pbDetails) {
        this.pbDetails = pbDetails;
        updatePbDetails(true);
    }

    /**
     * Attaches to each table the first PbDetail whose LoweredPbNumber equals the table's Number in
     * lower case; tables with no match keep what they had. It returns without change when there
     * are no tables or no details, so an empty list does not clear existing entries.
     */
    public void updatePbDetails(boolean invalidate) {
        if (clickableTables == null || clickableTables.size() == 0) {
            return;
        }
        if (pbDetails == null || pbDetails.size() == 0) {
            return;
        }

        for(ClickableTable table : clickableTables)
        {
            PbDetail pbDetail = pbDetails.stream().filter(p->p.LoweredPbNumber.equals(table.getTable().Number.toLowerCase())).findFirst().orElse(null);
            if (pbDetail != null) {
                table.updatePbDetail(pbDetail);
            }
        }

        if (invalidate) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setArea has run with a table list.
        if (area == null || area.Tables == null) {
            return;
        }

        // The scale is applied on top of the scroll translation the framework already applies, so
        // all drawing below is in unscaled area pixels.
        canvas.save();
        canvas.scale(scaleFactor, scaleFactor);

        // Draw the area background
        drawAreaBackground(canvas);
        // Draw tables
        drawTables(canvas);

        // Restore canvas state after drawing the scaled area
        canvas.restore();
    }

    public void setOnTableItemClickListener(OnTableItemClickListener listener)
    {
        onTableItemClickListener = listener;
    }

    /**
     * Forwards to the listener if one is set; otherwise the tap is ignored.
     */
    private void onTableItemClick(ClickableTable tableItem)
    {
        if (onTableItemClickListener != null) {
            onTableItemClickListener.onTableItemClick(tableItem);
        }
    }

    public void setOnTableActionClickListener(OnTableActionClickListener listener)
    {
        onTableActionClickListener = listener;
    }

    /**
     * Called from the Glide callback; the invalidate makes the image appear on the next frame.
     */
    private void setBackgroundImage(Bitmap bitmap) {
        backgroundImage = bitmap;
        invalidate(); // Trigger a redraw
    }

    /**
     * Fills the area rectangle, which starts at the origin and is sized in density-scaled area
     * pixels, with the area colour or a grey default, then stretches the image over it.
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private void drawAreaBackground(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;

        // Draw background color
        Paint backgroundPaint = new Paint();
        if (area.BackgroundColor != null) {
            int backgroundColor = Color.parseColor(area.BackgroundColor);
            backgroundPaint.setColor(backgroundColor);
        }
        if (area.BackgroundColor == null) {
            backgroundPaint.setColor(Color.parseColor("#6b6b6b"));
        }

        // Convert dimensions to pixels
        int widthInPixels = (int) (area.Dimension.Width * density);
        int lengthInPixels = (int) (area.Dimension.Length * density);

        float left = 0;
        float top = 0;
        float right = widthInPixels;
        float bottom = lengthInPixels;

        canvas.drawRect(left, top, right, bottom, backgroundPaint);

        // Draw background image if available
        if (backgroundImage != null) {
            Matrix matrix = new Matrix();

            // The two scales differ when the aspect ratios differ, so the image is stretched
            // rather than cropped. Example: an 800x600 px area and a 400x400 image give scales of
            // 2.0 and 1.5.
            float widthScale = (right - left) / backgroundImage.getWidth();
            float heightScale = (bottom - top) / backgroundImage.getHeight();

            // Set the scaling factors
            matrix.postScale(widthScale, heightScale);

            // Draw the background image
            canvas.drawBitmap(backgroundImage, matrix, null);
        }
    }

    /**
     * Draws each table in area.Tables order: an outline coloured by service time, then the fill,
     * then the centred number. It rotates the canvas for rotated tables and writes the drawn
     * bounds back to the matching ClickableTable for hit testing.
     */
    private void drawTables(Canvas canvas) {
        // Set up paint for drawing tables
        float density = getResources().getDisplayMetrics().density;

        Paint tablePaint = new Paint();

        // Text size in sp; the canvas scale already applies the current zoom
        float scaledTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                TABLE_TEXT_SIZE,
                getResources().getDisplayMetrics()
        );

        // Set the adjusted text size
        tablePaint.setTextSize(scaledTextSize);

        for (Table table : area.Tables) {
            int width = (int) (table.Dimension.Width * density);
            int length = (int) (table.Dimension.Length * density);

            // Only Square tables use Length; every other type is drawn as a circle whose diameter
            // is Width, so length is set equal to width.
            if (table.Type == TableType.Square) {
                length = (int) (table.Dimension.Length * density);
            }
            else {
                width = (int) (table.Dimension.Width * density);
                length = width;
            }

            // Convert position to pixels
            int centerXInPixels = (int) (table.Location.Left * density);
            int centerYInPixels = (int) (table.Location.Top * density);

            // Adjusted position to position the table's center at the specified coordinates
            int leftInPixels = centerXInPixels - width / 2;
            int topInPixels = centerYInPixels - length / 2;
            int rightPosition = leftInPixels + width;
            int bottomPosition = topInPixels + length;

            // The save and the restore are guarded by the same Rotation check, which keeps them
            // paired; the rotation turns about the table's centre, in the degrees Canvas.rotate
            // takes.
            if (table.Rotation != 0) {
                // Save canvas state before drawing the rotated table
                canvas.save();

                // Rotate the canvas around the center of the table
                canvas.rotate(table.Rotation, leftInPixels + width / 2.0f, topInPixels + length / 2.0f);
            }

            // Matched by exact Number, unlike the lower-cased match used for PbDetails; the result
            // is null when setArea built no table with that number.
            ClickableTable clickableTable = clickableTables.stream().filter(t->t.table.Number.equals(table.Number)).findFirst().orElse(null);

            tablePaint.setStyle(Paint.Style.STROKE);

            // Zero for free tables; because their colour is set to transparent below, no outline
            // shows.
            float strokeWidthCm = clickableTable != null && clickableTable.isTableInUse() ? 30 : 0;

            // Uses the same thresholds as updateTableColors, recomputed here at draw time rather
            // than read from the stored border colour.
            if (clickableTable != null && clickableTable.isTableInUse() && clickableTable.pbDetail.LastOrderDateTime != null) {
                double relativePower = (table.Type == TableType.Square)?
                        (table.Dimension.Width * table.Dimension.Length)
                        :
                        (Math.pow(table.Dimension.Width / 2.0, 2));

                Date nowTime = DateTimeUtils.getCurrentDateTime();
                Date serviceLimit1 = null;
                Date serviceLimit2 = null;
                Date serviceLimit3 = null;

                int strokeColour = 0;

                serviceLimit1 = DateTimeUtils.addToDate(clickableTable.pbDetail.LastOrderDateTime, Calendar.MINUTE, area.ServiceWarning1);
                serviceLimit2 = DateTimeUtils.addToDate(clickableTable.pbDetail.LastOrderDateTime, Calendar.MINUTE, area.ServiceWarning2);
                serviceLimit3 = DateTimeUtils.addToDate(clickableTable.pbDetail.LastOrderDateTime, Calendar.MINUTE, area.ServiceWarning2 + area.ServiceWarning2);

                if (nowTime.before(serviceLimit1)) {
                    strokeColour = TABLE_IN_USE;
                } else if (nowTime.before(serviceLimit2)) {
                    strokeColour = TABLE_IN_WARNING1;
                } else {
                    strokeColour = TABLE_IN_WARNING2;
                }

                tablePaint.setColor(strokeColour);
            }
            else {
                tablePaint.setColor(Color.TRANSPARENT);
            }

            // Example: at density 2 the in-use stroke is 30 / 2 = 15 units before the canvas
            // scale.
            tablePaint.setStrokeWidth(strokeWidthCm / density);

            // Insets the rectangle by half the stroke, because strokes are centred on the edge, so
            // the outline stays inside the table bounds. With a 15-unit stroke, each side moves in
            // by 7.5, truncated to an int.
            int adjustedLeft = (int) (leftInPixels + tablePaint.getStrokeWidth() / 2);
            int adjustedTop = (int) (topInPixels + tablePaint.getStrokeWidth() / 2);
            int adjustedRight = (int) (rightPosition - tablePaint.getStrokeWidth() / 2);
            int adjustedBottom = (int) (bottomPosition - tablePaint.getStrokeWidth() / 2);

            RectF rect = new RectF(adjustedLeft, adjustedTop, adjustedRight, adjustedBottom);
            if (table.Type == TableType.Square) {
                // Draw the table outline (rectangle)
                canvas.drawRect(rect, tablePaint);
            }
            else {
                // The circle's radius is half of width minus the stroke, the same inset used for
                // the rectangle.
                canvas.drawCircle(
                        centerXInPixels,
                        centerYInPixels,
                        (width - tablePaint.getStrokeWidth()) / 2,
                        tablePaint
                );
            }

            // Fill the table with its background color
            tablePaint.setStyle(Paint.Style.FILL);
            // Null means no fill colour, so the area background shows through the table.
            if (table.BackgroundColor == null) {
                tablePaint.setColor(Color.TRANSPARENT);
            }
            else {
                int backgroundColor = Color.parseColor(table.BackgroundColor);
                tablePaint.setColor(backgroundColor);
            }
            if (table.Type == TableType.Square) {
                canvas.drawRect(rect, tablePaint);
            }
            else {
                canvas.drawCircle(
                        centerXInPixels,
                        centerYInPixels,
                        (width - tablePaint.getStrokeWidth()) / 2,
                        tablePaint
                );
            }

            // Draw the table name
            if (table.FontColor == null){
                // Falls back to the themed functionKeysFontColor attribute when the table has no
                // font colour.
                tablePaint.setColor(Misctool.getColorFromAttr(getContext(), R.attr.functionKeysFontColor));
            }
            else {
                int fontColor = Color.parseColor(table.FontColor);
                tablePaint.setColor(fontColor);
            }

            tablePaint.setTextAlign(Paint.Align.CENTER);
            // The text is centred horizontally, with its baseline at length / 1.65 below the top.
            // Example: a length of 120 puts the baseline about 72.7 below the top, a little under
            // the middle, so the glyphs sit roughly centred.
            canvas.drawText(table.Number, leftInPixels + width / 2.0f, topInPixels + length / 1.65f , tablePaint);

            // Restore canvas state if the table was rotated
            if (table.Rotation != 0) {
                canvas.restore();
            }

            int contentX = getScrollX(); // X-coordinate in the content's coordinate system
            int contentY = getScrollY(); // Y-coordinate in the content's coordinate system

            contentX = getScrollX(); // X-coordinate in the content's coordinate system
            contentY = getScrollY(); // Y-coordinate in the content's coordinate system

            if (clickableTable != null) {
                // Stores the unrotated bounds, in the same area-pixel space that onSingleTapUp
                // maps taps into; for circles, these are the width-by-width square around the
                // centre.
                clickableTable.updatePosition(
                        leftInPixels,
                        topInPixels,
                        rightPosition,
                        bottomPosition
                );
            }
        }
    }

    /**
     * Every event goes to both detectors; returning true keeps the view receiving the rest of the
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    /**
     * Maps the tap from view coordinates to area pixels and reports the first table, in list
     * order, whose bounds contain it.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // No tables exist until an area has been set
        if (clickableTables == null) {
            return false;
        }

        float tapX = e.getX();
        float tapY = e.getY();

        // Adjust tapX and tapY based on the current scale factor and the scroll position
        tapX = (tapX + getScrollX()) / scaleFactor;
        tapY = (tapY + getScrollY()) / scaleFactor;

        // Check for clicks on tables in clickableTables
        for (ClickableTable clickableTable : clickableTables) {
            if (clickableTable.isPointInside(tapX, tapY)) {
                onTableItemClick(clickableTable);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false; // Return false for no specific handling
    }

    // GestureDetector.OnGestureListener implementation
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX and distanceY are the previous position minus the current one, so scrolling by
        // them moves the content with the finger; the int cast drops fractions.
        scrollBy((int) distanceX, (int) distanceY);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Handle scale changes during zooming
        float prevScaleFactor = scaleFactor;

        // Adjust the scale factor based on the gesture detector's scale factor
        scaleFactor *= detector.getScaleFactor();

        // Limit the scale factor to a reasonable range
        scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));

        // Calculate the scale change relative to the prevScaleFactor
        float scaleChange = scaleFactor / prevScaleFactor;

        // Get the focus point of the gesture
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();

        // Adjust the scroll position to keep the zoom centered around the focus point
        int newScrollX = (int) ((getScrollX() + focusX) * scaleChange - focusX);
        int newScrollY = (int) ((getScrollY() + focusY) * scaleChange - focusY);

        // Set the new scroll position
        scrollTo(newScrollX, newScrollY);

        // Redraw the view with the new scale and scroll position
        invalidate();

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false here would make the detector ignore the rest of the pinch.
        return true; // Return true to indicate that zoom is being handled
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector){
    }
}
