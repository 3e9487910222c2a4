// Replaces the app's server: a local stand-in for tests and tries. The order-tracking websocket: a
// minimal RFC 6455 server (handshake, text frames, ping, close) on a plain ServerSocket.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accepts loopback websocket clients, each on its own daemon thread. serve reads the HTTP upgrade
 * headers, answers with the Sec-WebSocket-Accept hash, then loops over frames: it unmasks
 * payloads, replies to ping with pong, and joins text and continuation frames until a frame has
 * the FIN bit. The joined text goes to onText, which sets the Conn's topics or language. notify
 * and listeners match those topics against "orderDelivery-v1." plus the order hash. notify sets
 * Store.LANG to each client's language and restores it afterwards. Conn.send is synchronized so
 * that frames from the reader thread and from notify never interleave.
 */
final class Ws {
    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;

    /** One client: the topics it listens to ("orderDelivery-v1.<hash>") and its language. */
    final class Conn {
        final Socket socket;
        final OutputStream out;
        final Set<String> topics = ConcurrentHashMap.newKeySet();
        volatile String lang = "sk";

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >> (8 * i)) & 0xff);
            }
            out.write(payload);
            out.flush();
        }

        void sendText(String text) {
            try {
                send(1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                drop();
            }
        }

        void close(int code, String reason) {
            byte[] r = reason == null ? new byte[0] : reason.getBytes(StandardCharsets.UTF_8);
            byte[] p = new byte[2 + r.length];
            p[0] = (byte) (code >> 8);
            p[1] = (byte) code;
            System.arraycopy(r, 0, p, 2, r.length);
            try {
                send(8, p);
            } catch (IOException ignored) {
                // the client is gone already
            }
            drop();
        }

        void drop() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    Ws(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "localserver-ws");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "localserver-ws-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) System.out.println("[localserver] websocket accept failed: " + e);
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') sb.append((char) c);
        if (c == -1 && sb.length() == 0) throw new IOException("closed");
        return sb.toString();
    }

    private void serve(Socket s) {
        Conn conn = null;
        try {
            InputStream in = s.getInputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int i = line.indexOf(':');
                if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase("Sec-WebSocket-Key")) key = line.substring(i + 1).trim();
            }
            OutputStream out = s.getOutputStream();
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                s.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            conn = new Conn(s);
            conns.add(conn);
            DataInputStream din = new DataInputStream(in);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = din.readUnsignedByte(), b1 = din.readUnsignedByte();
                int opcode = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = din.readUnsignedShort();
                else if (len == 127) len = din.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) din.readFully(mask);
                byte[] payload = new byte[(int) len];
                din.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) {
                    int code = payload.length >= 2 ? ((payload[0] & 0xff) << 8) | (payload[1] & 0xff) : 1000;
                    conn.close(code, "");
                    return;
                } else if (opcode == 9) {
                    conn.send(10, payload);
                } else if (opcode == 1 || opcode == 0) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        onText(conn, message.toString(StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } catch (Exception e) {
            if (conn != null) conn.drop();
            else try {
                s.close();
            } catch (IOException ignored) {
                // gone
            }
        }
    }

    /** Client frames: {"type":"listen","data":{"topics":[…]}} and {"type":"option","data":{"lang":…}}; data may also come as JSON text. */
    private void onText(Conn conn, String text) {
        try {
            JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
            JsonObject data = J.asObj(msg.get("data"));
            if (data == null) data = new JsonObject();
            if ("listen".equals(J.s(msg, "type"))) {
                conn.topics.clear();
                for (JsonElement t : J.arr(data, "topics")) conn.topics.add(t.getAsString());
            } else if ("option".equals(J.s(msg, "type"))) {
                conn.lang = J.s(data, "lang", "sk");
            }
        } catch (RuntimeException e) {
            System.out.println("[localserver] bad websocket frame: " + text);
        }
    }

    /** Sends an order's tracking notification to the clients listening to it, each in its language. */
    void notify(Store st, Store.Order o) {
        for (Conn c : conns) {
            if (!c.topics.contains("orderDelivery-v1." + o.hash)) continue;
            String old = Store.LANG.get();
            Store.LANG.set(c.lang);
            try {
                c.sendText(st.trackingNotification(o).toString());
            } finally {
                Store.LANG.set(old);
            }
        }
    }

    void broadcast(String text) {
        for (Conn c : conns) c.sendText(text);
    }

    int listeners(String orderHash) {
        int n = 0;
        for (Conn c : conns) if (c.topics.contains("orderDelivery-v1." + orderHash)) n++;
        return n;
    }

    void closeAll(int code, String reason) {
        for (Conn c : conns) c.close(code, reason);
    }

    void stop() {
        running = false;
        closeAll(1001, "server stopped");
        try {
            server.close();
        } catch (IOException ignored) {
            // stopping anyway
        }
    }
}
