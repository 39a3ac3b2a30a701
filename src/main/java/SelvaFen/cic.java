/*
 * Exposes the rows of a row source through JDBC result-set methods, forward only and read only. A
 * cursor index moves through source.rows with next, and every typed getter goes through getObject.
 * getObject checks the cursor and column and records wasNull before a getter converts the raw
 * value. Name-based getters resolve the label with findColumn first. Scrolling, streams, large
 * objects and all update methods throw the connection's unsupported error.
 */
package SelvaFen;

import static SelvaFen.thc.unsupported;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.*;
import java.time.Instant;
import java.util.Calendar;
import java.util.Map;

/**
 * The JDBC behaviour of a result: the rows of a row source, read forward only and read only; the
 * getters convert from the column's type.
 */
public abstract class cic {
  protected final rob source;
  protected final thc connection;
  /**
   * -1 before the first row, and rows.size() once past the last.
   */
  private int row = -1;
  private boolean closed, wasNull;

  protected cic(rob source, thc connection) throws SQLException {
    this.source = source;
    this.connection = connection;
  }

  /**
   * The index stops at size, so calls after the end keep returning false. On an empty source the
   * first call moves to 0 and returns false.
   */
  public boolean next() throws SQLException {
    open();
    if (row < source.rows.size()) row++;
    return row < source.rows.size();
  }

  private void open() throws SQLException {
    if (closed) throw connection.fail("Driver", 0, "The result set is closed");
  }

  public Object getObject(int c) throws SQLException {
    open();
    // Fails before the first next, after the last row, or after close.
    if (row < 0 || row >= source.rows.size()) throw connection.fail("Driver", 0, "The cursor is not on a row");
    if (c < 1 || c > source.cols.length) throw connection.fail("Driver", 0, "No column " + c);
    Object v = source.rows.get(row)[c - 1];
    // Every getter reads through here, so wasNull always reflects the last value read, whatever
    // the type asked for.
    wasNull = v == null;
    return v;
  }

  public int findColumn(String label) throws SQLException {
    // Ignores case; with duplicate names, as in SELECT a, A, the first column wins.
    for (int i = 0; i < source.cols.length; i++) if (source.cols[i].name().equalsIgnoreCase(label)) return i + 1;
    throw connection.fail("SQL", 0, "Unknown column: " + label);
  }

  private BigDecimal number(int c) throws SQLException {
    Object v = getObject(c);
    try {
      // null reads as zero and a Boolean as 1 or 0; anything else is parsed from its text. So 3.7
      // gives getInt 3, and 3000000000 gives getInt -1294967296 because intValue keeps only the
      // low 32 bits.
      return v == null ? BigDecimal.ZERO : v instanceof Boolean ? ((Boolean) v ? BigDecimal.ONE : BigDecimal.ZERO) : new BigDecimal(v.toString());
    } catch (NumberFormatException e) {
      throw connection.fail("Driver", 0, "Not a number: " + v);
    }
  }

