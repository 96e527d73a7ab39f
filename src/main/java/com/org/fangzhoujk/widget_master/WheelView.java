/*
 * Draws a vertical list of strings centred on the selected row and turns vertical drags into a new
 * selection. Touch events build up moveY, the drag offset. onDraw shifts every row by it and
 * highlights the row indexAt would pick, so the highlight moves with the finger. On lift, indexAt
 * turns the offset into the new selected index, moveY goes back to 0 and endSelect fires. selected
 * and moveY are the only state shared by touch, draw and the public setters.
 */
package com.org.fangzhoujk.widget_master;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.galnelin.fangzhoujk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一列文字，居中两条线之间的一项为选中项。
 * 手指上下拖动时内容跟着移动，抬起时停在离中线最近的一项上并回调 endSelect；
 * 代码里用 setDefault 选中某项，效果与手指选中相同（同样回调 endSelect）。
 * 属性见 attrs_wheel.xml 的 WheelView。
 */
public class WheelView extends View {

	/** 数据 */
	private List<String> dataList = new ArrayList<String>();
	/** 选中项的下标，没有数据时为 -1 */
	private int selected = -1;
	/** 拖动中内容移动的距离（像素），向下为正，抬手后归零 */
	private float moveY;
	/**
	 * The finger's y at the previous touch event. Each ACTION_MOVE adds only the change since then
	 * to moveY.
	 */
	private float lastY;

	private int normalTextColor;
	private float normalTextSize;
	private int selectedTextColor;
	private float selectedTextSize;
	/** 每一项的高度 */
	private float unitHeight;
	/** 可见的项数 */
	private int itemNumber;
	private int lineColor;
	private float lineHeight;
	/** 上下两端半透明遮罩的高度 */
	private float maskHeight;
	/** 是否可以用手指滚动 */
	private boolean isEnable;

	private Paint textPaint;
	private Paint linePaint;
	private Paint maskPaint;

	private OnSelectListener onSelectListener;

	public WheelView(Context context) {
		super(context);
		init(null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * obtainStyledAttributes accepts null attrs from the one-argument constructor, and every
	 * attribute then falls back to the default written next to it. The array must be recycled
	 * before the paints are built.
	 */
	private void init(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WheelView);
		normalTextColor = a.getColor(R.styleable.WheelView_normalTextColor, 0xFF999999);
		normalTextSize = a.getDimension(R.styleable.WheelView_normalTextSize, sp(14));
		selectedTextColor = a.getColor(R.styleable.WheelView_selectedTextColor, Color.BLACK);
		selectedTextSize = a.getDimension(R.styleable.WheelView_selectedTextSize, sp(17));
		unitHeight = a.getDimension(R.styleable.WheelView_unitHight, dp(40));
		itemNumber = a.getInt(R.styleable.WheelView_itemNumber, 5);
		lineColor = a.getColor(R.styleable.WheelView_lineColor, 0xFFE53935);
		lineHeight = a.getDimension(R.styleable.WheelView_lineHeight, dp(1));
		maskHeight = a.getDimension(R.styleable.WheelView_maskHight, 0);
		isEnable = a.getBoolean(R.styleable.WheelView_isEnable, true);
		a.recycle();

		// The centre alignment makes drawText take centerX as the middle of the text, so rows of
		// any width line up under each other.
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(lineHeight);
		maskPaint = new Paint();
		maskPaint.setColor(0x99FFFFFF);
	}

	private float dp(float v) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	private float sp(float v) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
	}

	/**
	 * 设置数据，选中第一项（不回调）
	 */
	public void setData(List<String> data) {
		// The caller's list is kept as it is, not copied. null becomes an empty list, which leaves
		// selected at -1, so touch is ignored and nothing is drawn.
		dataList = data != null ? data : new ArrayList<String>();
		selected = dataList.isEmpty() ? -1 : 0;
		moveY = 0;
		invalidate();
	}

	/**
	 * 更换数据并重绘，与 setData 相同
	 */
	public void resetData(List<String> data) {
		setData(data);
	}

	/**
	 * 选中第 index 项并回调 endSelect；越界时不变
	 */
	public void setDefault(int index) {
		// On an empty list every index fails this check, so nothing is selected and no callback
		// fires.
		if (index < 0 || index >= dataList.size()) {
			return;
		}
		selected = index;
		moveY = 0;
		invalidate();
		if (onSelectListener != null) {
			onSelectListener.endSelect(selected, getSelectedText());
		}
	}

