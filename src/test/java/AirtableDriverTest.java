/*
 * Runs the driver end to end through DriverManager against an AirtableStandIn that is started once
 * for the whole class. Every test shares that server and its in-memory data, so rows one test
 * inserts, or a field it adds, stay visible to the tests that run after it. statement opens a
 * fresh connection with a chosen token appended to the URL. rows flattens a result into "|"-joined
 * strings so whole results compare as lists. error runs a statement that must fail and returns its
 * exception for further checks.
 */
import static org.junit.Assert.*;

import SelvaFen.ProviderSchemaRegistry;
import SelvaFen.hnb;
import SelvaFen.qtb;
import cdata.jdbc.airtable.*;

import java.net.URI;
import java.net.http.*;
import java.nio.file.*;
import java.sql.*;
import java.util.*;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the driver, run through DriverManager against the stand-in in-process. */
public class AirtableDriverTest {
  static AirtableStandIn api;
  static String url;

  @BeforeClass
  public static void start() throws Exception {
    api = new AirtableStandIn(0);
    url = "jdbc:airtable:APIBaseURL=" + api.url + "/v0;OAuthServerURL=" + api.url + "/oauth2/v1;LicenseServerURL=" + api.url + "/license;OAuthClientId=client-1;OAuthAccessToken=";
  }

  /**
   * Each call opens a new connection, so a token just got from OAuth, or a wrong one, is tried
   * simply by passing it here.
   */
  static Statement statement(String token) throws SQLException {
    return DriverManager.getConnection(url + token).createStatement();
  }

  /** The rows of a query, a "|"-joined line each. */
  static List<String> rows(Statement s, String sql) throws SQLException {
    ResultSet rs = s.executeQuery(sql);
    List<String> rows = new ArrayList<String>();
    while (rs.next()) {
      StringJoiner row = new StringJoiner("|");
      // getString gives null for a missing value and StringJoiner.add writes it as the text null,
      // so a row of "Success" and a null column reads "Success|null".
      for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.add(rs.getString(i));
      rows.add(row.toString());
    }
    return rows;
  }

  static List<String> rows(String sql) throws SQLException {
    return rows(statement("test-token"), sql);
  }

  /** The driver's error of a statement, whose message holds the expected text. */
  static IDriverSQLException error(String sql, String expected) throws SQLException {
    try {
      // execute is used so that queries, updates and EXEC calls all fail through the same path.
      statement("test-token").execute(sql);
    } catch (SQLException e) {
      assertTrue(e.getMessage(), e.getMessage().contains(expected));
      // The cast throws ClassCastException if the driver raises an SQLException that does not
      // implement IDriverSQLException.
      return (IDriverSQLException) e;
    }
    // Reached only when the statement succeeded, which counts as a test failure.
    throw new AssertionError("no error: " + sql);
  }

  @Test
  public void registryLookups() throws Exception {
    ProviderSchemaRegistry r = ProviderSchemaRegistry.forAirtable();
    assertTrue(ProviderSchemaRegistry.hasProvider("airtable") && r.hasScript("base_comments.rsd") && !r.hasScript(""));
    // An unknown provider such as X gives an empty list of script names rather than an error.
    assertEquals(List.of(26, 8, 0), List.of(r.getScriptNames().length, r.getMetadata().size(), ProviderSchemaRegistry.forProvider("X").getScriptNames().length));
  }

  @Test
  public void connectAndQueryViews() throws Exception {
    assertTrue(statement("test-token") instanceof AirtableStatement);
    assertEquals(List.of("appBase1|Base One|create", "appBase2|Base Two|read"), rows("SELECT * FROM Bases"));
    assertEquals(List.of("tblTasks|Tasks"), rows("SELECT Id, Name FROM Information.Tables WHERE BaseId = 'appBase1'"));
    assertEquals(List.of("Base One|Tasks", "Base Two|Notes"), rows("SELECT BaseName, Name FROM [Tables]"));
    assertEquals(List.of("usr2|Bo|true"), rows("SELECT Id, GivenName, Active FROM Users WHERE FamilyName = 'Kim'"));
    assertEquals(List.of("grp1|usr1", "grp1|usr2"), rows("SELECT * FROM GroupMembers WHERE GroupId = 'grp1'"));
    assertEquals(List.of("appBase1|grp2|true", "appBase1|grp1|false", "appBase2|grp2|true"), rows("SELECT BaseId, GroupId, IsAccessedFromWorkspace FROM GroupCollaborators"));
  }

