// Stand-in for the game's server (JDK only): java stubs/server/GameServer.java port [name:password ...]
package server;

import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.*;
import java.security.MessageDigest;
import java.util.*;

public class GameServer {

	private final Map<String, String> users = new HashMap<>(); // how each user is known -> userid
	private final Set<String> usedCodes = new HashSet<>();
	public final List<Map<String, String>> purchases = new Vector<>();
	private final HttpServer http;

	public GameServer(int port, String... namePasswords) throws Exception {
		for (String namePassword : namePasswords) {
			String[] parts = namePassword.split(":", 2);
			byte[] md5 = MessageDigest.getInstance("MD5").digest(parts[1].getBytes("UTF-8"));
			users.put(parts[0] + String.format(":%032x", new BigInteger(1, md5)), parts[0]);
		}
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
				String[] kv = pair.split("=");
				form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
			}
			String api = exchange.getRequestURI().getPath().substring(1);
			String answer = answer(api, form);
			System.out.println(api + " " + form + " -> " + answer);
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(answer.getBytes("UTF-8"));
			exchange.close();
		});
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	private String answer(String api, Map<String, String> form) {
		switch (api) {
		case "login":
			return session(users.get(form.get("username") + ":" + form.get("md5pass")), "Wrong account or password");
		case "fastlogin":
			return session(users.computeIfAbsent("device " + form.get("deviceid"), k -> "guest" + users.size()), "");
		case "fblogin":
			return session(users.computeIfAbsent("facebook " + form.get("fbuserid"), k -> "fb" + users.size()), "");
		case "autologin":
			return session(users.get("token " + form.get("accesstoken")), "Session expired");
		case "giftcode":
			return usedCodes.add(form.get("gameserverid") + " " + form.get("characterid") + " " + form.get("giftcode"))
					? json(1, "Gift code activated", null) : json(0, "Gift code already used", null);
		case "inappbilling":
			purchases.add(form);
			return json(0, "Purchase cannot be verified", null);
		}
		return json(0, "Unknown api", null);
	}

	private String session(String userid, String refusal) {
		if (userid == null) {
			return json(0, refusal, null);
		}
		String token = UUID.randomUUID().toString();
		users.put("token " + token, userid);
		return json(1, "OK", String.format("{\"userid\":\"%s\",\"username\":\"%1$s\",\"accesstoken\":\"%s\"}", userid, token));
	}

	private static String json(int status, String message, String data) {
		return String.format("{\"status\":%d,\"message\":\"%s\",\"data\":%s}", status, message, data);
	}

	public static void main(String[] args) throws Exception {
		new GameServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
	}
}
