/*
 * Answers JDBC result metadata questions for a fixed array of columns and the script they come
 * from. Every per-column method takes a 1-based index, checks it through col, and then reads the
 * column's name, SQL type or attributes. Table-level facts, such as the title and whether MERGE is
 * supported, come from the script.
 */
package SelvaFen;

import static SelvaFen.thc.unsupported;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The JDBC behaviour of result metadata, answered from the columns (wmb) and the table or
 * procedure they come from (qtb).
 */
public abstract class bic {
  protected final thc connection;
  protected final wmb[] cols;
  protected final qtb table;

  protected bic(thc connection, wmb[] cols, qtb table) throws SQLException {
    this.connection = connection;
    this.cols = cols;
    this.table = table;
  }

  private wmb col(int c) throws SQLException {
    // Indexes are 1-based as in JDBC, so with three columns, 0 and 4 both fail.
    if (c < 1 || c > cols.length) throw connection.fail("Driver", 0, "No column " + c);
    return cols[c - 1];
  }

  private boolean numeric(int c) throws SQLException {
    return col(c).sqlType() == Types.BIGINT || col(c).sqlType() == Types.DOUBLE;
  }

  public int getColumnCount() throws SQLException { return cols.length; }
  public String getColumnName(int c) throws SQLException { return col(c).name(); }
  public String getColumnLabel(int c) throws SQLException { return col(c).name(); }
  public int getColumnType(int c) throws SQLException { return col(c).sqlType(); }
  public String getColumnTypeName(int c) throws SQLException { return col(c).type(); }
  public String getColumnClassName(int c) throws SQLException {
    // BIGINT maps to Long and DOUBLE to Double; any SQL type not listed reports String.
    return (switch (col(c).sqlType()) { case Types.BOOLEAN -> Boolean.class; case Types.BIGINT -> Long.class; case Types.DOUBLE -> Double.class;
      case Types.DATE -> java.sql.Date.class; case Types.TIMESTAMP -> java.sql.Timestamp.class; default -> String.class; }).getName();
  }
  public String getTableName(int c) throws SQLException { col(c); return table.get("title"); }
  public String getSchemaName(int c) throws SQLException { col(c); return ""; }
  public String getCatalogName(int c) throws SQLException { col(c); return ""; }
  /**
   * A column marked required or other:required reports no nulls.
   */
  public int isNullable(int c) throws SQLException { return col(c).is("required") || col(c).is("other:required") ? ResultSetMetaData.columnNoNulls : ResultSetMetaData.columnNullable; }
  /**
   * Every column is read-only when the script has no MERGE, even one not marked readonly.
   */
  public boolean isReadOnly(int c) throws SQLException { return col(c).is("readonly") || !table.methods.contains("MERGE"); }
  public boolean isWritable(int c) throws SQLException { return !isReadOnly(c); }
  public boolean isDefinitelyWritable(int c) throws SQLException { return false; }
  /**
   * Searchable only where the column lists supported operators.
   */
  public boolean isSearchable(int c) throws SQLException { return col(c).get("other:supportedoperators") != null; }
  public boolean isAutoIncrement(int c) throws SQLException { col(c); return false; }
  public boolean isCaseSensitive(int c) throws SQLException { return col(c).sqlType() == Types.VARCHAR; }
  public boolean isCurrency(int c) throws SQLException { col(c); return false; }
  public boolean isSigned(int c) throws SQLException { return numeric(c); }
  /**
   * The columnsize attribute, or 2000 when absent; a non-numeric value throws
   * NumberFormatException. Precision reports the same number.
   */
  public int getColumnDisplaySize(int c) throws SQLException { return Integer.parseInt(col(c).attrs.getOrDefault("columnsize", "2000")); }
  public int getPrecision(int c) throws SQLException { return getColumnDisplaySize(c); }
  public int getScale(int c) throws SQLException { col(c); return 0; }
  public <T> T unwrap(Class<T> iface) throws SQLException { if (iface.isInstance(this)) return iface.cast(this); throw unsupported(); }
  public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(this); }
}
