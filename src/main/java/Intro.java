/*
 * Drives the game's front-end screens on one canvas, with the string Menupage choosing what paint
 * draws and what keyPressed does. Painting starts on the loading page, whose first frame starts
 * run on a new thread to load the intro image while a progress bar fills, then moves to the intro
 * splash. Key presses move between the menu, submenu, high-score, about and instruction pages, and
 * hand the display to midlet.game, whose gameentered and gameend flags this class both reads and
 * sets. The up and down keys set press, which keyReleased clears, and paint scrolls the about and
 * instruction text by five pixels each frame while it is set.
 */
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Intro extends Canvas implements Runnable
{
	/**
	 * Owning midlet; its display, game and destroyApp are used to switch screens and to quit.
	 */
	GoldMiner_SE1 midlet;
	Random rnd;
	/**
	 * Fixed 128 by 128 drawing area used for all layout, whatever the canvas's real size.
	 */
	int W, H;

	/**
	 * Current page; paint and the key handlers compare it with string literals, so a value
	 * matching none of them draws only the gold background and the footer.
	 */
	String Menupage = "loading";
	/**
	 * mitem is the highlighted menu row, count a per-page frame counter, scrolly the text offset
	 * in pixels (zero or negative, in steps of 5), press 0 for idle, 1 for up or 2 for down, and
	 * introcnt counts every paint to blink the scroll arrows.
	 */
	int mitem = 0, count = 0, scrolly, press = 0,introcnt=0;

	Image arrup;
	Image arrdown;

	Image logo, introimg;

	/**
	 * The first label is rewritten by paint to Start or New Game from the game flags.
	 */
	String[] mmenu = {"Start", "High Score", "About", "Exit"};
	String[] submenu = {"Continue", "New Game", "Menu", "Exit"};

	public String[] about = {"Gold Miner Mobile","","www.examplesoft.example","(c) 2009 Examplesoft","All Rights","Reserved","","Examplesoft Presents",
	"Gold Miner","","In Case Of","Technical Problems","Please Contact","Examplesoft At ","support@","examplesoft.example"};

	public String[] intro_text = {"Travel around the","globe and excavate","as much gold as","possible to","become rich.","","Use 4 and 6 to",
	"move your gold", "mining vehicle","and press 5 at","the right time","to release the","oscillating claw.","","Collect gold","chunks and other",
	"valuables but","avoid collecting","rocks and","obstacles.","Press 0 to","destroy an","unwanted catch","using explosives.","","Exchange the",
	"collected gold","at the end of","each level for","goods which will","be helpful to","you in the","next level.","Achieve the set","target in each",
	"level to advance","to the next level."};

	public String[] global = {"Retrieval of", "Global Scorecard", "will depend on ","carrier networks", "and handset",
								  "compatibility ."};

	public String[] submit = {"Submit your", "score to", "compete with ", "gamers all ","round the globe.", "( This feature",
	 						  "will depend on", "carrier networks", "and handset", "compatibility . )"};

	boolean st = true;

	String category = "";
	
	//--------------------- Vserv vars ------------------------------
	static Hashtable vservConfigHashTable;

	/**
	 * Only the logo is loaded here; a failed load is printed and leaves logo null.
	 */
	Intro(GoldMiner_SE1 midle)
	{
		midlet = midle;

		W = 128;
		H = 128;

 		rnd = new Random();

		try
		{
			logo = Image.createImage("/logo.png");

		}catch(Exception e){System.out.println("Exception caught (logo)" + e); }
	}

	/**
	 * Runs on the thread paint starts on the first loading frame, loading the intro image once; a
	 * failure is printed and leaves introimg null.
	 */
	public void run()
	{
		try
		{
			if(introimg == null)
				introimg = Image.createImage("/introimg.png");
		}
		catch(Exception e)
		{
			System.out.println("Exception caught in creating introimg.. " + e);
		}
	}

	/**
	 * Reloads both scroll arrows each time the canvas becomes visible.
	 */
	public void showNotify()
	{
		try
		{
			arrup = Image.createImage("/arrup.png");
			arrdown = Image.createImage("/arrdown.png");
		}catch(Exception e)
		{System.out.println("Exception caught " + e);}
	}

	public void hideNotify()
	{

	}

	public void paint(Graphics g)
	{

		// Black clears the frame first; every page except loading then paints the gold background
		// over it.
		g.setColor(0,0,0);
		g.fillRect(0,0,W,H);

		introcnt++;
		
		if(!Menupage.equals("loading"))
		{
			g.setColor(233,187,29);
			g.fillRect(0,0,W,H);
		}

		if(Menupage.equals("loading"))
		{
			
			// Anchor 3 is HCENTER|VCENTER, so the logo is centred on the screen.
			g.drawImage(logo,W/2,H/2,3);

			// The loader thread starts only on the first loading frame, while count is still zero.
			if(count == 0 )
			new Thread(this).start();

			//for loading line
			g.setColor(255,255,255);
			g.fillRect(W/2-50,H-16,100,4);

			g.setColor(0,0,255);
			// The blue bar is count pixels wide inside a 100 px track; count grows by 5 per frame,
			// so frames draw widths 0, 5, ... 100, and after the 21st frame count reaches 105, the
			// page becomes intro and count restarts at 0.
			g.fillRect(W/2-50,H-16,count,4);

			count = count + 5;

			if(count >= 105 )
			{
				Menupage = "intro";
				count = 0;
			}

		}

		else if(Menupage.equals("intro"))
		{
			// The logo is released once the splash shows; no later page draws it.
			logo = null;
			g.setColor(0,0,0);
			g.fillRect(0,0,W,H);
			count++;
			g.drawImage(introimg,0,0,20);

			// The prompt is hidden on every tenth frame, so it blinks.
			if(count % 10 != 0)
			Fontclass.drawMenuString(g,"Press 5/Fire",W/2,H-9,20,0,Fontclass.MenuFont1 );
			g.setClip(0,0,W,H);
		}

		else if(Menupage.equals("introtxt"))
		{
			int x = W/2, y = 25, ygap = 12;
			count++;
			for(int i = 0; i < intro_text.length; i++)
				{

					if((y+i*ygap+scrolly) < (H-40) && (y+i*ygap+scrolly) > (y-10))
					Fontclass.drawMenuString(g,intro_text[i],x,y+i*ygap+scrolly+5,20,0,Fontclass.MenuFont );
				}
			g.setClip(0,0,W,H);

			// Scrolling applies only when the text is taller than the window: 25+37*12 = 469 > 88.
			// Up stops at scrolly 0; down continues while 469+scrolly > 88, so from 0 it stops at
			// -385, where 469+scrolly = 84.
			if(y+intro_text.length*ygap > H-40)
			{
				if(press == 1)
				{
					if(scrolly < 0)
					scrolly+=5;
				}
				else if(press == 2)
				{
					if(y+intro_text.length*ygap+scrolly > H-40)
					scrolly-=5;
				}
			}

			if(y+intro_text.length*ygap > H-40)
			{
				// Each arrow appears only in a direction that can still scroll, and blinks off
				// when introcnt is a multiple of 8.
				if(scrolly < 0 && (introcnt%8) != 0)
					g.drawImage(arrup,W/2,y-15,17);

				if((y+intro_text.length*ygap+scrolly > H-40) & ((introcnt%8) != 0))
					g.drawImage(arrdown,W/2,H-20,33);
			}
			
			// The black-backed prompt shows for five frames of every ten.
			if(count%10 < 5)
			{
				g.setColor(0,0,0);
				g.fillRect(W/2-42,H-14,80,12);
				Fontclass.drawMenuString(g,"Press 5/Fire",W/2,H-12,20,0,Fontclass.MenuFont2 );
				g.setClip(0,0,W,H);
			}

			g.setClip(0,0,W,H);
		}

		else if(Menupage.equals("submenu"))
		{

			// Rows are 15 px apart from y=35; the row equal to mitem is drawn in MenuFont2 as the
			// highlight.
			int ygap = 15, btny = 35;
			for(int i=0; i < submenu.length; i++)
			{
				if(i == mitem)
				{
					Fontclass.drawMenuString(g,submenu[i],W/2,(btny+i*ygap),20,0,Fontclass.MenuFont2 );
				}
				else
				{
					Fontclass.drawMenuString(g,submenu[i],W/2,(btny+i*ygap),20,0,Fontclass.MenuFont );
				}
			}
			g.setClip(0,0,W,H);

		}

		else if(Menupage.equals("menu"))
		{
			// The intro image is released once the main menu is reached.
			introimg = null;
			int btny = 35, ygap = 15;

			// With a game entered, the first item reads Start while it is running and New Game
			// after it has ended; before any game it keeps its current label.
			if(midlet.game.gameentered == 1 && midlet.game.gameend == 0)
				mmenu[0] = "Start";
			else if(midlet.game.gameentered == 1 && midlet.game.gameend == 1)
				mmenu[0] = "New Game";

			g.setClip(0,0,W,H);
			for(int i=0; i < mmenu.length; i++)
			{
				
				if(i == mitem)
				{
					Fontclass.drawMenuString(g,mmenu[i],W/2,(btny+i*ygap),20,0,Fontclass.MenuFont2 );
				}
				else
				{
					Fontclass.drawMenuString(g,mmenu[i],W/2,(btny+i*ygap),20,0,Fontclass.MenuFont );
				}
			}
			g.setClip(0,0,W,H);
		}

		else if(Menupage.equals("topscore"))
		{
			int y = 30, ygap = 15;

			Fontclass.drawMenuString(g,"High Score",W/2,10,20,0,Fontclass.MenuFont );

			g.setClip(0,0,W,H);
			// Scores are reread from the record store on every paint of this page.
			RMS.readscore(RMS.names, RMS.scores);

			// Only five rows are drawn, leaving out the last of the six slots, which TopScore
			// overwrites with each new score before saving.
			for(int i = 0; i < RMS.scores.length-1; i++)
			{
				Fontclass.drawMenuString(g,""+RMS.names[i],30,i*ygap+y,20,0,Fontclass.MenuFont );
				Fontclass.drawMenuString(g,""+RMS.scores[i],90,i*ygap+y,20,0,Fontclass.MenuFont );
				g.setClip(0,0,W,H);
			}

			g.setColor(0,0,0);g.fillRect(W-46,H-14,50,12);
			Fontclass.drawMenuString(g,"Back(#)",W-20,H-12,20,0,Fontclass.MenuFont2 );
			g.setClip(0,0,W,H);

		}

		else if(Menupage.equals("about"))
		{
			// The about text scrolls the same way as the instructions: 35+16*12 = 227 > 88, so
			// down stops at scrolly -140, where 227+scrolly = 87.
			int x = W/2, y = 35, ygap = 12;
			
			Fontclass.drawMenuString(g,"About",W/2,10,20,0,Fontclass.MenuFont );
			g.setClip(0,0,W,H);

			for(int i = 0; i < about.length; i++)
			{
				if((y+i*ygap+scrolly) < (H-40) && (y+i*ygap+scrolly) > (y-10))
				Fontclass.drawMenuString(g,about[i],x,y+i*ygap+scrolly+5,20,0,Fontclass.MenuFont );
			}
			g.setClip(0,0,W,H);

			if(y+about.length*ygap > H-40)
			{
				if(press == 1)
				{
					if(scrolly < 0)
					scrolly+=5;
				}
				else if(press == 2)
				{
					if(y+about.length*ygap+scrolly > H-40)
					scrolly-=5;
				}
				
			}

			if(y+about.length*ygap > H-40)
			{
				if(scrolly < 0 && (introcnt%8) != 0)
					g.drawImage(arrup,W/2,y-15,17);

				if((y+about.length*ygap+scrolly > H-40) && (introcnt%8) != 0)
					g.drawImage(arrdown,W/2,H-20,33);
			}


			g.setColor(0,0,0);g.fillRect(W-46,H-14,50,12);
			Fontclass.drawMenuString(g,"Back(#)",W-20,H-12,20,0,Fontclass.MenuFont2 );
			g.setClip(0,0,W,H);

		}

		// The clip is widened to 170 px to draw a red rule at y=128 and a 34 px black band below
		// the 128 px area, then set back.
		g.setClip(0,0,W,170);
	 	g.setColor(255,0,0);
		g.fillRect(0, H,W,1);

		g.setColor(0,0,0);
		g.fillRect(0, H+1,W,34);
		g.setClip(0,0,W,H);

	}
	public void keyPressed(int keyCode)
	{
		switch(keyCode)
		{
			case -5:
			case Canvas.KEY_NUM5:
				if(Menupage.equals("intro"))
				{
					Menupage = "menu";
				}
				else if(Menupage.equals("menu"))
				{
					// Start with no game in progress, or after one has ended, opens the
					// instructions at the top. Otherwise the game is reset and shown at once, and
					// Menupage is left on introtxt for the next time this canvas is shown.
					if(mitem == 0)
					{
						if(midlet.game.gameentered == 0 || midlet.game.gameend == 1)
						{
							scrolly = 0;Menupage = "introtxt";
						}
						else
						{
							Menupage = "introtxt";
							scrolly = 0;
							midlet.game.gameend = 0;
							midlet.game.reset_r();
							midlet.game.Reset();
							midlet.display.setCurrent(midlet.game);
						}
					}
					else if(mitem == 1)
					{
						Menupage = "topscore";
					}
					else if(mitem == 2)
					{
						scrolly = 0;
						Menupage = "about";
					}
					else if(mitem == 3)
					{
						// Exit goes through destroy.
						destroy();
					}
					
				}
				else if(Menupage.equals("submenu"))
				{
					// Continue resumes the game without a reset; New Game goes through the
					// instructions page first.
					if(mitem == 0)
					{
						midlet.display.setCurrent(midlet.game);
					}
					else if(mitem == 1)
					{
						Menupage = "introtxt";
						scrolly = 0;
					}
					else if(mitem == 2)
					{
						// Menu also moves the highlight back to the first row.
						Menupage = "menu"; mitem = 0;
					}
					else if(mitem == 3)
					{
						destroy();
					}
				}
				else if(Menupage.equals("introtxt"))
				{
					// The first confirm only marks a game as entered and starts play without a
					// reset; any later confirm sets gameend so the game is reset, and gameend is
					// cleared again before the game is shown.
					if(midlet.game.gameentered == 0)
					midlet.game.gameentered = 1;
					else
					midlet.game.gameend = 1;

					if(midlet.game.gameend == 1)
					{
						midlet.game.reset_r();
						midlet.game.Reset();
					}
					midlet.game.gameend = 0;
					midlet.display.setCurrent(midlet.game);
				}
				break;

			case -1:
			case Canvas.KEY_NUM2:

				if(Menupage.equals("menu"))
				{
					// Selection wraps: up from row 0 goes to the last row.
					mitem--; if(mitem < 0) mitem = mmenu.length-1;
				}
				else if(Menupage.equals("submenu"))
				{
					mitem--; if(mitem < 0) mitem = submenu.length-1;
				}

				// On scrolling pages the key only sets press; paint moves the text each frame
				// until keyReleased clears it.
				if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("wannacompete") || Menupage.equals("introtxt"))
				press = 1;

				
				break;

			case -2:
			case Canvas.KEY_NUM8:

				if(Menupage.equals("menu"))
				{
					// Down from the last row wraps to row 0.
					mitem++; if(mitem > mmenu.length-1) mitem = 0;
				}
				else if(Menupage.equals("submenu"))
				{
					mitem++; if(mitem > submenu.length-1) mitem = 0;
				}


				if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("wannacompete") || Menupage.equals("introtxt"))
				press = 2;

				break;
			default:
			// These codes act as back: every page except intro, introtxt and submenu returns to
			// the menu, keeping mitem as it was.
			if(keyCode == -7 || keyCode == KEY_POUND || keyCode == -22 || keyCode == 22)
			{
				if(!Menupage.equals("intro") && !Menupage.equals("introtxt") && !Menupage.equals("submenu") )
				Menupage = "menu";
			}
			else if(keyCode == KEY_NUM2)
			{
				if(Menupage.equals("menu"))
				{
					mitem--; if(mitem < 0) mitem = mmenu.length-1;
				}
				else if(Menupage.equals("submenu"))
				{
					mitem--; if(mitem < 0) mitem = submenu.length-1;
				}

				if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("wannacompete") || Menupage.equals("introtxt"))
				press = 1;
			}
			else if(keyCode == KEY_NUM5)
			{
				if(Menupage.equals("intro"))
				{
					Menupage = "menu";
				}
				else if(Menupage.equals("menu"))
				{
					if(mitem == 0)
					{
						if(midlet.game.gameentered == 0 || midlet.game.gameend == 1)
						{
							scrolly = 0;Menupage = "introtxt";
						}
						else
						{
							midlet.display.setCurrent(midlet.game);
						}
					}
					else if(mitem == 1)
					{
						Menupage = "topscore";
					}
					else if(mitem == 2)
					{
						scrolly = 0;
						Menupage = "about";
					}
					else if(mitem == 3)
					{
						destroy();
					}
				}
				else if(Menupage.equals("submenu"))
				{
					if(mitem == 0)
					{
						midlet.display.setCurrent(midlet.game);
					}
					else if(mitem == 1)
					{
						Menupage = "introtxt";
						scrolly = 0;
					}
					else if(mitem == 2)
					{
						Menupage = "menu"; mitem = 0;
					}
					else if(mitem == 3)
					{
						destroy();
					}
				}
				else if(Menupage.equals("introtxt"))
				{
					if(midlet.game.gameentered == 0)
					midlet.game.gameentered = 1;
					else
					midlet.game.gameend = 1;

					if(midlet.game.gameend == 1)
					{
						midlet.game.reset_r();
						midlet.game.Reset();
					}
					midlet.game.gameend = 0;
					midlet.display.setCurrent(midlet.game);
				}
			}
			else if(keyCode == KEY_NUM8)
			{
				if(Menupage.equals("menu"))
				{
					mitem++; if(mitem > mmenu.length-1) mitem = 0;
				}
				else if(Menupage.equals("submenu"))
				{
					mitem++; if(mitem > submenu.length-1) mitem = 0;
				}

				if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("wannacompete") || Menupage.equals("introtxt"))
				press = 2;
			}
		}
	}


	/**
	 * Clears press when an up or down key is let go on a scrolling page, which stops paint from
	 * scrolling further.
	 */
	public void keyReleased(int keyCode)
	{
		switch(keyCode)
		{
			case -1:
			case Canvas.KEY_NUM2:
				if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("wannacompete") || Menupage.equals("introtxt"))
				press = 0;
				break;
			case -2:
			case Canvas.KEY_NUM8:
				if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("wannacompete") || Menupage.equals("introtxt"))
				press = 0;
				break;
			default:
			if(keyCode == KEY_NUM2 || keyCode == KEY_NUM8)
			{
				if(Menupage.equals("instruction") || Menupage.equals("about") || Menupage.equals("wannacompete") || Menupage.equals("introtxt"))
				press = 0;
			}
		}
	}

	/**
	 * Calls destroyApp(false) on the midlet, then builds a fresh configuration table for each of
	 * two agent objects and calls showAtEnd on each, so the static field ends up holding the
	 * second table.
	 */
	void destroy()
	{
		midlet.destroyApp(false);

		vservConfigHashTable = new Hashtable();
		vservConfigHashTable.put("analyticsName", "GOLDMINER_others");
		vservConfigHashTable.put("propId", "YOUR_PROP_ID");
		
		new VservAgent(midlet, vservConfigHashTable).showAtEnd();

		vservConfigHashTable = new Hashtable();
		vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
		vservConfigHashTable.put("showAt", "both");
		vservConfigHashTable.put("cancelLabel", "Continue");
		vservConfigHashTable.put("viewMandatory_end", "true");
		new VSERV_BCI_CLASS_000(midlet, vservConfigHashTable).showAtEnd();
	}
}
