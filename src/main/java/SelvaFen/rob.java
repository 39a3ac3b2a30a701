package SelvaFen;

import java.util.ArrayList;
import java.util.List;

/** A row source: the table or procedure, its columns and its rows, read up to maxRows (0: all). */
public class rob {
  public final qtb table;
  public final wmb[] cols;
  public final List<Object[]> rows = new ArrayList<Object[]>();
  public int maxRows;

  public rob(qtb table, wmb[] cols) {
    this.table = table;
    this.cols = cols;
  }
}
