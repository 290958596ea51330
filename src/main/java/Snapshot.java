// One stage of the simulation: rabbits alive, wolves alive, total grass / 100
public class Snapshot
{
  int liveA;
  int liveB;
  /**
   * Already divided by 100, as the table lists it.
   */
  int grass;

  public Snapshot(int liveA, int liveB, int grass)
  {
    this.liveA = liveA;
    this.liveB = liveB;
    this.grass = grass;
  }
}
