/*
 * Hands one integer value from a Board to the listeners in a Vector, on a thread the constructor
 * starts at once, so the caller does not wait on listener code. A listener that reports isReady
 * gets a GameEvent carrying the value as text, and the others get an AWT Event with id -101
 * carrying it as an Integer.
 */
import java.awt.Event;
import java.util.Enumeration;
import java.util.Vector;

// Delivers a value change to all listeners on its own thread
class EventDispatcher implements Runnable
{
  Vector listeners;
  int value;
  Board source;
  private volatile Thread thread = null;

  public EventDispatcher(Board source, Vector listeners, int value)
  {
    this.source = source;
    // The Vector is stored, not copied, so delivery sees whatever it holds while the thread runs.
    this.listeners = listeners;
    this.value = value;
    thread = new Thread(this);
    thread.start();
  }

  public void run()
  {
    int flag = StringUtil.flag;
    Enumeration enumeration = listeners.elements();
    while (enumeration.hasMoreElements())
      {
        ActionSink listener = (ActionSink) enumeration.nextElement();
        if (listener.isReady())
          {
            listener.onStep(new GameEvent(source, -101, new StringBuffer().append("").append(value).toString()));
            // With StringUtil.flag at 0, a ready listener gets only onStep, because continue skips
            // the AWT Event.
            if (flag == 0)
              continue;
          }
        listener.onEvent(new Event(source, -101, new Integer(value)));
        if (flag != 0)
          break;
      }
    // run executes on the very thread held in the field, so this clears the field and the join
    // branch is skipped.
    Thread thread = this.thread;
    this.thread = null;
    if (thread != null && thread != Thread.currentThread())
      {
        try
          {
            thread.interrupt();
            thread.join(1000L);
          }
        catch (InterruptedException e)
          {
          }
        return;
      }
  }
}
