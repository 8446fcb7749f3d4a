/*
 * Gson request body naming a branch office and a register number; both are set only in the
 * constructor and read back through getters.
 */
package com.zalvador.pos.dataservices.onlinepos.models.register;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceRequest {
    /**
     * Gson serializes the annotated private fields, not the getters, so the JSON keys come from
     * the field annotations.
     */
    public RegisterDeviceRequest(long branchOfficeId, int registerNumber) {
        this.branchOfficeId = branchOfficeId;
        this.registerNumber = registerNumber;
    }

    @SerializedName("branchOfficeId")
    private long branchOfficeId;

    public long getBranchOfficeId(){ return this.branchOfficeId;}

    @SerializedName("registerNumber")
    private int registerNumber;

    public int getRegisterNumber(){ return  this.registerNumber;}

}
