/*
 * Groups one Customer with a list of its CustomerNumber rows; both fields start null.
 */
package com.zalvador.pos.localdata.models;

import java.util.List;

public class CustomerExtended {
    public Customer customer;
    public List<CustomerNumber> customerNumbers;
}
