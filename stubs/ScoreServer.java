// Stand-in for the game maker's global score server, which is not part of this project.
// A small HTTP server on the JDK alone: it keeps the submitted names and scores in memory.
//   GET  /scores  answers one "name TAB score" line per entry, best first.
//   POST /scores  takes "name NEWLINE score" and answers where that score stands.
// Start: java stubs/ScoreServer.java [port]   (default 8765, on localhost only)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ScoreServer {
	static final List<String[]> entries = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/scores", ScoreServer::handle);
		server.start();
		System.out.println("Score server on http://localhost:" + port + "/scores");
	}

	static void handle(HttpExchange ex) throws java.io.IOException {
		String answer;
		int status = 200;
		synchronized (entries) {
			if (ex.getRequestMethod().equals("POST")) {
				String[] lines = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("\n");
				try {
					int score = Integer.parseInt(lines[1].trim());
					int place = 0;
					while (place < entries.size() && Integer.parseInt(entries.get(place)[1]) >= score)
						place++;
					entries.add(place, new String[] {lines[0].trim(), Integer.toString(score)});
					answer = lines[0].trim() + ", your score " + score + " is number " + (place + 1) + " of " + entries.size() + " on the global scorecard.";
				} catch (RuntimeException e) {
					status = 400;
					answer = "Expected a name and a score on two lines.";
				}
			} else {
				StringBuilder list = new StringBuilder();
				for (String[] entry : entries)
					list.append(entry[0]).append('\t').append(entry[1]).append('\n');
				answer = list.toString();
			}
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
