public class CellViewData
{
	// cellのタイプ毎に1セルの表記のみに必要な情報を持つインスタンスをset

	public static int	TIMEDATA	= 1;
	public static int	DAYDATA	= 2;
	public static int	CALCDATA	= 3;
	String				title	= " ";				// セルに表記するタイトル文字列
	/*
	Type 1:時限セル
	Type 2:曜日セル
	Type 3:授業セル
	*/
	int				type	= CellViewData.TIMEDATA;	// セルのタイプ

	
	/**
	 * Subclasses overwrite type and title in their own constructors, so a plain instance stays a
	 * period cell titled " ".
	 */
	CellViewData()
	{
		;
	}

	//-----------------------method ------------------
	public String getViewTitle()
	{
		return title;
	}

	public int getType()
	{
		return type;
	}
}
