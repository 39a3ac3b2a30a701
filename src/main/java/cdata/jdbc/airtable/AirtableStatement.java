package cdata.jdbc.airtable;

import SelvaFen.dic;
import SelvaFen.thc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The Connector Statement class.
 * 
 * Statement Object without any parameterized data used for executing a structured query language statement.
 * 
 */
public class AirtableStatement extends dic implements Statement{

  /**
   * Constructor
   * @param aAirtableConnection the connection to be used to obtain the statement object
   * @param aMaxRows the maximum number of rows for this statement
   * @param aFetchSize the number of rows to fetch each time
   * @param aQueryTimeout the query timeout
   */
  public AirtableStatement(thc aAirtableConnection, int aMaxRows, int aFetchSize, int aQueryTimeout) throws SQLException {
    // Results close at commit; the row limit, fetch size and timeout are passed on as given.
    super(aAirtableConnection, ResultSet.CLOSE_CURSORS_AT_COMMIT, aMaxRows, aFetchSize, aQueryTimeout);
  }
  
  @Override
  public int getResultSetType() throws SQLException {
    // Always forward-only, whatever the superclass reports, so callers can read rows only once, in
    // order.
    return ResultSet.TYPE_FORWARD_ONLY;
  }
}
