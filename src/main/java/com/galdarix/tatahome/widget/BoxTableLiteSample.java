/*
 * Draws a square thumbnail of a map of up to 81 by 81 cells, limited to a window around the points
 * received. setSeatTypes replaces the whole state array, finds the bounding box of the in-range
 * points, widens it into a window centred on them with a margin of 3 cells, then decodes the
 * bitmaps and requests a redraw. onMeasure makes the height equal to the width, and onSizeChanged
 * stores that size, from which drawSeat derives one cell's pixel size.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.MapPoint;
import com.galdarix.tatahome.util.L;

import java.util.List;
import java.util.Locale;

/**
 * 以表格形式显示地图的缩略图，只绘制有效点所在的区域
 */
public class BoxTableLiteSample extends View {

    /**
     * After setSeatTypes these are exclusive upper bounds of the drawn window; while points are
     * being scanned they hold the largest coordinates seen.
     */
    int maxRow;
    int maxColumn;

    int maxCount;
    int minRow;
    int minColumn;

    //    定义格子间的画笔
    Paint paint = new Paint();
    private int[][] seatTypeArrays;
    int boxCleanedResID;
    int boxObstacleResID;
    int boxMonsterResID;
    int boxRobotResID;
    Bitmap boxCleanedBitmap;
    Bitmap boxObstacleBitmap;
    Bitmap boxMonsterBitmap;
    Bitmap boxRobotBitmap;

    int boxBitmapWidth;
    int boxBitmapHeight;

    public static final int SEAT_TYPE_MONSTER = 0;
    public static final int SEAT_TYPE_CLEANED = 1;
    public static final int SEAT_TYPE_ROBOT = 2;
    public static final int SEAT_TYPE_OBSTACLE = 3;

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 样式
     */
    public BoxTableLiteSample(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRes();
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public BoxTableLiteSample(Context context) {
        this(context, null);
    }


    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public BoxTableLiteSample(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only resource ids are set here, and the robot reuses the cleaned drawable; decoding waits
     * for init.
     */
    private void initRes() {
        boxCleanedResID = R.drawable.tag_is_clear;
        boxObstacleResID = R.drawable.tag_barrier2x;
        boxMonsterResID = R.drawable.tag_unclear2x;
        boxRobotResID = R.drawable.tag_is_clear;
    }

    private void init() {
        boxCleanedBitmap = BitmapFactory.decodeResource(getResources(), boxCleanedResID);
        boxRobotBitmap = BitmapFactory.decodeResource(getResources(), boxRobotResID);
        boxMonsterBitmap = BitmapFactory.decodeResource(getResources(), boxMonsterResID);
        boxObstacleBitmap = BitmapFactory.decodeResource(getResources(), boxObstacleResID);

        paint.setColor(Color.parseColor("#99FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        invalidate();
    }

    /**
     * The view is always width by width, whatever the height spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boxBitmapWidth = w;
        boxBitmapHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maxRow > 0 && maxColumn > 0) {
            drawSeat(canvas);
        }
    }

    private Matrix tempMatrix = new Matrix();

    private void drawSeat(Canvas canvas) {
        // The cell size is the view width divided by 80 in whole pixels; for example, 400 px gives
        // 5. Cells keep their absolute grid position, and minRow and minColumn only limit which
        // cells are drawn.
        int minStep = boxBitmapWidth / 80;//每个格子的大小
        L.d(String.format(Locale.CHINA, "%d,%d,%d,%d %d %d", minColumn, maxColumn, minRow, maxRow, maxCount, minStep));
        for (int i = minRow; i < maxRow; i ++) {
            float y = i * minStep;
            for (int j = minColumn; j < maxColumn; j ++) {
                float x = j * minStep;
                tempMatrix.setTranslate(x, y);
                // The scale is step/81 around the cell corner, so an 81-pixel bitmap fills exactly
                // one cell.
                tempMatrix.postScale(minStep/81.f, minStep/81.f, x, y);
                // Unvisited cells match no case and are left blank.
                switch (getSeatType(i, j)) {
                    case SEAT_TYPE_CLEANED:
                        canvas.drawBitmap(boxCleanedBitmap, tempMatrix, paint);
                        break;
                    case SEAT_TYPE_OBSTACLE:
                        canvas.drawBitmap(boxObstacleBitmap, tempMatrix, paint);
                        break;
                    case SEAT_TYPE_ROBOT:
                        canvas.drawBitmap(boxRobotBitmap, tempMatrix, paint);
                        break;
                }
            }
        }

    }

    private int getSeatType(int i, int j) {
        return seatTypeArrays[i][j];
    }

    /**
     * A new 81 by 81 array discards earlier points. Mins start at 99 and maxes at 0, so the first
     * in-range point sets all four.
     */
    public void setSeatTypes(List<MapPoint> points) {
        minRow = 99;
        maxRow = 0;
        minColumn = 99;
        maxColumn = 0;
        seatTypeArrays = new int[81][81];
        for (MapPoint point : points) {
            if (point.getX() < 0 || point.getX() > 80 || point.getY() < 0 || point.getY() > 80)
                continue;
            if (point.getX() < minColumn) {
                minColumn = point.getX();
            }
            if (point.getY() < minRow) {
                minRow = point.getY();
            }
            if (point.getX() > maxColumn) {
                maxColumn = point.getX();
            }
            if (point.getY() > maxRow) {
                maxRow = point.getY();
            }
            int type = SEAT_TYPE_MONSTER;
            if (point.getStatus() == 0) {
                type = SEAT_TYPE_CLEANED;
            } else if (point.getStatus() == 1) {
                type = SEAT_TYPE_ROBOT;
            } else if (point.getStatus() == 254) {
                type = SEAT_TYPE_OBSTACLE;
            }
            seatTypeArrays[point.getY()][point.getX()] = type;
        }
        // center_x holds the row centre and center_y the column centre. For rows 10 to 30 and
        // columns 20 to 26, maxCount is 20, so the window becomes rows 7 to 33 and columns 10 to
        // 36 before clamping to 0 to 80. With no in-range points the mins end at 95 and the maxes
        // at 3, so drawSeat's loops draw nothing.
        maxCount = Math.max(maxRow - minRow, maxColumn - minColumn);
        int center_x = (minRow + maxRow) / 2;
        int center_y = (minColumn + maxColumn) / 2;

        minRow = (center_x - maxCount/2 - 3);
        if (minRow < 0)
            minRow = 0;
        maxRow = (center_x + maxCount/2 + 3);
        if (maxRow > 80)
            maxRow = 80;
        minColumn = (center_y - maxCount/2 - 3);
        if (minColumn < 0)
            minColumn = 0;
        maxColumn = (center_y + maxCount/2 + 3);
        if (maxColumn > 80)
            maxColumn = 80;
        maxCount = Math.max(maxRow - minRow, maxColumn - minColumn);
        // Decodes the bitmaps again on every call and triggers the redraw.
        init();
    }
}
