/*
 * Turns one SQL statement into calls on the Airtable HTTP API. run tokenizes the text, branches on
 * its first word, and parses the rest with small helpers that share the tok list and the pos
 * cursor. A table name resolves to a script: either one from the registry, or one built from a
 * base's table metadata and cached on the connection. SELECT reads rows through fetch, which pages
 * the API and walks each JSON answer down the script's repeat path, or through system for metadata
 * operations. INSERT, UPDATE and DELETE build a JSON body in write, and EXEC checks inputs and
 * runs one procedure in exec.
 */
package SelvaFen;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.sql.SQLException;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The operation caller: parses one SQL statement, finds its script in the registry and runs what
 * the script pushes (airtableadoProviderOperationCaller with its method or operationName, and the
 * core* operations) against the Airtable API.
 */
public class ProviderOperationCaller {
  /**
   * Alternatives are tried in order: a bracketed name, a single-quoted string with '' inside, a
   * signed number with optional fraction, a word of letters, digits, _ or #, then any other single
   * non-space character. For example, x=-1 AND [My Col] = 'it''s' gives the tokens x, =, -1, AND,
   * [My Col], =, 'it''s'.
   */
  private static final Pattern TOKEN = Pattern.compile("\\[[^\\]]*\\]|'(?:[^']|'')*'|-?\\d+(?:\\.\\d+)?|[\\w#]+|\\S");
  /** Columns of the system tables whose scripts declare none. */
  private static final Map<String, String> COLUMNS = Map.of("ListSchemas", "SchemaName,CatalogName", "ListProcedures", "ProcedureName,Description",
      "ListProcedureParams", "ProcedureName,ParameterName,Direction,IsRequired:boolean,Description", "TestConnection", "Success:boolean");
  /**
   * Supplies the scripts, the properties, the HTTP calls, the metadata cache and the exceptions
   * thrown here through fail.
   */
  private final thc conn;
  /**
   * maxRows of zero or less means no row limit (see emit); fetchSize above zero adds pageSize to
   * each read; timeout is passed to every HTTP call.
   */
  private final int maxRows, fetchSize, timeout;
  /**
   * Parser state shared by next, accept, expect, end, name and value. tokens resets it, and parts
   * reuses it, so parts is only called after the statement's own tokens are consumed.
   */
  private List<String> tok;
  private int pos;

  ProviderOperationCaller(thc conn, int maxRows, int fetchSize, int timeout) {
    this.conn = conn;
    this.maxRows = maxRows;
    this.fetchSize = fetchSize;
    this.timeout = timeout;
  }

  /**
   * Returns the connection's result set for SELECT and EXEC, and the integer 1 from write for
   * INSERT, UPDATE and DELETE. Every argument, including where(), is parsed before select, write
   * or exec runs.
   */
  Object run(String sql) throws SQLException {
    try {
      tokens(sql);
      // An empty statement yields "" here, which falls to the default branch as unsupported.
      String verb = next().toUpperCase();
      // An empty case-insensitive map. DELETE passes it unchanged as its SET values, and EXEC
      // without arguments passes it as its inputs.
      Map<String, Object> set = ci();
      List<String> names = new ArrayList<String>(), table;
      switch (verb) {
        case "SELECT":
          // With *, names stays empty, and select then takes every column of the script in its own
          // order.
          if (!accept("*")) do names.add(name()); while (accept(","));
          expect("FROM");
          table = table();
          return conn.newResultSet(select(table, names, where()));
        case "INSERT":
          expect("INTO");
          table = table();
          expect("(");
          do names.add(name()); while (accept(","));
          expect(")", "VALUES", "(");
          // The first value is read directly; each later one must follow a comma. expect returns
          // true or throws, so INSERT INTO t (A, B) VALUES (1, 'x') gives {A=1, B=x}, while a
          // missing value fails at the comma.
          for (int i = 0; i < names.size(); i++) set.put(names.get(i), i == 0 || expect(",") ? value() : null);
          expect(")");
          end();
          // An INSERT has no WHERE, so an empty map stands in for it.
          return write("POST", table, set, ci());
        case "UPDATE":
          table = table();
          expect("SET");
          set = pairs(",");
          return write("MERGE", table, set, where());
        case "DELETE":
          expect("FROM");
          table = table();
          return write("DELETE", table, set, where());
        case "EXEC": case "EXECUTE":
          String proc = name();
          // With tokens left after the name, they are read as comma-separated name = value inputs,
          // as in EXEC P A = 1, B = 'x'.
          return conn.newSPResultSet(exec(proc, pos < tok.size() ? pairs(",") : set));
        default:
          throw conn.fail("SQL", 0, "Unsupported statement: " + sql);
      }
    } catch (SQLException e) {
      throw e;
    } catch (Exception e) {
      throw conn.fail("Driver", 0, e.toString());
    }
  }

  // ---- SQL text ----

