import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The game's record store. "level" holds varlevel and varsublevel, the highest level and the
 * highest overall race number open. "score" holds the score table, best first: six entries, of
 * which the screens show the first five.
 */
public class RMS
{
	static int varlevel = 1, varsublevel = 1;
	static String[] names = new String[6];
	static int[] scores = new int[6];

	/**
	 * Reads the stored progress. A new store leaves level 1 and race 1 open.
	 */
	static void readlevel()
	{
		varlevel = 1;
		varsublevel = 1;
		try
		{
			DataInputStream in = read("level");
			if(in != null)
			{
				varlevel = in.readInt();
				varsublevel = in.readInt();
			}
		}
		catch (Exception e) {System.out.println("Level Not Read "+e);}
	}

	static void savelevel()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(varlevel);
			out.writeInt(varsublevel);
			write("level", bytes.toByteArray());
		}
		catch (Exception e) {System.out.println("Level Not Saved "+e);}
	}

	/**
	 * Fills names and scores from the store. A new store gives a table of "---" and 0, which any
	 * positive score beats.
	 */
	static void readscore(String[] names, int[] scores)
	{
		for(int i = 0; i < scores.length; i++)
		{
			names[i] = "---";
			scores[i] = 0;
		}
		try
		{
			DataInputStream in = read("score");
			if(in != null)
			{
				for(int i = 0; i < scores.length; i++)
				{
					names[i] = in.readUTF();
					scores[i] = in.readInt();
				}
			}
		}
		catch (Exception e) {System.out.println("Scores Not Read "+e);}
	}

	static void writescore(String[] names, int[] scores)
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for(int i = 0; i < scores.length; i++)
			{
				out.writeUTF(names[i]);
				out.writeInt(scores[i]);
			}
			write("score", bytes.toByteArray());
		}
		catch (Exception e) {System.out.println("Scores Not Saved "+e);}
	}

	/**
	 * The first record of the named store, or null while the store has none.
	 */
	static DataInputStream read(String store) throws Exception
	{
		RecordStore rs = RecordStore.openRecordStore(store, true);
		try
		{
			if(rs.getNumRecords() == 0)
				return null;
			return new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
		}
		finally
		{
			rs.closeRecordStore();
		}
	}

	/**
	 * Puts data in the first record of the named store, adding it on the first write.
	 */
	static void write(String store, byte[] data) throws Exception
	{
		RecordStore rs = RecordStore.openRecordStore(store, true);
		try
		{
			if(rs.getNumRecords() == 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(1, data, 0, data.length);
		}
		finally
		{
			rs.closeRecordStore();
		}
	}
}
