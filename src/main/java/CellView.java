/*
 * One fixed rectangle of the timetable screen, placed by CalcMng and rebound to a CellViewData
 * before each paint. It draws its background image, or a fill coloured by the data's type when it
 * has no image. It also reports where CalcMng should write the title and draw the pointer.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// セルの描画要素を抽象化
public class CellView
{
	int				pos_x;							// 表示位置
	int				pos_y;
	int				width;							// セルの横幅
	int				height;							// セルの縦幅
	int				stringOffsetX;					// 表示文字位置の補正値
	int				stringOffsetY;					// 表示文字位置の補正値
	Image			img	= null;						// 背景用イメージ
	CellViewData		data;							// ビューに結び付けるデータ

	// constructer
	CellView(int x, int y, int width, int height, Image image)
	{
		this.pos_x = x;
		this.pos_y = y;
		this.width = width;
		this.height = height;
		this.img = image;
		stringOffsetX = 0;
		stringOffsetY = 0;
	}

	CellView(int x, int y, int width, int height, int offsetx, int offsety, Image image)			// 表示文字の位置補正あり
	{
		this.pos_x = x;
		this.pos_y = y;
		this.width = width;
		this.height = height;
		this.img = image;
		stringOffsetX = offsetx;
		stringOffsetY = offsety;
	}

	//------------------method ----------------------------
	// CellViewに表示データを結び付ける
	public void setCellData(CellViewData data)
	{
		this.data = data;
	}

	public String getCellTitle()
	{
		// Unbound cells, such as the top-left corner, give "" so callers can still take its
		// length.
		String rtn = "";
		if (data != null)
		{
			rtn = data.getViewTitle();
		}
		return rtn;
	}

	public int getTitlePos_X()
	{
		return pos_x + stringOffsetX;
	}

	public int getTitlePos_Y()
	{
		return pos_y + stringOffsetY;
	}

	public int getPointerPos_X()
	{
		// The pointer anchors 5 pixels right of and 5 above the cell's top-left corner.
		return pos_x + 5;
	}

	public int getPointerPos_Y()
	{
		return pos_y - 5;
	}

	public CellViewData getCellViewData()
	{
		return this.data;
	}

	public void drawCell(Graphics g)
	{
		if (data == null)
		{
			return;
		}
		int r = 0;
		int gr = 0;
		int blu = 0;
		// DataCellの種類毎に描画色を振り分け
		int	type = data.getType();
		if (CellViewData.TIMEDATA == type)
		{
			r = 255;
			gr = 185;
			blu = 211;
		}
		else if (CellViewData.DAYDATA == type)
		{
			r = 255;
			gr = 217;
			blu = 116;
		}
		else 
		if (CellViewData.CALCDATA == type)
		{
			r = 0xbb;
			gr = 0xed;
			blu = 0xd9;
		}
		else
		{
			r = 255;
			gr = 255;
			blu = 255;
		}

		// セルの描画

		if (this.img == null)
		{
			// The fill leaves a 1-pixel border on the left, top and right. Black is set again
			// afterwards for the title text CalcMng draws next.
			g.setColor(r, gr, blu);
			g.fillRect(pos_x + 1, pos_y + 1, width - 2, height - 1);
			g.setColor(0, 0, 0);
		}
		else											// imageセルを描画
		{
			g.drawImage(this.img, pos_x, pos_y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
