public class Animal     // class for representing an animal
{
  BoardCanvas world;     // world to which this animal belongs
  int id,                // animal ID
      column,            // number of column occupied by this animal
      energy,            // current energy of this animal
      stamina,           // current stamina of this animal
      staminaUses,       // number of stamina uses used by this animal
      timer,             // current timer of this animal
      timerUses,         // number of timer uses used by this animal
      slot,              // slot in which this animal is placed
      slot2;             // another slot in which this animal is placed
  boolean active,        // is this animal active
          secondActive;  // is the second state of this animal active

  // constructor
  Animal(BoardCanvas world, int column, int id, int energy)
  {
    this.world = world;
    this.id = id;
    this.column = column;
    stamina = 0; staminaUses = 0; timer = 0; timerUses = 0; active = false;
    secondActive = false; slot = -1; slot2 = -1;
    this.energy = energy;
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

  // returns energy level of this animal
  int getLevel()
  {
    if (energy>=100) return 4;
    return energy/20;
  }

  // updates current energy of this animal
  void update()
  {
    energy+=world.grassGrowth;
    if (energy>100) energy=100;
    if (active) { timer-=world.energyUseA; timerUses++; }
    if (secondActive) { stamina-=world.energyUseB; staminaUses++;}
  }

  // charges timer using energy
  void charge()
  {
    if (timer>=world.maxEnergyA) return;
    if (energy>=world.maxEnergyA-timer)
    {
      energy-=world.maxEnergyA-timer;
      timer=world.maxEnergyA;
      if (!RabbitsAndWolves.debug) return;
    }
    timer+=energy; energy=0;
  }

  // returns whether this animal can execute special move
  boolean canSpecial()
  {
    if (timer<world.breedEnergyA || timerUses<world.breedAgeA) return false;
    if (Math.abs(world.random.nextInt())%100<=world.birthChanceA) return true;
    return false;
  }

  // returns whether the stamina of this animal passes its check
  boolean canBurst()
  {
    if (stamina<world.breedEnergyB || staminaUses<world.breedAgeB) return false;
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
  boolean activate(int newTimer, int newTimerUses, int newSlot2, boolean isSpecial)
  {
    active=true;
    timer=newTimer;
    timerUses=newTimerUses;
    if (!isSpecial) charge();
    slot2=newSlot2;
    return true;
  }

  // activates the second state of this animal, which may end the first one
  boolean activateSecond(int newStamina, int newStaminaUses, int newSlot, boolean isSpecial)
  {
    secondActive=true;
    stamina=newStamina;
    staminaUses=newStaminaUses;
    slot=newSlot;
    if (active && stamina+world.preyEnergy<=world.maxEnergyB)
    {
      active=false;
      world.recordRemovedA();
      stamina+=world.preyEnergy;
    }
    return true;
  }
}
