import java.awt.Image;
import java.net.URL;

// What the loading screen asks of the program: its images, and the hand-off once they are in
public interface GameHooks
{
  Image getImage(URL url);

  void buildUi(Image[] images);
}