  private void tokens(String sql) {
    tok = new ArrayList<String>();
    pos = 0;
    Matcher m = TOKEN.matcher(sql);
    while (m.find()) tok.add(m.group());
  }

  private String next() {
    // Returning "" at the end, instead of throwing, lets error messages show '' as the token
    // found.
    return pos < tok.size() ? tok.get(pos++) : "";
  }

  private boolean accept(String word) {
    // Matching ignores case, so from matches FROM. ++pos > 0 is always true, so a match both
    // consumes the token and returns true.
    if (pos < tok.size() && tok.get(pos).equalsIgnoreCase(word)) return ++pos > 0;
    return false;
  }

  private boolean expect(String... words) throws SQLException {
    // Each word must follow in sequence; the first one missing throws and shows the token actually
    // found. Returning true lets the call sit inside an expression.
    for (String w : words) if (!accept(w)) throw conn.fail("SQL", 0, "Expected " + w + " at '" + next() + "'");
    return true;
  }

  private void end() throws SQLException {
    if (pos < tok.size()) throw conn.fail("SQL", 0, "Unexpected '" + next() + "'");
  }

  private String name() throws SQLException {
    String t = next();
    // Brackets are stripped, so a name may hold spaces or dots, as in [My Base].
    if (t.startsWith("[")) return t.substring(1, t.length() - 1);
    // A bare name must be letters, digits, _ or #, so a quoted string or a symbol in its place
    // fails here.
    if (!t.matches("[\\w#]+")) throw conn.fail("SQL", 0, "Expected a name at '" + t + "'");
    return t;
  }

  private List<String> table() throws SQLException {
    List<String> parts = new ArrayList<String>();
    // Dotted parts, so [My Base].Tasks gives [My Base, Tasks] and Tasks alone gives [Tasks].
    do parts.add(name()); while (accept("."));
    return parts;
  }

  private Object value() throws SQLException {
    String t = next();
    // The quotes are dropped and doubled quotes undone: 'O''Hara' becomes O'Hara.
    if (t.startsWith("'")) return t.substring(1, t.length() - 1).replace("''", "'");
    // Whole numbers become Long and ones with a fraction become Double, so -3 is a Long and 2.50
    // is a Double 2.5. TRUE and false (any case) become Boolean, and NULL becomes null.
    if (t.matches("-?\\d+")) return Long.valueOf(t);
    if (t.matches("-?\\d+\\.\\d+")) return Double.valueOf(t);
    if (t.matches("(?i)true|false")) return Boolean.valueOf(t);
    if (t.equalsIgnoreCase("NULL")) return null;
    throw conn.fail("SQL", 0, "Expected a value at '" + t + "'");
  }

  /** name = value pairs; any operator other than = is refused, as the scripts support only =. */
  private Map<String, Object> pairs(String separator) throws SQLException {
    // The map ignores case, so a repeated name such as a = 1, A = 2 keeps only the last value.
    Map<String, Object> m = ci();
    do {
      String n = name(), op = next();
      if (!op.equals("=")) throw conn.fail("SQL", 0, "Operator '" + op + "' is not supported for " + n + "; only = is");
      m.put(n, value());
    } while (accept(separator));
    return m;
  }

  /** The WHERE values, which end the statement. */
  private Map<String, Object> where() throws SQLException {
    // Conditions are joined only by AND, as in WHERE a = 1 AND b = 'x'; with no WHERE the map is
    // empty.
    Map<String, Object> m = accept("WHERE") ? pairs("AND") : ci();
    end();
    return m;
  }

  private static Map<String, Object> ci() {
    // Case-insensitive keys let Name, NAME and name all reach the same entry in WHERE, SET and
    // input maps.
    return new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
  }

  // ---- names ----

  /**
   * The script of a table name: X is view X of Information or system table X; Information.X the
   * view; Base.Comments and Base.Table the tables of a base (by name or id), whose id, name and
   * table go into vals.
   */
  private qtb resolve(List<String> n, Map<String, Object> vals) throws Exception {
    // The last part, in upper case, forms the script file name: Bases looks up
    // INFORMATION_BASES.RSD.
    String t = n.get(n.size() - 1).toUpperCase();
    qtb s = null;
    // A single name tries the Information view first; only names starting with SYS_ fall back to a
    // system script, so sys_tables reaches SYS_TABLES.RSD.
    if (n.size() == 1) s = conn.script("INFORMATION_" + t + ".RSD") != null ? conn.script("INFORMATION_" + t + ".RSD") : t.startsWith("SYS_") ? conn.script(t + ".RSD") : null;
    else if (n.size() == 2 && n.get(0).equalsIgnoreCase("Information")) s = conn.script("INFORMATION_" + t + ".RSD");
    else if (n.size() == 2) {
      Object[] base = base(n.get(0));
      // BaseId and BaseName fill the path placeholders later, and the mirror columns in fetch.
      vals.putAll(Map.of("BaseId", base[0], "BaseName", base[1]));
      s = t.equals("COMMENTS") ? conn.script("BASE_COMMENTS.RSD") : baseTable(base[0].toString(), n.get(1));
      // The table id found by baseTable becomes the {Table} placeholder value.
      if (s != null && s.get("other:tableid") != null) vals.put("Table", s.get("other:tableid"));
    }
    if (s == null) throw conn.fail("SQL", 0, "Unknown table: " + String.join(".", n));
    // Only scripts with no columns and an entry in COLUMNS get them. IsRequired:boolean becomes
    // column IsRequired of type boolean, and a name without a colon is a string column.
    if (s.cols.isEmpty() && COLUMNS.containsKey(s.operationName)) for (String c : COLUMNS.get(s.operationName).split(",")) s.cols.add(col(c.split(":")[0], c.contains(":") ? c.split(":")[1] : "string"));
    return s;
  }

