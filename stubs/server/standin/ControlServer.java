package standin;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in platform server, command part: the master server (1001 View-Mater, which points the client
 * at the control server) and the control server (login, keep-alive, the account's tree, messages,
 * recordings ...), both speaking command XML in frames. Answers are computed from {@link Data} and from
 * what the client sends.
 */
class ControlServer extends FramedServer {

	private final StandIn server;
	private final boolean master;

	ControlServer(StandIn server, boolean master) throws IOException {
		super(0);
		this.server = server;
		this.master = master;
	}

	@Override
	void handle(Conn conn, byte[] payload) throws IOException {
		Map<String, String> req;
		try {
			req = Xml.parse(payload);
		} catch (Exception e) {
			return;
		}
		String name = req.get("commandname");
		server.received.add(name);
		Map<String, String> reply = new LinkedHashMap<>();
		if (master) {
			if ("1001".equals(name)) {
				reply.put("result", "1");
				reply.put("ip", "127.0.0.1");
				reply.put("port", String.valueOf(server.control.port()));
				reply.put("msg", "");
				send(conn, req, reply);
			}
			return;
		}
		@SuppressWarnings("unchecked")
		Map<String, String> account = (Map<String, String>) conn.state;
		switch (name) {
		case "1001":
			login(conn, req, reply);
			break;
		case "1029":
			break;
		case "1030":
			account = checkUser(req.get("user"), req.get("key"), reply);
			conn.state = account;
			break;
		case "1075":
			if (account != null) {
				account.put("pushkey", req.get("pushkey"));
			}
			reply.put("result", account == null ? "0" : "10000");
			break;
		case "134": case "138": case "141": case "9999":
			server.playback.negotiate(conn, req);
			return;
		case "1201": case "1202": case "1203":
			server.records.handle(conn, req);
			return;
		case "1036": case "1205": case "1204":
			MessageCommands.handle(server, name, req, reply);
			break;
		case "1002":
		case "1003":
		case "1045":
			TreeCommands.handle(server, account, req, reply);
			break;
		case "1011":
			MapCommands.handle(server, account, reply);
			break;
		case "1074":
		case "1090":
			LiveCommands.handle(server, this, conn, name, req);
			return;
		case "1089":
			server.devices.bind(account, req, reply);
			break;
		default:
			return;
		}
		send(conn, req, reply);
	}

	private void login(Conn conn, Map<String, String> req, Map<String, String> reply) {
		Map<String, String> account = checkUser(req.get("user"), req.get("password"), reply);
		conn.state = account;
		if (account == null) {
			reply.put("usertype", "0");
			return;
		}
		reply.put("usertype", account.getOrDefault("usertype", "1"));
		reply.put("userid", account.get("userid"));
		reply.put("clubname", account.getOrDefault("name", ""));
		reply.put("keeplivetime", account.getOrDefault("keeplivetime", "20000"));
		reply.put("moduleidlist", server.modules(account));
		reply.put("modulenamelist", server.moduleNames(account));
		reply.put("nowversion", server.data.get("server", "update").getOrDefault("version", ""));
		reply.put("oemupdateip", server.updateAddress());
		reply.put("maxonlinenum", account.getOrDefault("maxonline", "5"));
		reply.put("msg", "");
	}

	/** The account when the user exists and the encoded password matches; else null with result -1 or -2. */
	private Map<String, String> checkUser(String user, String encodedPassword, Map<String, String> reply) {
		Map<String, String> account = user == null ? null : server.data.get("account", user);
		if (account == null) {
			reply.put("result", "-1");
			return null;
		}
		String key = account.containsKey("pwd") ? account.get("pwd") : StandIn.encodePassword(account.get("password"));
		if (!key.equals(encodedPassword)) {
			reply.put("result", "-2");
			return null;
		}
		reply.put("result", "1");
		return account;
	}

	private void send(Conn conn, Map<String, String> req, Map<String, String> reply) throws IOException {
		conn.send(Xml.build(req.get("commandid"), req.get("commandname"), req.get("commandtype"), reply));
	}
}
