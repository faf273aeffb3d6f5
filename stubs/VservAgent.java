import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Vserv ad SDK's agent, which no registry serves. It shows no ad and makes no
 * network call: showAtEnd returns at once and leaves the MIDlet to the next end screen.
 */
public class VservAgent
{
	public VservAgent(MIDlet midlet, Hashtable config)
	{

	}

	public void showAtEnd()
	{

	}
}
