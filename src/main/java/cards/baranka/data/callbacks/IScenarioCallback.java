/*
 * Receives the sign-in scenario; unlike the other callbacks, it extends nothing.
 */
package cards.baranka.data.callbacks;

import cards.baranka.data.server.TaxiApi;

public interface IScenarioCallback {
    void onComplete(TaxiApi.AuthScenario scenario);
}
