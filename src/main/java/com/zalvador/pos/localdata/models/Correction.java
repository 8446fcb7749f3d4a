/*
 * Holds one correction's Random, Name and CorrectionType; toString yields only Name, and null
 * while Name is unset.
 */
package com.zalvador.pos.localdata.models;

import com.zalvador.pos.dataservices.backoffice.models.CorrectionType;

public class Correction {
    public String Random;
    public String Name;
    public CorrectionType Function;

    @Override
    public String toString() {
        return Name;
    }
}
