package com.zalvador.pos.dataservices.backoffice.models.register;

/// <summary>Device Authentication Status Code</summary>
public enum AuthenticationStatus{
    /// <summary>Unknown status (fallback)</summary>
    Unknown("Unknown", 0),
    /// <summary>Device authenticated successfully (new access token generated)</summary>
    Success("Success", 1),
    /// <summary>Device random is invalid or not registered</summary>
    NotRegistered("NotRegistered", 2),
    /// <summary>Device is pending activation by an administrator</summary>
    PendingActivation("PendingActivation", 3),
    /// <summary>Device is locked due to security policy (e.g. too many failed attempts)</summary>
    Locked("Locked", 4),
    /// <summary>Device has been deactivated by an administrator</summary>
    Deactivated("Deactivated", 5),
    /// <summary>Device authentication not enabled by administrator</summary>
    NotEnabled("NotEnabled", 6),
    /// <summary>Invalid PIN provided during device support authentication</summary>
    InvalidPin("InvalidPin", 7),
    /// <summary>The device support session has expired</summary>
    ExpiredSession("ExpiredSession", 8);

    private final String stringValue;
    private final int intValue;

    /**
     * The string passed in equals the constant name, so toString() gives the same text as name().
     */
    AuthenticationStatus(String toString, int value){
        stringValue = toString;
        intValue = value;
    }

    /**
     * For every status, getByValue(getValue()) returns the same constant. A new status needs both
     * a constructor value and a case in getByValue.
     */
    public int getValue(){
        return intValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }

    /**
     * Maps codes 0 to 8 back to their statuses. Any other code returns null, so callers wanting
     * the Unknown fallback must map null to it themselves.
     */
    public static AuthenticationStatus getByValue(int value){
        switch(value){
            case 0:
                return AuthenticationStatus.Unknown;
            case 1:
                return AuthenticationStatus.Success;
            case 2:
                return AuthenticationStatus.NotRegistered;
            case 3:
                return AuthenticationStatus.PendingActivation;
            case 4:
                return AuthenticationStatus.Locked;
            case 5:
                return AuthenticationStatus.Deactivated;
            case 6:
                return AuthenticationStatus.NotEnabled;
            case 7:
                return AuthenticationStatus.InvalidPin;
            case 8:
                return AuthenticationStatus.ExpiredSession;
        }
        return null;
    }
}