  @Test
  public void resultMetadata() throws Exception {
    ResultSetMetaData md = statement("test-token").executeQuery("SELECT Id, Active, CreatedAt FROM Users").getMetaData();
    assertTrue(md instanceof AirtableResultSetMetaData);
    assertEquals(List.of("Users", Types.BOOLEAN, Types.TIMESTAMP), List.of(md.getTableName(1), md.getColumnType(2), md.getColumnType(3)));
  }

  @Test
  public void fetchSizeAndMaxRows() throws Exception {
    Statement s = statement("test-token");
    // A fetch size of 1 must still yield every row, while max rows of 1 then cuts the same query
    // down to its first row.
    s.setFetchSize(1);
    assertEquals(List.of("usr1", "usr2"), rows(s, "SELECT Id FROM Users"));
    s.setMaxRows(1);
    assertEquals(List.of("usr1"), rows(s, "SELECT Id FROM Users"));
  }

  @Test
  public void errors() throws Exception {
    // Errors found while reading the SQL carry the source SQL; the 404 and 401 below come from the
    // API instead.
    assertTrue(error("SELECT * FROM Nope", "Unknown table: Nope").containsErrorSource("SQL"));
    error("SELECT Nope FROM Users", "Unknown column: Nope");
    error("SELECT * FROM Users WHERE Id <> 'x'", "Operator '<'");
    error("SELECT * FROM GroupMembers", "GroupId");
    IDriverSQLException e = error("SELECT * FROM GroupMembers WHERE GroupId = 'grp9'", "HTTP 404");
    assertTrue(e.getErrorCodeFromSource("API") == 404 && e.findErrorProperty("url").contains("/scim/v2/Groups/grp9"));
    AirtableSQLException x = assertThrows(AirtableSQLException.class, () -> statement("wrong").executeQuery("SELECT * FROM Bases"));
    assertTrue(x.getErrorCode() == 401 && x.containsErrorCode(401) && x.formatErrorRecords().startsWith("[API 401]"));
    List<hnb> seen = new ArrayList<hnb>();
    // The cast picks the visitor overload; visit then calls it once, with the unwrapped record, as
    // the assert below checks.
    x.visit((hnb.Visitor) seen::add);
    assertEquals(List.of(x.unwrap()), seen);
    assertThrows(IllegalArgumentException.class, () -> x.visit("not a visitor"));
  }

  @Test
  public void commentsOfARecord() throws Exception {
    Statement s = statement("test-token");
    String where = " WHERE TableName = 'Tasks' AND RecordId = 'rec2'";
    // SQL doubles a quote inside a string, so 'It''s done' stores It's done; the base is named by
    // its name here and by its id appBase1 below.
    assertEquals(1, s.executeUpdate("INSERT INTO [Base One].Comments (TableName, RecordId, Text) VALUES ('Tasks', 'rec2', 'It''s done')"));
    // The new comment's Id is read first because UPDATE and DELETE of a comment need it along with
    // TableName and RecordId, as writeErrors shows.
    String id = rows("SELECT Id FROM appBase1.Comments" + where).get(0);
    assertEquals(List.of("Tasks|rec2|It's done|Ann Lee"), rows("SELECT TableName, RecordId, Text, AuthorName FROM appBase1.Comments" + where));
    assertEquals(1, s.executeUpdate("UPDATE [Base One].Comments SET Text = 'Redone'" + where + " AND Id = '" + id + "'"));
    assertEquals(List.of("Redone"), rows("SELECT Text FROM [Base One].[Comments]" + where));
    assertEquals(1, s.executeUpdate("DELETE FROM appBase1.Comments" + where + " AND Id = '" + id + "'"));
    assertEquals(List.of(), rows("SELECT Text FROM appBase1.Comments" + where));
  }

