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
   * @param connection The super class type parameter
   * @param wmbAttr The super class type parameter
   * @param Attr The super class type parameter
   */
  AirtableResultSetMetaData (thc connection, wmb[] wmbAttr, qtb Attr) throws SQLException {
    // Forwards all three arguments unchanged, so every metadata answer comes from the superclass;
    // this class only adds the public ResultSetMetaData type.
    super (connection, wmbAttr, Attr);
  }
}
