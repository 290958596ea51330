import java.applet.Applet;
import java.awt.event.ActionEvent;

// Stand-in for the sign-in service, which this machine lacks: it signs nobody in and lets every event through.
public class Auth
{
  // the sign-in of the given applet, handed to its MainFrame
  public static Auth forApplet(Applet applet)
  {
    return new Auth();
  }

  // whether the service takes the event for itself: never
  public static boolean handles(ActionEvent event)
  {
    return false;
  }
}
