package SelvaFen;

import java.util.Map;

/** An error of the schema registry, with the single source "Provider". */
public class ProviderException extends hnb {
  public ProviderException(String message) {
    super("Provider", 0, message, Map.of());
  }
}
