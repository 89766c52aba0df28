// Stand-in for the app's remote backend 2d.php, which cannot be had: runs the app's SQL (?q=...) against a local MariaDB and answers JSON.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Serves only paths ending in /2d.php, on the loopback address. It runs the decoded q parameter as
 * SQL and answers a JSON array with one object per row, giving each non-null column as a string. A
 * missing q, or a statement without rows, gives "[]". Other paths get 404, and SQL errors get 500
 * with the message. The database URL, user and password come from a system property, then an
 * environment variable, then a default.
 */
public class Backend {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI(); // absolute when reached as a proxy
        String path = uri.getPath();
        if (path == null || !path.endsWith("/2d.php")) {
            reply(ex, 404, "text/plain; charset=utf-8", "not found");
            return;
        }
        String q = param(uri.getRawQuery(), "q");
        try (Connection c = connect(); Statement st = c.createStatement()) {
            StringBuilder json = new StringBuilder("[");
            if (q != null && st.execute(q)) {
                try (ResultSet rs = st.getResultSet()) {
                    ResultSetMetaData md = rs.getMetaData();
                    while (rs.next()) {
                        json.append(json.length() > 1 ? ",{" : "{");
                        for (int i = 1; i <= md.getColumnCount(); i++) {
                            String v = rs.getString(i);
                            json.append(i > 1 ? "," : "").append(quote(md.getColumnLabel(i))).append(':').append(v == null ? "null" : quote(v));
                        }
                        json.append('}');
                    }
                }
            }
            reply(ex, 200, "application/json; charset=utf-8", json.append(']').toString());
        } catch (SQLException e) {
            reply(ex, 500, "text/plain; charset=utf-8", String.valueOf(e.getMessage()));
        }
    }

    /** A connection to the database that the settings name. */
    public static Connection connect() throws SQLException {
        return DriverManager.getConnection(setting("tdtd.db.url", "TDTD_DB_URL", "jdbc:mariadb://127.0.0.1:3306/tdtd"),
                setting("tdtd.db.user", "TDTD_DB_USER", "tdtd"), setting("tdtd.db.password", "TDTD_DB_PASSWORD", "tdtd"));
    }

    static String param(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    static String setting(String property, String env, String fallback) {
        String v = System.getProperty(property);
        if (v == null) v = System.getenv(env);
        return v == null ? fallback : v;
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }

    static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("2d.php stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/2d.php");
    }
}
