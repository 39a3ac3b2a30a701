package SelvaFen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The driver's error: a list of error records, each with its source (API, SQL, OAuth, License,
 * Driver), its code (the HTTP status for API errors), its message and named properties.
 */
public class hnb extends Exception {
  public final List<Rec> records = new ArrayList<Rec>();

  public record Rec(String source, int code, String message, Map<String, String> props) {}

  /** The driver's own visitor type, handed the error by IDriverSQLException.visit. */
  public interface Visitor {
    void visit(hnb error) throws Exception;
  }

  public hnb(String source, int code, String message, Map<String, String> props) {
    super(message);
    records.add(new Rec(source, code, message, props));
  }
}
