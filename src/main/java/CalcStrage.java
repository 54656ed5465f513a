/**
 * Keeps each timetable slot as four consecutive records in a RecordStore named CalcStrage,
 * accessed through IODriver: offset 0 name, 1 teacher, 2 remarks, 3 room. getCalcRecordID turns a
 * day and period into the slot's first record ID, and each load or save adds its field offset to
 * it. The constructor must fill an empty store before any save can work, because saves only
 * overwrite existing records.
 */
public class CalcStrage
{
	private String		dbName	= "CalcStrage";	// RecordStoreの名前
	private IODriver	iodrv	= new IODriver(this.dbName);

	/**
	 * An empty store is filled with 7 * 8 * 4 = 224 zero-length records, which load as "", so every
	 * later setRecord has an existing ID to overwrite.
	 */
	public CalcStrage()
	{
		// 存在チェック
		if (!iodrv.checkExistStrage())
		{
			// データベースが存在しないとき

			// 新規にデータベースを生成
			iodrv.initStrage(CalcMng.DAY_OF_WEEK * CalcMng.CALC_OF_DAY * CalcData.STRAGE_DATA_NUM);
		}
	}

	// 曜日と時限から授業データの先頭レコードIDを求める
	private int getCalcRecordID(int week, int classNum)
	{
		// IDs start at 1, the first ID a new RecordStore assigns. Days are blocks of 8 periods
		// from Monday (block 0) to Sunday (block 48). So Tuesday period 2 is 1 + 9 * 4 = 37, and
		// Sunday period 8 is 1 + 55 * 4 = 221, whose room field 224 is the last record initStrage
		// makes. A week outside 1..7 returns 1.
		int recordID = 1;
		if (week == 2)
		{
			recordID += (classNum - 1) * CalcData.STRAGE_DATA_NUM;
		}
		else if (week == 3)
		{
			recordID += (8 + (classNum - 1)) * CalcData.STRAGE_DATA_NUM;
		}
		else if (week == 4)
		{
			recordID += (16 + (classNum - 1)) * CalcData.STRAGE_DATA_NUM;
		}
		else if (week == 5)
		{
			recordID += (24 + (classNum - 1)) * CalcData.STRAGE_DATA_NUM;
		}
		else if (week == 6)
		{
			recordID += (32 + (classNum - 1)) * CalcData.STRAGE_DATA_NUM;
		}
		else if (week == 7)
		{
			recordID += (40 + (classNum - 1)) * CalcData.STRAGE_DATA_NUM;
		}
		else if (week == 1)
		{
			recordID += (48 + (classNum - 1)) * CalcData.STRAGE_DATA_NUM;
		}
		return recordID;
	}

	// 授業データをStrageに保存する
	public void SaveCalc(CalcData calcData, int week, int classNum)
	{
		int i = getCalcRecordID(week, classNum);

		// getBytes uses the platform default encoding, the same one new String uses when IODriver
		// loads, so text reads back as written.
		byte[] saveData = calcData.getCalcName().getBytes();
		iodrv.saveData(i, saveData);
		saveData = calcData.getCalcTeacherStr().getBytes();
		iodrv.saveData(i + 1, saveData);
		saveData = calcData.getCalcRoom().getBytes();
		iodrv.saveData(i + 3, saveData);
		saveData = calcData.getCalcInfoStr().getBytes();
		iodrv.saveData(i + 2, saveData);
	}

	// Strageから授業データを読み込む
	public void LoadCalc(CalcData calcData, int week, int classNum)
	{
		int n = getCalcRecordID(week, classNum);
		calcData.setCalcName(iodrv.loadDataString(n));
		calcData.setCalcTeacher(iodrv.loadDataString(n + 1));
		calcData.setCalcRoomStr(iodrv.loadDataString(n + 3));
		calcData.setCalcInfoStr(iodrv.loadDataString(n + 2));
	}

	public String LoadCalcName(int week, int classNum)
	{
		int n = getCalcRecordID(week, classNum);
		return iodrv.loadDataString(n);
	}

	public String LoadCalcTeacher(int week, int classNum)
	{
		int n = getCalcRecordID(week, classNum);
		return iodrv.loadDataString(n + 1);
	}

	public String LoadCalcInfo(int week, int classNum)
	{
		int n = getCalcRecordID(week, classNum);
		return iodrv.loadDataString(n + 2);
	}

	public String LoadCalcRoom(int week, int classNum)
	{
		int n = getCalcRecordID(week, classNum);
		return iodrv.loadDataString(n + 3);
	}

	public void SaveCalcName(int week, int classNum, String calcName)
	{
		int n = getCalcRecordID(week, classNum);

		byte[] saveData = calcName.getBytes();
		iodrv.saveData(n, saveData);
	}

	public void SaveCalcTeacher(int week, int classNum, String calcTeacher)
	{
		int n = getCalcRecordID(week, classNum);

		byte[] saveData = calcTeacher.getBytes();
		iodrv.saveData(n + 1, saveData);
	}
		
	public void SaveCalcInfo(int week, int classNum, String calcInfo)
	{
		int n = getCalcRecordID(week, classNum);

		byte[] saveData = calcInfo.getBytes();
		iodrv.saveData(n + 2, saveData);
	}

	public void SaveCalcRoom(int week, int classNum, String calcRoom)
	{
		int n = getCalcRecordID(week, classNum);

		byte[] saveData = calcRoom.getBytes();
		iodrv.saveData(n + 3, saveData);
	}	
}
