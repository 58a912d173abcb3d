package ru.lorvimex.tds.sdk.message;

import ru.lorvimex.tds.sdk.validation.Length;

/**
 * A challenge message as its JSON: the request (CReq) the SDK sends to the ACS and the response (CRes) that
 * comes back. Fields that a message type does not carry stay null and are left out of the JSON.
 */
public class Message {

    public String messageType;
    public String messageVersion;
    /**
     * Each transaction ID must be exactly 36 characters, the length of a UUID in its hyphenated
     * text form.
     */
    @Length(min = 36, max = 36)
    public String sdkTransID;
    @Length(min = 36, max = 36)
    public String acsTransID;
    @Length(min = 36, max = 36)
    public String threeDSServerTransID;

    // CReq
    public String sdkCounterStoA;
    public String challengeDataEntry;
    public String resendChallenge;
    /**
     * A Boolean, not boolean, so an unset flag stays null and is left out of the JSON.
     */
    public Boolean oobContinue;

    // CRes: the counter and the challenge to show
    public String acsCounterAtoS;
    public String challengeInfoHeader;
    public String challengeInfoText;
    public String challengeInfoTextIndicator;
    public String submitAuthenticationLabel;
    public String resendInformationLabel;
    public String whyInfoLabel;
    public String whyInfoText;
    public String expandInfoLabel;
    public String expandInfoText;
}
