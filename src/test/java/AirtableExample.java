import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Example of a JDBC application: connects through DriverManager with the URL given to it and runs
 * each SQL statement of standard input (one a line), printing the column labels and the rows, or
 * the update count.
 */
public class AirtableExample {
  public static void main(String[] args) throws Exception {
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    try (Connection c = DriverManager.getConnection(args[0]); Statement s = c.createStatement()) {
      for (String sql = in.readLine(); sql != null; sql = in.readLine()) {
        if (sql.isBlank() || sql.startsWith("--")) continue;
        System.out.println("> " + sql);
        try {
          if (!s.execute(sql)) {
            System.out.println(s.getUpdateCount() + " row(s) changed");
            continue;
          }
          ResultSet rs = s.getResultSet();
          ResultSetMetaData md = rs.getMetaData();
          for (boolean head = true; head || rs.next(); head = false) {
            StringBuilder line = new StringBuilder();
            for (int i = 1; i <= md.getColumnCount(); i++) line.append(i > 1 ? " | " : "").append(head ? md.getColumnLabel(i) : rs.getString(i));
            System.out.println(line);
          }
        } catch (SQLException e) {
          System.out.println("error: " + e.getMessage());
        }
      }
    }
  }
}
