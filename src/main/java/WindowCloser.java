import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Ends the program when the frame that holds the applet is closed
public class WindowCloser extends Component
{
  // hides a window of the program's own when its close box is pressed
  static final WindowAdapter hider = new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        // Hidden, not disposed, so the window can be opened again.
        e.getWindow().setVisible(false);
      }
    };

  public WindowCloser(Container applet)
  {
    // Null when the applet is not yet inside a frame; then closing adds no exit.
    Frame frame = ParentHelper.findFrame(applet);
    if (frame != null)
      frame.addWindowListener(new WindowAdapter()
        {
          public void windowClosing(WindowEvent e)
          {
            // Ends the whole JVM, not only this frame.
            System.exit(0);
          }
        });
  }
}
