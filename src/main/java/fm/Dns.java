package fm;

/**
 * A host name service.
 */
public abstract class Dns
{
  /**
   * Resolves the IP addresses that are associated with a specified host name.
   *
   * @param hostName  The target DNS host.
   * @param callback  The action to call upon completion.
   * @param userToken State passed through to the callback.
   */
  public static void resolve(String hostName, DoubleAction<String[], Object> callback, Object userToken)
  {
    try
    {
      new DnsRequest(hostName, callback, userToken).resolve();
    }
    catch (Exception e)
    {
      Log.error(StringExtensions.format("Could not resolve DNS name '{0}'.", hostName), e);
      // Failures still complete: the callback gets an empty address array and the same userToken.
      callback.invoke(new String[0], userToken);
    }
  }
}
