package com.solvotec.logic.pengine;

/**
 * The energy system's settings as the promotion engine sends them: on when enabled is above 0,
 * and what one game charges.
 */
public class ChargeEnergyConfig {

    private int enabled;
    private int chargeEnergy;

    public int getEnabled() {
        return enabled;
    }

    public int getChargeEnergy() {
        return chargeEnergy;
    }
}
