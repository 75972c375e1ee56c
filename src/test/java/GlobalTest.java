/*
 * Runs the score server as a separate JVM on the port that Emulator wrote into the test JAD, so
 * the server can start only after Emulator has started. One test sends a score from the
 * wannacompete page and reads it back from the HOF page's global list. The other test starts no
 * server and checks that both screens report the failure.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.net.Socket;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

/**
 * The global scorecard against the stand-in score server, started on the port the test JAD names.
 */
public class GlobalTest
{
	Process server;

	void startServer() throws Exception
	{
		// The server's output goes to target/score-server.log.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java", "" + Emulator.port)
				.redirectErrorStream(true).redirectOutput(new File("target/score-server.log")).start();
		long end = System.currentTimeMillis() + 30000;
		while(true)
		{
			// A connect succeeds once the server listens; each failure retries after 100 ms, and
			// the last one is rethrown after 30 s.
			try (Socket s = new Socket("localhost", Emulator.port))
			{
				return;
			}
			catch (Exception e)
			{
				if(System.currentTimeMillis() > end)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	@After
	public void stopServer() throws Exception
	{
		// server is null when the test started no server.
		if(server != null)
		{
			server.destroy();
			server.waitFor();
		}
	}

	static String text(Form form) throws InterruptedException
	{
		// The form first holds the wait text, which ends in "...", and run replaces it with the
		// result, so the wait ends once the answer is in.
		Emulator.waitFor(() -> form.size() > 0 && !((StringItem) form.get(0)).getText().endsWith("..."));
		StringBuilder all = new StringBuilder();
		for(int i = 0; i < form.size(); i++)
			all.append(((StringItem) form.get(i)).getText());
		return all.toString();
	}

	@Test
	public void submittedScoreIsListedGlobally() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		startServer();
		m.intro.name = "ACE";
		m.game.score = 1234;
		m.intro.Menupage = "wannacompete";
		m.intro.pointerPressed(60, 300);
		Emulator.shows(m, m.submitglobal);
		assertTrue(text(m.submitglobal).contains("number 1 of 1"));
		m.submitglobal.commandAction(m.submitglobal.back, m.submitglobal);
		assertEquals("topscore", m.intro.Menupage);
		Emulator.shows(m, m.intro);
		m.intro.Menupage = "HOF";
		m.intro.pointerPressed(60, 300);
		Emulator.shows(m, m.getglobal);
		assertEquals("1. ACE   1234\n", text(m.getglobal));
		m.getglobal.commandAction(m.getglobal.back, m.getglobal);
		Emulator.shows(m, m.intro);
		assertEquals("HOF", m.intro.Menupage);
	}

	@Test
	public void bothScreensReportAnUnreachableServer() throws Exception
	{
		XBike2_360_640_TS m = Emulator.menu();
		m.intro.Menupage = "HOF";
		m.intro.keyPressed(-6);
		Emulator.shows(m, m.getglobal);
		assertTrue(text(m.getglobal).contains("could not be reached"));
		m.getglobal.commandAction(m.getglobal.back, m.getglobal);
		Emulator.shows(m, m.intro);
		m.intro.Menupage = "wannacompete";
		m.intro.keyPressed(-6);
		Emulator.shows(m, m.submitglobal);
		assertTrue(text(m.submitglobal).contains("could not be sent"));
	}
}
