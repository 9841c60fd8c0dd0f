/*
 * Stand-in for the platform's own server (login check, orders, role reports, pay types and the
 * web pay page), which can't be had here: JDK's com.sun.net.httpserver on 127.0.0.1 at the port of
 * OBDELIX_URL in src/main/AndroidManifest.xml. Tests and the example start it in-process; alone,
 * from the project's root: java stubs/server/platform/PlatformServer.java [swop]
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PlatformServer {

	public static final int PORT = 18019;
	public static final String BASE = "http://127.0.0.1:" + PORT + "/";

	private final HttpServer server;
	private final int swop;
	private final AtomicInteger orders = new AtomicInteger(190000);
	private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

	/** swop 1 sends pay to the web pay page, 0 to the Nox consume. */
	public static PlatformServer start(int swop) throws IOException {
		return new PlatformServer(swop);
	}

	private PlatformServer(int swop) throws IOException {
		this.swop = swop;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The role reports received, in order. */
	public List<Map<String, String>> reports() {
		return reports;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> fields = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String answer;
		String type = "application/json";
		switch (exchange.getRequestURI().getPath()) {
		case "/login":
			answer = login(fields);
			break;
		case "/pay":
			answer = pay(fields);
			break;
		case "/report":
			reports.add(fields);
			System.out.println("platform report: " + fields);
			answer = "{\"result\":1}";
			break;
		case "/paytype":
			answer = "{\"result\":1,\"datas\":" + new String(Files.readAllBytes(Paths.get("stubs/server/paytypes.json")), StandardCharsets.UTF_8) + "}";
			break;
		case "/paypage":
			type = "text/html";
			answer = "<html><body><button onclick=\"fuse19.paySuccess()\">支付</button></body></html>";
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String login(Map<String, String> fields) {
		String uid = fields.getOrDefault("uid", "");
		if (uid.isEmpty() || fields.getOrDefault("token", "").isEmpty()) {
			return "{\"result\":0}";
		}
		return "{\"result\":1,\"uid\":" + quote(uid) + ",\"token\":\"" + UUID.randomUUID() + "\"}";
	}

	private String pay(Map<String, String> fields) {
		int amount;
		try {
			amount = Integer.parseInt(fields.getOrDefault("amount", ""));
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (fields.getOrDefault("orderId", "").isEmpty() || amount <= 0) {
			return "{\"result\":0}";
		}
		return "{\"result\":1,\"order_id\":\"" + orders.incrementAndGet() + "\",\"ch_uid\":" + quote(fields.get("uid"))
				+ ",\"callBack\":\"" + BASE + "notify\",\"swop\":" + swop + ",\"url\":\"" + BASE + "paypage\"}";
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new LinkedHashMap<>();
		for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
			int eq = pair.indexOf('=');
			fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return fields;
	}

	private static String quote(String value) {
		return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("platform stand-in on " + BASE);
	}
}