  private wmb col(qtb t, String name) throws SQLException {
    if (qtb.find(t.cols, name) == null) throw conn.fail("SQL", 0, "Unknown column: " + name);
    return qtb.find(t.cols, name);
  }

  private static wmb col(String name, String type, String... more) {
    Map<String, String> a = new HashMap<String, String>(Map.of("name", name, "xs:type", type));
    // Extra attributes come as name, value pairs in order, each added on top of name and xs:type.
    for (int i = 0; i < more.length; i += 2) a.put(more[i], more[i + 1]);
    return new wmb("attr", a);
  }

  private List<String> parts(Object name) throws SQLException {
    // Used by ListColumns, coreListIndexes and CreateSchema, where the table comes as a value such
    // as 'My Base.Tasks'. It is parsed with the same tokenizer, and end rejects anything after the
    // name.
    if (name == null) throw conn.fail("SQL", 0, "A value for TableName is required");
    tokens(name.toString());
    List<String> parts = table();
    end();
    return parts;
  }

  /** The bases of meta/bases, read through the Bases view: {Id, Name, PermissionLevel} each. */
  private List<Object[]> bases() throws Exception {
    qtb t = conn.script("INFORMATION_BASES.RSD");
    // A row source over every column of the Bases view, filled by fetch with empty values and
    // conditions.
    rob r = new rob(t, t.cols.toArray(new wmb[0]));
    fetch(r, t, ci(), ci());
    return r.rows;
  }

  private Object[] base(String name) throws Exception {
    // The first base whose id or name equals the given text, ignoring case, wins.
    for (Object[] b : bases()) if (b[0].toString().equalsIgnoreCase(name) || b[1].toString().equalsIgnoreCase(name)) return b;
    throw conn.fail("SQL", 0, "Unknown schema: " + name);
  }

  /**
   * A base's own table, served by SYS_DATA.RSD: Id, CreatedTime and a column a field, typed from
   * the field's type. Cached on the connection until SYS_CLEARMETADATACACHE.
   */
  private qtb baseTable(String baseId, String name) throws Exception {
    // The name is lower-cased in the key, so Tasks and TASKS share one entry.
    // coreClearMetadataCache removes entries by the TableColumns: prefix.
    String key = "TableColumns:" + baseId + "." + name.toLowerCase();
    if (conn.cache.containsKey(key)) return (qtb) conn.cache.get(key);
    // Lists every table of the base in one request and takes the first whose id or name matches,
    // ignoring case.
    for (Object o : api("GET", "meta/bases/" + baseId + "/tables", null).getJSONArray("tables")) {
      JSONObject tj = (JSONObject) o;
      if (!tj.getString("id").equalsIgnoreCase(name) && !tj.getString("name").equalsIgnoreCase(name)) continue;
      qtb t = qtb.parse(conn.registry.getScript("SYS_DATA.RSD"));
      // Rows are the elements of records in each answer, and each request goes to
      // {BaseId}/{Table}, the base id followed by this table's id.
      t.attrs.putAll(Map.of("title", tj.getString("name"), "other:tableid", tj.getString("id"), "other:repeat_path", "/json/records/", "other:possible_paths", "{BaseId}/{Table}"));
      // Id is the key, with = for update and delete, so write appends its WHERE value to the path
      // of a PATCH or DELETE.
      t.cols.add(col("Id", "string", "key", "true", "readonly", "true", "other:internalname", "id", "other:updatesupportedoperators", "=", "other:deletesupportedoperators", "="));
      t.cols.add(col("CreatedTime", "datetime", "readonly", "true", "other:internalname", "createdTime"));
      for (Object f : tj.getJSONArray("fields")) {
        // Field types map to column types: currency gives double, autoNumber gives integer, and
        // any type not listed gives string.
        String fn = ((JSONObject) f).getString("name"), type = switch (((JSONObject) f).getString("type")) {
          case "number", "currency", "percent", "duration" -> "double";
          case "rating", "count", "autoNumber" -> "integer";
          case "checkbox" -> "boolean";
          case "date" -> "date";
          case "dateTime", "createdTime", "lastModifiedTime" -> "datetime";
          default -> "string";
        };
        // A field is read from fields/<name> under each record, and written under fields/<name> of
        // the body on insert and update.
        t.cols.add(col(fn, type, "desc", ((JSONObject) f).optString("description", null), "other:xpath", "/json/records/fields/" + fn, "other:insert_path", "fields/" + fn, "other:update_path", "fields/" + fn));
      }
      conn.cache.put(key, t);
      return t;
    }
    // No matching table; resolve then reports the name as an unknown table.
    return null;
  }

