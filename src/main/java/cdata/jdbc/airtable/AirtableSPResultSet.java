package cdata.jdbc.airtable;

import SelvaFen.cic;
import SelvaFen.rob;
import SelvaFen.thc;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The Connector SPResultSet class, a ResultSet for stored procedure results.
 * 
 */
public class AirtableSPResultSet extends cic implements ResultSet {
  
  /** Constructor. 
   * @param source The procedure's result rows
   * @param connection The connection that ran the procedure
   */
  AirtableSPResultSet (rob source, thc connection) throws SQLException {
    // Forwards source and connection unchanged; all ResultSet behaviour is inherited, and this
    // class adds only the stored-procedure result type.
    super (source, connection);
  }

}
