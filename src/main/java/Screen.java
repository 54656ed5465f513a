/*
 * A 144x144 canvas that draws into an offscreen image and then copies it to the display. Each
 * paint clears the buffer to white, shows any panic message in red, and has CalcMng draw the cells
 * in black. On top of that it draws either the splash box, while devInfo is true, or the current
 * date and time. Key presses pass to CalcMng as game actions. panic is static, so code without a
 * Screen reference can set a message for the next paint.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Screen extends Canvas {
    static final int SCREENW = 144;
    static final int SCREENH = 144;
    static String panicMessage;

    Image offimage;
    Graphics g2;

    // セル計算管理
    CalcMng calcMng; 
    
    boolean devInfo = true;

    public Screen(CalcMng calcMng) {
        this.calcMng = calcMng;

        panicMessage = null;
        // The buffer is fixed at SCREENW by SCREENH, and every paint fills and copies exactly that
        // area.
        offimage = Image.createImage(SCREENW, SCREENH);
        g2 = offimage.getGraphics();
    }

    public void paint(Graphics g) {
        // オフスクリーンバッファを白で塗りつぶす
        g2.setColor(255, 255, 255);
        g2.fillRect(0, 0, SCREENW, SCREENH);
        if (panicMessage != null) {
            g2.setColor(255, 0, 0);
            g2.drawString(panicMessage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        
        // セル表示
        drawCell();
        
        // Stays true until startApp is called, which the MIDlet's thread does after the splash
        // delay.
        if(devInfo) {
            // 開発情報表示
            g2.setColor(255, 217, 116);
            g2.fillRect(20, 20, 100, 70);

            g2.setColor(0, 0, 0);
            g2.drawString("J-時間割 Ver2.00", 25, 30, Graphics.BASELINE | Graphics.LEFT);
            g2.drawString("(c) 2003 EXAMPLE", 20, 45, Graphics.BASELINE | Graphics.LEFT);

            g.drawImage(offimage, 0, 0, Graphics.TOP | Graphics.LEFT);
            
        } else {
            
            // 時刻表示
            drawDate(g2);
            
            // パッファからコピー
            g.drawImage(offimage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    // スタートアプリ
    public void startApp() {
        devInfo = false;
    }

    // キー押下処理
    protected synchronized void keyPressed(int key) {
        // getGameAction turns the raw key code into a platform action such as UP or FIRE before it
        // reaches CalcMng.
        calcMng.changeArea(getGameAction(key));
    }

    // パニック処理
    static void panic(String message) {
        panicMessage = message;
    }

    // 日付表示
    private void drawDate(Graphics g) {
        int year;
        int month;
        int day;
        int hour;
        int min;
        String dateStr;
        Calendar date = Calendar.getInstance();
        
        year = date.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to get the usual month number.
        month = date.get(Calendar.MONTH) + 1;
        day = date.get(Calendar.DATE);
        hour = date.get(Calendar.HOUR_OF_DAY);
        min = date.get(Calendar.MINUTE);

        dateStr = " " + year + "/" + month + "/" + day + " ";

        // Pads hour and minute to two digits, e.g. hour 9 and minute 5 give "09:05".
        if( hour < 10) {
            dateStr = dateStr + "0" + hour + ":";
        } else {
            dateStr = dateStr + hour + ":";
        }
       
        if( min < 10) {
            dateStr = dateStr + "0" + min;
        } else {
            dateStr = dateStr + min;
        }
        
        // A baseline at y 120 puts the text near the bottom of the 144-pixel buffer.
        g.drawString(dateStr, 5, 120, Graphics.BASELINE | Graphics.LEFT);
    }

    // セル表示
    private void drawCell() {
        g2.setColor(0, 0, 0);
        calcMng.drawCellData(g2);
    }
}
