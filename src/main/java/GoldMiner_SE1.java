import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It holds the shared screens and runs the frame loop: Intro.paint and Game.paint
 * each advance one frame per call, so whichever canvas is current is repainted 12 times a second.
 */
public class GoldMiner_SE1 extends MIDlet implements Runnable
{
	Display display;
	Intro intro;
	Game game;
	TopScore topscore;

	boolean running;

	public void startApp()
	{
		display = Display.getDisplay(this);

		// The screens are made once; a resume after pauseApp keeps the game as it was.
		if(intro == null)
		{
			RMS.getLevel();
			intro = new Intro(this);
			game = new Game(this);
			display.setCurrent(intro);
		}

		if(!running)
		{
			running = true;
			new Thread(this).start();
		}
	}

	public void pauseApp()
	{

	}

	public void destroyApp(boolean unconditional)
	{
		// Ends the frame loop.
		running = false;
	}

	public void run()
	{
		while(running)
		{
			Displayable d = display.getCurrent();
			if(d instanceof Canvas)
				((Canvas)d).repaint();

			try
			{
				Thread.sleep(1000 / 12);
			}catch(InterruptedException e){}
		}
	}
}
