package unnamed;

/** A provider for an associated value. */
public interface ValueProvider
{
  /** Returns the value of the provider. */
  Object getValue();
}
