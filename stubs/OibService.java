/*
 * Stand-in for the Tax Administration's OIB lookup web service, which can't be reached here.
 * It answers from the register in stubs/register.txt.
 *
 * Run it by itself from the project's root: java stubs/OibService.java [port]   (port 8642 by default,
 * as the app's service_url string says). The tests start it in-process.
 *
 * GET  /captcha  a PNG image of a new random text; the service remembers each text until a lookup uses it.
 * POST /fizicka  form: ime, prezime, mbg, brojOsobne, captcha. A person matches on name and surname (case
 *                ignored) and on the MBG or the ID card number given.
 * POST /pravna   form: naziv, mbs, mbDzs, captcha. A company matches on its name (case ignored) and on the
 *                MBS or the MB given.
 * Answers are UTF-8 text lines: "OK", the OIB, then the name and the surname (a person) or the company's
 * name and seat (a company); or "ERROR" and a message, for a captcha text it did not issue or no match.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class OibService {
	private static final String LETTERS = "ABCDEFGHJKLMNPRSTUVZ23456789";

	private final SecureRandom random = new SecureRandom();
	private final Set<String> issued = ConcurrentHashMap.newKeySet();
	private final String[][] register;
	private final HttpServer server;
	private volatile String lastCaptcha;
	private volatile int lookups;

	private OibService(int port, Path registerFile) throws IOException {
		register = Files.readAllLines(registerFile, StandardCharsets.UTF_8).stream()
			.filter(line -> !line.isBlank() && !line.startsWith("#"))
			.map(line -> line.split("\\|"))
			.toArray(String[][]::new);
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/captcha", this::captcha);
		server.createContext("/fizicka", exchange -> lookup(exchange, "P", "ime", "prezime", "mbg", "brojOsobne"));
		server.createContext("/pravna", exchange -> lookup(exchange, "C", "naziv", null, "mbs", "mbDzs"));
		server.start();
	}

	public static OibService start(int port, Path registerFile) throws IOException {
		return new OibService(port, registerFile);
	}

	public void stop() {
		server.stop(0);
	}

	/** The text of the captcha image served last. */
	public String lastCaptcha() {
		return lastCaptcha;
	}

	/** How many lookups were posted. */
	public int lookups() {
		return lookups;
	}

	private void captcha(HttpExchange exchange) throws IOException {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
		}
		BufferedImage image = new BufferedImage(150, 50, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 150, 50);
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
		g.drawString(text.toString(), 15, 35);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		issued.add(text.toString());
		lastCaptcha = text.toString();
		send(exchange, "image/png", png.toByteArray());
	}

	/**
	 * Answers from the register's rows of the kind given: the name fields must equal fields 1 and 2 (a
	 * company: 1 only), and a number given must equal the row's field for it.
	 */
	private void lookup(HttpExchange exchange, String kind, String name1, String name2, String number1, String number2)
			throws IOException {
		lookups++;
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			form.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
		int number = name2 == null ? 2 : 3;
		String given1 = form.getOrDefault(number1, "");
		String given2 = form.getOrDefault(number2, "");
		String answer = "ERROR\n" + (name2 == null ? "Tvrtka nije pronađena." : "Osoba nije pronađena.");
		if (!issued.remove(form.getOrDefault("captcha", ""))) {
			answer = "ERROR\nPogrešan tekst sa slike. Dodirnite sliku za novi.";
		} else {
			for (String[] row : register) {
				if (row[0].equals(kind) && row[1].equalsIgnoreCase(form.getOrDefault(name1, ""))
						&& (name2 == null || row[2].equalsIgnoreCase(form.getOrDefault(name2, "")))
						&& (!given1.isEmpty() && given1.equals(row[number]) || !given2.isEmpty() && given2.equals(row[number + 1]))) {
					answer = "OK\n" + row[5] + "\n" + row[1] + "\n" + row[name2 == null ? 4 : 2];
				}
			}
		}
		send(exchange, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		System.setProperty("java.awt.headless", "true");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
		start(port, Path.of("stubs", "register.txt"));
		System.out.println("OIB service stand-in on http://localhost:" + port);
	}
}
