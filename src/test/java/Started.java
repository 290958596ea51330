/*
 * Builds the program once for all test classes, as main does: the MainFrame runs the applet's init
 * and start. The static block then waits for the interface to appear, finds the BoardCanvas and
 * counts the animals at the start. The helpers search the component tree, read private fields by
 * reflection, count rabbits or wolves over the board's cells and poll for a stage.
 */
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;

// Starts the program once, as main does, and hands its parts to the tests
class Started
{
  static final RabbitsAndWolves applet = new RabbitsAndWolves();
  static final MainFrame frame = new MainFrame(applet, Auth.forApplet(applet));
  static final BoardCanvas board;
  static final int rabbitsAtStart;
  static final int wolvesAtStart;

  static
  {
    try
      {
        // Up to 100 waits of 100 ms, ten seconds, for a WindowCloser among the applet's
        // components, taken as the sign that the interface is built.
        for (int i = 0; i < 100 && find(applet, WindowCloser.class) == null; i++)
          Thread.sleep(100);
      }
    catch (InterruptedException e)
      {
        throw new AssertionError(e);
      }
    board = find(applet, BoardCanvas.class);
    rabbitsAtStart = count(false);
    wolvesAtStart = count(true);
  }

  static <T> T find(Container container, Class<T> type)
  {
    for (Component component : container.getComponents())
      {
        // Depth-first: a matching component is returned before any of its own children are
        // searched.
        if (type.isInstance(component))
          return type.cast(component);
        if (component instanceof Container)
          {
            T found = find((Container) component, type);
            if (found != null)
              return found;
          }
      }
    return null;
  }

  static Object field(Object owner, String name)
  {
    try
      {
        // getDeclaredField looks only in the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
      }
    catch (ReflectiveOperationException e)
      {
        throw new AssertionError(e);
      }
  }

  static Animal[][] cells()
  {
    return (Animal[][]) field(board, "cells");
  }

  static int count(boolean wolves)
  {
    int count = 0;
    for (Animal[] row : cells())
      for (Animal cell : row)
        if (wolves ? cell.secondActive : cell.active)
          count++;
    return count;
  }

  // waits up to two seconds for the board to reach the stage
  static boolean reaches(int tick) throws InterruptedException
  {
    for (int i = 0; i < 40 && board.tick < tick; i++)
      Thread.sleep(50);
    return board.tick >= tick;
  }
}
