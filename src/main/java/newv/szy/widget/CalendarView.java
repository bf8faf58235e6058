/*
 * Draws one month as a title with arrows, a week-day band and a grid of 42 cells padded with days
 * of the neighbouring months, and reports month changes and chosen days to a CalendarListener.
 * updateDayNumbers, run on each onDraw, fills dayNumbers and the startOffset/endOffset bounds that
 * the touch code later uses to turn a cell index into a date. A touch down records the pressed
 * cell and its date, or steps the month when minTime and maxTime allow it; the following touch up
 * selects the date only if it lands on the same cell and passes the maxTime, marked-day and marks
 * checks. Sizes, colours, paints and paths are read from the CalendarStyle object.
 */
package newv.szy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quatevex.util.playback.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CalendarView extends View implements View.OnTouchListener {

	/**
	 * Its width and height are set in onMeasure, and initPaints is called on it in onLayout when
	 * the layout changes.
	 */
	private CalendarStyle drawConfig;

	/** 42个格子各自显示的日期号 */
	private int[] dayNumbers = new int[42];
	/** 0 ~ 31之间，表示index为dayNumber-1的日子是否为有效日期 */
	private boolean markedDays[] = new boolean[31];

	/** 当前月起始轴（包含上个月）</br> 0 < startOffset <= 7 */
	private int startOffset;

	/** 当前月末尾轴（不包含下个月） */
	private int endOffset;

	/** 底部天数是否有效 */
	private boolean hasMarkedDays = false;

	/** 日期选择范围 */
	private boolean rangeMode = false;

	/** 按下的格子索引，从0开始 */
	private int selectedIndex;

	/**
	 * The touch-up code leaves both equal to the tapped date, and rangeStart is the date passed to
	 * onDateSelected.
	 */
	private Date rangeStart, rangeEnd;

	/**
	 * todayDate is set along with currentDate in initCalendar and resetToDate; clickedDate is set
	 * by a touch down inside the grid and cleared on the next touch up.
	 */
	private Date todayDate, clickedDate;
	/**
	 * Set by updateDayNumbers to the dates of grid cells 0 and 41, which lie in the previous and
	 * next months.
	 */
	private Date firstDayOfMonth, lastDayOfMonth;
	/**
	 * The month on show; the arrows move it one month at a time, keeping its day and time of day.
	 */
	private Date currentDate;

	/**
	 * Shared scratch Calendar; the methods that read it set its time first, so whatever it holds
	 * between calls carries no meaning.
	 */
	private Calendar calendar;

	private CalendarListener selectionListener;

	//latest date and earliest date
	long minTime = 0;
	/**
	 * Millisecond bounds from setDateRange; both start at 0, so until that call the arrows never
	 * move the month and no tap reaches onDateSelected.
	 */
	long maxTime = 0;
	
	// use seconds
	long selectedTimestamp = 0;

	/**
	 * Keys are seconds of a day at 01:01:01 local time, the form onDraw and onTouch build, so a
	 * key matches only if stored in that form; when null, every day of the month is drawn and
	 * selectable.
	 */
	HashMap<Long, Date> marks;

	Context context;

	public CalendarView(Context context) {
		super(context);
		this.context = context;
		initCalendar();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initCalendar();

	}

	/**
	 * Taps in the header within arrowSpan of either edge step the month, and taps below the
	 * week-day band become a cell index and a clickedDate; taps on the band itself are ignored.
	 */
	private void handleTouchDown(float x, float y) {
		if (y < drawConfig.headerHeight) {
			if (x < drawConfig.arrowSpan) {
				Calendar calendar2 = Calendar.getInstance();
				calendar2.setTime(currentDate);
				// The test uses the first day of the month now on show: while showing March, the
				// step back to February needs March 1 to lie strictly between minTime and maxTime.
				calendar2.set(Calendar.DAY_OF_MONTH, 1);
				calendar2.set(Calendar.HOUR, 0);
				calendar2.set(Calendar.MINUTE, 0);
				calendar2.set(Calendar.SECOND, 0);

				long pre = calendar2.getTimeInMillis();
				if (pre > minTime && pre < maxTime) {
					calendar.setTime(currentDate);
					calendar.add(Calendar.MONTH, -1);
					currentDate = calendar.getTime();
					if (selectionListener != null) {
						selectionListener
								.onMonthChanged(currentDate);
					}
				}

			} else if (x > drawConfig.viewWidth - drawConfig.arrowSpan) {
				Calendar calendar2 = Calendar.getInstance();
				calendar2.setTime(currentDate);
				// Here the test uses the first day of the next month: while showing March, the
				// step to April needs April 1 to lie strictly between minTime and maxTime.
				calendar2.add(Calendar.MONTH, 1);
				calendar2.set(Calendar.DAY_OF_MONTH, 1);
				calendar2.set(Calendar.HOUR, 0);
				calendar2.set(Calendar.MINUTE, 0);
				calendar2.set(Calendar.SECOND, 0);

				long pre = calendar2.getTimeInMillis();
				if (pre > minTime && pre < maxTime) {
					calendar.setTime(currentDate);
					calendar.add(Calendar.MONTH, 1);
					currentDate = calendar.getTime();
					if (selectionListener != null) {
						selectionListener
								.onMonthChanged(currentDate);
					}
				}

			}

		}
		if (y > drawConfig.headerHeight + drawConfig.footerHeight) {
			// Row and column are 1-based and the index is 0-based, row by row: the second column
			// of the third row gives 2 + 2 * 7 - 1 = 15.
			int row = (int) (Math
					.floor((y - (drawConfig.headerHeight + drawConfig.footerHeight))
							/ Float.valueOf(drawConfig.cellHeight)) + 1);
			int col = (int) (Math.floor(x / drawConfig.cellWidth) + 1);
			this.selectedIndex = col + (row - 1) * 7 - 1;
			Log.d("anCalendar", "downIndex:" + this.selectedIndex);
			calendar.setTime(currentDate);
			// The bounds from the last updateDayNumbers decide the month: an index below
			// startOffset lies in the previous month, one at or above endOffset in the next.
			if (isBeforeCurrentMonth(selectedIndex)) {
				calendar.add(Calendar.MONTH, -1);
			} else if (isAfterCurrentMonth(selectedIndex)) {
				calendar.add(Calendar.MONTH, 1);
			}

			// clickedDate keeps currentDate's time of day; only the month and the day change.
			calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[selectedIndex]);
			clickedDate = calendar.getTime();
		}
		// Redraws after every touch down, so a month change or the red background of the pressed
		// cell shows at once.
		invalidate();
	}

	/**
	 * Fills one cell from borderWidth inside its left and top edges out to its right and bottom
	 * edges, leaving the grid lines visible; it recolours the shared todayPaint each time.
	 */
	private void drawCellBackground(Canvas canvas, int index, int color) {
		int column = getColumn(index);
		int row = getRow(index);
		drawConfig.todayPaint.setColor(color);
		float left = drawConfig.borderWidth
				+ (column - 1) * drawConfig.cellWidth;
		float top = drawConfig.headerHeight
				+ drawConfig.footerHeight + drawConfig.borderWidth
				+ (row - 1) * drawConfig.cellHeight;
		canvas.drawRect(left, top, left + drawConfig.cellWidth - drawConfig.borderWidth, top
				+ drawConfig.cellHeight - drawConfig.borderWidth, drawConfig.todayPaint);
	}

	/**
	 * Centres the day number across its cell using the measured text width and puts the baseline
	 * three quarters of the way down; it recolours the shared dayTextPaint.
	 */
	private void drawCellText(Canvas canvas, int index, String day, int color) {
		int column = getColumn(index);
		int row = getRow(index);
		drawConfig.dayTextPaint.setColor(color);
		float baseline = drawConfig.headerHeight
				+ drawConfig.footerHeight + (row - 1)
				* drawConfig.cellHeight + drawConfig.cellHeight * 3 / 4.0f;
		float offsetX = (drawConfig.cellWidth - drawConfig.dayTextPaint
				.measureText(day)) / 2.0f;
		canvas.drawText(day, offsetX + (column - 1) * drawConfig.cellWidth, baseline,
				drawConfig.dayTextPaint);
	}

	/**
	 * endOffset is the first index after the shown month's last day, as set by updateDayNumbers.
	 */
	private boolean isAfterCurrentMonth(int index) {
		return index >= endOffset;
	}

	/**
	 * startOffset is the index of day 1 of the shown month.
	 */
	private boolean isBeforeCurrentMonth(int index) {
		return index < startOffset;
	}

	/**
	 * Every date starts at the current moment, so the first draw shows the current month.
	 */
	private void initCalendar() {
		todayDate = rangeStart = rangeEnd = currentDate = new Date();

		calendar = Calendar.getInstance();
		calendar.setTime(currentDate);

		drawConfig = new CalendarStyle(this);
		drawConfig.density = getResources()
				.getDisplayMetrics().density;
		setBackgroundColor(drawConfig.backgroundColor);
		setOnTouchListener(this);
	}

	private void resetToDate(long timestamp) {
		// Moves all dates, todayDate included, to the given time and clears the pressed cell;
		// postInvalidate lets this be called from a thread other than the UI thread.
		todayDate = rangeStart = rangeEnd = currentDate = new Date(timestamp);

		calendar = Calendar.getInstance();
		calendar.setTime(currentDate);

		selectedIndex = -1;
		postInvalidate();
	}

	/**
	 * 1-based column, e.g. index 15 gives column 2.
	 */
	private int getColumn(int index) {
		return index % 7 + 1;
	}

	/**
	 * 1-based row, e.g. index 15 gives row 3.
	 */
	private int getRow(int index) {
		return (index / 7) + 1;
	}

	/**
	 * 规则：6行×7列共42格，当月以外的格子用前后月份的日期补齐
	 */
	private void updateDayNumbers() {
		// dayNumbers holds 42 cells in 6 rows of 7, with cells outside the shown month filled from
		// the previous and next months.
		calendar.setTime(currentDate);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		int firstWeek = calendar.get(Calendar.DAY_OF_WEEK);
		Log.d("anCalendar", "day in week:" + firstWeek);
		// The first column is Sunday: a month starting on Monday gives offset 1, one starting on
		// Saturday 6, and one starting on Sunday 7, which puts day 1 at the start of the second
		// row, so the offset is always 1 to 7.
		int offset = (firstWeek == 1 ? 8 : firstWeek) - 1;
		startOffset = offset;

		dayNumbers[offset] = 1;

		// 1. 向左补齐
		if (offset > 0) {
			// Day 0 rolls the calendar back to the last day of the previous month, e.g. 31 when
			// April is shown; counting down from it fills cells offset-1 to 0.
			calendar.set(Calendar.DAY_OF_MONTH, 0);
			int latest = calendar.get(Calendar.DAY_OF_MONTH);
			for (int i = offset - 1; i >= 0; i--) {
				dayNumbers[i] = latest--;
			}
			// The calendar now sits in the previous month, so this gives the date of cell 0.
			calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[0]);
		}
		firstDayOfMonth = calendar.getTime();

		// 2. 向右补齐
		calendar.setTime(currentDate);
		// One month on, then day 0, lands on the last day of the shown month, so days is its
		// length, from 28 to 31.
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DAY_OF_MONTH, 0);

		int days = calendar.get(Calendar.DAY_OF_MONTH);
		// Cell offset already holds 1, so this writes days 2 through days.
		for (int i = 1; i < days; i++) {
			dayNumbers[offset + i] = i + 1;
		}
		// With offset from 1 to 7 and days from 28 to 31, endOffset lies between 29 and 38, so
		// cells from endOffset to 41 always hold 4 to 13 days of the next month, numbered from 1.
		endOffset = offset + days;

		for (int i = offset + days; i < 42; i++) {
			dayNumbers[i] = i - (offset + days) + 1;
		}

		// Given that range this always runs; it moves from the shown month's last day into the
		// next month so the following line yields the date of cell 41.
		if (endOffset < 42) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[41]);
		lastDayOfMonth = calendar.getTime();
	}

	public String getTitleText() {
		// Calendar.MONTH is 0 for January, which is the index used for monthNames.
		calendar.setTime(currentDate);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		return year + context.getString(R.string.year) + drawConfig.monthNames[month];
	}

	/**
	 * 设置选中日期，time为毫秒
	 */
	public void setDate(long time) {

		// Sets the time to 01:01:01 on the same local day, the time onDraw and onTouch also use,
		// so the seconds value can be compared directly with the cell timestamps and marks keys.
		Date date = new Date(time);

		date.setHours(1);

		date.setMinutes(1);

		date.setSeconds(1);


		// use seconds
		selectedTimestamp = date.getTime() / 1000;

		resetToDate(date.getTime());
	}

	/**
	 * Both bounds are in milliseconds and exclusive; minTime gates only the month arrows, while
	 * maxTime gates the arrows and also the selection on touch up.
	 */
	public void setDateRange(long min, long max) {

		minTime = min;
		maxTime = max;

	}

	/**
	 * Entries must be days 1 to 31, since day d sets markedDays[d-1]; all flags are cleared first,
	 * so each call replaces the earlier set, and a null or empty list turns marking off.
	 */
	public void setMarkedDays(ArrayList<Integer> singleDays) {
		if (singleDays == null || singleDays.size() == 0) {
			hasMarkedDays = false;
			// A redraw is posted only while the view is visible.
			if (getVisibility() == View.VISIBLE) {
				postInvalidate();
			}
			return;
		}

		hasMarkedDays = true;
		startOffset = singleDays.get(0);
		endOffset = singleDays.get(singleDays.size() - 1);
		for (int i = 0; i < 31; i++) {
			markedDays[i] = false;
		}
		for (int day : singleDays) {
			markedDays[day - 1] = true;
		}
		if (getVisibility() == View.VISIBLE) {
			postInvalidate();
		}
	}

	public void setSelectionListener(CalendarListener listener) {
		selectionListener = listener;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		Log.d("anCalendar", "onDraw");

		// （1）Title

		String title = getTitleText();
		float titleLen = drawConfig.headerTextPaint
				.measureText(title);
		// The title is centred across the view width with its baseline three quarters of the way
		// down the header.
		float baseline = drawConfig.headerHeight * 3 / 4.0f;
		canvas.drawText(title, (drawConfig.viewWidth - titleLen) / 2,
				baseline, drawConfig.headerTextPaint);

		// （2）翻页按钮
		if (isEnabled()) {
			canvas.drawPath(drawConfig.leftArrowPath, drawConfig.arrowPaint);
			canvas.drawPath(drawConfig.rightArrowPath, drawConfig.arrowPaint);
		}

		// （3）Head：周1 ~ 周日
		baseline = drawConfig.headerHeight
				+ drawConfig.footerHeight * 3 / 4.0f;

		drawConfig.todayPaint
				.setColor(Color.parseColor("#F0F9FE"));
		canvas.drawRect(0, drawConfig.headerHeight,
				drawConfig.viewWidth, drawConfig.headerHeight
						+ drawConfig.footerHeight,
				drawConfig.todayPaint);

		for (int i = 0; i < drawConfig.weekDayNames.length; i++) {
			// Columns 0 and 6, Sunday and Saturday under the offset rule in updateDayNumbers, get
			// their own colour.
			if (i == 0 || i == 6) {
				drawConfig.dateTextPaint.setColor(Color
						.parseColor("#D8A26D"));
			} else {
				drawConfig.dateTextPaint.setColor(Color.BLACK);
			}
			float len = drawConfig.dateTextPaint
					.measureText(drawConfig.weekDayNames[i]);
			float offsetX = (drawConfig.cellWidth - len) / 2f;
			canvas.drawText(drawConfig.weekDayNames[i], i
					* drawConfig.cellWidth + offsetX, baseline,
					drawConfig.dateTextPaint);
		}

		canvas.drawPath(drawConfig.gridPath,
				drawConfig.borderPaint);

		// （5）Day

		updateDayNumbers();
		// This follows updateDayNumbers, so startOffset, endOffset and dayNumbers match the month
		// being drawn.
		calendar.setTime(currentDate);
		int current = calendar.get(Calendar.YEAR);
		String month1 = current + (calendar.get(Calendar.MONTH) + "");
		calendar.setTime(todayDate);
		int today = calendar.get(Calendar.YEAR);
		String month2 = today + (calendar.get(Calendar.MONTH) + "");

		// 当前选中
		int selectedDay = -1;
		if (month1.equals(month2)) {
			selectedDay = startOffset + calendar.get(Calendar.DAY_OF_MONTH) - 1;
		}
		// 重新绘制
		for (int i = 0; i < 42; i++) {
			int color = drawConfig.textColor;
			if (isBeforeCurrentMonth(i)) {
				color = drawConfig.dimTextColor;
			} else if (isAfterCurrentMonth(i)) {
				color = drawConfig.dimTextColor;
			} else {
				// （1）底部有效数据指示背景
				if (hasMarkedDays && markedDays[dayNumbers[i] - 1]) {
					drawCellBackground(canvas, i, drawConfig.todayBackgroundColor);
				}

				Calendar cal = Calendar.getInstance();

				// Builds the cell's date at 01:01:01; getYear counts years from 1900, and dividing
				// by 1000 drops the milliseconds, so the result compares with selectedTimestamp
				// and the marks keys.
				cal.set(currentDate.getYear() + 1900, currentDate.getMonth(),
						dayNumbers[i], 1, 1, 1);

				// Without a marks table every day of the month is drawn black, and the pressed
				// cell gets a red background.
				if (marks == null) {
					if (this.selectedIndex == i) {
						drawCellBackground(canvas, i, Color.RED);
					}
					if ((cal.getTimeInMillis() / 1000) == selectedTimestamp) {
						color = Color.BLACK;
						// 绘制选中标志
						int column = getColumn(i) - 1;
						int row = getRow(i) - 1;
						float left = drawConfig.cellWidth * column
								+ drawConfig.borderWidth;
						float top = drawConfig.headerHeight
								+ drawConfig.footerHeight + row
								* drawConfig.cellHeight + drawConfig.borderWidth;
						float right = left + drawConfig.cellWidth;
						float bottom = top + drawConfig.cellHeight;
						// The selected day gets a corner bitmap at half the cell size: the
						// left-round image, 10 px narrower, when the day is also marked, otherwise
						// the right-round image shifted 10 px right.
						if (hasMarkedDays && markedDays[dayNumbers[i] - 1]) {

							Bitmap bitmap = BitmapFactory
									.decodeResource(
											getResources(),
											R.drawable.center_leftround);
							bitmap = ThumbnailUtils
									.extractThumbnail(
											bitmap,
											(int) (drawConfig.cellWidth / 2.0f) - 10,
											(int) (drawConfig.cellHeight / 2.0f));
							canvas.drawBitmap(bitmap, right - bitmap.getWidth(),
									bottom - bitmap.getHeight() - 5, null);

						} else {

							Bitmap bitmap = BitmapFactory
									.decodeResource(
											getResources(),
											R.drawable.center_rightround);
							bitmap = ThumbnailUtils
									.extractThumbnail(
											bitmap,
											(int) (drawConfig.cellWidth / 2.0f),
											(int) (drawConfig.cellHeight / 2.0f));
							canvas.drawBitmap(bitmap, right - bitmap.getWidth()
									+ 10, bottom - bitmap.getHeight() - 5, null);
						}

					} else {
						color = Color.BLACK;
					}

				} else {
					// （6）Date mark
					if (marks.containsKey(cal.getTimeInMillis() / 1000)) {
						if ((cal.getTimeInMillis() / 1000) == selectedTimestamp) {
							drawCellBackground(canvas, i, drawConfig.markColor);

							color = Color.BLACK;

							// 绘制选中标志
							int column = getColumn(i) - 1;
							int row = getRow(i) - 1;
							float left = drawConfig.cellWidth * column
									+ drawConfig.borderWidth;
							float top = drawConfig.headerHeight
									+ drawConfig.footerHeight + row
									* drawConfig.cellHeight + drawConfig.borderWidth;
							float right = left + drawConfig.cellWidth;
							float bottom = top + drawConfig.cellHeight;

							Bitmap bitmap = BitmapFactory
									.decodeResource(
											getResources(),
											R.drawable.center_leftround);
							bitmap = ThumbnailUtils
									.extractThumbnail(
											bitmap,
											(int) (drawConfig.cellWidth / 2.0f) - 10,
											(int) (drawConfig.cellHeight / 2.0f));
							canvas.drawBitmap(bitmap, right - bitmap.getWidth(),
									bottom - bitmap.getHeight(), null);

						} else {

							if (this.selectedIndex == i) {
								drawCellBackground(canvas, i, Color.RED);
							} else {
								drawCellBackground(canvas, i, drawConfig.markColor);
							}
						}

					} else {
						color = drawConfig.dimTextColor;

					}
				}

			}
			// Text is drawn last so it sits above any background or bitmap painted for the cell.
			drawCellText(canvas, i, dayNumbers[i] + "", color);
		}

		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		Log.d("anCalendar", "[onLayout] changed:" + (changed ? "new size" : "not change") + " left:" + left
				+ " top:" + top + " right:" + right + " bottom:" + bottom);
		// Paints are set up again only when the view's size or position changed.
		if (changed) {
			drawConfig.initPaints();
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size ignores the parent's specs: full screen width and two fifths of screen height,
		// e.g. 1080 by 768 on a 1080 by 1920 screen.
		drawConfig.viewWidth = getResources()
				.getDisplayMetrics().widthPixels;
		drawConfig.viewHeight = getResources()
				.getDisplayMetrics().heightPixels * 2 / 5;
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(
				drawConfig.viewWidth, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				drawConfig.viewHeight, MeasureSpec.EXACTLY);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

		// With EXACTLY specs, the size that View.onMeasure sets equals these values.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Every event returns true so this view receives the whole gesture, which it needs to see
		// the ACTION_UP after its ACTION_DOWN.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handleTouchDown(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			// Only a touch down inside the grid sets clickedDate, so a lift after a tap on the
			// header or the week-day band does nothing.
			if (clickedDate != null) {
				if (!rangeMode) {
					if (clickedDate.before(rangeStart)) {
						rangeEnd = rangeStart;
						rangeStart = clickedDate;
					} else {
						rangeEnd = clickedDate;
					}
					rangeMode = true;
				} else {
					rangeStart = rangeEnd = clickedDate;
					rangeMode = false;
				}
				// Whichever branch ran above, both range ends finish as the tapped date, so the
				// date passed on below is always clickedDate.
				rangeStart = rangeEnd = clickedDate;
				int downIndex = -1;
				boolean inDayArea = event.getY() > drawConfig.headerHeight
						+ drawConfig.footerHeight;
				if (inDayArea) {
					// The cell under the lifting finger is found with the same formula as in
					// handleTouchDown; a finger that slid to another cell gets no selection.
					int row = (int) (Math
							.floor((event.getY() - (drawConfig.headerHeight + drawConfig.footerHeight))
									/ Float.valueOf(drawConfig.cellHeight)) + 1);
					int col = (int) (Math.floor(event.getX()
							/ drawConfig.cellWidth) + 1);
					downIndex = col + (row - 1) * 7 - 1;
				}

				if (inDayArea && downIndex == selectedIndex) {

					// The tapped day at 01:01:01, used only as the key into marks.
					Calendar cal = Calendar.getInstance();

					cal.set(clickedDate.getYear() + 1900,
							clickedDate.getMonth(), clickedDate.getDate(), 1, 1,
							1);

					if (marks == null) {
						long time = rangeStart.getTime();
						// Only the upper bound is checked here; a date at or after maxTime shows
						// alert_message1.
						if (time < maxTime) {
							if (hasMarkedDays) {

								// While marked days are in use, a date in a month other than the
								// one shown, or on an unmarked day, shows alert_message3 instead
								// of being selected.
								if (rangeStart.getMonth() != currentDate.getMonth()
										|| !markedDays[rangeStart.getDate() - 1]) {
									ToastUtil.showToast(context, context
											.getString(R.string.alert_message3));
								} else {
									selectionListener
											.onDateSelected(
													rangeStart);

								}
							} else {
								selectionListener
										.onDateSelected(rangeStart);
							}
						} else {
							ToastUtil.showToast(
									context,
									context.getString(R.string.alert_message1));
						}

					} else {
						
						// Days missing from the marks table are ignored without a message; the
						// remaining checks repeat the branch above, behind a null check on the
						// listener.
						if (marks.containsKey(cal.getTimeInMillis() / 1000)) {
							if (selectionListener != null) {

								long time = rangeStart.getTime();
								if (time < maxTime) {
									if (hasMarkedDays) {

										if (rangeStart.getMonth() != currentDate.getMonth()
												|| !markedDays[rangeStart.getDate() - 1]) {
											ToastUtil
													.showToast(
															context,
															context.getString(R.string.alert_message3));
										} else {
											selectionListener
													.onDateSelected(
															rangeStart);

										}
									} else {
										selectionListener
												.onDateSelected(rangeStart);
									}

								} else {
									ToastUtil.showToast(
											context,
											context.getString(R.string.alert_message1));
								}
							}
						}

					}

				}

				// Clearing both ends the tap, so the red pressed background is gone in the redraw.
				clickedDate = null;
				this.selectedIndex = -1;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:

			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		default:
			break;
		}
		return true;
	}
}
