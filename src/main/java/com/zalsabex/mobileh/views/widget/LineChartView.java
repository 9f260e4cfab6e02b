/*
 * Draws a line chart of LineChartBean prices with one cell of cellSpace dp per item, plus grid
 * lines, a gradient-filled area under the line, price and date labels, point markers and a price
 * tip over the selected point. init works out the vertical scale from the largest price and
 * prepares paints, bitmaps and layout params, while setData refills the same list and rescales.
 * onDraw calls the draw methods in a fixed order, because drawBrokenLine fills pointY and drawDate
 * then reads it by item index. A touch on a point sets currpos, notifies the click listener and
 * redraws, so drawOrigin shows the tip at that point.
 */
package com.zalsabex.mobileh.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.DensityUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.imple.OnChartItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View implements View.OnTouchListener
{
    private Paint paint_verticalline;   // 画笔(竖线)
    private Paint paint_horizontalline; // 画笔(横线)
    private Paint paint_brokenLine, paint_brokenline_big; // 画笔(折线)
    private Paint paint_text; // 画笔(文本)
	private Paint paintTipText;
    private Paint paint_bg;
	private Paint framPanint;
	private Path path;
	private Bitmap bitmap_point;
	private Bitmap bitmapPointPressed;
	private Bitmap bitmapTipBg;

	/**
	 * Screen y of each plotted point, rebuilt by drawBrokenLine on every draw and indexed like
	 * milliliter.
	 */
	private List<Float> pointY;
    // 左边距
    private float leftSpace = 1;

    // 上边距
    private float topSpace = 40;
	
	// 右边距
    private float rightSpace = 1;
	
	// 下边距
    private float bottomSpace = 40;

	private float lineSize = 0.5f;

    // 行数
    private int rowSize = 5;

    // 行间距
    private float rowSpace = 30;

	private float interval_left_right;
    private float interval_left;
    private float interval_following;

	// 单元长宽
    private float cellSpace = 72;

    /**
     * The data list; setData keeps this same instance and copies new items into it.
     */
    private List<LineChartBean> milliliter;

    private Context context;

    /**
     * Only countMaxValue changes it, and only upward, so the price scale is never below 100 and
     * never shrinks after data changes.
     */
    private float maxValue = 100;

    private float chartHeight = 100;
	/**
	 * Pixels per price unit, chartHeight / maxValue; a price equal to maxValue lands on the top
	 * grid line.
	 */
	private float chartHeightPercent;

    private int totalHeight = 100;
	private int realwidth = 100;

    /**
     * Base dimension read from R.dimen.margin_right, used to scale stroke widths.
     */
    private float tb;

	private OnChartItemClickListener listener;
	private OnHeightChangedListener heightChangedListener;
	/**
	 * Index of the selected point, or -1 for none; onTouch sets it and drawOrigin reads it.
	 */
	private int currpos = -1;
	/**
	 * Pixels per dp; every dp-valued spacing field is multiplied by it before drawing.
	 */
	private float baseSpace;

	public LineChartView(Context context, List<LineChartBean> milliliter)
    {
        super(context);
        this.context = context;
		// Screen width is the minimum width drawBackground gives the view, so a short data set
		// still fills the screen.
		this.realwidth = ScreenUtils.getScreenWidth(context);
		init(milliliter);
    }

	public void setOnChartItemClickListener(OnChartItemClickListener listener) {
		this.listener = listener;
	}

	public void setOnHeightChangedListener(OnHeightChangedListener listener) {
		this.heightChangedListener = listener;
	}

    /**
     * Raises maxValue to any larger price in the list; a null or empty list leaves it unchanged,
     * and items are expected to be non-null.
     */
    public void countMaxValue(List<LineChartBean> milliliter){
        if(milliliter!=null){
            int size =milliliter.size();
            for(int i=0;i<size;i++){
                LineChartBean bean = milliliter.get(i);
                if(bean.price>maxValue){
                    maxValue = bean.price;
                }

            }
        }
    }
    // 初始化，只需要调用这一次
    public  void init(List<LineChartBean> milliliter)
    {
		this.milliliter = milliliter;
        countMaxValue(milliliter);
        tb = getResources().getDimension(R.dimen.margin_right);

		baseSpace = DensityUtils.dp2px(context, 1);
		L.i("LineChartView-->baseSpace:" + baseSpace);
		// With baseSpace 2, totalHeight = 30*5*2 + 40*2 + 40*2 = 460 px, of which chartHeight is
		// the 300 px grid area between the top and bottom margins.
		totalHeight = (int) (rowSpace * rowSize * baseSpace + topSpace * baseSpace + bottomSpace* baseSpace);
		chartHeight = rowSpace * rowSize * baseSpace;

		// Example: chartHeight 300 and maxValue 100 give 3 px per unit, so price 50 plots at y =
		// 300 - 150 + 80 = 230.
		chartHeightPercent = chartHeight/maxValue;

		interval_left_right = tb * 5;
        interval_left = tb*2.5f;
        interval_following = tb*5.5f;

        pointY=new ArrayList<Float>();

        paint_bg=new Paint();
        paint_bg.setColor(Color.WHITE);
        paint_bg.setAntiAlias(true);
        paint_bg.setStyle(Paint.Style.FILL);//充满画笔
        paint_bg.setStrokeWidth(tb*0.2f);

        paint_verticalline = new Paint();
        paint_verticalline.setStyle(Paint.Style.STROKE);//空心画笔
        paint_verticalline.setColor(0xffD9D9D9);

		paint_horizontalline = new Paint();
        paint_horizontalline.setStyle(Paint.Style.STROKE);//空心画笔
        paint_horizontalline.setColor(0xffD9D9D9);

        paint_brokenLine = new Paint();
        paint_brokenLine.setStrokeWidth(tb*0.05f);
        paint_brokenLine.setColor(Color.RED);
		paint_brokenLine.setAntiAlias(true);

        paint_brokenline_big = new Paint();
        paint_brokenline_big.setStrokeWidth(tb*0.4f);
        paint_brokenline_big.setColor(0xff0000ff);
		paint_brokenline_big.setAntiAlias(true);

        paint_text = new Paint();
        paint_text.setAntiAlias(true);
        paint_text.setColor(Color.YELLOW);
        paint_text.setTextSize(DensityUtils.sp2px(context, 14));
		paint_text.setStrokeWidth(tb*0.2f);
		paint_text.setTextAlign(Paint.Align.CENTER);
		paint_text.setStyle(Paint.Style.FILL);

		paintTipText = new Paint();
		paintTipText.setAntiAlias(true);
		paintTipText.setColor(Color.WHITE);
		paintTipText.setTextSize(DensityUtils.sp2px(context, 14));
		L.i("20px----->" + DensityUtils.sp2px(context, 14));
		paintTipText.setStrokeWidth(tb*0.2f);
		paintTipText.setTextAlign(Paint.Align.CENTER);
		paintTipText.setStyle(Paint.Style.FILL);

		framPanint = new Paint();
		framPanint.setAntiAlias(true);
		framPanint.setStrokeWidth(2);
		path = new Path();
		bitmap_point = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
		bitmapPointPressed = BitmapFactory.decodeResource(getResources(), R.drawable.point_selected);
		bitmapTipBg = BitmapFactory.decodeResource(getResources(), R.drawable.current_dialog_bg);

		// Initial width is one cell per item; drawBackground replaces the height with totalHeight
		// on the first draw.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
	            (int) (this.milliliter.size()*cellSpace * baseSpace),
	            RelativeLayout.LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		setOnTouchListener(this);
	}
    
    //替换数据
    public void setData(List<LineChartBean> milliliter){
		// Needs init to have run and a non-null argument, since both lists are dereferenced.
		L.i("LineChartView-->setData:" + milliliter.size());
        // Clears and refills the list instance held since init, unless that same list is passed,
        // so that list's owner sees the new contents too.
        if (this.milliliter != milliliter) {
            this.milliliter.clear();
            this.milliliter.addAll(milliliter);
        }
        // Rescales after the copy; because maxValue only grows, a set of smaller prices keeps the
        // old scale.
        countMaxValue(this.milliliter);
        chartHeightPercent = chartHeight/maxValue;
        invalidate();
        postInvalidate();
    }

	@Override
	protected void onDraw(Canvas c)
	{
        // An empty list skips all drawing, including the background.
        if(milliliter==null||milliliter.size()==0){
            return;
        }

		L.i("LineChartView-->onDraw:" + milliliter.size());

		// Order matters: the line fills pointY before drawDate reads it, the white lower band is
		// painted after the grid, and markers go last so they sit above the line and labels.
		drawBackground(c);
		drawVerticalLine(c);
		drawHorizontalline(c);
        drawBrokenLine(c);
		drawBelowBackground(c);
		drawDate(c);
		drawOrigin(c);
	}

	public void drawBackground(Canvas c) {

        // Width for one cell per item, raised to the screen width if smaller; for example, 5 items
        // at baseSpace 2 need 5*72*2 = 720 px.
        int width = (int) (this.milliliter.size() * cellSpace * baseSpace);

	    if(width<realwidth){
	        width = realwidth;
        }

		int realWidth = getWidth();
		int realHeight = getHeight();
		// Changing the layout params starts another layout and draw; the height listener is told
		// only once the laid-out height already equals totalHeight, and then on every such draw.
		if(width != realWidth){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
			params.width = width;
			setLayoutParams(params);
		}
		if(totalHeight != realHeight){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
			params.height = totalHeight;
			setLayoutParams(params);
		}else{
			if(heightChangedListener != null)
				heightChangedListener.onHeightChanged(totalHeight);
		}
		L.i("init-width->" + (this.milliliter.size() * cellSpace * baseSpace) + "| width:"+ getWidth());
		paint_bg.setColor(0xfff4f6f9);
		// The grey fill covers only the top margin and grid; drawBelowBackground paints white
		// below totalHeight.
		c.drawRect(0, 0, getWidth(), rowSpace * rowSize * baseSpace + topSpace * baseSpace, paint_bg);
	}
	public void drawBelowBackground(Canvas c) {
		paint_bg.setColor(Color.WHITE);
		c.drawRect(0, rowSpace * rowSize * baseSpace + topSpace * baseSpace + bottomSpace * baseSpace, getWidth(), getHeight(), paint_bg);
	}

    // 画竖线
	public void drawVerticalLine(Canvas c) {
		int width = getWidth();
		// The count is the float (width + one cell - 1) / cellSpace, multiplied by baseSpace and
		// truncated; lines start at leftSpace and repeat every cell.
		int cellSize = (int)((width + cellSpace * baseSpace - 1) / cellSpace * baseSpace);
		for (int i = 0; i< cellSize; i++) {
			c.drawLine(i * cellSpace * baseSpace + leftSpace * baseSpace, topSpace * baseSpace, i * cellSpace * baseSpace + leftSpace * baseSpace, rowSpace * rowSize * baseSpace +topSpace * baseSpace, paint_verticalline);
		}
	}
	
	public void drawHorizontalline(Canvas c) {
		// rowSize+1 lines, so both the top and bottom edges of the grid are drawn.
		for (int i = 0 ; i < rowSize+1; i ++) {
			c.drawLine(leftSpace * baseSpace, rowSpace * i * baseSpace + topSpace * baseSpace, getWidth(), rowSpace * i * baseSpace + topSpace * baseSpace, paint_verticalline);
		}
	}

	public void drawBrokenLine(Canvas c) {
		//画折线及其下方的渐变填充
		int index = 0;
		path.reset();
		pointY.clear();
		// Both gradients run top to bottom over the whole view height: a fading cyan for the area
		// fill and purple to green for the line.
		Shader mShader = new LinearGradient(0, 0, 0, getHeight(), new int[] { Color.argb(100, 0, 255, 255), Color.argb(45, 0, 255, 255), Color.argb(10, 0, 255, 255) }, null, Shader.TileMode.CLAMP);
		framPanint.setShader(mShader);
		Shader mShaders = new LinearGradient(0, 0, 0, getHeight(), new int[] { Color.argb(255, 135, 105, 255), Color.argb(255, 61, 220, 170) }, null, Shader.TileMode.CLAMP);
		paint_brokenLine.setShader(mShaders);
		// Draws segment i to i+1, so fewer than two items draw nothing and leave pointY empty.
		for (int i = 0; i < milliliter.size()-1; i++) {
            float x1 = (i * cellSpace * baseSpace + leftSpace* baseSpace);
            float y1 = (chartHeight - milliliter.get(i).price*chartHeightPercent + topSpace* baseSpace);
            float x2 = ((i+1) * cellSpace * baseSpace + leftSpace* baseSpace);
            float y2 = (chartHeight - milliliter.get(i+1).price*chartHeightPercent + topSpace* baseSpace);

			if (index == 0) {
                c.drawLine(x1, y1, x2, y2, paint_brokenLine);
				// Each segment's start point goes into the path and pointY; the last segment also
				// adds its end point, so pointY ends with one entry per item.
				path.lineTo(x1,y1);
				pointY.add(y1);
				if (i == milliliter.size()-2) {
					pointY.add(y2);
					path.lineTo(x2, y2);
					// From the last point the path drops to the bottom of the grid, runs back to x
					// = 0, rises to the first point's height and closes, giving the area filled
					// with the gradient.
					path.lineTo(x2,chartHeight+topSpace * baseSpace);
					path.lineTo(0,chartHeight+topSpace * baseSpace);
					float y = chartHeight - milliliter.get(0).price*chartHeightPercent + topSpace* baseSpace;
					path.lineTo(0,y);
					path.close();
					c.drawPath(path, framPanint);
				}
			}
		}
	}


    public void drawOrigin(Canvas c) {
        for (int i = 0; i < milliliter.size(); i++) {
            float x1 = (i * cellSpace * baseSpace + leftSpace* baseSpace);
            float y1 = (chartHeight - milliliter.get(i).price*chartHeightPercent + topSpace* baseSpace);
			if(currpos == i){
				// Markers are centered on the point by offsetting half the bitmap size.
				c.drawBitmap(bitmapPointPressed, x1 - bitmapPointPressed.getWidth() / 2, y1 - bitmapPointPressed.getHeight() / 2, null);
				Rect bounds = new Rect();
				String text = milliliter.get(i).priceStr + "元";
				paintTipText.getTextBounds(text, 0, text.length(), bounds);
				// The tip box is the text bounds plus 15 dp, centered over the point, with its
				// bottom 10 dp above the point's center.
				float width = bounds.width() + 15*baseSpace;
				float height = bounds.height() + 15 * baseSpace;
				L.i("width:" + width + "|height:" + height);
				float left = x1 - width/2;
				float top = y1 - height - 10 * baseSpace;
				float right = left + width;
				float bottom = top + height;
				RectF rectf = new RectF(left,top,right,bottom);
				c.drawBitmap(bitmapTipBg,null,rectf,null);
				c.drawText(milliliter.get(i).priceStr + "元",left + bounds.width() * 0.5f + 5 * baseSpace,top + bounds.height() * 0.5f + 11 * baseSpace, paintTipText);
			}else{
				c.drawBitmap(bitmap_point, x1 - bitmap_point.getWidth() / 2, y1 - bitmap_point.getHeight() / 2, null);
			}
        }
    }

    public void drawDate(Canvas c) {
        // Starts at 1, so the first item gets no price label or date; price labels sit 13 dp above
        // their point.
        for (int i = 1; i < milliliter.size(); i++) {
            float x1 = (i * cellSpace * baseSpace + leftSpace* baseSpace);
            float y1 = (chartHeight - milliliter.get(i).price*chartHeightPercent - 13*baseSpace + topSpace* baseSpace);

            paint_text.setColor(0xff9e9e9e);
			paint_text.setTextSize(DensityUtils.sp2px(context, 14));
			c.drawText("" + milliliter.get(i).priceStr, x1, y1, paint_text);

            //按区域设置颜色
            float base = getHeight()/4;
            float y = pointY.get(i);
			paint_text.setTextSize(DensityUtils.sp2px(context, 14));

			if(y>=0 && y<base){
                paint_text.setColor(0xff9e9e9e);
            }else if(y>=base && y<2*base){
                paint_text.setColor(0xff9e9e9e);
            }else if(y>=2*base && y<3*base){
                paint_text.setColor(0xff9e9e9e);
            }

			String dateStr = milliliter.get(i).date;
			if(!StringUtils.isEmpty(dateStr)){
				Rect bounds = new Rect();
				paint_text.getTextBounds(dateStr, 0, dateStr.length(), bounds);
				float height = bounds.height();
				// The date string is read as a long timestamp, so non-numeric text makes
				// Long.parseLong throw NumberFormatException.
				String date = DateUtils.formatLongToString("MM-dd", Long.parseLong(dateStr));
				// Centers the text vertically in the bottom margin: with an 80 px margin and 20 px
				// text height, the baseline sits 30 px above totalHeight.
				c.drawText(date, x1, totalHeight - (0.5f * bottomSpace * baseSpace - height * 0.5f), paint_text);
			}
			
        }
    }


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x;
		float y;
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates are compared with point positions shifted by the view's
				// screen location, so the hit test still lines up when a parent has scrolled the
				// chart.
				x = event.getRawX();
				y = event.getRawY();
				int[] locate = new int[2];
				v.getLocationOnScreen(locate);
				currpos = -1;
				// Points are tested from index 1 inside a 30 dp square around each one; the first
				// hit wins, and a miss leaves currpos at -1.
				for (int i = 1; i < milliliter.size(); i++) {
					float x1 = (i * cellSpace * baseSpace + leftSpace* baseSpace);
					float y1 = (chartHeight - milliliter.get(i).price*chartHeightPercent + topSpace* baseSpace);
					float l = x1 - 15*baseSpace + locate[0];
					float r = x1 + 15*baseSpace + locate[0];
					float t = y1 - 15*baseSpace + locate[1];
					float b = y1 + 15*baseSpace + locate[1];
					if(l < x && x < r && t < y && y < b){
						currpos = i;
						if(listener != null)
						listener.onItemClick(this, i);
						invalidate();
						break;
					}
				}
				break;
		}

		// Returning false leaves the event to the view's own onTouchEvent.
		return false;
	}

	public void notifyChanged(){
		L.i("LineChartView=--notifyChanged");
		invalidate();
	}

	/**
	 * Receives totalHeight from drawBackground once the view's laid-out height matches it.
	 */
	public interface OnHeightChangedListener{
		public void onHeightChanged(int height);
	}
	
}
