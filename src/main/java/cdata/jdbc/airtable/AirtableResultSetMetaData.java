package cdata.jdbc.airtable;

import SelvaFen.bic;
import SelvaFen.qtb;
import SelvaFen.thc;
import SelvaFen.wmb;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * The Connector Result Set Meta Data class.
 * 
 */
public class AirtableResultSetMetaData extends bic implements ResultSetMetaData {

  /** Constructor. 
   * @param connection The connection that ran the query
   * @param cols The result's columns
   * @param table The table or procedure the columns come from
   */
  AirtableResultSetMetaData (thc connection, wmb[] cols, qtb table) throws SQLException {
    // Forwards all three arguments unchanged, so every metadata answer comes from the superclass;
    // this class only adds the public ResultSetMetaData type.
    super (connection, cols, table);
  }
}
