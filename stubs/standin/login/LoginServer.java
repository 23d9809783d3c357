package standin.login;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.wjlogin_sdk.packet.TlvParser;
import jd.wjlogin_sdk.response.ResponseHeader;
import jd.wjlogin_sdk.response.TlvWriter;
import jd.wjlogin_sdk.tlvtype.TlvBody;
import jd.wjlogin_sdk.util.CryptoUtil;
import jd.wjlogin_sdk.util.DecryptorJni;

/**
 * Stand-in for the sign-in server that the login SDK talks to (not available here): a small HTTP
 * server on loopback. Point the SDK at it with the system property wjlogin.host (or
 * wjlogin.test.host) set to url(). It answers /ftexchange and /flexchange with session keys, and
 * /login packets with reply code 0 and a new ticket (tag 17, kept in tickets under the account or
 * token) when it knows the token (tokens are what the web safety check would issue: a run or a
 * test hands them in with acceptToken) or, for a password login, the account and its password (a
 * run or a test gives them with addAccount); else with code 7 and a message. A follow exchange or
 * a login under an unknown sid gets code 30 or HTTP 401. It records what it received in received:
 * "ftexchange", "flexchange", "login <subCmd> <token or account>".
 */
public class LoginServer {
    /** Seconds a session's keys stay valid. */
    static final int KEY_LIFETIME = 3600;
    static final byte REFUSED = 7;
    /** The login SDK's sub command of a password login. */
    static final short PASSWORD_LOGIN = 3;

    private static final class Session {
        String encryptKey;
        String decryptKey;
        byte[] randomKey;
    }

    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The last ticket issued to each account or token. */
    public final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public LoginServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void acceptToken(String token) {
        tokens.add(token);
    }

