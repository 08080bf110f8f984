/*
 * Wraps a Java thread that, once start is called, passes this wrapper to the given run loop, so
 * the loop can read whatever was stored through setState.
 */
package fm;

public class ManagedThread
{
	private Object state;
	private Thread thread;
	
	public void setState(Object value) { state = value; }
	public Object getState() { return state; }
	public boolean getIsBackground() { return true; }
	
	public ManagedThread(final SingleAction<ManagedThread> runloop)
	{
		this(runloop, false);
	}

	public ManagedThread(final SingleAction<ManagedThread> runloop, boolean isBackground)
	{
		// self is needed because inside the anonymous Thread subclass, this refers to the thread,
		// not the wrapper.
		final ManagedThread self = this;
		thread = new Thread()
		{
			@Override
			public void run()
			{
				runloop.invoke(self);
			}
		};
	}
	
	public void setIsBackground(boolean value)
	{
	}
	
	public void loopBegin()
	{
	}
	
	public void loopEnd()
	{
	}
	
	public static void sleep(int ms)
	{
		// An interrupt ends the sleep early and is swallowed silently.
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException x) { }
		catch (Exception x)
		{
			x.printStackTrace();
		}
	}
	
	public void start()
	{
		thread.start();
	}
	
	public static String currentThreadId()
	{
		return new Long(Thread.currentThread().getId()).toString();
	}
}
