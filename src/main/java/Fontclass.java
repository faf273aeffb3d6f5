import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws every text of Intro and Game in one of four styles, with the phone's own small font.
 * MenuFont is plain dark text for the yellow pages, MenuFont1 white for the coloured buttons and
 * headers, MenuFont2 red for the selected entry and the prompts, MenuFont3 yellow for the money and
 * bomb counts. All but MenuFont get a black shadow, so they read on any background.
 */
public class Fontclass
{
	static final int MenuFont = 0, MenuFont1 = 1, MenuFont2 = 2, MenuFont3 = 3;

	static final int[] colour = {0x301800, 0xFFFFFF, 0xFF2020, 0xFFFF00};

	static Font small;

	static void initFontclass()
	{
		small = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	/**
	 * align 20 centres s on x, 0 starts it at x; y is the top of the string either way.
	 */
	static void drawMenuString(Graphics g, String s, int x, int y, int align, int unused, int font)
	{
		int anchor = Graphics.TOP | (align == 20 ? Graphics.HCENTER : Graphics.LEFT);
		g.setFont(small);
		if(font != MenuFont)
		{
			g.setColor(0);
			g.drawString(s, x + 1, y + 1, anchor);
		}
		g.setColor(colour[font]);
		g.drawString(s, x, y, anchor);
	}
}
