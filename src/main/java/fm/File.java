package fm;

import java.io.RandomAccessFile;

/**
 * A file.
 */
public class File
{
  private RandomAccessFile _file;
  private String _path;

  /**
   * Gets the location of the file on the disk.
   */
  public String getPath()
  {
    return _path;
  }

  /**
   * Constructs a file instance using the specified path.
   *
   * @param path The location of the file on the disk.
   */
  public File(String path)
  {
    _path = path;
  }

  /**
   * Gets a value indicating whether the file exists.
   */
  public boolean exists()
  {
    return new java.io.File(_path).exists();
  }

  /**
   * Opens the file with the specified access.
   *
   * @param access Access mode for the opened file.
   */
  public void open(FileAccess access) throws Exception
  {
    if (access == FileAccess.Read)
    {
      _file = new RandomAccessFile(_path, "r");
    }
    else if (access == FileAccess.Write)
    {
      // Mode "rw" creates the file if it is missing and keeps existing content. Any other access
      // value leaves _file as it was.
      _file = new RandomAccessFile(_path, "rw");
    }
  }

  /**
   * Closes the file.
   */
  public void close() throws Exception
  {
    if (_file != null)
    {
      _file.close();
      _file = null;
    }
  }

  /**
   * Forces all buffered data to be written to the underlying device.
   */
  public boolean flush() throws Exception
  {
    if (_file == null) return false;

    // Returns false when the file is not open. Otherwise it forces written data to the storage
    // device.
    _file.getFD().sync();
    return true;
  }

  /**
   * Writes the specified number of bytes to the file, starting at the current offset. The write offset will be increased by the number of bytes written.
   *
   * @param buffer The bytes to write.
   * @param index  The index of the first byte in the byte array to write to the file.
   * @param count  The number of bytes to write.
   */
  public boolean write(byte[] buffer, int index, int count)
  {
    // Returns false instead of throwing when the file is not open or the write fails. The error is
    // only printed.
    if (_file == null) return false;

    try
    {
      _file.write(buffer, index, count);
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Writes the specified number of bytes to the file at the specified offset, then restores the previous offset.
   *
   * @param offset The offset in the file at which to write to.
   * @param buffer The bytes to write.
   * @param index  The index of the first byte in the byte array to write to the file.
   * @param count  The number of bytes to write.
   */
  public boolean writeTo(int offset, byte[] buffer, int index, int count)
  {
    if (_file == null) return false;

    try
    {
      // Saves the current offset so that later sequential write and read calls continue where they
      // left off.
      long pointer = _file.getFilePointer();
      _file.seek(offset);
      _file.write(buffer, index, count);
      _file.seek(pointer);
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Reads the specified number of bytes from the file, starting at the current offset. The read position will be increased by the number of bytes read.
   *
   * @param buffer The byte array to write the bytes read from the file.
   * @param index  The index of the first byte in the byte array to write to.
   * @param count  The number of bytes to read from the file.
   */
  public int read(byte[] buffer, int index, int count)
  {
    if (_file == null) return 0;

    try
    {
      // This may read fewer than count bytes and returns -1 at end of file. A result of 0 means
      // not open or an error.
      return _file.read(buffer, index, count);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
}
