/*
 * Draws a cleaning map as a grid of fixed-size cells whose states come from MapPoint lists, lets
 * the user drag it, and animates it back into bounds when released. setData sizes the state array
 * and decodes the bitmaps, setSeatTypes fills cells and then animates toward the robot cell, and
 * each onDraw walks the visible cells and posts the cleaned count on the EventBus. Pan and zoom
 * live in one Matrix: drags post translations on it, while autoScroll and the move animation read
 * its translation back to compute a target and step toward it. seatTypeArrays stays null until
 * setData, so setData must come before any other data call.
 */
package com.galdarix.tatahome.widget;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.MapPoint;
import com.galdarix.tatahome.entity.NumEntity;
import com.galdarix.tatahome.util.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 实现功能
 * 1.显示地图，地图显示为表格形式，分别绘制已清扫、障碍物和未清扫的格子
 * 2.根据地图坐标显示清扫机器人的位置
 * 3.地图移动，松手后自动归位
 * 4.已扫区域计算
 */
public class BoxTableLite extends View {

    private static final String TAG = "BoxTableLite";

    //    标记点大小
    private static final float DEFAULT_BOX_WIDTH = 30;
    private static final float DEFAULT_BOX_HEIGHT = 30;
    //    点与点之间的间隔
    int spacing;
    //    垂直间隔
    int verSpacing;
    //    记录最后触摸点的坐标
    int lastX;
    /**
     * Updated at the end of every touch event, so during a drag each move's offset is measured
     * from the previous event, not from the down point.
     */
    int lastY;
    //    地图行列数
    int row;
    int column;
    //    格子间的间隔一半、用来画格子边框
    int halfSpacing;
    //    定义格子间的画笔
    Paint paint = new Paint();
    Paint robotPaint = new Paint();
    /**
     * Indexed [row][column], that is [y][x] of a MapPoint, and holds one of the SEAT_TYPE_*
     * values.
     */
    private int[][] seatTypeArrays;
    int boxCleanedResID;
    int boxObstacleResID;
    int boxMonsterResID;
    int boxRobotResID;
    Bitmap boxCleanedBitmap;
    Bitmap boxObstacleBitmap;
    Bitmap boxMonsterBitmap;
    Bitmap boxRobotBitmap;
    //    移动地图时需要维护个矩阵
    Matrix matrix = new Matrix();
    /**
     * Ratio that fits the cleaned bitmap to the 30-unit cell; for example, a 60-pixel-wide bitmap
     * gives 0.5. All four bitmaps are drawn with this same ratio, so one with a different pixel
     * size is drawn at a different size.
     */
    float boxScaleX = 1;
    float boxScaleY = 1;

    /**
     * Unzoomed size of the whole grid; autoScroll multiplies it by the zoom to decide whether the
     * map fits the view.
     */
    int boxBitmapWidth;
    int boxBitmapHeight;

