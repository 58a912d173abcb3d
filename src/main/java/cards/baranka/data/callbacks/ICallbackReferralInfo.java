/*
 * Receives one ApiResponseReferralInfo.ReferralInfo on success, or a failure through fail or
 * error.
 */
package cards.baranka.data.callbacks;

import cards.baranka.data.dataModels.ApiResponseReferralInfo;

public interface ICallbackReferralInfo extends ICallbackBase {
    void Success(ApiResponseReferralInfo.ReferralInfo referralInfo);
}
