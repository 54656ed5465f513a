/**
 * Header cell for one day: the day number, 1 = Sunday to 7 = Saturday, becomes a one-character
 * name that serves as the title; the static lookup also titles InputCalcForm.
 */
public class DayData extends CellViewData
{
	int day;				// 曜日番号(1:日曜〜7:土曜)

	String dayString;							// 表示曜日

	public DayData(int day)
	{
		super();
		this.type = CellViewData.DAYDATA;
		this.day = day;
		setDayString(this.day);
	}

	public static String getDayString(int daynum)
	{
		if (daynum == 1)
		{
			return "日";
		}
		else if (daynum == 2)
		{
			return "月";
		}
		else if (daynum == 3)
		{
			return "火";
		}
		else if (daynum == 4)
		{
			return "水";
		}
		else if (daynum == 5)
		{
			return "木";
		}
		else if (daynum == 6)
		{
			return "金";
		}
		else if (daynum == 7)
		{
			return "土";
		}
		else
		{
			// Other numbers, like the -1 of the corner cell, give a space.
			return " ";
		}
	}

	private void setDayString(int daynum)
	{
		dayString = getDayString(daynum);
		title = dayString;
	}
}
