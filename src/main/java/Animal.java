public class Animal     // one cell of the board: its grass, its rabbit and its wolf
{
  BoardCanvas world;     // world to which this animal belongs
  int row,               // number of row occupied by this animal
      column,            // number of column occupied by this animal
      grass,             // current grass of this cell
      energyB,           // current energy of the wolf
      ageB,              // number of steps the wolf has lived
      energyA,           // current energy of the rabbit
      ageA,              // number of steps the rabbit has lived
      movedB,            // step in which the wolf was placed here
      movedA;            // step in which the rabbit was placed here
  boolean active,        // is there a rabbit
          secondActive;  // is there a wolf

  // constructor
  Animal(BoardCanvas world, int column, int row, int grass)
  {
    this.world = world;
    this.row = row;
    this.column = column;
    energyB = 0; ageB = 0; energyA = 0; ageA = 0; active = false;
    secondActive = false; movedB = -1; movedA = -1;
    this.grass = grass;
  }

  // returns whether this animal is active
  boolean isActive() { return active; }

  // returns whether the second state of this animal is active
  boolean isSecondActive() { return secondActive; }

  // returns whether either state of this animal is active
  boolean isAnyActive()
  {
    if (active || secondActive) return true;
    return false;
  }

  // returns grass level of this cell
  int getLevel()
  {
    if (grass>=100) return 4;
    return grass/20;
  }

  // grows the grass and ages the animals of this cell
  void update()
  {
    grass+=world.grassGrowth;
    if (grass>100) grass=100;
    if (active) { energyA-=world.energyUseA; ageA++; }
    if (secondActive) { energyB-=world.energyUseB; ageB++;}
  }

  // the rabbit eats grass until its energy is full
  void eatGrass()
  {
    if (energyA>=world.maxEnergyA) return;
    if (grass>=world.maxEnergyA-energyA)
    {
      grass-=world.maxEnergyA-energyA;
      energyA=world.maxEnergyA;
      if (!RabbitsAndWolves.debug) return;
    }
    energyA+=grass; grass=0;
  }

  // returns whether the rabbit breeds
  boolean canBreedA()
  {
    if (energyA<world.breedEnergyA || ageA<world.breedAgeA) return false;
    if (Math.abs(world.random.nextInt())%100<=world.birthChanceA) return true;
    return false;
  }

  // returns whether the wolf breeds
  boolean canBreedB()
  {
    if (energyB<world.breedEnergyB || ageB<world.breedAgeB) return false;
    if (Math.abs(world.random.nextInt())%100<=world.birthChanceB) return true;
    return false;
  }

  // deactivates this animal
  void deactivate()
  {
    active=false;
  }

  // deactivates the second state of this animal
  void deactivateSecond()
  {
    secondActive=false;
  }

  // activates this animal
  boolean activate(int newEnergy, int newAge, int tick, boolean born)
  {
    active=true;
    energyA=newEnergy;
    ageA=newAge;
    if (!born) eatGrass();
    movedA=tick;
    return true;
  }

  // activates the second state of this animal, which may end the first one
  boolean activateSecond(int newEnergy, int newAge, int tick, boolean born)
  {
    secondActive=true;
    energyB=newEnergy;
    ageB=newAge;
    movedB=tick;
    if (active && energyB+world.preyEnergy<=world.maxEnergyB)
    {
      active=false;
      world.recordRemovedA();
      energyB+=world.preyEnergy;
    }
    return true;
  }
}
