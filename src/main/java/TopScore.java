/*
 * Collects a player name for the high-score table and stores the current game score under it, then
 * returns to the intro menu; Cancel returns to the menu without saving.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class TopScore extends Form implements CommandListener
{

GoldMiner_SE1 midlet;
TextField name;
Command ok, cancel;
Alert al;

TopScore(GoldMiner_SE1 midle)
{
	super("Top Score");
	midlet = midle;
	
	al = new Alert("Top Score");
	al.setString("Please enter your name.");
	al.setType(AlertType.ERROR);
	al.setTimeout(1000);

	// Names are limited to 8 characters.
	name = new TextField("Enter your name","",8,TextField.ANY);
	ok = new Command("OK", Command.OK, 1);
	cancel = new Command("Cancel", Command.CANCEL, 1);
	append(name);
	addCommand(ok);
	addCommand(cancel);
	setCommandListener(this);
}

public void commandAction(Command c, Displayable d)
{
	if(c == ok)
	{
		// An empty name shows the error alert for one second, then returns to this form.
		if(name.getString().equals(""))
		{
			midlet.display.setCurrent(al,this);
		}
		else
		{
			// The new entry replaces slot 5, the last of six; savescore then sorts it into place
			// among the others.
			RMS.scores[5] = midlet.game.score;

			RMS.names[5] = name.getString();

			RMS.savescore(RMS.names,RMS.scores);
		
			name = null;
			ok = null;

			midlet.display.setCurrent(midlet.intro);
			midlet.intro.Menupage = "menu";
			midlet.intro.mitem = 0;
		}
	}
	else if(c == cancel)
	{
		ok = null; 
		cancel = null;
		name = null;

		midlet.intro.Menupage = "menu";
		midlet.intro.mitem = 0;
		midlet.display.setCurrent(midlet.intro);
	}
}
}