  @Test
  public void tablesOfABase() throws Exception {
    Statement s = statement("test-token");
    assertEquals(1, s.executeUpdate("INSERT INTO [Base One].[Tasks] (Name, Estimate, Done, Due) VALUES ('Test', 4.5, TRUE, '2026-05-01')"));
    ResultSet rs = s.executeQuery("SELECT Id, Estimate, Done, Due, CreatedTime FROM [Base One].Tasks WHERE Name = 'Test'");
    assertTrue(rs.next());
    String id = rs.getString("Id");
    assertTrue(rs.getDouble(2) == 4.5 && rs.getBoolean(3) && rs.getDate(4).equals(java.sql.Date.valueOf("2026-05-01")) && rs.getTimestamp(5) != null);
    assertEquals(1, s.executeUpdate("UPDATE appBase1.Tasks SET Estimate = 6 WHERE Id = '" + id + "'"));
    // Estimate is a double column, so the 6 written above reads back as 6.0; the table is found by
    // its id tblTasks as well as by its name.
    assertEquals(List.of("Test|6.0|true"), rows("SELECT Name, Estimate, Done FROM appBase1.tblTasks WHERE Id = '" + id + "'"));
    assertEquals(1, s.executeUpdate("DELETE FROM appBase1.Tasks WHERE Id = '" + id + "'"));
    assertEquals(List.of(), rows("SELECT Name FROM appBase1.Tasks WHERE Id = '" + id + "'"));
  }

  @Test
  public void writeErrors() throws Exception {
    error("INSERT INTO appBase1.Comments (TableName, RecordId) VALUES ('Tasks', 'rec1')", "Column Text is required");
    error("UPDATE appBase1.Comments SET Text = 'x' WHERE TableName = 'Tasks' AND RecordId = 'rec1'", "A value for Id is required");
    error("UPDATE appBase1.Tasks SET CreatedTime = 'x' WHERE Id = 'rec1'", "Column CreatedTime is read-only");
    error("INSERT INTO appBase1.Tasks (Nope) VALUES (1)", "Unknown column: Nope");
    error("DELETE FROM Users WHERE Id = 'usr1'", "Users does not support DELETE");
  }

  @Test
  public void systemTables() throws Exception {
    assertTrue(rows("SELECT * FROM sys_tables").containsAll(List.of("Information.Users|Information|Airtable|VIEW|Users", "tblNotes|Base Two|Airtable|TABLE|Notes")));
    assertEquals(List.of("Id|true|true", "CreatedTime|false|true", "Title|false|false"), rows("SELECT ColumnName, IsKey, IsReadOnly FROM sys_tablecolumns WHERE TableName = 'appBase2.Notes'"));
    assertEquals(List.of("Information", "Base One", "Base Two"), rows("SELECT SchemaName FROM sys_schemas"));
    assertEquals(5, rows("SELECT * FROM sys_sps").size());
    assertEquals("OAuthRefreshToken|input|true", rows("SELECT ParameterName, Direction, IsRequired FROM sys_spparams WHERE ProcedureName = 'RefreshOAuthAccessToken'").get(0));
    assertEquals(List.of("RecordId", "Id"), rows("SELECT ColumnName FROM sys_indexes WHERE TableName = '[Base One].Comments'"));
    assertEquals(List.of("true"), rows("SELECT * FROM sys_connect"));
    // With a wrong token the query throws instead of returning a row.
    assertThrows(AirtableSQLException.class, () -> statement("wrong").executeQuery("SELECT * FROM sys_connect"));
    // The message names the table without brackets, as Base One.Nope.
    error("SELECT * FROM sys_tablecolumns WHERE TableName = '[Base One].Nope'", "Unknown table: Base One.Nope");
    error("SELECT * FROM sys_spparams WHERE ProcedureName = 'Nope'", "Unknown procedure: Nope");
  }

