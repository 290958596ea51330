// Stacks its components top to bottom: a one-column TableLayout
public class BorderLayoutMgr extends TableLayout
{
  public static int layoutPasses;

  public BorderLayoutMgr(String alignment)
  {
    // Zero rows lets the single column grow with its components.
    super(0, 1, 2, 2, false, alignment);
  }
}
