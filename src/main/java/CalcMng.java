/*
 * Builds the whole week's timetable as a flat grid of cell data loaded from CalcStrage, and shows
 * a 3-day by 3-period window of it through 16 fixed CellView rectangles. The grid is 8 wide, with
 * index = column + row * 8. Row 0 holds the empty corner and the Monday-to-Sunday headers, and
 * rows 1 to 8 each start with a period cell followed by seven CalcData cells. drawCellData rebinds
 * the window from calcTopLeftDay and calcTopLeftTime on every paint. changeArea moves the pointer,
 * scrolls the window or opens a form.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CalcMng
{
	public static final int CALC_CELL_WIDTH	= 30;
	public static final int CALC_CELL_HEIGTH = 32;
	public static final int TIME_CELL_WIDTH = 15;
	public static final int DAY_CELL_HEIGTH = 15;
	public static final int VIEW_TIMETABLE_DAY = 3;
	public static final int	VIEW_TIMETABLE_CALC_OF_DAY = 3;
	public static final int CELL_FIELD_START_X = 2;
	public static final int CELL_FIELD_START_Y = 5;
	public static final int DAY_OF_WEEK = 7;
	public static final int	CALC_OF_DAY = 8;

	Jtmtbl			app;							// メインアプリケーション
	/**
	 * Full grid of 72 entries; for example Wednesday period 2 sits at 3 + 2 * 8 = 19.
	 */
	private CellViewData[]	cell;
	private CellView[]			view;
	Pointer			pointer;						// 選択位置のポインタ
	/**
	 * Grid column of the leftmost shown day, kept within 1..5 so that three columns fit inside
	 * 1..7.
	 */
	int			calcTopLeftDay;					// 表示している時間割の左上の曜日
	/**
	 * Grid row of the topmost shown period, kept within 1..6 so that three of the eight rows fit.
	 */
	int			calcTopLeftTime;				// 表示している時間割の左上の時限
	CalcStrage	calcStrage;

	// Constructor
	CalcMng(Jtmtbl app)
	{
		this.app = app;
		Image calcBackImage = null;
		Image dayImage = null;
		Image timeImage = null;
		try
		{
			// If one image fails to load, the rest of the block is skipped, leaving that image and
			// the later ones null. CellView then draws those cells as plain coloured rectangles.
			calcBackImage = Image.createImage("/calcback.png");
			dayImage = Image.createImage("/day.png");
			timeImage = Image.createImage("/time.png");
		}
		catch (IOException ex)
		{
			;
		}

		// 表示する時間割の左上セルの位置を指定(曜日・時限で表す)
		this.calcTopLeftDay = 1;
		this.calcTopLeftTime = 1;
		pointer = new Pointer(0, 0, 4, 4);

		//時間割用のセル 空セル＋曜日セル×7 ＋ 時限セル×8 ＋ 授業セル×8×7＝７２
		this.cell = new CellViewData[(DAY_OF_WEEK + 1) * (CALC_OF_DAY + 1)];

		//表示用のセル 空セル＋曜日セル×3＋時限セル×3＋授業セル×3×3＝１６
		this.view = new CellView[(VIEW_TIMETABLE_DAY + 1) * (VIEW_TIMETABLE_CALC_OF_DAY + 1)];

		// セル表示に必要なセルデータをStrageから取得
		// 0番目は空セル

		int week;

		//曜日名セル設置	
		cell[0] = new DayData( -1);
		// Header columns run Monday to Sunday, but day numbers count 1 = Sunday, so column 7 gets
		// day 1.
		cell[1] = new DayData(2);		//月曜のDayDataを生成
		cell[2] = new DayData(3);
		cell[3] = new DayData(4);
		cell[4] = new DayData(5);
		cell[5] = new DayData(6);
		cell[6] = new DayData(7);
		cell[7] = new DayData(1);

		// 時限セルデータを設置(各行の先頭)
		for (int i = 0; i < CALC_OF_DAY; ++i)
		{
			cell[(DAY_OF_WEEK + 1) + i * (DAY_OF_WEEK + 1)] = new TimeData(i + 1);
		}

		//授業セルデータを設置
		calcStrage = new CalcStrage();
		// i covers grid indices 9..15 of row 1, and the switch gives each one the same day number
		// as the header above it. The default branch is never reached.
		for (int i = DAY_OF_WEEK + 2; i < (DAY_OF_WEEK + 1) * 2; ++i)			// 1限の行の月〜日
		{
			switch(i){
				case 9:
					week = 2; //月曜;
					break;
				case 10:
					week = 3; //火曜;
					break;
				case 11:
					week = 4; //水曜
					break;
				case 12:
					week = 5; //木曜
					break;
				case 13:
					week = 6; //金曜
					break;
				case 14:
					week = 7; //土曜
					break;
				case 15:
					week = 1; //日曜
					break;
				default:										//エラー回避のため月曜を設定するが実際にはこれ以外の値をとることはない
					week = 2;
					break;
			}
			for (int classNum = 0; classNum < CALC_OF_DAY; ++classNum)		//1限〜8限
			{
				String calcNameStr = calcStrage.LoadCalcName(week, classNum + 1);
				String calcTeacherStr = calcStrage.LoadCalcTeacher(week, classNum + 1);
				String calcInfoStr = calcStrage.LoadCalcInfo(week, classNum + 1);
				String calcRoomStr = calcStrage.LoadCalcRoom(week, classNum + 1);
				// Each period steps down one row of 8; for example Tuesday (i = 10) period 3
				// (classNum 2) lands at 10 + 2 * 8 = 26.
				cell[i + classNum * (DAY_OF_WEEK + 1)] =
					new CalcData(week, classNum + 1, calcNameStr, calcTeacherStr, calcInfoStr, calcRoomStr);
			}
		}
		
		//CellViewのインスタンス化（表示セルの生成）
		for (int viewIndex = 0; viewIndex < (VIEW_TIMETABLE_DAY + 1)
			 * (VIEW_TIMETABLE_CALC_OF_DAY + 1); ++viewIndex)

		{
			if (viewIndex == 0)
			{
				view[viewIndex] = new CellView(CELL_FIELD_START_X, CELL_FIELD_START_Y, TIME_CELL_WIDTH, DAY_CELL_HEIGTH, null);
			}
			else if (0 < viewIndex && viewIndex < VIEW_TIMETABLE_DAY + 1)
			{
				view[viewIndex] =
					new CellView(
						CELL_FIELD_START_X + TIME_CELL_WIDTH + (viewIndex - 1) * CALC_CELL_WIDTH,
						CELL_FIELD_START_Y, CALC_CELL_WIDTH, DAY_CELL_HEIGTH, 10, 0, dayImage);
			}
			else if (viewIndex % (VIEW_TIMETABLE_DAY + 1) != 0)
			{
				// Slot views take x from their column and y from their row below the 15-pixel
				// header; v = 10 (column 2, row 2) is placed at (47, 52).
				view[viewIndex] =
					new CellView(
						CELL_FIELD_START_X + TIME_CELL_WIDTH + (viewIndex % (VIEW_TIMETABLE_DAY + 1) - 1)
						* CALC_CELL_WIDTH, CELL_FIELD_START_Y + DAY_CELL_HEIGTH
						+ (viewIndex / (VIEW_TIMETABLE_DAY + 1) - 1) * CALC_CELL_HEIGTH, CALC_CELL_WIDTH, CALC_CELL_HEIGTH, 2, 2, calcBackImage	);
			}
			else
			{
				view[viewIndex] =
					new CellView(
						CELL_FIELD_START_X, CELL_FIELD_START_Y + DAY_CELL_HEIGTH
						+ (viewIndex / (VIEW_TIMETABLE_DAY + 1) - 1) * CALC_CELL_HEIGTH, TIME_CELL_WIDTH, CALC_CELL_HEIGTH, 5, 10, timeImage);
			}
		}
	}

	//------------------- method -------------------------------
	// 表示対象の時間割の左上の曜日、時限の位置に応じた表示データをCellViewインスタンスそれぞれに割り当てる
	private void setCellToCellView(int week, int classNum)
	{
		for (int i = 0; i < (VIEW_TIMETABLE_DAY + 1) * (VIEW_TIMETABLE_CALC_OF_DAY + 1); ++i)
		{
			if (i == 0)
			{
				// 時間割左上の空セルには何も割り当てない
			}
			else if (0 < i && i < VIEW_TIMETABLE_DAY + 1)
			{
				view[i].setCellData(cell[week + i - 1]);
			}
			else if (i % (VIEW_TIMETABLE_DAY + 1) != 0)
			{
				int weekNum = week + (i % (VIEW_TIMETABLE_DAY + 1) - 1);
				int n = classNum + i / (VIEW_TIMETABLE_CALC_OF_DAY + 1) - 1;
				// With the window at day 2 and period 3, view 5 (column 1, row 1) gives weekNum 2,
				// n 3 and grid index 2 + 3 * 8 = 26, which is Tuesday period 3.
				view[i].setCellData(cell[weekNum + n * (DAY_OF_WEEK + 1)]);
			}
			else
			{
				view[i].setCellData(cell[(classNum + i / (VIEW_TIMETABLE_CALC_OF_DAY + 1) - 1) * (DAY_OF_WEEK + 1)]);
			}
		}
	}

	// セルデータの描画
	public void drawCellData(Graphics g)
	{
		// 各CalcCellに適切なCellDataを割り当てる
		setCellToCellView(this.calcTopLeftDay, this.calcTopLeftTime);
		// Bindings are refreshed just before drawing, so a scroll made by changeArea shows on the
		// next paint.
		for (int i = 0; i < (VIEW_TIMETABLE_DAY + 1) * (VIEW_TIMETABLE_CALC_OF_DAY + 1); ++i)
		{
			view[i].drawCell(g);
			// 授業セルに科目名を描画
			String title = view[i].getCellTitle();
			// Titles are drawn as two lines of up to two characters each. CalcData titles hold at
			// most four characters, and the unbound corner gives "", which draws nothing.
			if (title.length() < 3)
			{
				g.drawString(title, view[i].getTitlePos_X(), view[i].getTitlePos_Y(), Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				g.drawString(title.substring(0, 2), view[i].getTitlePos_X(), view[i].getTitlePos_Y(), Graphics.TOP
					| Graphics.LEFT);
				String s;
				if (title.length() == 3)
				{
					s = title.substring(2, 3);
				}
				else
				{
					s = title.substring(2, 4);
				}
				//1段目と2段目
				int yOffSet = 16;
				g.drawString(s, view[i].getTitlePos_X(), view[i].getTitlePos_Y() + yOffSet, Graphics.TOP | Graphics.LEFT);
			}
		}
		// 選択中のセルにポインターを表示
		pointer.drawPointer(g, view[pointer.getIndex()].getPointerPos_X(), view[pointer.getIndex()].getPointerPos_Y());

	}

	// 左右上下のキーに従ったカーソル表示とセル状態の変化
	public void changeArea(int dir)
	{
		switch (dir)
		{
			case Canvas.RIGHT:
				// The window shifts only when the Pointer call returns true, and then only if the
				// new top-left stays in range; otherwise the window is left as it is.
				if (pointer.movePointerRight() == true)
				{
					if (checkCalcTopLeftDay(this.calcTopLeftDay + 1) == true)
					{
						this.calcTopLeftDay += 1;
					}
				}
				break;
			case Canvas.UP:
				if (pointer.movePointerUp() == true)
				{
					if (checkCalcTopLeftTime(this.calcTopLeftTime - 1) == true)
					{
						this.calcTopLeftTime -= 1;
					}
				}
				break;
			case Canvas.DOWN:
				if (pointer.movePointerDown() == true)
				{
					if (checkCalcTopLeftTime(this.calcTopLeftTime + 1) == true)
					{
						this.calcTopLeftTime += 1;
					}
				}
				break;
			case Canvas.LEFT:
				if (pointer.movePointerLeft() == true)
				{
					if (checkCalcTopLeftDay(this.calcTopLeftDay - 1) == true)
					{
						this.calcTopLeftDay -= 1;
					}
				}
				break;
			case Canvas.FIRE:
				// FIREキーをおしたとき
				int index = pointer.getIndex();
				
				// 選択したセルにより情報呼び出し先を変更
				if (0 < index && index < VIEW_TIMETABLE_DAY + 1)
				{
					// 一日毎の授業情報をpaneに出力する
					Vector	pane = new Vector();
					// Header view index 1..3 becomes grid column index + calcTopLeftDay - 1; for
					// example index 2 with the window at day 3 gives column 4, Thursday.
					getOneDayCalc(index + this.calcTopLeftDay - 1, pane);
					this.app.changeCalcDayViewForm(pane);
				}
				// 授業情報を出力するセルを選択したときの処理
				else if (index % (VIEW_TIMETABLE_DAY + 1) != 0)
				{
					// Any index outside column 0 and the header row is a slot view. The object
					// passed on is the grid's own CalcData, not a copy.
					this.app.changeInputCalcForm(view[pointer.getIndex()].getCellViewData());
				}
				break;
			default:
				break;
		}
	}

	// TopLeftDayがセット可能か判断する
	private boolean checkCalcTopLeftDay(int newTopLeftDay)
	{
		if (0 < newTopLeftDay && newTopLeftDay <= DAY_OF_WEEK - VIEW_TIMETABLE_DAY + 1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// TopLeftTimeがセット可能か判断する
	private boolean checkCalcTopLeftTime(int newTopLeftTime)
	{
		if (0 < newTopLeftTime && newTopLeftTime <= CALC_OF_DAY - VIEW_TIMETABLE_CALC_OF_DAY + 1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

		// 指定した曜日列の1限〜8限の授業名と教室をpaneに追加する
		private void getOneDayCalc(int week, Vector pane)
		{
			// Starts at row 1 of the column and steps 8 per period, so Monday (column 1) visits 9,
			// 17, ..., 65.
			int n = week + (DAY_OF_WEEK + 1);
			for(int i = 0;i < CALC_OF_DAY;++i)
			{
				// The cast holds because rows 1 to 8, columns 1 to 7 all hold CalcData.
				CalcData calcData = (CalcData)cell[n];
				pane.addElement((i + 1) + "時限");
				pane.addElement(" 授業名:" + calcData.getCalcName());
				pane.addElement(" 教室:" + calcData.getCalcRoom());
				n = n + (DAY_OF_WEEK + 1);
			}
		}		


	// 戻り用
	public void exitApplication()
	{
		;
	}

	public CalcStrage getStrage()
	{
		return this.calcStrage;
	}

}
