/**
 * Holds one timetable slot's subject, teacher, remarks and room text with its day and period, and
 * derives the short grid title from the subject. Each setter stores a copy only when the text
 * differs from the current value, and reports whether it did; InputCalcForm uses that result to
 * write back only changed fields. The constructor marks the cell as CALCDATA and goes through the
 * setters, so the title is set from the start.
 */
public class CalcData extends CellViewData
{
	public static final int	STRAGE_DATA_NUM	= 4;	// 科目,教員,備考,教室
	private static final int	CALC_TITLE_LENGTH	= 4;	// 科目名の表示文字数
	String				calcNameStr;					// 科目名
	String				calcTeacherStr;					// 教員名
	String				calcInfoStr;					// 備考
	String				calcRoomStr;					// 教室
	/**
	 * Day number, 1 = Sunday to 7 = Saturday, the same numbering DayData and CalcStrage use.
	 */
	int				week;							// 曜日
	int				classNum;						// 時限

	CalcData(int week, int classNum, String calcName, String calcTeacher, String calcInfo, String calcRoom)
	{
		super();

		this.type = CellViewData.CALCDATA;
		this.week = week;
		this.classNum = classNum;
		setCalcName(calcName);
		setCalcTeacher(calcTeacher);
		setCalcInfoStr(calcInfo);
		setCalcRoomStr(calcRoom);
	}

	public String getCalcName()
	{
		return this.calcNameStr;
	}

	public String getCalcTeacherStr()
	{
		return this.calcTeacherStr;
	}

	public String getCalcInfoStr()
	{
		return this.calcInfoStr;
	}

	public String getCalcRoom()
	{
		return this.calcRoomStr;
	}
	public int getWeek()
	{
		return this.week;
	}
	public int getClassNum()
	{
		return this.classNum;
	}

	public boolean setCalcName(String calcName)
	{
		// A null field, as on the first call from the constructor, always takes the new value.
		if (this.calcNameStr == null || this.calcNameStr.compareTo(calcName) != 0)
		{
			this.calcNameStr = new String(calcName);
			// Names of 1 to 4 characters become the title as they are, and an empty name gives an
			// empty title. Longer names are cut, so a six-character name shows its first four.
			if (0 < this.calcNameStr.length() && this.calcNameStr.length() < CALC_TITLE_LENGTH + 1)
			{
				this.title = this.calcNameStr;
			}
			else if (this.calcNameStr.length() == 0)
			{
				this.title = "";
			}
			else
			{
				this.title = this.calcNameStr.substring(0, CALC_TITLE_LENGTH);
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean setCalcTeacher(String calcTeacher)
	{
		if (this.calcTeacherStr == null || this.calcTeacherStr.compareTo(calcTeacher) != 0)
		{
			this.calcTeacherStr = new String(calcTeacher);
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean setCalcInfoStr(String calcInfo)
	{
		if (this.calcInfoStr == null || this.calcInfoStr.compareTo(calcInfo) != 0)
		{
			this.calcInfoStr = new String(calcInfo);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean setCalcRoomStr(String calcRoom)
	{
		if (this.calcRoomStr == null || this.calcRoomStr.compareTo(calcRoom) != 0)
		{
			this.calcRoomStr = new String(calcRoom);
			return true;
		}
		else
		{
			return false;
		}
	}
}