  // ---- reading ----

  private rob select(List<String> table, List<String> names, Map<String, Object> where) throws Exception {
    Map<String, Object> vals = ci();
    // A copy, so the BaseId, BaseName and Table values that resolve adds do not become row
    // filters.
    vals.putAll(where);
    qtb t = resolve(table, vals);
    // A WHERE name may also be a script input. Inputs only fill the path, since emit filters on
    // columns alone.
    for (String w : where.keySet()) if (qtb.find(t.cols, w) == null && qtb.find(t.inputs, w) == null) throw conn.fail("SQL", 0, "Unknown column: " + w);
    List<wmb> cols = new ArrayList<wmb>(names.isEmpty() ? t.cols : List.of());
    // Listed columns keep the SELECT order; an unknown one fails in col.
    for (String n : names) cols.add(col(t, n));
    rob r = new rob(t, cols.toArray(new wmb[0]));
    r.maxRows = maxRows;
    // A script that pushes to this caller names its operation in operationName. With no operation,
    // the rows come from the API through fetch; otherwise system builds them.
    String op = "airtableadoProviderOperationCaller".equals(t.op) ? t.operationName : t.op;
    if (op == null) fetch(r, t, vals, where);
    else system(op, r, t, where);
    return r;
  }

  /** Adds a row that passes the WHERE values; false once maxRows rows are read. */
  private boolean emit(rob r, qtb t, Map<String, Object> where, Map<String, Object> row) {
    for (Map.Entry<String, Object> w : where.entrySet()) {
      wmb c = qtb.find(t.cols, w.getKey());
      // Both sides go through the column's value conversion, so the literal and the API value
      // compare in one form. A mismatch drops this row but returns true, so reading goes on.
      if (c != null && !Objects.equals(c.value(w.getValue()), c.value(row.get(c.name())))) return true;
    }
    // With maxRows 2, the first row returns true and the second returns false. Callers then stop
    // paging without a further request, and any later call adds nothing.
    if (r.maxRows > 0 && r.rows.size() >= r.maxRows) return false;
    Object[] o = new Object[r.cols.length];
    for (int i = 0; i < o.length; i++) o[i] = r.cols[i].value(row.get(r.cols[i].name()));
    r.rows.add(o);
    return r.maxRows <= 0 || r.rows.size() < r.maxRows;
  }

