/*
 * Answers HTTP requests from one in-process JDK HttpServer, keeping its data in a JSONObject that
 * writes change in place. handle is synchronized, so requests run one at a time, and it turns a
 * Fail into that status and any other exception into 422. OAuth routes fill the token sets and
 * code map that API requests check.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Airtable web API, its OAuth server and a licence server (that always refuses),
 * for tests and tries; not the real services. One JDK HttpServer on localhost serves the data of
 * stubs/airtable-data.json and changes it in memory: /v0/... is the API, /oauth2/v1/... OAuth,
 * /license the licence server, /files/... the attachment files.
 */
public class AirtableStandIn {
  public final JSONObject data;
  public final String url;
  private final Set<String> tokens = new HashSet<String>(), refreshTokens = new HashSet<String>();
  private final Map<String, String> codes = new HashMap<String, String>();
  private int next = 100;

  static class Fail extends RuntimeException {
    final int status;

    Fail(int status, String message) { super(message); this.status = status; }
  }

  public AirtableStandIn(int port) throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    url = "http://localhost:" + server.getAddress().getPort();
    data = new JSONObject(Files.readString(Path.of("stubs/airtable-data.json")).replace("{host}", url));
    tokens.add(data.getString("token"));
    server.createContext("/", this::handle);
    server.start();
  }

  public static void main(String[] args) throws Exception {
    System.out.println("Serving on " + new AirtableStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089).url);
  }

  private synchronized void handle(HttpExchange x) throws java.io.IOException {
    int status = 200;
    Object body;
    try {
      body = route(x.getRequestMethod(), x.getRequestURI().getPath().substring(1).split("/"), x);
      if (x.getResponseHeaders().containsKey("Location")) status = 302;
    } catch (Exception e) {
      status = e instanceof Fail ? ((Fail) e).status : 422;
      body = new JSONObject().put("error", new JSONObject().put("type", status == 404 ? "NOT_FOUND" : "REFUSED").put("message", e.getMessage()));
    }
    byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
    x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
    x.getResponseBody().write(b);
    x.close();
  }

  private Object route(String m, String[] p, HttpExchange x) throws Exception {
    Map<String, String> q = form(x.getRequestURI().getRawQuery());
    String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    switch (p[0]) {
      case "files": return data.getJSONObject("files").getString(p[1]).getBytes(StandardCharsets.UTF_8);
      case "license": throw new Fail(403, "This licence server refuses every request");
      case "oauth2": return p[2].equals("authorize") ? authorize(q, x) : token(form(text));
      case "v0": break;
      default: throw new Fail(404, "No such path");
    }
    String auth = x.getRequestHeaders().getFirst("Authorization");
    if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))) throw new Fail(401, "Invalid authentication token");
    JSONObject in = text.isEmpty() ? new JSONObject() : new JSONObject(text);
    if (p[1].equals("meta")) {
      if (p.length == 3) return page(data.getJSONArray("bases"), "bases", q);
      JSONObject b = find(data.getJSONArray("bases"), p[3]);
      return p.length == 4 ? b : new JSONObject().put("tables", b.getJSONArray("tables"));
    }
    if (p[1].equals("scim")) {
      JSONArray list = data.getJSONArray(p[3].toLowerCase());
      return p.length == 5 ? find(list, p[4]) : page(list, "Resources", q);
    }
    JSONArray records = find(find(data.getJSONArray("bases"), p[1]).getJSONArray("tables"), p[2]).getJSONArray("records");
    if (p.length == 3 && m.equals("GET")) return page(records, "records", q);
    if (p.length == 3) {
      JSONObject r = new JSONObject().put("id", "rec" + ++next).put("createdTime", java.time.Instant.now().toString()).put("fields", in.getJSONObject("fields"));
      records.put(r);
      return r;
    }
    JSONObject rec = find(records, p[3]);
    if (p.length == 4) return change(m, records, rec, in.optJSONObject("fields"));
    JSONArray comments = rec.has("comments") ? rec.getJSONArray("comments") : rec.put("comments", new JSONArray()).getJSONArray("comments");
    if (p.length == 5 && m.equals("GET")) return page(comments, "comments", q);
    if (p.length == 5) {
      JSONObject c = new JSONObject().put("id", "com" + ++next).put("text", in.getString("text")).put("parentCommentId", in.opt("parentCommentId"))
          .put("createdTime", java.time.Instant.now().toString()).put("author", new JSONObject().put("id", "usr1").put("email", "ann@x.io").put("name", "Ann Lee"));
      comments.put(c);
      return c;
    }
    return change(m, comments, find(comments, p[5]), in);
  }

  /** PATCH merges the given fields into the item; DELETE removes it. */
  private static Object change(String m, JSONArray list, JSONObject item, JSONObject fields) {
    if (m.equals("DELETE")) {
      list.remove(list.toList().indexOf(item.toMap()));
      return new JSONObject().put("id", item.get("id")).put("deleted", true);
    }
    JSONObject target = item.has("fields") ? item.getJSONObject("fields") : item;
    if (m.equals("PATCH")) for (String k : fields.keySet()) target.put(k, fields.get(k));
    return item;
  }

  private Object authorize(Map<String, String> q, HttpExchange x) {
    if (!data.getString("clientId").equals(q.get("client_id"))) throw new Fail(400, "Unknown client_id");
    String code = "code" + ++next;
    codes.put(code, q.get("code_challenge"));
    x.getResponseHeaders().set("Location", q.get("redirect_uri") + "?code=" + code + "&state=" + q.getOrDefault("state", ""));
    return "";
  }

  /** The token grant: an authorization code checked against its PKCE challenge, or a refresh token. */
  private Object token(Map<String, String> f) throws Exception {
    if (!data.getString("clientId").equals(f.get("client_id"))) throw new Fail(401, "Unknown client_id");
    if (f.get("grant_type").equals("refresh_token") ? !refreshTokens.remove(f.get("refresh_token"))
        : f.get("code_verifier") == null || !Base64.getUrlEncoder().withoutPadding().encodeToString(
            MessageDigest.getInstance("SHA-256").digest(f.get("code_verifier").getBytes(StandardCharsets.US_ASCII))).equals(codes.remove(f.get("code")))) throw new Fail(400, "invalid_grant");
    String access = "tok" + ++next, refresh = "ref" + next;
    tokens.add(access);
    refreshTokens.add(refresh);
    // expires_in is reported but no token ever expires here, unlike Airtable, whose OAuth access
    // tokens stop working after an hour.
    return new JSONObject().put("access_token", access).put("refresh_token", refresh).put("token_type", "Bearer").put("scope", f.getOrDefault("scope", "data.records:read"))
        .put("expires_in", 3600).put("refresh_expires_in", 5184000);
  }

  private static JSONObject find(JSONArray list, String idOrName) {
    for (Object o : list) if (((JSONObject) o).getString("id").equals(idOrName) || idOrName.equals(((JSONObject) o).optString("name"))) return (JSONObject) o;
    throw new Fail(404, "Could not find " + idOrName);
  }

  /** One page of a list, pageSize items from offset, with the next offset while more remain. */
  private static JSONObject page(JSONArray list, String key, Map<String, String> q) {
    // Only offset and pageSize are read, so list parameters such as filterByFormula are ignored
    // here, while the Airtable API applies them.
    int from = Integer.parseInt(q.getOrDefault("offset", "0")), size = Integer.parseInt(q.getOrDefault("pageSize", "100")), to = Math.min(list.length(), from + size);
    JSONObject r = new JSONObject().put(key, new JSONArray(list.toList().subList(from, to)));
    return to < list.length() ? r.put("offset", String.valueOf(to)) : r;
  }

  private static Map<String, String> form(String s) {
    Map<String, String> m = new HashMap<String, String>();
    if (s != null && !s.isEmpty()) for (String kv : s.split("&")) m.put(URLDecoder.decode(kv.split("=", 2)[0], StandardCharsets.UTF_8), URLDecoder.decode(kv.split("=", 2)[1], StandardCharsets.UTF_8));
    return m;
  }
}
