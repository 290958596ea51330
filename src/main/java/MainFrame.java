/*
 * Hosts an applet outside a browser. The constructor makes the frame the applet's stub, adds and
 * shows it, and only then calls init and start, so the applet has its stub and a visible parent
 * while it builds its interface. The frame is also the applet context, which loads images and
 * audio clips and lists the single applet. Parameters, other applets, streams, documents and
 * status get null or nothing.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

// Hosts the applet as a browser would: its stub and context, in a frame of its own
public class MainFrame extends Frame implements AppletStub, AppletContext
{
  private Applet applet;

  public MainFrame(Applet applet, Auth auth)
  {
    this.applet = applet;
    applet.setStub(this);
    add(applet);
    // the board (601x401) with the controls above and the buttons below
    setSize(640, 600);
    setVisible(true);
    applet.init();
    applet.start();
  }

  public boolean isActive()
  {
    return isShowing();
  }

  public URL getDocumentBase()
  {
    return getCodeBase();
  }

  public URL getCodeBase()
  {
    // An empty name resolves to the location of the applet class's package on the class path, and
    // getDocumentBase reuses it.
    return applet.getClass().getResource("");
  }

  public String getParameter(String name)
  {
    return null;
  }

  public AppletContext getAppletContext()
  {
    return this;
  }

  public void appletResize(int width, int height)
  {
  }

  public AudioClip getAudioClip(URL url)
  {
    return Applet.newAudioClip(url);
  }

  public Image getImage(URL url)
  {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public Applet getApplet(String name)
  {
    return null;
  }

  public Enumeration<Applet> getApplets()
  {
    return Collections.enumeration(Collections.singleton(applet));
  }

  public void showDocument(URL url)
  {
  }

  public void showDocument(URL url, String target)
  {
  }

  public void showStatus(String status)
  {
  }

  public void setStream(String key, InputStream stream)
  {
  }

  public InputStream getStream(String key)
  {
    return null;
  }

  public Iterator<String> getStreamKeys()
  {
    return Collections.emptyIterator();
  }
}