    /**
     * Cell states. 0 is the int default, so a freshly allocated array reads as all unvisited
     * cells.
     */
    public static final int SEAT_TYPE_MONSTER = 0;
    public static final int SEAT_TYPE_CLEANED = 1;
    public static final int SEAT_TYPE_ROBOT = 2;
    public static final int SEAT_TYPE_OBSTACLE = 3;

//    用来记录当前绘制的格子坐标
    private static int tempI = -1;
    /**
     * Loop counters of drawSeat kept as fields. They are static, so every instance of the view
     * shares them.
     */
    private static int tempJ = -1;
    /**
     * 构造方法
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 样式
     */
    public BoxTableLite(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public BoxTableLite(Context context) {
        this(context, null);
    }


    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public BoxTableLite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only resource ids are read here, by styleable index 0 to 3, each with a drawable fallback
     * when the attribute is absent; decoding waits for setData. The GestureDetector is created
     * here so that it exists before the first touch.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoxTableLite);
        boxCleanedResID = typedArray.getResourceId(0, R.drawable.ic_routine_cleaned);
        boxObstacleResID = typedArray.getResourceId(2, R.drawable.ic_routine_obstacle);
        boxMonsterResID = typedArray.getResourceId(1, R.drawable.ic_routine_clean);
        boxRobotResID = typedArray.getResourceId(3, R.drawable.icon11);
        typedArray.recycle();
        mFlingDetector = new GestureDetector(context, mSimpleOnGestureListener);
    }

    /**
     * Runs from setData after row and column are set, because the grid size below depends on them.
     * Spacing is fixed at 0, so cells touch and halfSpacing is 0.
     */
    private void init() {
        spacing = 0;
        verSpacing = 0;
        halfSpacing = spacing / 2;

        //        decoder
        boxCleanedBitmap = BitmapFactory.decodeResource(getResources(), boxCleanedResID);
        boxRobotBitmap = BitmapFactory.decodeResource(getResources(), boxRobotResID);
        boxMonsterBitmap = BitmapFactory.decodeResource(getResources(), boxMonsterResID);
        boxObstacleBitmap = BitmapFactory.decodeResource(getResources(), boxObstacleResID);

        boxScaleX = DEFAULT_BOX_WIDTH / boxCleanedBitmap.getWidth();
        boxScaleY = DEFAULT_BOX_HEIGHT / boxCleanedBitmap.getHeight();

        // The bitmap width cancels out against boxScaleX, leaving column × 30 units; for example,
        // 81 columns give 2430.
        boxBitmapWidth = (int) (column * boxCleanedBitmap.getWidth() * boxScaleX + column * spacing);
        boxBitmapHeight = (int) (row * boxCleanedBitmap.getHeight() * boxScaleY + row * verSpacing);

        paint.setColor(Color.parseColor("#99FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);

        robotPaint.setColor(Color.parseColor("#99FFFFFF"));
        robotPaint.setStyle(Paint.Style.STROKE);
        robotPaint.setStrokeWidth(1);
        robotPaint.setAlpha(255);
        // This adds to any translation the matrix already holds; with both spacings at 0, the
        // position does not change.
        matrix.postTranslate(spacing, verSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // row and column stay 0 until setData, so nothing is drawn before it.
        if (row > 0 && column > 0) {
            drawSeat(canvas);
            // The count covers the whole array, not just the visible cells that drawSeat reached,
            // and it is posted again after every redraw.
            int cleanedNum = 0;
            for (int i = 0; i < seatTypeArrays.length; i++) {
                for (int j = 0; j < seatTypeArrays[i].length; j++) {
                    if (getSeatType(i, j) == SEAT_TYPE_CLEANED)
                        cleanedNum++;
                }
            }
            EventBus.getDefault().post(new NumEntity(cleanedNum));
        } else {
            Log.e(TAG, "onDraw: return");
        }
    }

    /**
     * Reset at the start of each drawSeat, it counts only the cleaned cells drawn in that frame.
     */
    public static int numOfClean = 0;
    private Matrix tempMatrix = new Matrix();
    private Matrix robotMatrix = new Matrix();

    /**
     * A cell's screen position is its index times (cell size + spacing), multiplied by the matrix
     * zoom, plus the matrix translation. Rows and cells wholly outside the view are skipped, so
     * only visible cells are drawn.
     */
    private void drawSeat(Canvas canvas) {
        float translateX = getTranslateX();
        float translateY = getTranslateY();

        float scaleX = getMatrixScaleX();
        float scaleY = getMatrixScaleX();

        numOfClean = 0;//已扫的格子数量
        boolean robotReached = false;
        for (tempI = 0; tempI < row; tempI++) {
            // With translateY at -100, zoom 1 and spacing 0, row 5 starts at 5 × 30 - 100 = 50. A
            // row whose bottom is above 0 or whose top is below the view height is skipped.
            float y = verSpacing * tempI * scaleY + tempI * DEFAULT_BOX_HEIGHT * scaleY + translateY;
            float bottomEdge = scaleY * DEFAULT_BOX_HEIGHT + y;
            if (bottomEdge < 0 || y > getHeight())
                continue;
            for (tempJ = 0; tempJ < column; tempJ++) {
                float x = spacing * tempJ * scaleX + tempJ * DEFAULT_BOX_WIDTH * scaleX + translateX;
                float rightEdge = scaleX * DEFAULT_BOX_WIDTH + x;
                if (rightEdge < 0 || x > getWidth())
                    continue;
                float left = x;
                float top = y;
                float right = rightEdge;
                float bottom = bottomEdge;
                // Built again for each cell: move to the cell corner, scale the bitmap to the
                // 30-unit cell, then apply the map zoom. Both scales pivot on the corner, so the
                // top-left stays in place.
                tempMatrix.setTranslate(left, top);
                tempMatrix.postScale(boxScaleX, boxScaleY, left, top);
                tempMatrix.postScale(scaleX, scaleY, left, top);

                // Each cell draws its top, left and right edges. Only the last row adds a bottom
                // edge, because the top line of each lower row already covers the border above it.
                canvas.drawLine(left - halfSpacing, top - halfSpacing, right + halfSpacing, top - halfSpacing, paint);
                canvas.drawLine(left - halfSpacing, top - halfSpacing, left - halfSpacing, bottom + halfSpacing, paint);
                canvas.drawLine(right + halfSpacing, top - halfSpacing, right + halfSpacing, bottom + halfSpacing, paint);

                if (tempI == row - 1) {
                    canvas.drawLine(left - halfSpacing, bottom + halfSpacing, right + halfSpacing, bottom + halfSpacing, paint);
                }

                // Any value other than the three named states, including SEAT_TYPE_MONSTER, falls
                // to default and uses the unvisited bitmap.
                switch (getSeatType(tempI, tempJ)) {
                    default:
                        Log.e(TAG, "drawSeat: default");
                        canvas.drawBitmap(boxMonsterBitmap, tempMatrix, paint);

                        break;
                    case SEAT_TYPE_CLEANED:
                        Log.e(TAG, "drawSeat: SEAT_TYPE_CLEANED");
                        numOfClean++;
                        canvas.drawBitmap(boxCleanedBitmap, tempMatrix, paint);

                        break;
                    // A robot cell gets no cell bitmap. It only places robotMatrix at double size,
                    // and the robot is drawn once after the loop so it sits above all cells.
                    case SEAT_TYPE_ROBOT:
                        Log.e(TAG, "drawSeat: SEAT_TYPE_ROBOT");
                        robotMatrix.setTranslate(left, top);
                        robotMatrix.postScale(boxScaleX, boxScaleY, left, top);
                        // The pivot is the cell's top-left, so the doubled robot extends right and
                        // down over the neighbouring cells.
                        robotMatrix.postScale(scaleX * 2, scaleY * 2, left, top);
                        robotReached = true;
                        break;
                    case SEAT_TYPE_OBSTACLE:
                        Log.e(TAG, "drawSeat: SEAT_TYPE_OBSTACLE");
                        canvas.drawBitmap(boxObstacleBitmap, tempMatrix, paint);
                        break;
                }

            }
        }
        // If no visible robot cell was reached in this frame, the robot is not drawn.
        if (robotReached)
            canvas.drawBitmap(boxRobotBitmap, robotMatrix, robotPaint);
    }

    private int getSeatType(int i, int j) {
        return seatTypeArrays[i][j];
    }

    /**
     * These are the last robot position from setSeatTypes. Both start at 0, so moveToRobot centres
     * cell (0,0) until a robot point arrives.
     */
    private int robotX, robotY;

    /**
     * Only the cells named in the list are overwritten and the others keep their state, so
     * successive calls accumulate. Status 0 maps to cleaned, 1 to robot (recording its position),
     * 254 to obstacle and any other value to unvisited. The method ends by animating toward the
     * robot, and each animation frame requests the redraw.
     */
    public void setSeatTypes(List<MapPoint> points) {
        for (MapPoint point : points) {
            // Points with either coordinate outside 0 to 80 are skipped.
            if (point.getX() < 0 || point.getX() > 80 || point.getY() < 0 || point.getY() > 80)
                continue;
            int type = SEAT_TYPE_MONSTER;
            if (point.getStatus() == 0) {
                type = SEAT_TYPE_CLEANED;
            } else if (point.getStatus() == 1) {
                type = SEAT_TYPE_ROBOT;
                robotX = point.getX();
                robotY = point.getY();
            } else if (point.getStatus() == 254) {
                type = SEAT_TYPE_OBSTACLE;
            }
            seatTypeArrays[point.getY()][point.getX()] = type;
            L.e(" x: " + point.getX() + "  y: " + point.getY() + "  type: " + point.getStatus());
        }
        moveToRobot();
    }

    /**
     * With false, only the robot's last recorded cell becomes cleaned and no redraw is requested.
     * With true, every cell is reset to unvisited and a redraw follows.
     */
    public void setDrawFullMap(boolean fullMap) {
        if (!fullMap) {
            seatTypeArrays[robotY][robotX] = SEAT_TYPE_CLEANED;
            return;
        }
        for (int i = 0; i < seatTypeArrays.length; i++) {
            for (int j = 0; j < seatTypeArrays[i].length; j++) {
                seatTypeArrays[i][j] = SEAT_TYPE_MONSTER;
            }
        }
        invalidate();
    }

    private int downX;
    private int downY;

    /**
     * Set when a second finger appears and cleared only on the next ACTION_DOWN, so once a gesture
     * has had two pointers it stops panning for the rest of that gesture.
     */
    private boolean pointer;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        int x = (int) event.getX();
        super.onTouchEvent(event);
        //惯性滑动检测
        mFlingDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1)
            pointer = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                // Velocities are cleared here, so a release without a fling autoscrolls with no
                // extra push.
                velocityX = 0;
                velocityY = 0;
                pointer = false;
                downX = x;
                downY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:// 移动
                // Panning starts only after the finger has moved more than 10 pixels from the down
                // point on either axis. For example, from a down at (100,100), a move to (105,108)
                // is ignored, while a move to (112,100) pans.
                boolean isNotUserDelayInput = (Math.abs(x - downX) > 10)
                        || (Math.abs(y - downY) > 10);
                if (!isNotUserDelayInput || pointer) break;
                int l = x - lastX;   //偏移量(X轴)
                int t = y - lastY; //偏移量(Y轴)
                matrix.postTranslate(l, t);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:// 抬起
                // The fling velocity is divided by 10 and passed as the desired extra offset; for
                // example, 2000 px/s becomes 200 pixels, which autoScroll then clamps.
                autoScroll(velocityX / 10, velocityY / 10);
                break;
            default:
                break;
        }
        lastX = x;   //记录上次滑动位置
        lastY = y; // Y轴
        return true;
    }

    /**
     * 自动归位
     */

    private void autoScroll(float l, float t) {
        // 向右滑动  l >0 ,向左滑动  l <0
        float w = boxBitmapWidth * getMatrixScaleX();
        // w and h are the grid's on-screen size at the current zoom. Each axis is then settled on
        // its own.
        float h = boxBitmapHeight * getMatrixScaleY();
        // When the grid is narrower than the view, the offset is replaced by one that returns the
        // left edge to spacing, and fling momentum is dropped; for example, translateX -40 gives l
        // = 40.
        if (w < getWidth()) {
            if (getTranslateX() < 0 || getTranslateX() > spacing) {
                if (getTranslateX() < 0)
                    l = -getTranslateX() + spacing;
                else
                    l = spacing - getTranslateX();
                L.d("deal with h1:" + getTranslateX() + " " + w + " " + getWidth());
            } else {
                l = 0;
            }
        } else {
            // When the grid is wider than the view and covers it on both sides, the fling offset
            // is kept but trimmed so neither edge comes inside. With view width 400, w 1000,
            // translateX -500 and l -200, the right edge would land at 300, so l becomes 400 -
            // 1000 + 500 = -100.
            if (getTranslateX() < 0 && getTranslateX() + w > getWidth()) {
                L.d("no need to deal with h:" + getTranslateX() + " " + w + " " + getWidth() + " " + getScrollX());
                if (getTranslateX() + l + w < getWidth()) {
                    l = getWidth() - w - getTranslateX();
                } else if (getTranslateX() + l > 0) {
                    l = -getTranslateX();
                }
            } else {
                // Otherwise one edge is already inside the view. A gap on the right moves the grid
                // so its right edge meets the view's right edge; otherwise the left edge returns
                // to spacing.
                if (getTranslateX() + w < getWidth()) {
                    l = getWidth() - (getTranslateX() + w);
                } else {
                    l = -getTranslateX() + spacing;
                }
                L.d("deal with h2:" + getTranslateX() + " " + w + " " + getWidth());
            }
        }

        // The same rules apply vertically, except that the top target is verSpacing times the
        // zoom. When the grid is shorter than the view, both branches reduce to t =
        // translatedSpace - translateY.
        float translatedSpace = verSpacing * getMatrixScaleY();
        if (h < getHeight()) {
            if (getTranslateY() < translatedSpace)
                t = translatedSpace - getTranslateY();
            else
                t = -(getTranslateY() - translatedSpace);
            L.d("deal with v1:" + getTranslateY() + " " + h + " " + getHeight());
        } else {
            if (getTranslateY() < 0 && getTranslateY() + h > getHeight()) {
                L.d("no need to deal with v:" + getTranslateY() + " " + h + " " + getHeight());
                if (getTranslateY() + t + h < getHeight()) {
                    t = getHeight() - h - getTranslateY();
                } else if (getTranslateY() + t > 0) {
                    t = -getTranslateY();
                }
            } else {
                if (getTranslateY() + h < getHeight())
                    t = getHeight() - (getTranslateY() + h);
                else {
                    t = -(getTranslateY() - translatedSpace);
                }
                L.d("deal with v2:" + getTranslateY() + " " + h + " " + getHeight());
            }
        }

        // Start and end are truncated to whole pixels before the animation.
        Point start = new Point();
        start.x = (int) getTranslateX();
        start.y = (int) getTranslateY();
        Point end = new Point();
        end.x = (int) (start.x + l);
        end.y = (int) (start.y + t);

        moveAnimate(start, end);
    }

    private GestureDetector mFlingDetector;

    /**
     * This only stores the velocities; the move happens in autoScroll on ACTION_UP.
     */
    private GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            BoxTableLite.this.velocityX = velocityX;
            BoxTableLite.this.velocityY = velocityY;
            return true;
        }
    };

    private float velocityX;
    private float velocityY;

    /**
     * A scratch buffer shared by the four getters below, each of which refreshes it from the
     * matrix before reading one entry.
     */
    float[] matrixValues = new float[9];

    private float getTranslateX() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_X];
    }

    private float getTranslateY() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_Y];
    }

    private float getMatrixScaleX() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private float getMatrixScaleY() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_Y];
    }

    public static final int DURATION = 250;

    /**
     * Interpolates linearly between two Points and truncates to int. The DecelerateInterpolator
     * shapes the fraction, so the motion slows toward the end.
     */
    private class MoveEvaluator implements TypeEvaluator {

        // 这里最终估算的是坐标点
        @Override
        public Object evaluate(float fraction, Object startValue,
                               Object endValue) {
            Point startPoint = (Point) startValue;
            Point endPoint = (Point) endValue;

            float x = startPoint.x + fraction * (endPoint.x - startPoint.x);
            float y = startPoint.y + fraction * (endPoint.y - startPoint.y);
            // 最终估算出来当前的点
            Point point = new Point((int)x, (int)y);

            return point;
        }
    }

    private class MoveAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Point p = (Point) animation.getAnimatedValue();
            move(p);
        }
    }

    private MoveEvaluator mMoveEvaluator = new MoveEvaluator();

    private MoveAnimationUpdateListener mMoveAnimationUpdateListener = new MoveAnimationUpdateListener();

    /**
     * Each call builds and starts a new 250 ms animator that shares the evaluator and listener.
     */
    private void moveAnimate(Point start, Point end) {
        ValueAnimator anim = ValueAnimator.ofObject(mMoveEvaluator, start, end);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(mMoveAnimationUpdateListener);
        anim.setDuration(DURATION);
        anim.start();
    }

    /**
     * Converts the absolute target into a delta from the current translation, so each frame lands
     * exactly on the evaluated point whatever moved the matrix in between.
     */
    private void move(Point point) {
        float x = point.x - getTranslateX();
        float y = point.y - getTranslateY();
        matrix.postTranslate(x, y);
        invalidate();
    }

    //移动到地图某个点
    public void moveToPosition(int row, int column) {
        Point start = new Point();
        start.x = (int) (getTranslateX());
        start.y = (int) (getTranslateY());

//        格子数*格子大小，再减去一半的视图大小，加上半个格子，使该格子位于视图中间
        Point end = new Point();
        // This uses the unzoomed cell size. The cell's left edge is column × (spacing + 30);
        // subtracting half the view width and adding half a cell centres it. For column 40 in a
        // 1080-wide view, 40 × 30 - 540 + 15 = 675, so end.x is -675.
        end.x = -(int) ((column) * (spacing + DEFAULT_BOX_WIDTH) - (getWidth() / 2) + DEFAULT_BOX_WIDTH/2f);
        end.y = -(int) ((row) * (verSpacing + DEFAULT_BOX_HEIGHT) - (getHeight() / 2) + DEFAULT_BOX_HEIGHT/2f);

        moveAnimate(start, end);
    }

    //移动到机器人所在的点
    public void moveToRobot() {
        // The arguments are row then column, so robotY goes first.
        moveToPosition(robotY, robotX);
    }

    /**
     * Must be called before setSeatTypes or setDrawFullMap. It replaces all cell states with
     * uncleaned and decodes the bitmaps again.
     */
    public void setData(int row, int column) {
        this.row = row;
        this.column = column;
        seatTypeArrays = new int[row][column];
        // init reads row and column for boxBitmapWidth and boxBitmapHeight, so it must run after
        // they are assigned.
        init();
        invalidate();
    }
}
