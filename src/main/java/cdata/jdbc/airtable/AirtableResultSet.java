package cdata.jdbc.airtable;

import SelvaFen.cic;
import SelvaFen.rob;
import SelvaFen.thc;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The Connector ResultSet class, a ResultSet for query results.
 * 
 */
public class AirtableResultSet extends cic implements ResultSet {

  /** Constructor. 
   * @param source The super class type parameter
   * @param connection The super class type parameter
   */
  AirtableResultSet (rob source, thc connection) throws SQLException {
    super (source, connection);
  }

}
