/*
 * Tracks a cursor over a grid of window_x columns by window_y rows as one row-major index, posIdx,
 * which starts at 0 in the top-left cell. Each move method changes the index by one cell, or
 * returns true and leaves it as it is when the cursor already sits on that edge. The image is
 * loaded once in the constructor, and drawPointer places it at the coordinates it is given.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Pointer {
    int pos_x;
    int pos_y;
    int window_x;
    int window_y;
    int posIdx;
    Image img;

    Pointer(int pos_x, int pos_y, int window_x, int window_y){
        this.pos_x = pos_x;
        this.pos_y = pos_y;
        this.window_x = window_x;
        this.window_y = window_y;
        posIdx = 0;
        try{
            // If loading fails, the exception is swallowed and img stays null.
            img = Image.createImage("/test.png");
        }catch (IOException e){
        }
    };

    // ポインターを左に移動
    public boolean movePointerLeft(){
        boolean end = false;
        // Column is posIdx mod window_x; column 0 is the left edge, e.g. with window_x 4 an index
        // of 8 returns true.
        if (posIdx%window_x == 0) {
            // 端にきたので終了
            end = true;
            return end;
        } else if (posIdx%window_x == window_x -1){
            // 一個戻す
            posIdx--;
        } else {
            posIdx--;
        }
        return end ;
    }

    // ポインターを右に移動
    public boolean movePointerRight(){
        boolean end = false;
        // With window_x 4, posIdx 3 is in column 3, the right edge, so the method returns true.
        if (posIdx%window_x == 0) {
            // ためしに一個進める
            posIdx++;
        } else if (posIdx%window_x == window_x -1){
            // 端にきたので終了
            end = true;
            return end;
        } else {
            // ひとまず一個進める
            posIdx++;
        }
        return end ;
    }

    // ポインターを上に移動
    public boolean movePointerUp(){
        boolean end = false;
        // The first window_x indexes form the top row; e.g. with window_x 4, posIdx 5 moves up to
        // 1.
        if (posIdx < window_x) {
            // 端にきたので終了
            end = true;
        } else {
            // 今の列の上の位置に対応
            posIdx -= window_x;
        }
        return end;
    }

    // ポインターを下に移動
    public boolean movePointerDown(){
        boolean end = false;
        // With window_x 4 and window_y 3 the limit is 8: posIdx 5 moves down to 9, while 9 is in
        // the bottom row and returns true.
        if ( posIdx < window_x*(window_y - 1)) {
            // 今の列の下の位置に対応
            posIdx += window_x ;
        } else {
            end = true;
        }
        return end ;
    }

    public int getIndex(){
        return posIdx;
    }

    // ポインタの描写
    public void drawPointer(Graphics g, int pos_x,int pos_y) {
        g.drawImage(img, pos_x, pos_y, Graphics.TOP | Graphics.LEFT);
    }
}
