package SelvaFen;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A column, input or output of a script: the attributes of its attr, input or output element,
 * keyed lower-case so that other:internalName and other:internalname read alike.
 */
public class wmb {
  public final String kind;
  public final Map<String, String> attrs = new HashMap<String, String>();

  public wmb(String kind, Map<String, String> attrs) {
    this.kind = kind;
    attrs.forEach((k, v) -> this.attrs.put(k.toLowerCase(), v));
  }

  public String get(String key) {
    return attrs.get(key.toLowerCase());
  }

  public boolean is(String key) {
    return "true".equalsIgnoreCase(get(key));
  }

  public String name() {
    return get("name");
  }

  public String desc() {
    return get("desc") != null ? get("desc") : get("description");
  }

  public String type() {
    return attrs.getOrDefault("xs:type", "string");
  }

  public int sqlType() {
    switch (type()) {
      case "boolean": case "bool": return Types.BOOLEAN;
      case "integer": return Types.BIGINT;
      case "double": return Types.DOUBLE;
      case "date": return Types.DATE;
      case "datetime": case "timestamp": return Types.TIMESTAMP;
      default: return Types.VARCHAR;
    }
  }

  /** Converts a value from the API or the SQL text to this column's type; objects and arrays become JSON text. */
  public Object value(Object v) {
    if (v == null || v == JSONObject.NULL) return null;
    String s = v.toString();
    switch (sqlType()) {
      case Types.BOOLEAN: return v instanceof Boolean ? v : Boolean.valueOf(s);
      case Types.BIGINT: return new BigDecimal(s).longValue();
      case Types.DOUBLE: return Double.valueOf(s);
      case Types.DATE: return java.sql.Date.valueOf(s.substring(0, 10));
      case Types.TIMESTAMP: return v instanceof Timestamp ? v : Timestamp.from(Instant.parse(s));
      default: return s;
    }
  }
}