    public void addAccount(String account, String password) {
        accounts.put(account, password);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] reply;
        try {
            if (path.equals("/ftexchange")) {
                received.add("ftexchange");
                reply = firstExchange(new String(body));
            } else if (path.equals("/flexchange")) {
                received.add("flexchange");
                reply = followExchange(new String(body));
            } else if (path.equals("/login")) {
                reply = login(Base64.getDecoder().decode(body));
            } else {
                reply = null;
            }
        } catch (RuntimeException e) {
            reply = null;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(path.equals("/login") ? 401 : 404, -1);
        } else {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    private byte[] firstExchange(String clientPublicKey) {
        byte[] own = new byte[8192];
        int[] ownLen = new int[2];
        byte[] ownPrivate = new byte[8192];
        int[] ownPrivateLen = new int[2];
        DecryptorJni.jniFirstExchangeStep1(own, ownLen, ownPrivate, ownPrivateLen);
        byte[] peer = Base64.getDecoder().decode(clientPublicKey);
        Session session = new Session();
        String sid = keys(session, (e, el, d, dl, r, rl, s, sl) -> DecryptorJni.jniFirstExchangeStep2(
                e, el, d, dl, r, rl, s, sl, peer, peer.length, ownPrivate, ownPrivateLen[0]));
        if (sid == null) {
            return null;
        }
        byte[] ownPublic = Base64.getDecoder().decode(new String(own, 0, ownLen[0]));
        TlvWriter writer = new TlvWriter(new ResponseHeader());
        writer.writeShort((short) 170);
        writer.writeBytes(ownPublic);
        writeExpireTime(writer);
        return Base64.getEncoder().encode(writer.toBytes());
    }

    private byte[] followExchange(String request) {
        String[] parts = request.split(":");
        Session old = sessions.remove(parts[0]);
        if (old == null) {
            ResponseHeader header = new ResponseHeader();
            header.setType((byte) 30);
            return Base64.getEncoder().encode(new TlvWriter(header).toBytes());
        }
        byte[] nonce = Base64.getDecoder().decode(parts[1]);
        byte[] serverRandom = new byte[16];
        random.nextBytes(serverRandom);
        String sid = keys(new Session(), (e, el, d, dl, r, rl, s, sl) -> DecryptorJni.jniFollowExchangeStep2(
                e, el, d, dl, r, rl, s, sl, serverRandom, serverRandom.length, nonce, nonce.length,
                old.randomKey, old.randomKey.length));
        if (sid == null) {
            return null;
        }
        TlvWriter writer = new TlvWriter(new ResponseHeader());
        writer.writeShort((short) 171);
        writer.writeBytes(serverRandom);
        writeExpireTime(writer);
        return Base64.getEncoder().encode(writer.toBytes());
    }

    private byte[] login(byte[] message) {
        ByteBuffer in = ByteBuffer.wrap(message);
        byte[] sid = new byte[in.getShort()];
        in.get(sid);
        Session session = sessions.get(new String(sid));
        if (session == null) {
            return null;
        }
        byte[] sealed = Arrays.copyOfRange(message, in.position(), message.length);
        byte[] key = session.encryptKey.getBytes();
        TlvParser parser = new TlvParser(DecryptorJni.jniDecryptMessage(sealed, sealed.length, key, key.length));
        ResponseHeader request = parser.readPacket();
        TlvBody body = parser.parseTlvs();
        String token = body.getStringA() == null ? "" : body.getStringA().getValue();
        received.add("login " + request.getSubStatus() + " " + token);

        boolean passwordLogin = request.getSubStatus() == PASSWORD_LOGIN;
        boolean accepted;
        if (passwordLogin) {
            String password = body.getStringC() == null ? "" : body.getStringC().getValue();
            accepted = password.equals(accounts.get(token));
        } else {
            accepted = tokens.contains(token);
        }
        byte code = accepted ? 0 : REFUSED;
        request.setType(code);
        jd.wjlogin_sdk.packet.TlvWriter writer = new jd.wjlogin_sdk.packet.TlvWriter();
        writer.setPacket(request);
        if (accepted) {
            byte[] ticket = new byte[16];
            random.nextBytes(ticket);
            String a2 = Base64.getUrlEncoder().withoutPadding().encodeToString(ticket);
            tickets.put(token, a2);
            writer.writeTag((short) 17);
            writer.writeBytes(a2.getBytes());
        } else {
            String title = passwordLogin ? "登录失败" : "验证失败";
            String detail = passwordLogin ? "账号或密码不正确" : "验证已失效，请重新验证";
            writer.writeHeader((short) 3, 8 + writer.encodedLength(title) + writer.encodedLength(detail));
            writer.writeShort(code);
            writer.writeShort((short) 0);
            writer.writeShortString(title);
            writer.writeShortString(detail);
        }
        try {
            return CryptoUtil.encryptWithKey(writer.toBytes(), session.decryptKey).getBytes();
        } catch (Exception e) {
            return null;
        }
    }

    private interface KeyStep {
        int run(byte[] e, int[] el, byte[] d, int[] dl, byte[] r, int[] rl, byte[] s, int[] sl);
    }

    /** Runs a key derivation into a new session; its sid, or null when the step failed. */
    private String keys(Session session, KeyStep step) {
        byte[] e = new byte[512];
        byte[] d = new byte[512];
        byte[] r = new byte[1024];
        byte[] s = new byte[256];
        int[] el = new int[2];
        int[] dl = new int[2];
        int[] rl = new int[2];
        int[] sl = new int[2];
        if (step.run(e, el, d, dl, r, rl, s, sl) != 0) {
            return null;
        }
        session.encryptKey = new String(e, 0, el[0]);
        session.decryptKey = new String(d, 0, dl[0]);
        session.randomKey = Arrays.copyOf(r, rl[0]);
        String sid = new String(s, 0, sl[0]);
        sessions.put(sid, session);
        return sid;
    }

    private static void writeExpireTime(TlvWriter writer) {
        writer.writeShort((short) 172);
        writer.writeShort((short) 4);
        writer.writeInt(KEY_LIFETIME);
    }
}
