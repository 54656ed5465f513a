/*
 * Boots the MIDlet headlessly in MicroEmulator with an in-memory record store for each test.
 * Helpers then drive it in three ways: through key codes, through direct changeArea calls, and
 * through commandAction. Because screen changes arrive on the event thread, shown polls until the
 * wanted Displayable appears. Cell titles are read only after an offscreen paint, by taking
 * CalcMng's private view array through reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// MicroEmulatorのヘッドレス起動でMIDletを動かし、その各ジョブを確かめる
public class JtmtblTest
{
	// 新しいメモリ上のレコードストアでMIDletを起動する
	static Jtmtbl start()
	{
		// Set before the emulator starts, so AWT never asks for a real display.
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Jtmtbl"});
		return (Jtmtbl) MIDletBridge.getCurrentMIDlet();
	}

	// setCurrentはイベントスレッドで効くので、指定の画面が出るまで待つ
	static Displayable shown(Jtmtbl m, Class<?> type) throws InterruptedException
	{
		// Polls at most 50 times at 100 ms, about five seconds, and then returns whatever is
		// current. A wrong screen therefore fails the caller's assert or cast instead of hanging.
		for (int i = 0; i < 50 && !type.isInstance(Display.getDisplay(m).getCurrent()); i++)
		{
			Thread.sleep(100);
		}
		return Display.getDisplay(m).getCurrent();
	}

	// 画面をオフスクリーンに描く(表示セルにデータが割り当てられる)
	static void paint(Jtmtbl m)
	{
		m.screen.paint(Image.createImage(Screen.SCREENW, Screen.SCREENH).getGraphics());
	}

	// 画面を描いたあと、表示セルviewIndexのタイトルを返す
	static String title(Jtmtbl m, int viewIndex) throws Exception
	{
		paint(m);
		// view is private in CalcMng, so reflection is the only way to reach the cells.
		Field view = CalcMng.class.getDeclaredField("view");
		view.setAccessible(true);
		return ((CellView[]) view.get(m.calcMng))[viewIndex].getCellTitle();
	}

	// 月曜1時限(表示セル5)を選んで入力フォームを開く
	static InputCalcForm openMonday1(Jtmtbl m) throws InterruptedException
	{
		paint(m);
		// Calls changeArea directly, skipping the key-code mapping that press goes through. From
		// cell 0, DOWN moves one row of four (0+4=4) and RIGHT moves to 5.
		m.calcMng.changeArea(Canvas.DOWN);
		m.calcMng.changeArea(Canvas.RIGHT);
		m.calcMng.changeArea(Canvas.FIRE);
		return (InputCalcForm) shown(m, InputCalcForm.class);
	}

	// 端末のキーコードでゲームアクションのキーをtimes回押す
	static void press(Jtmtbl m, int action, int times)
	{
		for (int i = 0; i < times; i++)
		{
			// getKeyCode turns the game action into a device key code, so keyPressed's own
			// decoding is exercised.
			m.screen.keyPressed(m.screen.getKeyCode(action));
		}
	}

	// 教科名を打ち込み、教室を入れて決定する
	static void fillAndDecide(Jtmtbl m, InputCalcForm form)
	{
		// 入力欄に打ち込むように、今の内容の後ろに足す
		TextField name = (TextField) form.get(0);
		// Inserting at size() appends, as if the user had typed.
		name.insert("Geometry", name.size());
		((TextField) form.get(3)).setString("R101");
		// selectCmnd on the input form saves the entry and goes back to the grid.
		m.commandAction(m.selectCmnd, form);
	}

	@Test
	public void startShowsTheGrid() throws Exception
	{
		Jtmtbl m = start();
		assertSame(m.screen, shown(m, Screen.class));
		String[] expected = {"月", "火", "水", "1", "2", "3"};
		// The grid is four cells wide: 1-3 are day headers and 4, 8, 12 start the period rows.
		int[] cells = {1, 2, 3, 4, 8, 12};
		for (int i = 0; i < cells.length; i++)
		{
			assertEquals(expected[i], title(m, cells[i]));
		}
		// 中断から再開しても、描画スレッドは増えない
		Thread thread = m.thread;
		MIDletBridge.getMIDletAccess(m).pauseApp();
		MIDletBridge.getMIDletAccess(m).startApp();
		// Pausing and restarting must reuse the same drawing thread object.
		assertSame(thread, m.thread);
	}

	@Test
	public void arrowKeysMoveAndScroll() throws Exception
	{
		Jtmtbl m = start();
		press(m, Canvas.FIRE, 1);
		assertEquals(Jtmtbl.CALC_MAIN, Jtmtbl.getDispstatus());
		press(m, Canvas.RIGHT, 1);
		assertEquals(1, m.calcMng.pointer.getIndex());
		// Three more presses would reach index 4, but the pointer stays at the last column, 3. The
		// view scrolls one day instead, so column 3 shows 木.
		press(m, Canvas.RIGHT, 3);
		assertEquals(3, m.calcMng.pointer.getIndex());
		assertEquals("木", title(m, 3));
		// Five more presses only scroll, and calcTopLeftDay stops at 5 with 金土日 shown.
		press(m, Canvas.RIGHT, 5);
		assertEquals(5, m.calcMng.calcTopLeftDay);
		assertEquals("金土日", title(m, 1) + title(m, 2) + title(m, 3));
		// From index 3, ten presses reach 15 (3+12), the bottom row. The rows scroll so that 6, 7
		// and 8 show, with period 8 last.
		press(m, Canvas.DOWN, 10);
		assertEquals(15, m.calcMng.pointer.getIndex());
		assertEquals("678", title(m, 4) + title(m, 8) + title(m, 12));
	}

	@Test
	public void editSavesToTheGridAndTheStore() throws Exception
	{
		Jtmtbl m = start();
		InputCalcForm form = openMonday1(m);
		assertEquals("月：1時限", form.getTitle());
		for (int i = 0; i < 4; i++)
		{
			assertEquals("", ((TextField) form.get(i)).getString());
		}
		fillAndDecide(m, form);
		assertSame(m.screen, shown(m, Screen.class));
		// The grid cell shows only the first four characters of the name.
		assertEquals("Geom", title(m, 5));
		CalcStrage strage = new CalcStrage();
		// In the store Monday is day 2; day 1 is Sunday and day 7 is Saturday.
		assertEquals("Geometry", strage.LoadCalcName(2, 1));
		assertEquals("R101", strage.LoadCalcRoom(2, 1));
	}

	@Test
	public void storeKeepsEachFieldInItsOwnRecord()
	{
		start();
		CalcStrage strage = new CalcStrage();
		// 日曜8時限は最後の4レコード、土曜8時限はその前
		strage.SaveCalcName(1, 8, "Name");
		strage.SaveCalcTeacher(1, 8, "Teacher");
		strage.SaveCalcInfo(1, 8, "Info");
		strage.SaveCalcRoom(1, 8, "Room");
		// Writing Saturday's room must not touch any of Sunday's four records.
		strage.SaveCalcRoom(7, 8, "Sat");
		assertEquals("Name|Teacher|Info|Room|Sat", strage.LoadCalcName(1, 8) + "|" + strage.LoadCalcTeacher(1, 8)
			+ "|" + strage.LoadCalcInfo(1, 8) + "|" + strage.LoadCalcRoom(1, 8) + "|" + strage.LoadCalcRoom(7, 8));
		// 消した欄は空文字列として残る
		strage.SaveCalcName(1, 8, "");
		// A fresh instance reads the store itself, so the emptied field persists.
		assertEquals("", new CalcStrage().LoadCalcName(1, 8));
		// 一括の読み書きも備考と教室を同じ位置に置く
		CalcData data = new CalcData(1, 8, "", "", "", "");
		strage.LoadCalc(data, 1, 8);
		assertEquals("Info|Room", data.getCalcInfoStr() + "|" + data.getCalcRoom());
		strage.SaveCalc(data, 2, 1);
		assertEquals("Info|Room", strage.LoadCalcInfo(2, 1) + "|" + strage.LoadCalcRoom(2, 1));
	}

	@Test
	public void dayListShowsTheSavedPeriod() throws Exception
	{
		Jtmtbl m = start();
		fillAndDecide(m, openMonday1(m));
		// UP moves from cell 5 to the Monday header, cell 1; FIRE on a header opens the day list.
		m.calcMng.changeArea(Canvas.UP);
		m.calcMng.changeArea(Canvas.FIRE);
		CalcDayViewForm day = (CalcDayViewForm) shown(m, CalcDayViewForm.class);
		// 8 periods × 3 lines gives 24 items.
		assertEquals(24, day.size());
		assertEquals("1時限", ((StringItem) day.get(0)).getText());
		assertEquals(" 授業名:Geometry", ((StringItem) day.get(1)).getText());
		assertEquals(" 教室:R101", ((StringItem) day.get(2)).getText());
		m.commandAction(m.selectCmnd, day);
		assertSame(m.screen, shown(m, Screen.class));
	}

	@Test
	public void exitEndsTheMidlet() throws Exception
	{
		Jtmtbl m = start();
		// ExitCmd is assigned after startup, so the test polls for up to eight seconds.
		for (int i = 0; i < 80 && m.ExitCmd == null; i++)
		{
			Thread.sleep(100);
		}
		assertEquals("終了", m.ExitCmd.getLabel());
		m.commandAction(m.ExitCmd, m.screen);
		// A null context means the emulator has destroyed the MIDlet.
		assertNull(MIDletBridge.getMIDletContext(m));
	}
}
