/*
 * Registers one instance with DriverManager when the class loads. For URLs starting with
 * jdbc:airtable:, it copies the given properties and then adds the semicolon-separated Name=Value
 * pairs after the prefix, so a URL pair overrides a property of the same key. The merged set
 * builds an AirtableConnection.
 */
package cdata.jdbc.airtable;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The Connector Driver class, for URLs jdbc:airtable:Name=Value;... merged with the given properties.
 * 
 */
public class AirtableDriver implements Driver {
  static final String PREFIX = "jdbc:airtable:";

  static {
    try {
      DriverManager.registerDriver(new AirtableDriver());
    } catch (SQLException e) {
      // A failed registration makes the class fail to load instead of leaving it loaded but
      // unregistered.
      throw new ExceptionInInitializerError(e);
    }
  }

  public Connection connect(String url, Properties info) throws SQLException {
    // Returning null, not throwing, lets DriverManager try other drivers with the URL.
    if (!acceptsURL(url)) return null;
    Properties p = new Properties();
    if (info != null) p.putAll(info);
    for (String pair : url.substring(PREFIX.length()).split(";")) {
      // Pairs without '=' are skipped, and only the first '=' splits, so A=b=c gives key A the
      // value b=c; keys and values are trimmed.
      if (pair.contains("=")) p.put(pair.substring(0, pair.indexOf('=')).trim(), pair.substring(pair.indexOf('=') + 1).trim());
    }
    return new AirtableConnection(p);
  }

  public boolean acceptsURL(String url) throws SQLException { return url != null && url.startsWith(PREFIX); }
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException { return new DriverPropertyInfo[0]; }
  public int getMajorVersion() { return 1; }
  public int getMinorVersion() { return 0; }
  public boolean jdbcCompliant() { return false; }
  public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
}
