import java.awt.Event;

// Takes the ticks of a Board timer, handed on by an EventDispatcher
public interface ActionSink
{
  /**
   * Each timer tick arrives here by way of an EventDispatcher.
   */
  void onEvent(Event event);

  boolean isReady();

  void onStep(GameEvent event);
}
