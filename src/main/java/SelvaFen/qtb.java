package SelvaFen;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A script's info block, the table or procedure: its attributes (title, other:* settings), its
 * columns, inputs and outputs, the methods of its sub-scripts, its operationName and op.
 */
public class qtb extends wmb {
  public final List<wmb> cols = new ArrayList<wmb>(), inputs = new ArrayList<wmb>(), outputs = new ArrayList<wmb>();
  public final Set<String> methods = new LinkedHashSet<String>();
  public String operationName, op;

  qtb() {
    super("info", Map.of());
  }

  /** Reads a script as written, with a plain parser that is not namespace-aware. */
  public static qtb parse(String script) throws Exception {
    NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(script))).getElementsByTagName("*");
    qtb t = new qtb();
    for (int i = 0; i < all.getLength(); i++) {
      Element e = (Element) all.item(i);
      String tag = e.getTagName().replaceFirst(".*:", "");
      Map<String, String> at = new HashMap<String, String>();
      NamedNodeMap nm = e.getAttributes();
      for (int j = 0; j < nm.getLength(); j++) at.put(nm.item(j).getNodeName(), nm.item(j).getNodeValue());
      if (tag.equals("info")) at.forEach((k, v) -> t.attrs.put(k.toLowerCase(), v));
      else if (e.getParentNode().getNodeName().endsWith(":info")) (tag.equals("attr") ? t.cols : tag.equals("input") ? t.inputs : t.outputs).add(new wmb(tag, at));
      else if (tag.equals("script") && at.containsKey("method")) t.methods.add(at.get("method"));
      else if (tag.equals("set") && "operationName".equals(at.get("attr"))) t.operationName = at.get("value");
      else if (t.op == null && at.get("op") != null) t.op = at.get("op");
    }
    return t;
  }

  /** The column, input or output of that name, matched case-insensitively, or null. */
  public static wmb find(List<wmb> list, String name) {
    for (wmb c : list) if (c.name().equalsIgnoreCase(name)) return c;
    return null;
  }
}
