/*
 * Wraps an hnb error as a SQLException, with hnb's message, the code of its first record as the
 * vendor code, and the hnb as the cause. The query methods search every record, and source names
 * match case-insensitively.
 */
package cdata.jdbc.airtable;

import SelvaFen.hnb;

import java.sql.SQLException;
import java.util.stream.Collectors;

/**
 * The Connector SQLException class: every error of the driver, over the records of its hnb.
 * 
 */
public class AirtableSQLException extends SQLException implements IDriverSQLException {
  private final hnb error;

  AirtableSQLException (hnb error) {
    // The SQLState is null, and get(0) relies on at least one record, which the hnb constructor
    // always adds.
    super (error.getMessage(), null, error.records.get(0).code(), error);
    this.error = error;
  }

  public boolean containsErrorSource(String errorSource) {
    return error.records.stream().anyMatch(r -> r.source().equalsIgnoreCase(errorSource));
  }

  public int getErrorCodeFromSource(String errorSource) {
    // Gives -1 when no record has that source.
    return error.records.stream().filter(r -> r.source().equalsIgnoreCase(errorSource)).mapToInt(hnb.Rec::code).findFirst().orElse(-1);
  }

  public boolean containsErrorCode(int errorCode) {
    return error.records.stream().anyMatch(r -> r.code() == errorCode);
  }

  public String findErrorProperty(String propertyName) {
    // Gives the first non-null value of that property in record order, or null.
    return error.records.stream().map(r -> r.props().get(propertyName)).filter(v -> v != null).findFirst().orElse(null);
  }

  public String formatErrorRecords() {
    return error.records.stream().map(r -> "[" + r.source() + " " + r.code() + "] " + r.message()).collect(Collectors.joining("\n"));
  }

  public void visit(Object visitor) throws Exception {
    // Only the driver's own hnb.Visitor is accepted.
    if (!(visitor instanceof hnb.Visitor)) throw new IllegalArgumentException("Not a visitor of the driver's errors: " + visitor);
    ((hnb.Visitor) visitor).visit(error);
  }

  public hnb unwrap() {
    return error;
  }
}
