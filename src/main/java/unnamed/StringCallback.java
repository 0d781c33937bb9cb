/*
 * Callback that receives a single String result.
 */
package unnamed;

public interface StringCallback
{
  void onResult(String value);
}