  /** The path of other:possible_paths with its placeholders filled from vals. */
  private String path(qtb t, Map<String, Object> vals) throws SQLException {
    Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(t.get("other:possible_paths"));
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      // A placeholder keeps its name when it is a column or a given value; otherwise a trailing Id
      // becomes Name, so {TableId} would read TableName.
      String p = m.group(1), c = qtb.find(t.cols, p) != null || vals.containsKey(p) ? p : p.replaceAll("Id$", "Name");
      if (vals.get(c) == null) throw conn.fail("SQL", 0, "A value for " + c + " is required");
      // Values are URL-encoded, and quoteReplacement keeps $ or \ in them from being read as group
      // references.
      m.appendReplacement(sb, Matcher.quoteReplacement(enc(vals.get(c))));
    }
    return m.appendTail(sb).toString();
  }

  /** Reads the rows of an API script, for every base where its path needs a base id that vals lack. */
  private boolean fetch(rob r, qtb t, Map<String, Object> vals, Map<String, Object> where) throws Exception {
    // Without a base id, the call repeats itself once per base with that base's id set; the inner
    // calls see BaseId and go straight to reading. A false result, meaning the row limit is
    // reached, stops all remaining bases.
    if (t.get("other:possible_paths").toLowerCase().contains("{baseid}") && vals.get("BaseId") == null) {
      for (Object[] b : bases()) {
        vals.putAll(Map.of("BaseId", b[0], "BaseName", b[1]));
        if (!fetch(r, t, vals, where)) return false;
      }
      return true;
    }
    String path = path(t, vals), offset = null;
    List<String> levels = new ArrayList<String>();
    // Levels are comma-separated paths with any trailing slash removed, so /json/records/ becomes
    // /json/records.
    for (String l : t.get("other:repeat_path").split(",")) levels.add(l.replaceAll("/$", ""));
    // substring(5) drops the /json prefix of the deepest level, so /json/records gives the
    // segments [records]. A level of /json alone gives one empty segment, which 311 treats as no
    // segments.
    String[] segs = levels.get(levels.size() - 1).substring(5).replaceFirst("^/", "").split("/");
    do {
      // With fetchSize 100, the first request adds pageSize=100&; a later one also carries the
      // offset from the previous answer.
      JSONObject j = api("GET", path + (path.contains("?") ? "&" : "?") + (fetchSize > 0 && !t.is("other:disable_pagination") ? "pageSize=" + fetchSize + "&" : "")
          + (offset != null ? "offset=" + enc(offset) : ""), null);
      List<Map<String, Object>> ctxs = new ArrayList<Map<String, Object>>();
      walk(j, "/json", segs[0].isEmpty() ? new String[0] : segs, 0, levels, new LinkedHashMap<String, Object>(), ctxs);
      for (Map<String, Object> ctx : ctxs) {
        Map<String, Object> row = new HashMap<String, Object>();
        // Mirror columns take their value from vals, such as the BaseId of the current base.
        // IsAccessedFromWorkspace is true when the key matched by * contains workspace; every
        // other column comes from lookup.
        for (wmb c : t.cols) row.put(c.name(), c.is("other:mirror") && vals.get(c.name()) != null ? vals.get(c.name())
            : c.name().equals("IsAccessedFromWorkspace") ? ctx.getOrDefault("*", "").toString().toLowerCase().contains("workspace") : lookup(ctx, c));
        if (!emit(r, t, where, row)) return false;
      }
      // An answer without offset, or a script with pagination disabled, ends the loop after this
      // page.
      offset = t.is("other:disable_pagination") ? null : j.optString("offset", null);
    } while (offset != null);
    return true;
  }

  /** Follows the repeat path; each row is the objects at its levels, outer first, and the key that * matched. */
  private void walk(Object node, String path, String[] segs, int i, List<String> levels, Map<String, Object> ctx, List<Map<String, Object>> out) {
    // Each array element is walked at the same path, so a records array yields one row per record.
    if (node instanceof JSONArray) {
      for (Object e : (JSONArray) node) walk(e, path, segs, i, levels, ctx, out);
      return;
    }
    if (levels.contains(path)) {
      // A copy, so sibling branches never see each other's levels.
      ctx = new LinkedHashMap<String, Object>(ctx);
      ctx.put(path, node);
    }
    if (i == segs.length) out.add(ctx);
    else if (node instanceof JSONObject) for (String k : segs[i].equals("*") ? ((JSONObject) node).keySet() : Set.of(segs[i])) {
      Map<String, Object> c = new LinkedHashMap<String, Object>(ctx);
      if (segs[i].equals("*")) c.put("*", k);
      walk(((JSONObject) node).opt(k), path + "/" + segs[i], segs, i + 1, levels, c, out);
    }
  }

  /** A column's value: its xPath below the deepest level it starts with, else its internalName or name, innermost level first. */
  private static Object lookup(Map<String, Object> ctx, wmb c) {
    List<String> levels = new ArrayList<String>(ctx.keySet());
    // Innermost level first, so a column found on a record wins over one of the same name on an
    // outer object.
    Collections.reverse(levels);
    // Without internalName, the name's first letter is lower-cased: CreatedTime reads createdTime.
    String x = c.get("other:xpath"), n = c.get("other:internalname") != null ? c.get("other:internalname") : c.name().substring(0, 1).toLowerCase() + c.name().substring(1);
    for (String l : levels) {
      if (x != null && x.startsWith(l + "/")) {
        Object v = ctx.get(l);
        // For xPath /json/records/fields/Name at level /json/records, the steps fields then Name
        // are taken within the record. Any step through a non-object gives null.
        for (String s : x.substring(l.length() + 1).split("/")) v = v instanceof JSONObject ? ((JSONObject) v).opt(s) : null;
        return v;
      }
      if (x == null && ctx.get(l) instanceof JSONObject && ((JSONObject) ctx.get(l)).has(n)) return ((JSONObject) ctx.get(l)).get(n);
    }
    return null;
  }

  private JSONObject api(String method, String path, JSONObject body) throws SQLException {
    // The base address comes from the APIBaseURL property, defaulting to the public API, and the
    // bearer token from OAuthAccessToken.
    byte[] b = conn.http(method, conn.prop("APIBaseURL", "https://api.airtable.com/v0") + "/" + path, body == null ? null : body.toString(), "application/json",
        "Bearer " + conn.prop("OAuthAccessToken", ""), "API", timeout);
    // An empty answer becomes an empty object, so callers can still read it as JSON.
    return b.length == 0 ? new JSONObject() : new JSONObject(new String(b, StandardCharsets.UTF_8));
  }

  private static String enc(Object v) {
    // URLEncoder writes spaces as +, which a path does not read as a space, so My Base becomes
    // My%20Base.
    return URLEncoder.encode(v.toString(), StandardCharsets.UTF_8).replace("+", "%20");
  }

  // ---- writing ----

  /** INSERT (POST), UPDATE (MERGE) and DELETE of a table whose script has that method. */
  private int write(String method, List<String> table, Map<String, Object> set, Map<String, Object> where) throws Exception {
    Map<String, Object> vals = ci();
    vals.putAll(where);
    // SET values are added after WHERE values, so a name in both resolves paths with its new
    // value.
    vals.putAll(set);
    qtb t = resolve(table, vals);
    if (!t.methods.contains(method)) throw conn.fail("SQL", 0, t.get("title") + " does not support " + method);
    JSONObject body = new JSONObject();
    for (Map.Entry<String, Object> e : set.entrySet()) {
      wmb c = col(t, e.getKey());
      if (c.is("readonly")) throw conn.fail("SQL", 0, "Column " + c.name() + " is read-only");
      String p = c.get(method.equals("POST") ? "other:insert_path" : "other:update_path");
      // A column with no path for this method is left out of the body without an error.
      if (p == null) continue;
      JSONObject o = body;
      String[] s = p.split("/");
      // Each part of the path but the last becomes a nested object, made once and reused:
      // fields/Name gives {"fields":{"Name":value}}.
      for (int i = 0; i < s.length - 1; i++) o = o.has(s[i]) ? o.getJSONObject(s[i]) : o.put(s[i], new JSONObject()).getJSONObject(s[i]);
      // A null value is sent as JSON null, not left out of the body.
      o.put(s[s.length - 1], e.getValue() == null ? JSONObject.NULL : e.getValue());
    }
    String path = path(t, vals);
    for (wmb c : t.cols) {
      if (method.equals("POST") && c.is("other:required") && set.get(c.name()) == null) throw conn.fail("SQL", 0, "Column " + c.name() + " is required");
      // UPDATE and DELETE need a WHERE value for each column that declares operators for them, and
      // append it as a path segment, in column order.
      if (!method.equals("POST") && c.get(method.equals("MERGE") ? "other:updatesupportedoperators" : "other:deletesupportedoperators") != null) {
        if (where.get(c.name()) == null) throw conn.fail("SQL", 0, "A value for " + c.name() + " is required");
        path += "/" + enc(where.get(c.name()));
      }
    }
    // MERGE is sent as PATCH, and DELETE carries no body.
    api(method.equals("MERGE") ? "PATCH" : method, path, method.equals("DELETE") ? null : body);
    // The count is always 1, whatever the answer holds.
    return 1;
  }

  // ---- system tables ----

  private void system(String op, rob r, qtb t, Map<String, Object> where) throws Exception {
    switch (op) {
      case "ListTablesAndViews":
        for (String[] m : conn.registry.getMetadata())
          if (conn.registry.hasScript("INFORMATION_" + m[2] + ".RSD")) emit(r, t, where, row("Id", "Information." + m[2], "SchemaName", "Information", "CatalogName", "Airtable", "TableType#", m[0], "TableName", m[2]));
        for (Object[] b : bases()) {
          // Each base gets its Comments table first, then the tables its metadata lists, all under
          // the base name as schema.
          emit(r, t, where, row("Id", b[0] + ".Comments", "SchemaName", b[1], "CatalogName", "Airtable", "TableType#", "TABLE", "TableName", "Comments"));
          for (Object o : api("GET", "meta/bases/" + b[0] + "/tables", null).getJSONArray("tables"))
            emit(r, t, where, row("Id", ((JSONObject) o).get("id"), "SchemaName", b[1], "CatalogName", "Airtable", "TableType#", "TABLE", "TableName", ((JSONObject) o).get("name")));
        }
        break;
      case "ListColumns":
        // The table comes from WHERE TableName = '<schema>.<table>' or a bare view name, parsed by
        // parts.
        for (wmb c : resolve(parts(where.get("TableName")), ci()).cols)
          emit(r, t, where, row("ColumnName", c.name(), "IsKey", c.is("key"), "SystemDataType", c.type(), "IsReadOnly", c.is("readonly"), "Description", c.desc()));
        break;
      case "coreListIndexes":
        List<String> n = parts(where.get("TableName"));
        for (wmb c : resolve(n, ci()).cols)
          if (c.is("key")) emit(r, t, where, row("IndexName", "PRIMARY", "ColumnName", c.name(), "CatalogName", "Airtable", "SchemaName", n.size() > 1 ? n.get(0) : "Information",
              "TableName", where.get("TableName"), "IsUnique", true, "IsPrimary", true, "Type", c.type(), "SortOrder", "A"));
        break;
      case "ListSchemas":
        emit(r, t, where, row("SchemaName", "Information", "CatalogName", "Airtable"));
        for (Object[] b : bases()) emit(r, t, where, row("SchemaName", b[1], "CatalogName", "Airtable"));
        break;
      case "ListProcedures": case "ListProcedureParams":
        // A named procedure must exist as a .RSB script, or the call fails before anything is
        // listed.
        if (where.get("ProcedureName") != null && conn.script(where.get("ProcedureName") + ".RSB") == null) throw conn.fail("SQL", 0, "Unknown procedure: " + where.get("ProcedureName"));
        for (String key : conn.registry.getScriptNames()) {
          qtb p = key.endsWith(".RSB") ? conn.script(key) : null;
          if (p == null || p.is("other:ishidden")) continue;
          if (op.equals("ListProcedures")) emit(r, t, where, row("ProcedureName", p.get("title"), "Description", p.desc()));
          else for (wmb c : Stream.concat(p.inputs.stream(), p.outputs.stream()).toList())
            if (!c.name().equals("*")) emit(r, t, where, row("ProcedureName", p.get("title"), "ParameterName", c.name(), "Direction", c.kind, "IsRequired", c.is("required"), "Description", c.desc()));
        }
        break;
      case "TestConnection":
        // Any failure of this request throws, so the Success row appears only when it succeeds.
        api("GET", "meta/bases", null);
        emit(r, t, where, row("Success", true));
        break;
      default:
        throw conn.fail("SQL", 0, "Unsupported operation: " + op);
    }
  }

  private static Map<String, Object> row(Object... kv) {
    Map<String, Object> m = new HashMap<String, Object>();
    // Arguments alternate name, value: row("A", 1, "B", 2) gives {A=1, B=2}.
    for (int i = 0; i < kv.length; i += 2) m.put(kv[i].toString(), kv[i + 1]);
    return m;
  }

  // ---- procedures ----

  /** EXEC: checks the inputs as the script declares them and runs its operation; one row of its outputs. */
  private rob exec(String name, Map<String, Object> in) throws Exception {
    qtb t = conn.script(name + ".RSB");
    if (t == null) throw conn.fail("SQL", 0, "Unknown procedure: " + name);
    // A * input accepts any name; without it, a name the script does not declare is refused.
    for (String k : in.keySet()) if (qtb.find(t.inputs, k) == null && qtb.find(t.inputs, "*") == null) throw conn.fail("SQL", 0, "Unknown input: " + k);
    for (wmb i : t.inputs) {
      if (in.get(i.name()) == null && i.get("default") != null) in.put(i.name(), i.get("default"));
      if (in.get(i.name()) == null && i.is("required")) throw conn.fail("SQL", 0, "Input " + i.name() + " is required");
      // values is a comma list matched ignoring case: with values All,Tables, the input tables is
      // found in ,ALL,TABLES,.
      if (in.get(i.name()) != null && i.get("values") != null && !("," + i.get("values") + ",").toUpperCase().contains("," + in.get(i.name()).toString().toUpperCase() + ","))
        throw conn.fail("SQL", 0, "Input " + i.name() + " must be one of " + i.get("values"));
    }
    Map<String, Object> out = new HashMap<String, Object>();
    String op = "airtableadoProviderOperationCaller".equals(t.op) ? t.operationName : t.op, oauth = conn.prop("OAuthServerURL", "https://airtable.com/oauth2/v1");
    // SysCall scripts branch on their title instead of an operation name.
    switch ("SysCall".equals(op) ? t.get("title") : op) {
      case "GetOAuthAuthorizationURL":
        // PKCE: 32 random bytes give a 43-character base64url verifier, and its SHA-256 digest,
        // also base64url, is the S256 challenge. The verifier is returned so it can come back as
        // PKCEVerifier in GetOAuthAccessToken.
        byte[] b = new byte[32];
        new SecureRandom().nextBytes(b);
        String verifier = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        out.put("URL", oauth + "/authorize?" + form("client_id", clientId(), "redirect_uri", in.get("CallbackURL"), "response_type", "code", "scope", in.get("Scope"),
            "state", in.get("State"), "code_challenge", challenge, "code_challenge_method", "S256"));
        out.put("PKCEVerifier", verifier);
        break;
      case "GetOAuthAccessToken":
        // The Verifier input carries the authorization code from the callback.
        token(t, oauth, form("grant_type", "authorization_code", "code", in.get("Verifier"), "redirect_uri", in.get("CallbackUrl"), "code_verifier", in.get("PKCEVerifier"), "client_id", clientId()), out);
        break;
      case "RefreshOAuthAccessToken":
        token(t, oauth, form("grant_type", "refresh_token", "refresh_token", in.get("OAuthRefreshToken"), "scope", in.get("Scope"), "client_id", clientId()), out);
        break;
      case "CreateSchema":
        qtb s = resolve(parts(in.get("TableName")), ci());
        // The title is SchemaName when given, else the table's own title.
        StringBuilder x = new StringBuilder("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"" + xml(in.getOrDefault("SchemaName", s.get("title"))) + "\">");
        for (wmb c : s.cols) x.append("<attr name=\"" + xml(c.name()) + "\" xs:type=\"" + xml(c.type()) + "\" key=\"" + c.is("key") + "\" readonly=\"" + c.is("readonly") + "\" desc=\"" + xml(c.desc()) + "\" />");
        x.append("</rsb:info>");
        // One script block per method the table supports, each pushing to this caller.
        for (String m : s.methods) x.append("<rsb:script method=\"" + m + "\"><rsb:push op=\"airtableadoProviderOperationCaller\" /></rsb:script>");
        byte[] data = x.append("</rsb:script>").toString().getBytes(StandardCharsets.UTF_8);
        if (in.get("FileName") != null) Files.write(Path.of(in.get("FileName").toString()), data);
        else out.put("FileData", Base64.getEncoder().encodeToString(data));
        out.put("Result", "Success");
        break;
      case "DownloadAttachment":
        String table = String.valueOf(in.get("TableIdentifier")), url = null;
        // Reads every column of every row of the table, within maxRows. The table is found in the
        // given schema, or as a bare name without one.
        rob records = select(in.get("SchemaIdentifier") == null ? List.of(table) : List.of(in.get("SchemaIdentifier").toString(), table), List.of(), ci());
        for (Object[] rec : records.rows) for (Object v : rec)
          if (v instanceof String && ((String) v).startsWith("[")) for (Object a : new JSONArray((String) v))
            if (a instanceof JSONObject && ((JSONObject) a).optString("id").equals(String.valueOf(in.get("AttachmentId")))) url = ((JSONObject) a).getString("url");
        out.put("Success", url != null);
        // The not-found message is set first and replaced only after a download.
        out.put("Details", "Attachment " + in.get("AttachmentId") + " was not found");
        if (url == null) break;
        // The attachment URL is fetched without an authorization header.
        byte[] file = conn.http("GET", url, null, null, null, "API", timeout);
        if (in.get("LocalPath") != null) Files.write(Path.of(in.get("LocalPath").toString()), file);
        else out.put("FileData", Base64.getEncoder().encodeToString(file));
        out.put("Details", "Downloaded " + file.length + " bytes");
        break;
      case "coreClearMetadataCache":
        String kind = in.getOrDefault("CacheType", "All").toString(), only = in.get("Name") == null ? "" : in.get("Name").toString().toLowerCase();
        // All clears every entry; Tables or TableColumns clears only table entries, and any other
        // type only Script: entries. A Name keeps only keys containing it, ignoring case: Tables
        // with tasks removes TableColumns:<base>.tasks.
        conn.cache.keySet().removeIf(k -> (kind.equalsIgnoreCase("All") || k.startsWith(kind.matches("(?i)Tables|TableColumns") ? "TableColumns:" : "Script:")) && k.toLowerCase().contains(only));
        break;
      case "coreInstallLicense":
        // Every input is sent to the license server as one form field.
        conn.http("POST", conn.prop("LicenseServerURL", ""), form(in.entrySet().stream().flatMap(e -> Stream.of(e.getKey(), e.getValue())).toArray()), "application/x-www-form-urlencoded", null, "License", timeout);
        break;
      default:
        throw conn.fail("SQL", 0, "Unsupported operation: " + op);
    }
    List<wmb> cols = new ArrayList<wmb>(t.outputs);
    cols.removeIf(c -> c.name().equals("*"));
    rob r = new rob(t, cols.toArray(new wmb[0]));
    // The single output row passes through emit with no conditions; any output never set stays
    // null.
    emit(r, t, ci(), out);
    return r;
  }

  private String clientId() throws SQLException {
    if (conn.prop("OAuthClientId", null) == null) throw conn.fail("OAuth", 0, "The OAuthClientId property is required");
    return conn.prop("OAuthClientId", null);
  }

  /**
   * The token grant at the OAuth server, with the client secret as Basic authentication where it is
   * set; each output is the answer's field of that name in snake case (OAuthAccessToken: access_token).
   */
  private void token(qtb t, String oauth, String form, Map<String, Object> out) throws SQLException {
    String secret = conn.prop("OAuthClientSecret", null);
    // With a client secret, the client id and secret travel as Basic authentication; otherwise no
    // Authorization header is sent.
    String auth = secret == null ? null : "Basic " + Base64.getEncoder().encodeToString((clientId() + ":" + secret).getBytes(StandardCharsets.UTF_8));
    JSONObject j = new JSONObject(new String(conn.http("POST", oauth + "/token", form, "application/x-www-form-urlencoded", auth, "OAuth", timeout), StandardCharsets.UTF_8));
    // OAuthRefreshToken becomes RefreshToken, then Refresh_Token, then refresh_token. The
    // lookbehind keeps the first capital from gaining an underscore, so ExpiresIn reads
    // expires_in.
    for (wmb o : t.outputs) out.put(o.name(), j.opt(o.name().replaceFirst("^OAuth", "").replaceAll("(?<=.)([A-Z])", "_$1").toLowerCase()));
  }

  private static String form(Object... kv) {
    StringBuilder sb = new StringBuilder();
    // Pairs with a null value are left out: form("a", 1, "b", null, "c", "x y") gives a=1&c=x%20y.
    for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) sb.append(sb.length() > 0 ? "&" : "").append(kv[i]).append('=').append(enc(kv[i + 1]));
    return sb.toString();
  }

  private static String xml(Object v) {
    // & is replaced first, so the &lt; and &quot; added after it are not escaped again.
    return v == null ? "" : v.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }
}
