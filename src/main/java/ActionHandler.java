/**
 * Callback interface whose implementers act on an Expression passed to handle.
 */
public abstract interface ActionHandler
{
  public abstract void handle(Expression expression);
}
