/*
 * Holds the colours, paints, paths and sizes that a CalendarView draws with. The constructor sets
 * fixed colours and loads the week-day and month name arrays from the view's context resources.
 * initPaints then derives every size, paint and path from viewWidth, viewHeight and density, so
 * those three must be assigned before it is called. The view is split from top to bottom into a
 * header band, a second band below it, and six equal rows of seven cells.
 */
package newv.szy.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.Log;

class CalendarStyle
{
  public Paint dateTextPaint;
  public Paint arrowPaint;
  public Paint headerTextPaint;
  public Paint dayTextPaint;
  public float footerHeight;
  public Paint borderPaint;
  public float arrowSpan;
  public float headerHeight;
  public float cellHeight;
  public float cellWidth;
  /**
   * Owning view; its context supplies the name arrays at construction.
   */
  final CalendarView calendarView;
  public float density;
  public String[] weekDayNames;
  public String[] monthNames;
  public int backgroundColor;
  public int selectedColor;
  public int viewWidth;
  public int viewHeight;
  public Path gridPath;
  public Path leftArrowPath;
  public Path rightArrowPath;
  public float borderWidth;

  public Paint todayPaint;
  public int todayBackgroundColor;
  public int markColor;
  int borderColor;
  int textColor;
  int dimTextColor;
  public int accentColor;

  CalendarStyle(CalendarView calendarView)
  {
    this.calendarView = calendarView;
    this.backgroundColor = Color.parseColor("#FFFFFF");
    this.textColor = Color.BLACK;
    this.dimTextColor = Color.parseColor("#666666");
    this.borderColor = Color.parseColor("#CCCCCC");
    this.selectedColor = Color.RED;
    this.todayBackgroundColor = Color.parseColor("#CCFFFF");
    this.markColor = Color.parseColor("#99CCFF");
    this.accentColor = Color.parseColor("#3AB4F3");
    this.weekDayNames = calendarView.context.getResources().getStringArray(R.array.calendar_week_names);
    this.monthNames = calendarView.context.getResources().getStringArray(R.array.calendar_month_names);
  }

  public void initPaints() {
    // Each band starts from a seventh of the height. With viewHeight 700 that is 100, so
    // headerHeight = (100 + 30) * 0.8 = 104 and footerHeight = 130 * 0.7 = 91.
    float headerAvailable = this.viewHeight / 7.0F;
    float footerAvailable = this.viewHeight / 7.0F;
    this.headerHeight = ((float)((headerAvailable + headerAvailable * 0.3F) * 0.8D));

    this.arrowSpan = (this.headerHeight * 1.5F);

    this.footerHeight = ((float)((footerAvailable + footerAvailable * 0.3F) * 0.7D));


    // The six rows share what the two bands leave: (700 - 104 - 91) / 6 ≈ 84.2 per row in the
    // example above.
    this.cellHeight = ((this.viewHeight - this.headerHeight - this.footerHeight) / 6.0F);

    this.cellWidth = (this.viewWidth / 7.0F);

    this.borderPaint = new Paint();
    this.borderPaint.setColor(this.borderColor);
    this.borderPaint.setStyle(Paint.Style.STROKE);
    // Half a pixel per density unit, but never thinner than 1 px. Density 1.5 gives 0.75, raised
    // to 1; density 3 gives 1.5.
    this.borderWidth = ((float)(0.5D * this.density));
    this.borderWidth = (this.borderWidth < 1.0F ? 1.0F : this.borderWidth);
    this.borderPaint.setStrokeWidth(this.borderWidth);

    this.dayTextPaint = new Paint();

    this.dayTextPaint.setColor(Color.parseColor("#66B7FD"));

    this.dayTextPaint.setAntiAlias(true);
    // The day text is sized from the row height, so a shorter view gives smaller text.
    float sizeFromCellHeight = this.cellHeight * 0.8F;

    Log.d("anCalendar", "text size:" + sizeFromCellHeight);
    this.dayTextPaint.setTextSize(sizeFromCellHeight);
    this.dayTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

    this.headerTextPaint = new Paint();
    this.headerTextPaint.setColor(this.textColor);
    this.headerTextPaint.setAntiAlias(true);
    this.headerTextPaint.setTextSize(this.footerHeight * 0.5F);
    this.headerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);


    this.dateTextPaint = new Paint();
    this.dateTextPaint.setColor(this.textColor);
    this.dateTextPaint.setAntiAlias(true);
    this.dateTextPaint.setTextSize(this.cellHeight * 0.5F);
    this.dateTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    this.gridPath = new Path();
    // The grid starts with the outer border, a line under the header and a line under the second
    // band.
    this.gridPath.addRect(0.0F, 0.0F, this.viewWidth, this.viewHeight, Path.Direction.CW);
    this.gridPath.moveTo(0.0F, this.headerHeight);
    this.gridPath.rLineTo(this.viewWidth, 0.0F);

    this.gridPath.moveTo(0.0F, this.headerHeight + this.footerHeight);
    this.gridPath.rLineTo(this.viewWidth, 0.0F);

    // Draws the 5 lines between the 6 rows and the first 5 column lines. Column lines start at
    // headerHeight, so they also cross the second band.
    for (int i = 1; i < 6; i++) {
      this.gridPath.moveTo(0.0F, this.headerHeight + this.footerHeight + i * this.cellHeight);
      this.gridPath.rLineTo(this.viewWidth, 0.0F);
      this.gridPath.moveTo(i * this.cellWidth, this.headerHeight);
      this.gridPath.rLineTo(0.0F, this.viewHeight - this.headerHeight);
    }
    // The sixth column line completes the seven columns.
    this.gridPath.moveTo(6.0F * this.cellWidth, this.headerHeight);
    this.gridPath.rLineTo(0.0F, this.viewHeight - this.headerHeight);
    this.leftArrowPath = new Path();
    // Arrows are 0.6 of the header height, truncated to an int. The left arrow's tip sits half an
    // arrowSpan in from the left edge at mid-header and its edges run rightwards, so it points
    // left. The right arrow mirrors it from the right edge.
    int arrowSize = (int)(this.headerHeight * 0.6F);
    this.leftArrowPath.moveTo(this.arrowSpan / 2.0F, this.headerHeight / 2.0F);
    this.leftArrowPath.rLineTo(arrowSize / 2.0F, -arrowSize / 2.0F);
    this.leftArrowPath.rLineTo(0.0F, arrowSize);
    this.leftArrowPath.close();

    this.rightArrowPath = new Path();
    this.rightArrowPath.moveTo(this.viewWidth - this.arrowSpan / 2.0F, this.headerHeight / 2.0F);
    this.rightArrowPath.rLineTo(-arrowSize / 2.0F, -arrowSize / 2.0F);
    this.rightArrowPath.rLineTo(0.0F, arrowSize);
    this.rightArrowPath.close();

    this.arrowPaint = new Paint();
    this.arrowPaint.setAntiAlias(true);
    this.arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.arrowPaint.setColor(this.dimTextColor);

    this.todayPaint = new Paint();
    this.todayPaint.setAntiAlias(true);
    this.todayPaint.setStyle(Paint.Style.FILL);
    this.todayPaint.setColor(this.markColor);
  }
}