	/**
	 * 选中项的文字，没有数据时为 ""
	 */
	public String getSelectedText() {
		return selected < 0 ? "" : dataList.get(selected);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	/** 可见项数（setOffset 用） */
	protected void setItemNumber(int itemNumber) {
		// requestLayout is needed as well as invalidate, because onMeasure bases the height on
		// itemNumber.
		this.itemNumber = itemNumber;
		requestLayout();
		invalidate();
	}

	/**
	 * 拖动 moveY 后停在中线上的那一项：每移动一项的高度换一项，半项以上进一，超出两端的停在两端
	 */
	private int indexAt(float moveY) {
		// With unitHeight 40 and selected 3, a drag of moveY 50 rounds 1.25 to 1 and gives index
		// 2, and moveY 60 rounds 1.5 to 2 and gives index 1. The result is then clamped to the
		// list.
		int index = selected - Math.round(moveY / unitHeight);
		if (index < 0) {
			index = 0;
		}
		if (index > dataList.size() - 1) {
			index = dataList.size() - 1;
		}
		return index;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false here lets the touch pass on to other views when the wheel is disabled or
		// has no data.
		if (!isEnable || dataList.isEmpty()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// 拖动期间不让外层（如 ScrollView）抢走事件
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			moveY += event.getY() - lastY;
			lastY = event.getY();
			// 最多拖过两端半项
			float max = (selected + 0.5f) * unitHeight;
			float min = -(dataList.size() - 1 - selected + 0.5f) * unitHeight;
			if (moveY > max) {
				moveY = max;
			}
			if (moveY < min) {
				moveY = min;
			}
			invalidate();
			if (onSelectListener != null) {
				int index = indexAt(moveY);
				onSelectListener.selecting(index, dataList.get(index));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The committed index comes from the same indexAt that onDraw used for the highlight,
			// so the row shown highlighted at lift is the one selected.
			selected = indexAt(moveY);
			moveY = 0;
			invalidate();
			if (onSelectListener != null) {
				onSelectListener.endSelect(selected, getSelectedText());
			}
			break;
		default:
			break;
		}
		// Returning true from ACTION_DOWN is what keeps the later MOVE and UP events coming to
		// this view.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The wanted height is one row height per visible row, e.g. 40dp × 5 = 200dp. resolveSize
		// then obeys an exact or at-most limit from the parent.
		int height = resolveSize((int) (unitHeight * itemNumber), heightMeasureSpec);
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// On an empty list selected is -1. current is then also -1 and the loop below draws
		// nothing.
		int current = selected < 0 ? -1 : indexAt(moveY);
		for (int i = 0; i < dataList.size(); i++) {
			// Row i sits (i - selected) rows from the centre, shifted by the live drag offset.
			float y = centerY + (i - selected) * unitHeight + moveY;
			// Rows more than one row height outside the view are skipped, which limits drawing on
			// long lists.
			if (y < -unitHeight || y > getHeight() + unitHeight) {
				continue;
			}
			if (i == current) {
				textPaint.setColor(selectedTextColor);
				textPaint.setTextSize(selectedTextSize);
			} else {
				textPaint.setColor(normalTextColor);
				textPaint.setTextSize(normalTextSize);
			}
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			// ascent is negative, so taking off half of (ascent + descent) moves the baseline to
			// centre the glyphs vertically on y.
			canvas.drawText(dataList.get(i), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
		}
		// The two lines frame the centre row, half a row height above and below the middle of the
		// view.
		canvas.drawLine(0, centerY - unitHeight / 2, getWidth(), centerY - unitHeight / 2, linePaint);
		canvas.drawLine(0, centerY + unitHeight / 2, getWidth(), centerY + unitHeight / 2, linePaint);
		if (maskHeight > 0) {
			canvas.drawRect(0, 0, getWidth(), maskHeight, maskPaint);
			canvas.drawRect(0, getHeight() - maskHeight, getWidth(), getHeight(), maskPaint);
		}
	}

	/**
	 * 选择监听：selecting 在拖动中回调当前中线上的项，endSelect 在选定后回调
	 */
	public interface OnSelectListener {
		void endSelect(int id, String text);

		void selecting(int id, String text);
	}
}
