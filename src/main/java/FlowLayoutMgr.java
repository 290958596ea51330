// Sets its components side by side: a one-row TableLayout
public class FlowLayoutMgr extends TableLayout
{
  public FlowLayoutMgr(String alignment)
  {
    // Zero columns lets the single row widen with each component.
    super(1, 0, 2, 2, false, alignment);
  }
}