  @Test
  public void oauthRoundTrip() throws Exception {
    Statement s = statement("test-token");
    ResultSet rs = s.executeQuery("EXEC GetOAuthAuthorizationURL CallbackURL = 'http://localhost/cb', State = 's1'");
    assertTrue(rs instanceof AirtableSPResultSet && rs.next());
    HttpResponse<Void> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(rs.getString("URL"))).build(), HttpResponse.BodyHandlers.discarding());
    // The code is cut out of the redirect's query string; for example, ...?code=code101&state=s1
    // gives code101.
    String code = r.headers().firstValue("Location").get().replaceAll(".*code=(\\w+).*", "$1");
    assertTrue(s.execute("EXEC GetOAuthAccessToken Verifier = '" + code + "', PKCEVerifier = '" + rs.getString("PKCEVerifier") + "', CallbackUrl = 'http://localhost/cb'"));
    rs = s.getResultSet();
    assertTrue(rs.next());
    assertEquals(2, rows(statement(rs.getString("OAuthAccessToken")), "SELECT * FROM Bases").size());
    rs = s.executeQuery("EXEC RefreshOAuthAccessToken OAuthRefreshToken = '" + rs.getString("OAuthRefreshToken") + "'");
    assertTrue(rs.next());
    assertEquals(2, rows(statement(rs.getString("OAuthAccessToken")), "SELECT * FROM Bases").size());
    error("EXEC GetOAuthAccessToken Verifier = '" + code + "', PKCEVerifier = 'used'", "HTTP 400");
  }

  @Test
  public void createSchema() throws Exception {
    Path file = Files.createTempFile("tasks", ".rsd");
    // With FileName the schema is written to that file and the second column is null.
    assertEquals(List.of("Success|null"), rows("EXEC CreateSchema TableName = '[Base One].Tasks', FileName = '" + file + "'"));
    qtb t = qtb.parse(Files.readString(file));
    assertEquals(List.of("Tasks", 7, "Estimate", "double", 4), List.of(t.get("title"), t.cols.size(), t.cols.get(3).name(), t.cols.get(3).type(), t.methods.size()));
    // Without FileName the schema text comes back Base64-encoded in the second column, titled by
    // SchemaName rather than by the table's name.
    String data = rows("EXEC CreateSchema TableName = 'Users', SchemaName = 'People'").get(0).split("\\|")[1];
    assertEquals("People", qtb.parse(new String(Base64.getDecoder().decode(data))).get("title"));
  }

  @Test
  public void downloadAttachment() throws Exception {
    Path file = Files.createTempFile("spec", ".txt");
    String call = "EXEC DownloadAttachment SchemaIdentifier = 'Base One', TableIdentifier = 'Tasks', AttachmentId = ";
    // With LocalPath the file is written and the first column is null; 20 bytes is the length of
    // the text checked on the next line.
    assertEquals(List.of("null|true|Downloaded 20 bytes"), rows(call + "'att1', LocalPath = '" + file + "'"));
    assertEquals("The spec, version 1.", Files.readString(file));
    assertEquals("VGhlIHNwZWMsIHZlcnNpb24gMS4=|true|Downloaded 20 bytes", rows(call + "'att1'").get(0));
    // A missing attachment is reported in the row, with false, not as an SQLException.
    assertEquals(List.of("null|false|Attachment att9 was not found"), rows(call + "'att9'"));
  }

  @Test
  public void clearMetadataCache() throws Exception {
    Statement s = statement("test-token");
    // This first query caches the columns of Notes, which is why the field added next stays
    // unknown until the cache is cleared.
    assertEquals(List.of("rec9|Hello"), rows(s, "SELECT Id, Title FROM [Base Two].Notes"));
    JSONObject notes = api.data.getJSONArray("bases").getJSONObject(1).getJSONArray("tables").getJSONObject(0);
    notes.getJSONArray("fields").put(new JSONObject().put("id", "fldTag").put("name", "Tag").put("type", "singleLineText"));
    assertThrows(AirtableSQLException.class, () -> s.executeQuery("SELECT Tag FROM [Base Two].Notes"));
    // After clearing, the next query fetches the columns again; the existing record has no Tag
    // value, so it reads null.
    s.execute("EXEC SYS_CLEARMETADATACACHE CacheType = 'TableColumns', Name = 'Notes'");
    assertEquals(List.of("rec9|Hello|null"), rows(s, "SELECT Id, Title, Tag FROM [Base Two].Notes"));
  }

  @Test
  public void licenceRefused() throws Exception {
    assertEquals(403, error("EXEC SYS_ACTIVATELICENSE ProductKey = 'KEY', FileLocation = 'licence.lic'", "HTTP 403").getErrorCodeFromSource("License"));
    error("EXEC SYS_INSTALLTRIALLICENSE Name = 'Ann', Email = 'ann@example.com', FileLocation = 'licence.lic'", "HTTP 403");
    // A refused licence leaves no file behind at FileLocation.
    assertFalse(Files.exists(Path.of("licence.lic")));
  }

  @Test
  public void procedureInputs() throws Exception {
    // Each procedure's inputs are checked against its parameters: a missing required input, a
    // value outside the allowed ones, an unknown input and an unknown procedure all fail.
    error("EXEC RefreshOAuthAccessToken Scope = 'x'", "Input OAuthRefreshToken is required");
    error("EXEC GetOAuthAccessToken AuthMode = 'TV'", "Input AuthMode must be one of APP,WEB");
    error("EXEC CreateSchema TableName = 'Users', Color = 'red'", "Unknown input: Color");
    error("EXEC Nope", "Unknown procedure: Nope");
  }
}
