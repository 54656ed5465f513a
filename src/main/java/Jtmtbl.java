/*
 * A MIDlet that owns a CalcMng, draws it on a Screen canvas, and switches the display between that
 * canvas, an input form and a day-view form. The static dispstatus records which of the three is
 * showing. A worker thread, started once from startApp, shows the splash for five seconds, then
 * turns the canvas to normal mode, adds an exit command and repaints every 100 ms while the main
 * canvas is current. Both forms return to the canvas on their select command, and the input form
 * first saves its data to the CalcMng storage.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class Jtmtbl extends MIDlet implements Runnable, CommandListener {
    /** 表示状態 **/
    static int dispstatus;
    static final int CALC_MAIN = 1;
    static final int CALC_INPUT_FORM = 2;
    static final int CALC_DAY_FORM = 3;

    Graphics g2;
    Image offimage;
    Screen screen;
    Thread thread;

    // 計算管理
    CalcMng calcMng;

    // 入力フォーム
    InputCalcForm inputCalcFrm;

    // 日表示フォーム
    CalcDayViewForm calcDayViewFrm;

    // コマンド
    Command selectCmnd;
    Command ExitCmd;

	public Jtmtbl(){
		init();
	}
	
    // 初期化処理
    public void init() {
        dispstatus = CALC_MAIN;
        // Screen is built over the same CalcMng, so the canvas draws cells and routes key presses
        // to the manager created here.
        calcMng = new CalcMng(this);
        screen = new Screen(calcMng);
        Display.getDisplay(this).setCurrent(screen);
    }

    // 破棄時処理
    public void destroy(){

    }

	// スレッド動作
    public void run(){
        // devInfo is still true at this point, so this repaint shows the splash box.
        screen.repaint();
        try {
            Thread.sleep(5000); // stop for 5 secs
        } catch (InterruptedException e) {
            stop();
        }
		
        // Clears devInfo, so later paints show the date instead of the splash.
        screen.startApp();
        ExitCmd = new Command("終了", Command.SCREEN, 2);
        screen.addCommand(ExitCmd);
        screen.setCommandListener(this);		        
        // Never ends; while a form is shown, dispstatus is not CALC_MAIN, so the hidden canvas is
        // not repainted, but the thread keeps waking every 100 ms.
        while (true) {
            try {
                if(dispstatus == CALC_MAIN) {
                    screen.repaint();
                } 

                Thread.sleep(100);// run every 0.1 seconds
            }catch (InterruptedException e) {
                stop();
            }
        }
	}
        
    // 停止時処理
	public void stop(){

	}
    
    public void startApp(){
        // 再開時にも呼ばれるので、スレッドは最初の一度だけ起動する
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public void pauseApp(){

    }
    
    public void destroyApp(boolean unconditional) {
        calcMng.exitApplication();
    }

    public static int getDispstatus(){
        return dispstatus;
    }
    
    public void commandAction(Command c, Displayable d) {
        // Dispatch goes by object identity; each form field refers to the most recently created
        // form, which is the one that can be showing.
        if(d == inputCalcFrm) {
            // 計算入力フォーム
            if( c == selectCmnd){
                // 選択ボタン押下
                
                // データ保存処理
                inputCalcFrm.saveData(calcMng.getStrage());
                
                // ＣＡＬＣメインフォーム表示
                
                changeCalcMain();
            }
            
        } else if(d == calcDayViewFrm ) {
            // 日計画表表示フォーム
            if( c == selectCmnd){
                // 選択ボタン押下
                
                // ＣＡＬＣメインフォーム表示
                changeCalcMain();
            }

        } else if( d == screen) {
            // メイン固有コマンド
            if( c == ExitCmd) {
                // Lets CalcMng finish its work before notifyDestroyed tells the platform the
                // MIDlet has ended.
                destroyApp(true);
                this.notifyDestroyed();
            }
        }
    }

    // インプット（計画入力）フォーム表示へ
    public void changeInputCalcForm(CellViewData calcData) {
        stop();
        // Each call makes a new command; commandAction matches c against this field, so it must be
        // set before the form can fire events.
        selectCmnd = new Command("決定", Command.SCREEN, 1);
        // The argument must really be a CalcData, or this cast throws ClassCastException.
        inputCalcFrm = new InputCalcForm( (CalcData) calcData);
        inputCalcFrm.addCommand(selectCmnd);
        inputCalcFrm.setCommandListener(this);
        // Set before the form becomes current so the run loop stops repainting the canvas.
        dispstatus = CALC_INPUT_FORM;
        Display.getDisplay(this).setCurrent(inputCalcFrm);
    }

    // 日計画表フォーム表示へ
    public void changeCalcDayViewForm(Vector timeVect) {
        stop();
        calcDayViewFrm = new CalcDayViewForm(timeVect);
        selectCmnd = new Command("決定", Command.SCREEN, 1);
        calcDayViewFrm.addCommand(selectCmnd);
        calcDayViewFrm.setCommandListener(this);
        dispstatus = CALC_DAY_FORM;
        Display.getDisplay(this).setCurrent(calcDayViewFrm);
    }

    // メイン（Screen）フォーム表示へ
    public void changeCalcMain() {
        Display.getDisplay(this).setCurrent(screen);
        // Restoring CALC_MAIN resumes the 100 ms repaint of the canvas on the next loop pass.
        dispstatus = CALC_MAIN;
    }
}
