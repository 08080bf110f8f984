package fm;

import java.io.UnsupportedEncodingException;

/**
 * Character encoding.
 */
public class Encoding
{
  /**
   * Gets an UTF-8 text encoding object.
   */
  public static Encoding getUTF8()
  {
    // Each call returns a new instance, and the class holds no state.
    return new Encoding();
  }

  /**
   * Converts the elements of a byte array to text using UTF-8 encoding.
   *
   * @param bytes The byte array to convert.
   */
  public String getString(byte[] bytes)
  {
    return getString(bytes, 0, bytes.length);
  }

  /**
   * Converts the specified element range of a byte array to text using UTF-8 encoding.
   *
   * @param bytes The byte array to convert.
   * @param index The start index of the byte array range to convert.
   * @param count The number of bytes in the byte array range to convert.
   */
  public String getString(byte[] bytes, int index, int count)
  {
    // Null bytes give null rather than an exception.
    if (bytes == null) return null;

    try
    {
      return new String(bytes, index, count, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // Every Java platform must support UTF-8, so this fallback to the platform default charset
      // is not expected to run.
      return new String(bytes, index, count);
    }
  }

  /**
   * Gets an UTF-8 encoded encoding from the specified text.
   *
   * @param text The text to convert.
   */
  public byte[] getBytes(String text)
  {
    if (text == null) return null;

    try
    {
      return text.getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // Same fallback as in getString, and likewise not expected to run.
      return text.getBytes();
    }
  }

  /**
   * Gets the number of bytes in an UTF-8 encoded encoding from the specified text.
   *
   * @param text The text to get length of.
   */
  public int getByteCount(String text)
  {
    return getBytes(text).length;
  }
}
