/*
 * Holds two Charges values and an enabled flag; only the second Charges has a getter.
 */
package app.events;

import com.solvotec.service.model.wallet.api.response.Charges;

public class WalletChargeInfo {
    private Charges first;
    private Charges second;
    private boolean enabled;

    public WalletChargeInfo(Charges first, Charges second, boolean enabled) {
        this.first = first;
        this.second = second;
        this.enabled = enabled;
    }

    public Charges getSecond() {
        return second;
    }
}
