/*
 * Persists a six-entry high-score table and the current level number in two MIDP record stores,
 * each kept as a single record. The score arrays and the level are static fields that other
 * classes read and write directly; savescore sorts the arrays before writing, and readscore fills
 * them back in the same order. The streams and byte buffer are shared statics reused by every
 * call.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RMS 
{

static ByteArrayInputStream bais;
static ByteArrayOutputStream baos;
static DataInputStream dis;
static DataOutputStream dos;
/**
 * Defaults kept until a saved record is read; names and scores are parallel by index.
 */
static String[] names = {"A","B","C","D","E","F"};
static int[] scores = {0,0,0,0,0,0};

static RecordStore rstore, levelstore;
static byte[] bytes;

/**
 * Stays 1 when no level record exists.
 */
static int varlevel = 1;

GoldMiner_SE1 midlet;

/**
 * Exchange sort, descending by score, moving each name with its score; for example {5,0,0,0,0,9}
 * becomes {9,5,0,0,0,0}. Equal scores are never swapped.
 */
static void sort(String[] names, int[] scores)
{
	for(int i = 0; i < scores.length-1; i++)
	{
		for(int j = i+1; j < scores.length; j++)
		{
			if(scores[i] < scores[j])
			{
				int temp = 0; String strtemp = "";
				temp = scores[i];
				scores[i] = scores[j];
				scores[j] = temp;

				strtemp = names[i];
				names[i] = names[j];
				names[j] = strtemp;
			}
		}
	}
}

static void savescore(String[] names, int[] scores)
{
	try
	{
	    rstore = RecordStore.openRecordStore("rms", true);
	    baos = new ByteArrayOutputStream();
	    dos = new DataOutputStream(baos);

		sort(names,scores);

		// Each entry is an int score followed by a UTF name, and readscore must read them in that
		// order.
		for(int i = 0; i < names.length; i++)
		{
			dos.writeInt(scores[i]);
			dos.writeUTF(names[i]);
		}

	    bytes = baos.toByteArray();

	    // Record 1 is the first id a new store assigns, so later saves overwrite that record in
	    // place.
	    if(rstore.getNumRecords() > 0)
	    	rstore.setRecord(1, bytes, 0, bytes.length);
	 	else
	    	rstore.addRecord(bytes, 0, bytes.length);

	   	rstore.closeRecordStore();

		dos = null;
		baos = null;
	}
	catch(Exception e)
	{
		System.out.println("Exception caught " +e);
		// A failed read or write still closes the store it opened.
		try { rstore.closeRecordStore(); } catch(Exception ce) { }
	}
}

static void readscore(String[] names,int[] scores)
{
	try
	{
	    rstore = RecordStore.openRecordStore("rms", true);

	    if(rstore.getNumRecords() > 0)
	    {
			bytes = rstore.getRecord(1);
			bais = new ByteArrayInputStream(bytes);
			dis = new DataInputStream(bais);

			// The loop count comes from names.length, so the record must hold at least that many
			// entries; with no record, the arrays keep their current values.
			for(int i = 0; i < names.length; i++)
		    {
		        scores[i] = dis.readInt();
		        names[i] = dis.readUTF();
		    }
		    dis = null;
			bais = null;
		}

		rstore.closeRecordStore();


	}
	catch(Exception e)
	{
		System.out.println("Exception caught " +e);
		try { rstore.closeRecordStore(); } catch(Exception ce) { }
	}
}

static void savelevel()
{
	try
	{
	    levelstore = RecordStore.openRecordStore("level", true);
	    baos = new ByteArrayOutputStream();
	    dos = new DataOutputStream(baos);

		dos.writeInt(varlevel);

	    bytes = baos.toByteArray();

	    if(levelstore.getNumRecords() > 0)
	    	levelstore.setRecord(1, bytes, 0, bytes.length);
	 	else
	    	levelstore.addRecord(bytes, 0, bytes.length);

	   	levelstore.closeRecordStore();

		dos = null;
		baos = null;
	}
	catch(Exception e)
	{
		System.out.println("Exception caught " +e);
		try { levelstore.closeRecordStore(); } catch(Exception ce) { }
	}
}

static void getLevel()
{
    try
	{
	    levelstore = RecordStore.openRecordStore("level", true);

	    if(levelstore.getNumRecords() > 0)
	    {
			bytes = levelstore.getRecord(1);
			bais = new ByteArrayInputStream(bytes);
			dis = new DataInputStream(bais);


			varlevel = dis.readInt();

		    dis = null;
			bais = null;
		}

		levelstore.closeRecordStore();

	}
	catch(Exception e)
	{
		System.out.println("Exception caught " +e);
		try { levelstore.closeRecordStore(); } catch(Exception ce) { }
	}
}
}
