import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Vserv ad SDK's end screen, which no registry serves. It shows no ad and makes
 * no network call. As the last end screen it ends the MIDlet.
 */
public class VSERV_BCI_CLASS_000
{
	MIDlet midlet;

	public VSERV_BCI_CLASS_000(MIDlet midlet, Hashtable config)
	{
		this.midlet = midlet;
	}

	public void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}