  public String getString(int c) throws SQLException { Object v = getObject(c); return v == null ? null : v.toString(); }
  /**
   * Numbers are true when nonzero; text is true only for true in any case, so yes and null both
   * read false.
   */
  public boolean getBoolean(int c) throws SQLException { Object v = getObject(c); return v instanceof Boolean ? (Boolean) v : v instanceof Number ? ((Number) v).doubleValue() != 0 : Boolean.parseBoolean(String.valueOf(v)); }
  public byte getByte(int c) throws SQLException { return number(c).byteValue(); }
  public short getShort(int c) throws SQLException { return number(c).shortValue(); }
  public int getInt(int c) throws SQLException { return number(c).intValue(); }
  public long getLong(int c) throws SQLException { return number(c).longValue(); }
  public float getFloat(int c) throws SQLException { return number(c).floatValue(); }
  public double getDouble(int c) throws SQLException { return number(c).doubleValue(); }
  /**
   * Unlike the primitive getters, a null stays null instead of becoming zero.
   */
  public BigDecimal getBigDecimal(int c) throws SQLException { return getObject(c) == null ? null : number(c); }
  /**
   * The value's text in UTF-8.
   */
  public byte[] getBytes(int c) throws SQLException { Object v = getObject(c); return v == null ? null : v.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8); }
  public Timestamp getTimestamp(int c) throws SQLException {
    Object v = getObject(c);
    try {
      // Text must be in the ISO-8601 instant form that Instant.parse reads; a plain date text
      // fails as not a date-time.
      return v == null ? null : v instanceof Timestamp ? (Timestamp) v : v instanceof java.util.Date ? new Timestamp(((java.util.Date) v).getTime()) : Timestamp.from(Instant.parse(v.toString()));
    } catch (RuntimeException e) {
      throw connection.fail("Driver", 0, "Not a date-time: " + v);
    }
  }
  /**
   * A stored java.sql.Date is returned as is; any other value goes through getTimestamp and keeps
   * its milliseconds.
   */
  public Date getDate(int c) throws SQLException { Object v = getObject(c); return v instanceof Date ? (Date) v : v == null ? null : new Date(getTimestamp(c).getTime()); }
  /**
   * The time keeps the timestamp's full milliseconds, date part included.
   */
  public Time getTime(int c) throws SQLException { return getObject(c) == null ? null : new Time(getTimestamp(c).getTime()); }
  /**
   * The Calendar is ignored; values are read as for the plain getter.
   */
  public Date getDate(int c, Calendar cal) throws SQLException { return getDate(c); }
  public Time getTime(int c, Calendar cal) throws SQLException { return getTime(c); }
  public Timestamp getTimestamp(int c, Calendar cal) throws SQLException { return getTimestamp(c); }
  public String getNString(int c) throws SQLException { return getString(c); }
  /**
   * Casts without converting, so a Long asked for as Integer throws ClassCastException.
   */
  public <T> T getObject(int c, Class<T> type) throws SQLException { return type.cast(getObject(c)); }

  /**
   * Each name-based getter resolves the label with findColumn, so an unknown name fails before any
   * value is read.
   */
  public Object getObject(String c) throws SQLException { return getObject(findColumn(c)); }
  public String getString(String c) throws SQLException { return getString(findColumn(c)); }
  public boolean getBoolean(String c) throws SQLException { return getBoolean(findColumn(c)); }
  public byte getByte(String c) throws SQLException { return getByte(findColumn(c)); }
  public short getShort(String c) throws SQLException { return getShort(findColumn(c)); }
  public int getInt(String c) throws SQLException { return getInt(findColumn(c)); }
  public long getLong(String c) throws SQLException { return getLong(findColumn(c)); }
  public float getFloat(String c) throws SQLException { return getFloat(findColumn(c)); }
  public double getDouble(String c) throws SQLException { return getDouble(findColumn(c)); }
  public BigDecimal getBigDecimal(String c) throws SQLException { return getBigDecimal(findColumn(c)); }
  public byte[] getBytes(String c) throws SQLException { return getBytes(findColumn(c)); }
  public Date getDate(String c) throws SQLException { return getDate(findColumn(c)); }
  public Time getTime(String c) throws SQLException { return getTime(findColumn(c)); }
  public Timestamp getTimestamp(String c) throws SQLException { return getTimestamp(findColumn(c)); }
  public Date getDate(String c, Calendar cal) throws SQLException { return getDate(findColumn(c)); }
  public Time getTime(String c, Calendar cal) throws SQLException { return getTime(findColumn(c)); }
  public Timestamp getTimestamp(String c, Calendar cal) throws SQLException { return getTimestamp(findColumn(c)); }
  public String getNString(String c) throws SQLException { return getString(findColumn(c)); }
  public <T> T getObject(String c, Class<T> type) throws SQLException { return getObject(findColumn(c), type); }

  /**
   * False until the first read.
   */
  public boolean wasNull() throws SQLException { return wasNull; }
  /**
   * Built fresh on each call from the source's columns and table.
   */
  public ResultSetMetaData getMetaData() throws SQLException { return connection.newMetaData(source.cols, source.table); }
  /**
   * Only sets the flag; next and getObject fail afterwards.
   */
  public void close() throws SQLException { closed = true; }
  public boolean isClosed() throws SQLException { return closed; }
  /**
   * The JDBC position checks report false for an empty result.
   */
  public boolean isBeforeFirst() throws SQLException { return row < 0 && !source.rows.isEmpty(); }
  public boolean isAfterLast() throws SQLException { return row >= source.rows.size() && !source.rows.isEmpty(); }
  public boolean isFirst() throws SQLException { return row == 0 && !source.rows.isEmpty(); }
  public boolean isLast() throws SQLException { return row == source.rows.size() - 1; }
  /**
   * 0 when the cursor is not on a row, else the 1-based row number.
   */
  public int getRow() throws SQLException { return row >= 0 && row < source.rows.size() ? row + 1 : 0; }
  public int getType() throws SQLException { return ResultSet.TYPE_FORWARD_ONLY; }
  public int getConcurrency() throws SQLException { return ResultSet.CONCUR_READ_ONLY; }
  public int getHoldability() throws SQLException { return ResultSet.CLOSE_CURSORS_AT_COMMIT; }
  public int getFetchDirection() throws SQLException { return ResultSet.FETCH_FORWARD; }
  /**
   * Only forward fetching is accepted.
   */
  public void setFetchDirection(int direction) throws SQLException { if (direction != ResultSet.FETCH_FORWARD) throw unsupported(); }
  public int getFetchSize() throws SQLException { return 0; }
  /**
   * Fetch size has no effect here; all rows are already in the source.
   */
  public void setFetchSize(int rows) throws SQLException { }
  /**
   * No statement is tracked, so this returns null.
   */
  public Statement getStatement() throws SQLException { return null; }
  public SQLWarning getWarnings() throws SQLException { return null; }
  public void clearWarnings() throws SQLException { }
  /**
   * Always false, since rows are never changed through the result.
   */
  public boolean rowUpdated() throws SQLException { return false; }
  public boolean rowInserted() throws SQLException { return false; }
  public boolean rowDeleted() throws SQLException { return false; }
  /**
   * Only this object itself can be unwrapped.
   */
  public <T> T unwrap(Class<T> iface) throws SQLException { if (iface.isInstance(this)) return iface.cast(this); throw unsupported(); }
  public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(this); }

  /**
   * The scale form of getBigDecimal is not served; the one-argument form above is.
   */
  public BigDecimal getBigDecimal(int c, int scale) throws SQLException { throw unsupported(); }
  public BigDecimal getBigDecimal(String c, int scale) throws SQLException { throw unsupported(); }
  /**
   * Any move other than next is refused.
   */
  public boolean previous() throws SQLException { throw unsupported(); }
  public boolean first() throws SQLException { throw unsupported(); }
  public boolean last() throws SQLException { throw unsupported(); }
  public void beforeFirst() throws SQLException { throw unsupported(); }
  public void afterLast() throws SQLException { throw unsupported(); }
  public boolean absolute(int r) throws SQLException { throw unsupported(); }
  public boolean relative(int r) throws SQLException { throw unsupported(); }
  public String getCursorName() throws SQLException { throw unsupported(); }
  /**
   * Stream, large-object, Ref, Array, URL, RowId and SQLXML getters all throw.
   */
  public InputStream getAsciiStream(int c) throws SQLException { throw unsupported(); }
  public InputStream getUnicodeStream(int c) throws SQLException { throw unsupported(); }
  public InputStream getBinaryStream(int c) throws SQLException { throw unsupported(); }
  public Reader getCharacterStream(int c) throws SQLException { throw unsupported(); }
  public Reader getNCharacterStream(int c) throws SQLException { throw unsupported(); }
  public Object getObject(int c, Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
  public Ref getRef(int c) throws SQLException { throw unsupported(); }
  public Blob getBlob(int c) throws SQLException { throw unsupported(); }
  public Clob getClob(int c) throws SQLException { throw unsupported(); }
  public NClob getNClob(int c) throws SQLException { throw unsupported(); }
  public Array getArray(int c) throws SQLException { throw unsupported(); }
  public URL getURL(int c) throws SQLException { throw unsupported(); }
  public RowId getRowId(int c) throws SQLException { throw unsupported(); }
  public SQLXML getSQLXML(int c) throws SQLException { throw unsupported(); }
  public InputStream getAsciiStream(String c) throws SQLException { throw unsupported(); }
  public InputStream getUnicodeStream(String c) throws SQLException { throw unsupported(); }
  public InputStream getBinaryStream(String c) throws SQLException { throw unsupported(); }
  public Reader getCharacterStream(String c) throws SQLException { throw unsupported(); }
  public Reader getNCharacterStream(String c) throws SQLException { throw unsupported(); }
  public Object getObject(String c, Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
  public Ref getRef(String c) throws SQLException { throw unsupported(); }
  public Blob getBlob(String c) throws SQLException { throw unsupported(); }
  public Clob getClob(String c) throws SQLException { throw unsupported(); }
  public NClob getNClob(String c) throws SQLException { throw unsupported(); }
  public Array getArray(String c) throws SQLException { throw unsupported(); }
  public URL getURL(String c) throws SQLException { throw unsupported(); }
  public RowId getRowId(String c) throws SQLException { throw unsupported(); }
  public SQLXML getSQLXML(String c) throws SQLException { throw unsupported(); }
  /**
   * Every row-change and update method below throws, since the result is read only.
   */
  public void insertRow() throws SQLException { throw unsupported(); }
  public void updateRow() throws SQLException { throw unsupported(); }
  public void deleteRow() throws SQLException { throw unsupported(); }
  public void refreshRow() throws SQLException { throw unsupported(); }
  public void cancelRowUpdates() throws SQLException { throw unsupported(); }
  public void moveToInsertRow() throws SQLException { throw unsupported(); }
  public void moveToCurrentRow() throws SQLException { throw unsupported(); }
  public void updateNull(int c) throws SQLException { throw unsupported(); }
  public void updateBoolean(int c, boolean x) throws SQLException { throw unsupported(); }
  public void updateByte(int c, byte x) throws SQLException { throw unsupported(); }
  public void updateShort(int c, short x) throws SQLException { throw unsupported(); }
  public void updateInt(int c, int x) throws SQLException { throw unsupported(); }
  public void updateLong(int c, long x) throws SQLException { throw unsupported(); }
  public void updateFloat(int c, float x) throws SQLException { throw unsupported(); }
  public void updateDouble(int c, double x) throws SQLException { throw unsupported(); }
  public void updateBigDecimal(int c, BigDecimal x) throws SQLException { throw unsupported(); }
  public void updateString(int c, String x) throws SQLException { throw unsupported(); }
  public void updateBytes(int c, byte[] x) throws SQLException { throw unsupported(); }
  public void updateDate(int c, Date x) throws SQLException { throw unsupported(); }
  public void updateTime(int c, Time x) throws SQLException { throw unsupported(); }
  public void updateTimestamp(int c, Timestamp x) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(int c, InputStream x, int n) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(int c, InputStream x, int n) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(int c, Reader x, int n) throws SQLException { throw unsupported(); }
  public void updateObject(int c, Object x, int n) throws SQLException { throw unsupported(); }
  public void updateObject(int c, Object x) throws SQLException { throw unsupported(); }
  public void updateNull(String c) throws SQLException { throw unsupported(); }
  public void updateBoolean(String c, boolean x) throws SQLException { throw unsupported(); }
  public void updateByte(String c, byte x) throws SQLException { throw unsupported(); }
  public void updateShort(String c, short x) throws SQLException { throw unsupported(); }
  public void updateInt(String c, int x) throws SQLException { throw unsupported(); }
  public void updateLong(String c, long x) throws SQLException { throw unsupported(); }
  public void updateFloat(String c, float x) throws SQLException { throw unsupported(); }
  public void updateDouble(String c, double x) throws SQLException { throw unsupported(); }
  public void updateBigDecimal(String c, BigDecimal x) throws SQLException { throw unsupported(); }
  public void updateString(String c, String x) throws SQLException { throw unsupported(); }
  public void updateBytes(String c, byte[] x) throws SQLException { throw unsupported(); }
  public void updateDate(String c, Date x) throws SQLException { throw unsupported(); }
  public void updateTime(String c, Time x) throws SQLException { throw unsupported(); }
  public void updateTimestamp(String c, Timestamp x) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(String c, InputStream x, int n) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(String c, InputStream x, int n) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(String c, Reader x, int n) throws SQLException { throw unsupported(); }
  public void updateObject(String c, Object x, int n) throws SQLException { throw unsupported(); }
  public void updateObject(String c, Object x) throws SQLException { throw unsupported(); }
  public void updateRef(int c, Ref x) throws SQLException { throw unsupported(); }
  public void updateRef(String c, Ref x) throws SQLException { throw unsupported(); }
  public void updateBlob(int c, Blob x) throws SQLException { throw unsupported(); }
  public void updateBlob(String c, Blob x) throws SQLException { throw unsupported(); }
  public void updateClob(int c, Clob x) throws SQLException { throw unsupported(); }
  public void updateClob(String c, Clob x) throws SQLException { throw unsupported(); }
  public void updateArray(int c, Array x) throws SQLException { throw unsupported(); }
  public void updateArray(String c, Array x) throws SQLException { throw unsupported(); }
  public void updateRowId(int c, RowId x) throws SQLException { throw unsupported(); }
  public void updateRowId(String c, RowId x) throws SQLException { throw unsupported(); }
  public void updateNString(int c, String x) throws SQLException { throw unsupported(); }
  public void updateNString(String c, String x) throws SQLException { throw unsupported(); }
  public void updateNClob(int c, NClob x) throws SQLException { throw unsupported(); }
  public void updateNClob(String c, NClob x) throws SQLException { throw unsupported(); }
  public void updateSQLXML(int c, SQLXML x) throws SQLException { throw unsupported(); }
  public void updateSQLXML(String c, SQLXML x) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(int c, Reader x, long n) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(String c, Reader x, long n) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(int c, InputStream x, long n) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(int c, InputStream x, long n) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(int c, Reader x, long n) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(String c, InputStream x, long n) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(String c, InputStream x, long n) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(String c, Reader x, long n) throws SQLException { throw unsupported(); }
  public void updateBlob(int c, InputStream x, long n) throws SQLException { throw unsupported(); }
  public void updateBlob(String c, InputStream x, long n) throws SQLException { throw unsupported(); }
  public void updateClob(int c, Reader x, long n) throws SQLException { throw unsupported(); }
  public void updateClob(String c, Reader x, long n) throws SQLException { throw unsupported(); }
  public void updateNClob(int c, Reader x, long n) throws SQLException { throw unsupported(); }
  public void updateNClob(String c, Reader x, long n) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(int c, Reader x) throws SQLException { throw unsupported(); }
  public void updateNCharacterStream(String c, Reader x) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(int c, InputStream x) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(int c, InputStream x) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(int c, Reader x) throws SQLException { throw unsupported(); }
  public void updateAsciiStream(String c, InputStream x) throws SQLException { throw unsupported(); }
  public void updateBinaryStream(String c, InputStream x) throws SQLException { throw unsupported(); }
  public void updateCharacterStream(String c, Reader x) throws SQLException { throw unsupported(); }
  public void updateBlob(int c, InputStream x) throws SQLException { throw unsupported(); }
  public void updateBlob(String c, InputStream x) throws SQLException { throw unsupported(); }
  public void updateClob(int c, Reader x) throws SQLException { throw unsupported(); }
  public void updateClob(String c, Reader x) throws SQLException { throw unsupported(); }
  public void updateNClob(int c, Reader x) throws SQLException { throw unsupported(); }
  public void updateNClob(String c, Reader x) throws SQLException { throw unsupported(); }
}
