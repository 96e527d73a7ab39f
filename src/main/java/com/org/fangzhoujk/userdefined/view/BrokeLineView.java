/*
 * Draws a bar chart of keyed values as a custom View. Each map entry becomes one column, with its
 * key as an x-axis label, a thick vertical bar from the baseline up to the value, and the value
 * printed above the bar. setDataList runs from every constructor: it stores the map, rebuilds the
 * paints and the ordered value list, and sets the layout width from the entry count. onDraw paints
 * the axes, labels and dashed grid first, then the bars and the dashed maximum and minimum lines.
 * readColor is static, so a per-point colour choice in one instance is visible to every instance.
 */
package com.org.fangzhoujk.userdefined.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.utils.DensityUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class BrokeLineView extends View {
	private Paint verLinePaint, dotLinePaint, horLinePaint, textPaint,	standardPaint;
	//判断是否超出警戒值
	private boolean isAlert = true;
	
	/**
	 * Layout metrics are filled in by init from baseSize. averageValue is the data value one grid
	 * step of interval_top_bottom pixels stands for, so a value v is drawn v / averageValue *
	 * interval_top_bottom pixels above the baseline.
	 */
	private float baseSize, startX, startY, averageValue = 200.0f, interval_left_right,
	interval_top_bottom;
	/**
	 * After the grid loop in drawBackgroundLine this holds the y of the top row (i == 5), which
	 * the final dashed line and the caption use.
	 */
	float textY;
	
	/**
	 * Drawn as dashed horizontal lines; when isAlert is set, values outside this range are
	 * coloured with title_color instead of black.
	 */
	private float	maximum		= 1000.0f;
	private float minimum = 0.0f;
	// 点的数据；
	private LinkedHashMap<String, Double> dataList = null;
	/**
	 * Iterated in insertion order to lay out the x-axis labels, so label i lines up with floatList
	 * element i.
	 */
	private Set<Map.Entry<String, Double>> mEntrySet = null;
	/**
	 * Holds the values copied from dataList in insertion order; drawBrokenLine reads only this
	 * list.
	 */
	private ArrayList<Double> floatList = null;

	/**
	 * Only its width is read, to shift each bar left by half of it.
	 */
	private Bitmap bitmap_point;
	private Path path;
	// 青色,这个颜色在整个View中最常用，以至于可以随意调换
	private static int readColor = Color.CYAN;
	private static int greyColor = 0x9F444444;
	/**
	 * Extra downward offset in dp for labels sitting on the baseline, keeping them clear of the
	 * horizontal axis.
	 */
	int off0=12;
	/**
	 * Caption drawn at the left edge, 50dp above the top grid row.
	 */
	private String maxStandardValue = "单位";
	
	public BrokeLineView(Context context, LinkedHashMap<String, Double> dataList) {
		super(context);
		readColor = getResources().getColor(R.color.title_color);
		setDataList(dataList);
	}
	/**
	 * @param context
	 * @param dataList
	 * @param averageValue 纵坐标每格代表的数值
	 * @param maxStandardValue 输出到最左边的文字，默认是单位
	 */
	public BrokeLineView(Context context, LinkedHashMap<String, Double> dataList,
			float averageValue, String maxStandardValue) {
		super(context);
		this.maxStandardValue = maxStandardValue;
		this.averageValue = averageValue;
		readColor = getResources().getColor(R.color.title_color);
		setDataList(dataList);
	}
	/**
	 * @param context
	 * @param dataList
	 * @param averageValue 纵坐标每格代表的数值
	 * @param maxStandardValue 未使用，最左边的文字置为空
	 * @param maximum
	 * @param minimum
	 */
	public BrokeLineView(Context context, LinkedHashMap<String, Double> dataList,
			float averageValue, String maxStandardValue, float maximum,
			float minimum,boolean isAlert) {
		super(context);
		this.maximum = maximum;
		this.minimum = minimum;
		// This constructor draws no caption, whatever is passed as maxStandardValue.
		this.maxStandardValue = "";
		this.averageValue = averageValue;
		this.isAlert = isAlert;
		readColor = getResources().getColor(R.color.title_color);
		setDataList(dataList);
	}
	/**
	 * @return the averageValue
	 */
	public float getAverageValue() {
		return averageValue;
	}
	/**
	 * @param averageValue the averageValue to set
	 */
	public void setAverageValue(float averageValue) {
		this.averageValue = averageValue;
	}
	/**
	 * @return the maxStandardValue
	 */
	public String getMaxStandardValue() {
		return maxStandardValue;
	}
	/**
	 * @param maxStandardValue the maxStandardValue to set
	 */
	public void setMaxStandardValue(String maxStandardValue) {
		this.maxStandardValue = maxStandardValue;
	}
	/**
	 * dataList must not be null, since entrySet is called on it at once; every paint and the
	 * layout size are rebuilt from scratch.
	 */
	public void setDataList(LinkedHashMap<String, Double> dataList) {
		this.dataList = dataList;
		mEntrySet = dataList.entrySet();
		init();
	}

	private void init() {
		baseSize = getResources().getDimension(R.dimen.size_12);
		// 每个数据点的横向间隔
		interval_left_right = baseSize * 5;
		// 开始绘制点的位置距离坐标系的位置
		startX = baseSize * 3.5f + 0;
		startY = baseSize * 2.0f;

		verLinePaint = new Paint();
		// 竖线
		verLinePaint.setStrokeWidth(baseSize * 0.5f);
		verLinePaint.setTextSize(baseSize * 1.5f);
		verLinePaint.setColor(greyColor);
		// 虚线
		dotLinePaint = new Paint();
		dotLinePaint.setStrokeWidth(baseSize * 0.1f);
		// 画笔只画边线，里面不进行填充；
		dotLinePaint.setStyle(Paint.Style.STROKE);
		dotLinePaint.setColor(readColor);
		// 横线
		horLinePaint = new Paint();
		horLinePaint.setStrokeWidth(baseSize * 0.2f);
		horLinePaint.setStyle(Paint.Style.STROKE);
		horLinePaint.setColor(greyColor);

		textPaint = new Paint();
		textPaint.setTextSize(baseSize * 0.8f);
		textPaint.setColor(greyColor);
		textPaint.setAntiAlias(true);// 设置画笔的抗锯齿效果

		standardPaint = new Paint();
		standardPaint.setTextSize(baseSize * 1.0f);
		standardPaint.setColor(greyColor);
		standardPaint.setAntiAlias(true);// 设置画笔的抗锯齿效果
		//在Java语言中，LinkedHashMap使用一个双向链表数据结构类型来保存状态KEY的添加或访问顺序，默认是KEY的添加顺序
		//获得数据集合，将数据按照KEY的添加顺序进行存放；
		floatList = new ArrayList<Double>();
		for (Map.Entry<String, Double> mEntry : dataList.entrySet()) {
			floatList.add(mEntry.getValue());
		}

		// 纵向刻度间隔,根据屏幕高度决定
		int wm = getResources().getDisplayMetrics().heightPixels / 3;
		int baseHeight = wm / 7;
		interval_top_bottom = (float) baseHeight;

		bitmap_point = BitmapFactory.decodeResource(getResources(),
				R.drawable._0000_treaty_6);
		path = new Path();
		/**
		 * 根据点的个数自动計算給View設置layout_width屬性
		 */
		if(floatList.size() < 7){
			// 反过来，可以根据数据点的个数，确定View的宽度
			setLayoutParams(new ViewGroup.LayoutParams((floatList.size()+7)
					* (int) interval_left_right, wm));		
		}else{
			setLayoutParams(new ViewGroup.LayoutParams((floatList.size()+2)
					* (int) interval_left_right, wm));
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The background goes first so the bars and limit lines are painted over the grid.
		drawBackgroundLine(canvas);
		drawBrokenLine(canvas);
	}

	/**
	 * 背景线
	 * 
	 */
	private void drawBackgroundLine(Canvas canvas) {
		/**
		 * 坐标轴
		 */
		horLinePaint.setStrokeWidth(baseSize * 0.1f);
		//纵轴
		canvas.drawLine(startX + DensityUtil.dip2pxs(getContext(), 20), DensityUtil.dip2pxs(getContext(), 30), startX + DensityUtil.dip2pxs(getContext(), 20), getHeight() - startY - DensityUtil.dip2pxs(getContext(), 4), horLinePaint);
		//横轴
		canvas.drawLine(startX + DensityUtil.dip2pxs(getContext(), 20), getHeight() - baseSize * 0.2f - startY, getWidth(), getHeight() - baseSize * 0.2f - startY, horLinePaint);
		/**
		 * 遍历数据来输出横坐标
		 */
		int index = 1;
		// 横坐标
		for(Map.Entry<String,Double> mEntry : mEntrySet){
			final String key = mEntry.getKey();
			float textLength = getTextViewLength(textPaint, key);
			drawText(
					canvas,
					key,
					startX + (index - 1) * interval_left_right - DensityUtil.px2dip(getContext(), 50),
					getHeight() - startY, textPaint, DensityUtil.dip2pxs(getContext(), 20), textLength);
			index++;
		}
		dotLinePaint.setColor(greyColor);
		Path path = new Path();
        // Equal dash and gap lengths of 0.3 * baseSize.
        float[] fs = new float[]{baseSize * 0.3f,baseSize * 0.3f,baseSize * 0.3f,baseSize * 0.3f}; //intervals数组必须是偶数个
        float dashPhase = baseSize * 0.1f;
        PathEffect effects = new DashPathEffect(fs, dashPhase);
		// Grid rows run from 0 at the baseline up to 5, each interval_top_bottom pixels above the
		// previous one.
		for (int i = 0; i <= 5; i++) {
			textY = getHeight() - ((interval_top_bottom) * i) - startY - baseSize * 0.2f;
			String str = String.valueOf((averageValue * i));
			// This trims the label to at most two decimals. String.valueOf(float) gives "600.0"
			// for 200 * 3, where ".0" is shorter than 3, so it is cut at point + 2 and stays
			// "600.0". "33.333" is cut at point + 3, giving "33.33".
			int beginIndex = 0;
			int endIndex = 0;
			int pointIndex = str.indexOf(".");
			String substring = str.substring(pointIndex, str.length());
			if (substring.length() >= 3) {
				endIndex = pointIndex + 3;
			} else {
				endIndex = pointIndex + 2;
			}
			str = str.substring(beginIndex, endIndex);
			float textLength = getTextViewLength(textPaint, str);
			
			float textX = startX  - textLength;
			// Only the bottom and top rows are labelled. The bottom label is skipped when minimum
			// is 0 because drawBrokenLine prints the minimum there itself.
			if(i == 0 || i == 5){
				float floatstr = Float.parseFloat(str);
				if(floatstr > 10000){
					float result = floatstr / 10000 ;
					String valueOf = String.valueOf(result);
					Log.i("test", valueOf + "--------------");
				}
				if (i == 0) {
					//如果最低值是0，就不画
					if(minimum != 0){
						canvas.drawText(str, textX, textY + getFontHeight(textPaint) / 3 + DensityUtil.dip2pxs(getContext(), off0), textPaint);
					}
				} else if (i == 5) {
					canvas.drawText(str, textX, textY + getFontHeight(textPaint) / 3, textPaint);
				}
			}
			// At i == 1 the dashed path is started with row 1. After the loop, row 5 is appended,
			// so only those two grid rows are drawn dashed. dotLinePaint keeps this dash effect
			// and grey colour for the limit lines drawn later.
			if(i == 1){
				//设置我的画笔样式，之后的线都是点样式
				dotLinePaint.setPathEffect(effects);
				path = new Path();
				path.moveTo(startX + DensityUtil.dip2pxs(getContext(), 20), textY);
				path.lineTo(getWidth(), textY);
			}
		}
		path.moveTo(startX + DensityUtil.dip2pxs(getContext(), 20), textY);
		path.lineTo(getWidth(), textY);
		canvas.drawPath(path, dotLinePaint);
		// The caption is left-aligned at x 0 and sits 50dp above the top row.
		canvas.drawText(maxStandardValue, 0 , textY - DensityUtil.dip2pxs(getContext(), 50), standardPaint);
		
	}
	
	// 开始画折线图
			public void drawBrokenLine(Canvas canvas) {
				// The path is cleared on each draw, so points added in earlier frames do not build
				// up.
				path.reset();
				for (int i = 0; i < floatList.size(); i++) {
					// 数据点的坐标
					float point_x = startX + interval_left_right * i;
					float point_y = (float) (getHeight() - floatList.get(i)
							/ averageValue * interval_top_bottom - startY - baseSize * 0.2f);
					float startY_x = startX + interval_left_right * (i+1);
					float startY_y = getHeight() - startY - baseSize * 0.2f;
					
					double valuefloat = floatList.get(i);
					// Grouping is turned off, so 12345.0 prints as "12345" rather than with
					// thousands separators.
					NumberFormat nf = NumberFormat.getInstance();
					nf.setGroupingUsed(false);  
					String value = nf.format(valuefloat);
					path.lineTo(point_x, point_y);
					// With alerts on, out-of-range values are labelled in title_color and in-range
					// values in black; with alerts off, every label is black.
					if(isAlert){
						if(floatList.get(i) > maximum || floatList.get(i) < minimum){
							readColor = getResources().getColor(R.color.title_color);
						}else {
							readColor = getResources().getColor(R.color.black);
						}
					}else{
						readColor = getResources().getColor(R.color.black);
					}
					
					// 数据点的竖线
					verLinePaint.setColor(getResources().getColor(R.color.title_color));
					textPaint.setColor(readColor);
					//线宽，小竖线
					verLinePaint.setStrokeWidth(baseSize * 2);
					// When the point would lie within 40 px of the top, the bar top is held at
					// 40dp and the value label at 30dp, so they stay on screen. Bars are shifted
					// right by 100dp minus half the bitmap width.
					if(point_y < 40){
						canvas.drawLine(point_x - bitmap_point.getWidth() / 2 + DensityUtil.dip2pxs(getContext(), 100), DensityUtil.dip2pxs(getContext(), 40), point_x - bitmap_point.getWidth() / 2 + DensityUtil.dip2pxs(getContext(), 100),
								startY_y, verLinePaint);
						
					}else{
						canvas.drawLine(point_x - bitmap_point.getWidth() / 2 + DensityUtil.dip2pxs(getContext(), 100), point_y, point_x - bitmap_point.getWidth() / 2 + DensityUtil.dip2pxs(getContext(), 100),
								startY_y, verLinePaint);
					}
					// The label sits half a font height above the point; if that is within half a
					// baseSize of the top edge, it moves below the point instead.
					float y_text = point_y  - getFontHeight(textPaint) / 2;
					if(y_text < baseSize * 0.5f){
						y_text = (float) (point_y + getFontHeight(textPaint) * 0.5);
					}
					// X,Y决定数值的位置,悬浮在竖线的上面
					if(point_y < 40){
						canvas.drawText(value, point_x - getTextViewLength(textPaint, value) / 2	- DensityUtil.dip2pxs(getContext(), 5)
								+ DensityUtil.dip2pxs(getContext(), 100), DensityUtil.dip2pxs(getContext(), 30), textPaint);
					}else{
						canvas.drawText(value, point_x - getTextViewLength(textPaint, value) / 2	- DensityUtil.dip2pxs(getContext(), 5)
								+ DensityUtil.dip2pxs(getContext(), 100), y_text, textPaint);
					}
					
					// A fresh grey paint per point undoes the colour set for this value; the limit
					// labels below start from it too.
					textPaint = new Paint();
					textPaint.setTextSize(baseSize * 0.8f);
					textPaint.setColor(greyColor);
					textPaint.setAntiAlias(true);// 设置画笔的抗锯齿效果

				}
				// The maximum label is right-aligned to startX and uses the same y formula as the
				// data points, so the line lines up with values equal to maximum.
				float maximumstr = getTextViewLength(textPaint, "" + maximum );
				float maxtextX = startX  - maximumstr;
				float maximumy = getHeight() - (maximum / averageValue * interval_top_bottom) - startY - baseSize * 0.2f;
				float maximumH = maximumy;
				Path maxpath = new Path();
				maxpath.moveTo(startX + DensityUtil.dip2pxs(getContext(), 20), maximumH);
				maxpath.lineTo(getWidth(), maximumH);
				canvas.drawPath(maxpath, dotLinePaint);
				textPaint.setColor(getResources().getColor(R.color.title_color));
				canvas.drawText("" + maximum, maxtextX, DensityUtil.dip2pxs(getContext(), 5) + maximumH, textPaint);
				
				float minimumstr = getTextViewLength(textPaint, "" + minimum );
				float minimumtextX = startX  - minimumstr;
				float minimumy = getHeight() - (minimum / averageValue * interval_top_bottom) - startY - baseSize * 0.2f;
				float minimumyH = minimumy;
				Path minpath = new Path();
				minpath.moveTo(startX + DensityUtil.dip2pxs(getContext(), 20), minimumyH);
				minpath.lineTo(getWidth(), minimumyH);
				canvas.drawPath(minpath, dotLinePaint);
				// When the minimum line is on the baseline, its label is pushed a further off0 + 5
				// dp down so it clears the axis.
				if(minimum == 0){
					canvas.drawText("" + minimum, minimumtextX, DensityUtil.dip2pxs(getContext(), (off0+5)) + minimumy, textPaint);
				}else{
					textPaint.setColor(getResources().getColor(R.color.title_color));
					canvas.drawText("" + minimum, minimumtextX, DensityUtil.dip2pxs(getContext(), 5) + minimumy, textPaint);
				}
				// Grey is restored because textPaint is also used for the axis labels on the next
				// draw.
				textPaint.setColor(greyColor);
				
				
			}

	/**
	 * The label is placed 70dp right of x and 20dp below y.
	 */
	private void drawText(Canvas canvas, String text, float x, float y,
			Paint paint, float startY_x, float textLength) {
		// 横坐标的数值
		canvas.drawText(text,
				DensityUtil.dip2pxs(getContext(), 70) + x,
				DensityUtil.dip2pxs(getContext(), 20) + y, paint);
	}

	// 返回指定笔和指定字符串的长度
	public static float getTextViewLength(Paint paint, String str) {
		float textLength = paint.measureText(str);
		return textLength;
	}

	// 返回指定笔的文字高度
	public static int getFontHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// ascent is negative, so descent - ascent is the full line height, rounded up to whole
		// pixels.
		return (int) Math.ceil(fm.descent - fm.ascent) ;
	}
	/**
	 * @return the maximum
	 */
	public float getMaximum() {
		return maximum;
	}
	/**
	 * @return the minimum
	 */
	public float getMinimum() {
		return minimum;
	}
}
