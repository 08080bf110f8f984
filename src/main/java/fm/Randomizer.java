/*
 * Draws random ints, doubles, bytes and lowercase alphanumeric strings from one java.util.Random
 * created with the wrapper.
 */
package fm;

import java.util.Random;

public class Randomizer
{
	private Random random;
	
	public Randomizer()
	{
		random = new Random();
	}
	public int next()
	{
		return random.nextInt();
	}
	public int next(int ceiling)
	{
		return random.nextInt(ceiling);
	}
	public int next(int floor, int ceiling)
	{
		// Returns floor through ceiling minus one, e.g. next(5, 8) adds next(3), which is 0 to 2,
		// giving 5 to 7.
		return floor + next(ceiling - floor);
	}
	public void nextBytes(byte[] buffer)
	{
        // Every byte of the caller's buffer is overwritten.
        byte[] bytes = new byte[buffer.length];
        random.nextBytes(bytes);
        
        for (int cntr = 0; cntr < bytes.length; cntr++)
            buffer[cntr] = bytes[cntr];
	}
	public double nextDouble()
	{
		return random.nextDouble();
	}
    public String randomString(int length)
    {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        
        StringBuilder sb = new StringBuilder();
        
        for (int i = 0; i < length; i++)
        {
            sb.append(alphabet.charAt(next(alphabet.length())));
        }
        
        return sb.toString();
    }
}
