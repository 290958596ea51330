import java.awt.Container;
import java.awt.Frame;

public class ParentHelper
{
  public static boolean debug;

  // The Frame that holds the container, or null
  public static Frame findFrame(Container container)
  {
    while (container != null && !(container instanceof Frame))
      container = container.getParent();
    // Null when no Frame encloses the container, as before it is added to one.
    return (Frame) container;
  }
}
