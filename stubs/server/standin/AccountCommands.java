package standin;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's account commands of the HTTP API: 1076 (is the user registered?),
 * 1077 (send an SMS code), 1086 (check the code), 1078 (register) and 1083 (set a new password after
 * a checked code). Accounts are those of {@link Data}, so a registered or reset account logs in at
 * the control server. No SMS leaves: the code is kept where a test reads it ({@link StandIn#smsCode})
 * and printed, as a phone would show it.
 */
final class AccountCommands {

	private final StandIn server;
	private final SecureRandom random = new SecureRandom();
	/** The last code sent to each phone. */
	final Map<String, String> codes = new ConcurrentHashMap<>();
	/** Phones whose code was checked (1086), which may then set a new password (1083) once. */
	private final Set<String> verified = ConcurrentHashMap.newKeySet();

	AccountCommands(StandIn server) {
		this.server = server;
	}

	void handle(String name, Map<String, String> req, Map<String, String> reply) {
		String user = req.getOrDefault("username", "");
		Map<String, String> account = server.data.get("account", user);
		switch (name) {
		case "1076":
			reply.put("result", account == null ? "10701" : "10702");
			break;
		case "1077":
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(user, code);
			System.out.println("stand-in SMS to " + user + ": " + code);
			ok(reply);
			break;
		case "1086":
			if (checkCode(user, req.get("verifycode"), reply)) {
				verified.add(user);
				ok(reply);
			}
			break;
		case "1078":
			if (account != null) {
				error(reply, "10702", "该手机号码已注册");
			} else if (checkCode(user, req.get("verifycode"), reply)) {
				register(user, req.get("pwd"));
				codes.remove(user);
				ok(reply);
			}
			break;
		case "1083":
			if (account == null) {
				error(reply, "10701", "该手机号码未注册");
			} else if (!verified.remove(user)) {
				error(reply, "10003", "请先验证短信验证码");
			} else {
				account.remove("password");
				account.put("pwd", req.get("newpwd"));
				codes.remove(user);
				ok(reply);
			}
		}
	}

	private boolean checkCode(String user, String code, Map<String, String> reply) {
		if (code == null || !code.equals(codes.get(user))) {
			error(reply, "10002", "验证码错误");
			return false;
		}
		return true;
	}

	/** A new account of user type 1, with the next free user id and the encoded password. */
	private void register(String user, String encodedPassword) {
		int id = 2000;
		for (Map<String, String> a : server.data.all("account")) {
			id = Math.max(id, Integer.parseInt(a.getOrDefault("userid", "0")));
		}
		Map<String, String> account = server.data.put("account", user);
		account.put("pwd", encodedPassword);
		account.put("userid", String.valueOf(id + 1));
		account.put("name", user);
		account.put("usertype", "1");
	}

	private static void ok(Map<String, String> reply) {
		reply.put("result", "10000");
	}

	private static void error(Map<String, String> reply, String result, String text) {
		reply.put("result", result);
		reply.put("errornodescribe", text);
	}
}
