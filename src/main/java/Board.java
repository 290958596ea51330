/*
 * Runs a timer on a thread of its own: begin starts one only if none is running, each pass sleeps
 * interval milliseconds and hands the next count to the listeners through a new EventDispatcher,
 * and cancel interrupts and drops the thread so run returns.
 */
import java.util.Vector;

// Timer: on its own thread, every interval, hands its count to its listeners through a new EventDispatcher
public class Board implements Runnable
{
  int interval;
  int count;
  Vector listeners;
  private volatile Thread thread;

  public Board(int interval, ActionSink listener)
  {
    this.interval = interval;
    this.listeners = new Vector();
    this.listeners.addElement(listener);
  }

  public synchronized void begin()
  {
    if (thread == null)
      {
        thread = new Thread(this);
        thread.start();
      }
  }

  public synchronized void cancel()
  {
    if (thread != null)
      {
        thread.interrupt();
        thread = null;
      }
  }

  public void run()
  {
    Thread current = Thread.currentThread();
    while (thread == current)
      {
        try
          {
            Thread.sleep(interval);
          }
        catch (InterruptedException e)
          {
            return;
          }
        // Checked again after the sleep, so a cancel that comes during the sleep sends no further
        // count.
        if (thread == current)
          new EventDispatcher(this, listeners, ++count);
      }
  }
}
