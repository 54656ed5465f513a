/*
 * Wraps one named RecordStore, opening and closing it on each call so no handle is held between
 * calls. Reads open without creating, so a missing store or record lands in the catch: loadData
 * returns false and loadDataString returns "". A store with no records counts as absent, and
 * initStrage fills it with empty records.
 */
import javax.microedition.rms.RecordStore;

public class IODriver
{
	String	dbname;	// RecordStoreの名前

	public IODriver(String dbname)
	{
		this.dbname = dbname;
	}

	// Strageから指定レコードのBinaryを読み込むメソッド
	public boolean loadData(int index, byte[] bBuf)
	{
		boolean r = true;
		// dataBaseからレコードを取得
		try
		{
			RecordStore rs = RecordStore.openRecordStore(this.dbname, false);
			byte[] b = rs.getRecord(index);
			rs.closeRecordStore();
			// bBuf must be at least as long as the record; otherwise the copy throws and false is
			// returned.
			System.arraycopy(b, 0, bBuf, 0, b.length);
		}
		catch (Exception e)
		{
			r = false;
		}
		return r;
	}
	
	public String loadDataString(int index)
	{
		String s = "";
		// dataBaseからレコードを取得
		try
		{
			RecordStore rs = RecordStore.openRecordStore(this.dbname, false);
			byte[] b = rs.getRecord(index);
			rs.closeRecordStore();
			s = new String(b);
		}
		catch (Exception e)
		{
		}
		return s;
	}

	// Strageに指定レコードのBinaryを書き込むメソッド
	public boolean saveData(int index, byte[] bBuf)
	{
		// Returns false when the store holds no records or the write fails. setRecord only
		// overwrites an existing ID, so initStrage must have run first.
		boolean r = true;
		try
		{
			RecordStore rs = RecordStore.openRecordStore(this.dbname, true);
			if (rs.getNumRecords() == 0)
			{
				r = false;
			}
			else
			{
				rs.setRecord(index, bBuf, 0, bBuf.length);
			}
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			r = false;
		}
		return r;
	}

	public void initStrage(int dataNum)
	{
		// dataBaseの新規生成
		try
		{
			// dataBaseの生成(データベースが存在しなければ新規に生成する)
			RecordStore rs = RecordStore.openRecordStore(this.dbname, true);
			// recordの生成(長さ0のレコードは空文字列として読まれる)
			byte[] bBuf =
			{
			};
			// In a new store addRecord hands out IDs 1, 2, ..., so the records span IDs 1 to
			// dataNum.
			for (int i = 0; i < dataNum; i++)
			{
				rs.addRecord(bBuf, 0, bBuf.length);

			}
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
		}
	}

	public boolean checkExistStrage()
	{
		boolean r = true;
		try
		{
			// Opening with create set makes the check itself create an empty store, which the
			// caller then fills.
			RecordStore rs = RecordStore.openRecordStore(this.dbname, true);
			// DataBaseが存在しないとrecordNumは０を返す
			if (rs.getNumRecords() == 0)
			{
				r = false;
			}
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
		}
		return r;
	}
}
