/*
 * Callback for a processed registration; on success it gets the reply's Response payload.
 */
package cards.baranka.data.callbacks;

import cards.baranka.data.dataModels.ApiResponseRegistrationGetAutoReg;

public interface ICallbackRegistrationGetAutoReg extends ICallbackBase {
    void Success(ApiResponseRegistrationGetAutoReg.Response registration);
}
