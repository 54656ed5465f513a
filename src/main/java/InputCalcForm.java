/*
 * Edit form for one timetable slot, showing its four text values in labelled fields. saveData
 * copies each field back into the CalcData and writes to CalcStrage only the fields whose setter
 * reports a change. The CalcData is edited in place, so any other holder of that object sees the
 * new values even before the store is written.
 */
import com.jblend.micro.lcdui.LocalizedTextField;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class InputCalcForm extends Form
{
	private LocalizedTextField		calcNameTxtFld;		// 科目名
	private LocalizedTextField		calcTeacherTxtFld;	// 教員名
	private LocalizedTextField		calcInfoTxtFld;		// 備考
	private LocalizedTextField		calcRoomTxtFld;		// 教室	
	CalcData					calcData;

	// constructor ---------------------------------------------------------------------------------------------
	InputCalcForm(CalcData calcData)
	{
		// The title is the day character and the period, so day 2 period 3 gives 月：3時限.
		super(DayData.getDayString(calcData.getWeek()) + "：" + calcData.getClassNum() + "時限");
		this.calcData = calcData;
		// Fields allow 10 characters; the "test" text is replaced right after by the slot's
		// current values.
		calcNameTxtFld = new LocalizedTextField("教科名", "test", 10, TextField.ANY);
		calcTeacherTxtFld = new LocalizedTextField("教師名", "test", 10, TextField.ANY);
		calcInfoTxtFld = new LocalizedTextField("備考", "test", 10, TextField.ANY);
		calcRoomTxtFld = new LocalizedTextField("教室", "test", 10, TextField.ANY);		
		calcNameTxtFld.setString(this.calcData.getCalcName());
		calcTeacherTxtFld.setString(this.calcData.getCalcTeacherStr());
		calcInfoTxtFld.setString(this.calcData.getCalcInfoStr());
		calcRoomTxtFld.setString(this.calcData.getCalcRoom());		
		this.append(calcNameTxtFld);
		this.append(calcTeacherTxtFld);
		this.append(calcInfoTxtFld);
		this.append(calcRoomTxtFld);		
	}

	// Methods ---------------------------------------------------------------------------------------------------
	// TextFieldの値で各Textの値を更新したら保存する。
	public void saveData(CalcStrage calcStrage)
	{
		boolean flag;
		// A null field is stored as the four-letter text "null".
		if (this.calcNameTxtFld.getString() == null)
		{
			flag = this.calcData.setCalcName("null");
		}
		else
		{
			flag = this.calcData.setCalcName(this.calcNameTxtFld.getString());
		}
		// An unchanged field causes no store write.
		if (flag == true)
		{
			// The value written is the copy just stored in calcData.
			calcStrage.SaveCalcName(this.calcData.getWeek(), this.calcData.getClassNum(), this.calcData.getCalcName());
		}

		if (this.calcTeacherTxtFld.getString() == null)
		{
			flag = this.calcData.setCalcTeacher("null");
		}
		else
		{
			flag = this.calcData.setCalcTeacher(this.calcTeacherTxtFld.getString());
		}
		if (flag == true)
		{
			calcStrage.SaveCalcTeacher(
				this.calcData.getWeek(), this.calcData.getClassNum(), this.calcData.getCalcTeacherStr());
		}

		if (this.calcInfoTxtFld.getString() == null)
		{
			flag = this.calcData.setCalcInfoStr("null");
		}
		else
		{
			flag = this.calcData.setCalcInfoStr(this.calcInfoTxtFld.getString());
		}
		if (flag == true)
		{
			calcStrage.SaveCalcInfo(this.calcData.getWeek(), this.calcData.getClassNum(), this.calcData.getCalcInfoStr());
		}
		
		//教室欄
		if (this.calcRoomTxtFld.getString() == null)
		{
			flag = this.calcData.setCalcRoomStr("null");
		}
		else
		{
			flag = this.calcData.setCalcRoomStr(this.calcRoomTxtFld.getString());
		}
		if (flag == true)
		{
			calcStrage.SaveCalcRoom(this.calcData.getWeek(), this.calcData.getClassNum(), this.calcData.getCalcRoom());
		}		
	}
}
