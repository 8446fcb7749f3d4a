/*
 * Plain customer row whose public fields are read and written directly: names and company,
 * addresses, contact details, four notes, account, card, lock and disabled flags, a price level,
 * totals, loyalty figures and the unsubscribe choices per channel. It has no logic and no
 * validation, so every field starts at null, zero or false until filled.
 */
package com.zalvador.pos.localdata.models;

import java.sql.Date;

public class Customer {
    public String Random;
    public String Title;
    public String LastName;
    public String FirstName;
    public String CompanyName;
    public String Address1;
    public String Address2;
    public String Address3;
    public String Email;
    public String Phone1;
    public String Phone2;
    public String Note1;
    public String Note2;
    public String Note3;
    public String Note4;
    public float Max;
    public int PriceLevel;
    public float Total;
    public boolean IsAccount;
    public boolean IsDebitCard;
    public boolean IsDisabled;
    public boolean IsLockedOut;
    public boolean IsMale;
    public boolean IsFemale;
    /**
     * BirthDate and LoyaltyExpirationDate are java.sql.Date, so a java.util.Date value has to be
     * converted before it can be assigned.
     */
    public Date BirthDate;
    public String Language;
    public String Guid;
    public String PreferredClerkNumber;
    public String Memo;
    public String Picture;
    public String PictureUrl;
    public boolean IsUnsubscribeEmail;
    public boolean IsUnsubscribeSms;
    public boolean IsUnsubscribeMail;
    public String Facebook;
    public Date LoyaltyExpirationDate;
    public float LoyaltyAmount;
}
