/**
 * Holds a single static boolean flag shared by all users.
 */
public class Settings
{
  public static boolean flag;
}
