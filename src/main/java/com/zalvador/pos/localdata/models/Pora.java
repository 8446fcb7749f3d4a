/*
 * Holds one Pora record and recognises the two change-float entries by their fixed Random values.
 */
package com.zalvador.pos.localdata.models;

public class Pora {
    public static final  String CHANGE_IN_RANDOM = "CHANGEIN";
    public static final  String CHANGE_OUT_RANDOM = "CHANGEOUT";

    public String Random;
    public String Name;
    public String Drawer;
    public String TenderRandom;
    public boolean IsRa;
    public boolean IsPo;
    public boolean IsChargeDebitCard;
    public boolean IsDeposit;
    public boolean IsSystemDefined;

    /**
     * Accepts null and returns false; otherwise true only when Random exactly matches either
     * constant, case-sensitively.
     */
    public static boolean isChangeFloat(Pora pora)
    {
        if(pora == null){
            return false;
        }

        String random = pora.Random;
        return CHANGE_IN_RANDOM.equals(random) || CHANGE_OUT_RANDOM.equals(random);
    }
}
