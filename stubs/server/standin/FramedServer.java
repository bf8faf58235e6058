package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in server part: a TCP listener on 127.0.0.1 that speaks the platform's frame,
 * [u32 LE length = payload + 2][type byte][payload][0], one message per frame, and hands each payload
 * to {@link #handle}.
 */
abstract class FramedServer {

	/** One client connection. */
	static class Conn {
		final Socket socket;
		private final OutputStream out;
		/** Per-connection state a handler keeps (the logged-in account, the stream being sent ...). */
		volatile Object state;

		Conn(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		synchronized void send(byte[] payload) throws IOException {
			ByteBuffer frame = ByteBuffer.allocate(payload.length + 6).order(ByteOrder.LITTLE_ENDIAN);
			frame.putInt(payload.length + 2).put((byte) 0).put(payload).put((byte) 0);
			out.write(frame.array());
			out.flush();
		}

		void close() {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	private final ServerSocket listener;
	final List<Conn> connections = new CopyOnWriteArrayList<>();

	FramedServer(int port) throws IOException {
		listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::acceptLoop, getClass().getSimpleName());
		accept.setDaemon(true);
		accept.start();
	}

	int port() {
		return listener.getLocalPort();
	}

	private void acceptLoop() {
		while (!listener.isClosed()) {
			try {
				Conn conn = new Conn(listener.accept());
				connections.add(conn);
				Thread reader = new Thread(() -> readLoop(conn), getClass().getSimpleName() + "-conn");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void readLoop(Conn conn) {
		try (DataInputStream in = new DataInputStream(conn.socket.getInputStream())) {
			while (true) {
				byte[] head = new byte[4];
				in.readFully(head);
				int length = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt();
				byte[] body = new byte[length];
				in.readFully(body);
				byte[] payload = new byte[length - 2];
				System.arraycopy(body, 1, payload, 0, payload.length);
				handle(conn, payload);
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			connections.remove(conn);
			conn.close();
			closed(conn);
		}
	}

	abstract void handle(Conn conn, byte[] payload) throws IOException;

	void closed(Conn conn) {
	}

	void stop() {
		try {
			listener.close();
		} catch (IOException ignored) {
		}
		for (Conn conn : connections) {
			conn.close();
		}
	}
}
