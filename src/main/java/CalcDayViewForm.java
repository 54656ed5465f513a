/*
 * Builds an untitled form that appends every string of the given vector in order, listing one
 * day's period lines.
 */
import java.util.Vector;

import javax.microedition.lcdui.Form;

// 一日分の時間割を表示するフォーム
public class CalcDayViewForm extends Form
{
	// constructor ---------------------------------------------------------------------------------------------
	// timeVectは時限ごとに「N時限」「授業名」「教室」の3行を持つ
	CalcDayViewForm(Vector timeVect)
	{
		super("");
		for (int i = 0; i < timeVect.size(); i++)
		{
			this.append((String)timeVect.elementAt(i));
		}
	}
}
