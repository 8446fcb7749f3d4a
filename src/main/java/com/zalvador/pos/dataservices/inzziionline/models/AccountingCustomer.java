/*
 * Holds one accounting customer's number, name, organisation number, postal address, email and
 * comments. All are strings and stay null when absent.
 */
package com.zalvador.pos.dataservices.inzziionline.models;

/**
 * Field names and types are those of the local entity (localdata.models.AccountingCustomer), so Mapper.copy
 * fills every column from the cloud item.
 */
public class AccountingCustomer {
    public String Number;
    public String Name;
    public String OrganisationNumber;
    public String Address;
    public String PostalCode;
    public String City;
    public String Email;
    public String Comments;
}
