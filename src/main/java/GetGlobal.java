import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The global scorecard, fetched from the score server named by the JAD's Score-Server-URL. The
 * server answers one "name TAB score" line per entry, best first.
 */
public class GetGlobal extends Form implements CommandListener, Runnable
{
	XBike2_360_640_TS midlet;
	Command back = new Command("Back", Command.BACK, 1);

	GetGlobal(XBike2_360_640_TS midlet)
	{
		this(midlet, "Global Scorecard", "Connecting...");
	}

	/**
	 * Shows wait under title while run talks to the server on a thread of its own.
	 */
	GetGlobal(XBike2_360_640_TS midlet, String title, String wait)
	{
		super(title);
		this.midlet = midlet;
		append(wait);
		addCommand(back);
		setCommandListener(this);
		new Thread(this).start();
	}

	public void run()
	{
		String text;
		try
		{
			text = request(midlet, null);
		}
		catch (Exception e)
		{
			text = null;
			System.out.println("Global Scorecard Not Loaded "+e);
		}
		deleteAll();
		if(text == null)
		{
			append("The global scorecard could not be reached.");
			return;
		}
		int rank = 0, start = 0;
		while(start < text.length())
		{
			int end = text.indexOf('\n', start);
			if(end < 0)
				end = text.length();
			int tab = text.indexOf('\t', start);
			if(tab > start && tab < end)
				append(++rank+". "+text.substring(start, tab)+"   "+text.substring(tab + 1, end)+"\n");
			start = end + 1;
		}
		if(rank == 0)
			append("No scores yet.");
	}

	/**
	 * Asks the score server: a GET when body is null, else a POST of body. Returns the answer's
	 * text, or throws when the server cannot be reached or does not answer 200.
	 */
	static String request(XBike2_360_640_TS midlet, String body) throws Exception
	{
		HttpConnection c = (HttpConnection) Connector.open(midlet.getAppProperty("Score-Server-URL"));
		try
		{
			if(body != null)
			{
				c.setRequestMethod(HttpConnection.POST);
				OutputStream out = c.openOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if(c.getResponseCode() != HttpConnection.HTTP_OK)
				throw new Exception("HTTP "+c.getResponseCode());
			InputStream in = c.openInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for(int b = in.read(); b >= 0; b = in.read())
				bytes.write(b);
			in.close();
			return new String(bytes.toByteArray(), "UTF-8");
		}
		finally
		{
			c.close();
		}
	}

	public void commandAction(Command c, Displayable d)
	{
		midlet.display.setCurrent(midlet.intro);
	}
}
