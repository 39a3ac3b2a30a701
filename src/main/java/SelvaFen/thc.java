package SelvaFen;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.time.Duration;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The connection core: its properties (case-insensitive), HTTP with the bearer token, the metadata
 * cache, and the factory methods that the public classes of the driver implement.
 */
public abstract class thc {
  final Map<String, String> props = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
  final Map<String, Object> cache = new ConcurrentHashMap<String, Object>();
  final ProviderSchemaRegistry registry;
  private final HttpClient client = HttpClient.newHttpClient();

  protected thc(Properties info) throws SQLException {
    info.forEach((k, v) -> props.put(k.toString(), v.toString()));
    try {
      registry = ProviderSchemaRegistry.forAirtable();
    } catch (ProviderException e) {
      throw newException(e);
    }
  }

  public abstract ResultSet newResultSet(rob source) throws SQLException;
  public abstract ResultSet newSPResultSet(rob source) throws SQLException;
  public abstract ResultSetMetaData newMetaData(wmb[] cols, qtb table) throws SQLException;
  public abstract SQLException newException(hnb error);

  public SQLException fail(String source, int code, String message) {
    return newException(new hnb(source, code, message, Map.of()));
  }

  /** The error of the JDBC members that the driver does not support. */
  public static SQLFeatureNotSupportedException unsupported() {
    return new SQLFeatureNotSupportedException();
  }

  public String prop(String name, String def) {
    return props.getOrDefault(name, def);
  }

  /** Runs one SQL statement: a ResultSet for SELECT and EXEC, else the update count. */
  public Object execute(String sql, int maxRows, int fetchSize, int timeout) throws SQLException {
    return new ProviderOperationCaller(this, maxRows, fetchSize, timeout).run(sql);
  }

  /** The parsed script of that registry key, cached; null when the registry has none. */
  qtb script(String key) throws Exception {
    String text = registry.getScript(key), k = "Script:" + key.toUpperCase();
    if (text != null && !cache.containsKey(k)) cache.put(k, qtb.parse(text));
    return (qtb) cache.get(k);
  }

  /** Sends one request; an error status or a failed request raises the error of that source. */
  byte[] http(String method, String url, String body, String type, String auth, String source, int timeout) throws SQLException {
    try {
      HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url)).method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
      if (type != null) b.header("Content-Type", type);
      if (auth != null) b.header("Authorization", auth);
      if (timeout > 0) b.timeout(Duration.ofSeconds(timeout));
      HttpResponse<byte[]> r = client.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
      if (r.statusCode() < 400) return r.body();
      String text = new String(r.body(), java.nio.charset.StandardCharsets.UTF_8);
      throw newException(new hnb(source, r.statusCode(), "HTTP " + r.statusCode() + " from " + method + " " + url + ": " + text, Map.of("url", url, "body", text)));
    } catch (SQLException e) {
      throw e;
    } catch (Exception e) {
      throw newException(new hnb(source, 0, method + " " + url + " failed: " + e, Map.of("url", url)));
    }
  }
}
