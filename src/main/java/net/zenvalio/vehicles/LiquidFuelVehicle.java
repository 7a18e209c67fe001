package net.zenvalio.vehicles;

/**
 * A vehicle that runs on liquid fuel: how much it holds, how much it can hold, one unit used per
 * call to UseFuel (false when empty), and fuel given to it.
 */
public interface LiquidFuelVehicle {
    /**
     * Counts the same units that UseFuel spends and GiveFuel adds.
     */
    int GetRemainingFuel();

    int GetMaxFuel();

    boolean UseFuel();

    void GiveFuel(int f);
}
