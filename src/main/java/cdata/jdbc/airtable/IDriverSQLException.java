/*
 * Declares lookups an exception offers by error source, error code and property name, plus record
 * formatting, visitor acceptance and unwrapping.
 */
package cdata.jdbc.airtable;

import SelvaFen.hnb;

public interface IDriverSQLException {
  boolean containsErrorSource(String errorSource);
  int getErrorCodeFromSource(String errorSource);
  boolean containsErrorCode(int errorCode);
  String findErrorProperty(String propertyName);
  String formatErrorRecords();

  /**
   * Callers must handle any checked Exception, since the visitor argument is an untyped Object.
   */
  public void visit(Object visitor) throws Exception;
  hnb unwrap();
}
